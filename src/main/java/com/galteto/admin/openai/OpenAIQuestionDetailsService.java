/*
 * Looks up a question and, optionally, one grouped sub-question by id, and returns both inside a
 * ResponsePojo. The response starts as "failed" and becomes "success" only when the question row
 * is found. The sub-question lookup runs separately and never changes that text.
 */
package com.galteto.admin.openai;

import com.galteto.hibernate.entity.QuestionBank;
import com.galteto.hibernate.entity.QuestionGrouped;
import com.galteto.hibernate.repository.QuestionBankRepository;
import com.galteto.hibernate.repository.QuestionGroupedRepository;
import com.galteto.pojo.response.ResponsePojo;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OpenAIQuestionDetailsService {

	private static final Logger logger = Logger.getLogger(OpenAIQuestionDetailsService.class);
	
	@Autowired
	private QuestionBankRepository qbRepo;
	
	@Autowired
	private QuestionGroupedRepository qbqRepo;
	
	public Object execute(OpenAIReqBean objBean) {

		ResponsePojo responseObj = new ResponsePojo();
		
		try {
			responseObj.setResponseTxt("failed");
			
	        logger.info("QuestionId: " + objBean.getQuestionId());
			logger.info("ItemId: " + objBean.getItemId());
			
			// A missing question id returns the "failed" response with no object attached.
			if (objBean.getQuestionId() == null) {
				return responseObj;
			}
			
			OpenAIQuestionDetailsPojo resObj = new OpenAIQuestionDetailsPojo();
			
			if (objBean.getQuestionId() > 0) {
				QuestionBank qbObj = qbRepo.findFirstById(objBean.getQuestionId());
				
				if (qbObj != null) {
					resObj.setQuestion(qbObj);
					// Success depends on the question alone, so a found question with a missing
					// item still reports success.
					responseObj.setResponseTxt("success");
				}
			}
			
			if (objBean.getItemId() > 0) {
				QuestionGrouped qbqObj = qbqRepo.findFirstById(objBean.getItemId());
				
				if (qbqObj != null) {
					resObj.setSubQuestion(qbqObj);
				}
			}
			
			// The details pojo is attached even when neither lookup found a row, so callers get an
			// empty object in that case.
			responseObj.setObj(resObj);

		} catch (Exception e) {
			e.getStackTrace();
		}

		return responseObj;
	}
	
}
