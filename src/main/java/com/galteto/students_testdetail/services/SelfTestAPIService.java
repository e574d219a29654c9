/*
 * Builds a one-off self-assessment test for a student and returns it wrapped in a ResponsePojo.
 * The steps run in order: look up the exam template, load its objective or subjective limits,
 * enforce the daily test quota, and clamp the requested time and question count. It then turns the
 * topic search into a list of topic ids through TreeviewTopicsService and runs an HQL query on
 * QuestionBank in random order. Each picked row becomes a QuestionSetBean plus a
 * QuestionNumbersBean inside a single TestingPageBean with one section. Every early exit returns
 * the same response object, carrying a text that tells which step stopped the build.
 */
package com.galteto.students_testdetail.services;

import com.galteto.hibernate.entity.ExamLimitsObjective;
import com.galteto.hibernate.entity.ExamLimitsSubjective;
import com.galteto.hibernate.entity.ExamTemplates;
import com.galteto.hibernate.entity.QuestionBank;
import com.galteto.hibernate.entity.QuestionGrouped;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.entity.TopicsTemplatesTreeview;
import com.galteto.hibernate.repository.ExamLimitsObjectiveRepository;
import com.galteto.hibernate.repository.ExamLimitsSubjectiveRepository;
import com.galteto.hibernate.repository.ExamTemplatesRepository;
import com.galteto.hibernate.repository.StudentsTestSummaryRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_testdetail.beans.BeanQuestionSet;
import com.galteto.students_testdetail.beans.QuestionNumbersBean;
import com.galteto.students_testdetail.beans.QuestionSetBean;
import com.galteto.students_testdetail.beans.RequestBeanTestDetail;
import com.galteto.students_testdetail.beans.SectionSetBeans;
import com.galteto.students_testdetail.beans.TestingPageBean;
import com.galteto.topics.beans.RequestBeanTopics;
import com.galteto.topics.services.TreeviewTopicsService;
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

/**
 * Spring singleton with no per-request fields, so each call of doExecute keeps all its working
 * state in locals.
 */
@Service
public class SelfTestAPIService {

	private static final Logger logger = Logger.getLogger(SelfTestAPIService.class);

	/**
	 * Used only to open one EntityManager per call, which runs the HQL queries that the
	 * repositories do not cover.
	 */
	@Autowired
	private EntityManagerFactory entityManagerFactory;

	@Autowired
	private ExamTemplatesRepository examTempRepo;

	@Autowired
	private ExamLimitsObjectiveRepository limitObjRepo;

	@Autowired
	private ExamLimitsSubjectiveRepository limitSubRepo;

	/**
	 * Counts tests already taken today, so the per-day self-test limit can be enforced.
	 */
	@Autowired
	private StudentsTestSummaryRepository testSummaryRepo;

	/**
	 * Expands one topic id into the list of topic ids that the question query filters on.
	 */
	@Autowired
	private TreeviewTopicsService topicUtilObj;

