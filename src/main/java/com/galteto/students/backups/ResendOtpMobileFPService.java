/*
 * Resends a forgot-password OTP by checking that a user id is present and then delegating to the
 * send service, whose reply is returned as it stands.
 */
package com.galteto.students.backups;

import com.galteto.students_prelogin.beans.RequestStudentPreLogin;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ResendOtpMobileFPService {
	private static final Logger logger = Logger.getLogger(ResendOtpMobileFPService.class);
	@Autowired
	private SendOtpMobileFPService sendServiceObj;
	
	public Object execute(RequestStudentPreLogin objBean) {
		ResetPasswordBean loginResponseBeanObj = new ResetPasswordBean();

		try {
			
			loginResponseBeanObj.setResponseTxt("failed");
			// Without a user id the reply stays "failed" and the send service is not called.
			if(objBean.getUserId() == null) {
				return loginResponseBeanObj;
			}
			
			logger.info("ResendOtpMobileFPService UserId: " +objBean.getUserId());
			// a new OTP with a new token, as the first one was sent
			return sendServiceObj.execute(objBean);
		} catch (Exception e) {
			e.getStackTrace();
		}
		return loginResponseBeanObj;
	}
}
