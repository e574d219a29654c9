/*
 * Looks up one CacheTemplate row by the request's templateId and copies its stored strings into a
 * new CacheTempResponseBean. The response is marked "failed" first and becomes "success" only
 * after the commit and the release of the EntityManager, so a null id or any exception leaves
 * "failed". A missing row still counts as success, with the content fields left null. Each call
 * opens its own EntityManager from the injected factory.
 */
package com.galteto.cache_template.services;

import com.galteto.cache_template.beans.BeanTCache;
import com.galteto.cache_template.beans.CacheTempResponseBean;
import com.galteto.hibernate.entity.CacheTemplate;
import com.galteto.util.system.General;

import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class CacheTempService {
	private static final Logger logger = Logger.getLogger(CacheTempService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	public Object doExecute(Object obj) throws ChangeSetPersister.NotFoundException {

		BeanTCache objBean = (BeanTCache) obj;

		CacheTempResponseBean responseObj = new CacheTempResponseBean();
		try {
			responseObj.setResponseTxt("failed");

			logger.info("TemplateId >>> " + objBean.getTemplateId());

			// Returning here happens before any EntityManager is opened, so nothing needs
			// releasing.
			if (objBean.getTemplateId() == null) {
				return responseObj;
			}

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			try {

			entityManager.getTransaction().begin();

			String hql = "from " + CacheTemplate.class.getName() + " where templateId=:templateId ";
			TypedQuery<CacheTemplate> querySCT = entityManager.createQuery(hql, CacheTemplate.class);

			querySCT.setParameter("templateId", objBean.getTemplateId());
			querySCT.setFirstResult(0);
			// Limits the read to one row; the query has no ordering, so if several rows share a
			// templateId, whichever the database yields first is used.
			querySCT.setMaxResults(1);
			List<?> resultListSCT = querySCT.getResultList();

			Iterator<?> iteratorSCT = resultListSCT.iterator();

			if (iteratorSCT.hasNext()) {
				CacheTemplate myObjCache = (CacheTemplate) iteratorSCT.next();

				responseObj.setTopicTree(myObjCache.getTopicTree());
				responseObj.setTopicList(myObjCache.getTopicList());
				responseObj.setKeywordList(myObjCache.getKeywordList());

				responseObj.setTopicTreeLearning(myObjCache.getTopicTreeLearning());
				responseObj.setTopicListLearning(myObjCache.getTopicListLearning());
				responseObj.setKeywordListLearning(myObjCache.getKeywordListLearning());
				responseObj.setSmartLearningJson(myObjCache.getSmartLearning());

				responseObj.setTopicTreeTest(myObjCache.getTopicTreeTest());
				responseObj.setTopicListTest(myObjCache.getTopicListTest());
				responseObj.setMockTestJson(myObjCache.getMockTest());
			}

			entityManager.getTransaction().commit();
			} finally {
				// Runs whether the query or commit succeeds or throws, so the EntityManager is
				// always handed to General.release before the outer catch runs.
				General.release(entityManager);
			}

			responseObj.setResponseTxt("success");
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}

}
