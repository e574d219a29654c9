/*
 * Updates a teacher record from a request bean. When both email and teacher name are present, it
 * opens its own entity manager and transaction and loads the teacher by the bean's id. It then
 * checks that the teacher belongs to the same school as the SchoolUsers object carried in the
 * bean. Only then does it overwrite email, name, optionally the password, and the account status,
 * and commit. The response text starts as "failed" and is switched to "success" just before the
 * commit.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolUsers;
import com.galteto.hibernate.entity.Teachers;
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
public class TeachUpdateService {
	private static final Logger logger = Logger.getLogger(TeachUpdateService.class);
	@Autowired
	EntityManagerFactory entityManagerFactory;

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
			if (objBean.getEmailId() != null && objBean.getTeacherName() != null) {
				EntityManager entityManager = entityManagerFactory.createEntityManager();
				try {
				entityManager.getTransaction().begin();
				General gen = new General();
				Teachers findObj = entityManager.find(Teachers.class, objBean.getId());
				// A teacher from another school is not edited: the method returns before any field
				// is set, so the response still reads "failed".
				if (!((SchoolUsers) objBean.getObj()).getSchoolId().equals(findObj.getSchoolId())) {
					return responseObj;
				}
				findObj.setEmailId(objBean.getEmailId());
				findObj.setTeacherName(objBean.getTeacherName());
				// The password is replaced only when the new one has at least three characters,
				// and it is stored as an MD5 hash from General; for example "ab" keeps the old
				// password.
				if (objBean.getNewPassword() != null && objBean.getNewPassword().length() > 2) {
					findObj.setPassword(gen.getMD5Hashing(objBean.getNewPassword()));
				}
				// Comparing against Boolean.TRUE makes a null checkbox count as unchecked, so null
				// or false gives status 0.
				if(Boolean.TRUE.equals(objBean.getAccountStatusChk())) {
					findObj.setAccountStatus(1);
				}else {
					findObj.setAccountStatus(0);
				}
				responseObj.setResponseTxt("success");
				entityManager.getTransaction().commit();
				} finally {
					// Runs after a commit, the school-mismatch return, or an exception, so the
					// entity manager is released on every path through the try.
					General.release(entityManager);
				}
			}

		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}

}
