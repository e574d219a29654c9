/*
 * Builds a nested topic tree for an exam template and returns it in a ResponsePojo as a list of
 * TopicTreePojo nodes. doExecute maps the request's template id to a treeview template id, picks a
 * root row, and makes that root's visible children the top level. It builds the next level inline
 * and hands deeper levels to makeTree, which recurses depth-first. Each node carries a question
 * count and a subjective count read from two count repositories, with 0 when no positive count
 * exists. One EntityManager is opened per call, shared through the whole recursion, and passed to
 * General.release at the end.
 */
package com.galteto.topics.services;

import com.galteto.hibernate.entity.ExamTemplates;
import com.galteto.util.system.General;
import com.galteto.hibernate.entity.TopicsObjectiveCount;
import com.galteto.hibernate.entity.TopicsSubjectiveCount;
import com.galteto.hibernate.entity.TopicsTemplatesTreeview;
import com.galteto.hibernate.repository.ExamTemplatesRepository;
import com.galteto.hibernate.repository.TopicsObjectiveCountRepository;
import com.galteto.hibernate.repository.TopicsSubjectiveCountRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.pojo.response.TopicTreePojo;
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
public class TreeviewPageService {
	
	private static final Logger logger = Logger.getLogger(TreeviewPageService.class);
	
	@Autowired
	private EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private ExamTemplatesRepository examTempRepo;
	
	@Autowired
	private TopicsObjectiveCountRepository toqcRepo;
	
	@Autowired
	private TopicsSubjectiveCountRepository tsqcRepo;
	
