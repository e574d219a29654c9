/*
 * Serves help-content searches: execute checks the request, opens an EntityManager and a
 * transaction, then hands that same manager to searchByKeyword or searchByTopic according to the
 * search flag and puts the returned list into a ResponsePojo. Both search methods build one JPQL
 * query on hidden=0 rows, narrowed either by an id or by an exact name, cap it at 200 rows ordered
 * by contentType descending, and copy each entity into a TopicContentBean. The response text
 * starts as "failed" and turns "success" only after the transaction commits.
 */
package com.galteto.studymaterials.services;

import com.galteto.hibernate.entity.KeywordContent;
import com.galteto.hibernate.entity.TopicContents;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.studymaterials.beans.RequestBeanStudymaterials;
import com.galteto.studymaterials.beans.TopicContentBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;
import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class HelpContentService {
	private static final Logger logger = Logger.getLogger(HelpContentService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory; 

	@Autowired 
	DataSource appDataSource;
	
	/**
	 * When the flag is neither "Keyword" nor "Topic", or the search query is null or empty, obj is
	 * never set, but the transaction still opens and commits and the text becomes "success".
	 */
	public Object execute(RequestBeanStudymaterials objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			logger.info("Content Search By Template Id >> " + objBean.getTemplateId());
			logger.info("Content Search Query >> " + objBean.getSearchQuery());
			logger.info("Content Search Flag >> " + objBean.getSearchFlag());
			logger.info("Content Topic Id >> " + objBean.getTopicId());
			// A missing or non-positive templateId, or a null flag, returns "failed" at once,
			// before any EntityManager is created.
			if (objBean.getTemplateId()==null || objBean.getTemplateId()<1
					|| objBean.getSearchFlag()==null) {
				logger.info("Mandatory fields are not available");
				return responseObj;
			}
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			List<TopicContentBean> dataList = new ArrayList<>();
			// Flag matching is exact and case-sensitive, so "keyword" falls through both branches.
			if (objBean.getSearchFlag()!=null && "Keyword".equals(objBean.getSearchFlag())
					&& objBean.getSearchQuery()!=null && objBean.getSearchQuery().length()>0) {
				dataList = searchByKeyword(objBean, entityManager);
				responseObj.setObj(dataList);
			} else if (objBean.getSearchFlag()!=null && "Topic".equals(objBean.getSearchFlag())
					&& objBean.getSearchQuery()!=null && objBean.getSearchQuery().length()>0) {
				dataList = searchByTopic(objBean, entityManager);
				responseObj.setObj(dataList);				
			}
			entityManager.getTransaction().commit();
			entityManager.close();
			responseObj.setResponseTxt("success");
		} catch (Exception e) {
			// An exception skips the commit and the "success" text, so the caller sees "failed".
			e.getStackTrace();
		}
		return responseObj;
	}
	
	/**
	 * Filters by topicId when it is positive, otherwise by a topicName exactly equal to the search
	 * query; with topicId 5 and query "Algebra" only topicId=5 is applied, while with a null
	 * topicId the name "Algebra" is matched.
	 */
	public List<TopicContentBean> searchByTopic(RequestBeanStudymaterials objBean, 
			EntityManager entityManager) throws ChangeSetPersister.NotFoundException {
		List<TopicContentBean> dataList = new ArrayList<TopicContentBean>();
		try {
			logger.info("Search By Topic: ");
			String whereQry = "";
			if (objBean.getTopicId()!=null && objBean.getTopicId()>0) {
				whereQry = " AND topicId=:topicId ";
			} else if (objBean.getSearchQuery()!=null && objBean.getSearchQuery().length()>0) {
				whereQry = " AND topicName=:topicName ";
			}
			TypedQuery<TopicContents> query = entityManager.createQuery("from " 
					+ TopicContents.class.getName()+" WHERE hidden=0 "+whereQry
					+" order by contentType desc ", TopicContents.class);
			// These tests must mirror the ones that built whereQry, because binding a parameter
			// the query string does not name makes setParameter throw.
			if (objBean.getTopicId()!=null && objBean.getTopicId()>0) {
				query.setParameter("topicId", objBean.getTopicId());
			} else if (objBean.getSearchQuery()!=null && objBean.getSearchQuery().length()>0) {
				query.setParameter("topicName", objBean.getSearchQuery());
			}
			query.setFirstResult(0);
			query.setMaxResults(200);
			List<?> resultList = query.getResultList();
			Iterator<?> iterator = resultList.iterator();
			while (iterator.hasNext()) { 
				TopicContents myObjCors = (TopicContents) iterator.next();
				TopicContentBean topicContentBeanObj = new TopicContentBean();
				topicContentBeanObj.setId(myObjCors.getId());
				topicContentBeanObj.setContentTitle(myObjCors.getContentName());
				topicContentBeanObj.setContentType(myObjCors.getContentType());
				topicContentBeanObj.setContentUrl(myObjCors.getContentUrl());
				dataList.add(topicContentBeanObj);
			}
		} catch (Exception e) { 
			// On an exception the method returns the beans copied so far, which is an empty list
			// if the query itself failed.
			e.getStackTrace();
		}
		return dataList;
	}
	
	/**
	 * Same flow as searchByTopic over KeywordContent: a positive topicId from the request is bound
	 * as keywordId, otherwise the search query must equal keywordName exactly, and results are
	 * mapped into the same TopicContentBean shape.
	 */
	public List<TopicContentBean> searchByKeyword(RequestBeanStudymaterials objBean, 
			EntityManager entityManager) throws ChangeSetPersister.NotFoundException {
		List<TopicContentBean> dataList = new ArrayList<TopicContentBean>();
		try {
			logger.info("Search By Keyword: ");
			String whereQry = "";
			if (objBean.getTopicId()!=null && objBean.getTopicId()>0) {
				whereQry = " AND keywordId=:keywordId ";
			} else if (objBean.getSearchQuery()!=null && objBean.getSearchQuery().length()>0) {
				whereQry = " AND keywordName=:keywordName ";
			}
			TypedQuery<KeywordContent> query = entityManager
					.createQuery("from " + KeywordContent.class.getName()
							+" WHERE hidden=0 "+whereQry+" order by contentType desc ", 
							KeywordContent.class);
			if (objBean.getTopicId()!=null && objBean.getTopicId()>0) {
				query.setParameter("keywordId", objBean.getTopicId());
			} else if (objBean.getSearchQuery()!=null && objBean.getSearchQuery().length()>0) {
				query.setParameter("keywordName", objBean.getSearchQuery());
			}
			query.setFirstResult(0);
			query.setMaxResults(200); 
			List<?> resultList = query.getResultList();
			Iterator<?> iterator = resultList.iterator();
			while (iterator.hasNext()) { 
				KeywordContent myObjCors = (KeywordContent) iterator.next();
				TopicContentBean topicContentBeanObj = new TopicContentBean();
				topicContentBeanObj.setId(myObjCors.getId());
				topicContentBeanObj.setContentTitle(myObjCors.getContentName());
				topicContentBeanObj.setContentType(myObjCors.getContentType());
				topicContentBeanObj.setContentUrl(myObjCors.getContentUrl());
				dataList.add(topicContentBeanObj);
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
		return dataList; 
	}
}
