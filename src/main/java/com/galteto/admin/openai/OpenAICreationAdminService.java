/*
 * Saves one new QuestionsOpenai row built from the request's questionId, solution and status and
 * stamped with the current time from MakeDate. The save goes through QuestionsOpenaiRepository,
 * while a separate EntityManager transaction is begun and committed around it. responseTxt becomes
 * "success" as soon as save returns. Any exception is swallowed, and the reply stays "failed".
 */
package com.galteto.admin.openai;

import com.galteto.hibernate.entity.QuestionsOpenai;
import com.galteto.hibernate.repository.QuestionsOpenaiRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.MakeDate;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OpenAICreationAdminService {
	private static final Logger logger = Logger.getLogger(OpenAICreationAdminService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;
	@Autowired
	private QuestionsOpenaiRepository stRepo;

	public Object execute(OpenAIReqBean objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			logger.info("");
			MakeDate dateObj = new MakeDate();
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			QuestionsOpenai saveObj = new QuestionsOpenai();
			saveObj.setQuestionId(objBean.getQuestionId());
			saveObj.setSolution(objBean.getSolution());
			saveObj.setStatus(objBean.getStatus());
			saveObj.setCreatedDateTime(dateObj.getCurrentTimeStamp());
			// topicName and itemId are not set on the new row here; only the three request fields
			// and the timestamp are copied.
			stRepo.save(saveObj);
			responseObj.setResponseTxt("success");
			entityManager.getTransaction().commit();
			entityManager.close();
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
}