	/**
	 * Returns the ResponsePojo on every path except a missing template id, where it returns the
	 * bare empty list.
	 */
	public Object doExecute (RequestBeanTopics objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;
		try {
			// The response starts as "failed" and becomes "success" only after the whole tree is
			// built, so any exception caught below leaves it at "failed".
			responseObj.setResponseTxt("failed");
			TopicTreePojo treeviewPageBeanObj;
			TopicsObjectiveCount toqcObj;
			TopicsSubjectiveCount tsqcObj;
			List<TopicTreePojo> dataList = new ArrayList<TopicTreePojo>();
			logger.info("TemplateId: " + objBean.getTemplateId());
			logger.info("Subject: " + objBean.getSubject());
			if (objBean.getTemplateId() == null) {
				return dataList;
			}
			
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			// Tree rows are looked up by the template's treeview template id, not by the id the
			// request sent.
			ExamTemplates examTempObj = examTempRepo.findFirstByTemplateId(objBean.getTemplateId());
			Integer templateId = examTempObj.getTreeviewTemplateId();
			logger.info("Treeview TemplateId: " + templateId);
			
			// 0 is the fallback parent. If the root lookup below does not find exactly one row,
			// the top level becomes every visible row whose parentId is 0.
			Integer parentId = 0;
			
			// With a subject, the root is the visible row whose topicName equals it. For example,
			// subject "Physics" matching a single row with id 12 gives parentId 12, so the top
			// level lists Physics's children.
			if (objBean.getSubject() != null && objBean.getSubject().length() > 0) {
				TypedQuery<TopicsTemplatesTreeview> query = entityManager.createQuery("from " +TopicsTemplatesTreeview.class.getName() +" WHERE templateId=:templateId AND topicName=:topicName AND display=1 ORDER BY sequence ", TopicsTemplatesTreeview.class);
				query.setParameter("templateId", templateId);
				query.setParameter("topicName", objBean.getSubject());

				List<?> resultList = query.getResultList();
				// Zero or several matching rows are ignored, and parentId stays 0.
				if (resultList == null || resultList.size() != 1) {
					
				} else {
					for (Iterator<?> i = resultList.iterator(); i.hasNext();) {
						TopicsTemplatesTreeview myTopic = (TopicsTemplatesTreeview) i.next();
						parentId = myTopic.getId();
						break;
					}
				}
			} else {
				// Without a subject, the single visible row with parentId 0 acts as root. The list
				// then shows that row's children rather than the row itself.
				TypedQuery<TopicsTemplatesTreeview> query = entityManager.createQuery("from " +TopicsTemplatesTreeview.class.getName() +" WHERE templateId=:templateId AND parentId=:parentId AND display=1 ORDER BY sequence ", TopicsTemplatesTreeview.class);
				query.setParameter("templateId", templateId);
				query.setParameter("parentId", 0);

				List<?> resultList = query.getResultList();
				if (resultList == null || resultList.size() != 1) {
					
				} else {
					for (Iterator<?> i = resultList.iterator(); i.hasNext();) {
						TopicsTemplatesTreeview myTopic = (TopicsTemplatesTreeview) i.next();
						parentId = myTopic.getId();
						break;
					}
				}
			}
			
			// Top-level nodes, ordered by sequence, are the visible rows under the chosen
			// parentId.
			TypedQuery<TopicsTemplatesTreeview> queryA = entityManager.createQuery("from " +TopicsTemplatesTreeview.class.getName() +" WHERE templateId=:templateId AND parentId=:parentId AND display=1 ORDER BY sequence ", TopicsTemplatesTreeview.class);
			queryA.setParameter("templateId", templateId);
			queryA.setParameter("parentId", parentId);
			List<?> resultListA = queryA.getResultList();
			for (Iterator<?> iteratorA = resultListA.iterator(); iteratorA.hasNext();) {
				TopicsTemplatesTreeview myTopicA = (TopicsTemplatesTreeview) iteratorA.next();
				treeviewPageBeanObj = new TopicTreePojo();
				treeviewPageBeanObj.setTopicId(myTopicA.getTopicId());
				treeviewPageBeanObj.setTopicName(myTopicA.getTopicNameDisplay());
				
				// Only a positive count is copied. A missing record or a count of 0 or less gives
				// 0.
				toqcObj = toqcRepo.findFirstByTopicId(myTopicA.getTopicId());
				if (toqcObj != null) {
					if (toqcObj.getAnyType() > 0) {
						treeviewPageBeanObj.setQuestionCount(toqcObj.getAnyType());
					} else {
						treeviewPageBeanObj.setQuestionCount(0);
					}
				} else {
					treeviewPageBeanObj.setQuestionCount(0);
				}
				
				// Subjective counts follow the same rule: positive values are kept, and everything
				// else becomes 0.
				tsqcObj = tsqcRepo.findFirstByTopicId(myTopicA.getTopicId());
				if (tsqcObj != null) {
					if (tsqcObj.getAnyType() > 0) {
						treeviewPageBeanObj.setSubjectiveCount(tsqcObj.getAnyType());
					} else {
						treeviewPageBeanObj.setSubjectiveCount(0);
					}
				} else {
					treeviewPageBeanObj.setSubjectiveCount(0);
				}
				
				// check whether the topic has at least one visible child
				TypedQuery<TopicsTemplatesTreeview> queryB = entityManager.createQuery("from " +TopicsTemplatesTreeview.class.getName() +" WHERE templateId=:templateId AND parentId=:parentId AND display=1 ", TopicsTemplatesTreeview.class);
				queryB.setParameter("templateId", templateId);
				queryB.setParameter("parentId", myTopicA.getId());
				// Fetching at most one row turns this query into an existence check before the
				// full ordered child query runs.
				queryB.setFirstResult(0);
				queryB.setMaxResults(1);
				List<?> resultListB = queryB.getResultList();
				Iterator<?> iteratorB = resultListB.iterator();
				if (iteratorB.hasNext()) {
					List<TopicTreePojo> childList = new ArrayList<TopicTreePojo>();
					
					// The second level is built inline with the same steps as makeTree's loop:
					// ordered children, counts, then recursion when a child has children of its
					// own.
					TypedQuery<TopicsTemplatesTreeview> queryC = entityManager.createQuery("from " +TopicsTemplatesTreeview.class.getName() +" WHERE templateId=:templateId AND parentId=:parentId AND display=1 ORDER BY sequence ", TopicsTemplatesTreeview.class);
					queryC.setParameter("templateId", templateId);
					queryC.setParameter("parentId", myTopicA.getId());
					List<?> resultListC = queryC.getResultList();
					for (Iterator<?> iteratorC = resultListC.iterator(); iteratorC.hasNext();) {
						TopicsTemplatesTreeview myTopicC = (TopicsTemplatesTreeview) iteratorC.next();
						
						TopicTreePojo topicBeanObj2 = new TopicTreePojo();
						topicBeanObj2.setTopicId(myTopicC.getTopicId());
						topicBeanObj2.setTopicName(myTopicC.getTopicNameDisplay());
						
						toqcObj = toqcRepo.findFirstByTopicId(myTopicC.getTopicId());
						if (toqcObj != null) {
							if (toqcObj.getAnyType() > 0) {
								topicBeanObj2.setQuestionCount(toqcObj.getAnyType());
							} else {
								topicBeanObj2.setQuestionCount(0);
							}
						} else {
							topicBeanObj2.setQuestionCount(0);
						}
						
						tsqcObj = tsqcRepo.findFirstByTopicId(myTopicC.getTopicId());
						if (tsqcObj != null) {
							if (tsqcObj.getAnyType() > 0) {
								topicBeanObj2.setSubjectiveCount(tsqcObj.getAnyType());
							} else {
								topicBeanObj2.setSubjectiveCount(0);
							}
						} else {
							topicBeanObj2.setSubjectiveCount(0);
						}
						
						childList.add(topicBeanObj2);
						
						//action to call recursive method
						TypedQuery<TopicsTemplatesTreeview> queryD = entityManager.createQuery("from " +TopicsTemplatesTreeview.class.getName() +" WHERE templateId=:templateId AND parentId=:parentId AND display=1 ", TopicsTemplatesTreeview.class);
						queryD.setParameter("templateId", templateId);
						queryD.setParameter("parentId", myTopicC.getId());
						queryD.setFirstResult(0);
						queryD.setMaxResults(1);
						List<?> resultListD = queryD.getResultList();
						Iterator<?> iteratorD = resultListD.iterator();
						if (iteratorD.hasNext()) {
							// topicBeanObj2 is already in childList, so makeTree fills its
							// children in place and nothing needs to be re-added.
							makeTree(templateId, myTopicC.getId(), topicBeanObj2, entityManager);
						}
					}
					
					// setChildren is only called when a visible child exists, so leaf nodes never
					// get it called.
					treeviewPageBeanObj.setChildren(childList);
				}
				
				dataList.add(treeviewPageBeanObj);
			}
			
			// An empty tree still ends as "success", with the message "Records Not Found" and no
			// obj set.
			if (dataList != null && dataList.size() > 0) {
				responseObj.setObj(dataList);
				responseObj.setMessage("Total Found: " +dataList.size());
			} else {
				responseObj.setMessage("Records Not Found");
			}
			responseObj.setResponseTxt("success");
			return responseObj;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This also runs for the early return at the top, when entityManager is still null.
			General.release(entityManager);
		}
		return responseObj;
	}
	
