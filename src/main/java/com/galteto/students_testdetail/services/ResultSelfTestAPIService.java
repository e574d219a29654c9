/*
 * Rebuilds the result view of a finished self test from its test session. It reads the session's
 * summary row, then every per-question detail row, and resolves each row to question content in
 * the question bank, either directly or through a grouped question. The output is a one-element
 * list holding a TestingPageBean: test header fields, one section whose question numbers follow
 * the order of the resolved questions, and the question set with each student's response and
 * marks. All reads are JPQL queries on a fresh EntityManager inside a transaction, and question
 * JSON is parsed with Jackson into BeanQuestionSet.
 */
package com.galteto.students_testdetail.services;

import com.galteto.hibernate.entity.QuestionBank;
import com.galteto.hibernate.entity.QuestionGrouped;
import com.galteto.hibernate.entity.StudentsTestDetails;
import com.galteto.hibernate.entity.StudentsTestSummary;
import com.galteto.students_testdetail.beans.BeanQuestionSet;
import com.galteto.students_testdetail.beans.QuestionNumbersBean;
import com.galteto.students_testdetail.beans.QuestionSetBean;
import com.galteto.students_testdetail.beans.RequestBeanTestDetail;
import com.galteto.students_testdetail.beans.SectionSetBeans;
import com.galteto.students_testdetail.beans.TestingPageBean;
import com.galteto.util.system.General;
import com.fasterxml.jackson.databind.ObjectMapper;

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
public class ResultSelfTestAPIService {

	private static final Logger logger = Logger.getLogger(ResultSelfTestAPIService.class);
	@Autowired
	EntityManagerFactory entityManagerFactory;
	@Autowired
	DataSource appDataSource;
	Connection conn;
	PreparedStatement ps;
	ResultSet rs;

