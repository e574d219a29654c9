/*
 * Collects the topicId of a given topic and of every visible topic beneath it in a treeview
 * template, as a flat list in depth-first, sequence order. doExecute finds the starting rows and
 * handles the next level inline, and makeTree recurses deeper, with every level appending to the
 * same list. The request's template id is used directly against the tree rows. One EntityManager
 * is opened per call and passed to General.release at the end.
 */
package com.galteto.topics.services;

import com.galteto.hibernate.entity.TopicsTemplatesTreeview;
import com.galteto.util.system.General;
import com.galteto.topics.beans.RequestBeanTopics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TreeviewTopicsService {

	private static final Logger logger = Logger.getLogger(TreeviewTopicsService.class);
	
	@Autowired
	private EntityManagerFactory entityManagerFactory;
	
	/**
	 * For example, topic 7 with visible child 8, which in turn has visible child 9, yields [7, 8,
	 * 9]. An error returns whatever had been added before it was thrown.
	 */
	public List<Integer> doExecute (RequestBeanTopics objBean) {
		List<Integer> topicList = new ArrayList<Integer>();
		EntityManager entityManager = null;
		try {
			logger.info("TemplateId: " + objBean.getTemplateId());
			// Both ids are required, and an empty list is returned when either is missing.
			if (objBean.getTemplateId() == null || objBean.getTopicId() == null) {
				return topicList;
			}
			
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			// Starting rows are not filtered by display, so a hidden topic still contributes
			// itself and its visible descendants. If several rows share the topicId, each adds its
			// own subtree.
			TypedQuery<TopicsTemplatesTreeview> queryA = entityManager.createQuery("from " +TopicsTemplatesTreeview.class.getName() +" WHERE templateId=:templateId AND topicId=:topicId ", TopicsTemplatesTreeview.class);
			queryA.setParameter("templateId", objBean.getTemplateId());
			queryA.setParameter("topicId", objBean.getTopicId());
			List<?> resultListA = queryA.getResultList();
			for (Iterator<?> iteratorA = resultListA.iterator(); iteratorA.hasNext();) {
				TopicsTemplatesTreeview myTopicA = (TopicsTemplatesTreeview) iteratorA.next();
				topicList.add(myTopicA.getTopicId());
				
				// check whether the topic has at least one visible child
				TypedQuery<TopicsTemplatesTreeview> queryB = entityManager.createQuery("from " +TopicsTemplatesTreeview.class.getName() +" WHERE templateId=:templateId AND parentId=:parentId AND display=1 ", TopicsTemplatesTreeview.class);
				queryB.setParameter("templateId", objBean.getTemplateId());
				queryB.setParameter("parentId", myTopicA.getId());
				queryB.setFirstResult(0);
				queryB.setMaxResults(1);
				List<?> resultListB = queryB.getResultList();
				Iterator<?> iteratorB = resultListB.iterator();
				if (iteratorB.hasNext()) {
					// Children of the starting row are added in sequence order, and each is
					// expanded before its next sibling.
					TypedQuery<TopicsTemplatesTreeview> queryC = entityManager.createQuery("from " +TopicsTemplatesTreeview.class.getName() +" WHERE templateId=:templateId AND parentId=:parentId AND display=1 ORDER BY sequence ", TopicsTemplatesTreeview.class);
					queryC.setParameter("templateId", objBean.getTemplateId());
					queryC.setParameter("parentId", myTopicA.getId());
					List<?> resultListC = queryC.getResultList();
					for (Iterator<?> iteratorC = resultListC.iterator(); iteratorC.hasNext();) {
						TopicsTemplatesTreeview myTopicC = (TopicsTemplatesTreeview) iteratorC.next();
						topicList.add(myTopicC.getTopicId());
						
						//action to call recursive method
						TypedQuery<TopicsTemplatesTreeview> queryD = entityManager.createQuery("from " +TopicsTemplatesTreeview.class.getName() +" WHERE templateId=:templateId AND parentId=:parentId AND display=1 ", TopicsTemplatesTreeview.class);
						queryD.setParameter("templateId", objBean.getTemplateId());
						queryD.setParameter("parentId", myTopicC.getId());
						queryD.setFirstResult(0);
						queryD.setMaxResults(1);
						List<?> resultListD = queryD.getResultList();
						Iterator<?> iteratorD = resultListD.iterator();
						if (iteratorD.hasNext()) {
							// makeTree appends to and returns the same list, so this assignment
							// keeps the same object.
							topicList = makeTree(topicList, objBean.getTemplateId(), myTopicC.getId(), entityManager);
						}
					}
				}
			}
			return topicList;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			General.release(entityManager);
		}
		return topicList;
	}
	
	/**
	 * Appends the topicIds of the visible rows under id, recursing depth-first. The list is
	 * mutated in place and also returned, which is why the call below ignores the result. An
	 * exception is printed and swallowed, so ids added before it stay in the list and the caller
	 * keeps going.
	 */
	private List<Integer> makeTree (List<Integer> topicList, Integer templateId, Integer id, EntityManager entityManager) {
		try {
			TypedQuery<TopicsTemplatesTreeview> queryA = entityManager.createQuery("from " +TopicsTemplatesTreeview.class.getName() +" WHERE templateId=:templateId AND parentId=:parentId AND display=1 ORDER BY sequence ", TopicsTemplatesTreeview.class);
			queryA.setParameter("templateId", templateId);
			queryA.setParameter("parentId", id);
			List<?> resultListA = queryA.getResultList();
			for (Iterator<?> iteratorA = resultListA.iterator(); iteratorA.hasNext();) {
				TopicsTemplatesTreeview myTopicA = (TopicsTemplatesTreeview)iteratorA.next();
				topicList.add(myTopicA.getTopicId());
				
				// recurse only when the topic has at least one visible child
				TypedQuery<TopicsTemplatesTreeview> queryD = entityManager.createQuery("from " +TopicsTemplatesTreeview.class.getName() +" WHERE templateId=:templateId AND parentId=:parentId AND display=1 ", TopicsTemplatesTreeview.class);
				queryD.setParameter("templateId", templateId);
				queryD.setParameter("parentId", myTopicA.getId());
				queryD.setFirstResult(0);
				queryD.setMaxResults(1);
				List<?> resultListD = queryD.getResultList();
				Iterator<?> iteratorD = resultListD.iterator();
				// Descends only when the row has at least one visible child, which the one-row
				// query above checks.
				if (iteratorD.hasNext()) {
					makeTree(topicList, templateId, myTopicA.getId(), entityManager);
				}
			}
			return topicList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return topicList;
	}
}
