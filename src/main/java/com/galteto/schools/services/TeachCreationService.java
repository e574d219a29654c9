/*
 * Registers a new teacher account in the requesting user's school and rejects a login id that is
 * already taken. execute first looks the login id up through TeachersRepository. If no match is
 * found, it builds a Teachers entity from the request and from the SchoolUsers object carried in
 * it, then saves it through the repository. The response text ends as "failed",
 * "AlreadyExistsError" or "success".
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolUsers;
import com.galteto.hibernate.entity.Teachers;
import com.galteto.hibernate.repository.TeachersRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class TeachCreationService {
	private static final Logger logger = Logger.getLogger(TeachCreationService.class);
	@Autowired
	EntityManagerFactory entityManagerFactory;
	@Autowired 
	private TeachersRepository techRepo;

	public Object execute(final RequestBeanSchool objBean) throws ChangeSetPersister.NotFoundException {
		ResponsePojo responseObj = new ResponsePojo();
		try {

			responseObj.setResponseTxt("failed");

			logger.info("SchoolName >> " + objBean.getSchoolName());
			logger.info("SchoolId >> " + objBean.getSchoolId());
			logger.info("LoginId >> " + objBean.getLoginId());
			logger.info("EmailId >> " + objBean.getEmailId());
			logger.info("TeacherName >> " + objBean.getTeacherName());
			logger.info("AccountStatus >> " + objBean.getAccountStatus());
			logger.info("Role >> " + objBean.getRole());
			// Both login id and teacher name must be non-null; otherwise nothing is looked up or
			// saved and the response stays "failed".
			if (objBean.getLoginId() != null && objBean.getTeacherName() != null) {				
				Teachers teachObj = techRepo.getIdByLoginId(objBean.getLoginId());
				// A found teacher counts as existing only when its id is positive.
				if (teachObj != null && teachObj.getId() > 0) {					
					logger.info("Existing Email >> " + teachObj.getEmailId());
					responseObj.setResponseTxt("AlreadyExistsError");					
				} else {
					logger.info("No Existing LoginId >> " + objBean.getLoginId());
					EntityManager entityManager = entityManagerFactory.createEntityManager();
					entityManager.getTransaction().begin();
					General gen = new General();						
					// School id and name come from the SchoolUsers object in getObj(), not from
					// the request's schoolId and schoolName, which are only logged. If obj is
					// another type, the cast throws and the response stays "failed".
					SchoolUsers objSUsr = (SchoolUsers) objBean.getObj();
					Teachers saveObj = new Teachers();
					saveObj.setRegBy("academy");
					saveObj.setSchoolId(objSUsr.getSchoolId());
					saveObj.setSchoolName(objSUsr.getSchoolName());
					saveObj.setLoginId(objBean.getLoginId());
					// A missing password, or one shorter than 3 characters, leaves the password
					// unset; otherwise the MD5 hash from General is stored.
					if (objBean.getNewPassword() != null && objBean.getNewPassword().length() > 2) {
						saveObj.setPassword(gen.getMD5Hashing(objBean.getNewPassword()));
					}
					saveObj.setEmailId(objBean.getEmailId());
					saveObj.setTeacherName(objBean.getTeacherName());					
					// New accounts always start with status 1, whatever accountStatus the request
					// carries.
					saveObj.setAccountStatus(1);
					saveObj.setRole(objBean.getRole());
					// The entity is saved through the repository, not through the EntityManager
					// whose transaction is opened around it.
					techRepo.save(saveObj);
					responseObj.setResponseTxt("success");
					entityManager.getTransaction().commit();
					entityManager.close();
				}
			}		

		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}

}
