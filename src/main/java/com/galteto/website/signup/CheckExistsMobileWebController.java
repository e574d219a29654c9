/*
 * Mobile-number checks for signup. Both POST endpoints copy only the mobile into a
 * RequestStudentUtil and ask VerifyStudentMobileExistsService whether it is registered. The second
 * endpoint then asks SendOtpMobileService to send an OTP when the number exists, and returns that
 * reply instead. Any exception becomes an empty 400.
 */
package com.galteto.website.signup;

import com.galteto.pojo.response.ResponsePojo;
import com.galteto.services.utilz.BeanServiceUtilz;
import com.galteto.services.utilz.SendOtpMobileService;
import com.galteto.students.util.RequestStudentUtil;
import com.galteto.students.util.VerifyStudentMobileExistsService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Service
public class CheckExistsMobileWebController {

	private static final Logger logger = Logger.getLogger(CheckExistsMobileWebController.class);	
	
	@Autowired
	private VerifyStudentMobileExistsService verifyMobileObj;
	
	@Autowired
	private SendOtpMobileService sendOtpMobileObj;

	/**
	 * The headers condition means this mapping only matches requests that send Accept:
	 * application/json.
	 */
	@RequestMapping(value = "/app/website-checkmobileexists", method = RequestMethod.POST,  headers = "Accept=application/json")
	public ResponseEntity<Object> checkMobileExists(
			@ModelAttribute("SpringWeb") BeanSignUpReq objBean) {
		try {
			logger.info("Mobile: "+ objBean.getMobile());
			RequestStudentUtil objStuBean= new RequestStudentUtil();
			objStuBean.setMobile(objBean.getMobile());
			ResponsePojo tsrbObj = (ResponsePojo) verifyMobileObj.execute(objStuBean );
			logger.info("ResponseTxt: "+tsrbObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(tsrbObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
	
	
	@RequestMapping(value = "/app/website-checkmobileexists-send-otp", method = RequestMethod.POST,  headers = "Accept=application/json")
	public ResponseEntity<Object> checkMobileExistsSendOTP(
			@ModelAttribute("SpringWeb") BeanSignUpReq objBean) {
		try {
			logger.info("Mobile: "+ objBean.getMobile());
			RequestStudentUtil objStuBean= new RequestStudentUtil();
			objStuBean.setMobile(objBean.getMobile());
			ResponsePojo tsrbObj = (ResponsePojo) verifyMobileObj.execute(objStuBean );
			// This log call runs before the null test below, so a null result already ends in the
			// catch and a 400.
			logger.info("Check Mobile ResponseTxt: "+tsrbObj.getResponseTxt());
			// Only the exact text "mobile_exists" triggers an OTP, so OTPs go only to registered
			// numbers. Any other result, such as an unknown number, is returned unchanged.
			if(tsrbObj!=null && "mobile_exists".equals(tsrbObj.getResponseTxt())) {
				BeanServiceUtilz aaRegObj= new BeanServiceUtilz();
				aaRegObj.setMobile(objBean.getMobile());
				// The client now receives the OTP service's response, so its text replaces
				// "mobile_exists".
				tsrbObj = (ResponsePojo) sendOtpMobileObj.execute(aaRegObj );
			}
			logger.info("ResponseTxt: "+tsrbObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(tsrbObj);
			
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
}
