/*
 * Assembles the mock-test catalogue for an exam template. It looks up the template's dynamic mock
 * template id, then that id's active categories, then each category's mock tests, then each test's
 * pattern and, when the pattern allows, its sections. Tests whose pattern is missing are skipped,
 * and the others get question counts, timings, marks and per-section question ranges. Zero or
 * missing question counts and correct-answer marks are raised to 1 on the loaded objects before
 * totals are computed. One entity manager transaction wraps the repository calls and is released
 * in a finally block.
 */
package com.galteto.students_testdetail.services;

import com.galteto.hibernate.entity.ExamTemplates;
import com.galteto.hibernate.entity.MocktestCategory;
import com.galteto.hibernate.entity.MocktestManagement;
import com.galteto.hibernate.entity.TestPatterns;
import com.galteto.hibernate.entity.TestPatternsSections;
import com.galteto.hibernate.repository.ExamTemplatesRepository;
import com.galteto.hibernate.repository.MocktestCategoryRepository;
import com.galteto.hibernate.repository.MocktestManagementRepository;
import com.galteto.hibernate.repository.TestPatternsRepository;
import com.galteto.hibernate.repository.TestPatternsSectionsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.pojo.response.TestListPojo;
import com.galteto.pojo.response.TestSectionSetPojo;
import com.galteto.students_testdetail.beans.MockTestListPojo;
import com.galteto.students_testdetail.beans.RequestBeanTestDetail;
import com.galteto.util.system.General;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MockTestDynamicsService 
{
	private static final Logger logger = Logger.getLogger(MockTestDynamicsService.class);
	
	/**
	 * Queries go through the injected repositories; this factory only supplies the entity manager
	 * whose transaction brackets them.
	 */
	@Autowired
	private EntityManagerFactory entityManagerFactory;
	@Autowired
	private	ExamTemplatesRepository examTempRepo;
	@Autowired
	private	MocktestCategoryRepository catRepo;
	@Autowired
	private	MocktestManagementRepository	mockMngRepo;
	@Autowired
	private	TestPatternsRepository	ptrnRepo;
	@Autowired
	private	TestPatternsSectionsRepository sectionRepo;
	
	/**
	 * Returns a `ResponsePojo` holding one `MockTestListPojo` per active category, each listing
	 * its tests. The response stays "failed" when the template id is null, the template is not
	 * found, or an exception occurs.
	 */
	public Object execute(RequestBeanTestDetail objBean)
	{
		ResponsePojo	responseObj = new  ResponsePojo();
		EntityManager entityManager = null;
		try
		{
			responseObj.setResponseTxt("failed");
			logger.info("Exam TemplateId: "+objBean.getTemplateId());
			
			if(objBean.getTemplateId() == null)
				return	responseObj;
			
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			// The request's template id is used only to find the exam template; categories are
			// looked up by that template's separate dynamic mock template id.
			ExamTemplates	examTempObj = examTempRepo.findFirstByTemplateId(objBean.getTemplateId());
			if(examTempObj != null)
			{
				logger.info("DynamicMockTempId: "+examTempObj.getDynamicMockTempId());
				// Only categories with status 1 are listed.
				List<MocktestCategory>	catListObj = catRepo.findByTemplateIdAndStatus(examTempObj.getDynamicMockTempId(),1);			
				if(catListObj != null && catListObj.size() > 0)
				{
					logger.info("Total Category: "+catListObj.size());
					Iterator<?> iteratorAA = catListObj.iterator();
				    MocktestCategory myObjCat = null;
				    MockTestListPojo	mockTestBeanObj = null;
				    List<TestListPojo> testList = null;
				    List<MockTestListPojo> dataList = new ArrayList<MockTestListPojo>();
				    List<MocktestManagement> resultListMI = null;
				    Iterator<?> iteratorMI = null;
				    MocktestManagement myObjMI = null;
				    TestPatterns	ptrnObj = null;
				    TestListPojo	testListBeanObj = null;
				    List<TestSectionSetPojo>	sectionSetListObj = new ArrayList<TestSectionSetPojo>();
				    TestSectionSetPojo	sectionSetBeanObj = null;	
				    List<TestPatternsSections>	resultListSections = null;
				    Iterator<?>	iteratorSections = null;
				    TestPatternsSections myObjTPS = null;
				    Double totalMarks = 0.0;
				    // These counters are shared across the loops and reset for every test, so
				    // section ranges and section totals never carry over from one test to the
				    // next.
				    int startNum = 1;
				    int endNum = 0;
				    int testNumber = 0;
				    while (iteratorAA.hasNext()) 
					{
				    	myObjCat = (MocktestCategory) iteratorAA.next();
				    	mockTestBeanObj = new MockTestListPojo();
				    	mockTestBeanObj.setCategoryId(myObjCat.getCategoryId());
				    	mockTestBeanObj.setCategoryName(myObjCat.getCategoryName());
				    	testList = new ArrayList<TestListPojo>();
				    	
				    	resultListMI = mockMngRepo.findByCategoryId(myObjCat.getCategoryId());
				    	iteratorMI = resultListMI.iterator();
				    	// Test numbering restarts at 1 for each category and advances only for
				    	// tests that have a pattern, so the names run "Title 1", "Title 2" with no
				    	// gaps.
				    	testNumber = 1;
				    	while (iteratorMI.hasNext())
				    	{
				    		myObjMI = (MocktestManagement) iteratorMI.next();
				    		ptrnObj = ptrnRepo.findFirstByPatternId(myObjMI.getPatternId());
				    		if(ptrnObj != null)
				    		{
				    			testListBeanObj = new TestListPojo();
					    		testListBeanObj.setMocktestId(myObjMI.getId());
					    		testListBeanObj.setTestName(myObjMI.getMocktestTitle()+" "+testNumber);
					    		
					    		// Question count and correct-answer marks below 1 are raised to 1,
					    		// so the total-marks products below are never based on a zero
					    		// value.
					    		if(ptrnObj.getTotalQuestion() == null || ptrnObj.getTotalQuestion() < 1)
				    				ptrnObj.setTotalQuestion(1);
				    			if(ptrnObj.getMarksCorrectAns() == null || ptrnObj.getMarksCorrectAns() < 1)
				    				ptrnObj.setMarksCorrectAns(1.0);
				    			
					    		testListBeanObj.setTotalQuestions(ptrnObj.getTotalQuestion());
					    		testListBeanObj.setNoQuestionAttempt(ptrnObj.getMaxQuestionAttempt());
					    		testListBeanObj.setTestTotalTime(ptrnObj.getTotalTime());
					    		testListBeanObj.setCorrectAnsMark(ptrnObj.getMarksCorrectAns());
					    		testListBeanObj.setWrongAnsMark(ptrnObj.getMarksIncorrectAns());
					    		testListBeanObj.setNoAnsMark(ptrnObj.getMarksNotAns());
					    		// Total marks use the maximum allowed attempts when set, otherwise
					    		// the full question count. For example, 25 attempts at 4 marks
					    		// give 100, and with no attempt limit 30 questions at 4 marks give
					    		// 120.
					    		if(ptrnObj.getMaxQuestionAttempt() != null && ptrnObj.getMaxQuestionAttempt() > 0 && ptrnObj.getMarksCorrectAns() != null && ptrnObj.getMarksCorrectAns() > 0)
					    			testListBeanObj.setTotalMarks(ptrnObj.getMaxQuestionAttempt() * ptrnObj.getMarksCorrectAns());
					    		else if(ptrnObj.getTotalQuestion() != null && ptrnObj.getTotalQuestion() > 0 && ptrnObj.getMarksCorrectAns() != null && ptrnObj.getMarksCorrectAns() > 0)
					    			testListBeanObj.setTotalMarks(ptrnObj.getTotalQuestion() * ptrnObj.getMarksCorrectAns());
							    
						    	sectionSetListObj = new ArrayList<TestSectionSetPojo>();
						    	startNum = 1;
						    	endNum = 0;
						    	// Section details are only built when the pattern's sectionAllow
						    	// is positive.
						    	if(ptrnObj.getSectionAllow() != null && ptrnObj.getSectionAllow() > 0)
						    	{
						    		totalMarks = 0.0;
							    	resultListSections = sectionRepo.findByPatternId(myObjMI.getPatternId());
							    	iteratorSections = resultListSections.iterator();
							    	while (iteratorSections.hasNext()) 
									{
							    		myObjTPS = (TestPatternsSections) iteratorSections.next();
							    		if(myObjTPS.getNoQuestion() == null || myObjTPS.getNoQuestion() < 1)
							    			myObjTPS.setNoQuestion(1);
							    		if(myObjTPS.getCorrectMarks() == null || myObjTPS.getCorrectMarks() < 1)
						    				myObjTPS.setCorrectMarks(1.0);
						    			
							    		sectionSetBeanObj = new TestSectionSetPojo();
								    	sectionSetBeanObj.setSectionId(myObjTPS.getSectionId());
								    	sectionSetBeanObj.setSectionName(myObjTPS.getSectionName());
								    	// Question ranges are cumulative across sections, so
								    	// sections of 10 and 15 questions get "1-10" and "11-25".
								    	endNum += myObjTPS.getNoQuestion();
								    	sectionSetBeanObj.setQuestionRange(startNum+"-"+endNum);
								    	sectionSetBeanObj.setTotalTime(myObjTPS.getSectionTime());
								    	sectionSetBeanObj.setCorrectMarks(myObjTPS.getCorrectMarks());
								    	sectionSetBeanObj.setIncorrectMarks(myObjTPS.getIncorrectMarks());
								    	sectionSetBeanObj.setNotAnswerMarks(myObjTPS.getNoAnswerMarks());
								    	sectionSetBeanObj.setNoQuestionAttempt(myObjTPS.getMaxQuestionAttempt());
								    	sectionSetListObj.add(sectionSetBeanObj);
								    	startNum += myObjTPS.getNoQuestion();
								    	// A section with an attempt limit contributes limit ×
								    	// marks, otherwise questions × marks. For example, 12 × 3
								    	// plus 10 × 2 gives 56.
								    	if(myObjTPS.getMaxQuestionAttempt() > 0 && myObjTPS.getCorrectMarks() > 0)
								    		totalMarks += (myObjTPS.getMaxQuestionAttempt() * myObjTPS.getCorrectMarks());
								    	else
								    		totalMarks += (myObjTPS.getNoQuestion() * myObjTPS.getCorrectMarks());
								    }
							    	// The section sum replaces the pattern-level total only when
							    	// it is positive.
							    	if(totalMarks > 0)
							    		testListBeanObj.setTotalMarks(totalMarks);
						    	}
						    	// Tests without sections leave sectionSet unset instead of setting
						    	// an empty list.
						    	if(sectionSetListObj != null && sectionSetListObj.size() > 0)
							    	testListBeanObj.setSectionSet(sectionSetListObj);
						    	
						    	testList.add(testListBeanObj);
						    	testNumber++;
				    		}	
				    	}
				    	
				    	mockTestBeanObj.setTestList(testList);
				    	// Every active category is added, even one whose test list is empty.
				    	dataList.add(mockTestBeanObj);
					}	
				    // Categories exist in this branch, so the count is the number of active
				    // categories.
				    if(dataList != null && dataList.size() > 0)
				    {
				    	responseObj.setObj(dataList);
				    	responseObj.setMessage("Total Found: "+dataList.size());
				    }
				    else
				    	responseObj.setMessage("Records Not Found");
				}	
			}
			else
			{
				// A missing template returns "failed" before the transaction is committed; the
				// finally block still releases the entity manager.
				logger.info("ExamTemplates Data Not Available");
				return	responseObj;
			}
			// "success" is also reached when the template has no active categories, in which case
			// no message or data is set.
			responseObj.setResponseTxt("success");
			
			entityManager.getTransaction().commit();
			entityManager.close();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			General.release(entityManager);
		}
		return	responseObj;
	}
}
