/*
 * Deletes one QuestionsOpenai row by the request bean's id through QuestionsOpenaiRepository,
 * inside a begun and committed EntityManager transaction. The argument must be an OpenAIReqBean,
 * or the cast throws before the try and the exception leaves execute. Any failure inside the try,
 * such as a null id, is swallowed and leaves the reply "failed".
 */
package com.galteto.admin.openai;

import com.galteto.hibernate.repository.QuestionsOpenaiRepository;
import com.galteto.pojo.response.ResponsePojo;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class OpenAIDeleteAdminService {
	private static final Logger logger = Logger.getLogger(OpenAIDeleteAdminService.class);

	@Autowired
	private EntityManagerFactory entityManagerFactory;
	@Autowired
	private QuestionsOpenaiRepository stRepo;

	public Object execute(Object obj) throws ChangeSetPersister.NotFoundException {
		OpenAIReqBean objBean = (OpenAIReqBean) obj;
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			logger.info("Auto Id >> " + objBean.getId());
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			// The id is the row's primary key, the autoId that the list service reports, not its
			// questionId.
			stRepo.deleteById(objBean.getId());
			entityManager.getTransaction().commit();
			entityManager.close();
			responseObj.setResponseTxt("success");
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
}
