/*
 * Grades one submitted test and records it. The answer-details JSON in the request is parsed into
 * a question set. Each question's correct response is read from the stored question JSON, taken
 * from QuestionGrouped for items and from QuestionBank otherwise. The answer is classed as
 * correct, incorrect or not answered and saved as one StudentsTestDetails row. A
 * StudentsTestSummary with counts, full marks, time spent and marks division follows. One
 * EntityManager transaction, begun before parsing and committed after the summary is saved, covers
 * the question lookups and the removal of up to five status-0 summaries for the same template and
 * student.
 */
package com.galteto.students_testdetail.services;

import com.galteto.hibernate.entity.QuestionBank;
import com.galteto.hibernate.entity.QuestionGrouped;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.entity.StudentsTestDetails;
import com.galteto.hibernate.entity.StudentsTestSummary;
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
public class TestSubmitService_bkkk {
	private final static Logger logger = Logger
            .getLogger(TestSubmitService_bkkk.class);

	/**
	 * Used to open a new EntityManager on each call. Its transaction wraps the question lookups
	 * and the later removal of status-0 summaries.
	 */
	@Autowired
	EntityManagerFactory entityManagerFactory;

	/**
	 * Saves one detail row per question inside the grading loop.
	 */
	@Autowired
	private StudentsTestDetailsRepository tdRepoObj;

	/**
	 * Saves the single summary row. The id it returns decides whether the response reports
	 * success.
	 */
	@Autowired
	private StudentsTestSummaryRepository tsRepoObj;

