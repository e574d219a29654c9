/*
 * Reloads a student's unfinished test so it can be shown again. It finds the pending summary row
 * for the student, template and session, parses its stored JSON into a TestingPageBean and returns
 * it as a one-element list. For test type 3 it keeps the stored questions but copies question
 * text, columns and choices from MockTestAPIService, pairing questions by position. If no row
 * matches, the result is still "success" with no obj.
 */
package com.galteto.students_testdetail.services;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.entity.StudentsTestSummary;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_testdetail.beans.QuestionSetBean;
import com.galteto.students_testdetail.beans.RequestBeanTestDetail;
import com.galteto.students_testdetail.beans.TestingPageBean;
import com.galteto.util.system.General;
import com.fasterxml.jackson.databind.ObjectMapper;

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
public class TestDetailExistingService {

	private static final Logger logger = Logger.getLogger(TestDetailExistingService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	/**
	 * Supplies the question content for type 3 tests; its response obj is read as a list of
	 * TestingPageBean.
	 */
	@Autowired
	private MockTestAPIService mockTestAPIServiceObj;

	public Object doExecute(RequestBeanTestDetail objBean) {

		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;

		try {

			responseObj.setResponseTxt("failed");

			logger.info("TestDetailExistingService Test Session: " + objBean.getTestSession());
			logger.info("TestDetailExistingService Template Id: " + objBean.getTemplateId());

			// Session and template id are both required; if either is null the method returns
			// "failed" with no message.
			if (objBean.getTestSession() == null || objBean.getTemplateId() == null) {
				logger.info("Mandatory fields are not available");
				return responseObj;
			}

			logger.info("xxxxxxxxxxxxxxxxxxxxxxxx");
			
			if (objBean.getObj() == null) {
				logger.info("Student Object is not available");
				return responseObj;
			}

			// The caller must place the logged-in StudentsDetails in obj; another type throws
			// ClassCastException, which the catch turns into a "failed" response.
			StudentsDetails stuObj = (StudentsDetails) objBean.getObj();

			logger.info("yyyyyyyyyyyyyyyyyyyyyyyy = " + stuObj.getLoginId());

			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			// Only rows with testStatus 0 match, and at most one is read; the query has no
			// ordering, so when several rows match, the database decides which one comes back.
			TypedQuery<StudentsTestSummary> query = entityManager
					.createQuery("from " + StudentsTestSummary.class.getName()
							+ " where testStatus=0 and templateId=:templateId and studentId=:studentId and testSession=:testSession ",
							StudentsTestSummary.class);
			query.setParameter("templateId", objBean.getTemplateId());
			query.setParameter("studentId", stuObj.getStudentId());
			query.setParameter("testSession", objBean.getTestSession());
			query.setFirstResult(0);
			query.setMaxResults(1);
			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			if (iteratorCat.hasNext()) {

				StudentsTestSummary myObj = (StudentsTestSummary) iteratorCat.next();

				// Drop the first and last character wrapping the stored test detail
				String testDetail = myObj.getTestDetail().substring(1, myObj.getTestDetail().length() - 1);

				if (testDetail != null && testDetail.length() > 0) {

					List<TestingPageBean> list = new ArrayList<TestingPageBean>();

					ObjectMapper objectMapper = new ObjectMapper();

					// Jackson maps the trimmed JSON onto TestingPageBean; malformed text throws,
					// and the response stays "failed".
					TestingPageBean testingPageBean = objectMapper.readValue(testDetail, TestingPageBean.class);

					// Test type 3 takes the question content from the mock test service
					if (myObj.getTestType() != null && myObj.getTestType().equals(3)) {

						// These values are written onto the caller's request bean so the mock test
						// service looks up the same test, and the caller sees the changed bean
						// afterwards.
						objBean.setTestId(myObj.getTestId());
						objBean.setTemplateId(myObj.getTemplateId());

						ResponsePojo mtRespObj = (ResponsePojo) mockTestAPIServiceObj.doExecute(objBean);

						logger.info("ResponseTxt: " + mtRespObj.getResponseTxt());

						if ("success".equals(mtRespObj.getResponseTxt())) {

							List<TestingPageBean> testingPageObj = (List<TestingPageBean>) mtRespObj.getObj();

							logger.info("Cache TestId: " + testingPageObj.get(0).getTestId());

							List<QuestionSetBean> questionListOLD = testingPageObj.get(0).getQuestionSet();

							logger.info("questionListOLD SIZE = " + questionListOLD.size());

							List<QuestionSetBean> newQuestionList = new ArrayList<QuestionSetBean>();

							List<QuestionSetBean> questionListCurrent = testingPageBean.getQuestionSet();

							if (questionListCurrent != null && questionListCurrent.size() > 0) {

								// Questions are matched by index, so the cached list must be at
								// least as long as the stored one; a shorter one throws
								// IndexOutOfBoundsException, which the catch below turns into
								// "failed".
								for (int i = 0; i < questionListCurrent.size(); i++) {

									QuestionSetBean myQBObjCrnt = questionListCurrent.get(i);
									QuestionSetBean myQBObjOld = questionListOLD.get(i);

									// Only cached questions that have a body overwrite the
									// content; otherwise the stored question is added unchanged.
									if (myQBObjOld.getQuestionBody() != null) {
										myQBObjCrnt.setCommonDataDescription(myQBObjOld.getCommonDataDescription());
										myQBObjCrnt.setQuestionBody(myQBObjOld.getQuestionBody());
										myQBObjCrnt.setColumns(myQBObjOld.getColumns());

										myQBObjCrnt.setResponseChoice(myQBObjOld.getResponseChoice());
									}

									newQuestionList.add(myQBObjCrnt);
								}
							}

							testingPageBean.setQuestionSet(newQuestionList);
							list.add(testingPageBean);
						} else {
							list.add(testingPageBean);
						}
					} else {
						list.add(testingPageBean);
					}

					if (list != null && list.size() > 0) {

						responseObj.setObj(list);
						responseObj.setMessage("Total Found: " + list.size());

					} else {
						responseObj.setMessage("Records Not Found");
					}

				}

			}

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
