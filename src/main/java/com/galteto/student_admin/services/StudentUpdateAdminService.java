/*
 * Updates the name, mobile, email and, optionally, the password of one student chosen by id.
 * execute refuses a missing id, then checks that no other student already uses the given email or
 * mobile, answering AlreadyExistsError if one does. Only then does it load the student in its own
 * EntityManager transaction and change it.
 */
package com.galteto.student_admin.services;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.student_admin.beans.RequestAdminStudents;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@SuppressWarnings("ALL")
@Service
public class StudentUpdateAdminService {

	private static final Logger logger = Logger.getLogger(StudentUpdateAdminService.class);
	@Autowired EntityManagerFactory entityManagerFactory;
	@Autowired private StudentsDetailsRepository stRepo;
	
	public Object execute(RequestAdminStudents objBean) {
		ResponsePojo responseObj=new ResponsePojo();
		try {

            responseObj.setResponseTxt("failed");
			logger.info("Auto Id >> "+objBean.getId());
			logger.info("StudentName >> "+objBean.getStudentName());
			logger.info("Mobile >> "+objBean.getMobile());
			logger.info("EmailId >> "+objBean.getEmailId());
			
			if(objBean.getId()==null) {
				logger.info("No mandatory fields available");
				return responseObj;
			}			
			//*********** Open Transaction **************
			General gen=new General();

			// The duplicate queries exclude the student's own id. When both contacts are present
			// one combined query is used, when only one is present the matching single query is
			// used, and with neither no check runs.
			if(objBean.getEmailId()!=null && objBean.getMobile()!=null) {
				 StudentsDetails stObj = stRepo.findEmailOrMobileIdNot(objBean.getEmailId(),objBean.getMobile(),objBean.getId());
			     logger.info("StudentsDetails >> "+stObj);			 
				 if(stObj!=null) {			
					 responseObj.setResponseTxt("AlreadyExistsError");
			 		 return responseObj;			
				 }	
			}else if(objBean.getMobile()!=null) {
				 StudentsDetails stObj = stRepo.findMobileAndIdNot(objBean.getMobile(), objBean.getId());
			     logger.info("StudentsDetails >> "+stObj);			 
				 if(stObj!=null) {			
					 responseObj.setResponseTxt("AlreadyExistsError");
			 		 return responseObj;			
				 }	
			}else if(objBean.getEmailId()!=null) {
				 StudentsDetails stObj = stRepo.findEmailAndIdNot(objBean.getEmailId(), objBean.getId());
			     logger.info("StudentsDetails >> "+stObj);			 
				 if(stObj!=null) {			
					 responseObj.setResponseTxt("AlreadyExistsError");
			 		 return responseObj;			
				 }	
			}
			
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			// find returns a managed entity, so the changes made below are written at commit
			// without a merge. If no student has this id, find returns null, the next line throws,
			// and the response stays failed.
			StudentsDetails findObj = entityManager.find(StudentsDetails.class, objBean.getId());
			// Name, mobile and email are copied as given, so a null in the request is stored as
			// null.
			findObj.setStudentName(objBean.getStudentName());
			findObj.setMobile(objBean.getMobile());
            findObj.setEmailId(objBean.getEmailId());
            // The password changes only when the new one is longer than two characters; otherwise
            // the stored value is kept.
            if(objBean.getNewPassword()!=null && objBean.getNewPassword().length()>2) {			
                findObj.setPassword(gen.getMD5Hashing(objBean.getNewPassword()));
            }
			entityManager.getTransaction().commit();
			responseObj.setResponseTxt("success");
			entityManager.close();
			//******* Close Transaction **********
			
		}catch(Exception e){logger.error("Student update failed", e);}		
		return responseObj;
	}
}
