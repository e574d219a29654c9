/*
 * Registers a teacher who signs up on their own. When the mobile number is not yet used, it
 * creates a Schools row named after a generated loginId, then a Teachers row tied to that school,
 * and returns the new login details and token. Name, mobile and password are required. A taken
 * mobile yields "MobileExists", and missing input or any exception leaves "failed".
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.Schools;
import com.galteto.hibernate.entity.Teachers;
import com.galteto.hibernate.repository.SchoolsRepository;
import com.galteto.hibernate.repository.TeachersRepository;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.SignupResponseBean;
import com.galteto.util.system.General;
import com.galteto.util.system.MakeDate;

import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WebTeacherRegService {

	private static final Logger logger = Logger.getLogger(WebTeacherRegService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;
	@Autowired
	private TeachersRepository teachRepo;
	@Autowired
	private SchoolsRepository schoolRepo;

	public Object execute(RequestBeanTeachers objBean) {
		SignupResponseBean responseBeanObj = new SignupResponseBean();
		EntityManager entityManager = null;
		try {
			responseBeanObj.setResponseTxt("failed");
			logger.info("Name: " + objBean.getTeacherName());
			logger.info("Mobile: " + objBean.getMobile());
			logger.info("Email: " + objBean.getEmail());
			logger.info("Password provided: " + (objBean.getNewPassword() != null));
			// Email is optional; the other three are required before any database work starts.
			if (objBean.getMobile() == null || objBean.getNewPassword() == null || objBean.getTeacherName() == null) {
				return responseBeanObj;
			}
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			General gen = new General();
			MakeDate dateObj = new MakeDate();
			// Mobile is non-null here; an empty string skips both branches, and the call commits
			// with "failed".
			if (objBean.getMobile() != null && objBean.getMobile().length() > 0) {
				logger.info("Checking...........MobileExists");
				Teachers myTeachObj = teachRepo.findByMobile(objBean.getMobile());
				if (myTeachObj != null) {
					logger.info("MobileExists: " + objBean.getMobile());
					responseBeanObj.setResponseTxt("MobileExists");
				} else {
					// Two random UUIDs joined together form the login token returned to the
					// client.
					String token = UUID.randomUUID().toString() + UUID.randomUUID().toString();
					// loginId is "ab" plus the mobile, the first two characters of the name and a
					// number from gen.getRandomNumber, then lowercased. For example, mobile
					// 9876543210, name Asha and 57 give ab9876543210as57. A name shorter than two
					// characters throws here, and the call ends as "failed".
					String loginId = "ab" + objBean.getMobile() + objBean.getTeacherName().substring(0, 2) +gen.getRandomNumber(21, 99);
					loginId = loginId.toLowerCase();
					Teachers saveObj = new Teachers();
					saveObj.setRegBy("self");
					saveObj.setRole("TEACHER");
					saveObj.setTeacherName(objBean.getTeacherName());
					saveObj.setMobile(objBean.getMobile());
					// A literal "undefined" email is not stored, which leaves the field unset.
					if (!"undefined".equals(objBean.getEmail())) {
						saveObj.setEmailId(objBean.getEmail());
					}
					saveObj.setLoginId(loginId);
					saveObj.setAccountStatus(1);
					saveObj.setCreatedDateTime(dateObj.getCurrentTimeStamp());
					saveObj.setLoginToken(token);
					// Passwords of three or more characters are stored hashed via
					// gen.getMD5Hashing. Shorter ones leave the password unset, while the account
					// is still created.
					if (objBean.getNewPassword() != null && objBean.getNewPassword().length() > 2) {
						saveObj.setPassword(gen.getMD5Hashing(objBean.getNewPassword()));
					}
					// Adding School name same as loginId
					Schools saveeObj = new Schools();
					saveeObj.setSchoolName(loginId);
					saveeObj.setStatus(1);
					saveeObj.setCreatedDate(dateObj.getCurrentTimeStamp());
					// The school is saved first so its generated schoolId and name can be copied
					// onto the teacher.
					Schools mySchoolObj = schoolRepo.save(saveeObj);
					saveObj.setSchoolId(mySchoolObj.getSchoolId());
					saveObj.setSchoolName(mySchoolObj.getSchoolName());

					Teachers myObj = teachRepo.save(saveObj);
					
					// Response fields come from the saved entity, so they reflect what was stored.
					responseBeanObj.setLoginId(myObj.getLoginId());
					responseBeanObj.setSchoolId(myObj.getSchoolId());
					responseBeanObj.setSchoolName(myObj.getSchoolName());
					responseBeanObj.setEmailId(myObj.getEmailId());
					responseBeanObj.setTeacherName(myObj.getTeacherName());
					responseBeanObj.setRole(myObj.getRole());
					responseBeanObj.setToken(myObj.getLoginToken());
					responseBeanObj.setResponseTxt("success");
				}
			}
			entityManager.getTransaction().commit();
			entityManager.close();
		} catch (Exception e) {
			logger.error("Teacher signup failed", e);
		} finally {
			// Runs on every path, including the early return where the manager is still null.
			General.release(entityManager);
		}
		return responseBeanObj;

	}

}
