/*
 * Issues a one-time code for a mobile number: execute rejects numbers not ten characters long,
 * stores a random code under a fresh token, sends the code by SMS and returns the token. isTokenOf
 * later matches such a token to a mobile by its suffix.
 */
package com.galteto.services.utilz;

import com.galteto.hibernate.entity.Otp;
import com.galteto.hibernate.repository.OtpRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.pojo.response.TokenPojo;
import com.galteto.util.module.SendSMS;
import com.galteto.util.module.SendSMSBean;
import com.galteto.util.system.General;
import com.galteto.util.system.MakeDate;

import java.util.UUID;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SendOtpMobileService {
	private static final Logger logger = Logger.getLogger(SendOtpMobileService.class);

	@Autowired
	private OtpRepository subsRepo;

	public Object execute(BeanServiceUtilz objBean) {
		// The text stays "failed" on an early return or on any exception thrown before it is set
		// to sent_otp.
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			logger.info("Mobile: " + objBean.getMobile());

			if (objBean.getMobile() == null)
				return responseObj;
			// Only the length is checked, so any ten characters pass.
			if (objBean.getMobile() != null && objBean.getMobile().length() != 10)
				return responseObj;

			General gen = new General();
			MakeDate dateObj = new MakeDate();

			// A UUID string is 36 characters, so a ten-character mobile gives a 46-character token
			// ending in the mobile.
			String token = UUID.randomUUID().toString() + objBean.getMobile();
			Integer otpNumber = gen.getRandomNumber(111914, 998799);
			logger.info("otpNumber generated");
			Otp saveObj = new Otp();
			saveObj.setOtpKey(token);
			saveObj.setOtpVal(otpNumber);
			saveObj.setCreatedDate(dateObj.getCurrentTimeStamp());
			// The code is stored before the SMS is sent, so a record exists even if sending fails.
			subsRepo.save(saveObj);

			SendSMSBean smsBean = new SendSMSBean();
			smsBean.setMobile(objBean.getMobile());
			smsBean.setOtpNumber(otpNumber);
			smsBean.setWebsiteName("StudyPortal");
			SendSMS sms = new SendSMS();
			sms.OTP(smsBean);

			TokenPojo tknObj = new TokenPojo();
			tknObj.setToken(token);
			responseObj.setObj(tknObj);
			responseObj.setResponseTxt("sent_otp");
			logger.info("sent_otp");
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}

	/** Whether a token made by execute (a UUID and the mobile) was sent to this very mobile. */
	public static boolean isTokenOf(String token, String mobile) {
		// Requiring more than 36 characters keeps substring(36) in range; for a 46-character token
		// it compares the last ten with mobile.
		return token != null && token.length() > 36 && token.substring(36).equals(mobile);
	}
}
