/*
 * Confirms a student's account deletion request with a one-time code and marks the student as
 * deleted. The request's token and OTP number must match an Otp row, the pair that
 * DeletetStudentSendOTPService stores and hands out. The student row then gets a delete flag and a
 * request timestamp in its own transaction. Only after that commit is the Otp row removed, so the
 * same pair no longer matches afterwards. The response text ends as "failed", "invalid_otp" or
 * "success".
 */
package com.galteto.students_panel.services;

import com.galteto.hibernate.entity.Otp;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.OtpRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_prelogin.beans.RequestStudentPreLogin;
import com.galteto.util.system.MakeDate;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeleteStudentReqService {

	private static final Logger logger = Logger.getLogger(DeleteStudentReqService.class);

	@Autowired
	private EntityManagerFactory entityManagerFactory;

	@Autowired
	private OtpRepository subsRepo;

	@SuppressWarnings("all")
	public Object execute(RequestStudentPreLogin objBean) {

		ResponsePojo responseObj = new ResponsePojo();

		try {

			responseObj.setResponseTxt("failed");

			// The lookup needs both values, so a missing one returns "failed" without touching the
			// database.
			if (objBean.getOtpNumber() == null || objBean.getToken() == null) return responseObj;

			Otp subsOtpObj = subsRepo.findFirstByOtpKeyAndOtpVal(objBean.getToken(), objBean.getOtpNumber());
			logger.info("SubscriptionOtp: " + subsOtpObj);

			// A null id, or an id of zero or below, counts the same as no match.
			if (subsOtpObj == null || subsOtpObj.getId() == null || subsOtpObj.getId() <= 0) {
				responseObj.setResponseTxt("invalid_otp");
				return responseObj;
			}

			// The student id comes from the request's object; the Otp row serves only as a match
			// check.
			StudentsDetails studentObj = (StudentsDetails) objBean.getObj();

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			MakeDate mkdateObj = new MakeDate();

			StudentsDetails findObj = entityManager.find(StudentsDetails.class, studentObj.getStudentId());

			// The row is flagged, not removed; findObj is managed, so the setters are written at
			// commit. An unknown id makes find return null, and the call ends in the catch block
			// with "failed".
			findObj.setDeleteFlag(1);
			findObj.setDeletionReqDate(mkdateObj.getCurrentTimeStamp());

			entityManager.getTransaction().commit();
			entityManager.close();

			// This runs only after the commit, so a failed update leaves the Otp row in place for
			// another attempt.
			subsRepo.deleteById(subsOtpObj.getId());

			responseObj.setResponseTxt("success");

		} catch (Exception e) {
			e.getStackTrace();
		}

		return responseObj;
	}

}
