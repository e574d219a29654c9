/*
 * Builds a performance report for one test session and returns it inside a ResponsePojo whose text
 * is "success" or "failed". If the stored analytics string is longer than 100 characters, it is
 * parsed with Jackson and returned as is. Otherwise the report is computed from the session's
 * summary row and from per-question detail counts split by a help flag 1 or 0, giving an overall
 * pie, a with-help pie, a without-help pie and a progress bar. The computed report and the first
 * item from the self-test result service are serialised with Gson and passed to updateAnalytics.
 * Any exception is logged and leaves the response at "failed".
 */
package com.galteto.students_testdetail.analytics;

import com.galteto.hibernate.entity.StudentsTestSummary;
import com.galteto.hibernate.repository.StudentsTestDetailsRepository;
import com.galteto.hibernate.repository.StudentsTestSummaryRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students.topic_graph.ProgressBarPojo;
import com.galteto.students_testdetail.beans.RequestBeanTestDetail;
import com.galteto.students_testdetail.beans.TestingPageBean;
import com.galteto.students_testdetail.services.ResultSelfTestAPIService;
import com.galteto.util.system.MakeDate;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class LearningAnalyticsService {
    private static final Logger logger = Logger.getLogger(LearningAnalyticsService.class);
	/**
	 * Supplies the stored analytics string and the summary row for a session, and receives the
	 * serialised report through updateAnalytics.
	 */
	@Autowired private StudentsTestSummaryRepository myRepo;
	/**
	 * Counts per-question detail rows for a student and session, filtered by a help flag and,
	 * through countByStatusAndHelp, by a status text.
	 */
	@Autowired private StudentsTestDetailsRepository tdRepo;
	@Autowired private ResultSelfTestAPIService resultSelfTestAPIServiceObj;
	
    /**
     * The result is always the ResponsePojo, typed as Object; its obj is set only on the two
     * success paths.
     */
    public Object doExecute(RequestBeanAnalytics objBean) throws ChangeSetPersister.NotFoundException {
    	
    	ResponsePojo responseObj = new ResponsePojo();
    	
    	try {
    		
    		// Set first so that every early return and every caught exception reports failure
    		// unless a later step overwrites it.
    		responseObj.setResponseTxt("failed");
    		
    		logger.info("Test Session: "+objBean.getTestSession());

    		// With no session, the method returns before any repository call and obj stays unset.
    		if ( objBean.getTestSession() == null )
    			return responseObj;

    		String analytics = myRepo.getAnalytics(objBean.getTestSession());

    		// A null string, or one of 100 characters or fewer, counts as absent and the report is
    		// rebuilt. Longer text must parse as LearningAnalyticsRespBean JSON, or the catch
    		// returns failed.
    		if ( analytics != null && analytics.length() > 100 ) {

        		logger.info("Analytics Cache >>> "+objBean.getTestSession());

        		ObjectMapper objectMapper = new ObjectMapper();

        		LearningAnalyticsRespBean analyticsResponseBeanObj = objectMapper.readValue(analytics, LearningAnalyticsRespBean.class);

            	responseObj.setObj(analyticsResponseBeanObj);

        		responseObj.setResponseTxt("success");
        		logger.info("Analytic was fetched from Cache >>> "+objBean.getTestSession());

        		return responseObj;
    		}
        	
        	LearningAnalyticsRespBean analyticsResponseBeanObj = new LearningAnalyticsRespBean();
    		
    		Double percentVal = 0.0;
    		String percentText = null;
    		MakeDate makeDateObj = new MakeDate();
    		
        	logger.info("Test Session: "+objBean.getTestSession());

        	// Only a summary with status 1 is used. If there is none, the bean keeps its defaults
        	// but is still serialised, stored and returned as success.
        	StudentsTestSummary sumObj = myRepo.findFirstByTestSessionAndTestStatus(objBean.getTestSession(), 1);

        	logger.info("StudentsTestSummary: "+sumObj);

        	if ( sumObj != null ) {
        		logger.info("Test Title: "+sumObj.getTestTitle());
        		analyticsResponseBeanObj.setTestSession(objBean.getTestSession());
        		analyticsResponseBeanObj.setTestName(sumObj.getTestTitle());
        		analyticsResponseBeanObj.setTestType(sumObj.getTestType());
        		// Starts at 0 and is replaced by the with-help count below when that count is
        		// positive.
        		analyticsResponseBeanObj.setHelpCounter(0);
        		analyticsResponseBeanObj.setTotalQuestion(sumObj.getTotalQuestion());

        		// The submit date is left unset when the summary has none; otherwise it is
        		// formatted with the pattern dd-MM-yyyy.
        		if ( sumObj.getSubmitDateTime() != null )
        		analyticsResponseBeanObj.setSubmitDate(makeDateObj.changeDateTimeFormat(sumObj.getSubmitDateTime(), "dd-MM-yyyy"));
        		analyticsResponseBeanObj.setCorrectQuestion(sumObj.getCorrectCount());
        		analyticsResponseBeanObj.setIncorrectQuestion(sumObj.getIncorrectCount());
        		analyticsResponseBeanObj.setUnattemptedQuestion(sumObj.getNotAnswerCount());

        		List<OverallPerformanceBean> overallResultList = new ArrayList<OverallPerformanceBean>();

        		// Each slice is count*100/total as a double, rounded to two decimals through a
        		// string. For example, 7 correct of 20 gives 35.0 and 1 of 3 gives 33.33. A total
        		// of 0 yields NaN or Infinity, which format and parse back unchanged.
        		percentVal = (sumObj.getCorrectCount().intValue() * 100D)/analyticsResponseBeanObj.getTotalQuestion().intValue();
        		// Locale.ROOT forces a dot as the decimal separator so Double.valueOf can read the
        		// text back; a comma-decimal locale would make it throw.
        		percentText = String.format(Locale.ROOT, "%1.2f", percentVal);

        		OverallPerformanceBean opbObj = new OverallPerformanceBean();
    			opbObj.setY(Double.valueOf(percentText));
    			opbObj.setName("Correct: "+sumObj.getCorrectCount()+"/"+analyticsResponseBeanObj.getTotalQuestion());
    			opbObj.setColor("#46d39a");
    			overallResultList.add(opbObj);

    			percentVal = (sumObj.getIncorrectCount().intValue() * 100D)/analyticsResponseBeanObj.getTotalQuestion().intValue();
        		percentText = String.format(Locale.ROOT, "%1.2f", percentVal);

        		opbObj = new OverallPerformanceBean();
    			opbObj.setY(Double.valueOf(percentText));
    			opbObj.setName("Incorrect: "+sumObj.getIncorrectCount()+"/"+analyticsResponseBeanObj.getTotalQuestion());
    			opbObj.setColor("#e55759");
    			overallResultList.add(opbObj);

    			percentVal = (sumObj.getNotAnswerCount().intValue() * 100D)/analyticsResponseBeanObj.getTotalQuestion().intValue();
        		percentText = String.format(Locale.ROOT, "%1.2f", percentVal);

        		opbObj = new OverallPerformanceBean();
    			opbObj.setY(Double.valueOf(percentText));
    			opbObj.setName("Unattempted: "+sumObj.getNotAnswerCount()+"/"+analyticsResponseBeanObj.getTotalQuestion());
    			opbObj.setColor("#4198d7");
    			overallResultList.add(opbObj);

        		analyticsResponseBeanObj.setOverallResultList(overallResultList);

        		//======== With Help

        		Integer unattemptedQuestionsTotal = sumObj.getNotAnswerCount().intValue();
        		// Help flag 1 counts this student's helped rows in the session. A null or zero
        		// count takes the else branch with placeholder slices.
        		Integer totalQuestionsWithHelp = tdRepo.countByHelp(sumObj.getStudentId(), objBean.getTestSession(), 1);
        		
        		logger.info("totalQuestionsWithHelp: "+totalQuestionsWithHelp);
        		if ( totalQuestionsWithHelp != null && totalQuestionsWithHelp > 0 ) {
        			analyticsResponseBeanObj.setHelpCounter(totalQuestionsWithHelp);

        			Integer correctWithHelp = tdRepo.countByStatusAndHelp(sumObj.getStudentId(), objBean.getTestSession(), "Correct", 1);
        			logger.info("correctWithHelp: "+correctWithHelp);

        			Integer incorrectWithHelp = tdRepo.countByStatusAndHelp(sumObj.getStudentId(), objBean.getTestSession(), "Incorrect", 1);
        			logger.info("incorrectWithHelp: "+incorrectWithHelp);

        			Integer unattemptedWithHelp = tdRepo.countByStatusAndHelp(sumObj.getStudentId(), objBean.getTestSession(), "NotAnswer", 1);
        			logger.info("unattemptedWithHelp: "+unattemptedWithHelp);
        			
            		List<OverallPerformanceBean> resultWithHelpList = new ArrayList<OverallPerformanceBean>();

            		// The with-help slices divide by the helped-question count, not the test
            		// total; for example, 3 correct of 4 helped gives 75.0.
            		percentVal = (correctWithHelp * 100D)/totalQuestionsWithHelp;
            		percentText = String.format(Locale.ROOT, "%1.2f", percentVal);

            		opbObj = new OverallPerformanceBean();
        			opbObj.setY(Double.valueOf(percentText));
        			opbObj.setName("Correct: "+correctWithHelp+"/"+totalQuestionsWithHelp);
        			opbObj.setColor("#46d39a");
        			resultWithHelpList.add(opbObj);

        			percentVal = (incorrectWithHelp * 100D)/totalQuestionsWithHelp;
            		percentText = String.format(Locale.ROOT, "%1.2f", percentVal);

            		opbObj = new OverallPerformanceBean();
        			opbObj.setY(Double.valueOf(percentText));
        			opbObj.setName("Incorrect: "+incorrectWithHelp+"/"+totalQuestionsWithHelp);
        			opbObj.setColor("#e55759");
        			resultWithHelpList.add(opbObj);

        			percentVal = (unattemptedWithHelp * 100D)/totalQuestionsWithHelp;
            		percentText = String.format(Locale.ROOT, "%1.2f", percentVal);

    	    		// This list holds only the correct and incorrect slices, matching the
    	    		// two-slice placeholder below.
    	    		analyticsResponseBeanObj.setResultWithHelpList(resultWithHelpList);
    	    		
    	    		
        		} else {
            		// Two zero slices labelled 0/0 keep the chart shape when no question used
            		// help.
            		List<OverallPerformanceBean> resultWithHelpList = new ArrayList<OverallPerformanceBean>();

            		opbObj = new OverallPerformanceBean();
        			opbObj.setY(0D);
        			opbObj.setName("Correct: "+0+"/"+0);
        			opbObj.setColor("#46d39a");
        			resultWithHelpList.add(opbObj);

            		opbObj = new OverallPerformanceBean();
        			opbObj.setY(0D);
        			opbObj.setName("Incorrect: "+0+"/"+0);
        			opbObj.setColor("#e55759");
        			resultWithHelpList.add(opbObj);

    	    		analyticsResponseBeanObj.setResultWithHelpList(resultWithHelpList);
        		}

        		//======== Without Help, after removing Unattempted
        		
        		Integer totalQuestionsWithoutHelp = tdRepo.countByHelp(sumObj.getStudentId(), objBean.getTestSession(), 0);
        		logger.info("XX totalQuestionsWithoutHelp: "+totalQuestionsWithoutHelp);
        		logger.info("XX unattemptedQuestionsTotal: "+unattemptedQuestionsTotal);
        		logger.info("XX TotalQuestion: "+analyticsResponseBeanObj.getTotalQuestion());
        		
        		// Skipped when every question went unanswered or when there are no unhelped rows;
        		// in that case both without-help slices are zero and no progress bar is set.
        		if ( !unattemptedQuestionsTotal.equals(analyticsResponseBeanObj.getTotalQuestion()) && 
        				totalQuestionsWithoutHelp != null && totalQuestionsWithoutHelp > 0 ) {

        			Integer correctWithoutHelp = tdRepo.countByStatusAndHelp(sumObj.getStudentId(), objBean.getTestSession(), "Correct", 0);
        			logger.info("correctWithoutHelp: "+correctWithoutHelp);

        			Integer incorrectWithoutHelp = tdRepo.countByStatusAndHelp(sumObj.getStudentId(), objBean.getTestSession(), "Incorrect", 0);
        			logger.info("incorrectWithoutHelp: "+incorrectWithoutHelp);

        			// The string round trip unboxes both counts. A null count becomes "null" and
        			// throws NumberFormatException, so the catch returns failed.
        			Integer totalQuestionsWithoutHelpRemoveUnattempted = Integer.valueOf(String.valueOf(correctWithoutHelp)) + Integer.valueOf(String.valueOf(incorrectWithoutHelp));
        			logger.info("totalQuestionsWithoutHelpRemoveUnattempted: "+totalQuestionsWithoutHelpRemoveUnattempted);
        			
            		List<OverallPerformanceBean> resultWithoutHelpList = new ArrayList<OverallPerformanceBean>();

            		// Unanswered rows are left out of this denominator, so 6 correct and 2
            		// incorrect give 75.0 and 25.0 whatever the unanswered count.
            		percentVal = (correctWithoutHelp * 100D)/totalQuestionsWithoutHelpRemoveUnattempted;
            		percentText = String.format(Locale.ROOT, "%1.2f", percentVal);

            		logger.info("correctWithoutHelp percentVal AAA: "+percentText);
            		// When all unhelped rows are unanswered the denominator is 0, 0*100/0 is NaN,
            		// the text reads "NaN", and it is reset to 0.0.
            		boolean isNaN_correct = Double.isNaN((Double.parseDouble(percentText)));

            		if ( isNaN_correct == true) {
            			percentText = "0.0";
            		}

            		logger.info("correctWithoutHelp percentVal BBB: "+percentText);
            		
            		opbObj = new OverallPerformanceBean();
        			opbObj.setY(Double.valueOf(percentText));
        			opbObj.setName("Correct: "+correctWithoutHelp+"/"+totalQuestionsWithoutHelpRemoveUnattempted);
        			opbObj.setColor("#46d39a");
        			resultWithoutHelpList.add(opbObj);

        			percentVal = (incorrectWithoutHelp * 100D)/totalQuestionsWithoutHelpRemoveUnattempted;
            		percentText = String.format(Locale.ROOT, "%1.2f", percentVal);

            		logger.info("incorrectWithoutHelp percentVal AAA: "+percentText);
            		boolean isNaN_incorrect = Double.isNaN((Double.parseDouble(percentText)));

            		if ( isNaN_incorrect == true) {
            			percentText = "0.0";
            		}

            		logger.info("incorrectWithoutHelp percentVal BBB: "+percentText);
            		
            		opbObj = new OverallPerformanceBean();
        			opbObj.setY(Double.valueOf(percentText));
        			opbObj.setName("Incorrect: "+incorrectWithoutHelp+"/"+totalQuestionsWithoutHelpRemoveUnattempted);
        			opbObj.setColor("#e55759");
        			resultWithoutHelpList.add(opbObj);

    	    		analyticsResponseBeanObj.setResultWithoutHelpList(resultWithoutHelpList);
    	    		
    	    		// The default target of 99 applies when the summary's benchmark is null or not
    	    		// positive.
    	    		Integer benchmark = 99;

    	    		if ( sumObj.getBenchmark() != null && sumObj.getBenchmark() > 0 ) {
    	    			benchmark = sumObj.getBenchmark();
    	    		}

        			logger.info("correctWithoutHelp: "+correctWithoutHelp);
    	    		logger.info("totalQuestionsWithoutHelp: "+totalQuestionsWithoutHelp);

    	    		ProgressBarPojo barObj = new ProgressBarPojo();
					logger.info("Benchmark: "+benchmark);

					// Unlike the pie, the bar divides by all unhelped rows, unanswered ones
					// included; for example, 12 correct of 20 gives 60.0.
					Double percentValForBar = (correctWithoutHelp * 100D)/totalQuestionsWithoutHelp;
					String percentValForBarStr = String.format(Locale.ROOT, "%1.2f", percentValForBar);

					// The score relative to the benchmark, truncated to an int. For example, 60%
					// against a benchmark of 80 gives 75 (orange) and against 60 gives 100
					// (green); 40 or below is red.
					Integer barColorPercentage = (int) ((percentValForBar / benchmark) * 100);
					logger.info("barColorPercentage: "+barColorPercentage);

					if ( barColorPercentage >= 100 ) {
						barObj.setBarColor("green");
					} else if ( barColorPercentage > 40 && barColorPercentage < 100 ) {
						barObj.setBarColor("orange");
					} else {
						barObj.setBarColor("red");
					}

					barObj.setPercentage(Double.valueOf(percentValForBarStr));
					analyticsResponseBeanObj.setProgressBarObj(barObj);
    	    		
        		} else {
            		List<OverallPerformanceBean> resultWithoutHelpList = new ArrayList<OverallPerformanceBean>();

            		opbObj = new OverallPerformanceBean();
        			opbObj.setY(0D);
        			opbObj.setName("Correct: "+0+"/"+0);
        			opbObj.setColor("#46d39a");
        			resultWithoutHelpList.add(opbObj);

            		opbObj = new OverallPerformanceBean();
        			opbObj.setY(0D);
        			opbObj.setName("Incorrect: "+0+"/"+0);
        			opbObj.setColor("#e55759");
        			resultWithoutHelpList.add(opbObj);

    	    		analyticsResponseBeanObj.setResultWithoutHelpList(resultWithoutHelpList);
        		}
        		
        	}
        	
        	// Runs whether or not a summary row was found.
        	Gson gson = new Gson();
        	String resultTestDetails = "";
        	RequestBeanTestDetail objBTBean = new RequestBeanTestDetail();
        	objBTBean.setTestSession(objBean.getTestSession());

        	@SuppressWarnings("unchecked")
			List<TestingPageBean> listObj = (List<TestingPageBean>) resultSelfTestAPIServiceObj.doExecute(objBTBean);
        	resultTestDetails = gson.toJson(listObj.get(0));

    		// Stores the Gson JSON of the report and of the first item for this session. This runs
    		// before success is set, so a failure here also returns failed.
    		myRepo.updateAnalytics(objBean.getTestSession(), gson.toJson(analyticsResponseBeanObj), resultTestDetails);

    		logger.info("Created Analytics Cache >>> "+objBean.getTestSession());

        	responseObj.setObj(analyticsResponseBeanObj);

    		responseObj.setResponseTxt("success");

    	} catch (Exception e) {
    		// Catches every exception, including JSON parse errors and null unboxing, logs it with
    		// the session, and falls through to return the response as it stands.
    		logger.error("Analytics failed for Test Session: "+objBean.getTestSession(), e);
    	}
    	return responseObj;
    	
	}
}
