/*
 * Looks up study-material content for a template in one of three ways: by exact keyword, by the
 * downline of one treeview topic, or by every topic of the template. Each way returns content
 * beans plus a list of distinct languages. doExecute opens one EntityManager and one transaction
 * and picks a path. It then passes the manager to searchByKeyword or topicContentForCache, which
 * only query through it; doExecute commits and closes after they return. Results go into a
 * ListResponsePojo inside a ResponsePojo, whose text turns from "failed" to "success" only when a
 * path completes.
 */
package com.galteto.studymaterials.services;

import com.galteto.hibernate.entity.KeywordContent;
import com.galteto.hibernate.entity.TopicContents;
import com.galteto.hibernate.entity.TopicsTemplatesTreeview;
import com.galteto.pojo.response.ListResponsePojo;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.studymaterials.beans.RequestBeanStudymaterials;
import com.galteto.studymaterials.beans.TopicContentBean;
import com.galteto.topics.beans.RequestBeanTopics;
import com.galteto.topics.services.UtilTopicsTreeviewDownlineService;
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
public class TopicContentServiceV1 {

	private static final Logger logger = Logger.getLogger(TopicContentServiceV1.class);

	@Autowired
	EntityManagerFactory  entityManagerFactory;
	
	@Autowired
	DataSource appDataSource;
	
	/**
	 * Supplies the topic ids belonging to a template; used only when the request has no usable
	 * topicId.
	 */
	@Autowired
	private UtilTopicsTreeviewDownlineService utdObj;

