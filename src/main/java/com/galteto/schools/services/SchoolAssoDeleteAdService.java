/*
 * Deletes one SchoolStudents row by the id in the request. The delete runs through the repository
 * inside an EntityManager transaction, which the finally block releases whether or not the delete
 * throws.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.repository.SchoolStudentsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SchoolAssoDeleteAdService {
	private static final Logger logger = Logger.getLogger(SchoolAssoDeleteAdService.class);
	
	@Autowired 
	private EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private SchoolStudentsRepository stRepo;
	
	public Object execute(RequestBeanSchool objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");

			logger.info("Auto Id >> "+objBean.getId());
						
			// A null id returns failed without touching the database.
			if(objBean.getId() == null) 
				return responseObj;
			
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			try {
			entityManager.getTransaction().begin();
			
			stRepo.deleteById(objBean.getId());
					
			entityManager.getTransaction().commit();
			} finally {
				General.release(entityManager);
			}
					
			// This line is reached only when the delete and commit complete; an exception there
			// passes through the finally to the catch, leaving failed.
			responseObj.setResponseTxt("success");
			
		} catch(Exception e) {
			e.getStackTrace();
		}

		return responseObj;
	}
}
