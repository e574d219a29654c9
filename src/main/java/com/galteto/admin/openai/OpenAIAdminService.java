/*
 * Builds a filtered, newest-first list of QuestionsOpenai rows for the admin list endpoint. Each
 * filter field on OpenAIReqBean is tested twice with the same condition: once to append a clause
 * to the HQL string and once to bind its parameter. The two tests must stay in step, or the query
 * fails on a missing or unknown parameter. Rows are mapped to OpenAIResPojo with a 1-based
 * position, the stored id as autoId and a formatted creation time. Failures are swallowed and
 * leave responseTxt as "failed".
 */
package com.galteto.admin.openai;

import com.galteto.hibernate.entity.QuestionsOpenai;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.General;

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
public class OpenAIAdminService {
	private static final Logger logger = Logger.getLogger(OpenAIAdminService.class);

	@Autowired
	private EntityManagerFactory entityManagerFactory;

	public Object execute(OpenAIReqBean objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;
		try {
			responseObj.setResponseTxt("failed");
			logger.info("Keyword >> " + objBean.getKeyword());
			List<OpenAIResPojo> subsList = new ArrayList<OpenAIResPojo>();
			MakeDate mkdateObj = new MakeDate();
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			// Starting with 1=1 lets every optional clause begin with AND, whatever combination of
			// filters is present.
			String whereQry = " WHERE 1=1 ";
			if ((objBean.getKeyword() != null) && (objBean.getKeyword().length() > 0)) {
				// One keyword is matched as a substring against topicName, solution, hint and
				// status, and a single :keyword binding serves all four.
				whereQry = whereQry
						+ " AND (topicName LIKE :keyword OR solution LIKE :keyword OR hint LIKE :keyword OR status LIKE :keyword) ";
			}
			// A questionId of zero or below counts as absent, so it adds no clause.
			if ((objBean.getQuestionId() != null) && (objBean.getQuestionId() > 0)) {
				whereQry = whereQry + " AND questionId=:questionId ";
			}
			if ((objBean.getStatus() != null) && (objBean.getStatus().length() > 0)) {
				whereQry = whereQry + " AND status=:status ";
			}
			if ((objBean.getTopicName() != null) && (objBean.getTopicName().length() > 0)) {
				whereQry = whereQry + " AND topicName LIKE :topicName ";
			}
			TypedQuery<QuestionsOpenai> query = entityManager
					.createQuery("from " + QuestionsOpenai.class.getName() + whereQry + " order by id desc ",
							QuestionsOpenai.class);
			if ((objBean.getKeyword() != null) && (objBean.getKeyword().length() > 0)) {
				// The keyword is wrapped in % on both sides, so a keyword "java" matches a topic
				// "intro to java basics".
				query.setParameter("keyword", ("%" + objBean.getKeyword() + "%"));
			}
			if ((objBean.getQuestionId() != null) && (objBean.getQuestionId() > 0)) {
				query.setParameter("questionId", objBean.getQuestionId());
			}
			if ((objBean.getStatus() != null) && (objBean.getStatus().length() > 0)) {
				// Status is matched exactly here, unlike the substring match that the keyword
				// clause applies to status.
				query.setParameter("status", objBean.getStatus());
			}
			if ((objBean.getTopicName() != null) && (objBean.getTopicName().length() > 0)) {
				query.setParameter("topicName", ("%" + objBean.getTopicName() + "%"));
			}
			// At most 1000 rows are read, starting from the first, and any further rows are
			// dropped without notice.
			query.setFirstResult(0);
			query.setMaxResults(1000);
			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			// i numbers rows by their position in this result, so the third row returned gets id 3
			// whatever its database id is.
			int i = 1;
			while (iteratorCat.hasNext()) {
				QuestionsOpenai myObj = (QuestionsOpenai) iteratorCat.next();
				OpenAIResPojo subObj = new OpenAIResPojo();
				subObj.setId(i);
				subObj.setAutoId(myObj.getId());
				subObj.setQuestionId(myObj.getQuestionId());
				// A null itemId is sent as 0, so the client always receives a number.
				if (myObj.getItemId()!=null) {
					subObj.setItemId(myObj.getItemId());
					}else{
						subObj.setItemId(0);
				}
				subObj.setTopicName(myObj.getTopicName());
				subObj.setSolution(myObj.getSolution());
				subObj.setStatus(myObj.getStatus());
				// Rows without a creation time leave createdDateTime unset; others are formatted
				// with the day-month-year hour:minute pattern through dateToStringIST.
				if (myObj.getCreatedDateTime() != null) {
					subObj.setCreatedDateTime(mkdateObj.dateToStringIST(myObj.getCreatedDateTime(), "dd-MM-yyyy HH:mm"));
				}
				subsList.add(subObj);
				i++;
			}

			responseObj.setObj(subsList);
			entityManager.getTransaction().commit();
			entityManager.close();
			responseObj.setResponseTxt("success");
		} catch (Exception e) {
			e.getStackTrace();
		} finally {
			General.release(entityManager);
		}
		return responseObj;
	}
}
