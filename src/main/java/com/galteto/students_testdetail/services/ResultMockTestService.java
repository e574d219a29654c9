/*
 * Builds the result view for one test session as a single TestingPageBean and returns it in a list
 * that is empty when the session, its summary, its mock test instance or that instance's question
 * list (when null) is absent. A stored JSON result longer than 100 characters is deserialized and
 * returned directly; otherwise the page is rebuilt from the summary row, the mock test instance,
 * its pattern and its instance questions. Each instance question is resolved through QuestionBank,
 * and "Common Data" types are replaced by their QuestionGrouped row, while the student's answer
 * comes from StudentsTestDetails. Marks and section grouping come either from the per-slot strings
 * built by getSectionArr, indexed by the running question index, or from the pattern's single set
 * of marks.
 */
package com.galteto.students_testdetail.services;

import com.galteto.hibernate.entity.MocktestInstanceQuestions;
import com.galteto.hibernate.entity.MocktestInstances;
import com.galteto.hibernate.entity.QuestionBank;
import com.galteto.hibernate.entity.QuestionGrouped;
import com.galteto.hibernate.entity.StudentsTestDetails;
import com.galteto.hibernate.entity.StudentsTestSummary;
import com.galteto.hibernate.entity.TestPatterns;
import com.galteto.hibernate.entity.TestPatternsSections;
import com.galteto.hibernate.repository.MocktestInstanceQuestionsRepository;
import com.galteto.hibernate.repository.MocktestInstancesRepository;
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
public class ResultMockTestService {
	private static final Logger logger = Logger.getLogger(ResultMockTestService.class);


	/**
	 * Used to open a fresh EntityManager per doExecute call for the JPQL queries; the repositories
	 * below serve the single-row lookups.
	 */
	@Autowired
	EntityManagerFactory entityManagerFactory;

	/**
	 * Only used here to read the stored result JSON for a session.
	 */
	@Autowired
	private StudentsTestSummaryRepository myRepo;

	@Autowired
	private MocktestInstancesRepository mockInstRepo;

	@Autowired
	private TestPatternsRepository ptrnRepo;
	
	@Autowired
	private MocktestInstanceQuestionsRepository mockInstQRepo;


	@Autowired
	DataSource appDataSource;
	Connection conn = null;
	PreparedStatement ps = null, psX = null;

	ResultSet rs = null;
	ResultSet rsX = null;



