/*
 * Checks a one-time password. The request's token, used as the OTP key, and its OTP number must
 * match a stored Otp row found with findFirstByOtpKeyAndOtpVal. The outcome is "success",
 * "InvalidOTP" or "failed", returned in a SignupResponsePntBean whose token and obj stay unset.
 */
package com.galteto.parents.services;

import com.galteto.hibernate.entity.Otp;
import com.galteto.hibernate.repository.OtpRepository;
import com.galteto.parents.beans.AaRegPntBean;
import com.galteto.parents.beans.SignupResponsePntBean;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VerifyOtpPrntService {

	private static final Logger logger = Logger.getLogger(VerifyOtpPrntService.class);
	@Autowired
	private OtpRepository subsRepo;

	public Object execute(AaRegPntBean objBean) {
		SignupResponsePntBean responseBeanObj = new SignupResponsePntBean();
		try {
			logger.info("Token: " + objBean.getToken());
			logger.info("Otp Number provided: " + (objBean.getOtpNumber() != null));
			// Set before the input check so that a missing token or OTP, or an exception from the
			// lookup, returns "failed" rather than "InvalidOTP".
			responseBeanObj.setResponseTxt("failed");
			if (objBean.getOtpNumber() == null || objBean.getToken() == null) {
				return responseBeanObj;
			}
			Otp subsOtpObj = subsRepo.findFirstByOtpKeyAndOtpVal(objBean.getToken(), objBean.getOtpNumber());
			logger.info("subsOtpObj: " + subsOtpObj);
			// A row counts only if its id is positive; a row found with a null or zero id is
			// treated like no match.
			if (subsOtpObj != null && subsOtpObj.getId() != null && subsOtpObj.getId() > 0L) {
				responseBeanObj.setResponseTxt("success");
			} else {
				responseBeanObj.setResponseTxt("InvalidOTP");
			}
			logger.info("ResponseTxt: " + responseBeanObj.getResponseTxt());
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseBeanObj;
	}

}
