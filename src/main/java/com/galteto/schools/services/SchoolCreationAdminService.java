/*
 * Registers a new school together with its first admin user from one request bean. execute needs a
 * school name, turns away a school name or admin email that already exists, then saves a Schools
 * row and a SchoolUsers row linked to that school's id. The response text ends as "failed",
 * "AlreadyExistsError" or "success". A caught exception marks the Spring transaction rollback-only
 * and reports "failed".
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolUsers;
import com.galteto.hibernate.entity.Schools;
import com.galteto.hibernate.repository.SchoolUsersRepository;
import com.galteto.hibernate.repository.SchoolsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.util.system.General;
import com.galteto.util.system.MakeDate;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class SchoolCreationAdminService {

	private static final Logger logger = Logger.getLogger(SchoolCreationAdminService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private SchoolsRepository stRepo;
	
	@Autowired
	private SchoolUsersRepository usrRepo;
	
	
	/**
	 * The repository saves run inside this Spring transaction, so the rollback-only flag set in
	 * the catch block can undo both inserts together.
	 */
	@Transactional
	public Object execute(RequestBeanSchool objBean) {

		ResponsePojo responseObj = new ResponsePojo();

		try {

			// Failure is the default, so every early return reports "failed" unless the end of the
			// method is reached.
			responseObj.setResponseTxt("failed");
			
			logger.info("School Name >> "+ objBean.getSchoolName());
			logger.info("Website Id >> "+ objBean.getWebsiteId());
			logger.info("Web Url >> "+ objBean.getWebUrl());
			logger.info("Address >> "+ objBean.getAddress());
			logger.info("Email Id >> "+ objBean.getEmailId());
			logger.info("FullName >> "+ objBean.getFullName());
			
			// Only a null school name stops the request here; an empty name, a missing email or a
			// missing password gets past this check.
			if(objBean.getSchoolName()==null) {
				return responseObj;
			}
			
			Schools schObj = stRepo.findIdBySchoolName(objBean.getSchoolName());
			
			logger.info("Existing >> "+ schObj);
			
			// A match counts as a duplicate only when its school id is positive.
			if(schObj!=null && schObj.getSchoolId()>0) {
				responseObj.setResponseTxt("AlreadyExistsError");
				return responseObj;
			}
			
			// The lookup is given only the email, so an address used by a user of any school
			// blocks the creation.
			SchoolUsers schusrObj = usrRepo.findIdByEmailId(objBean.getEmailId());
			
			logger.info("Existing >> "+ schusrObj);
			
			if(schusrObj!=null && schusrObj.getId()>0) {
				responseObj.setResponseTxt("AlreadyExistsError");
				return responseObj;
			}

			General gen = new General();
			MakeDate dateObj = new MakeDate();

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			Schools saveObj = new Schools();
			saveObj.setSchoolName(objBean.getSchoolName());
			saveObj.setWebsiteId(objBean.getWebsiteId());
			saveObj.setWebUrl(objBean.getWebUrl());
			saveObj.setAddress(objBean.getAddress());
			saveObj.setStatus(1);
			saveObj.setCreatedDate(dateObj.getCurrentTimeStamp());
			
			// The entity returned by save supplies the school id that links the admin user to this
			// school.
			Schools mySchoolObj = stRepo.save(saveObj);

			SchoolUsers usrObj = new SchoolUsers();
			usrObj.setSchoolId(mySchoolObj.getSchoolId());
			usrObj.setSchoolName(objBean.getSchoolName());
			usrObj.setSchoolName(objBean.getSchoolName());
			usrObj.setSchoolName(objBean.getSchoolName());
			usrObj.setFullName(objBean.getFullName());
			usrObj.setEmailId(objBean.getEmailId());
			// The password is stored as the MD5 hash from General, which is the form
			// SchoolLoginService compares against.
			usrObj.setPassword(gen.getMD5Hashing(objBean.getNewPassword()));
			usrObj.setRole("admin");
			// Status 1 is the value the login query requires, so the new admin can log in at once.
			usrObj.setStatus(1);
			usrObj.setCreatedDateTime(dateObj.getCurrentTimeStamp());
			
			usrRepo.save(usrObj);
			
			responseObj.setResponseTxt("success");
			
			entityManager.getTransaction().commit();
			entityManager.close();

		} catch (Exception e) {
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			responseObj.setResponseTxt("failed");
			e.getStackTrace();
		}

		return responseObj;

	}

}
