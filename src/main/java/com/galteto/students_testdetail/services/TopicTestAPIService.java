/*
 * Builds the question sheet for one topic-test instance after checking the student's attempt
 * limits. doExecute checks the request ids, then loads the instance, the template and the
 * management row. The management row's exam type picks the subjective or objective limit row named
 * by the template, and the attempt counts from testSumryRepo are checked against that row. If a
 * usable cache row exists, its JSON is returned as is. Otherwise each instance question is read
 * from the question bank and turned into a QuestionSetBean and a matching QuestionNumbersBean, all
 * under one section of a single TestingPageBean.
 */
package com.galteto.students_testdetail.services;

import com.galteto.hibernate.entity.CacheTopictest;
import com.galteto.hibernate.entity.ExamLimitsObjective;
import com.galteto.hibernate.entity.ExamLimitsSubjective;
import com.galteto.hibernate.entity.ExamTemplates;
import com.galteto.hibernate.entity.QuestionBank;
import com.galteto.hibernate.entity.QuestionGrouped;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.entity.TopictestInstanceQuestions;
import com.galteto.hibernate.entity.TopictestInstances;
import com.galteto.hibernate.entity.TopictestManagement;
import com.galteto.hibernate.repository.CacheTopictestRepository;
import com.galteto.hibernate.repository.ExamLimitsObjectiveRepository;
import com.galteto.hibernate.repository.ExamLimitsSubjectiveRepository;
import com.galteto.hibernate.repository.ExamTemplatesRepository;
import com.galteto.hibernate.repository.StudentsTestSummaryRepository;
import com.galteto.hibernate.repository.TopictestInstanceQuestionsRepository;
import com.galteto.hibernate.repository.TopictestInstancesRepository;
import com.galteto.hibernate.repository.TopictestManagementRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_testdetail.beans.BeanQuestionSet;
import com.galteto.students_testdetail.beans.QuestionNumbersBean;
import com.galteto.students_testdetail.beans.QuestionSetBean;
import com.galteto.students_testdetail.beans.RequestBeanTestDetail;
import com.galteto.students_testdetail.beans.SectionSetBeans;
import com.galteto.students_testdetail.beans.TestingPageBean;
import com.galteto.util.system.General;
import com.fasterxml.jackson.core.type.TypeReference;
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
public class TopicTestAPIService {

	private static final Logger logger = Logger.getLogger(TopicTestAPIService.class);

	/**
	 * Used only to open the EntityManager that runs the question bank and grouped-question queries
	 * when no cache row is used.
	 */
	@Autowired
	EntityManagerFactory entityManagerFactory;

	/**
	 * Supplies the three attempt counters (per template, per day, per instance) checked against
	 * the limit rows.
	 */
	@Autowired
	private StudentsTestSummaryRepository testSumryRepo;

	@Autowired
	private TopictestInstancesRepository topicInstRepo;

	@Autowired
	private ExamTemplatesRepository examTempRepo;

	@Autowired
	private ExamLimitsObjectiveRepository limitObjRepo;
	
	@Autowired
	private ExamLimitsSubjectiveRepository limitSubRepo;

	@Autowired
	private CacheTopictestRepository  objCTRepo;

	@Autowired
	private TopictestInstanceQuestionsRepository ttiqRepo;
	
	@Autowired
	private TopictestManagementRepository ttMngRepo;

