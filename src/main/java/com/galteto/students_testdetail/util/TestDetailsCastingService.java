/*
 * Turns positional Object[] rows into response POJOs for test details, section details, rank,
 * topper, average, topic-marks and topic-tree data. Each method starts with an empty POJO and
 * copies the row by index. It skips null elements and parses numbers from each element's
 * toString(), so any numeric type works if its text form parses. Every method but ObjectToPojoG
 * logs each element before using it. Any exception is caught and ends copying, so the caller gets
 * the object built so far, never null.
 */
package com.galteto.students_testdetail.util;

import com.galteto.pojo.response.TTTreeviewPojo;
import com.galteto.pojo.response.TestDetailsBySectionPojo;
import com.galteto.pojo.response.TestDetailsPojo;
import com.galteto.pojo.response.TestSumAnalyticsAvg;
import com.galteto.pojo.response.TestSumAnalyticsRanks;
import com.galteto.pojo.response.TestSumAnalyticsTopper;
import com.galteto.pojo.response.TopicMarksPojo;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class TestDetailsCastingService {

	
	/**
	 * One static logger serves all methods; the methods keep no other state, so the singleton bean
	 * can be shared across requests.
	 */
	private static final Logger logger = Logger.getLogger(TestDetailsCastingService.class);
		
	/**
	 * Needs at least 11 elements: 0 section id, 1 section name, 2 total questions, 3 attempted, 4
	 * total score, 5 obtained marks, 6 correct, 7 incorrect, 8 not answered, 9 time spent, 10
	 * attempted total marks. Integer fields need integral text: a Long 7 gives "7" and parses, but
	 * a BigDecimal "7.0" throws NumberFormatException.
	 */
	public TestDetailsPojo ObjectToPojoA(Object[] arr)
	{
		TestDetailsPojo responseObj = new TestDetailsPojo();

		
		// A failure at any index keeps earlier fields and leaves later ones at their defaults. For
		// example, a 9-element row fills fields 0 to 8, then throws ArrayIndexOutOfBoundsException
		// at index 9 and is caught.
		try{
			
			logger.info("AA arr[0]: " + arr[0]);
			if(arr[0]!= null)
				responseObj.setSectionId(Integer.valueOf(arr[0].toString()));
			
			
			logger.info("BB arr[1]: " + arr[1]);
			if(arr[1]!= null)
			responseObj.setSectionName((String)arr[1]);
			
			logger.info("CC arr[2]: " + arr[2]);
			if(arr[2]!= null)
			responseObj.setTotalQuestion(Integer.valueOf(arr[2].toString()));
			
			logger.info("DD arr[3]: " + arr[3]);
			if(arr[3]!= null)
			responseObj.setNoQuestionAttempt(Integer.valueOf(arr[3].toString()));
			
			logger.info("EE arr[4]: " + arr[4]);
			if(arr[4]!= null)
			responseObj.setTotalScore(Double.valueOf(arr[4].toString()));
			
			logger.info("FF arr[5]: " + arr[5]);
			if(arr[5]!= null)
			responseObj.setObtainMarks(Double.valueOf(arr[5].toString()));
			
			logger.info("GG arr[6]: " + arr[6]);
			if(arr[6]!= null)
			responseObj.setCorrectCount(Integer.valueOf(arr[6].toString()));
			
			logger.info("HH arr[7]: " + arr[7]);
			if(arr[7]!= null)
			responseObj.setIncorrectCount(Integer.valueOf(arr[7].toString()));
			
			logger.info("II arr[8]: " + arr[8]);
			if(arr[8]!= null)
			responseObj.setNotAnswerCount(Integer.valueOf(arr[8].toString()));
			
			logger.info("JJ arr[9]: " + arr[9]);
			if(arr[9]!= null)
			responseObj.setTimeSpent(Integer.valueOf(arr[9].toString()));
			
			logger.info("KK arr[10]: " + arr[10]);
			if(arr[10]!= null)
			responseObj.setNoQuestionAttemptTotalMarks(Double.valueOf(arr[10].toString()));
			

			
		}catch(Exception e){e.getStackTrace();}
		
		
		return responseObj;
	}

	/**
	 * Same order as ObjectToPojoA without section id and name, so every column shifts down by two.
	 * Index 0 is total questions, through index 8, attempted total marks; at least 9 elements are
	 * needed.
	 */
	public TestDetailsBySectionPojo ObjectToPojoB(Object[] arr)
	{
		TestDetailsBySectionPojo responseObj = new TestDetailsBySectionPojo();

		
		try{
			
			
			logger.info("AA arr[0]: " + arr[0]);
			if(arr[0]!= null)
			responseObj.setTotalQuestion(Integer.valueOf(arr[0].toString()));
			
			logger.info("BB arr[1]: " + arr[1]);
			if(arr[1]!= null)
			responseObj.setNoQuestionAttempt(Integer.valueOf(arr[1].toString()));
			
			logger.info("CC arr[2]: " + arr[2]);
			if(arr[2]!= null)
			responseObj.setTotalScore(Double.valueOf(arr[2].toString()));
			
			logger.info("DD arr[3]: " + arr[3]);
			if(arr[3]!= null)
			responseObj.setObtainMarks(Double.valueOf(arr[3].toString()));
			
			logger.info("EE arr[4]: " + arr[4]);
			if(arr[4]!= null)
			responseObj.setCorrectCount(Integer.valueOf(arr[4].toString()));
			
			logger.info("FF arr[5]: " + arr[5]);
			if(arr[5]!= null)
			responseObj.setIncorrectCount(Integer.valueOf(arr[5].toString()));
			
			logger.info("GG arr[6]: " + arr[6]);
			if(arr[6]!= null)
			responseObj.setNotAnswerCount(Integer.valueOf(arr[6].toString()));
			
			logger.info("HH arr[7]: " + arr[7]);
			if(arr[7]!= null)
			responseObj.setTimeSpent(Integer.valueOf(arr[7].toString()));
			
			logger.info("II arr[8]: " + arr[8]);
			if(arr[8]!= null)
			responseObj.setNoQuestionAttemptTotalMarks(Double.valueOf(arr[8].toString()));
			
			
		}catch(Exception e){e.getStackTrace();}
		
		
		
		
		return responseObj;
	}
	
	/**
	 * Reads three integers: index 0 test count, 1 rank, 2 the value stored as less.
	 */
	public TestSumAnalyticsRanks ObjectToPojoC(Object[] arr)
	{
		TestSumAnalyticsRanks responseObj = new TestSumAnalyticsRanks();

		
		try{

			logger.info("AA arr[0]: " + arr[0]);
			if(arr[0]!= null)
			responseObj.setTestCount(Integer.valueOf(arr[0].toString()));
			
			
			logger.info("BB arr[1]: " + arr[1]);
			if(arr[1]!= null)
			responseObj.setRank(Integer.valueOf(arr[1].toString()));
			
			logger.info("CC arr[2]: " + arr[2]);
			if(arr[2]!= null)
			responseObj.setLess(Integer.valueOf(arr[2].toString()));
			
			
		}catch(Exception e){e.getStackTrace();}
		
		
		
		
		return responseObj;
	}

	/**
	 * Index 0 to 3 are correct, incorrect, not-answered counts and time spent, as integers. Index
	 * 4 and 5 are copied as text via toString() into student name and session. Index 6 is read as
	 * Double marks.
	 */
	public TestSumAnalyticsTopper ObjectToPojoD(Object[] arr)
	{
		TestSumAnalyticsTopper responseObj = new TestSumAnalyticsTopper();

		
		try{

			logger.info("AA arr[0]: " + arr[0]);
			if(arr[0]!= null)
			responseObj.setCorrectCount(Integer.valueOf(arr[0].toString()));
			
			
			logger.info("BB arr[1]: " + arr[1]);
			if(arr[1]!= null)
			responseObj.setIncorrectCount(Integer.valueOf(arr[1].toString()));
			
			logger.info("CC arr[2]: " + arr[2]);
			if(arr[2]!= null)
			responseObj.setNotAnswerCount(Integer.valueOf(arr[2].toString()));
			
			logger.info("DD arr[3]: " + arr[3]);
			if(arr[3]!= null)
			responseObj.setTimeSpent(Integer.valueOf(arr[3].toString()));
			
			logger.info("EE arr[4]: " + arr[4]);
			if(arr[4]!= null)
			responseObj.setStudentName(arr[4].toString());
			
			logger.info("FF arr[5]: " + arr[5]);
			if(arr[5]!= null)
			responseObj.setTestSession(arr[5].toString());
			
			logger.info("GG arr[6]: " + arr[6]);
			if(arr[6]!= null)
			responseObj.setMarksObtain(Double.valueOf(arr[6].toString()));
			
			
		}catch(Exception e){e.getStackTrace();}
		
		
		
		
		return responseObj;
	}

	/**
	 * All five values are parsed as Double, and the last four are truncated toward zero by
	 * intValue(). For example, "12.7" becomes 12 and "-0.4" becomes 0. A row of integral text such
	 * as "5" also works here, unlike the Integer.valueOf paths.
	 */
	public TestSumAnalyticsAvg ObjectToPojoE(Object[] arr)
	{
		TestSumAnalyticsAvg responseObj = new TestSumAnalyticsAvg();

		
		try{

			logger.info("AA arr[0]: " + arr[0]);
			if(arr[0]!= null)
			responseObj.setAvgScore(Double.valueOf(arr[0].toString()));
			
			
			logger.info("BB arr[1]: " + arr[1]);
			if(arr[1]!= null)
			responseObj.setAvgTime(Double.valueOf(arr[1].toString()).intValue());
			
			logger.info("CC arr[2]: " + arr[2]);
			if(arr[2]!= null)
			responseObj.setAvgCorrect(Double.valueOf(arr[2].toString()).intValue());
			
			logger.info("DD arr[3]: " + arr[3]);
			if(arr[3]!= null)
			responseObj.setAvgIncorrect(Double.valueOf(arr[3].toString()).intValue());
			
			logger.info("EE arr[4]: " + arr[4]);
			if(arr[4]!= null)
			responseObj.setAvgNotAnswer(Double.valueOf(arr[4].toString()).intValue());
			
			
			
		}catch(Exception e){e.getStackTrace();}
		
		
		
		
		return responseObj;
	}

	/**
	 * The topic name comes from index 1 and total marks from index 0. The name is set first, so a
	 * bad marks value at index 0 still leaves the name filled in.
	 */
	public TopicMarksPojo ObjectToPojoF(Object[] arr)
	{
		TopicMarksPojo responseObj = new TopicMarksPojo();

		
		try{
			
			logger.info("AA arr[0]: " + arr[0]);
			if(arr[1]!= null)
				responseObj.setTopicName(arr[1].toString());

			logger.info("BB arr[1]: " + arr[1]);
			if(arr[0]!= null)
				responseObj.setTotalMarks(Double.valueOf(arr[0].toString()));
			
		}catch(Exception e){e.getStackTrace();}
		
		
		return responseObj;
	}
	
	/**
	 * No per-element logging here. Index 0 and 1 are parsed as integers (id, topic id); index 2
	 * and 3 are copied as text (topic name, upline).
	 */
	public TTTreeviewPojo ObjectToPojoG(Object[] arr)
	{
		TTTreeviewPojo responseObj = new TTTreeviewPojo();

		
		try{
	
			if(arr[0]!= null)
				responseObj.setId(Integer.valueOf(arr[0].toString()));
			
			if(arr[1]!= null)
				responseObj.setTopicId(Integer.valueOf(arr[1].toString()));
			
			if(arr[2]!= null)
				responseObj.setTopicName(arr[2].toString());
			
			if(arr[3]!= null)
				responseObj.setUpline(arr[3].toString());
			
			
		}catch(Exception e){e.getStackTrace();}
		
		
		return responseObj;
	}
	
	
}
