/*
 * Creates a teacher account once a teacher name and login id are supplied. Requests whose login id
 * or email already belongs to a teacher are rejected with a distinct error code, and the login id
 * is checked first. The new Teachers row gets role "TEACHER", the current timestamp and, when
 * given, a hashed password. It is linked either to the school named in the request or to a school
 * created on the spot. Rows are saved through the repositories, and any exception is logged and
 * the response returned as it stands.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.Schools;
import com.galteto.hibernate.entity.Teachers;
import com.galteto.hibernate.repository.SchoolsRepository;
import com.galteto.hibernate.repository.TeachersRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.util.system.General;
import com.galteto.util.system.MakeDate;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TeachersCreationAdmService {
	private static final Logger logger = Logger.getLogger(TeachersCreationAdmService.class);
	
	@Autowired EntityManagerFactory entityManagerFactory;
    @Autowired private TeachersRepository stRepo;
    @Autowired private SchoolsRepository schoolRepo;
		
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

			// When either value is null nothing is checked or saved, and the response goes back
			// without a response text from this method.
			if(objBean.getTeacherName()!=null && objBean.getMyloginId()!=null) {
								
				// Login id is checked before email, so a request clashing on both reports only
				// "AlreadyExistsErrorLoginId".
				Teachers techObj = this.stRepo.getIdByLoginId(objBean.getMyloginId());
				logger.info("Existing techObj >> "+techObj);
				if(techObj!=null) {
					responseObj.setResponseTxt("AlreadyExistsErrorLoginId");
					return responseObj;
				}
				
				Teachers techObj2 = this.stRepo.findByEmailId(objBean.getEmailId());
				logger.info("Existing techObj >> "+techObj2);
				if(techObj2!=null) {
					responseObj.setResponseTxt("AlreadyExistsErrorEmailId");
					return responseObj;
				}				
				
				// The saves below go through the repositories, not through this entity manager, so
				// this transaction wraps none of its own operations.
				EntityManager entityManager= this.entityManagerFactory.createEntityManager();
				entityManager.getTransaction().begin();
				
				General gen = new General();
				MakeDate dateObj = new MakeDate();
				
				Teachers saveObj = new Teachers();
				saveObj.setRole("TEACHER");
				saveObj.setTeacherName(objBean.getTeacherName());
				saveObj.setEmailId(objBean.getEmailId());
				saveObj.setMobile(objBean.getMobile());
				saveObj.setLoginId(objBean.getMyloginId());
				saveObj.setAccountStatus(objBean.getAccountStatus());
				saveObj.setCreatedDateTime(dateObj.getCurrentTimeStamp());
				
				// A password is stored only when it has at least 3 characters; null or shorter
				// leaves the new row without one.
				if(objBean.getNewPassword()!=null && objBean.getNewPassword().length()>2) 
					saveObj.setPassword(gen.getMD5Hashing(objBean.getNewPassword()));
				
				// The request's school is used only when the id is positive and the name
				// non-empty; anything else falls through to auto-creation.
				if(objBean.getSchoolId()!=null && objBean.getSchoolId()>0 && objBean.getSchoolName()!=null && objBean.getSchoolName().length()>0) {
					saveObj.setSchoolId(objBean.getSchoolId());
					saveObj.setSchoolName(objBean.getSchoolName());
				}
				else {
					// A null email throws here and is logged, while an empty email skips school
					// creation and saves the teacher with no school.
					if(objBean.getEmailId().length()>0) {
						Schools saveeObj = new Schools();
						String firstPart = objBean.getEmailId().trim().split("@")[0];
						saveeObj.setSchoolName(firstPart+gen.getRandomNumber(11, 99));
						saveeObj.setStatus(1);
						saveeObj.setCreatedDate(dateObj.getCurrentTimeStamp());
						// Saved first so its generated school id can be copied onto the teacher
						// below.
						Schools mySchoolObj = schoolRepo.save(saveeObj);

						saveObj.setSchoolId(mySchoolObj.getSchoolId());
						saveObj.setSchoolName(mySchoolObj.getSchoolName());
					}
				}
				
				this.stRepo.save(saveObj);
				
				responseObj.setResponseTxt("OK");
				entityManager.getTransaction().commit();
				entityManager.close();
			}		
		}catch(Exception e) {logger.error("Teacher creation failed", e);}
				
		return responseObj;
	}

}
