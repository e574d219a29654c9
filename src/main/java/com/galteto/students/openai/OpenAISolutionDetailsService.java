/*
 * Looks up the stored solution for a question id and returns it in a ResponseOpenAI inside a
 * ResponsePojo. The reply text is "success" only when a row is found. A null id, no row, or any
 * exception leaves "failed" and no obj.
 */
package com.galteto.students.openai;

import com.galteto.hibernate.entity.QuestionsOpenai;
import com.galteto.hibernate.repository.QuestionsOpenaiRepository;
import com.galteto.pojo.response.ResponsePojo;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class OpenAISolutionDetailsService
{
	private static final Logger logger = Logger.getLogger(OpenAISolutionDetailsService.class);	
	@Autowired private QuestionsOpenaiRepository pqoaiRepo;
	
	public Object execute(Object obj) throws ChangeSetPersister.NotFoundException
	{
		RequestOpenAI objBean = (RequestOpenAI) obj ;
		ResponsePojo responseObj = new ResponsePojo();
		try
		{
			responseObj.setResponseTxt("failed");
			logger.info("QuestionId: "+objBean.getQuestionId());
			if(objBean.getQuestionId() == null)
				return responseObj;
			
			QuestionsOpenai pqoaiObj;
			// Only the first row for the id is used, and only its question id and solution are
			// copied out.
			pqoaiObj = pqoaiRepo.findFirstByQuestionId(objBean.getQuestionId());
			logger.info("pqoaiObj: "+pqoaiObj);
			if(pqoaiObj!=null) {			 
				ResponseOpenAI objOpenAI = new ResponseOpenAI();
				objOpenAI.setQuestionId(pqoaiObj.getQuestionId());
				objOpenAI.setSolution(pqoaiObj.getSolution());
				responseObj.setObj(objOpenAI);
				responseObj.setResponseTxt("success");
			}
		}catch(Exception e) {
			e.getStackTrace();
		}
		return responseObj ;
	}	
	

}