	/**
	 * Returns a ResponsePojo on every path. Its responseTxt stays "Internal Server Error" unless a
	 * limit message or "success" replaces it, so callers tell outcomes apart by that text.
	 */
	@SuppressWarnings({ "resource", "unused", "null" })
	public Object doExecute(RequestBeanTestDetail objBean) {

		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;

		try {

			responseObj.setResponseTxt("Internal Server Error");
			logger.info("TestId: " + objBean.getTestId());
			logger.info("TemplateId: " + objBean.getTemplateId());
			logger.info("subscriptionType: " + objBean.getSubscriptionType());

			// Both ids are required. Without them, nothing is looked up and the default error
			// response is returned.
			if (objBean.getTestId() == null || objBean.getTemplateId() == null) {
				return responseObj;
			}

			// The student is taken from the request's generic object. A value of another type
			// throws here and ends in the catch. A null value only fails once a limit check needs
			// its student id.
			StudentsDetails stuObj = (StudentsDetails) objBean.getObj();

			// The instance's topictestMngtId leads to the management row, which later supplies the
			// exam type, the total time and the marks given to every question.
			TopictestInstances topicInstObj = topicInstRepo.findFirstByInstanceId(objBean.getTestId());
			
			if (topicInstObj == null) {
				logger.info("TopictestInstances Is Not Available");
				return responseObj;
			}

			// START Template Details and Limits
			ExamTemplates examTempObj = examTempRepo.findFirstByTemplateId(objBean.getTemplateId());

			if (examTempObj == null) {
				logger.info("ExamTemplates Data Not Available");
				return responseObj;
			}

			
			// ---------------Verify Subjective Objective ---------
			TopictestManagement ttMngObj = ttMngRepo.findFirstById(topicInstObj.getTopictestMngtId());

			if (ttMngObj == null) {
				logger.info("TopictestManagement Is Not Available");
				return responseObj;
			}
				
			
			if (ttMngObj != null) {
					
				// Only the exact text "Subjective" takes this branch. A null or any other exam
				// type falls to the objective branch, which reads the template's
				// objectiveExamLimitId instead.
				if (ttMngObj.getExamType() != null && ttMngObj.getExamType().equals("Subjective")) { // --------Subjective
					
					ExamLimitsSubjective limitSubObj = limitSubRepo.findFirstById(examTempObj.getSubjectiveExamLimitId());

					if (limitSubObj == null) {
						logger.info("ExamLimitsTemplates Data Is Not Available");
						return responseObj;
					}

					// A null or zero limit turns the check off. The count is compared with ">", so
					// with a maximum of 5 a count of 5 still passes and only 6 is rejected.
					if (limitSubObj.getMaxMockTest()!= null && limitSubObj.getMaxMockTest() > 0) {
						Integer totalCounterCourse = testSumryRepo.countTestGivenCourse(stuObj.getStudentId(),3, objBean.getTemplateId());
						
						if (totalCounterCourse > limitSubObj.getMaxMockTest()) {
							responseObj.setResponseTxt("Maximum number of Topic Test limit have been Exceeded");
							logger.info(responseObj.getResponseTxt());
							return responseObj;
						}
					}

					// Same rule, but counting only today's attempts for this template.
					if (limitSubObj.getMaxMockTestDay() != null && limitSubObj.getMaxMockTestDay() > 0) {
						Integer totalCounterToday = testSumryRepo.countTestGivenToday(stuObj.getStudentId(),3, objBean.getTemplateId());

						if (totalCounterToday > limitSubObj.getMaxMockTestDay()) {
							responseObj.setResponseTxt("Maximum number of Topic Test Per Day limit have been Exceeded.");
							logger.info(responseObj.getResponseTxt());
							return responseObj;
						}
					}

					// This limit counts attempts at this one instance (testId) rather than at the
					// template.
					if (limitSubObj.getMaxSingleMockTest()!=null && limitSubObj.getMaxSingleMockTest() > 0) {
						Integer singleCounter = testSumryRepo.countTestGiven(stuObj.getStudentId(),3, objBean.getTestId());

						if (singleCounter > limitSubObj.getMaxSingleMockTest()) {
							responseObj.setResponseTxt("Maximum number of Topic Test limit have been Exceeded for this Mock Test.");
							logger.info(responseObj.getResponseTxt());
							return responseObj;
						}
					}
					
					
				} else { // --------End Subjective
					
					
					// Applies the same three limit checks as the subjective branch, reading from
					// the objective limit row.
					ExamLimitsObjective limitObjObj = limitObjRepo.findFirstById(examTempObj.getObjectiveExamLimitId());
					
					logger.info("limitObjObj QQQ : " + limitObjObj);

					if (limitObjObj == null) {
						logger.info("ExamLimitsTemplates Data Is Not Available");
						return responseObj;
					}

					if (limitObjObj.getMaxMockTest()!= null && limitObjObj.getMaxMockTest() > 0) {
						Integer totalCounterCourse = testSumryRepo.countTestGivenCourse(stuObj.getStudentId(),3, objBean.getTemplateId());
						logger.info("totalCounter AAA : " + totalCounterCourse);
						
						if (totalCounterCourse > limitObjObj.getMaxMockTest()) {
							responseObj.setResponseTxt("Maximum number of Topic Test limit have been Exceeded");
							logger.info(responseObj.getResponseTxt());
							return responseObj;
						}
					}

					if (limitObjObj.getMaxMockTestDay() != null && limitObjObj.getMaxMockTestDay() > 0) {
						Integer totalCounterToday = testSumryRepo.countTestGivenToday(stuObj.getStudentId(),3, objBean.getTemplateId());
						
						logger.info("totalCounterToday BBB : " + totalCounterToday);

						if (totalCounterToday > limitObjObj.getMaxMockTestDay()) {
							responseObj.setResponseTxt("Maximum number of Topic Test Per Day limit have been Exceeded.");
							logger.info(responseObj.getResponseTxt());
							return responseObj;
						}
					}

					if (limitObjObj.getMaxSingleMockTest()!=null && limitObjObj.getMaxSingleMockTest() > 0) {
						Integer singleCounter = testSumryRepo.countTestGiven(stuObj.getStudentId(),3, objBean.getTestId());
						logger.info("singleCounter CCC : " + singleCounter);

						if (singleCounter > limitObjObj.getMaxSingleMockTest()) {
							responseObj.setResponseTxt("Maximum number of Topic Test limit have been Exceeded for this Topic Test.");
							logger.info(responseObj.getResponseTxt());
							return responseObj;
						}
					}
					
				} //-----End Objective
				
			}

			// END Template Details and Limits

			// Start Cache Topictest Properties

			List<TestingPageBean> dataList = new ArrayList<TestingPageBean>();

			logger.info("Start Getting Topictest From Cache");

			// The limits above run first, so a cached test is still refused once a limit is
			// exceeded.
			CacheTopictest objCacheMocktest = objCTRepo.findByMocktestId(objBean.getTestId());

			logger.info("PgprepCacheMocktest Object: " + objCacheMocktest);

			// The cache is used only when the row id is positive and the stored text is longer
			// than 50 characters. A row with a null testDetail throws here and ends in the catch.
			if (objCacheMocktest != null && objCacheMocktest.getId() > 0 && objCacheMocktest.getTestDetail().length() > 50) {

				ObjectMapper mapper = new ObjectMapper();

				// The cached text must be a JSON array of TestingPageBean. Malformed JSON throws
				// and leaves the default error response.
				dataList = mapper.readValue(objCacheMocktest.getTestDetail(), new TypeReference<List<TestingPageBean>>() {
				});

				if (dataList != null && dataList.size() > 0) {

					responseObj.setObj(dataList);

					responseObj.setMessage("Total Found: " + dataList.size());

				} else {
					responseObj.setMessage("Records Not Found");
				}

				logger.info("Topictest Created From Cache");

				responseObj.setResponseTxt("success");

				return responseObj;

			} else {

				logger.info("Topictest cache was not created");

			}

			// Only one SectionSetBeans is ever built, so every question number lands in the same
			// section.
			List<QuestionNumbersBean> questionNumbersList = new ArrayList<QuestionNumbersBean>();
			List<SectionSetBeans> sectionSetList = new ArrayList<SectionSetBeans>();
			SectionSetBeans sectionSetBeanObj = new SectionSetBeans();
			List<QuestionSetBean> questionSetList = new ArrayList<QuestionSetBean>();

			TestingPageBean testingPageBeanObj = new TestingPageBean();

			// The EntityManager and its transaction exist only on this cache-miss path. Earlier
			// returns leave entityManager null for the finally block.
			entityManager = entityManagerFactory.createEntityManager();

			// Begin transaction
			entityManager.getTransaction().begin();

			// The index is zero-based and runs across both question branches, so each
			// QuestionNumbersBean's index matches its QuestionSetBean's position in
			// questionSetList.
			int questionIndex = 0;

			testingPageBeanObj.setTestId(topicInstObj.getInstanceId());
			testingPageBeanObj.setTestName(topicInstObj.getTopictestTitle());
			// The test type, lock mode and starting question index are fixed values for every
			// topic test built here.
			testingPageBeanObj.setTestType(2);
			testingPageBeanObj.setSectionLock("No_Lock");
			testingPageBeanObj.setLastQuestionIndex(0);
			testingPageBeanObj.setTotalTime(ttMngObj.getTotalTime());
			// total time is in minutes, remaining time in seconds
			testingPageBeanObj.setRemainingTime(ttMngObj.getTotalTime() * 60);

			// The order of these rows sets the question order and numbering in the built test.
			List<TopictestInstanceQuestions> resultListMIQ = ttiqRepo.findByTopictestInstanceId(topicInstObj.getInstanceId());
			
			// Only a null list stops the build. An empty list still produces a "success" test with
			// no questions.
			if (resultListMIQ == null) {
				logger.info("TopictestInstanceQuestions Is Not Available");
				return responseObj;
			}
			
			
			logger.info("TopictestInstanceQuestions resultListMQA Size: " + resultListMIQ.size());

			Iterator<?> iteratorMIQ = resultListMIQ.iterator();
		
			ObjectMapper objectMapper = new ObjectMapper();

			while (iteratorMIQ.hasNext()) {
				
				TopictestInstanceQuestions myObjMIQ = (TopictestInstanceQuestions) iteratorMIQ.next();
				
				logger.info("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
				logger.info("Question Id: " + myObjMIQ.getQuestionId());

				// Each instance row looks up at most one bank question by id. A missing id adds
				// nothing and uses no index.
				TypedQuery<QuestionBank> queryASTM = entityManager.createQuery(
						"from " + QuestionBank.class.getName() + " where id=:id", QuestionBank.class);

				queryASTM.setParameter("id", myObjMIQ.getQuestionId()); // Set the parameter value

				queryASTM.setFirstResult(0);
				queryASTM.setMaxResults(1);

				List<?> resultListASTM = queryASTM.getResultList();

				Iterator<?> iteratorASTM = resultListASTM.iterator();

				while (iteratorASTM.hasNext()) {

					QuestionBank myObjASTM = (QuestionBank) iteratorASTM.next();

					logger.info("QuestionBank Id: " + myObjASTM.getId());

					// Both common-data labels read one grouped question linked to the bank
					// question instead of the bank question's own body.
					if ("Common Data".equals(myObjASTM.getQuestionType())
							|| "Common Data (5)".equals(myObjASTM.getQuestionType())) {

						// From the parent's JSON only commonDataDescription is used, and it is
						// copied onto the grouped item.
						BeanQuestionSet quesCDObj = objectMapper.readValue(myObjASTM.getQuestionJson(), BeanQuestionSet.class);

						// setMaxResults(1) means only the first grouped row for this question is
						// used, so each common-data question adds at most one item.
						TypedQuery<QuestionGrouped> queryGBGI = entityManager.createQuery(
								"from " + QuestionGrouped.class.getName() + " where questionId=:questionId ", QuestionGrouped.class);

						queryGBGI.setParameter("questionId", myObjASTM.getId());
						queryGBGI.setFirstResult(0);
						queryGBGI.setMaxResults(1);

						List<?> resultListGBGI = queryGBGI.getResultList();

						Iterator<?> iteratorGBGI = resultListGBGI.iterator();

						while (iteratorGBGI.hasNext()) {
							QuestionGrouped myObjGBGI = (QuestionGrouped) iteratorGBGI.next();

							QuestionSetBean questionSetBeanObj = new QuestionSetBean();

							logger.info("Common Data Id: " + myObjGBGI.getId() * 10000);
							logger.info("Common Data Question Type: " + myObjGBGI.getQuestionType());

							logger.info(" PASSING TO PARSER ");

							logger.info("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");

							// The grouped row id is multiplied by 10000 while itemId keeps the raw
							// id. For example, grouped id 7 gives questionId 70000 and itemId 7,
							// and the same 70000 goes into the question number below.
							questionSetBeanObj.setQuestionId(myObjGBGI.getId() * 10000);
							questionSetBeanObj.setItemId(myObjGBGI.getId());
							questionSetBeanObj.setQuestionDisplayId(String.valueOf(myObjGBGI.getDisplayId()));

							if (myObjGBGI.getQuestionType() != null) {
								// Spaces become hyphens, so "Common Data (5)" becomes
								// "Common-Data-(5)", while the label below keeps the original
								// text.
								questionSetBeanObj.setQuestionType(myObjGBGI.getQuestionType().replace(" ", "-"));
							}

							questionSetBeanObj.setQuestionTypeLabel(myObjGBGI.getQuestionType());
							questionSetBeanObj.setCommonDataDescription(quesCDObj.getCommonDataDescription());

							// Body, columns and response choices come from the grouped row's own
							// JSON, not the parent's.
							BeanQuestionSet qusGroupObj = objectMapper.readValue(myObjGBGI.getQuestionJson(), BeanQuestionSet.class);

							questionSetBeanObj.setQuestionBody(qusGroupObj.getQuestionBody());
							questionSetBeanObj.setColumns(qusGroupObj.getColumns());
							questionSetBeanObj.setResponseChoice(qusGroupObj.getResponseChoice());
							// The topic comes from the instance row. The marks come from the
							// management row, so every question in the test is scored alike.
							questionSetBeanObj.setTopicId(String.valueOf(myObjMIQ.getTopicId()));
							questionSetBeanObj.setTimeSpent(0);
							// Every question starts unvisited, with no time spent.
							questionSetBeanObj.setCssName("qbg-not-visited");
							questionSetBeanObj.setBackgroundImg("url('./not-visited.png')");
							questionSetBeanObj.setCorrectAnswerMarks(ttMngObj.getMarksCorrectAns());
							questionSetBeanObj.setIncorrectAnswerMarks(ttMngObj.getMarksIncorrectAns());
							questionSetBeanObj.setNotAnswerMarks(ttMngObj.getMarksNotAns());

							QuestionNumbersBean questionNumbersBeanObj = new QuestionNumbersBean();

							questionNumbersBeanObj.setQuestionIndex(questionIndex);

							questionNumbersBeanObj.setQuestionId(myObjGBGI.getId().intValue() * 10000);
							questionNumbersList.add(questionNumbersBeanObj);

							questionSetList.add(questionSetBeanObj);

							logger.info("questionIndex: " + questionIndex);

							questionIndex++;

						} // End GBG Inner Loop

					} else { // ---------------Goto Question Parser

						QuestionSetBean questionSetBeanObj = new QuestionSetBean();

						logger.info("Question Id: " + myObjASTM.getId());
						logger.info("Question Type: " + myObjASTM.getQuestionType());

						logger.info(" PASSING TO PARSER ");

						logger.info("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");

						// A plain question keeps its bank id unscaled and has no itemId or
						// common-data text.
						questionSetBeanObj.setQuestionId(myObjASTM.getId());
						questionSetBeanObj.setItemId(null);
						questionSetBeanObj.setQuestionDisplayId(String.valueOf(myObjASTM.getDisplayId()));

						if (myObjASTM.getQuestionType() != null) {
							questionSetBeanObj.setQuestionType(myObjASTM.getQuestionType().replace(" ", "-"));
						}

						questionSetBeanObj.setQuestionTypeLabel(myObjASTM.getQuestionType());
						questionSetBeanObj.setCommonDataDescription(null);

						BeanQuestionSet qusGroupObj = objectMapper.readValue(myObjASTM.getQuestionJson(), BeanQuestionSet.class);

						questionSetBeanObj.setQuestionBody(qusGroupObj.getQuestionBody());
						questionSetBeanObj.setColumns(qusGroupObj.getColumns());
						questionSetBeanObj.setResponseChoice(qusGroupObj.getResponseChoice());
						questionSetBeanObj.setTopicId(String.valueOf(myObjMIQ.getTopicId()));
						questionSetBeanObj.setTimeSpent(0);
						questionSetBeanObj.setCssName("qbg-not-visited");
						questionSetBeanObj.setBackgroundImg("url('./not-visited.png')");
						questionSetBeanObj.setCorrectAnswerMarks(ttMngObj.getMarksCorrectAns());
						questionSetBeanObj.setIncorrectAnswerMarks(ttMngObj.getMarksIncorrectAns());
						questionSetBeanObj.setNotAnswerMarks(ttMngObj.getMarksNotAns());

						QuestionNumbersBean questionNumbersBeanObj = new QuestionNumbersBean();

						questionNumbersBeanObj.setQuestionIndex(questionIndex);
						questionNumbersBeanObj.setQuestionId(myObjASTM.getId());
						questionNumbersList.add(questionNumbersBeanObj);

						questionSetList.add(questionSetBeanObj);

						logger.info("questionIndex: " + questionIndex);

						questionIndex++;

					} // ---------end question parser

				} // QuestionBank

			} // end LOOP

			// Assembly follows the loop: the one section gets every question number, and the page
			// bean gets the section and the full question list.
			sectionSetBeanObj.setQuestionNumbers(questionNumbersList);

			sectionSetList.add(sectionSetBeanObj);

			testingPageBeanObj.setSectionSet(sectionSetList);

			testingPageBeanObj.setQuestionSet(questionSetList);

			dataList.add(testingPageBeanObj);

			// The transaction wraps only the reads above. The built test is returned without being
			// written through any repository in this method.
			entityManager.getTransaction().commit();
			entityManager.close();

			logger.info("**************************************************************************");

			if (questionSetList != null) {
				logger.info("questionSetList Count: " + questionSetList.size());
			}

			logger.info("TOPIC TEST API CREATED");

			logger.info("**************************************************************************");

			// dataList holds exactly one bean at this point, so the message reads "Total Found:
			// 1".
			if (dataList != null && dataList.size() > 0) {

				responseObj.setObj(dataList);

				responseObj.setMessage("Total Found: " + dataList.size());

			} else {
				responseObj.setMessage("Records Not Found");
			}

			responseObj.setResponseTxt("success");

			return responseObj;

		} catch (Exception e) {

			// Any failure (JSON parsing, a cast, a null) is printed, and the response keeps
			// whatever text it last had.
			e.printStackTrace();
		} finally {
			// Runs on every return path, including the early ones where entityManager is still
			// null.
			General.release(entityManager);
		}

		return responseObj;
	}// END MAIN Method

}