	/**
	 * @Description: submit students test details
	 * */
	public Object doExecute(final RequestBeanTestDetail myObjTestSubmitBean) {
		ResponsePojo responseObj = new ResponsePojo();
		@SuppressWarnings("resource")
		EntityManager entityManager = null;
		
		try {
			// These failure values are set before any work. An invalid request or a caught
			// exception then returns "failed" unless the success path overwrites them.
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			entityManager = entityManagerFactory
	                .createEntityManager();
	        // The transaction is committed only on the path that passes the mandatory-field check.
	        // The other paths leave it to General.release in the finally block.
	        entityManager.getTransaction().begin();

	        // convert ansdetail json string to bean class
	        logger.info("AnsDetailsBeanMapper AAA *****************************************");
	        ObjectMapper objectMapper = new ObjectMapper();
	        // Malformed JSON makes readValue throw. The exception is caught below, so the response
	        // keeps its failure values.
	        AnsDetailsBeanMapper objBean = objectMapper.readValue(myObjTestSubmitBean.getAnsdetails(), AnsDetailsBeanMapper.class);
	        logger.info("AnsDetailsBeanMapper BBB *****************************************");
	        logger.info("TemplateId: "+objBean.getTemplateId());
	        logger.info("Test Title: "+objBean.getTestTitle());
	        logger.info("myObjTestSubmitBean Obj: "+myObjTestSubmitBean.getObj());
	        // Grading needs the student object, templateId, test title and question set. If any is
	        // missing, the method logs and returns without saving anything.
	        if((myObjTestSubmitBean.getObj()!=null) && (objBean.getTemplateId()!=null) && (objBean.getTestTitle()!=null) && (objBean.getQuestionSet()!=null)) {
	        	// The request object is cast to StudentsDetails. Any other type throws
	        	// ClassCastException, which the catch block handles.
	        	StudentsDetails stObj = (StudentsDetails) myObjTestSubmitBean.getObj();
	        	logger.info("QuestionSet String length : "+ (objBean.getQuestionSet().toString()).length());
	        	// check WARNING Help Counter check
	        	if(objBean.getHelpCounter()==null)
	        		objBean.setHelpCounter(0);
	        	// end help counter check
	        	MakeDate makeDateObj = new MakeDate();
	            // UUID for Unique TestSession
	            String testSession = UUID.randomUUID().toString();
	            // Running totals for the summary. testStatus stays 1 and examType stays
	            // "objective" until a subjective question is found.
	            Integer correctAns = 0;
	            Integer incorrectAns = 0;
	            Integer notAnswered = 0;
	            BigDecimal fullMarks = new BigDecimal(0);
	            BigDecimal marksObtain = new BigDecimal(0);
	            String marksDivision = "";
	            List<Integer> sectionIdList = new ArrayList<Integer>();
	            Integer testStatus = 1;
	            String examType = "objective";
	            
	         	// questionSet bean start
				if((objBean.getTestType()!=3) && (objBean.getTestType()!=5)) {
					if(objBean.getQuestionSet()!=null) {
						if(objBean.getQuestionSet().size()>0) {
							marksDivision = (objBean.getQuestionSet().get(0).getCorrectAnswerMarks())+";"+(objBean.getQuestionSet().get(0).getIncorrectAnswerMarks())+";"+(objBean.getQuestionSet().get(0).getNotAnswerMarks());
						}
					} // end questionSet null check
				} // end section type check
				// sectionId holds the section of the previous question. questionNumber counts
				// questions already added to fullMarks in the current section, or in the whole
				// test. totalQuestionCounter sums each section's attempt limit.
				Integer sectionId = 0;
				Integer questionNumber = 1;
				Integer totalQuestionCounter = 0;
	         	for(SubmitQuestionSetBean myQObj:objBean.getQuestionSet()){
	         		// The client-sent correct response is cleared, so only the stored question
	         		// JSON can supply it. If no stored row is found, it stays null.
	         		myQObj.setCorrectResponse(null);
	         		// item compatible condition start
	         		if((myQObj.getItemId()!=null) && (myQObj.getItemId()>0)) {
	         			// 1. check item compatible from question grouped
	         			TypedQuery<QuestionGrouped> queryGBGI = entityManager.createQuery("from "
	         	                + QuestionGrouped.class.getName()
	         	                + " where questionId=:questionId ", QuestionGrouped.class);
	         	        // Only the first matching QuestionGrouped row is used. The item id is
	         	        // matched against its questionId.
	         	        queryGBGI.setParameter("questionId", myQObj.getItemId());
	         	        queryGBGI.setFirstResult(0);
	         	        queryGBGI.setMaxResults(1);
	         	        @SuppressWarnings("rawtypes")
						List resultListGBGI = queryGBGI.getResultList();
	         	        @SuppressWarnings("rawtypes")
						Iterator iteratorGBGI = resultListGBGI.iterator();
	         	        if (iteratorGBGI.hasNext()) {
	         		        QuestionGrouped myObjGBGI = (QuestionGrouped) iteratorGBGI.next();
	         		        // 2. check item compatible from question grouped question type
 	         		        if((myObjGBGI.getQuestionType()!=null) && ((myObjGBGI.getQuestionType()).toLowerCase()).indexOf("subjective")>-1) {
 	         		        	BeanQuestionSet qusGroupObj = objectMapper.readValue(myObjGBGI.getQuestionJson(), BeanQuestionSet.class);
 	         		        	// 3. check item compatible from question grouped json
	 	         		        // update CorrectResponse
	 	         		        myQObj.setCorrectResponse(qusGroupObj.getCorrectResponse());
	 	         		        testStatus = 2;
	 	         		        examType = "subjective";
 	         		        } else {
 	         		        	BeanQuestionSet qusGroupObj = objectMapper.readValue(myObjGBGI.getQuestionJson(), BeanQuestionSet.class);
 	         		        	// 3. check item compatible from question grouped json
	 	         		        // update CorrectResponse
	 	         		        myQObj.setCorrectResponse(qusGroupObj.getCorrectResponse());
 	         		        }
 	         		        logger.info("CorrectResponse: "+myQObj.getCorrectResponse());
	         	        } // end check item compatible from question grouped
	         		} else {
	         			// Questions that are not items are looked up by their own id in
	         			// QuestionBank. Again only the first row is read.
	         			TypedQuery<QuestionBank> queryASTM = entityManager.createQuery("from "
	         	                + QuestionBank.class.getName()
	         	                + " where id=:id", QuestionBank.class);
	         	        queryASTM.setParameter("id", myQObj.getQuestionId());
	         	        queryASTM.setFirstResult(0);
	         	        queryASTM.setMaxResults(1);
	         	        @SuppressWarnings("rawtypes")
						List resultListASTM = queryASTM.getResultList();
	         	        @SuppressWarnings("rawtypes")
						Iterator iteratorASTM = resultListASTM.iterator();
	         	        if (iteratorASTM.hasNext()) {
	         		        QuestionBank myObjAA = (QuestionBank) iteratorASTM.next();
	         		        //check item compatible from question bank question type
							if((myObjAA.getQuestionType()!=null) && ((myObjAA.getQuestionType()).toLowerCase()).indexOf("subjective")>-1) {
	         		        	BeanQuestionSet qusGroupObj = objectMapper.readValue(myObjAA.getQuestionJson(), BeanQuestionSet.class);
	         		        	// 3. check item compatible from question bank json
	 	         		        // update CorrectResponse
	 	         		        myQObj.setCorrectResponse(qusGroupObj.getCorrectResponse());
	 	         		        testStatus = 2;
	 	         		        examType = "subjective";
	         		        } else {
	         		        	BeanQuestionSet qusGroupObj = objectMapper.readValue(myObjAA.getQuestionJson(), BeanQuestionSet.class);
	         		        	// 3. check item compatible from question bank json
	 	         		        // update CorrectResponse
	 	         		        myQObj.setCorrectResponse(qusGroupObj.getCorrectResponse());
	         		        }
	         		        logger.info("CorrectResponse: "+myQObj.getCorrectResponse());
	         	        } // end check item compatible from question 	 
	         		} // end item compatible condition
		         	// Every detail row of this submission carries the same testSession UUID, which
		         	// links it to the summary saved below.
		         	StudentsTestDetails saveTDObj = new StudentsTestDetails();
					// 1. testSession
		         	saveTDObj.setTestSession(testSession);
		         	// 2. studentId
					saveTDObj.setStudentId(stObj.getStudentId());
					// 3. sectionId
					saveTDObj.setSectionId(myQObj.getSectionId());
					// 3. section name
					saveTDObj.setSectionName(myQObj.getSectionName());
					// 4. assessId (QuestionId)
					// item start condition
					if((myQObj.getItemId()!=null) && (myQObj.getItemId()>0)){
						// Item: assessId is the question id without its last 4 digits
						saveTDObj.setItemId(myQObj.getItemId());
						// The question id drops its last four decimal digits, e.g. 1230045 becomes
						// "123" and then 123. An id with four digits or fewer throws, and the
						// catch block handles it.
						String assessId = String.valueOf(myQObj.getQuestionId());
						assessId = assessId.substring(0, assessId.length()-4);
						saveTDObj.setAssessId(Integer.valueOf(assessId));
					} else {
						// question id
						saveTDObj.setAssessId(myQObj.getQuestionId());
					}
					// Logs the raw question id, not the possibly shortened assessId.
					logger.info("AssessId: "+myQObj.getQuestionId());
					saveTDObj.setTopicId(myQObj.getTopicId());
					// 7. AnswerGiven
					saveTDObj.setAnswerGiven(myQObj.getStudentResponse());
					// 6. Status
					// 8. Marks
					if(((myQObj.getCorrectResponse()!=null) && ((myQObj.getStudentResponse()!=null)) && ((myQObj.getCorrectResponse()).length()>0) && ((myQObj.getStudentResponse()).length()>0) && ((myQObj.getCorrectResponse()).equalsIgnoreCase(myQObj.getStudentResponse())))) {
						// correct response
						// responses are same
						saveTDObj.setMarks(myQObj.getCorrectAnswerMarks());
						saveTDObj.setStatus("Correct");
						marksObtain = marksObtain.add(myQObj.getCorrectAnswerMarks());
						correctAns++;
						logger.info("AssessId: "+myQObj.getQuestionId()+" ---> Correct");
					} else if(((myQObj.getCorrectResponse()!=null) && ((myQObj.getStudentResponse()!=null)) && ((myQObj.getCorrectResponse()).length()>0) && ((myQObj.getStudentResponse()).length()>0) && !((myQObj.getCorrectResponse()).equalsIgnoreCase(myQObj.getStudentResponse())))) {
						// InCorrect response
						// responses are not same
						saveTDObj.setMarks(myQObj.getIncorrectAnswerMarks());
						saveTDObj.setStatus("Incorrect");
						marksObtain = marksObtain.add(myQObj.getIncorrectAnswerMarks());
						incorrectAns++;
						logger.info("AssessId: "+myQObj.getQuestionId()+" ---> Incorrect");
					} else if(((myQObj.getStudentResponse()==null) || ((myQObj.getStudentResponse()!=null)) && ((myQObj.getStudentResponse()).length()<1))) {
						// Not Answered
						saveTDObj.setMarks(myQObj.getNotAnswerMarks());
						saveTDObj.setStatus("NotAnswer");
						marksObtain = marksObtain.add(myQObj.getNotAnswerMarks());
						notAnswered++;
						logger.info("AssessId: "+myQObj.getQuestionId()+" ---> NotAnswer");
					}
					logger.info("CorrectResponse: "+myQObj.getCorrectResponse());
					logger.info("StudentResponse: "+myQObj.getStudentResponse());
					// 5. correct response
					saveTDObj.setCorrectAns(myQObj.getCorrectResponse());					
					// end correct response			
					// 9. AnswerDate
					saveTDObj.setAnswerDate(makeDateObj.getCurrentTimeStamp());	
					// 8. TimeSpent					
					saveTDObj.setTimeSpent(myQObj.getTimeSpent());
					// 10. TotalMarks
					saveTDObj.setTotalMarks(myQObj.getCorrectAnswerMarks()); // set correct answer marks
					// section wise marks division calculation for section tests (type 3 or 5),
					// once per section: sectionId~correctmarks;incorrectmarks;notanswermarks|
					if(((objBean.getTestType()==3) || (objBean.getTestType()==5)) && (myQObj.getSectionId()!=null) && (myQObj.getSectionId()>0) && !(sectionIdList.indexOf(myQObj.getSectionId())>-1)) {
						sectionIdList.add(myQObj.getSectionId());
						marksDivision = marksDivision+myQObj.getSectionId()+"~"+myQObj.getCorrectAnswerMarks()+";"+myQObj.getIncorrectAnswerMarks()+";"+myQObj.getNotAnswerMarks()+"|";
					} // end section type check					
					logger.info("NoQuestionAttempt Testing SectionId: "+sectionId);
					logger.info("NoQuestionAttempt Testing SectionId: "+ myQObj.getSectionId());
					logger.info("NoQuestionAttempt Testing QuestionNumber: "+questionNumber);
					logger.info("NoQuestionAttempt Testing NoQuestionAttempt: "+myQObj.getNoQuestionAttempt());
					logger.info("NoQuestionAttempt Testing AA");
					// 12. FullMarks calculation
					if(((objBean.getTestType()==3) || (objBean.getTestType()==5)) && (myQObj.getSectionId()!=null) && (myQObj.getSectionId()>0)) {
						logger.info("NoQuestionAttempt Testing BB");
						if(!sectionId.equals(myQObj.getSectionId())) {
							logger.info("NoQuestionAttempt Testing CC");
							questionNumber = 1;
							sectionId = myQObj.getSectionId();
						}
						logger.info("NoQuestionAttempt Testing DD");
						// check NoQuestionAttempt
						if((myQObj.getNoQuestionAttempt()!=null) && (myQObj.getNoQuestionAttempt()>0)) {
							if(questionNumber==1)
								totalQuestionCounter = totalQuestionCounter+myQObj.getNoQuestionAttempt();
							logger.info("NoQuestionAttempt Testing EE");
							if(questionNumber <= myQObj.getNoQuestionAttempt()) {
								fullMarks = fullMarks.add(myQObj.getCorrectAnswerMarks());
								logger.info("LOOP NoQuestionAttempt fullMarks: "+fullMarks);
								// questionCounter
								questionNumber++;
							}
						} else {
							logger.info("NoQuestionAttempt Testing FF");
							fullMarks = fullMarks.add(myQObj.getCorrectAnswerMarks());
						}
						logger.info("NoQuestionAttempt Testing GG");
					} else {
						// Other tests apply the test-level attempt limit across all questions in
						// order. Without a limit, every question's correct marks count.
						if((objBean.getNoQuestionAttempt()!=null) && (objBean.getNoQuestionAttempt()>0)) {
							// questionCounter
							if(questionNumber <= objBean.getNoQuestionAttempt()) {
								fullMarks = fullMarks.add(myQObj.getCorrectAnswerMarks());
								questionNumber++;
							}
						} else {
							fullMarks = fullMarks.add(myQObj.getCorrectAnswerMarks());
							logger.info("NoQuestionAttempt Testing HH");
						}
					}
					// end 12. FullMarks calculation
					logger.info("NoQuestionAttempt Testing II");
					// 11. NoQuestionAttempt
					if((myQObj.getNoQuestionAttempt()!=null) && (myQObj.getNoQuestionAttempt()>0))
						saveTDObj.setNoQuestionAttempt(myQObj.getNoQuestionAttempt());
					else
						saveTDObj.setNoQuestionAttempt(0);
					////////////////////////////////////save data///////////StudentsTestDetail/////////////
					tdRepoObj.save(saveTDObj);
					////////////////////////////////////save ends///////////StudentsTestDetail/////////////
		         } // end question set for loop				
				// make save data initialization				
				StudentsTestSummary saveTSObj = new StudentsTestSummary();
				// TemplateId
				saveTSObj.setTemplateId(objBean.getTemplateId());
				// TestSession
				saveTSObj.setTestSession(testSession);
				// StudentId
				saveTSObj.setStudentId(stObj.getStudentId());
				// TestId
				saveTSObj.setTestId(objBean.getTestId());
				// TestType
				saveTSObj.setTestType(objBean.getTestType());
				// TestOption
				saveTSObj.setTestOption(objBean.getTestType());
				// TestMode
				saveTSObj.setTestMode(objBean.getTestMode());
				// TestTitle
				saveTSObj.setTestTitle(objBean.getTestTitle());
				// Total Time
				saveTSObj.setTotalTime(objBean.getTotalTime());
				// Total Time Spent
				if(objBean.getRemainingTime()<4)
					objBean.setRemainingTime(0);
				// A remaining time below 4 counts as 0. Time spent is totalTime*60 minus
				// remaining, e.g. 30*60 - 125 = 1675, or 1800 when 3 remain.
				saveTSObj.setTimeSpent((objBean.getTotalTime()*60)-(objBean.getRemainingTime()));
				// MarksDivision
				saveTSObj.setMarksDivision(marksDivision);	
				// FullMarks
				saveTSObj.setFullMarks(fullMarks);
				// MarksObtain
				saveTSObj.setMarksObtain(marksObtain);
				// SubmitDateTime
				saveTSObj.setSubmitDateTime(makeDateObj.getCurrentTimeStamp());
				// TestStatus: 2 when a subjective question is present, else 1
				saveTSObj.setTestStatus(testStatus);
				// LastVisitedQuestion
				saveTSObj.setLastVisitedQuestion(0);
				// Total Question
				Integer totalQuestion = 0;
				// The question total prefers the sum of section limits, then the test-level limit,
				// and then the declared totalQuestion.
				if(totalQuestionCounter>0)
					totalQuestion = totalQuestionCounter;
				else {
					if((objBean.getNoQuestionAttempt()!=null) && (objBean.getNoQuestionAttempt()>0))
						totalQuestion = objBean.getNoQuestionAttempt();
					else
						totalQuestion = objBean.getTotalQuestion();
				}
				saveTSObj.setTotalQuestion(totalQuestion);
				// NotAnswerCount
				notAnswered = totalQuestion-(correctAns+incorrectAns);
				// CorrectCount
				saveTSObj.setCorrectCount(correctAns);
				// InCorrectCount
				saveTSObj.setIncorrectCount(incorrectAns);
				// NotAnswerCount
				saveTSObj.setNotAnswerCount(notAnswered);
				// NoQuestionAttempt
				if((objBean.getNoQuestionAttempt()!=null) && (objBean.getNoQuestionAttempt()>0))
					saveTSObj.setNoQuestionAttempt(objBean.getNoQuestionAttempt());
				else
					saveTSObj.setNoQuestionAttempt(0);				
				// Schedule Id
				saveTSObj.setScheduleId(objBean.getScheduleId());				
				// Subject
				saveTSObj.setSubject(objBean.getSubject());
				// exam type
				saveTSObj.setExamType(examType);
				// A null help counter was already replaced with 0 before grading.
				saveTSObj.setHelpCounter(objBean.getHelpCounter());
				// set as free pack unless the pack type title is given without "FREE"
	            if(objBean.getPackTypeTitle()!=null)
	            	if(objBean.getPackTypeTitle().indexOf("FREE")==-1)
	            		saveTSObj.setFree(0);
	            	else
	            		saveTSObj.setFree(1);
	            else
	            	saveTSObj.setFree(1);
	            // save Test Summary Obj
				StudentsTestSummary resultObj = tsRepoObj.save(saveTSObj);
				// Success is reported only when the saved summary comes back with a positive id.
				// Otherwise the response keeps its failure values but the transaction still
				// commits.
				if (resultObj != null && resultObj.getId()>0) {					
					// set result object
					TestSubmitResponseBean testSubmitResponseBeanObj = new TestSubmitResponseBean();
					testSubmitResponseBeanObj.setTestType(objBean.getTestType());
					testSubmitResponseBeanObj.setTestSession(testSession);
					testSubmitResponseBeanObj.setExamType(examType);
					responseObj.setObj(testSubmitResponseBeanObj);
					// set success
					responseObj.setMessage("Saved successfully");
					responseObj.setResponseTxt("success");
					// delete up to 5 latest summaries with testStatus 0 of this template for the student
					TypedQuery<StudentsTestSummary> queryaa = entityManager.createQuery("from "
			                + StudentsTestSummary.class.getName()
			                + " where testStatus=0 and templateId=:templateId and studentId=:studentId order by id desc ", StudentsTestSummary.class);
					queryaa.setParameter("templateId",objBean.getTemplateId());	
					queryaa.setParameter("studentId",stObj.getStudentId());	
					queryaa.setFirstResult(0);
					queryaa.setMaxResults(5);
					@SuppressWarnings("rawtypes")
					List resultListAA = queryaa.getResultList();
					@SuppressWarnings("rawtypes")
					Iterator iteratorAA = resultListAA.iterator();
					while (iteratorAA.hasNext()) {
						StudentsTestSummary myObj = (StudentsTestSummary) iteratorAA.next();
						// Each row is re-read with find so that remove gets a managed instance.
						// Rows already gone are skipped.
						StudentsTestSummary enquiryb = entityManager.find(
								StudentsTestSummary.class,
								myObj.getId());
						if (enquiryb != null) {
							entityManager.remove(enquiryb);	
						} // if condition	
					} // loop condition									
					
					logger.info("**************************************************************");
					logger.info("Test submitted successfully. Session: "+testSession+" Student Id: "+stObj.getStudentId());
					logger.info("**************************************************************");
	        	} // check student test summary object is null				
				// The commit makes the removals permanent. It runs whether or not the summary save
				// reported an id.
				entityManager.getTransaction().commit();	
				entityManager.close();	
				return responseObj;
	        } // check student detail and student object
	        // Reached only when a mandatory field is missing. The failure response is returned
	        // with nothing committed.
	        logger.info("Mandatory fields are not available");
			return responseObj;
	        } catch (Exception e) {
		        // Any exception, from JSON parsing, casting, id shortening or persistence, is
		        // logged here. The method then returns the response object as last set.
		        logger.error("Test submit failed", e);
		    } finally {
		    	// General.release runs on every path, including after the explicit close on the
		    	// success path.
		    	General.release(entityManager);
		    }			
		return responseObj;
	}	

}
