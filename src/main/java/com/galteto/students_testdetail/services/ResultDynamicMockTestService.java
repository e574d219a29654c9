/*
 * Builds the result view of a finished mock test session as a single TestingPageBean, returned in
 * a list that stays empty when the session, its summary row or its mock test cannot be found. A
 * cached JSON copy of the result is used when one is stored. Otherwise the summary row, the mock
 * test, its pattern and each of the session's detail rows are read, and every question becomes a
 * QuestionSetBean carrying its body, choices, the student's response and marks. When the pattern
 * enables sections, getSectionArr expands them into one '#'-joined entry per question position,
 * and doExecute matches questions to those entries by position to fill section data and to group
 * question numbers into SectionSetBeans. Without sections, marks come from the pattern and all
 * question numbers fall into one unnamed section.
 */
package com.galteto.students_testdetail.services;

import com.galteto.hibernate.entity.MocktestManagement;
import com.galteto.hibernate.entity.QuestionBank;
import com.galteto.hibernate.entity.QuestionGrouped;
import com.galteto.hibernate.entity.StudentsTestDetails;
import com.galteto.hibernate.entity.StudentsTestSummary;
import com.galteto.hibernate.entity.TestPatterns;
import com.galteto.hibernate.entity.TestPatternsSections;
import com.galteto.hibernate.repository.MocktestManagementRepository;
import com.galteto.hibernate.repository.StudentsTestDetailsRepository;
import com.galteto.hibernate.repository.StudentsTestSummaryRepository;
import com.galteto.hibernate.repository.TestPatternsRepository;
import com.galteto.students_testdetail.beans.BeanQuestionSet;
import com.galteto.students_testdetail.beans.QuestionNumbersBean;
import com.galteto.students_testdetail.beans.QuestionSetBean;
import com.galteto.students_testdetail.beans.RequestBeanTestDetail;
import com.galteto.students_testdetail.beans.SectionSetBeans;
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
public class ResultDynamicMockTestService {

	private static final Logger logger = Logger.getLogger(ResultDynamicMockTestService.class);

	/**
	 * Each doExecute call opens its own EntityManager from this factory for the HQL lookups, which
	 * run alongside the repository calls below.
	 */
	@Autowired
	EntityManagerFactory entityManagerFactory;

	@Autowired
	private StudentsTestDetailsRepository stdRepo;
	@Autowired
	private StudentsTestSummaryRepository myRepo;
	@Autowired
	private MocktestManagementRepository mockMngRepo;
	@Autowired
	private TestPatternsRepository ptrnRepo;