	/**
	 * A null test session gives an empty list. The marking values in the request are copied
	 * unchanged onto every question. On an exception the error is logged and the list is returned
	 * as it stands, which is empty unless the failure comes at commit.
	 */
	public List<?> doExecute(RequestBeanTestDetail objBean) {
		List<TestingPageBean> dataList = new ArrayList<>();
		EntityManager entityManager = null;
		try {

			logger.info("Test Session: " + objBean.getTestSession());
			if (objBean.getTestSession() == null) {
				return dataList;
			}
			if (objBean.getTestSession() == null) {
				return dataList;
			}
			List<QuestionNumbersBean> questionNumbersList = new ArrayList<>();
			List<SectionSetBeans> sectionSetList = new ArrayList<>();
			SectionSetBeans sectionSetBeanObj = new SectionSetBeans();
			List<QuestionSetBean> questionSetList = new ArrayList<>();

			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			TestingPageBean testingPageBeanObj = new TestingPageBean();
			int questionIndex = 0;

			StudentsTestSummary myObjTS = null;

			// Only the first summary row for the session is read. If none exists, myObjTS stays
			// null, the header fields stay unset and no correct answers are exposed. Remaining
			// time is set equal to total time.
			TypedQuery<StudentsTestSummary> queryTS = entityManager
					.createQuery("from " + StudentsTestSummary.class.getName() + " where testSession=:testSession",
							StudentsTestSummary.class);
			queryTS.setParameter("testSession", objBean.getTestSession());
			queryTS.setFirstResult(0);
			queryTS.setMaxResults(1);
			List<?> resultListTS = queryTS.getResultList();
			for (Iterator<?> iteratorTS = resultListTS.iterator(); iteratorTS.hasNext();) {
				myObjTS = (StudentsTestSummary) iteratorTS.next();

				logger.info("Self Test: " + myObjTS.getTestTitle());

				testingPageBeanObj.setTestId(myObjTS.getTestId());
				testingPageBeanObj.setTestName(myObjTS.getTestTitle());
				testingPageBeanObj.setTestType(myObjTS.getTestType());
				testingPageBeanObj.setSectionLock("No_Lock");
				testingPageBeanObj.setTotalTime(myObjTS.getTotalTime());
				testingPageBeanObj.setRemainingTime(myObjTS.getTotalTime());
				testingPageBeanObj.setTestStatus(myObjTS.getTestStatus());
				testingPageBeanObj.setCorrectCount(myObjTS.getCorrectCount());
				testingPageBeanObj.setIncorrectCount(myObjTS.getIncorrectCount());
				testingPageBeanObj.setNotAnsweredCount(myObjTS.getNotAnswerCount());
			}

			// The single section built here receives only its question-number list.
			sectionSetBeanObj = new SectionSetBeans();
			TypedQuery<StudentsTestDetails> queryQBI = entityManager.createQuery(
					"from " + StudentsTestDetails.class.getName() + " where testSession=:testSession ",
					StudentsTestDetails.class);
			queryQBI.setParameter("testSession", objBean.getTestSession());
			// The query has no ORDER BY, so question indexes follow whatever order the database
			// returns the detail rows in.
			List<?> resultListQBI = queryQBI.getResultList();
			ObjectMapper objectMapper = new ObjectMapper();
			for (Iterator<?> iteratorQBI = resultListQBI.iterator(); iteratorQBI.hasNext();) {
				StudentsTestDetails myObjQBI = (StudentsTestDetails) iteratorQBI.next();
				logger.info("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
				logger.info("QbItems Item Id: " + myObjQBI.getItemId());

				// A positive item id means a grouped question, looked up by that id. Otherwise the
				// row points straight at a question bank entry through its assess id.
				if (myObjQBI.getItemId() != null && myObjQBI.getItemId() > 0) {
					TypedQuery<QuestionGrouped> queryGBGI = entityManager.createQuery(
							"from " + QuestionGrouped.class.getName() + " where id=:id ", QuestionGrouped.class);
					queryGBGI.setParameter("id", myObjQBI.getItemId());
					List<?> resultListGBGI = queryGBGI.getResultList();
					Iterator<?> iteratorGBGI = resultListGBGI.iterator();
					// only the first grouped question is used
					if (iteratorGBGI.hasNext()) {
						QuestionGrouped myObjGBGI = (QuestionGrouped) iteratorGBGI.next();

						// 1.////////////////////////// SELECT QUESTION //////////////////////////
						BeanQuestionSet quesCDObj = null;
						// The parent bank question, found through the grouped question's
						// questionId, supplies only the common data description. If it is missing,
						// quesCDObj stays null and the description is left unset.
						TypedQuery<QuestionBank> queryASTM = entityManager
								.createQuery("from " + QuestionBank.class.getName() + " where id=:id",
										QuestionBank.class);
						queryASTM.setParameter("id", myObjGBGI.getQuestionId());
						queryASTM.setFirstResult(0);
						queryASTM.setMaxResults(1);
						List<?> resultListASTM = queryASTM.getResultList();
						for (Iterator<?> iteratorASTM = resultListASTM.iterator(); iteratorASTM.hasNext();) {
							QuestionBank myObjASTM = (QuestionBank) iteratorASTM.next();
							quesCDObj = objectMapper.readValue(myObjASTM.getQuestionJson(), BeanQuestionSet.class);
						}

						/////////////////////////////// Set Question /////////////////////////////////////////
						QuestionSetBean questionSetBeanObj = new QuestionSetBean();
						logger.info("QuestionGrouped Id: " + (myObjGBGI.getId() * 10000));
						logger.info("Question Type: " + myObjGBGI.getQuestionType());
						logger.info("YY PASSING TO PARSER ");
						logger.info(
								"YY @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
						// The grouped id is scaled by 10000 (e.g. 7 becomes 70000) both here and
						// in the matching QuestionNumbersBean below, so the two ids stay paired.
						// itemId keeps the unscaled id.
						questionSetBeanObj.setQuestionId(myObjGBGI.getId() * 10000);
						questionSetBeanObj.setItemId(myObjGBGI.getId());
						questionSetBeanObj.setQuestionDisplayId(myObjGBGI.getDisplayId() + "");
						if (myObjGBGI.getQuestionType() != null)
							questionSetBeanObj.setQuestionType(myObjGBGI.getQuestionType().replace(" ", "-"));
						questionSetBeanObj.setQuestionTypeLabel(myObjGBGI.getQuestionType());

						if (quesCDObj != null)
							questionSetBeanObj.setCommonDataDescription(quesCDObj.getCommonDataDescription());
						BeanQuestionSet qusGroupObj = objectMapper.readValue(myObjGBGI.getQuestionJson(),
								BeanQuestionSet.class);
						questionSetBeanObj.setQuestionBody(qusGroupObj.getQuestionBody());
						questionSetBeanObj.setColumns(qusGroupObj.getColumns());
						questionSetBeanObj.setResponseChoice(qusGroupObj.getResponseChoice());
						// The stored correct answer is exposed only when the exam type equals
						// "subjective", ignoring case.
						if (myObjTS != null && myObjTS.getExamType() != null && myObjTS.getExamType().length() > 0
								&& myObjTS.getExamType().equalsIgnoreCase("subjective")) {
							questionSetBeanObj.setCorrectResponse(myObjQBI.getCorrectAns());
						}
						questionSetBeanObj.setStudentResponse(myObjQBI.getAnswerGiven());
						questionSetBeanObj.setTopicId(myObjQBI.getTopicId() + "");
						if (myObjQBI.getMarks() != null)
							questionSetBeanObj.setMarks(Double.valueOf(myObjQBI.getMarks().toString()));
						questionSetBeanObj.setCorrectAnswerMarks(objBean.getMarksCorrectAnswer());
						questionSetBeanObj.setIncorrectAnswerMarks(objBean.getMarksIncorrectAnswer());
						questionSetBeanObj.setNotAnswerMarks(objBean.getMarksNotAttempted());

						// Each question-number entry shares its index and id with the question
						// added alongside it, and its answer status comes from the detail row.
						QuestionNumbersBean questionNumbersBeanObj = new QuestionNumbersBean();
						questionNumbersBeanObj.setQuestionIndex(questionIndex);
						questionNumbersBeanObj.setQuestionId(myObjGBGI.getId() * 10000);
						questionNumbersBeanObj.setAnswerStatus(myObjQBI.getStatus());
						questionNumbersList.add(questionNumbersBeanObj);
						questionSetList.add(questionSetBeanObj);
						logger.info("questionIndex: " + questionIndex);
						// The index advances only when a question was actually resolved, so
						// skipped rows leave no gaps.
						questionIndex++;
					}
				} else {

					// When no bank question matches the assess id, the loop body never runs and
					// the detail row adds nothing.
					TypedQuery<QuestionBank> queryASTM = entityManager.createQuery(
							"from " + QuestionBank.class.getName() + " where id=:id ", QuestionBank.class);
					queryASTM.setParameter("id", myObjQBI.getAssessId());
					queryASTM.setFirstResult(0);
					queryASTM.setMaxResults(1);
					List<?> resultListASTM = queryASTM.getResultList();
					for (Iterator<?> iteratorASTM = resultListASTM.iterator(); iteratorASTM.hasNext();) {
						QuestionBank myObjASTM = (QuestionBank) iteratorASTM.next();
						logger.info("QuestionBank Id: " + myObjASTM.getId());

						/////////////////////////////// Set Question /////////////////////////////////////////
						QuestionSetBean questionSetBeanObj = new QuestionSetBean();
						logger.info("QuestionBank Id: " + myObjASTM.getId());
						logger.info("Question Type : " + myObjASTM.getQuestionType());
						logger.info("XX PASSING TO PARSER ");
						logger.info(
								"XX @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
						// Direct bank questions use the bank id unscaled, with a null item id and
						// no common data description.
						questionSetBeanObj.setQuestionId(myObjASTM.getId());
						questionSetBeanObj.setItemId(null);
						questionSetBeanObj.setQuestionDisplayId(myObjASTM.getDisplayId() + "");
						if (myObjASTM.getQuestionType() != null)
							questionSetBeanObj.setQuestionType(myObjASTM.getQuestionType().replace(" ", "-"));
						questionSetBeanObj.setQuestionTypeLabel(myObjASTM.getQuestionType());

						questionSetBeanObj.setCommonDataDescription(null);
						BeanQuestionSet qusGroupObj = objectMapper.readValue(myObjASTM.getQuestionJson(),
								BeanQuestionSet.class);
						questionSetBeanObj.setQuestionBody(qusGroupObj.getQuestionBody());
						questionSetBeanObj.setColumns(qusGroupObj.getColumns());
						questionSetBeanObj.setResponseChoice(qusGroupObj.getResponseChoice());
						if (myObjTS != null && myObjTS.getExamType() != null && myObjTS.getExamType().length() > 0
								&& myObjTS.getExamType().equalsIgnoreCase("subjective")) {
							questionSetBeanObj.setCorrectResponse(myObjQBI.getCorrectAns());
						}
						questionSetBeanObj.setStudentResponse(myObjQBI.getAnswerGiven());
						questionSetBeanObj.setTopicId(myObjQBI.getTopicId() + "");
						if (myObjQBI.getMarks() != null)
							questionSetBeanObj.setMarks(Double.valueOf(myObjQBI.getMarks().toString()));
						questionSetBeanObj.setCorrectAnswerMarks(objBean.getMarksCorrectAnswer());
						questionSetBeanObj.setIncorrectAnswerMarks(objBean.getMarksIncorrectAnswer());
						questionSetBeanObj.setNotAnswerMarks(objBean.getMarksNotAttempted());

						QuestionNumbersBean questionNumbersBeanObj = new QuestionNumbersBean();
						questionNumbersBeanObj.setQuestionIndex(questionIndex);
						questionNumbersBeanObj.setQuestionId(myObjASTM.getId());
						questionNumbersBeanObj.setAnswerStatus(myObjQBI.getStatus());
						questionNumbersList.add(questionNumbersBeanObj);
						questionSetList.add(questionSetBeanObj);
						logger.info("questionIndex: " + questionIndex);
						questionIndex++;
					}

				}
			}

			// The question numbers are attached only after every detail row has been processed.
			sectionSetBeanObj.setQuestionNumbers(questionNumbersList);
			sectionSetList.add(sectionSetBeanObj);
			testingPageBeanObj.setSectionSet(sectionSetList);
			testingPageBeanObj.setQuestionSet(questionSetList);
			dataList.add(testingPageBeanObj);

			entityManager.getTransaction().commit();
			entityManager.close();

			logger.info("**************************************************************************");
			if (sectionSetList != null)
				logger.info("sectionSetList Count: " + sectionSetList.size());
			if (questionSetList != null)
				logger.info("questionSetList Count: " + questionSetList.size());
			logger.info("SELF TEST RESULT CREATED");
			logger.info("**************************************************************************");

			return dataList;
		} catch (Exception e) {
			logger.error("Error creating self test result", e);
		} finally {
			General.release(entityManager);
		}
		return dataList;
	}

}