	/**
	 * Fills topicBeanChainObj with the visible rows whose parentId is topicId, ordered by
	 * sequence, with counts computed as in doExecute. It recurses depth-first into any row that
	 * has visible children and shares the caller's EntityManager. An exception is printed and
	 * swallowed, and setChildren is then skipped, so that node gets no children while the rest of
	 * the tree carries on.
	 */
	@SuppressWarnings("unused")
	private void makeTree (Integer templateId, Integer topicId, TopicTreePojo topicBeanChainObj, EntityManager entityManager) {
		try {
			TopicTreePojo topicBeanObj;
			TopicsObjectiveCount toqcObj;
			TopicsSubjectiveCount tsqcObj;
			List<TopicTreePojo> childList = new ArrayList<TopicTreePojo>();
			
			TypedQuery<TopicsTemplatesTreeview> queryA = entityManager.createQuery("from " +TopicsTemplatesTreeview.class.getName() +" WHERE templateId=:templateId AND parentId=:parentId AND display=1 ORDER BY sequence ", TopicsTemplatesTreeview.class);
			queryA.setParameter("templateId", templateId);
			queryA.setParameter("parentId", topicId);
			List<?> resultListA = queryA.getResultList();
			for (Iterator<?> iteratorA = resultListA.iterator(); iteratorA.hasNext();) {
				TopicsTemplatesTreeview myTopicA = (TopicsTemplatesTreeview)iteratorA.next();
				topicBeanObj = new TopicTreePojo();
				topicBeanObj.setTopicId(myTopicA.getTopicId());
				topicBeanObj.setTopicName(myTopicA.getTopicNameDisplay());
				
				toqcObj = toqcRepo.findFirstByTopicId(myTopicA.getTopicId());
				if (toqcObj != null) {
					if (toqcObj.getAnyType() > 0) {
						topicBeanObj.setQuestionCount(toqcObj.getAnyType());
					} else {
						topicBeanObj.setQuestionCount(0);
					}
				} else {
					topicBeanObj.setQuestionCount(0);
				}
				
				tsqcObj = tsqcRepo.findFirstByTopicId(myTopicA.getTopicId());
				if (tsqcObj != null) {
					if (tsqcObj.getAnyType() > 0) {
						topicBeanObj.setSubjectiveCount(tsqcObj.getAnyType());
					} else {
						topicBeanObj.setSubjectiveCount(0);
					}
				} else {
					topicBeanObj.setSubjectiveCount(0);
				}
				
				childList.add(topicBeanObj);
				
				// recurse only when the topic has at least one visible child
				TypedQuery<TopicsTemplatesTreeview> queryD = entityManager.createQuery("from " +TopicsTemplatesTreeview.class.getName() +" WHERE templateId=:templateId AND parentId=:parentId AND display=1 ", TopicsTemplatesTreeview.class);
				queryD.setParameter("templateId", templateId);
				queryD.setParameter("parentId", myTopicA.getId());
				queryD.setFirstResult(0);
				queryD.setMaxResults(1);
				List<?> resultListD = queryD.getResultList();
				Iterator<?> iteratorD = resultListD.iterator();
				if (iteratorD.hasNext()) {
					makeTree(templateId, myTopicA.getId(), topicBeanObj, entityManager);
				}
			}
			// Children are attached after the loop, so the node receives its full list at once, or
			// an empty list if the query returned no rows.
			topicBeanChainObj.setChildren(childList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