	/**
	 * Keyword search runs when searchFlag equals "Keyword" and searchQuery is non-empty. Otherwise
	 * a topicId of at least 1 selects that topic's downline, and anything else selects every topic
	 * of the template. A templateId that is null or below 1 returns at once with "failed", before
	 * any EntityManager is opened.
	 */
	public Object doExecute(RequestBeanStudymaterials objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;
		try {
			// Set first so that every early return or caught exception leaves the caller with
			// "failed".
			responseObj.setResponseTxt("failed");

			logger.info("Content Search By Template Id >> " + objBean.getTemplateId());
			logger.info("Content Search By Treeview Topic Id >> " + objBean.getTopicId());
			logger.info("Content Search Query >> " + objBean.getSearchQuery());
			logger.info("Content Search Flag >> " + objBean.getSearchFlag());

			if (objBean.getTemplateId() == null || objBean.getTemplateId() < 1) {
				return responseObj;
			}

			ListResponsePojo listResponseObj = new ListResponsePojo();

			// The manager and transaction opened here are shared with the helper methods, which
			// query inside them; each success path in this method commits and closes them itself.
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			//If search is based keywords
			if(objBean.getSearchFlag()!=null && "Keyword".equals(objBean.getSearchFlag()) && objBean.getSearchQuery()!=null && objBean.getSearchQuery().length() > 0){
				ListResponsePojo resObj = searchByKeyword(objBean, entityManager); 
				entityManager.getTransaction().commit();
				entityManager.close();
				
				listResponseObj.setList(resObj.getList());
				listResponseObj.setListTwo(resObj.getListTwo());
				
				responseObj.setObj(listResponseObj);
				responseObj.setResponseTxt("success");
				return responseObj;
			}

			// Extra HQL condition appended after the hidden filter; it stays empty unless a
			// downline or a template topic list is found.
			String whereQry = "";
			Integer maxRows = 200;
			if (objBean.getTopicId() != null && objBean.getTopicId() > 0) {
				TypedQuery<TopicsTemplatesTreeview> query =  entityManager.createQuery(
						" from " + TopicsTemplatesTreeview.class.getName() + " where templateId=:templateId AND topicId=:topicId  ", TopicsTemplatesTreeview.class);
				query.setParameter("templateId", objBean.getTemplateId());
				query.setParameter("topicId", objBean.getTopicId());
				query.setFirstResult(0);
				// At most one treeview row for the template and topic pair is read, so the loop
				// body runs zero or one time.
				query.setMaxResults(1);
				List<?> resultList = query.getResultList();
				for (Iterator<?> iterator = resultList.iterator(); iterator.hasNext();) {
					TopicsTemplatesTreeview myObj = (TopicsTemplatesTreeview) iterator.next();
					if (myObj.getDownline() != null && myObj.getDownline().length() > 0) {
						// The downline text goes into the IN list as stored, e.g. a downline of
						// "12,15,18" gives " and topicId IN (12,15,18) ".
						whereQry += " and topicId IN (" + myObj.getDownline() + ") ";
					}
				}

			} else if (objBean.getTemplateId() != null && objBean.getTemplateId() > 0) {
				RequestBeanTopics reqMObj = new RequestBeanTopics();
				reqMObj.setTemplateId(objBean.getTemplateId());
				
				// The result is cast to ListResponsePojo and its list is read as topic ids; a null
				// or empty list leaves templateTopics empty.
				ListResponsePojo respObj = (ListResponsePojo)utdObj.execute(reqMObj);
				List<Integer> templateTopics = new ArrayList<Integer>();
				if(respObj!=null && respObj.getList()!=null && respObj.getList().size()>0){
					templateTopics = (List<Integer>) respObj.getList();
				}
				
				// List.toString gives "[3, 7, 9]", and dropping the first and last character
				// yields "3, 7, 9", so the clause becomes " and topicId IN (3, 7, 9) ". With no
				// topics no clause is added and the helper returns an empty list.
				if(templateTopics.size()>0)
					whereQry += " and topicId IN (" + templateTopics.toString().substring(1, templateTopics.toString().length()-1)+ ") ";
				
				// The template path uses the per-type row caps in topicContentForCache, so the
				// request's maxRows has no effect here.
				ListResponsePojo resObj = topicContentForCache(objBean, entityManager, whereQry); 
				entityManager.getTransaction().commit();
				entityManager.close();
				
				listResponseObj.setList(resObj.getList());
				listResponseObj.setListTwo(resObj.getListTwo());
				
				responseObj.setObj(listResponseObj);
				responseObj.setResponseTxt("success");
				return responseObj;				
			}

			// Reached only on the topicId path; a missing or non-positive maxRows keeps the
			// default of 200.
			if (objBean.getMaxRows() != null && objBean.getMaxRows() > 0)
				maxRows = objBean.getMaxRows();

			logger.info("TopicContentService whereQryAAA >> " + whereQry);
			logger.info("maxRows >> " + maxRows);

			List<TopicContentBean> dataList = new ArrayList<TopicContentBean>();
			List<String> languageList = new ArrayList<String>();

			// A length above 2 stands for a non-empty clause. When the treeview row is missing or
			// has no downline, the query is skipped and an empty list is still returned with
			// "success".
			if (whereQry.length() > 2) {
				TypedQuery<TopicContents> query =  entityManager.createQuery(" from "
						+ TopicContents.class.getName() + " where hidden=0 " + whereQry, TopicContents.class);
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
					// A blank or null language is shown as English in the bean, but languageList
					// below collects the raw value, so null can appear there as its own entry.
					if (myObjCors.getLanguage() != null && myObjCors.getLanguage().length() > 0) {
						topicContentBeanObj.setLanguage(myObjCors.getLanguage());
					} else {
						topicContentBeanObj.setLanguage("English");
					}
					// URLs of 15 characters or fewer are not copied, leaving the bean's URL unset.
					if (myObjCors.getContentUrl() != null && myObjCors.getContentUrl().length() > 15) {
						topicContentBeanObj.setContentUrl(myObjCors.getContentUrl());
					}
					// indexOf keeps languageList free of duplicates and preserves first-seen
					// order.
					if (languageList.indexOf(myObjCors.getLanguage()) == -1) {
						languageList.add(myObjCors.getLanguage());
					}
					dataList.add(topicContentBeanObj);
				}
			}
			logger.info("FINISHED");
			entityManager.getTransaction().commit();
			entityManager.close();

			listResponseObj.setList(dataList);
			// listTwo is filled only when the results span two or more distinct language values;
			// with one language it stays unset.
			if (languageList != null && languageList.size() > 1) {
				listResponseObj.setListTwo(languageList);
			}

			responseObj.setObj(listResponseObj);
			responseObj.setResponseTxt("success");	

		} catch (Exception e) {
			// On failure the response keeps "failed". General.release is called only here; the
			// success paths close the manager themselves, and the manager is still null if the
			// failure came before it was created.
			e.getStackTrace();
			General.release(entityManager);
		}
		return responseObj;
	}
	
	/**
	 * Returns content rows whose keywordName exactly equals searchQuery and whose hidden is 0,
	 * capped at maxRows or 200. Runs inside the caller's manager and transaction and neither
	 * commits nor closes them. An exception is caught here and the partly built result is
	 * returned; its list is unset if the failure came before setList, and doExecute still reports
	 * "success".
	 */
	public ListResponsePojo searchByKeyword(RequestBeanStudymaterials objBean, EntityManager entityManager) {
		
		List<TopicContentBean> dataList = new ArrayList<TopicContentBean>();
		List<String> languageList = new ArrayList<String>();
		ListResponsePojo responseObj = new ListResponsePojo();
		try {

			logger.info("Search Keyword: " + objBean.getSearchQuery());
			
			Integer maxRows = 200;
			if (objBean.getMaxRows() != null && objBean.getMaxRows() > 0)
				maxRows = objBean.getMaxRows();
			

			TypedQuery<KeywordContent> query =  entityManager.createQuery(" from "
					+ KeywordContent.class.getName() + " where hidden=0 AND keywordName=:keywordName ", KeywordContent.class);
			query.setParameter("keywordName", objBean.getSearchQuery());
			query.setFirstResult(0);
			query.setMaxResults(maxRows);
			List<?> resultList = query.getResultList();
			for (Iterator<?> iterator = resultList.iterator(); iterator.hasNext();) {
				KeywordContent myObjCors = (KeywordContent) iterator.next();
				TopicContentBean topicContentBeanObj = new TopicContentBean();
				topicContentBeanObj.setId(myObjCors.getId());
				topicContentBeanObj.setContentTitle(myObjCors.getContentName());
				topicContentBeanObj.setContentType(myObjCors.getContentType());
				if (myObjCors.getLanguage() != null && myObjCors.getLanguage().length() > 0) {
					topicContentBeanObj.setLanguage(myObjCors.getLanguage());
				} else {
					topicContentBeanObj.setLanguage("English");
				}
				if (myObjCors.getContentUrl() != null && myObjCors.getContentUrl().length() > 15) {
					topicContentBeanObj.setContentUrl(myObjCors.getContentUrl());
				}
				if (languageList.indexOf(myObjCors.getLanguage()) == -1) {
					languageList.add(myObjCors.getLanguage());
				}
				dataList.add(topicContentBeanObj);
			}

			responseObj.setList(dataList);
			if (languageList != null && languageList.size() > 1) {
				responseObj.setListTwo(languageList);
			}
			
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
	
	/**
	 * Runs four queries, one per contentType 1 to 4, each filtered by hidden=0 plus whereQry. It
	 * keeps at most 4 rows of type 1 and 5 rows each of types 2, 3 and 4, so at most 19 beans, in
	 * that type order. objBean is not read. A whereQry of two characters or fewer skips all
	 * queries and yields an empty list.
	 */
	public ListResponsePojo topicContentForCache(RequestBeanStudymaterials objBean, EntityManager entityManager, String whereQry) {
		List<TopicContentBean> dataList = new ArrayList<TopicContentBean>();
		List<String> languageList = new ArrayList<String>();
		ListResponsePojo responseObj = new ListResponsePojo();
		
		try {

			if (whereQry.length() > 2) {
				TypedQuery<TopicContents> query =  entityManager.createQuery(" from "
						+ TopicContents.class.getName() + " where contentType=1 AND hidden=0 " + whereQry, TopicContents.class);
				query.setFirstResult(0);
				query.setMaxResults(4);
				List<?> resultList = query.getResultList();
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
					if (myObjCors.getContentUrl() != null && myObjCors.getContentUrl().length() > 15) {
						topicContentBeanObj.setContentUrl(myObjCors.getContentUrl());
					}
					if (languageList.indexOf(myObjCors.getLanguage()) == -1) {
						languageList.add(myObjCors.getLanguage());
					}
					dataList.add(topicContentBeanObj);
				}
				
				// languageList keeps accumulating across all four queries, so distinct languages
				// are counted over every type together.
				TypedQuery<TopicContents>  query2 =  entityManager.createQuery(" from "
						+ TopicContents.class.getName() + " where contentType=2 AND hidden=0 " + whereQry, TopicContents.class);
				query2.setFirstResult(0);
				query2.setMaxResults(5);
				List<?> resultList2 = query2.getResultList();
				for (Iterator<?> iterator = resultList2.iterator(); iterator.hasNext();) {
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
					if (myObjCors.getContentUrl() != null && myObjCors.getContentUrl().length() > 15) {
						topicContentBeanObj.setContentUrl(myObjCors.getContentUrl());
					}
					if (languageList.indexOf(myObjCors.getLanguage()) == -1) {
						languageList.add(myObjCors.getLanguage());
					}
					dataList.add(topicContentBeanObj);
				}
				
				TypedQuery<TopicContents>  query3 =  entityManager.createQuery(" from "
						+ TopicContents.class.getName() + " where contentType=3 AND hidden=0 " + whereQry, TopicContents.class);
				query3.setFirstResult(0);
				query3.setMaxResults(5);
				List<?> resultList3 = query3.getResultList();
				for (Iterator<?> iterator = resultList3.iterator(); iterator.hasNext();) {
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
					if (myObjCors.getContentUrl() != null && myObjCors.getContentUrl().length() > 15) {
						topicContentBeanObj.setContentUrl(myObjCors.getContentUrl());
					}
					if (languageList.indexOf(myObjCors.getLanguage()) == -1) {
						languageList.add(myObjCors.getLanguage());
					}
					dataList.add(topicContentBeanObj);
				}
				
				TypedQuery<TopicContents>  query4 =  entityManager.createQuery(" from "
						+ TopicContents.class.getName() + " where contentType=4 AND hidden=0 " + whereQry, TopicContents.class);
				query4.setFirstResult(0);
				query4.setMaxResults(5);
				List<?> resultList4 = query4.getResultList();
				for (Iterator<?> iterator = resultList4.iterator(); iterator.hasNext();) {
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
					if (myObjCors.getContentUrl() != null && myObjCors.getContentUrl().length() > 15) {
						topicContentBeanObj.setContentUrl(myObjCors.getContentUrl());
					}
					if (languageList.indexOf(myObjCors.getLanguage()) == -1) {
						languageList.add(myObjCors.getLanguage());
					}
					dataList.add(topicContentBeanObj);
				}
			}
			// setList runs even when no query ran, so callers get an empty list rather than null
			// unless an exception came first.
			responseObj.setList(dataList);
			if (languageList != null && languageList.size() > 1) {
				responseObj.setListTwo(languageList);
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}

}
