/*
 * Starts a forgot-password reset by sending an OTP to the student's registered mobile. The user id
 * is resolved to a student through the repository, and the student's stored mobile is handed to
 * the shared SMS OTP service. That service's response text and token are copied into a
 * ResetPasswordBean. The resend service calls this same method to issue another OTP.
 */
package com.galteto.students.backups;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.pojo.response.TokenPojo;
import com.galteto.services.utilz.BeanServiceUtilz;
import com.galteto.services.utilz.SendOtpMobileService;
import com.galteto.students_prelogin.beans.RequestStudentPreLogin;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SendOtpMobileFPService {
	private static final Logger logger = Logger.getLogger(SendOtpMobileFPService.class);
	@Autowired
	private StudentsDetailsRepository stRepo;
	@Autowired
	private SendOtpMobileService sendOtpObj;
	
	public Object execute(RequestStudentPreLogin objBean) {
		ResetPasswordBean loginResponseBeanObj = new ResetPasswordBean();

		try {
			
			loginResponseBeanObj.setResponseTxt("failed");
			// A missing user id returns "failed", and an unknown student returns "InvalidUserId";
			// in both cases no SMS is sent.
			if(objBean.getUserId() == null) {
				return loginResponseBeanObj;
			}
			
			logger.info("Forgot Password Service UserId: " +objBean.getUserId());
			// The mobile number comes from the stored record, not from the request, so the OTP can
			// only reach the number already on file.
			StudentsDetails stObj = stRepo.findStudent(objBean.getUserId());
			if (stObj == null) {
				loginResponseBeanObj.setResponseTxt("InvalidUserId");
				return loginResponseBeanObj;
			}
			// the OTP goes by SMS to the student's mobile; its token ends with that mobile
			BeanServiceUtilz otpBean = new BeanServiceUtilz();
			otpBean.setMobile(stObj.getMobile());
			ResponsePojo sendObj = (ResponsePojo) sendOtpObj.execute(otpBean);
			loginResponseBeanObj.setResponseTxt(sendObj.getResponseTxt());
			// The token is copied only when the OTP service returns an object, which is cast to
			// TokenPojo; otherwise the reply carries the response text alone.
			if (sendObj.getObj() != null) {
				loginResponseBeanObj.setResetPasswordToken(((TokenPojo) sendObj.getObj()).getToken());
			}

		} catch (Exception e) {
			e.getStackTrace();
		}
		return loginResponseBeanObj;
	}
}
