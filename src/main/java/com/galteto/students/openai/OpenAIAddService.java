/*
 * Adds a stored solution for a question only when no row yet exists for the request's question id.
 * A topic name is resolved when a topic id above 0 is sent. A new QuestionsOpenai row is then
 * keyed either by a grouped item's question or by the request's question id. The reply becomes
 * "success" when no row existed and no step threw, and stays "failed" otherwise.
 */
package com.galteto.students.openai;

import com.galteto.hibernate.entity.QuestionGrouped;
import com.galteto.hibernate.entity.QuestionsOpenai;
import com.galteto.hibernate.entity.Topics;
import com.galteto.hibernate.repository.QuestionGroupedRepository;
import com.galteto.hibernate.repository.QuestionsOpenaiRepository;
import com.galteto.hibernate.repository.TopicsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.MakeDate;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class OpenAIAddService 
{
	private static final Logger logger = Logger.getLogger(OpenAIAddService.class);	
	@Autowired private QuestionsOpenaiRepository pqoaiRepo;	
	@Autowired private TopicsRepository topicRepo;	
	@Autowired private QuestionGroupedRepository qbGrpItemRepo;
	
	public Object execute(Object obj) throws ChangeSetPersister.NotFoundException
	{
		RequestOpenAI objBean = (RequestOpenAI) obj ;
		ResponsePojo responseObj = new ResponsePojo();
		try
		{
			responseObj.setResponseTxt("failed");
			logger.info("QuestionId: "+objBean.getQuestionId());
			logger.info("ItemId: "+objBean.getItemId());
			// Question id and solution are both required, even when an item id is sent.
			if((objBean.getQuestionId() == null) || (objBean.getSolution()==null))
				return responseObj;
			
			QuestionsOpenai pqoaiObj;
			pqoaiObj = pqoaiRepo.findFirstByQuestionId(objBean.getQuestionId());
			logger.info("pqoaiObj: "+pqoaiObj);
			// If a row already exists for the question id, nothing is saved and the reply stays
			// "failed".
			if(pqoaiObj==null)
			{
				MakeDate dateObj = new MakeDate();				
				String topicName = "";
				// The topic name stays empty unless the topic id is above 0. A lookup returning
				// null throws here, which leaves "failed".
				if(objBean.getTopicId() !=null && objBean.getTopicId()>0) {
					Topics topObj = topicRepo.findByTopicId(objBean.getTopicId());
					topicName = topObj.getTopicName();
					logger.info("topicName: "+topicName);
				}
				// A positive item id takes precedence. The saved question id then comes from the
				// grouped item, not from the request, so it can differ from the id checked above.
				if(objBean.getItemId()!=null && objBean.getItemId()>0) 
				{
					QuestionGrouped myObjGBGI;
					myObjGBGI = qbGrpItemRepo.findFirstById(objBean.getItemId());
					QuestionsOpenai saveObj = new QuestionsOpenai();
					saveObj.setQuestionId(myObjGBGI.getQuestionId());
					saveObj.setItemId(objBean.getItemId());
					saveObj.setSolution(objBean.getSolution());
					saveObj.setTopicId(objBean.getTopicId());
					saveObj.setTopicName(topicName);
					saveObj.setCreatedDateTime(dateObj.getCurrentTimeStamp());
					pqoaiRepo.save(saveObj);
				}
				else {
					// Without an item id, the row is saved under the request's question id with
					// item id 0. A question id of 0 or below saves nothing, yet still reaches
					// "success" below.
					if(objBean.getQuestionId()!=null && objBean.getQuestionId()>0) 
					{
						QuestionsOpenai saveObj = new QuestionsOpenai();
						saveObj.setQuestionId(objBean.getQuestionId());
						saveObj.setItemId(0);
						saveObj.setSolution(objBean.getSolution());
						saveObj.setTopicId(objBean.getTopicId());
						saveObj.setTopicName(topicName);
						saveObj.setCreatedDateTime(dateObj.getCurrentTimeStamp());
						pqoaiRepo.save(saveObj);
					}
				}
				responseObj.setResponseTxt("success");
			}
		}catch(Exception e) {
			e.getStackTrace();
		}
		return responseObj ;
	}
	
}
