/*
 * Three POST endpoints drive sign-up by one-time password. `sendotp` forwards a mobile number and
 * `resendotp` forwards a token, each to its own injected service. `verifyotp` forwards the token
 * and OTP, and only when verification answers exactly "success" does it register a student whose
 * mobile is cut from the token. Every endpoint copies form fields into a fresh request bean, calls
 * the service's `execute`, casts the result to `ResponsePojo`, and returns it with status 200. Any
 * exception becomes an empty 400 response, and the client must supply the token itself on each
 * call.
 */
package com.galteto.website.signup;

import com.galteto.pojo.response.ResponsePojo;
import com.galteto.services.utilz.BeanServiceUtilz;
import com.galteto.services.utilz.ReSendOtpMobService;
import com.galteto.services.utilz.SendOtpMobileService;
import com.galteto.services.utilz.VerifyOtpService;
import com.galteto.students.util.AddNewStudentRegistrationService;
import com.galteto.students.util.RequestStudentUtil;
import com.galteto.students.util.ResStudentPojo;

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
public class OtpSignUpController {

	private static final Logger logger = Logger.getLogger(OtpSignUpController.class);

	@Autowired
	private SendOtpMobileService sendOtpMobileObj;
	@Autowired
	private ReSendOtpMobService resendOtpMobileObj;
	@Autowired
	private VerifyOtpService verifyOtpServiceObj;
	@Autowired
	private AddNewStudentRegistrationService regStObj ; 

	/**
	 * Only the mobile field reaches the OTP service, and whatever text the service reports,
	 * including a failure, is returned with status 200.
	 */
	@RequestMapping(value = "/app/sendotp", method = RequestMethod.POST)
	public ResponseEntity<Object> sendotp(@ModelAttribute("SpringWeb") BeanSignUpReq objBean) {
		try {
			logger.info("Mobile: "+objBean.getMobile());
			
			BeanServiceUtilz objOtpBean=new BeanServiceUtilz() ;
			objOtpBean.setMobile(objBean.getMobile());
			
			// The cast assumes `execute` returns a `ResponsePojo`. A `ClassCastException` or a
			// null result lands in the catch below and becomes a 400.
			ResponsePojo tsrbObj=(ResponsePojo)sendOtpMobileObj.execute(objOtpBean);
			logger.info("ResponseTxt: "+tsrbObj.getResponseTxt());
			
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(tsrbObj);
		} catch (Exception e) {
			// Any exception, from binding gaps to service errors, yields status 400 with no body,
			// so clients cannot tell causes apart from the response.
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
	
	/**
	 * Only the token is forwarded, so the resend service must locate the pending OTP from the
	 * token alone.
	 */
	@RequestMapping(value = "/app/resendotp", method = RequestMethod.POST)
	public ResponseEntity<Object> resendotp(@ModelAttribute("SpringWeb") BeanSignUpReq objBean) {
		try {
			logger.info("Token: "+objBean.getToken());
			
			BeanServiceUtilz objOtpBean=new BeanServiceUtilz() ;
			objOtpBean.setToken(objBean.getToken());
			
			ResponsePojo tsrbObj=(ResponsePojo)resendOtpMobileObj.execute(objOtpBean);
			logger.info("ResponseTxt: "+tsrbObj.getResponseTxt());
			
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(tsrbObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
	
	@RequestMapping(value = "/app/verifyotp", method = RequestMethod.POST)
	public ResponseEntity<Object> verifyotp(@ModelAttribute("SpringWeb") BeanSignUpReq objBean) {
		try {

			// A fresh response object is built so the body carries only what is set below, never
			// the verification service's own payload.
			ResponsePojo signUpResObj = new ResponsePojo() ; 
			logger.info("OTP received");
			
			BeanServiceUtilz objOtpBean=new BeanServiceUtilz() ;
			objOtpBean.setOtpNumber(objBean.getOtpNumber());
			objOtpBean.setToken(objBean.getToken());
			
			ResponsePojo verifyOtpResObj=(ResponsePojo)verifyOtpServiceObj.execute(objOtpBean);
			logger.info("Verify Otp Mobile Service ResponseTxt: "+verifyOtpResObj.getResponseTxt());
			
			// This is an exact, case-sensitive match. Any other text, such as a mismatch or expiry
			// message from the service, is copied through unchanged in the else branch.
			if("success".equals(verifyOtpResObj.getResponseTxt())) {
				// Add New Student
				String mobile = objBean.getToken().substring(objBean.getToken().length()-10, objBean.getToken().length());
				
				// `mobile` is the last ten characters of the token, so a token "xyz0123456789"
				// gives "0123456789"; a token shorter than ten characters throws and ends as a
				// 400.
				logger.info("Mobile: "+mobile);
				RequestStudentUtil studentReq= new RequestStudentUtil() ; 
				studentReq.setMobile(mobile);
				studentReq.setDevice(objBean.getDevice());
				
				// Registration gets the mobile and device; its payload is cast to
				// `ResStudentPojo`, and its response text replaces "success", so the client sees
				// the registration outcome.
				ResponsePojo regResObj = (ResponsePojo)regStObj.execute(studentReq);
				ResStudentPojo stResObj = (ResStudentPojo)regResObj.getObj() ; 
				signUpResObj.setObj(stResObj);
				signUpResObj.setResponseTxt(regResObj.getResponseTxt());
			}
			else {
				signUpResObj.setResponseTxt(verifyOtpResObj.getResponseTxt());
			}
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(signUpResObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}

}