	/**
	 * Returns a list holding at most one TestingPageBean for objBean's test session. As a side
	 * effect it sets objBean's testId from the summary row, and that id then selects the mock
	 * test. Exceptions are logged and not rethrown; the list is returned as it stands, so it is
	 * empty unless the failure came after the bean was added.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List<?> doExecute(RequestBeanTestDetail objBean) {

		List<TestingPageBean> dataList = new ArrayList<TestingPageBean>();
		EntityManager entityManager = null;
		try {
			logger.info(new StringBuilder("TestSession >>> ").append(objBean.getTestSession()).toString());
			// A null session yields an empty list before any database work.
			if (objBean.getTestSession() == null) {
				return dataList;
			}
			ObjectMapper objectMapper = new ObjectMapper();
			String resultTestDetail = myRepo.getResultTestDetail(objBean.getTestSession());
			// Only a stored string longer than 100 characters is treated as a cached result and
			// deserialized; null or shorter strings fall through to rebuilding the result from the
			// tables.
			if (resultTestDetail != null && resultTestDetail.length() > 100) {
				logger.info(new StringBuilder("Result Cache >>> ").append(objBean.getTestSession()).toString());
				TestingPageBean testingPageBeanObj = objectMapper.readValue(resultTestDetail, TestingPageBean.class);
				dataList.add(testingPageBeanObj);
				return dataList;
			}
			List<QuestionNumbersBean> questionNumbersList = new ArrayList<QuestionNumbersBean>();
			QuestionNumbersBean questionNumbersBeanObj;
			List<SectionSetBeans> sectionSetList = new ArrayList<SectionSetBeans>();
			// Starts as an unnamed bean: in sectioned mode it is replaced when the first section
			// opens, and without sections it becomes the single section that receives every
			// question number after the loop.
			SectionSetBeans sectionSetBeanObj = new SectionSetBeans();
			List<QuestionSetBean> questionSetList = new ArrayList<QuestionSetBean>();
			QuestionSetBean questionSetBeanObj;
			// Summed from per-question section times; when it ends above zero it overrides the
			// total and remaining time taken from the summary.
			Integer totalAllSectionTime = 0;
			List<String> sectionList;
			// Highest section order opened so far; getSectionArr numbers sections from 1, so the
			// first sectioned question always opens a new section.
			int currentSectionOrder = 0;
			String[] sectionArr;
			String answerStatus = null;
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			TestingPageBean testingPageBeanObj;
			testingPageBeanObj = new TestingPageBean();
			// Position of the next question in the output, counting each grouped sub-question
			// separately; it indexes sectionList and is stored on each question number.
			int questionIndex = 0;
			logger.info(new StringBuilder("ResultMockTestService getTestSession: ").append(objBean.getTestSession()).toString());
			// Reads at most one summary row for the session; no row ends the call with an empty
			// list.
			TypedQuery<StudentsTestSummary> queryTS = entityManager.createQuery(
					new StringBuilder("from ")
					.append(StudentsTestSummary.class.getName())
					.append(" where testSession=:testSession").toString(),
					StudentsTestSummary.class);
			queryTS.setParameter("testSession", objBean.getTestSession());
			queryTS.setFirstResult(0);
			queryTS.setMaxResults(1);
			List<?> resultListTS = queryTS.getResultList();
			Iterator iteratorTS = resultListTS.iterator();
			StudentsTestSummary myObjTS = new StudentsTestSummary();
			if (iteratorTS.hasNext() == false) {
				return dataList;
			}
			myObjTS = (StudentsTestSummary) iteratorTS.next();
			testingPageBeanObj.setTestStatus(myObjTS.getTestStatus());
			// Writes the test id back into the caller's bean, and the mock test lookup below reads
			// it from there.
			objBean.setTestId(myObjTS.getTestId());
			testingPageBeanObj.setCorrectCount(myObjTS.getCorrectCount());
			testingPageBeanObj.setIncorrectCount(myObjTS.getIncorrectCount());
			testingPageBeanObj.setNotAnsweredCount(myObjTS.getNotAnswerCount());
			logger.info(new StringBuilder("ResultMockTestService TEST Id: ").append(objBean.getTestId()).toString());
			if (myObjTS != null) {
				testingPageBeanObj.setTestId(myObjTS.getTestId());
				// The result is tagged with test type 5 and No_Lock whatever the summary holds.
				testingPageBeanObj.setTestType(5);
				testingPageBeanObj.setTestName(myObjTS.getTestTitle());
				testingPageBeanObj.setSectionLock("No_Lock");
				logger.info(new StringBuilder("Mocktest Id: ").append(myObjTS.getTestId()).toString());
				logger.info(new StringBuilder("Mocktest Title: ").append(myObjTS.getTestTitle()).toString());
				sectionList = new ArrayList<String>();
				Boolean sectionAllow = false;
				// No mock test for the id ends the call with an empty list before any question is
				// read.
				MocktestManagement mockMngObj = mockMngRepo.findFirstById(objBean.getTestId());
				if (mockMngObj == null) {
					logger.info("MocktestManagement Is Not Available");
					return dataList;
				}
				TestPatterns ptrnObj = ptrnRepo.findFirstByPatternId(mockMngObj.getPatternId());
				// Time, attempt values and sections come only from a found pattern; remainingTime
				// is timeSpent times 60, so a timeSpent of 30 gives 1800.
				if (ptrnObj != null) {
					testingPageBeanObj.setTotalTime(myObjTS.getTotalTime());
					testingPageBeanObj.setRemainingTime(myObjTS.getTimeSpent().intValue() * 60);
					testingPageBeanObj.setNoQuestionAttempt(ptrnObj.getMaxQuestionAttempt());
					// Sections are used only when sectionAllow is above zero; sectionList then
					// holds one entry per question position, built by getSectionArr.
					if (ptrnObj.getSectionAllow() != null && ptrnObj.getSectionAllow().intValue() > 0) {
						logger.info(new StringBuilder("Section Allow: ").append(ptrnObj.getSectionAllow()).toString());
						sectionAllow = true;
						sectionList = getSectionArr(entityManager, mockMngObj.getPatternId());
					}
				}
				// The session's detail rows drive the loop; each row's assessId names the
				// QuestionBank question to render, and its topicId is copied to every question
				// built from it.
				List<StudentsTestDetails> resultListMIQ = stdRepo.findByTestSession(myObjTS.getTestSession());
				if (resultListMIQ == null) {
					logger.info("StudentsTestDetails Is Not Available");
					return dataList;
				}
				logger.info(new StringBuilder("Questions resultListMQA Size: ").append(resultListMIQ.size()).toString());
				Iterator<?> iteratorMIQ = resultListMIQ.iterator();
				while (iteratorMIQ.hasNext() == true) {
					StudentsTestDetails myObjSTD = (StudentsTestDetails) iteratorMIQ.next();
					logger.info("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
					logger.info(new StringBuilder("Question Id: ").append(myObjSTD.getAssessId()).toString());
					// Each detail row's question is loaded by id; a row with no matching question
					// adds nothing and does not advance questionIndex.
					TypedQuery<QuestionBank> queryASTM = entityManager.createQuery(
							new StringBuilder("from ")
							.append(QuestionBank.class.getName())
							.append(" where id=:id").toString(),
							QuestionBank.class);
					queryASTM.setParameter("id", myObjSTD.getAssessId());
					queryASTM.setFirstResult(0);
					queryASTM.setMaxResults(1);
					List<?> resultListASTM = queryASTM.getResultList();
					Iterator<?> iteratorASTM = resultListASTM.iterator();
					if (iteratorASTM.hasNext() == true) {
						QuestionBank myObjASTM = (QuestionBank) iteratorASTM.next();
						logger.info(new StringBuilder("QuestionBank Id: ").append(myObjASTM.getId()).toString());
						// Common Data
						if ("Common Data".equals(myObjASTM.getQuestionType())
								|| "Common Data (5)".equals(myObjASTM.getQuestionType())) {
							BeanQuestionSet quesCDObj = objectMapper.readValue(myObjASTM.getQuestionJson(),BeanQuestionSet.class);
							QuestionGrouped myObjGBGI;
							// With maxResults 1, at most one grouped question is read per common
							// data question, so the loop body runs zero or one times.
							TypedQuery<QuestionGrouped> queryGBGI = entityManager.createQuery(
									new StringBuilder("from ")
									.append(QuestionGrouped.class.getName())
									.append(" where questionId=:questionId ").toString(),
									QuestionGrouped.class);
							queryGBGI.setParameter("questionId", myObjASTM.getId());
							queryGBGI.setFirstResult(0);
							queryGBGI.setMaxResults(1);
							List<?> resultListGBGI = queryGBGI.getResultList();
							Iterator<?> iteratorGBGI = resultListGBGI.iterator();
							while (iteratorGBGI.hasNext() == true) {
								myObjGBGI = (QuestionGrouped) iteratorGBGI.next();
								questionSetBeanObj = new QuestionSetBean();
								logger.info(new StringBuilder("QuestionGrouped Id: ").append(myObjGBGI.getId().intValue() * 10000).toString());
								logger.info(new StringBuilder("Question Type: ").append(myObjGBGI.getQuestionType()).toString());
								logger.info(" PASSING TO PARSER ");
								logger.info("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
								// A grouped question's id is the grouped id times 10000, for
								// example grouped id 7 gives 70000; the question number built
								// below uses the same value so the two agree.
								questionSetBeanObj.setQuestionId(myObjGBGI.getId().intValue() * 10000);
								questionSetBeanObj.setItemId(myObjGBGI.getId());
								questionSetBeanObj.setQuestionDisplayId(String.valueOf(myObjGBGI.getDisplayId()));
								questionSetBeanObj.setQuestionType(myObjGBGI.getQuestionType());
								questionSetBeanObj.setQuestionTypeLabel(myObjGBGI.getQuestionType());
								questionSetBeanObj.setCommonDataDescription(quesCDObj.getCommonDataDescription());
								BeanQuestionSet qusGroupObj = objectMapper.readValue(myObjGBGI.getQuestionJson(),BeanQuestionSet.class);
								questionSetBeanObj.setQuestionBody(qusGroupObj.getQuestionBody());
								questionSetBeanObj.setColumns(qusGroupObj.getColumns());
								questionSetBeanObj.setResponseChoice(qusGroupObj.getResponseChoice());
								answerStatus = null;
								StudentsTestDetails myObjPGTD;
								// The student's answer to a grouped question is found by matching
								// both assessId and itemId to the grouped id within the session.
								TypedQuery<StudentsTestDetails> queryPGTD = entityManager.createQuery(
										new StringBuilder("from ")
										.append(StudentsTestDetails.class.getName())
										.append(" where testSession=:testSession and assessId=:assessId and itemId=:itemId").toString(),
										StudentsTestDetails.class);
								queryPGTD.setParameter("testSession", objBean.getTestSession());
								queryPGTD.setParameter("assessId", myObjGBGI.getId());
								queryPGTD.setParameter("itemId", myObjGBGI.getId());
								queryPGTD.setFirstResult(0);
								queryPGTD.setMaxResults(1);
								List<?> resultListPGTD = queryPGTD.getResultList();
								Iterator<?> iteratorPGTD = resultListPGTD.iterator();
								if (iteratorPGTD.hasNext() == true) {
									myObjPGTD = (StudentsTestDetails) iteratorPGTD.next();
									// A response and status are set only for a non-empty answer,
									// so unanswered questions keep a null answerStatus in their
									// question number.
									if (myObjPGTD.getAnswerGiven() != null && myObjPGTD.getAnswerGiven().length() > 0) {
										questionSetBeanObj.setStudentResponse(myObjPGTD.getAnswerGiven());
										answerStatus = myObjPGTD.getStatus();
									}
								}
								questionSetBeanObj.setTopicId(String.valueOf(myObjSTD.getTopicId()));
								// In sectioned mode the entry at questionIndex supplies section
								// name, order, time, marks and section id, so questions must
								// arrive in the same order and number as the entries getSectionArr
								// built.
								if (sectionAllow == true && sectionList != null
										&& sectionList.size() > 0) {
									sectionArr = sectionList.get(questionIndex).split("#");
									if (sectionArr[0] != null) {
										questionSetBeanObj.setSectionName(sectionArr[0]);
										questionSetBeanObj.setSectionOrder(Integer.valueOf(sectionArr[1]));
										questionSetBeanObj.setSectionTime(Integer.valueOf(sectionArr[2]));
										questionSetBeanObj.setCorrectAnswerMarks(Double.valueOf(sectionArr[3]));
										questionSetBeanObj.setIncorrectAnswerMarks(Double.valueOf(sectionArr[4]));
										questionSetBeanObj.setNotAnswerMarks(Double.valueOf(sectionArr[5]));
										questionSetBeanObj.setSectionId(Integer.valueOf(sectionArr[6]));
										// Section time is added once per question, not once per
										// section; three questions in a section with time 20 add
										// 60 to the sum.
										if (sectionArr[2] != null && Integer.valueOf(sectionArr[2])> 0) {
											totalAllSectionTime = totalAllSectionTime+ Integer.valueOf(sectionArr[2]);
										}
										logger.info(new StringBuilder("currentSectionOrder CD: ").append(currentSectionOrder).toString());
										logger.info(new StringBuilder("sectionArr[1] CD: ").append(sectionArr[1]).toString());
										// New section start
										if (currentSectionOrder < Integer.valueOf(sectionArr[1])) {
											sectionSetBeanObj = new SectionSetBeans();
											sectionSetBeanObj.setSectionName(sectionArr[0]);
											if (sectionArr[2] != null && Integer.valueOf(sectionArr[2]) > 0) {
												sectionSetBeanObj.setSectionTime(Integer.valueOf(sectionArr[2]));
											}
											questionNumbersList = new ArrayList<QuestionNumbersBean>();
											questionNumbersBeanObj = new QuestionNumbersBean();
											questionNumbersBeanObj.setQuestionIndex(questionIndex);
											questionNumbersBeanObj.setQuestionId(myObjGBGI.getId().intValue() * 10000);
											questionNumbersBeanObj.setAnswerStatus(answerStatus);
											questionNumbersList.add(questionNumbersBeanObj);
											sectionSetBeanObj.setQuestionNumbers(questionNumbersList);
										} else {
											questionNumbersBeanObj = new QuestionNumbersBean();
											questionNumbersBeanObj.setQuestionIndex(questionIndex);
											questionNumbersBeanObj.setQuestionId(myObjGBGI.getId().intValue() * 10000);
											questionNumbersBeanObj.setAnswerStatus(answerStatus);
											questionNumbersList.add(questionNumbersBeanObj);
										}
										// The new section is appended to sectionSetList after its
										// first number is in place, and currentSectionOrder moves
										// up so the following questions of that section take the
										// append branch.
										if (currentSectionOrder < Integer.valueOf(sectionArr[1])) {
											sectionSetList.add(sectionSetBeanObj);
											currentSectionOrder = Integer.valueOf(sectionArr[1]);
										}
										// New section end
									}

								} else {
									// Without sections every question uses the pattern-wide marks
									// and its number goes into one shared list.
									questionSetBeanObj.setCorrectAnswerMarks(ptrnObj.getMarksCorrectAns());
									questionSetBeanObj.setIncorrectAnswerMarks(ptrnObj.getMarksIncorrectAns());
									questionSetBeanObj.setNotAnswerMarks(ptrnObj.getMarksNotAns());
									questionNumbersBeanObj = new QuestionNumbersBean();
									questionNumbersBeanObj.setQuestionIndex(questionIndex);
									questionNumbersBeanObj.setQuestionId(myObjGBGI.getId().intValue() * 10000);
									questionNumbersBeanObj.setAnswerStatus(answerStatus);
									questionNumbersList.add(questionNumbersBeanObj);
								}
								questionSetList.add(questionSetBeanObj);
								logger.info(new StringBuilder("questionIndex: ").append(questionIndex).toString());
								questionIndex++;
							}
						} else {
							// Any other type is rendered as a single question under its own id,
							// with no item id and no common description.
							questionSetBeanObj = new QuestionSetBean();
							logger.info(new StringBuilder("Question Id: ").append(myObjASTM.getId()).toString());
							logger.info(new StringBuilder("Question Type: ").append(myObjASTM.getQuestionType()).toString());
							logger.info(" PASSING TO PARSER ");
							logger.info("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
							questionSetBeanObj.setQuestionId(myObjASTM.getId());
							questionSetBeanObj.setItemId(null);
							questionSetBeanObj.setQuestionDisplayId(String.valueOf(myObjASTM.getDisplayId()));
							questionSetBeanObj.setQuestionType(myObjASTM.getQuestionType());
							questionSetBeanObj.setQuestionTypeLabel(myObjASTM.getQuestionType());
							questionSetBeanObj.setCommonDataDescription(null);
							BeanQuestionSet qusGroupObj = objectMapper.readValue(myObjASTM.getQuestionJson(),BeanQuestionSet.class);
							questionSetBeanObj.setQuestionBody(qusGroupObj.getQuestionBody());
							questionSetBeanObj.setColumns(qusGroupObj.getColumns());
							questionSetBeanObj.setResponseChoice(qusGroupObj.getResponseChoice());
							answerStatus = null;
							StudentsTestDetails myObjPGTD;
							// The answer to a plain question is matched on session and assessId
							// only.
							TypedQuery<StudentsTestDetails> queryPGTD = entityManager.createQuery(
									new StringBuilder("from ")
									.append(StudentsTestDetails.class.getName())
									.append(" where testSession=:testSession and assessId=:assessId").toString(),
									StudentsTestDetails.class);
							queryPGTD.setParameter("testSession", objBean.getTestSession());
							queryPGTD.setParameter("assessId", myObjASTM.getId());
							queryPGTD.setFirstResult(0);
							queryPGTD.setMaxResults(1);
							List<?> resultListPGTD = queryPGTD.getResultList();
							Iterator<?> iteratorPGTD = resultListPGTD.iterator();
							if (iteratorPGTD.hasNext() == true) {
								myObjPGTD = (StudentsTestDetails) iteratorPGTD.next();
								if (myObjPGTD.getAnswerGiven() != null && myObjPGTD.getAnswerGiven().length() > 0) {
									questionSetBeanObj.setStudentResponse(myObjPGTD.getAnswerGiven());
									answerStatus = myObjPGTD.getStatus();
								}
								// The stored correct answer is exposed only for types whose name
								// contains subjective, ignoring case.
								if (myObjASTM.getQuestionType() != null && myObjASTM.getQuestionType().length() > 0 && myObjASTM.getQuestionType().toLowerCase().indexOf("subjective") > -1) {
									questionSetBeanObj.setCorrectResponse(myObjPGTD.getCorrectAns());
								}
							}
							questionSetBeanObj.setTopicId(String.valueOf(myObjSTD.getTopicId()));
							if (sectionAllow == true && sectionList != null && sectionList.size() > 0) {
								// Same positional section lookup and grouping as for grouped
								// questions, but the question number carries the question's own
								// id.
								sectionArr = sectionList.get(questionIndex).split("#");
								if (sectionArr[0] != null) {
									questionSetBeanObj.setSectionName(sectionArr[0]);
									questionSetBeanObj.setSectionOrder(Integer.valueOf(sectionArr[1]));
									questionSetBeanObj.setSectionTime(Integer.valueOf(sectionArr[2]));
									questionSetBeanObj.setCorrectAnswerMarks(Double.valueOf(sectionArr[3]));
									questionSetBeanObj.setIncorrectAnswerMarks(Double.valueOf(sectionArr[4]));
									questionSetBeanObj.setNotAnswerMarks(Double.valueOf(sectionArr[5]));
									questionSetBeanObj.setSectionId(Integer.valueOf(sectionArr[6]));
									if (sectionArr[2] != null && Integer.valueOf(sectionArr[2]) > 0) {
										totalAllSectionTime = totalAllSectionTime + Integer.valueOf(sectionArr[2]);
									}
									logger.info(new StringBuilder("currentSectionOrder: ").append(currentSectionOrder).toString());
									logger.info(new StringBuilder("sectionArr[1]: ").append(sectionArr[1]).toString());
									// New section start
									if (currentSectionOrder < Integer.valueOf(sectionArr[1])) {
										sectionSetBeanObj = new SectionSetBeans();
										sectionSetBeanObj.setSectionName(sectionArr[0]);
										if (sectionArr[2] != null && Integer.valueOf(sectionArr[2]) > 0) {
											sectionSetBeanObj.setSectionTime(Integer.valueOf(sectionArr[2]));
										}
										questionNumbersList = new ArrayList<QuestionNumbersBean>();
										questionNumbersBeanObj = new QuestionNumbersBean();
										questionNumbersBeanObj.setQuestionIndex(questionIndex);
										questionNumbersBeanObj.setQuestionId(myObjASTM.getId());
										questionNumbersBeanObj.setAnswerStatus(answerStatus);
										questionNumbersList.add(questionNumbersBeanObj);
										sectionSetBeanObj.setQuestionNumbers(questionNumbersList);
									} else {
										questionNumbersBeanObj = new QuestionNumbersBean();
										questionNumbersBeanObj.setQuestionIndex(questionIndex);
										questionNumbersBeanObj.setQuestionId(myObjASTM.getId());
										questionNumbersBeanObj.setAnswerStatus(answerStatus);
										questionNumbersList.add(questionNumbersBeanObj);
									}
									if (currentSectionOrder < Integer.valueOf(sectionArr[1])) {
										sectionSetList.add(sectionSetBeanObj);
										currentSectionOrder = Integer.valueOf(sectionArr[1]);
									}
									// New section end
								}

							} else {
								// As in the grouped branch, sections off means pattern-wide marks
								// and one shared number list.
								questionSetBeanObj.setCorrectAnswerMarks(ptrnObj.getMarksCorrectAns());
								questionSetBeanObj.setIncorrectAnswerMarks(ptrnObj.getMarksIncorrectAns());
								questionSetBeanObj.setNotAnswerMarks(ptrnObj.getMarksNotAns());
								questionNumbersBeanObj = new QuestionNumbersBean();
								questionNumbersBeanObj.setQuestionIndex(questionIndex);
								questionNumbersBeanObj.setQuestionId(myObjASTM.getId());
								questionNumbersBeanObj.setAnswerStatus(answerStatus);
								questionNumbersList.add(questionNumbersBeanObj);
							}
							questionSetList.add(questionSetBeanObj);
							logger.info(new StringBuilder("questionIndex: ").append(questionIndex).toString());
							questionIndex++;
						}
					}
				}
				// Without sections, the unnamed initial bean receives all question numbers as the
				// only section; in sectioned mode sections were already added as they opened.
				if (sectionAllow == false) {
					sectionSetBeanObj.setQuestionNumbers(questionNumbersList);
					sectionSetList.add(sectionSetBeanObj);
				}
			}
			// A positive section time sum sets both total and remaining time to it, replacing the
			// summary-based values set earlier.
			if (totalAllSectionTime > 0) {
				testingPageBeanObj.setTotalTime(totalAllSectionTime);
				testingPageBeanObj.setRemainingTime(totalAllSectionTime);
			}
			testingPageBeanObj.setSectionSet(sectionSetList);
			testingPageBeanObj.setQuestionSet(questionSetList);
			// The bean is added before the commit, so it stays in the returned list even if a
			// later step throws.
			dataList.add(testingPageBeanObj);
			entityManager.getTransaction().commit();
			entityManager.close();
			logger.info("**************************************************************************");
			if (sectionSetList != null) {
				logger.info(new StringBuilder("sectionSetList Count: ").append(sectionSetList.size()).toString());
			}
			if (questionSetList != null) {
				logger.info(new StringBuilder("questionSetList Count: ").append(questionSetList.size()).toString());
			}
			logger.info("TEST RESULT CREATED");
			logger.info("**************************************************************************");
		} catch (Exception e) {
			// Failures are logged with their stack trace and swallowed, leaving the caller to tell
			// an empty list apart from a result.
			logger.error("Error building test result", e);
		} finally {
			// The entity manager is passed to General.release on every path, including the early
			// returns inside the try and any failure.
			General.release(entityManager);
		}
		return dataList;
	}

	/**
	 * Expands a pattern's sections, read in ascending sectionId order, into one '#'-joined string
	 * per question slot holding name, order, time, correct, incorrect and no-answer marks,
	 * sectionId, question count and max attempts. The order field is the section's 1-based
	 * position in that result, not a stored value: sections of 2 and 3 questions give five
	 * entries, the first two with order 1 and the rest with order 2. doExecute splits on '#' and
	 * reads only the first seven fields, so no field may contain '#'. A pattern with no sections
	 * gives an empty list.
	 */
	private List<String> getSectionArr(EntityManager entityManager, Integer patternId) {
		List<String> sectionList = new ArrayList<String>();
		logger.info(new StringBuilder("SectionArr patternId >>> ").append(patternId).toString());
		Integer maxQuestionAttempt = 0;
		TypedQuery<TestPatternsSections> queryMSM = entityManager.createQuery(
				new StringBuilder("from ")
				.append(TestPatternsSections.class.getName())
				.append(" where patternId=").append(patternId)
				.append(" order by sectionId asc ").toString(),
				TestPatternsSections.class);
		List<?> resultListMSM = queryMSM.getResultList();
		Iterator<?> iteratorMSM = resultListMSM.iterator();
		int sectionOrder = 0;
		while (iteratorMSM.hasNext() == true) {
			TestPatternsSections myObjTPS = (TestPatternsSections) iteratorMSM.next();
			// Incremented before a section's entries are built, so the first section gets order 1
			// and later ones follow in sectionId order.
			sectionOrder++;
			// One entry per question: name#order#time#correct#incorrect#noAnswer#sectionId#noQuestion#maxAttempt
			for (int i = 1; i <= myObjTPS.getNoQuestion(); i++) {
				// A null or zero max attempt falls back to the section's question count, so
				// noQuestion 10 with max attempt 0 gives 10; the value is the same for every entry
				// of a section.
				maxQuestionAttempt = myObjTPS.getMaxQuestionAttempt();
				if (maxQuestionAttempt == null || maxQuestionAttempt.equals(0)) {
					maxQuestionAttempt = myObjTPS.getNoQuestion();
				}
				// A null section name becomes the text null in the entry, so the first field is
				// never empty for that reason.
				sectionList.add(new StringBuilder(String.valueOf(myObjTPS.getSectionName())).append("#")
						.append(sectionOrder)
						.append("#").append(myObjTPS.getSectionTime())
						.append("#").append(myObjTPS.getCorrectMarks())
						.append("#").append(myObjTPS.getIncorrectMarks())
						.append("#").append(myObjTPS.getNoAnswerMarks())
						.append("#").append(myObjTPS.getSectionId())
						.append("#").append(myObjTPS.getNoQuestion())
						.append("#").append(maxQuestionAttempt).toString());
			}
		}
		return sectionList;
	}
}
