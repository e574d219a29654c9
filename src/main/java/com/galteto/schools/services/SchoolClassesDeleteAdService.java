/*
 * Deletes one class row by primary key through the repository and returns "success" or "failed".
 * The repository call is wrapped in a transaction that is begun and committed on a new entity
 * manager, and General.release receives that manager in a finally block.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.repository.SchoolClassesRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SchoolClassesDeleteAdService {
	private static final Logger logger = Logger.getLogger(SchoolClassesDeleteAdService.class);
	
	@Autowired
	private EntityManagerFactory entityManagerFactory;
	@Autowired
	private SchoolClassesRepository stRepo;
	
	
	public Object execute(RequestBeanSchool objBean){
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			logger.info(new StringBuilder().append("Auto Id >> ").append(objBean.getId()));
			
			// With a null id nothing is deleted, and the result stays "failed".
			if(objBean.getId()!=null){
				
				EntityManager entityManager = entityManagerFactory.createEntityManager();
				try {
				entityManager.getTransaction().begin();  
				stRepo.deleteById(objBean.getId());				
				entityManager.getTransaction().commit();
				} finally {
					General.release(entityManager);
				}
				// This line runs only when the try block finished without throwing, because an
				// exception jumps straight to the catch.
				responseObj.setResponseTxt("success");
			}
		} catch (Exception e) {
			logger.error("Delete failed", e);
		}
		return responseObj;
		
	}
	
}
