/*
 * Looks up one TopicContents row by id and returns it as a TopicContentBean inside a ResponsePojo,
 * using its own EntityManager and transaction for each call; unlike the search results elsewhere,
 * this bean also carries the description.
 */
package com.galteto.studymaterials.services;

import com.galteto.hibernate.entity.TopicContents;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.studymaterials.beans.RequestBeanStudymaterials;
import com.galteto.studymaterials.beans.TopicContentBean;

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
public class TopicContentDetailsService {
	private static final Logger logger = Logger.getLogger(TopicContentDetailsService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory; 

	@Autowired 
	DataSource appDataSource;
	
	public Object details(RequestBeanStudymaterials objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			logger.info("Id >> " + objBean.getId());
			// An id that is null or below 1 returns "failed" without touching the database.
			if (objBean.getId()==null || objBean.getId()<1) {
				return responseObj;
			}
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			TypedQuery<TopicContents> query = entityManager.createQuery("from " 
					+ TopicContents.class.getName()
							+" where id=:id ", TopicContents.class);
			query.setParameter("id", objBean.getId());
			query.setFirstResult(0);
			query.setMaxResults(1); 
			List<?> resultList = query.getResultList();
			Iterator<?> iterator = resultList.iterator();
			// When no row has this id, obj stays unset yet the text still becomes "success", so
			// callers must check obj rather than the text to tell a hit from a miss.
			if (iterator.hasNext()) { 
				TopicContents myObjCors = (TopicContents) iterator.next();
				TopicContentBean topicContentBeanObj = new TopicContentBean();
				topicContentBeanObj.setId(myObjCors.getId());
				topicContentBeanObj.setContentTitle(myObjCors.getContentName());
				topicContentBeanObj.setContentType(myObjCors.getContentType());
				topicContentBeanObj.setContentUrl(myObjCors.getContentUrl());
				topicContentBeanObj.setDescription(myObjCors.getDescription());
				responseObj.setObj(topicContentBeanObj);
			}
			entityManager.getTransaction().commit();
			entityManager.close();
			responseObj.setResponseTxt("success");
		} catch (Exception e) {
			// An exception skips the commit and the "success" text, so the response reads
			// "failed".
			e.getStackTrace();
		}
		return responseObj;
	}
}
