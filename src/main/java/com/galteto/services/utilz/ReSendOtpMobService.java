/*
 * Resends an existing OTP. The token issued by SendOtpMobileService is looked up in the Otp table,
 * and when it is found, the stored OTP value is sent by SMS to the mobile number read from the
 * token's tail. responseTxt ends as "sent_otp" or "invalid_token", or as "failed" for a null token
 * or any exception.
 */
package com.galteto.services.utilz;

import com.galteto.hibernate.entity.Otp;
import com.galteto.hibernate.repository.OtpRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.module.SendSMS;
import com.galteto.util.module.SendSMSBean;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ReSendOtpMobService {
	private static final Logger logger = Logger.getLogger(ReSendOtpMobService.class);

	@Autowired
	private OtpRepository subsRepo;

	public Object execute(BeanServiceUtilz objBean) {
		ResponsePojo responseBeanObj = new ResponsePojo();
		try {
			responseBeanObj.setResponseTxt("failed");
			logger.info("Token: "+objBean.getToken());
			if(objBean.getToken() == null) {
				logger.info("Token is not available");
				return responseBeanObj;
			}
			Otp subsOtpObj = subsRepo.findFirstByOtpKey(objBean.getToken());
			if (subsOtpObj != null) {
				// The token ends with the 10-digit mobile number
				String mobile  = objBean.getToken();
				// No new OTP is made; the stored value is sent again. A token shorter than 10
				// characters makes substring throw, and the response stays "failed".
				mobile = mobile.substring(mobile.length()-10, objBean.getToken().length());
				logger.info("Mobile: "+mobile);
				SendSMSBean smsBean = new SendSMSBean();
				smsBean.setMobile(mobile);
				smsBean.setOtpNumber(subsOtpObj.getOtpVal());
				smsBean.setWebsiteName("StudyPortal");
				SendSMS sms = new SendSMS();
				sms.OTP(smsBean);	
				
				responseBeanObj.setResponseTxt("sent_otp");			
			} else {
				responseBeanObj.setResponseTxt("invalid_token");	
			}
			logger.info("ResponseTxt: "+responseBeanObj.getResponseTxt());
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseBeanObj;
	}
}
