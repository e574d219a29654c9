/*
 * Edits an existing teacher by id, but only when a login id is supplied. Duplicate login id and
 * email checks first exclude the teacher being edited. The row is then loaded as a managed entity
 * and its fields are overwritten, so the changes are written when the transaction commits. A
 * missing row yields "failed", and duplicates yield the same error codes as creation.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.Teachers;
import com.galteto.hibernate.repository.TeachersRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TeachersUpdateAdmService {
	private static final Logger logger = Logger.getLogger(TeachersUpdateAdmService.class);
	
	@Autowired EntityManagerFactory entityManagerFactory;
    @Autowired private TeachersRepository stRepo;
		
	public Object execute(RequestBeanTeachers objBean){
		ResponsePojo responseObj = new ResponsePojo();
		try {
			logger.info("TeacherName >> "+objBean.getTeacherName());
			logger.info("EmailId >> "+objBean.getEmailId());
			logger.info("Mobile >> "+objBean.getMobile());
			logger.info("LoginId >> "+objBean.getMyloginId());
			logger.info("SchoolName >> "+objBean.getSchoolName());
			logger.info("SchoolId >> "+objBean.getSchoolId());
			logger.info("AccountStatus >> "+objBean.getAccountStatus());

			// With a null login id nothing is checked or changed, and no response text is set.
			if(objBean.getMyloginId()!=null) {
								
				// The IdNot lookups ignore the row being edited, so keeping one's own login id or
				// email is not a clash.
				Teachers techObj = this.stRepo.getIdByLoginIdAndIdNot(objBean.getMyloginId(),objBean.getId());
				logger.info("Existing techObj >> "+techObj);
				if(techObj!=null) {
					responseObj.setResponseTxt("AlreadyExistsErrorLoginId");
					return responseObj;
				}
				
				Teachers techObj2 = this.stRepo.findByEmailIdAndIdNot(objBean.getEmailId(),objBean.getId());
				logger.info("Existing techObj >> "+techObj2);
				if(techObj2!=null) {
					responseObj.setResponseTxt("AlreadyExistsErrorEmailId");
					return responseObj;
				}					
				
				EntityManager entityManager= this.entityManagerFactory.createEntityManager();
				entityManager.getTransaction().begin();
				
				General gen = new General();
				
				// The entity is managed, so the setters below reach the database at commit without
				// an explicit merge.
				Teachers findObj = entityManager.find(Teachers.class, objBean.getId());
				if(findObj==null) {
					General.release(entityManager);
					responseObj.setResponseTxt("failed");
					return responseObj;
				}
				findObj.setTeacherName(objBean.getTeacherName());
				findObj.setEmailId(objBean.getEmailId());
				findObj.setMobile(objBean.getMobile());
				findObj.setLoginId(objBean.getMyloginId());;
				findObj.setAccountStatus(objBean.getAccountStatus());
				
				// Passwords shorter than 3 characters, or null, keep the stored hash unchanged.
				if(objBean.getNewPassword()!=null && objBean.getNewPassword().length()>2)
					findObj.setPassword(gen.getMD5Hashing(objBean.getNewPassword()));
				
				// Unlike creation, an incomplete school here clears the teacher's school instead
				// of creating a new one.
				if(objBean.getSchoolId()!=null && objBean.getSchoolId()>0 && objBean.getSchoolName()!=null && objBean.getSchoolName().length()>0) {
					findObj.setSchoolId(objBean.getSchoolId());
					findObj.setSchoolName(objBean.getSchoolName());
				}
				else {
					findObj.setSchoolId(null);
					findObj.setSchoolName(null);
				}
				
				responseObj.setResponseTxt("OK");
				entityManager.getTransaction().commit();
				entityManager.close();
			}		
		}catch(Exception e) {e.getStackTrace();}
				
		return responseObj;
	}

}
