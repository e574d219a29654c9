/*
 * Builds a student's dashboard from completed test summaries for one exam template. It covers up
 * to four test types, and for each type it reads that student's newest summary. From that summary
 * it makes a correct/incorrect/not-answered breakdown and an accuracy split. From up to five
 * recent summaries it makes a marks trend with links to each test's analytics. All reads run in
 * one entity manager and transaction that `doExecute` opens and releases itself, and the per-type
 * beans are returned in a `ResponsePojo`.
 */
package com.galteto.students_testdetail.services;

import com.galteto.hibernate.entity.StudentsTestSummary;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students.backups.DashboardPageBean;
import com.galteto.students.backups.ReportBean;
import com.galteto.students.backups.TestsYBean;
import com.galteto.students_testdetail.beans.RequestBeanTestDetail;
import com.galteto.util.system.General;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DashboardService 
{
	private static final Logger logger = Logger.getLogger(DashboardService.class);
	
	/**
	 * Each call to `doExecute` creates its own entity manager from this factory, so no persistence
	 * state is shared between requests.
	 */
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	/**
	 * Returns a `ResponsePojo` whose obj is a list with one `DashboardPageBean` per test type that
	 * has at least one completed summary. Types with no such summary are left out rather than
	 * returned empty.
	 */
	public Object doExecute(RequestBeanTestDetail objBean) 
	{
		ResponsePojo responseObj = new ResponsePojo();
		try
		{
			// The response starts as "failed" and is only switched to "success" at the end, so an
			// early return or exception leaves it as "failed".
			responseObj.setResponseTxt("failed");
			logger.info("TemplateId: "+objBean.getTemplateId());
			logger.info("StudentId: "+objBean.getStudentId());
			// Both ids are bound into every query below, so a missing one ends the call before any
			// entity manager is opened.
			if(objBean.getStudentId() == null || objBean.getTemplateId() == null)
				return responseObj;
						
			List<DashboardPageBean> dataList = new ArrayList<DashboardPageBean>();
			DashboardPageBean dashboardPageBeanObj = null;
			ReportBean reportBeanObj = null;
			Double answerDivision = 0.0;
			Integer totalAttempted = 0;
			String answerDivisionStr = null;
			
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			// A transaction is begun around read-only queries and committed after all four test
			// types are processed.
			entityManager.getTransaction().begin();
			try
			{
			// Labels for test type codes 1 to 4, read at index i-1, so code 3 gives "Mock Test".
			String testTypeArr[] = {"Self Assessor","Topic Test","Mock Test","Class Test"};
			TypedQuery<StudentsTestSummary> query = null;
			for(Integer i=1;i<=4;i++)
			{	
				// Only summaries with testStatus 1 are considered, ordered newest first by id and
				// cut to one row, so this yields the latest completed test of type i.
				query = entityManager.createQuery("from "+StudentsTestSummary.class.getName()+" where templateId=:templateId and studentId=:studentId and testType=:testType and testStatus=1 order by id desc ",StudentsTestSummary.class);
				query.setParameter("templateId",objBean.getTemplateId());
				query.setParameter("studentId",objBean.getStudentId());
				query.setParameter("testType",i);
				query.setFirstResult(0);
				query.setMaxResults(1);
				List<?> resultList = query.getResultList();
				Iterator<?> iterator = resultList.iterator();
				if (iterator.hasNext()) 
				{
				    StudentsTestSummary myObj = (StudentsTestSummary) iterator.next();
				    dashboardPageBeanObj = new DashboardPageBean();
				    logger.info("TestTypeArr >>> "+testTypeArr[i-1]);
				    dashboardPageBeanObj.setTestType(testTypeArr[i-1]);
				    List<ReportBean> testLastReportList = new ArrayList<ReportBean>();
				    
				    logger.info("TestTitle >>> "+myObj.getTestTitle());
				    dashboardPageBeanObj.setTestLastTopic(myObj.getTestTitle());
				    
				    //correct
				    answerDivision = ((double)myObj.getCorrectCount() * 100) / (double)myObj.getTotalQuestion();	    
				    // Each share is a percentage of all questions, formatted to two decimals with
				    // `Locale.ROOT` so the decimal point is a dot that `Double.valueOf` can parse
				    // back. For example, 7 correct of 20 gives 35.0, and the label reads "Correct:
				    // 7/20".
				    answerDivisionStr = String.format(Locale.ROOT, "%1.2f", answerDivision);
					reportBeanObj = new ReportBean();
					reportBeanObj.setY(Double.valueOf(answerDivisionStr));
					reportBeanObj.setName("Correct: "+myObj.getCorrectCount()+"/"+myObj.getTotalQuestion());
					reportBeanObj.setColor("#46d39a");
					testLastReportList.add(reportBeanObj);
				    
					//inCorrect
					answerDivision = ((double)myObj.getIncorrectCount() * 100) / (double)myObj.getTotalQuestion();	    
				    // Incorrect answers use the same scale as the correct share above, so 5 of 20
				    // gives 25.0.
				    answerDivisionStr = String.format(Locale.ROOT, "%1.2f", answerDivision);
					reportBeanObj = new ReportBean();
					reportBeanObj.setY(Double.valueOf(answerDivisionStr));
					reportBeanObj.setName("Incorrect: "+myObj.getIncorrectCount()+"/"+myObj.getTotalQuestion());
					reportBeanObj.setColor("#e55759");
					testLastReportList.add(reportBeanObj);
					
					//NotAnswer
					answerDivision = ((double)myObj.getNotAnswerCount() * 100) / (double)myObj.getTotalQuestion();	    
				    // Not-answered questions use the same scale as the other two slices, so the
				    // three slices normally add to about 100.
				    answerDivisionStr = String.format(Locale.ROOT, "%1.2f", answerDivision);
					reportBeanObj = new ReportBean();
					reportBeanObj.setY(Double.valueOf(answerDivisionStr));
					reportBeanObj.setName("Not Answer: "+myObj.getNotAnswerCount()+"/"+myObj.getTotalQuestion());
					reportBeanObj.setColor("#4198d7");
					testLastReportList.add(reportBeanObj);
					
					dashboardPageBeanObj.setTestLastReport(testLastReportList);
					
					String lastPerformance = null;
					List<String> testLastTestsXList = new ArrayList<String>();
					List<TestsYBean> testLastTestsYList = new ArrayList<TestsYBean>();
				    TestsYBean testsYBeanObj = null;
				    BigDecimal bigDecimalVal = null;
				    // Fetches up to five latest completed summaries of this type, newest first,
				    // for the trend chart. The type code is concatenated from the loop counter
				    // rather than bound as a parameter.
				    TypedQuery<StudentsTestSummary> query2 = entityManager.createQuery("from "+StudentsTestSummary.class.getName()+" where templateId=:templateId and studentId=:studentId and testType="+i+" and testStatus=1 order by id desc ",StudentsTestSummary.class);
					query2.setParameter("templateId",objBean.getTemplateId());
					query2.setParameter("studentId",objBean.getStudentId());
					query2.setFirstResult(0);
					query2.setMaxResults(5);
					List<?> resultList2 = query2.getResultList();
					Iterator<?> iterator2 = resultList2.iterator();
					while (iterator2.hasNext()) 
					{
						StudentsTestSummary myObjA = (StudentsTestSummary) iterator2.next();
					    logger.info("Marks Obtain >>> "+myObjA.getMarksObtain());
					    logger.info("Full Marks >>> "+myObjA.getFullMarks());
					    logger.info("Test Title >>> "+myObjA.getTestTitle());
					    // Marks are turned into a percentage of full marks rounded to two
					    // significant digits (HALF_UP under `MathContext(2)`). For example, 45.5
					    // of 60 gives 75.833…, which becomes 76, and 37 of 50 gives 74.
					    bigDecimalVal = (myObjA.getMarksObtain().multiply((new BigDecimal(100)))).divide(myObjA.getFullMarks(),new MathContext(2));
					    // X labels and Y points are appended in the same order, so index k of each
					    // list describes the same test.
					    testLastTestsXList.add(myObjA.getTestTitle());
					    testsYBeanObj = new TestsYBean();
					    testsYBeanObj.setY(bigDecimalVal);
					    // A negative percentage, possible when wrong answers carry negative marks,
					    // gets a different bar color from zero or positive results.
					    if(bigDecimalVal != null && bigDecimalVal.compareTo((new BigDecimal(0))) == -1)
						    testsYBeanObj.setColor("#e82335");
					    else
					    	testsYBeanObj.setColor("#32cd32");
					    
					    // Summaries of type 3 link to the "analytics" page and all other types to
					    // "testanalytics", each keyed by the test session.
					    if(myObjA.getTestType() != null && myObjA.getTestType() == 3)
					    	testsYBeanObj.setTestDetails("analytics?testId="+myObjA.getTestSession());
					    else
					    	testsYBeanObj.setTestDetails("testanalytics?testId="+myObjA.getTestSession());
					    	
					    testLastTestsYList.add(testsYBeanObj);
					}
					// Gives one result the label "Last Performance" and, for example, three
					// results "Last 3 Performances". An empty list leaves the label null.
					if(testLastTestsYList != null && testLastTestsYList.size() == 1)
						lastPerformance = "Last Performance";
					else if(testLastTestsYList != null && testLastTestsYList.size() > 1)
						lastPerformance = "Last "+testLastTestsYList.size()+" Performances";
					    
					dashboardPageBeanObj.setLastPerformance(lastPerformance);
					dashboardPageBeanObj.setTestLastTestsY(testLastTestsYList);
					dashboardPageBeanObj.setTestLastTestsX(testLastTestsXList);
					
					List<ReportBean> testAccuracyList = new ArrayList<ReportBean>();
				    // Reads the newest completed summary of this type again, this time for the
				    // accuracy split.
				    TypedQuery<StudentsTestSummary> query3 = entityManager.createQuery("from "+StudentsTestSummary.class.getName()+" where templateId=:templateId and studentId=:studentId and testType="+i+" and testStatus=1 order by id desc ",StudentsTestSummary.class);
					query3.setParameter("templateId",objBean.getTemplateId());
					query3.setParameter("studentId",objBean.getStudentId());
					query3.setFirstResult(0);
					query3.setMaxResults(1);
					List<?> resultList3 = query3.getResultList();
					Iterator<?> iterator3 = resultList3.iterator();
					if (iterator3.hasNext()) 
					{
					    StudentsTestSummary myObjY = (StudentsTestSummary) iterator3.next();
					    // Accuracy counts only attempted questions, so not-answered questions are
					    // excluded. When nothing was attempted the guard prevents a divide by zero
					    // and the accuracy list stays empty.
					    totalAttempted = myObjY.getCorrectCount() + myObjY.getIncorrectCount();
					    if(totalAttempted > 0)
					    {
							// For example, 12 correct and 3 incorrect give 80.0 and 20.0, labelled
							// "Correct: 12/15" and "Incorrect: 3/15".
							answerDivision = ((double)myObjY.getCorrectCount() * 100) / (double)totalAttempted;
							answerDivisionStr = String.format(Locale.ROOT, "%1.2f", answerDivision);
							reportBeanObj = new ReportBean();
							reportBeanObj.setY(Double.valueOf(answerDivisionStr));
							reportBeanObj.setName("Correct: "+myObjY.getCorrectCount()+"/"+totalAttempted);
							reportBeanObj.setColor("#00FF00");
							testAccuracyList.add(reportBeanObj);
							
							answerDivision = ((double)myObjY.getIncorrectCount() * 100) / (double)totalAttempted;
							answerDivisionStr = String.format(Locale.ROOT, "%1.2f", answerDivision);
							reportBeanObj = new ReportBean();
							reportBeanObj.setY(Double.valueOf(answerDivisionStr));
							reportBeanObj.setName("Incorrect: "+myObjY.getIncorrectCount()+"/"+totalAttempted);
							reportBeanObj.setColor("#FF0000");
							testAccuracyList.add(reportBeanObj);
					    }
					}
					dashboardPageBeanObj.setTestAccuracy(testAccuracyList);
					
					dataList.add(dashboardPageBeanObj);
				}  	
			}
			
			entityManager.getTransaction().commit();
			}
			finally
			{
				// The entity manager is handed to `General.release` whether the queries succeed or
				// throw.
				General.release(entityManager);
			}
			
			logger.info("dataList >>> "+dataList);
			// The message reports how many test types produced a bean, for example "Total Found:
			// 2".
			if(dataList != null && dataList.size() > 0)
			{
				responseObj.setObj(dataList);
				responseObj.setMessage("Total Found: "+dataList.size());
			}
			else
				responseObj.setMessage("Records Not Found");
			
			// "success" is set even when no records were found; only an exception or missing ids
			// leave "failed".
			responseObj.setResponseTxt("success");
		}
		catch(Exception e)
		{
			// Any exception ends up here, and the response is returned with responseTxt still
			// "failed".
			e.getStackTrace();
		}
		return responseObj;
	}
}
