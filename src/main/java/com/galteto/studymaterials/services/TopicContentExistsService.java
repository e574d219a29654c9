/*
 * Decides whether any TopicContents row exists for a topic or anything beneath it in a template's
 * tree. checkExists asks getTopicIds for an id list, which reads the tree tables through plain
 * JDBC on one connection shared with subTopicsList and getLeastTopicId, then runs a single JPQL IN
 * query over those ids. Parent and child nodes are linked by name, not by id: each step finds
 * active rows for the template whose parentnode_name equals a node name, and every name found is
 * turned into the lowest childnode_id carrying that name.
 */
package com.galteto.studymaterials.services;

import com.galteto.hibernate.entity.TopicContents;
import com.galteto.hibernate.mysqltables.MysqlTableNames;
import com.galteto.studymaterials.beans.RequestBeanStudymaterials;
import com.galteto.util.system.General;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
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
public class TopicContentExistsService {
	
	private static final Logger logger = Logger.getLogger(TopicContentExistsService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory; 
	
	@Autowired 
	DataSource appDataSource;
	
	/**
	 * Returns true only when the IN query finds a row; a null templateId or topicId yields false
	 * at once.
	 */
	public Boolean checkExists(RequestBeanStudymaterials obj) {
		Boolean returnFlag = false;
		EntityManager entityManager = null;
		try {
			logger.info("Template Id >> " + obj.getTemplateId());
			logger.info("Topic Id >> " + obj.getTopicId()); 
			if (obj.getTemplateId()==null || obj.getTopicId()==null) {
				return returnFlag;
			}
			logger.info("TopicContentExistsService******************************************************************************************************************************");
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin(); 
			List<Integer> templateTopics = new ArrayList<Integer>();
			// A topicId of zero or below skips the tree walk and leaves the id list empty.
			if (obj.getTopicId()!=null && obj.getTopicId()>0) {
				templateTopics = getTopicIds(obj.getTemplateId(), obj.getTopicId());
			} 
			logger.info("TopicContentExistsService whereQry XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX >> " + templateTopics);
			returnFlag = false;
			TypedQuery<TopicContents> query = entityManager
					.createQuery("from " + TopicContents.class.getName()
							+" where topicid IN (:topicIds) ", TopicContents.class);
			query.setParameter("topicIds", templateTopics);
			query.setFirstResult(0);
			query.setMaxResults(1); 
			List<?> resultList = query.getResultList();
			Iterator<?> iterator = resultList.iterator();
			if (iterator.hasNext()) { 
				TopicContents myContent = (TopicContents) iterator.next();
				returnFlag = true;
				logger.info("TopicContentExistsService Found Content >> "+myContent.getId()+" ==> "+myContent.getContentName());
			}
			logger.info("TopicContentExistsService******************************************************************************************************************************");
			entityManager.getTransaction().commit();
			entityManager.close();	
		} catch (Exception e) {
			logger.error("TopicContentExistsService checkExists failed", e);
		} finally {
			General.release(entityManager);
		}
		return returnFlag;
	}
	
	/**
	 * Builds the list depth-first: the starting topic's least id, then for each direct child its
	 * least id followed at once by the ids of that child's subtree. For topic 7 named "Algebra"
	 * with children "Linear" and "Quadratic", where "Linear" has child "Slopes", the order is
	 * least(Algebra), least(Linear), least(Slopes), least(Quadratic). On an exception the ids
	 * gathered so far are returned.
	 */
	public List<Integer> getTopicIds(Integer templateId, Integer topicId) {
		List<Integer> topicList = new ArrayList<Integer>();
		try {
			logger.info("TopicContentExistsService getTopicId START >> " + topicId); 
		Connection connGGG = appDataSource.getConnection();
		if (connGGG!=null) {
			String topicName = "";
			if (topicId!=null && topicId>0) {
				PreparedStatement psHHH = connGGG
						.prepareStatement("SELECT a.* FROM " + MysqlTableNames.getPgprepAssessmentTreeview() + " a "
								+ "LEFT JOIN " + MysqlTableNames.getTemplateAssessmentTreeview()
								+ " b ON a.childnode_id=b.childnode_id WHERE b.status='Active' AND b.template_id=? AND a.childnode_id=?  LIMIT 0,1 ");
				psHHH.setInt(1, templateId);
				psHHH.setInt(2, topicId);
				logger.info("TopicContentExistsService getTopicIds: " + psHHH);
				ResultSet rsHHH = psHHH.executeQuery();
				// If topicId has no active row under this template, nothing is added and topicName
				// stays empty, yet the child query below still runs with it.
				if (rsHHH.next()) {
					topicList.add(getLeastTopicId(connGGG, rsHHH.getString("childnode_name")));
					topicName = rsHHH.getString("childnode_name");					
				}
			}	
			PreparedStatement psGGG = connGGG
					.prepareStatement("SELECT a.* FROM " + MysqlTableNames.getPgprepAssessmentTreeview() + " a "
							+ "LEFT JOIN " + MysqlTableNames.getTemplateAssessmentTreeview()
							+ " b ON a.childnode_id=b.childnode_id WHERE "
							+ "b.template_id=? AND b.status='Active' AND LENGTH(a.childnode_name)>0 AND a.parentnode_name=? ");
			psGGG.setInt(1, templateId);
			psGGG.setString(2, topicName);
			logger.info("TopicContentExistsService getTopicIds: " + psGGG);
			ResultSet rsGGG = psGGG.executeQuery();
			while (rsGGG.next()) {
				// Skips rows whose own childnode_id is zero or below or already in the list; what
				// gets added is the least id for the row's name, which can differ from that
				// childnode_id.
				if (rsGGG.getInt("childnode_id")>0
						&& topicList.indexOf(rsGGG.getInt("childnode_id"))==-1) {
					topicList.add(getLeastTopicId(connGGG, rsGGG.getString("childnode_name")));					 
					
					// This single-row probe only asks whether the child has active children of its
					// own, so recursion is entered only for nodes that have a subtree.
					PreparedStatement psKKK = connGGG
							.prepareStatement("SELECT a.* FROM " + MysqlTableNames.getPgprepAssessmentTreeview() + " a "
									+ "LEFT JOIN " + MysqlTableNames.getTemplateAssessmentTreeview()
									+ " b ON a.childnode_id=b.childnode_id WHERE "
									+ "b.template_id=? AND b.status='Active' AND LENGTH(a.childnode_name)>0 AND a.parentnode_name=? LIMIT 0,1 ");
					psKKK.setInt(1, templateId);
					psKKK.setString(2, rsGGG.getString("childnode_name"));
					logger.info("TopicContentExistsService getTopicIds: " + psKKK);
					ResultSet rsKKK = psKKK.executeQuery();
					if (rsKKK.next()) {
						topicList = subTopicsList(connGGG, topicList, rsGGG.getString("childnode_name"), templateId);
					}
					rsKKK.close();
					psKKK.close();
				}
			}
			rsGGG.close();
			psGGG.close();
		}
		connGGG.close();
		logger.info("TopicContentExistsService getTopicIds topicList Size >>>> " + topicList.size()); 
		} catch (Exception ex) {ex.printStackTrace();}
		
		return topicList;
	}
	
	/**
	 * Appends in place the least id of every active child of topicName under the template and
	 * recurses into each child that has children, keeping depth-first order; a name reached along
	 * two paths is added once per path. A null or empty name leaves the list unchanged, and an
	 * exception keeps whatever was appended before it.
	 */
	private List<Integer> subTopicsList(Connection connGGG, List<Integer> topicList,
			String topicName, Integer templateId) {
			logger.info("TopicContentExistsService subTopicsList: " + topicName);
			try {
			if (topicName!=null && topicName.length()>0) {
				PreparedStatement psMMM = connGGG.prepareStatement("SELECT a.* FROM " 
				+ MysqlTableNames.getPgprepAssessmentTreeview()+" a "
				+ "LEFT JOIN " + MysqlTableNames.getTemplateAssessmentTreeview()+
				" b ON a.childnode_id=b.childnode_id "
				+ "WHERE b.template_id=? AND b.status='Active' AND LENGTH(a.childnode_name)>0 AND a.parentnode_name=? ");
				psMMM.setInt(1, templateId);
				psMMM.setString(2, topicName);
				logger.info("TopicContentExistsService subTopicsList: " + psMMM);
				ResultSet rsMMM = psMMM.executeQuery();
				while (rsMMM.next()) { 
					topicList.add(getLeastTopicId(connGGG, rsMMM.getString("childnode_name")));
					
					PreparedStatement psNNN = connGGG
							.prepareStatement("SELECT a.* FROM " + MysqlTableNames.getPgprepAssessmentTreeview() + " a "
									+ "LEFT JOIN " + MysqlTableNames.getTemplateAssessmentTreeview()
									+ " b ON a.childnode_id=b.childnode_id WHERE "
									+ "b.template_id=? AND b.status='Active' AND LENGTH(a.childnode_name)>0 AND a.parentnode_name=? LIMIT 0,1 ");
					psNNN.setInt(1, templateId);
					psNNN.setString(2, rsMMM.getString("childnode_name"));
					logger.info("TopicContentExistsService subTopicsList: " + psNNN);
					ResultSet rsNNN = psNNN.executeQuery();
					if (rsNNN.next()) {
						// The returned list is ignored because the recursive call already appended
						// into topicList.
						subTopicsList(connGGG, topicList, rsMMM.getString("childnode_name"), templateId);
					}
					rsNNN.close();
					psNNN.close();
				}
				rsMMM.close();
				psMMM.close();				
			} }catch (Exception e) {e.printStackTrace();}
		return topicList;
	}

	/**
	 * Returns the smallest childnode_id among rows with this exact name, with no template filter;
	 * for rows named "Algebra" with ids 12 and 40 it returns 12. A null or empty name, no match or
	 * an exception returns 0, and callers add that 0 to the list as is.
	 */
	private Integer getLeastTopicId(Connection connGGG, String topicName) {
		logger.info("TopicContentExistsService getLeastTopicId: " + topicName);
		Integer topicId = 0;
		try {
			if (topicName!=null && topicName.length()>0) {
				PreparedStatement psMMM = connGGG.prepareStatement("SELECT childnode_id FROM "
						+ MysqlTableNames.getPgprepAssessmentTreeview() + " WHERE childnode_name=? "
						+ "ORDER BY childnode_id asc limit 1 ");
				psMMM.setString(1, topicName);
				logger.info("TopicContentExistsService getLeastTopicId: " + psMMM);
				ResultSet rsMMM = psMMM.executeQuery();
				if (rsMMM.next()) { 
					topicId = rsMMM.getInt("childnode_id");
				}
				rsMMM.close();
				psMMM.close();				
			}
		} catch (Exception e) {e.printStackTrace();}
		return topicId;
	}
}
