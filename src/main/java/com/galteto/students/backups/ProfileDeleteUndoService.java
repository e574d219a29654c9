/*
 * Withdraws a pending deletion request on the logged-in student's record. The student object that
 * the caller placed in the request is reloaded by id in a new transaction. Its delete flag is set
 * back to 0 and its deletion request date is cleared, and "success" is returned after commit.
 */
package com.galteto.students.backups;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_prelogin.beans.RequestStudentPreLogin;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProfileDeleteUndoService {
	private static final Logger logger = Logger.getLogger(ProfileDeleteUndoService.class);
	
	@Autowired
	private EntityManagerFactory entityManagerFactory;

	public Object execute(RequestStudentPreLogin objBean) {
		ResponsePojo responseObj = new ResponsePojo();

		try {

			responseObj.setResponseTxt("failed");
			
			// Without a student object there is no id to load, so the reply stays "failed".
			if (objBean.getObj() == null) {
				logger.info("User object is not available");
				return responseObj;
			} 
			
        	StudentsDetails studentObj = (StudentsDetails)objBean.getObj();
			
        	EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			// The id comes from the caller's copy, but the change is applied to the managed entity
			// so that commit writes it.
			StudentsDetails findObj = entityManager.find(com.galteto.hibernate.entity.StudentsDetails.class, studentObj.getStudentId());
			findObj.setDeleteFlag(0);
			findObj.setDeletionReqDate(null);
			
			entityManager.getTransaction().commit();
			entityManager.close();
            
			responseObj.setResponseTxt("success");
            
		} catch (Exception e) {
			e.getStackTrace();
		}
		
		return responseObj;
	}



}
