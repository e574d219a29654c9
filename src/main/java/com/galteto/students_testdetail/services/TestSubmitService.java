/*
 * Grades one submitted test and stores it. save parses the answer JSON carried in the request,
 * looks up each question's stored correct response, marks the answer Correct, Incorrect or
 * NotAnswer, and saves one StudentsTestDetails row per question. While looping it builds up the
 * counts, the obtained and full marks, a marks-division string and whether any question is
 * subjective. These feed a single StudentsTestSummary row that shares a fresh UUID session with
 * the detail rows. After that summary saves with a positive id, older testStatus 0 summaries for
 * the same student and template are removed and the transaction is committed.
 */
package com.galteto.students_testdetail.services;

import com.galteto.hibernate.entity.ExamTemplates;
import com.galteto.hibernate.entity.QuestionBank;
import com.galteto.hibernate.entity.QuestionGrouped;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.entity.StudentsScheduleClassTest;
import com.galteto.hibernate.entity.StudentsTestDetails;
import com.galteto.hibernate.entity.StudentsTestSummary;
import com.galteto.hibernate.repository.ExamTemplatesRepository;
import com.galteto.hibernate.repository.QuestionsOpenaiRepository;
import com.galteto.hibernate.repository.StudentsScheduleClassTestRepository;
import com.galteto.hibernate.repository.StudentsTestDetailsRepository;
import com.galteto.hibernate.repository.StudentsTestSummaryRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_testdetail.beans.AnsDetailsBeanMapper;
import com.galteto.students_testdetail.beans.BeanQuestionSet;
import com.galteto.students_testdetail.beans.RequestBeanTestDetail;
import com.galteto.students_testdetail.beans.SubmitQuestionSetBean;
import com.galteto.students_testdetail.beans.TestSubmitResponseBean;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.General;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TestSubmitService {
	private static final Logger logger = Logger.getLogger(TestSubmitService.class);
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private StudentsTestDetailsRepository tdRepoObj;

	@Autowired
	private StudentsTestSummaryRepository tsRepoObj;
	
	@Autowired
	private QuestionsOpenaiRepository openaiObj;
	
	@Autowired
	private ExamTemplatesRepository exTempRepo;

	@Autowired
	private StudentsScheduleClassTestRepository sctRepoObj;
	
	/**
	 * Returns a ResponsePojo on every path. Missing mandatory fields and any exception, including
	 * a JSON parse failure or a failed cast of the student object, leave it with the text "failed"
	 * and no payload.
	 */
	public Object save(RequestBeanTestDetail myObjTestSubmitBean) {
		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;
		try {
			// Set first, so it is only replaced by "success" once the summary row has been saved
			// with a positive id.
			responseObj.setResponseTxt("failed");
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			logger.info("AnsDetailsBeanMapper AAA *****************************************");
			
			ObjectMapper objectMapper = new ObjectMapper();
			
			// getAnsdetails() is a JSON string, and this turns it into the bean that holds the
			// questions and the test settings. Malformed JSON throws here and ends up in the catch
			// block.
			AnsDetailsBeanMapper objBean = objectMapper.readValue(myObjTestSubmitBean.getAnsdetails(), AnsDetailsBeanMapper.class);
			logger.info("AnsDetailsBeanMapper BBB *****************************************");
			logger.info("TemplateId: "+objBean.getTemplateId());
			logger.info("Test Title: "+objBean.getTestTitle());
			if (myObjTestSubmitBean.getObj() != null && objBean.getTemplateId() != null
					&& objBean.getTestTitle() != null 
					&& objBean.getQuestionSet() != null) {
				StudentsDetails stObj = (StudentsDetails)myObjTestSubmitBean.getObj();
				logger.info("QuestionSet String length : "+objBean.getQuestionSet().toString().length());
				// A null help counter becomes 0 so that the summary always stores a number.
				if(objBean.getHelpCounter()==null){
					objBean.setHelpCounter(0);
				}
				MakeDate makeDateObj = new MakeDate();
				// Every detail row and the summary row from this submission carry this session
				// value, which ties them together. It is also returned to the caller.
				String testSession = UUID.randomUUID().toString();
				Integer correctAns = 0;
				Integer incorrectAns = 0;
				Integer notAnswered = 0;
				BigDecimal fullMarks = new BigDecimal(0);
				BigDecimal marksObtain = new BigDecimal(0);
				String marksDivision = "";
				List<Integer> sectionIdList = new ArrayList<Integer>();
				// testStatus starts at 1 and examType at "objective". A single subjective question
				// anywhere in the set switches them to 2 and "subjective" for the whole test.
				Integer testStatus = 1;
				String examType = "objective";	

				// Outside test types 3 and 5, one rule is taken from the first question as
				// "correct;incorrect;notAnswered", for example "4;-1;0". Type 3 starts empty and
				// builds one entry per section further down.
				if (objBean.getTestType() != 3 && objBean.getTestType() != 5 &&
						objBean.getQuestionSet() != null &&
						objBean.getQuestionSet().size()>0) {
					marksDivision = objBean.getQuestionSet().get(0).getCorrectAnswerMarks() + ";"
							+ objBean.getQuestionSet().get(0).getIncorrectAnswerMarks() + ";"
							+ objBean.getQuestionSet().get(0).getNotAnswerMarks();
				}
				
				// sectionId and questionNumber track the current section and the position inside
				// it. They are used to count only the first N questions toward full marks.
				// totalQuestionCounter adds up those N values across sections.
				Integer sectionId = 0;
				Integer questionNumber = 1;
				Integer totalQuestionCounter = 0;
				for (SubmitQuestionSetBean myQObj : objBean.getQuestionSet()) {//Iterate submitted questions
					// Clears any correct response that came in with the request, so grading only
					// uses the value read from the stored question JSON. If no stored row is
					// found, the answer is graded NotAnswer.
					myQObj.setCorrectResponse(null);
					if (myQObj.getItemId()!=null && myQObj.getItemId()>0) {
						// A positive itemId means the question comes from QuestionGrouped, matched
						// on its questionId column. Otherwise QuestionBank is searched by id. Each
						// query is limited to one row.
						TypedQuery<QuestionGrouped>queryGBGI = entityManager.createQuery("from "+QuestionGrouped.class.getName()+" where questionId=:questionId ", QuestionGrouped.class);
						queryGBGI.setParameter("questionId", myQObj.getItemId());			
						queryGBGI.setFirstResult(0);
						queryGBGI.setMaxResults(1);
						List<?> resultListGBGI = queryGBGI.getResultList();
						Iterator<?> iteratorGBGI = resultListGBGI.iterator();
						while(iteratorGBGI.hasNext()) {
							QuestionGrouped myObjGBGI = (QuestionGrouped)iteratorGBGI.next();
							// The match is a case-insensitive substring test, so any questionType
							// that contains "subjective" counts.
							if (myObjGBGI.getQuestionType()!=null && myObjGBGI.getQuestionType().toLowerCase().indexOf("subjective")>-1) {
								BeanQuestionSet qusGroupObj = objectMapper.readValue(myObjGBGI.getQuestionJson(), BeanQuestionSet.class);
								myQObj.setCorrectResponse(qusGroupObj.getCorrectResponse());
								testStatus = 2;
								examType = "subjective";
							} else {
								/***** Get Correct Answer *****/
								BeanQuestionSet qusGroupObj = objectMapper.readValue(myObjGBGI.getQuestionJson(), BeanQuestionSet.class);
								myQObj.setCorrectResponse(qusGroupObj.getCorrectResponse());
							}
							logger.info("CorrectResponse: "+myQObj.getCorrectResponse());
						}
					} else {
						/***** Get Correct Answer *****/
						TypedQuery<QuestionBank>queryASTM = entityManager.createQuery("from "+QuestionBank.class.getName()+" where id=:id", QuestionBank.class);
						queryASTM.setParameter("id", myQObj.getQuestionId());			
						queryASTM.setFirstResult(0);
						queryASTM.setMaxResults(1);
						List<?> resultListASTM = queryASTM.getResultList();
						Iterator<?> iteratorASTM = resultListASTM.iterator();
						while(iteratorASTM.hasNext()) {
							QuestionBank myObjAA = (QuestionBank)iteratorASTM.next();
							if (myObjAA.getQuestionType()!=null && myObjAA.getQuestionType().toLowerCase().indexOf("subjective")>-1) {
								BeanQuestionSet qusGroupObj = objectMapper.readValue(myObjAA.getQuestionJson(), BeanQuestionSet.class);
								myQObj.setCorrectResponse(qusGroupObj.getCorrectResponse());
								testStatus = 2;
								examType = "subjective";
							} else {
								BeanQuestionSet qusGroupObj = objectMapper.readValue(myObjAA.getQuestionJson(), BeanQuestionSet.class);
								myQObj.setCorrectResponse(qusGroupObj.getCorrectResponse());
							}
							logger.info("CorrectResponse: "+myQObj.getCorrectResponse());
							
						}
					}
					/*************************** Save question submitted by student ****************************************/
					StudentsTestDetails saveTDObj = new StudentsTestDetails();
					saveTDObj.setTestSession(testSession);
					saveTDObj.setStudentId(stObj.getStudentId());
					saveTDObj.setSectionId(myQObj.getSectionId());
					saveTDObj.setSectionName(myQObj.getSectionName());
					if (myQObj.getItemId()!=null && myQObj.getItemId()>0) {
						saveTDObj.setItemId(myQObj.getItemId());
						// The assessId is the questionId with its last four digits removed. For
						// example, 1230001 becomes 123. A questionId of four digits or fewer makes
						// this step throw, which ends the submission in the catch block.
						String assessId = String.valueOf(myQObj.getQuestionId());
						assessId = assessId.substring(0, assessId.length() - 4);
						saveTDObj.setAssessId(Integer.valueOf(assessId));
					} else {
						saveTDObj.setAssessId(myQObj.getQuestionId());
					}
					logger.info("AssessId: "+myQObj.getQuestionId());
					saveTDObj.setTopicId(myQObj.getTopicId());
					saveTDObj.setAnswerGiven(myQObj.getStudentResponse());
					/************************** Verify - Correct/Incorrect/Skip  *****************/
					if (myQObj.getCorrectResponse()!=null && myQObj.getStudentResponse()!=null && 
							myQObj.getCorrectResponse().length()>0 && myQObj.getStudentResponse().length()>0 &&
							myQObj.getCorrectResponse().equalsIgnoreCase(myQObj.getStudentResponse() )) {
						saveTDObj.setMarks(myQObj.getCorrectAnswerMarks());
						saveTDObj.setStatus("Correct");
						marksObtain = marksObtain.add(myQObj.getCorrectAnswerMarks());
						correctAns += 1;
						logger.info("AssessId: "+myQObj.getQuestionId() +" ---> Correct");
						/* If question hint help taken */
						if (myQObj.getHelp()!=null && myQObj.getHelp() > 0) {
							openaiObj.updateStatus("Matched", myQObj.getQuestionId());
						}
					} else if (myQObj.getCorrectResponse()!=null && myQObj.getStudentResponse()!=null && 
							myQObj.getCorrectResponse().length()>0 && myQObj.getStudentResponse().length()>0 &&
							!myQObj.getCorrectResponse().equalsIgnoreCase(myQObj.getStudentResponse() )) {
						saveTDObj.setMarks(myQObj.getIncorrectAnswerMarks());
						saveTDObj.setStatus("Incorrect");
						marksObtain = marksObtain.add(myQObj.getIncorrectAnswerMarks());
						incorrectAns += 1;
						logger.info("AssessId: "+myQObj.getQuestionId() +" ---> Incorrect");
						/* If question hint help taken */
						if (myQObj.getHelp()!=null && myQObj.getHelp() > 0) {
							openaiObj.updateStatus("Not_Matched", myQObj.getQuestionId());
						}
					} else {
						saveTDObj.setMarks(myQObj.getNotAnswerMarks());
						saveTDObj.setStatus("NotAnswer");
						marksObtain = marksObtain.add(myQObj.getNotAnswerMarks());
						notAnswered += 1;
						logger.info("AssessId: "+myQObj.getQuestionId() +" ---> NotAnswer");
					}
					logger.info("CorrectResponse: "+myQObj.getCorrectResponse());
					logger.info("StudentResponse: "+myQObj.getStudentResponse());
					saveTDObj.setCorrectAns(myQObj.getCorrectResponse());
					saveTDObj.setAnswerDate(makeDateObj.getCurrentTimeStamp());
					saveTDObj.setTimeSpent(myQObj.getTimeSpent());
					// The stored total for each detail row is the question's correct-answer marks,
					// which is the most the question can earn.
					saveTDObj.setTotalMarks(myQObj.getCorrectAnswerMarks());// Max Marks
					// sectionIdList makes sure each section adds only one entry, even when its
					// questions are not next to each other. For example, two sections give
					// "7~4;-1;0|9~2;0;0|".
					if (objBean.getTestType()==3 && myQObj.getSectionId()!=null 
							&& myQObj.getSectionId() > 0 && sectionIdList.indexOf(myQObj.getSectionId())==-1) {
						sectionIdList.add(myQObj.getSectionId());
						marksDivision = marksDivision + myQObj.getSectionId() 
								+ "~" + myQObj.getCorrectAnswerMarks() + ";" 
								+ myQObj.getIncorrectAnswerMarks() + ";" 
								+ myQObj.getNotAnswerMarks()+"|";
					}
					logger.info("NoQuestionAttempt Testing SectionId: "+sectionId);
					logger.info("NoQuestionAttempt Testing SectionId: "+myQObj.getSectionId());
					logger.info("NoQuestionAttempt Testing QuestionNumber: "+questionNumber);
					logger.info("NoQuestionAttempt Testing NoQuestionAttempt: "+myQObj.getNoQuestionAttempt());
					logger.info("NoQuestionAttempt Testing AA");
					/*********************************** Calculate full marks for individual section ***********************************/
					if (objBean.getTestType()==3 && myQObj.getSectionId()!=null && myQObj.getSectionId()>0) {
						logger.info("NoQuestionAttempt Testing BB");
						if (!sectionId.equals(myQObj.getSectionId())) {
							logger.info("NoQuestionAttempt Testing CC");
							questionNumber = 1;
							sectionId = myQObj.getSectionId();
						} 
						logger.info("NoQuestionAttempt Testing DD");
						if (myQObj.getNoQuestionAttempt() != null && myQObj.getNoQuestionAttempt() > 0) {
							if (questionNumber==1) {
								totalQuestionCounter += myQObj.getNoQuestionAttempt();//Total repeate question for same section
							}
							logger.info("NoQuestionAttempt Testing EE");
							if (questionNumber<=myQObj.getNoQuestionAttempt()) {
								fullMarks = fullMarks.add(myQObj.getCorrectAnswerMarks());
								logger.info("LOOP NoQuestionAttempt fullMarks: "+fullMarks);
								questionNumber += 1;
							}
						} else {
							logger.info("NoQuestionAttempt Testing FF");
							fullMarks = fullMarks.add(myQObj.getCorrectAnswerMarks());
						}
						logger.info("NoQuestionAttempt Testing GG");
					} else {
						// In every other case the test-level noQuestionAttempt limits full marks
						// to the first N questions. questionNumber is the same counter the section
						// branch uses. With no limit, every question's correct marks are added.
						if (objBean.getNoQuestionAttempt() != null && objBean.getNoQuestionAttempt() > 0) {
							if (questionNumber<=objBean.getNoQuestionAttempt()) {
								fullMarks = fullMarks.add(myQObj.getCorrectAnswerMarks());
								questionNumber += 1;
							}
						} else {
							fullMarks = fullMarks.add(myQObj.getCorrectAnswerMarks());
							logger.info("NoQuestionAttempt Testing HH");
						}
					}
					logger.info("NoQuestionAttempt Testing II");
					/******************************************************** Table 2 (Student_test_details) end *******************************************************/
					if (myQObj.getNoQuestionAttempt()!=null && myQObj.getNoQuestionAttempt() > 0) {
						saveTDObj.setNoQuestionAttempt(myQObj.getNoQuestionAttempt());
					} else {
						saveTDObj.setNoQuestionAttempt(0);
					}
					if(myQObj.getHelp()!=null && myQObj.getHelp()>0) {
						saveTDObj.setHelp(myQObj.getHelp());
					} else {
						saveTDObj.setHelp(0);
					}
					// Each detail row is saved through the repository inside the loop, before the
					// summary exists.
					tdRepoObj.save(saveTDObj);
				}
				/******************************************************** Table 1 (Student_test_summary) start *******************************************************/
				
				/****************************** Save General question paper detail (Summary/Result) ********************************************/
				StudentsTestSummary saveTSObj = new StudentsTestSummary();
				saveTSObj.setTemplateId(objBean.getTemplateId());
				saveTSObj.setTestSession(testSession);
				saveTSObj.setStudentId(stObj.getStudentId());
				saveTSObj.setLoginId(stObj.getLoginId());
				saveTSObj.setTestId(objBean.getTestId());
				saveTSObj.setTestType(objBean.getTestType());
				// testOption is given the same value as testType.
				saveTSObj.setTestOption(objBean.getTestType());
				saveTSObj.setTestMode(objBean.getTestMode());
				saveTSObj.setTestTitle(objBean.getTestTitle());
				saveTSObj.setTotalTime(objBean.getTotalTime());
				// A remaining time below 4 is treated as 0. Time spent is totalTime times 60 minus
				// remainingTime. For example, a totalTime of 30 with 125 remaining gives 1800 -
				// 125 = 1675.
				if (objBean.getRemainingTime() < 4) objBean.setRemainingTime(0);
				saveTSObj.setTimeSpent((objBean.getTotalTime()*60)-objBean.getRemainingTime());
				saveTSObj.setMarksDivision(marksDivision);
				saveTSObj.setFullMarks(fullMarks);
				saveTSObj.setMarksObtain(marksObtain);
				saveTSObj.setSubmitDateTime(makeDateObj.getCurrentTimeStamp());
				saveTSObj.setTestStatus(testStatus);
				saveTSObj.setLastVisitedQuestion(0);
				Integer totalQuestion = 0;
				// The question total is chosen in this order: first the summed per-section limits,
				// then the test-level noQuestionAttempt, and otherwise the totalQuestion value
				// sent by the client.
				if (totalQuestionCounter > 0) {
					totalQuestion = totalQuestionCounter;
				} else if (objBean.getNoQuestionAttempt() != null && objBean.getNoQuestionAttempt() > 0 ) {
					totalQuestion = objBean.getNoQuestionAttempt();
				} else {
					totalQuestion = objBean.getTotalQuestion();
				}
				saveTSObj.setTotalQuestion(totalQuestion);
				// Replaces the NotAnswer count from the loop with whatever is left of the total.
				// For example, 10 questions with 6 correct and 2 incorrect gives 2.
				notAnswered = totalQuestion-(correctAns+incorrectAns);
				saveTSObj.setCorrectCount(correctAns);
				saveTSObj.setIncorrectCount(incorrectAns);
				saveTSObj.setNotAnswerCount(notAnswered);
				if (objBean.getNoQuestionAttempt() != null && objBean.getNoQuestionAttempt() > 0) {
					saveTSObj.setNoQuestionAttempt(objBean.getNoQuestionAttempt());
				} else {
					saveTSObj.setNoQuestionAttempt(0);
				}
				
				saveTSObj.setScheduleId(objBean.getScheduleId());
				saveTSObj.setSubject(objBean.getSubject());
				// a class test takes its school and class from the scheduled test it belongs to
				StudentsScheduleClassTest schObj = objBean.getScheduleId()!=null ? sctRepoObj.findFirstByScheduleId(objBean.getScheduleId()) : null;
				if(schObj!=null) {
					saveTSObj.setSchoolId(schObj.getSchoolId());
					saveTSObj.setClassName(schObj.getClassName());
					saveTSObj.setStartDate(makeDateObj.getCurrentTimeStamp());
				}
				saveTSObj.setExamType(examType);
				saveTSObj.setHelpCounter(objBean.getHelpCounter());
				// A summary is marked not free only when packTypeTitle is present and does not
				// contain "FREE", which is matched case-sensitively. A null title counts as free.
				if(objBean.getPackTypeTitle()!=null && objBean.getPackTypeTitle().indexOf("FREE")==-1) {
					saveTSObj.setFree(0);
				} else {
					saveTSObj.setFree(1);
				}	
				// The default benchmark of 80 is used unless the template exists and has a
				// benchmark above zero.
				Integer benchmark = 80;
				logger.info("TemplateId: "+objBean.getTemplateId());
				if (objBean.getTemplateId()!=null && objBean.getTemplateId()>0) {			
					ExamTemplates exTempObj = exTempRepo.findFirstByTemplateId(objBean.getTemplateId());
					logger.info("ExamTemplates: "+exTempObj);
					if (exTempObj!=null && exTempObj.getBenchmark()!=null && exTempObj.getBenchmark().compareTo(0)>0) {
						benchmark = exTempObj.getBenchmark();						
					}				
				}			
				saveTSObj.setBenchmark(benchmark);
				StudentsTestSummary resultObj = tsRepoObj.save(saveTSObj);
				/******************************************************** Table 1 (Student_test_summary) end *******************************************************/
				logger.info("resultObj: "+resultObj);
				// Only a saved summary with a positive id fills the response payload, marks the
				// response successful and triggers the cleanup below.
				if (resultObj!=null && resultObj.getId() > 0) {
					TestSubmitResponseBean testSubmitResponseBeanObj = new TestSubmitResponseBean();
					testSubmitResponseBeanObj.setTestType(objBean.getTestType());
					testSubmitResponseBeanObj.setTestSession(testSession);
					testSubmitResponseBeanObj.setExamType(examType);
					testSubmitResponseBeanObj.setTestMode(resultObj.getTestMode());
					responseObj.setObj(testSubmitResponseBeanObj);
					responseObj.setMessage("Saved successfully");
					responseObj.setResponseTxt("success");
					
					/******************************** Removed Older Summary *************************/
					TypedQuery<StudentsTestSummary>queryaa = entityManager.createQuery("from "+StudentsTestSummary.class.getName()+" where testStatus=0 and templateId=:templateId and studentId=:studentId order by id desc ", StudentsTestSummary.class);
					queryaa.setParameter("templateId", objBean.getTemplateId());
					queryaa.setParameter("studentId", stObj.getStudentId());
					queryaa.setFirstResult(0);
					queryaa.setMaxResults(5);
					List<?> resultListAA = queryaa.getResultList();
					Iterator<?> iteratorAA = resultListAA.iterator();
					while(iteratorAA.hasNext()) {
						StudentsTestSummary myObj = (StudentsTestSummary)iteratorAA.next();
						/*** Get Record from Students_test_summary ***/
						StudentsTestSummary enquiryb = entityManager.find(StudentsTestSummary.class, myObj.getId());
						if(enquiryb!=null) {
							entityManager.remove(enquiryb);
						}
					}
					
					logger.info("**************************************************************");
					logger.info("Test submitted successfully. Session: "+testSession+" Student Id: "+stObj.getStudentId());
					logger.info("**************************************************************");
				}
				/****************************** Save General question paper detail (Summary/Result) ********************************************/
				
				/* TO remove any open driver connection */
				entityManager.getTransaction().commit();
				entityManager.close();
			} else {
				// In this case nothing is saved and the response keeps the text "failed".
				logger.info("Mandatory fields are not available");
			}
		} catch (Exception e) {
			// Every failure is logged with its stack trace and then swallowed, so the caller sees
			// only the "failed" response.
			logger.error("Test submit failed", e);
		} finally {
			// Runs on every path, including after an exception or when the mandatory fields were
			// missing.
			General.release(entityManager);
		}
		return responseObj;
	}

}
