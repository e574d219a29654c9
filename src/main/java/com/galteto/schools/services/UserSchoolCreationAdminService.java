/*
 * Creates a school admin account, a SchoolUsers with role "admin", unless the email id is already
 * registered. execute looks the email up through SchoolUsersRepository. If no match is found, it
 * builds the entity from the request and saves it through the repository while an EntityManager
 * transaction is open. The response text ends as "failed", "AlreadyExistsError" or "success".
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolUsers;
import com.galteto.hibernate.repository.SchoolUsersRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.util.system.General;
import com.galteto.util.system.MakeDate;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserSchoolCreationAdminService {
	private static final Logger logger = Logger.getLogger(UserSchoolCreationAdminService.class);
	@Autowired
	EntityManagerFactory entityManagerFactory;
	@Autowired
	private SchoolUsersRepository stRepo;

	public Object execute(final RequestBeanSchool objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			logger.info("School Id >> " + objBean.getSchoolId());
			logger.info("School Name >> " + objBean.getSchoolName());
			logger.info("Email Id >> " + objBean.getEmailId());
			logger.info("FullName >> " + objBean.getFullName());
			// Full name and email must both be non-null; otherwise nothing is looked up or saved
			// and the response stays "failed".
			if (objBean.getFullName() != null && objBean.getEmailId() != null) {				
				SchoolUsers schObj = stRepo.findIdByEmailId(objBean.getEmailId());
				logger.info("Existing >> " + schObj);
				// A found user counts as existing only when its id is positive.
				if (schObj != null && schObj.getId() > 0) {
					responseObj.setResponseTxt("AlreadyExistsError");					
				} else {
					General gen = new General();
					MakeDate dateObj = new MakeDate();
					EntityManager entityManager = entityManagerFactory.createEntityManager();
					entityManager.getTransaction().begin();
					SchoolUsers saveObj = new SchoolUsers();
					saveObj.setSchoolId(objBean.getSchoolId());
					saveObj.setSchoolName(objBean.getSchoolName());
					saveObj.setFullName(objBean.getFullName());
					saveObj.setEmailId(objBean.getEmailId());
					// Unlike teacher creation, the password is passed to getMD5Hashing without any
					// length check.
					saveObj.setPassword(gen.getMD5Hashing(objBean.getNewPassword()));
					saveObj.setRole("admin");
					// New admins start with status 1, and their creation time comes from MakeDate.
					saveObj.setStatus(1);
					saveObj.setCreatedDateTime(dateObj.getCurrentTimeStamp());
					stRepo.save(saveObj);
					responseObj.setResponseTxt("success");
					// "success" is set just before the commit, so an exception thrown by the
					// commit or close does not restore "failed".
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
