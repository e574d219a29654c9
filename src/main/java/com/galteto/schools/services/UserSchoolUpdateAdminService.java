/*
 * Updates a school user's name, email and, when given, password, and reports the outcome in a
 * ResponsePojo. A repository check first rejects an email already held by a different user with a
 * positive schoolId. Only after that check passes is the row loaded and changed inside its own
 * EntityManager transaction.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolUsers;
import com.galteto.hibernate.repository.SchoolUsersRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserSchoolUpdateAdminService {
	private static final Logger logger = Logger.getLogger(UserSchoolUpdateAdminService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private SchoolUsersRepository stRepo;
	
	public Object execute(RequestBeanSchool objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			logger.info("Email Id >> "+objBean.getEmailId());
			logger.info("FullName >> "+objBean.getFullName());
			// With no id, the response comes back with no responseTxt at all, not even "failed".
			if(objBean.getId() == null) {
				return responseObj;
			}	
			SchoolUsers scObj = stRepo.findIdByEmailIdAndIdNot(objBean.getEmailId(), objBean.getId());
			logger.info("Existing >> "+scObj);		
			// A clashing account counts only when its schoolId is positive; a match with schoolId
			// 0 lets the update go ahead.
			if(scObj != null && scObj.getSchoolId() > 0) {
				responseObj.setResponseTxt("AlreadyExistsError");
				return responseObj;
			}
			General gen = new General();
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			try {
			entityManager.getTransaction().begin();
			// If no row has this id, find yields null and the next setter throws, so "success" is
			// never set.
			SchoolUsers findObj = entityManager.find(SchoolUsers.class, objBean.getId());
			findObj.setFullName(objBean.getFullName());
			findObj.setEmailId(objBean.getEmailId());
			// A new password of zero or one character leaves the stored hash as it was.
			if(objBean.getNewPassword() != null && objBean.getNewPassword().length() > 1) {
				findObj.setPassword(gen.getMD5Hashing(objBean.getNewPassword()));
			}
			entityManager.getTransaction().commit();
			} finally {
				General.release(entityManager);
			}
			responseObj.setResponseTxt("success");
		} catch(Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
}
