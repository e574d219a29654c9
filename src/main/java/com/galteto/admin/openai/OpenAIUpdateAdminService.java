/*
 * Updates an existing OpenAI question record by its auto id, copying question id, solution and
 * status from the request and stamping the current time. Each call opens its own EntityManager and
 * transaction.
 */
package com.galteto.admin.openai;

import com.galteto.hibernate.entity.QuestionsOpenai;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.MakeDate;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OpenAIUpdateAdminService {

	private static final Logger logger = Logger.getLogger(OpenAIUpdateAdminService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	public Object execute(Object obj) {

		OpenAIReqBean objBean = (OpenAIReqBean) obj;
		
		ResponsePojo responseObj = new ResponsePojo();
		
		try {
			responseObj.setResponseTxt("failed");
			
	        logger.info("Auto Id >> " + objBean.getId());
			
			// Without an auto id there is nothing to load, so the "failed" response is returned
			// untouched.
			if (objBean.getId() == null) {
				return responseObj;
			}
			
			MakeDate dateObj = new MakeDate();
			
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			// find returns a managed entity, so the setter calls below are written on commit
			// without any merge or persist call.
			QuestionsOpenai saveObj = entityManager.find(QuestionsOpenai.class, objBean.getId());
			saveObj.setQuestionId(objBean.getQuestionId());
			saveObj.setSolution(objBean.getSolution());
			saveObj.setStatus(objBean.getStatus());
			// The created timestamp is replaced on every update, so it holds the time of the last
			// edit rather than the first insert.
			saveObj.setCreatedDateTime(dateObj.getCurrentTimeStamp());
			
			responseObj.setResponseTxt("success");

			entityManager.getTransaction().commit();
			entityManager.close();

		} catch (Exception e) {
			e.getStackTrace();
		}

		return responseObj;
	}
	
}
