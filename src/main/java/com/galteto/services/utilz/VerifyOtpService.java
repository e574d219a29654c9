/*
 * Checks an OTP against its token. The Otp row must match both values, and a found row with a
 * positive id gives "success"; any other lookup result gives "invalid_otp". A null token or OTP,
 * or an exception, leaves "failed".
 */
package com.galteto.services.utilz;

import com.galteto.hibernate.entity.Otp;
import com.galteto.hibernate.repository.OtpRepository;
import com.galteto.pojo.response.ResponsePojo;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class VerifyOtpService {

	private static final Logger logger = Logger.getLogger(VerifyOtpService.class);

	@Autowired
	private OtpRepository subsRepo;

	public Object execute(BeanServiceUtilz objBean) throws ChangeSetPersister.NotFoundException {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			logger.info("Token: " + objBean.getToken());
			logger.info("Otp Number present: " + (objBean.getOtpNumber() != null));
			responseObj.setResponseTxt("failed");
			if (objBean.getOtpNumber() == null || objBean.getToken() == null) {
				return responseObj;
			}
		
			// Token and OTP must match one and the same row, so a correct OTP paired with another
			// request's token is rejected.
			Otp subsOtpObj = subsRepo.findFirstByOtpKeyAndOtpVal(objBean.getToken(), objBean.getOtpNumber());
			logger.info("subsOtpObj: " + subsOtpObj);
			if (subsOtpObj != null && subsOtpObj.getId() != null && subsOtpObj.getId() > 0) {
				responseObj.setResponseTxt("success");
			} else {
				responseObj.setResponseTxt("invalid_otp");
			}
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
}
