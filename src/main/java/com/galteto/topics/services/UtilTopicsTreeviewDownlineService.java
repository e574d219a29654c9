/*
 * Collects, for one topic template, the topic ids of a start node and of every node beneath it,
 * and returns them in a ResponsePojo. The list is in depth-first pre-order, with siblings ordered
 * by sequence. execute handles the start row and the first two levels below it inline, then hands
 * each deeper branch to subTree, which recurses on its own. Both methods share one EntityManager
 * and its transaction, which execute opens before the walk and commits after it, and both append
 * to the same list in visiting order.
 */
package com.galteto.topics.services;

import com.galteto.hibernate.entity.TopicsTemplatesTreeview;
import com.galteto.pojo.response.ResponsePojo;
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
public class UtilTopicsTreeviewDownlineService {
	private static final Logger logger = Logger.getLogger(UtilTopicsTreeviewDownlineService.class);
	
	/**
	 * Each call to execute opens its own EntityManager from this factory.
	 */
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	public Object execute(RequestBeanTopics objBean){
		ResponsePojo responseObj = new ResponsePojo();
		try {
			// Preset to failed so that a missing templateId, or an exception before the end,
			// leaves failed in the response; only a walk that reaches the end sets success.
			responseObj.setResponseTxt("failed");
			
			logger.info("TemplateId >> "+objBean.getTemplateId());
			logger.info("ParentId >> "+objBean.getParentId());
			if(objBean.getTemplateId()==null){
				return responseObj;
			}
			
			// A missing parentId means 0, so the child query below selects rows whose parentId is
			// 0; the own-row lookup then adds an id only if some row has id 0.
			if(objBean.getParentId() == null) objBean.setParentId(0);		
			
			List<Integer> dataList = new ArrayList<>();
			
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			// Looks up the start node itself by id so that its topicId comes first; if no such row
			// exists, the list starts with its children.
			TypedQuery<TopicsTemplatesTreeview> queryA = entityManager.createQuery("from "+TopicsTemplatesTreeview.class.getName()+" WHERE templateId=:templateId AND id=:id ", TopicsTemplatesTreeview.class);
			queryA.setParameter("templateId", objBean.getTemplateId());
			queryA.setParameter("id", objBean.getParentId());
			List<?> resultListA = queryA.getResultList();
			Iterator<?> iteratorA = resultListA.iterator();	
			if(iteratorA.hasNext()) {
				TopicsTemplatesTreeview myTopic = (TopicsTemplatesTreeview) iteratorA.next();				
				dataList.add(myTopic.getTopicId());
			}
			
			// Example: start id 5 (topicId 50) has children id 6 (topicId 60, sequence 1) and id 7
			// (topicId 70, sequence 2), and id 6 has child id 8 (topicId 80); the list becomes
			// [50, 60, 80, 70].
			TypedQuery<TopicsTemplatesTreeview> queryB = entityManager.createQuery("from "+TopicsTemplatesTreeview.class.getName()+" WHERE templateId=:templateId AND parentId=:parentId ORDER BY sequence ", TopicsTemplatesTreeview.class);
			queryB.setParameter("templateId", objBean.getTemplateId());
			queryB.setParameter("parentId", objBean.getParentId());
			List<?> resultListB = queryB.getResultList();
			Iterator<?> iteratorB = resultListB.iterator();	
			while(iteratorB.hasNext()) {				
				TopicsTemplatesTreeview myTopic = (TopicsTemplatesTreeview) iteratorB.next();				
				dataList.add(myTopic.getTopicId());
				
				// Only descend when this topic has at least one child
				TypedQuery<TopicsTemplatesTreeview> queryC = entityManager.createQuery("from "+TopicsTemplatesTreeview.class.getName()+" WHERE templateId=:templateId AND parentId=:parentId ", TopicsTemplatesTreeview.class);
				queryC.setParameter("templateId", objBean.getTemplateId());
				queryC.setParameter("parentId", myTopic.getId());
				// Fetching at most one row is enough to tell whether any child exists.
				queryC.setFirstResult(0);
				queryC.setMaxResults(1);
				List<?> resultListC = queryC.getResultList();
				Iterator<?> iteratorC = resultListC.iterator();	
				if(iteratorC.hasNext()) {
					TypedQuery<TopicsTemplatesTreeview> queryD = entityManager.createQuery("from "+TopicsTemplatesTreeview.class.getName()+" WHERE templateId=:templateId AND parentId=:parentId ORDER BY sequence ", TopicsTemplatesTreeview.class);
					queryD.setParameter("templateId", objBean.getTemplateId());
					queryD.setParameter("parentId", myTopic.getId());
					List<?> resultListD = queryD.getResultList();
					Iterator<?> iteratorD = resultListD.iterator();	
					while(iteratorD.hasNext()) {
						TopicsTemplatesTreeview myTopicD = (TopicsTemplatesTreeview) iteratorD.next();				
						dataList.add(myTopicD.getTopicId());
						
						// Tests whether the grandchild has children; only then does subTree walk
						// from it, querying those children again in sequence order.
						TypedQuery<TopicsTemplatesTreeview> queryE = entityManager.createQuery("from "+TopicsTemplatesTreeview.class.getName()+" WHERE templateId=:templateId AND parentId=:parentId ", TopicsTemplatesTreeview.class);
						queryE.setParameter("templateId", objBean.getTemplateId());
						queryE.setParameter("parentId", myTopicD.getId());
						List<?> resultListE = queryE.getResultList();
						Iterator<?> iteratorE = resultListE.iterator();	
						if(iteratorE.hasNext()) {
							subTree(objBean.getTemplateId(), myTopicD.getId(), dataList, entityManager);
						}
					}					
				}
			}						
			
			// An empty list still ends as success, with the Records Not Found message and no obj
			// set.
			if(dataList != null && dataList.size()>0){
				responseObj.setObj(dataList);
				responseObj.setMessage("Total Found: "+dataList.size());
			}
			else{
				responseObj.setMessage("Records Not Found");
			}			
			
			responseObj.setResponseTxt("success");
			
			// Commit and close run only on the normal path; the transaction wraps read queries
			// only.
			entityManager.getTransaction().commit();
			entityManager.close();
			
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
	
	// Recursively collects the topic ids below the given parent
	private void subTree(Integer templateId, Integer parentId, List<Integer> dataList, EntityManager entityManager){
		// Precondition: parentId links within the template form a tree, since a row that is its
		// own ancestor would make this recursion repeat without end.
		try{
			// Children are added in sequence order, and each child's whole subtree is added before
			// its next sibling.
			TypedQuery<TopicsTemplatesTreeview> query = entityManager.createQuery("from "+TopicsTemplatesTreeview.class.getName()+" WHERE templateId=:templateId AND parentId=:parentId ORDER BY sequence ", TopicsTemplatesTreeview.class);
			query.setParameter("templateId", templateId);
			query.setParameter("parentId", parentId);
			List<?> resultList = query.getResultList();
			Iterator<?> iterator = resultList.iterator();	
			while(iterator.hasNext()) {
				TopicsTemplatesTreeview myTopic = (TopicsTemplatesTreeview) iterator.next();
				dataList.add(myTopic.getTopicId());
				
				TypedQuery<TopicsTemplatesTreeview> queryA = entityManager.createQuery("from "+TopicsTemplatesTreeview.class.getName()+" WHERE templateId=:templateId AND parentId=:parentId ", TopicsTemplatesTreeview.class);
				queryA.setParameter("templateId", templateId);
				queryA.setParameter("parentId", myTopic.getId());
				// At most one row is fetched because only the existence of a child matters.
				queryA.setFirstResult(0);
				queryA.setMaxResults(1);
				List<?> resultListA = queryA.getResultList();
				Iterator<?> iteratorA = resultListA.iterator();	
				if(iteratorA.hasNext()) {
					subTree(templateId, myTopic.getId(), dataList, entityManager);
				}
			}
		}catch (Exception e) {
			// Errors are printed and swallowed, so the caller keeps the ids gathered so far and
			// goes on with its next sibling.
			e.printStackTrace();
		}
	}
}
