/*
 * Updates an existing parent's mobile, email, name, account status and optionally password. It
 * first rejects a request when another parent already uses the same mobile or email. The
 * repository handles the duplicate checks. The changes are then set on the entity loaded by id and
 * saved when the transaction commits.
 */
package com.galteto.parents.services;

import com.galteto.hibernate.entity.Parents;
import com.galteto.hibernate.repository.ParentsRepository;
import com.galteto.parents.beans.RequestBeanParents;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.General;
import com.galteto.util.system.MakeDate;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ParentsUpdateService {

	private static final Logger logger = Logger.getLogger(ParentsUpdateService.class);
	@Autowired
	EntityManagerFactory entityManagerFactory;

	@Autowired
	ParentsRepository stRepo;

	public Object execute(RequestBeanParents objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");

			logger.info("fullName >> " + objBean.getFullName());
			logger.info("EmailId >> " + objBean.getEmailId());
			logger.info("LoginId >> " + objBean.getLoginId());
			logger.info("Mobile >> " + objBean.getMobile());
			logger.info("AccountStatus >> " + objBean.getAccountStatus());

			// Full name and mobile are required. Email, status and password may be missing.
			if (objBean.getFullName() == null || objBean.getMobile() == null) {
				logger.info("Mandatory fields are not available");
				responseObj.setMessage("Mandatory fields are not available");
				return responseObj;
			}

			// The check looks for a parent with this mobile whose id differs from the one being
			// updated, so keeping one's own mobile does not count as a clash.
			Parents techObj = stRepo.findByMobileAndParentIdNot(objBean.getMobile(), objBean.getId());
			logger.info("Existing techObj >> " + techObj);

			if (techObj != null) {
				responseObj.setResponseTxt("AlreadyExistsErrorMobile");
				logger.error("Mobile is already exists error");
				responseObj.setMessage("Mobile is already exists error");
				return responseObj;
			}

			// The email is checked for duplicates only when it is longer than two characters. A
			// shorter or null email skips the check and is still stored as given.
			if (objBean.getEmailId() != null && objBean.getEmailId().length() > 2) {
				Parents techObj2 = stRepo.findByEmailIdAndParentIdNot(objBean.getEmailId(), objBean.getId());
				logger.info("Existing techObj >> " + techObj2);

				if (techObj2 != null) {
					responseObj.setResponseTxt("AlreadyExistsErrorEmailId");
					logger.error("Email is already exists error");
					responseObj.setMessage("Email is already exists error");
					return responseObj;
				}
			}

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			General gen = new General();
			MakeDate mkdateObj = new MakeDate();

			// The entity found here is managed, so the setters below are written at commit. If no
			// row has this id, saveObj is null and the next line throws. The catch then leaves
			// "failed" and "Internal Server Error".
			Parents saveObj = entityManager.find(Parents.class, objBean.getId());
			saveObj.setMobile(objBean.getMobile());
			saveObj.setEmailId(objBean.getEmailId());
			saveObj.setFullName(objBean.getFullName());
			saveObj.setAccountStatus(objBean.getAccountStatus());

			// The password changes only when the new one is longer than two characters, and it is
			// stored hashed. Otherwise the old password is kept.
			if (objBean.getNewPassword() != null && objBean.getNewPassword().length() > 2) {
				saveObj.setPassword(gen.getMD5Hashing(objBean.getNewPassword()));
			}
			// The current timestamp is stored in createdDateTime on each update.
			saveObj.setCreatedDateTime(mkdateObj.getCurrentTimeStamp());

			responseObj.setResponseTxt("success");
			responseObj.setMessage("Saved successfully");

			entityManager.getTransaction().commit();
			entityManager.close();
		} catch (Exception e) {
			logger.error("Parent update failed", e);
		}
		return responseObj;
	}
}
