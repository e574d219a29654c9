/*
 * Returns the visible content rows of one topic, capped at maxRows or 200, as beans along with the
 * distinct languages and distinct content types found. doExecute opens its own EntityManager and
 * transaction and commits and closes them after the single query. The finally block then passes
 * the manager to General.release on every exit, including the early return, where it is still
 * null. The response text stays "failed" unless the whole path completes.
 */
package com.galteto.studymaterials.services;

import com.galteto.hibernate.entity.TopicContents;
import com.galteto.pojo.response.ListResponsePojo;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.studymaterials.beans.RequestBeanStudymaterials;
import com.galteto.studymaterials.beans.TopicContentBean;
import com.galteto.util.system.General;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;
import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TopicContentServiceV2 {

	private static final Logger logger = Logger.getLogger(TopicContentServiceV2.class);

	@Autowired
	EntityManagerFactory  entityManagerFactory;
	
	@Autowired
	DataSource appDataSource;

	public Object doExecute(RequestBeanStudymaterials objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;
		try {
			responseObj.setResponseTxt("failed");

			logger.info("Content Search By Template Id >> " + objBean.getTemplateId());
			logger.info("Content Search By Treeview Topic Id >> " + objBean.getTopicId());
			logger.info("Content Search Query >> " + objBean.getSearchQuery());
			logger.info("Content Search Flag >> " + objBean.getSearchFlag());

			// Only topicId is required here; templateId and the search fields are logged but do
			// not change the query.
			if (objBean.getTopicId() == null || objBean.getTopicId() < 1) {
				logger.info("Mandatory fields are not available");
				return responseObj;
			}

			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			Integer maxRows = 200;

			if (objBean.getMaxRows() != null && objBean.getMaxRows() > 0)
				maxRows = objBean.getMaxRows();

			List<TopicContentBean> dataList = new ArrayList<TopicContentBean>();
			List<String> languageList = new ArrayList<String>();
			List<String> contentTypeList = new ArrayList<String>();

			// Only rows with exactly this topicId match; rows of child topics are not included.
			TypedQuery<TopicContents> query =  entityManager.createQuery(" from "
					+ TopicContents.class.getName() + " where topicId=:topicId AND hidden=0 ", TopicContents.class);
			query.setParameter("topicId", objBean.getTopicId());
			query.setFirstResult(0);
			query.setMaxResults(maxRows);
			List<?> resultList = query.getResultList();
			logger.info("resultList Size >> " + resultList.size());

			for (Iterator<?> iterator = resultList.iterator(); iterator.hasNext();) {
				TopicContents myObjCors = (TopicContents) iterator.next();
				TopicContentBean topicContentBeanObj = new TopicContentBean();
				topicContentBeanObj.setId(myObjCors.getId());
				topicContentBeanObj.setContentTitle(myObjCors.getContentName());
				topicContentBeanObj.setContentType(myObjCors.getContentType());
				if (myObjCors.getLanguage() != null && myObjCors.getLanguage().length() > 0) {
					topicContentBeanObj.setLanguage(myObjCors.getLanguage());
				} else {
					topicContentBeanObj.setLanguage("English");
				}
				// URLs of 15 characters or fewer are left unset, and a blank language shows as
				// English in the bean only.
				if (myObjCors.getContentUrl() != null && myObjCors.getContentUrl().length() > 15) {
					topicContentBeanObj.setContentUrl(myObjCors.getContentUrl());
				}
				if (languageList.indexOf(myObjCors.getLanguage()) == -1) {
					languageList.add(myObjCors.getLanguage());
				}
				// Content types are gathered raw, without duplicates, in first-seen order, just as
				// languages are.
				if (contentTypeList.indexOf(myObjCors.getContentType()) == -1) {
					contentTypeList.add(myObjCors.getContentType());
				}
				dataList.add(topicContentBeanObj);
			}

			logger.info("FINISHED");
			entityManager.getTransaction().commit();
			entityManager.close();

			ListResponsePojo listResponseObj = new ListResponsePojo();
			listResponseObj.setList(dataList);
			// Each extra list is attached only when it holds at least two distinct values; with a
			// single language or type the field stays unset.
			if (languageList != null && languageList.size() > 1) {
				listResponseObj.setListTwo(languageList);
			}
			if (contentTypeList != null && contentTypeList.size() > 1) {
				listResponseObj.setListThree(contentTypeList);
			}

			responseObj.setObj(listResponseObj);
			responseObj.setResponseTxt("success");

		} catch (Exception e) {
			// Exceptions leave the response as "failed", and the finally block still runs.
			e.getStackTrace();
		} finally {
			General.release(entityManager);
		}
		return responseObj;
	}

}