	/**
	 * Note that the caller's objBean is changed: its testId is overwritten from the summary row.
	 * Any exception is logged and the list is returned as it stands at that point.
	 */
	@SuppressWarnings("unused")
	public List<?> doExecute(final RequestBeanTestDetail objBean) {
		List<TestingPageBean> dataList = new ArrayList<TestingPageBean>();
		EntityManager entityManager = null;

		try {
			logger.info("TestSession >>> " + objBean.getTestSession());

			// A null session returns the empty list before any database access.
			if(objBean.getTestSession()==null) {
				return dataList;
			}


			/*Cached result detail*/
			
			String resultTestDetail=myRepo.getResultTestDetail(objBean.getTestSession());
			
			
			// Stored text of 100 characters or fewer, or null, is not treated as a prebuilt result
			// and falls through to a full rebuild; nothing in this method writes that cache.
			if(resultTestDetail!=null && resultTestDetail.length()>100) {
				logger.info("Result Cache >>> " + objBean.getTestSession());
				ObjectMapper objectMapper = new ObjectMapper();
				TestingPageBean testingPageBeanObj = objectMapper.readValue(resultTestDetail, TestingPageBean.class);
				dataList.add(testingPageBeanObj);
				
				return dataList;
			}
		
			
				List<QuestionNumbersBean> questionNumbersList = new ArrayList<QuestionNumbersBean>();
				QuestionNumbersBean questionNumbersBeanObj = null;
			
				List<SectionSetBeans> sectionSetList = new ArrayList<SectionSetBeans>();
				// Created up front because, when sections are off, this one bean receives every
				// question number at the end and becomes the only section.
				SectionSetBeans sectionSetBeanObj = new SectionSetBeans();
			
				List<QuestionSetBean> questionSetList = new ArrayList<QuestionSetBean>();
				QuestionSetBean questionSetBeanObj = null;
			
				// totalAllSectionTime adds the slot's section time once per question placed, so
				// two questions in a 30 unit section contribute 60; currentSectionOrder holds the
				// highest section order opened so far and starts at 0 so the first section, order
				// 1, always opens a group.
				Integer totalAllSectionTime=0, currentSectionOrder=0;
				String answerStatus=null;
			
				entityManager = entityManagerFactory.createEntityManager();
			
				// The transaction is committed and the manager closed after the page is built; the
				// finally block also hands the manager to General.release.
				entityManager.getTransaction().begin();
			
				TestingPageBean testingPageBeanObj = new TestingPageBean();
			
				// Counts every emitted question, including each grouped sub-question, and is the
				// index into sectionList, so the Nth slot of the pattern's sections is paired with
				// the Nth emitted question.
				int questionIndex=0;
			
				logger.info("ResultMockTestService getTestSession: " + objBean.getTestSession());
			
				/*StudentsTestSummary*/
			
				final TypedQuery<StudentsTestSummary> queryTS = entityManager
						.createQuery("from " + StudentsTestSummary.class.getName() + " where testSession=:testSession", StudentsTestSummary.class);
				// Only the first summary row is read; with no row the method returns the empty
				// list.
				queryTS.setParameter("testSession", objBean.getTestSession());
				queryTS.setFirstResult(0);
				queryTS.setMaxResults(1);
				final List<?> resultListTS = queryTS.getResultList();
				final Iterator<?> iteratorTS = resultListTS.iterator();
			
			
				StudentsTestSummary myObjTS = null;
			
				if(iteratorTS.hasNext()) {
					myObjTS = (StudentsTestSummary) iteratorTS.next();
			
					testingPageBeanObj.setTestStatus(myObjTS.getTestStatus());
			
					// The summary's test id is pushed into the request bean and then used as the
					// instance id for the mock test lookup below.
					objBean.setTestId(myObjTS.getTestId());
			
					testingPageBeanObj.setCorrectCount(myObjTS.getCorrectCount());
					testingPageBeanObj.setIncorrectCount(myObjTS.getIncorrectCount());
					testingPageBeanObj.setNotAnsweredCount(myObjTS.getNotAnswerCount());
				}else {
					return dataList;
			
				}
			
				logger.info("ResultMockTestService TEST Id: " + objBean.getTestId());
			
			
				MocktestInstances mockInstObj = this.mockInstRepo.findFirstByInstanceId(objBean.getTestId());
			
				if(mockInstObj==null) {
					logger.info("MocktestInstances Is Not Available");
					return dataList;
				}
			
				if(mockInstObj!=null) {
			
					testingPageBeanObj.setTestId(mockInstObj.getInstanceId());
					testingPageBeanObj.setTestType(3);
					testingPageBeanObj.setTestName(mockInstObj.getMocktestTitle());
			
					testingPageBeanObj.setSectionLock("No_Lock");
			
					logger.info("Mocktest InstanceId Id: " + mockInstObj.getInstanceId());
					logger.info("Mocktest Title: " + mockInstObj.getMocktestTitle());
			
					List<String> sectionList= new ArrayList<String>();
					Boolean sectionAllow=false;
			
					// With no pattern row, total time and attempt limit stay unset and
					// sectionAllow stays false.
					TestPatterns ptrnObj = this.ptrnRepo.findFirstByPatternId(mockInstObj.getPatternId());
					if (ptrnObj != null) {
						testingPageBeanObj.setTotalTime(ptrnObj.getTotalTime());
						// Remaining time is the pattern total multiplied by 60, so a total of 90
						// gives 5400.
						testingPageBeanObj.setRemainingTime(ptrnObj.getTotalTime()*60);
						testingPageBeanObj.setNoQuestionAttempt(ptrnObj.getMaxQuestionAttempt());
			
			
			
						if (ptrnObj.getSectionAllow() != null && ptrnObj.getSectionAllow()>0) {
							logger.info("Section Allow: " + ptrnObj.getSectionAllow());
							sectionAllow = true;
			
			
							// getSectionArr can return an empty list, for example when the pattern
							// has no sections; then the size check further down sends every
							// question to the pattern-wide marks path.
							sectionList=getSectionArr(entityManager, mockInstObj.getPatternId());
			
						}
					}
			
					// A null result returns the empty list; an empty result yields a page with no
					// questions and, with sections off, one section with no numbers.
					List<MocktestInstanceQuestions> resultListMIQ = this.mockInstQRepo.findByMocktestInstanceId(mockInstObj.getInstanceId());
			
					if(resultListMIQ==null) {
						logger.info("MocktestInstanceQuestions Is Not Available");
						return dataList;
					}
			
			
					logger.info("MocktestInstanceQuestions resultListMQA Size: " + resultListMIQ.size());
			
					final Iterator<?> iteratorMIQ = resultListMIQ.iterator();
			
					// One mapper is reused for every question JSON parsed in the loop.
					final ObjectMapper objectMapper = new ObjectMapper();
			
					while(iteratorMIQ.hasNext()) {
						final MocktestInstanceQuestions myObjMIQ = (MocktestInstanceQuestions) iteratorMIQ.next();
			
			
						/*Load from QuestionBank*/
			
						logger.info("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
			
						logger.info("Question Id: " + myObjMIQ.getQuestionId());
			
			
						final TypedQuery<QuestionBank> queryASTM = entityManager
								.createQuery("from " + QuestionBank.class.getName() + " where id=:id", QuestionBank.class);
						// The bank row is looked up by the instance question's id; when none is
						// found the instance question is skipped and questionIndex does not
						// advance.
						queryASTM.setParameter("id", myObjMIQ.getQuestionId());
						queryASTM.setFirstResult(0);
						queryASTM.setMaxResults(1);
						final List<?> resultListASTM = queryASTM.getResultList();
						final Iterator<?> iteratorASTM = resultListASTM.iterator();
			
			
			
						QuestionBank myObjASTM = null;
			
			
						if(iteratorASTM.hasNext()) {
			
							myObjASTM = (QuestionBank) iteratorASTM.next();
			
							logger.info("QuestionBank Id: " + myObjASTM.getId());
			
							/*Common Data: expands into its grouped sub-questions*/
			
							if("Common Data".equals(myObjASTM.getQuestionType()) || "Common Data (5)".equals(myObjASTM.getQuestionType()) ) {
			
								// The parent JSON supplies the common description that is copied
								// onto each grouped sub-question.
								BeanQuestionSet quesCDObj = objectMapper.readValue(myObjASTM.getQuestionJson(), BeanQuestionSet.class);
			
			
								final TypedQuery<QuestionGrouped> queryGBGI = entityManager
										.createQuery("from " + QuestionGrouped.class.getName() + " where id=:id", QuestionGrouped.class);
								// Queried by the same id as the bank row and capped at one result,
								// so this loop body runs at most once per bank row.
								queryGBGI.setParameter("id", myObjASTM.getId());
								queryGBGI.setFirstResult(0);
								queryGBGI.setMaxResults(1);
								final List<?> resultListGBGI = queryGBGI.getResultList();
								final Iterator<?> iteratorGBGI = resultListGBGI.iterator();
			
								QuestionGrouped myObjGBGI = null;
			
								while(iteratorGBGI.hasNext()) {
			
			
			
									myObjGBGI = (QuestionGrouped) iteratorGBGI.next();
			
									questionSetBeanObj = new QuestionSetBean();
			
									logger.info("QuestionGrouped Id: " + (myObjGBGI.getId()*10000));
			
									logger.info("Question Type: " +myObjGBGI.getQuestionType());
			
									logger.info(" PASSING TO PARSER ");
			
									logger.info("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
			
			
			
									// grouped questions get a scaled id to keep them apart from QuestionBank ids
									questionSetBeanObj.setQuestionId(myObjGBGI.getId()*10000);
									// itemId keeps the raw grouped id; for grouped id 12,
									// questionId becomes 120000 while itemId stays 12.
									questionSetBeanObj.setItemId(myObjGBGI.getId());
									questionSetBeanObj.setQuestionDisplayId(String.valueOf(myObjGBGI.getDisplayId()));
									questionSetBeanObj.setQuestionType(myObjGBGI.getQuestionType());
									questionSetBeanObj.setQuestionTypeLabel(myObjGBGI.getQuestionType());
			
									questionSetBeanObj.setCommonDataDescription(quesCDObj.getCommonDataDescription());
			
			
									BeanQuestionSet qusGroupObj = objectMapper.readValue(myObjGBGI.getQuestionJson(), BeanQuestionSet.class);
			
									questionSetBeanObj.setQuestionBody(qusGroupObj.getQuestionBody());
									questionSetBeanObj.setColumns(qusGroupObj.getColumns());
									questionSetBeanObj.setResponseChoice(qusGroupObj.getResponseChoice());
			
									// Reset for each question so a previous question's status does
									// not carry into this one's question number entry.
									answerStatus=null;
			
			
									/*STD DETAILS*/
			
									final TypedQuery<StudentsTestDetails> queryPGTD = entityManager
											.createQuery("from " + StudentsTestDetails.class.getName() + " where testSession=:testSession and assessId=:assessId and itemId=:itemId", StudentsTestDetails.class);
									// Grouped answers are matched on the session with both
									// assessId and itemId equal to the grouped id.
									queryPGTD.setParameter("testSession", objBean.getTestSession());
									queryPGTD.setParameter("assessId", myObjGBGI.getId());
									queryPGTD.setParameter("itemId", myObjGBGI.getId());
									queryPGTD.setFirstResult(0);
									queryPGTD.setMaxResults(1);
									final List<?> resultListPGTD = queryPGTD.getResultList();
									final Iterator<?> iteratorPGTD = resultListPGTD.iterator();
			
			
									StudentsTestDetails myObjPGTD = null;
			
			
									if(iteratorPGTD.hasNext()) {
			
										myObjPGTD = (StudentsTestDetails) iteratorPGTD.next();
			
										// Only a non-empty answer sets the response and status; a
										// blank or missing answer leaves answerStatus null.
										if(myObjPGTD.getAnswerGiven()!=null && myObjPGTD.getAnswerGiven().length()>0) {
											questionSetBeanObj.setStudentResponse(myObjPGTD.getAnswerGiven());
			
											answerStatus=myObjPGTD.getStatus();
			
			
										}
			
									}
			
									questionSetBeanObj.setTopicId(String.valueOf(myObjMIQ.getTopicId()));
			
									/*Marks Property Start*/
			
									if(sectionAllow.equals(true) && sectionList!=null && sectionList.size()>0) {
			
										// Fields are, in order, section name, section order,
										// section time, correct, incorrect and no-answer marks,
										// then section id; the question count and attempt limit at
										// the end are not read here.
										String[] sectionArr = sectionList.get(questionIndex).split("#");
			
			
										if(sectionArr[0]!=null ) {
			
											questionSetBeanObj.setSectionName(sectionArr[0]);
			
											questionSetBeanObj.setSectionOrder(Integer.valueOf(sectionArr[1]));
			
											questionSetBeanObj.setSectionTime(Integer.valueOf(sectionArr[2]));
			
											questionSetBeanObj.setCorrectAnswerMarks(Double.valueOf(sectionArr[3]));
											questionSetBeanObj.setIncorrectAnswerMarks(Double.valueOf(sectionArr[4]));
											questionSetBeanObj.setNotAnswerMarks(Double.valueOf(sectionArr[5]));
			
			
											questionSetBeanObj.setSectionId(Integer.valueOf(sectionArr[6]));
			
											if(sectionArr[2]!=null && Integer.valueOf(sectionArr[2])>0) {
												totalAllSectionTime = totalAllSectionTime + Integer.valueOf(sectionArr[2]);
											}
			
			
											logger.info("currentSectionOrder CD: " + currentSectionOrder);
											logger.info("sectionArr[1] CD: " + sectionArr[1]);
			
			
											// A higher section order opens a new section bean with
											// a fresh number list; for slot orders 1, 1, 2 the
											// first question opens section 1, the second is
											// appended to it, and the third opens section 2.
											if(currentSectionOrder < Integer.valueOf(sectionArr[1])) {
												sectionSetBeanObj = new SectionSetBeans();
												sectionSetBeanObj.setSectionName(sectionArr[0]);
			
												if(sectionArr[2]!=null && Integer.valueOf(sectionArr[2])>0) {
													sectionSetBeanObj.setSectionTime(Integer.valueOf(sectionArr[2]));
												}
			
			
												questionNumbersList= new ArrayList<QuestionNumbersBean>();
												questionNumbersBeanObj= new QuestionNumbersBean();
			
												questionNumbersBeanObj.setQuestionIndex(questionIndex);
												questionNumbersBeanObj.setQuestionId(myObjGBGI.getId()*10000);
												questionNumbersBeanObj.setAnswerStatus(answerStatus);
				
												questionNumbersList.add(questionNumbersBeanObj);
			
			
												sectionSetBeanObj.setQuestionNumbers(questionNumbersList);
											}else {
			
												// Appends to the list already held by the open
												// section bean, so that section sees the new number
												// without being set again.
												questionNumbersBeanObj= new QuestionNumbersBean();
												questionNumbersBeanObj.setQuestionIndex(questionIndex);
												questionNumbersBeanObj.setQuestionId(myObjGBGI.getId()*10000);
												questionNumbersBeanObj.setAnswerStatus(answerStatus);
				
												questionNumbersList.add(questionNumbersBeanObj);
			
											}
			
											// The section bean is added to the result only when it
											// is opened, and currentSectionOrder moves up so
											// following questions of that section take the append
											// path.
											if(currentSectionOrder < Integer.valueOf(sectionArr[1])) {
												sectionSetList.add(sectionSetBeanObj);
												currentSectionOrder=Integer.valueOf(sectionArr[1]);
											}
										}
			
			
			
			
									}else {
			
			
										// Sections off or no slots: pattern-wide marks apply and
										// every number goes into the single shared list.
										questionSetBeanObj.setCorrectAnswerMarks(ptrnObj.getMarksCorrectAns());
										questionSetBeanObj.setIncorrectAnswerMarks(ptrnObj.getMarksIncorrectAns());
										questionSetBeanObj.setNotAnswerMarks(ptrnObj.getMarksNotAns());
			
			
										questionNumbersBeanObj= new QuestionNumbersBean();
										questionNumbersBeanObj.setQuestionIndex(questionIndex);
										questionNumbersBeanObj.setQuestionId(myObjGBGI.getId()*10000);
										questionNumbersBeanObj.setAnswerStatus(answerStatus);
			
										questionNumbersList.add(questionNumbersBeanObj);
			
			
									}
									/*Marks Property End*/
			
			
			
									questionSetList.add(questionSetBeanObj);
			
									logger.info("questionIndex: " + questionIndex);
			
									questionIndex++;
								}
			
			
			
							}else {
			
								justquestionSet:{
			
									// A plain question keeps its bank id unscaled and has no
									// itemId or common description.
									questionSetBeanObj = new QuestionSetBean();
			
									logger.info("Question Id: " + myObjASTM.getId());
			
									logger.info("Question Type: " +myObjASTM.getQuestionType());
			
									logger.info(" PASSING TO PARSER ");
			
									logger.info("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
			
									questionSetBeanObj.setQuestionId(myObjASTM.getId());
									questionSetBeanObj.setItemId(null);
									questionSetBeanObj.setQuestionDisplayId(String.valueOf(myObjASTM.getDisplayId()));
									questionSetBeanObj.setQuestionType(myObjASTM.getQuestionType());
									questionSetBeanObj.setQuestionTypeLabel(myObjASTM.getQuestionType());
									questionSetBeanObj.setCommonDataDescription(null);
			
			
									BeanQuestionSet qusGroupObj = objectMapper.readValue(myObjASTM.getQuestionJson(), BeanQuestionSet.class);
			
									questionSetBeanObj.setQuestionBody(qusGroupObj.getQuestionBody());
									questionSetBeanObj.setColumns(qusGroupObj.getColumns());
									questionSetBeanObj.setResponseChoice(qusGroupObj.getResponseChoice());
			
			
			
									answerStatus=null;
			
									/*STD DETAILS*/
			
									final TypedQuery<StudentsTestDetails> queryPGTD = entityManager
											.createQuery("from " + StudentsTestDetails.class.getName() + " where testSession=:testSession and assessId=:assessId", StudentsTestDetails.class);
									// Plain answers are matched on the session and assessId only,
									// without an itemId condition.
									queryPGTD.setParameter("testSession", objBean.getTestSession());
									queryPGTD.setParameter("assessId", myObjASTM.getId());
									queryPGTD.setFirstResult(0);
									queryPGTD.setMaxResults(1);
									final List<?> resultListPGTD = queryPGTD.getResultList();
									final Iterator<?> iteratorPGTD = resultListPGTD.iterator();
			
			
									StudentsTestDetails myObjPGTD = null;
			
			
									if(iteratorPGTD.hasNext()) {
			
										myObjPGTD = (StudentsTestDetails) iteratorPGTD.next();
			
										if(myObjPGTD.getAnswerGiven()!=null && myObjPGTD.getAnswerGiven().length()>0) {
											questionSetBeanObj.setStudentResponse(myObjPGTD.getAnswerGiven());
			
											answerStatus=myObjPGTD.getStatus();
			
			
										}
			
										// For types containing "subjective" in any letter case,
										// the correct response is copied from the student detail
										// row, so it is set only when such a row exists.
										if(myObjASTM.getQuestionType()!=null && myObjASTM.getQuestionType().length()>0) {
			
											if(myObjASTM.getQuestionType().toLowerCase().indexOf("subjective")>-1) {
			
												questionSetBeanObj.setCorrectResponse(myObjPGTD.getCorrectAns());
			
											}
										}
			
									}
			
									questionSetBeanObj.setTopicId(String.valueOf(myObjMIQ.getTopicId()));
			
									/*Marks Property Start*/
			
									if(sectionAllow.equals(true) && sectionList!=null && sectionList.size()>0) {
			
										// Same slot mapping as for grouped questions:
										// questionIndex picks the slot string from sectionList.
										String[] sectionArr = sectionList.get(questionIndex).split("#");
			
			
										if(sectionArr[0]!=null ) {
			
											questionSetBeanObj.setSectionName(sectionArr[0]);
			
											questionSetBeanObj.setSectionOrder(Integer.valueOf(sectionArr[1]));
			
											questionSetBeanObj.setSectionTime(Integer.valueOf(sectionArr[2]));
			
											questionSetBeanObj.setCorrectAnswerMarks(Double.valueOf(sectionArr[3]));
											questionSetBeanObj.setIncorrectAnswerMarks(Double.valueOf(sectionArr[4]));
											questionSetBeanObj.setNotAnswerMarks(Double.valueOf(sectionArr[5]));
			
			
											questionSetBeanObj.setSectionId(Integer.valueOf(sectionArr[6]));
			
											if(sectionArr[2]!=null && Integer.valueOf(sectionArr[2])>0) {
												totalAllSectionTime = totalAllSectionTime + Integer.valueOf(sectionArr[2]);
											}
			
			
											logger.info("currentSectionOrder: " + currentSectionOrder);
											logger.info("sectionArr[1]: " + sectionArr[1]);
			
			
											// Same rule as for grouped questions: a higher order
											// opens a new section bean, an equal or lower one
											// appends to the current list.
											if(currentSectionOrder < Integer.valueOf(sectionArr[1])) {
												sectionSetBeanObj = new SectionSetBeans();
												sectionSetBeanObj.setSectionName(sectionArr[0]);
			
												if(sectionArr[2]!=null && Integer.valueOf(sectionArr[2])>0) {
													sectionSetBeanObj.setSectionTime(Integer.valueOf(sectionArr[2]));
												}
			
			
												questionNumbersList= new ArrayList<QuestionNumbersBean>();
												questionNumbersBeanObj= new QuestionNumbersBean();
			
												questionNumbersBeanObj.setQuestionIndex(questionIndex);
												questionNumbersBeanObj.setQuestionId(myObjASTM.getId());
												questionNumbersBeanObj.setAnswerStatus(answerStatus);
				
												questionNumbersList.add(questionNumbersBeanObj);
			
			
												sectionSetBeanObj.setQuestionNumbers(questionNumbersList);
			
											}else{
			
			
												questionNumbersBeanObj= new QuestionNumbersBean();
												questionNumbersBeanObj.setQuestionIndex(questionIndex);
												questionNumbersBeanObj.setQuestionId(myObjASTM.getId());
												questionNumbersBeanObj.setAnswerStatus(answerStatus);
				
												questionNumbersList.add(questionNumbersBeanObj);
			
											}
			
			
											if(currentSectionOrder < Integer.valueOf(sectionArr[1])) {
												sectionSetList.add(sectionSetBeanObj);
												currentSectionOrder=Integer.valueOf(sectionArr[1]);
											}
			
			
			
										}
			
			
			
			
									}else {
			
			
										// Marks come from the pattern as a whole when per-slot
										// sections are not in use.
										questionSetBeanObj.setCorrectAnswerMarks(ptrnObj.getMarksCorrectAns());
										questionSetBeanObj.setIncorrectAnswerMarks(ptrnObj.getMarksIncorrectAns());
										questionSetBeanObj.setNotAnswerMarks(ptrnObj.getMarksNotAns());
			
										questionNumbersBeanObj= new QuestionNumbersBean();
										questionNumbersBeanObj.setQuestionIndex(questionIndex);
										questionNumbersBeanObj.setQuestionId(myObjASTM.getId());
										questionNumbersBeanObj.setAnswerStatus(answerStatus);
			
										questionNumbersList.add(questionNumbersBeanObj);
			
			
									}
									/*Marks Property End*/
			
			
			
									questionSetList.add(questionSetBeanObj);
			
			
									logger.info("questionIndex: " + questionIndex);
			
									questionIndex++;
			
								}
							}
			
			
						}
			
			
			
					}
			
					// Without sections, the bean created at the start gets all question numbers
					// and is the only entry in the section list.
					if(sectionAllow.equals(false)) {
						sectionSetBeanObj.setQuestionNumbers(questionNumbersList);
						sectionSetList.add(sectionSetBeanObj);
			
					}
			
			
			
			
				}
			
			
				// When sections contributed time, both total and remaining time are set to the raw
				// sum, replacing the pattern values set earlier.
				if(totalAllSectionTime>0) {
					testingPageBeanObj.setTotalTime(totalAllSectionTime);
					testingPageBeanObj.setRemainingTime(totalAllSectionTime);
				}
								
				testingPageBeanObj.setSectionSet(sectionSetList);
			
				testingPageBeanObj.setQuestionSet(questionSetList);
			
				dataList.add(testingPageBeanObj);
			
				// Commit and close happen only on the success path, after the page is already in
				// dataList.
				entityManager.getTransaction().commit();
				entityManager.close();
			
			
				logger.info("**************************************************************************");
			
				if(sectionSetList!=null) {
					logger.info("sectionSetList Count: " + sectionSetList.size());
				}
				if(questionSetList!=null) {
					logger.info("questionSetList Count: " + questionSetList.size());
				}
			
			
				logger.info("TEST RESULT CREATED");
			
				logger.info("**************************************************************************");

		} catch (Exception e) {
			// On any failure the error is logged with the session and the list is returned as
			// built so far.
			logger.error("Result detail could not be built for test session " + objBean.getTestSession(), e);
		} finally {
			General.release(entityManager);
		}
		return dataList;
	}





	/**
	 * Expands the pattern's sections, ordered by sectionId, into one '#'-joined string per
	 * question slot. For a section named A with 2 questions, time 20 and id 7, followed by B with
	 * 1 question, it returns two strings starting "A#1#20#" and one starting "B#2#". Each string
	 * carries section name, order, time, three marks, section id, question count and attempt
	 * limit.
	 */
	private List<String> getSectionArr(EntityManager entityManager, Integer patternId) {
		List<String> sectionList = new ArrayList<String>();
		logger.info("SectionArr patternId >>> " + patternId);

		Integer maxQuestionAttempt=0;

		final TypedQuery<TestPatternsSections> queryMSM = entityManager
				.createQuery("from " + TestPatternsSections.class.getName() + " where patternId="+patternId+" order by sectionId asc ", TestPatternsSections.class);
		// The pattern id is concatenated into the JPQL text rather than bound as a parameter.
		final List<?> resultListMSM = queryMSM.getResultList();
		final Iterator<?> iteratorMSM = resultListMSM.iterator();

		// The order written into each string is the 1-based position in sectionId order, not the
		// sectionId itself, which is what doExecute compares against its counter that starts at 0.
		int sectionOrder=0;

		// one '#'-separated entry per question slot of each section
		while(iteratorMSM.hasNext()) {
			final TestPatternsSections myObjTPS = (TestPatternsSections) iteratorMSM.next();
			sectionOrder++;
			for(int i=1;i<=myObjTPS.getNoQuestion();i++) {
				// A null or zero attempt limit falls back to the section's question count, so a
				// 5-question section with no limit gets 5.
				maxQuestionAttempt=myObjTPS.getMaxQuestionAttempt();
				if(maxQuestionAttempt==null || maxQuestionAttempt.equals(0)) {
					maxQuestionAttempt=myObjTPS.getNoQuestion();
				}

				// doExecute splits these strings on '#' and reads fields by position, so the field
				// order here fixes the indexes it uses.
				sectionList.add(myObjTPS.getSectionName()+"#"+sectionOrder+"#"+ myObjTPS.getSectionTime() +"#"+ myObjTPS.getCorrectMarks() +"#"+ myObjTPS.getIncorrectMarks() +"#"+ myObjTPS.getNoAnswerMarks()+"#"+myObjTPS.getSectionId()+"#"+myObjTPS.getNoQuestion()+"#"+maxQuestionAttempt);
			}
		}
		// Empty when the pattern has no sections or every section has zero questions.
		return sectionList;
	}
}
