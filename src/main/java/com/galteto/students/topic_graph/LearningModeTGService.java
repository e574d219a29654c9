/*
 * Builds the progress-bar result for a student's latest learning-session test. It uses
 * per-question detail counts rather than the summary's stored totals. It finds the newest matching
 * summary, then counts correct answers with help 0 and all questions with help 0 in that summary's
 * session, and turns the ratio into a percentage. Benchmark scaling and colour thresholds are the
 * same as in the competitive service. The response stays "failed" with no object when no summary
 * is found, when the correct count is null or zero, or when an exception is thrown.
 */
package com.galteto.students.topic_graph;

import com.galteto.hibernate.entity.ExamTemplates;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.entity.StudentsTestSummary;
import com.galteto.hibernate.repository.ExamTemplatesRepository;
import com.galteto.hibernate.repository.StudentsTestDetailsRepository;
import com.galteto.hibernate.repository.StudentsTestSummaryRepository;
import com.galteto.pojo.response.ResponsePojo;

import java.util.Locale;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LearningModeTGService {
	
	private static final Logger logger = Logger.getLogger(LearningModeTGService.class);
		
	@Autowired
	private StudentsTestSummaryRepository testSumRepo;
	
	@Autowired
	private ExamTemplatesRepository extempRepo;
	
	@Autowired
	private StudentsTestDetailsRepository tdRepo;
	
	
	public Object execute(Object obj) {	
		BeanTGReq objBean = (BeanTGReq)obj;
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			logger.info("TemplateId: "+objBean.getTemplateId());
			logger.info("Test Type: "+objBean.getTestType());
			logger.info("Test Mode: "+objBean.getTestMode());
			logger.info("Topic Name: "+objBean.getTopicName());
			StudentsDetails stObj = ((StudentsDetails)objBean.getObj());			
			logger.info("StudentId: "+stObj.getStudentId());
			StudentsTestSummary tsObj = testSumRepo.findFirstByStudentIdAndTemplateIdAndTestTypeAndTestModeAndTestTitleOrderByIdDesc(stObj.getStudentId(),objBean.getTemplateId(),objBean.getTestType(),objBean.getTestMode(),objBean.getTopicName());			
			if(tsObj!=null){
				logger.info("Id: "+tsObj.getId());
				Integer correctAns=null;
				// Both counts use the summary's own student id and test session, so only the
				// detail rows of that one attempt are counted.
				correctAns = tdRepo.countByStatusAndHelp(tsObj.getStudentId(),tsObj.getTestSession(), "Correct",0);
				// A null or zero correct count skips the bar entirely instead of producing 0%.
				if(correctAns!=null && correctAns>0){
					Integer totalQuestionsWithoutHelp = tdRepo.countByHelp(tsObj.getStudentId(),tsObj.getTestSession(), 0);
					logger.info("totalQuestionsWithoutHelp: "+totalQuestionsWithoutHelp);
					logger.info("Correct Ans: "+correctAns);			
					ProgressBarPojo resPJTGObj = new ProgressBarPojo();
					
					
					// Example: 8 correct out of 10 help-0 questions gives 80.0.
					Double percentageDouble = (Double.valueOf(correctAns)/Double.valueOf(totalQuestionsWithoutHelp))*100;
					logger.info("Percentage: "+percentageDouble);
					resPJTGObj.setPercentage(Double.valueOf(String.format(Locale.ROOT, "%1.2f", percentageDouble)));
					
					Integer benchmark = 99;
					ExamTemplates orgMenuObj= extempRepo.findFirstByTemplateId(objBean.getTemplateId());
	  			    if(orgMenuObj!=null && orgMenuObj.getBenchmark()!=null && orgMenuObj.getBenchmark()>0){
	  			    	benchmark = orgMenuObj.getBenchmark();
	  			    }	  			   
		  			logger.info("Benchmark: "+benchmark);	  							
		  			// With the default benchmark of 99, 80.0 becomes 80.8, truncated to 80, which
		  			// is orange. Reaching green needs a percentage at or above the benchmark.
		  			Integer barColorPercentage = (int) ((percentageDouble/benchmark)*100);
		  			logger.info("barColorPercentage: "+barColorPercentage);
		  			
		  			if(barColorPercentage>=100) {
		  				resPJTGObj.setBarColor("green");
		  			}
		  			else if(barColorPercentage>40 && barColorPercentage<100) {
		  				resPJTGObj.setBarColor("orange");
		  			}
		  			else{
		  				resPJTGObj.setBarColor("red");
		  			}
					responseObj.setObj(resPJTGObj);
					responseObj.setResponseTxt("success");
				}
			}						
			
		} catch (Exception e) {			
			e.getStackTrace();			
		}
		return responseObj;
	}	
}