	/**
	 * Returns the ResponsePojo in every case. Its response text starts as "Internal Server Error"
	 * and becomes "success" only when the end of the try block is reached. Any exception, such as
	 * a bad cast of objBean.getObj() or unreadable question JSON, leaves that default text and
	 * whatever object or message was already set.
	 */
	public Object doExecute(RequestBeanTestDetail objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;
		try {
			responseObj.setResponseTxt("Internal Server Error");
			logger.info("TemplateId: " + objBean.getTemplateId());
			if (objBean.getTemplateId() == null) {
				return responseObj;
			}

			ExamTemplates examTempObj = examTempRepo.findFirstByTemplateId(objBean.getTemplateId());
			if (examTempObj == null) {
				logger.info("ExamTemplates Data Not Available");
				return responseObj;
			}
			logger.info("ExamTemplates TemplateId: " + examTempObj.getTemplateId());
			logger.info("Treeview TemplateId: " + examTempObj.getTreeviewTemplateId());

			// Precondition: the request bean must carry the student entity; a different type makes
			// this cast throw, which the catch block below absorbs.
			StudentsDetails stuObj = (StudentsDetails) (objBean.getObj());

			logger.info("*****************************************************************************");
			logger.info("SELF TEST QUESTION START");
			logger.info("*****************************************************************************");
			logger.info("Question Type: " + objBean.getQuestionType());
			logger.info("TemplateId: " + objBean.getTemplateId());
			logger.info("SearchFlag: " + objBean.getSearchFlag());
			logger.info("SearchQuery: " + objBean.getSearchQuery());
			logger.info("TopicId: " + objBean.getTopicId());
			logger.info("subscriptionType: " + objBean.getSubscriptionType());
			logger.info("AAA *****************************************");

			List<TestingPageBean> dataList = new ArrayList<>();

			// The 30 is a starting value only; both branches below overwrite all three limits from
			// the limits row.
			Integer maxQuestions = 30, maxSelfTestDay = 0, maxTimeLimit = 0;

			// Any exam type other than the exact string "subjective", including null, is treated
			// as objective. The question filter built further down applies the same rule.
			if (objBean.getExamType() != null && objBean.getExamType().equals("subjective")) {

				ExamLimitsSubjective limitSubObj = limitSubRepo.findFirstById(examTempObj.getSubjectiveExamLimitId());
				if (limitSubObj == null) {
					logger.info("ExamLimitsTemplates Data Not Available");
					return responseObj;
				}
				maxSelfTestDay = limitSubObj.getMaxSelfTestDay();
				maxQuestions = limitSubObj.getMaxQuestions();
				maxTimeLimit = limitSubObj.getMaxTime();
			} else {

				ExamLimitsObjective limitObjObj = limitObjRepo.findFirstById(examTempObj.getObjectiveExamLimitId());
				if (limitObjObj == null) {
					logger.info("ExamLimitsTemplates Data Not Available");
					return responseObj;
				}
				maxSelfTestDay = limitObjObj.getMaxSelfTestDay();
				maxQuestions = limitObjObj.getMaxQuestions();
				maxTimeLimit = limitObjObj.getMaxTime();
			}

			// A max of zero turns the daily check off. With a max of 3, a student who has taken 3
			// tests today is refused, while one who has taken 2 may go on.
			if (maxSelfTestDay > 0) {
				Integer totalTestGivenToday = testSummaryRepo.countTestGivenToday(stuObj.getStudentId(), 1,
						objBean.getTemplateId());
				logger.info("totalTestGivenToday: " + totalTestGivenToday);
				if (totalTestGivenToday > 0 && maxSelfTestDay <= totalTestGivenToday) {
					responseObj.setResponseTxt("Maximum number of Self Assessment Per Day limit have been Exceeded");
					return responseObj;
				}
			}

			// Clamps the requested time. For example, with a limit of 60, a request of 1 becomes
			// 2, 90 becomes 60, 45 stays 45, and null becomes 60. A limit of 0 leaves any request
			// of 2 or more as it is.
			if (objBean.getTotalTime() != null && objBean.getTotalTime() < 2) {
				objBean.setTotalTime(2);
			} else if (objBean.getTotalTime() != null && maxTimeLimit > 0
					&& objBean.getTotalTime() > maxTimeLimit) {
				objBean.setTotalTime(maxTimeLimit);
			} else if (objBean.getTotalTime() == null) {
				objBean.setTotalTime(maxTimeLimit);
			}

			logger.info("Self Test Total Time: " + objBean.getTotalTime());

			List<QuestionNumbersBean> questionNumbersList = new ArrayList<>();
			List<SectionSetBeans> sectionSetList = new ArrayList<>();
			SectionSetBeans sectionSetBeanObj = new SectionSetBeans();

			List<QuestionSetBean> questionSetList = new ArrayList<>();

			// Both a search query and a search flag are required. At this point dataList has
			// nothing added yet, so this exit reports "Records Not Found" and keeps the default
			// response text.
			if (objBean.getSearchQuery() == null || objBean.getSearchFlag() == null) {
				if (dataList != null && dataList.size() > 0) {
					responseObj.setObj(dataList);
					responseObj.setMessage("Total Found: " + dataList.size());
					return responseObj;
				} else {
					responseObj.setMessage("Records Not Found");
					return responseObj;
				}
			}

			// A missing count, or one above the limit, is replaced by the limit. With a limit of
			// 30, a request of 50 becomes 30.
			if (objBean.getTotalQuestion() == null
					|| (objBean.getTotalQuestion() != null && objBean.getTotalQuestion() > maxQuestions)) {
				objBean.setTotalQuestion(maxQuestions);
			}
			// The manager is opened only after every check that needs no HQL query has passed, so
			// those early exits have nothing to close.
			entityManager = entityManagerFactory.createEntityManager();

			entityManager.getTransaction().begin();

			General gen = new General();
			TestingPageBean testingPageBeanObj = new TestingPageBean();
			int questionIndex = 0;
			// Counts down as questions are added; both the loop and each branch stop once it
			// reaches zero.
			Integer countTotalQuestion = objBean.getTotalQuestion();
			testingPageBeanObj.setTestId(gen.getRandomNumber(999, 999999) + gen.getRandomNumber(999, 999999));
			testingPageBeanObj.setTestName(objBean.getSearchQuery());
			testingPageBeanObj.setTestType(1);
			testingPageBeanObj.setSectionLock("No_Lock");
			testingPageBeanObj.setLastQuestionIndex(0);
			testingPageBeanObj.setTotalTime(objBean.getTotalTime());
			// The remaining time is the total time times 60, so a total of 30 starts at 1800.
			testingPageBeanObj.setRemainingTime(objBean.getTotalTime() * 60);

			sectionSetBeanObj = new SectionSetBeans();

			String whereQry = "";

			// Given a topic id, the whole topic set under it for the template's treeview comes
			// from TreeviewTopicsService. An empty set adds no filter.
			if (objBean.getSearchFlag() != null && "Topic".equals(objBean.getSearchFlag())
					&& objBean.getTopicId() != null && objBean.getTopicId() > 0) {
				logger.info("*************************************************************");
				logger.info("TreeviewTemplateId: " + examTempObj.getTreeviewTemplateId());
				logger.info("Topic Id: " + objBean.getTopicId());
				logger.info("*************************************************************");

				RequestBeanTopics rmObj = new RequestBeanTopics();
				rmObj.setTopicId(objBean.getTopicId());
				rmObj.setTemplateId(examTempObj.getTreeviewTemplateId());
				List<Integer> templateTopics = topicUtilObj.doExecute(rmObj);
				if (templateTopics.size() > 0) {
					logger.info("Template Topics: " + templateTopics.toString());
					// The list's toString gives "[4, 7, 9]", and the substring strips the
					// brackets, giving "4, 7, 9" for the IN clause.
					whereQry += " AND q.topicId IN (" + templateTopics.toString().substring(1,
							templateTopics.toString().length() - 1) + ") ";
				}
			} else if (objBean.getSearchFlag() != null && "Topic".equals(objBean.getSearchFlag())
					&& objBean.getSearchQuery() != null && objBean.getSearchQuery().length() > 0) {

				logger.info("*************************************************************");
				logger.info("TreeviewTemplateId: " + examTempObj.getTreeviewTemplateId());
				logger.info("SearchQuery Topic: " + objBean.getSearchQuery());
				logger.info("*************************************************************");
				TypedQuery<TopicsTemplatesTreeview> queryA = entityManager.createQuery(
						"from " + TopicsTemplatesTreeview.class.getName()
								+ " WHERE templateId=:templateId AND topicName=:topicName ",
						TopicsTemplatesTreeview.class);
				queryA.setParameter("templateId", examTempObj.getTreeviewTemplateId());
				queryA.setParameter("topicName", objBean.getSearchQuery());
				queryA.setFirstResult(0);
				queryA.setMaxResults(1);
				List<TopicsTemplatesTreeview> resultListA = queryA.getResultList();
				Iterator<TopicsTemplatesTreeview> iteratorA = resultListA.iterator();

				if (iteratorA.hasNext()) {
					TopicsTemplatesTreeview myObj = iteratorA.next();
					logger.info("Topic ID: " + myObj.getTopicId());

					RequestBeanTopics rmObj = new RequestBeanTopics();
					rmObj.setTopicId(myObj.getTopicId());
					rmObj.setTemplateId(examTempObj.getTreeviewTemplateId());
					List<Integer> templateTopics = topicUtilObj.doExecute(rmObj);
					if (templateTopics.size() > 0) {
						logger.info("Template Topics: " + templateTopics.toString());
						whereQry += " AND q.topicId IN (" + templateTopics.toString().substring(1,
								templateTopics.toString().length() - 1) + ") ";
					}
				}
			} else if (objBean.getSearchFlag() != null && "Keyword".equals(objBean.getSearchFlag())
					&& objBean.getSearchQuery() != null) {
				int queryLen = objBean.getSearchQuery().length();

			}

			logger.info("AAA Self Test Topic: " + objBean.getSearchQuery());

			// No topic filter could be built, so no questions are selected
			if (whereQry.length() < 10) {
				// The topic filter could not be built, so the transaction is rolled back and the
				// manager closed here, since this return skips the commit further down.
				entityManager.getTransaction().rollback();
				entityManager.close();
				if (dataList != null && dataList.size() > 0) {
					responseObj.setObj(dataList);
					responseObj.setMessage("Total Found: " + dataList.size());
					return responseObj;
				} else {
					responseObj.setMessage("Records Not Found");
					return responseObj;
				}
			}

			logger.info("Question Type: " + objBean.getQuestionType());

			String questionTypeSql = "";
			// Any question type string that contains "Any" turns off type filtering. Otherwise
			// "MCQ,True False" produces " AND (q.questionType=:qtype1 OR q.questionType=:qtype2)".
			if (objBean.getQuestionType() != null && objBean.getQuestionType().indexOf("Any") == -1) {
				String[] questionTypeArr = objBean.getQuestionType().split(",");

				questionTypeSql = " AND (";
				for (int q = 1; q <= questionTypeArr.length; q++) {
					questionTypeSql += "q.questionType=:qtype" + q + " OR ";
				}
				// Cuts off the trailing " OR " and closes the bracket. split always returns at
				// least one element, so there is always a trailing OR to remove.
				if (questionTypeSql.length() > 6) {
					questionTypeSql = questionTypeSql.substring(0, (questionTypeSql.length() - 4)) + ")";
				}
			}

			logger.info("Exam Type: " + objBean.getExamType());

			String examTypeSql = "";
			if (objBean.getExamType() != null && objBean.getExamType().equals("subjective")) {
				examTypeSql = " AND LOWER(q.examType)='subjective' ";
			} else {
				examTypeSql = " AND LOWER(q.examType)='objective' ";
			}

			logger.info("Questio Bank AAA *******************************");
			// WHERE 1=1 lets every filter fragment start with AND. The order is randomized, so
			// each request draws a different set.
			String questionBankSQL = "from " + QuestionBank.class.getName() + " q WHERE 1=1 " + whereQry
					+ questionTypeSql + examTypeSql + " ORDER BY RAND() ";
			logger.info("questionBankSQL: " + questionBankSQL);
			TypedQuery<QuestionBank> queryA = entityManager.createQuery(questionBankSQL, QuestionBank.class);

			// Binds qtype1..qtypeN from the same split as above. The two loops must stay in step,
			// or a named parameter is left unbound.
			if (objBean.getQuestionType() != null && objBean.getQuestionType().indexOf("Any") == -1) {
				String[] questionTypeArr = objBean.getQuestionType().split(",");
				for (int q = 1; q <= questionTypeArr.length; q++) {
					queryA.setParameter("qtype" + q, questionTypeArr[q - 1]);
				}
			}

			// The row cap applies only when the type string is non-null and does not mention
			// "Common". Otherwise all matching rows are fetched and the loop stops itself. This
			// matters because common-data rows with no grouped item add nothing, so a capped fetch
			// could come up short.
			if (objBean.getQuestionType() != null && objBean.getQuestionType().indexOf("Common") == -1) {
				queryA.setFirstResult(0);
				queryA.setMaxResults(countTotalQuestion);
			}
			List<QuestionBank> resultListA = queryA.getResultList();
			Iterator<QuestionBank> iteratorA = resultListA.iterator();

			QuestionBank myObjAA;
			ObjectMapper objectMapper = new ObjectMapper();
			
            logger.info("Questio Bank BBB *******************************");
			while (countTotalQuestion > 0 && iteratorA.hasNext()) {
				myObjAA = iteratorA.next();

				// A common-data row contributes its description and at most one grouped item: the
				// first QuestionGrouped row linked to it. When no grouped row exists, the bank row
				// is skipped and the count is not reduced.
				if (countTotalQuestion > 0 && ("Common Data".equals(myObjAA.getQuestionType())
						|| "Common Data (5)".equals(myObjAA.getQuestionType()))) {
					BeanQuestionSet quesCDObj = objectMapper.readValue(myObjAA.getQuestionJson(),
							BeanQuestionSet.class);

					TypedQuery<QuestionGrouped> queryGBGI = entityManager.createQuery(
							"from " + QuestionGrouped.class.getName() + " where questionId=:questionId ",
							QuestionGrouped.class);
					queryGBGI.setParameter("questionId", myObjAA.getId());
					queryGBGI.setFirstResult(0);
					queryGBGI.setMaxResults(1);
					List<QuestionGrouped> resultListGBGI = queryGBGI.getResultList();
					Iterator<QuestionGrouped> iteratorGBGI = resultListGBGI.iterator();

					QuestionGrouped myObjGBGI;
					if (iteratorGBGI.hasNext()) {
						myObjGBGI = iteratorGBGI.next();

						// Grouped questions get a scaled id so they do not clash with question bank ids
						QuestionSetBean questionSetBeanObj = new QuestionSetBean();
						// For example, grouped id 12 becomes question id 120000. The raw id 12
						// stays in itemId, and the question numbers list uses the same scaled id.
						questionSetBeanObj.setQuestionId(myObjGBGI.getId() * 10000);
						questionSetBeanObj.setItemId(myObjGBGI.getId());
						questionSetBeanObj.setQuestionDisplayId(myObjGBGI.getDisplayId() + "");
						if (myObjGBGI.getQuestionType() != null) {
							// Spaces become hyphens for the type key, so "Common Data (5)" becomes
							// "Common-Data-(5)"; the label keeps the original text.
							questionSetBeanObj.setQuestionType(myObjGBGI.getQuestionType().replace(" ", "-"));
						}
						questionSetBeanObj.setQuestionTypeLabel(myObjGBGI.getQuestionType());
						questionSetBeanObj.setCommonDataDescription(quesCDObj.getCommonDataDescription());
						BeanQuestionSet qusGroupObj = objectMapper.readValue(myObjGBGI.getQuestionJson(),
								BeanQuestionSet.class);
						questionSetBeanObj.setQuestionBody(qusGroupObj.getQuestionBody());
						questionSetBeanObj.setColumns(qusGroupObj.getColumns());
						questionSetBeanObj.setResponseChoice(qusGroupObj.getResponseChoice());
						questionSetBeanObj.setTopicId(myObjAA.getTopicId() + "");
						questionSetBeanObj.setTimeSpent(0);
						questionSetBeanObj.setCssName("qbg-not-visited");
						questionSetBeanObj.setBackgroundImg("url('./not-visited.png')");
						questionSetBeanObj.setCorrectAnswerMarks(objBean.getMarksCorrectAnswer());
						questionSetBeanObj.setIncorrectAnswerMarks(objBean.getMarksIncorrectAnswer());
						questionSetBeanObj.setNotAnswerMarks(objBean.getMarksNotAttempted());

						// questionIndex is the zero-based position shared by both lists, so entry
						// n of the numbers list points at entry n of the question set.
						QuestionNumbersBean questionNumbersBeanObj = new QuestionNumbersBean();
						questionNumbersBeanObj.setQuestionIndex(questionIndex);
						questionNumbersBeanObj.setQuestionId(myObjGBGI.getId() * 10000);

						questionNumbersList.add(questionNumbersBeanObj);
						questionSetList.add(questionSetBeanObj);
						questionIndex++;
						countTotalQuestion--;

					}
				} else if (countTotalQuestion > 0) {
					QuestionSetBean questionSetBeanObj = new QuestionSetBean();
					questionSetBeanObj.setQuestionId(myObjAA.getId());
					questionSetBeanObj.setItemId(null);
					questionSetBeanObj.setQuestionDisplayId(myObjAA.getDisplayId());
					if (myObjAA.getQuestionType() != null) {
						questionSetBeanObj.setQuestionType(myObjAA.getQuestionType().replace(" ", "-"));
					}
					questionSetBeanObj.setQuestionTypeLabel(myObjAA.getQuestionType());
					questionSetBeanObj.setCommonDataDescription(null);
					BeanQuestionSet qusGroupObj = objectMapper.readValue(myObjAA.getQuestionJson(),
							BeanQuestionSet.class);
					questionSetBeanObj.setQuestionBody(qusGroupObj.getQuestionBody());
					questionSetBeanObj.setColumns(qusGroupObj.getColumns());
					questionSetBeanObj.setResponseChoice(qusGroupObj.getResponseChoice());
					questionSetBeanObj.setTopicId(myObjAA.getTopicId() + "");
					questionSetBeanObj.setTimeSpent(0);
					questionSetBeanObj.setCssName("qbg-not-visited");
					questionSetBeanObj.setBackgroundImg("url('./not-visited.png')");
					questionSetBeanObj.setCorrectAnswerMarks(objBean.getMarksCorrectAnswer());
					questionSetBeanObj.setIncorrectAnswerMarks(objBean.getMarksIncorrectAnswer());
					questionSetBeanObj.setNotAnswerMarks(objBean.getMarksNotAttempted());

					QuestionNumbersBean questionNumbersBeanObj = new QuestionNumbersBean();
					questionNumbersBeanObj.setQuestionIndex(questionIndex);
					questionNumbersBeanObj.setQuestionId(myObjAA.getId());

					questionNumbersList.add(questionNumbersBeanObj);
					questionSetList.add(questionSetBeanObj);
					questionIndex++;
					countTotalQuestion--;

				}
			}

			// All picked questions go into a single section, and the test is stored as the only
			// element of dataList.
			sectionSetBeanObj.setQuestionNumbers(questionNumbersList);
			sectionSetList.add(sectionSetBeanObj);
			testingPageBeanObj.setSectionSet(sectionSetList);
			testingPageBeanObj.setQuestionSet(questionSetList);
			dataList.add(testingPageBeanObj);

			// The transaction only ever reads, so committing here just ends it before the manager
			// is closed.
			entityManager.getTransaction().commit();
			entityManager.close();

			logger.info("**************************************************************************");
			if (sectionSetList != null) {
				logger.info("sectionSetList Count: " + sectionSetList.size());
			}

			// When the filters matched no usable question, the test that was built is dropped, and
			// the response holds only this text, with no object or message.
			if (questionSetList.size() == 0) {
				logger.info("questionSetList Count: " + questionSetList.size());
				responseObj.setResponseTxt("No question available with your search criteria.");
				return responseObj;
			}

			logger.info("TEST API CREATED");
			logger.info("*****************************************************************************");
			logger.info("SELF TEST QUESTION END");
			logger.info("*****************************************************************************");
			// dataList holds exactly one test here, so the message always reads "Total Found: 1".
			if (dataList != null && dataList.size() > 0) {
				responseObj.setObj(dataList);
				responseObj.setMessage("Total Found: " + dataList.size());
			} else {
				responseObj.setMessage("Records Not Found");
			}
			responseObj.setResponseTxt("success");
		} catch (Exception e) {
			e.getStackTrace();
		} finally {
			// Runs on every path that reaches the try, including the early returns, and also
			// receives a null manager when the method exits before one was created.
			General.release(entityManager);
		}
		return responseObj;
	}

}
