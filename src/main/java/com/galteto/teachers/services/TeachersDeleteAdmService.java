/*
 * Deletes the teacher whose primary key is the request id. The response reads "success" only when
 * the find, remove and commit all complete, and otherwise stays "failed".
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.Teachers;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.teachers.beans.RequestBeanTeachers;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TeachersDeleteAdmService {
	private static final Logger logger = Logger.getLogger(TeachersDeleteAdmService.class);
	
    @Autowired EntityManagerFactory entityManagerFactory;
	
	public Object execute(RequestBeanTeachers objBean){
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			logger.info("Auto Id >> "+objBean.getId());
			EntityManager entityManager= this.entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			// With no matching row find returns null, and JPA's remove rejects null with an
			// exception, which leaves "failed".
			Teachers findObj = entityManager.find(Teachers.class, objBean.getId());
			entityManager.remove(findObj);
			entityManager.getTransaction().commit();
			entityManager.close();
			
			responseObj.setResponseTxt("success");
		}catch(Exception e) {e.getStackTrace();}
		
		return responseObj;
	}

}
