/*
 * Serves three POST login endpoints through four injected services. /app/login sends the bound
 * request straight to the login service. /app/verify-mobile-send-otp first checks that the mobile
 * exists and sends an OTP only when that check returns "mobile_exists". /app/verifyotp-login
 * checks the token and OTP number first and runs the same login service only when the check
 * returns "success". Each handler returns the relevant ResponsePojo with status 200, or an empty
 * 400 when an exception is thrown.
 */
package com.galteto.students_prelogin.controllers;

import com.galteto.pojo.response.ResponsePojo;
import com.galteto.services.utilz.BeanServiceUtilz;
import com.galteto.services.utilz.SendOtpMobileService;
import com.galteto.services.utilz.VerifyOtpService;
import com.galteto.students.util.RequestStudentUtil;
import com.galteto.students.util.VerifyStudentMobileExistsService;
import com.galteto.students_prelogin.beans.RequestStudentPreLogin;
import com.galteto.students_prelogin.services.StudentLoginService;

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
public class StudentsPreLoginController {
	
	private static final Logger logger = Logger.getLogger(StudentsPreLoginController.class);

	/**
	 * This service is used only by verifymobile, to check the mobile number before any OTP is
	 * sent.
	 */
	@Autowired
	private VerifyStudentMobileExistsService serviceObj;
	
	@Autowired
	private SendOtpMobileService sendOtpObj;
	
	@Autowired
	private VerifyOtpService verifyOtpObj;
	
	
	@Autowired
	private StudentLoginService loginServiceObj;
	
	
	@RequestMapping(value = "/app/login", method = RequestMethod.POST)
    public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RequestStudentPreLogin objBean) {
       
        try 
        {
        	
           logger.info("UserId: "+objBean.getUserId());
        	// Login takes the whole bound bean, and outcomes reported in the response text come
        	// back with status 200.
        	ResponsePojo responseObj = (ResponsePojo)loginServiceObj.execute(objBean);
        	logger.info("ResponseTxt: "+responseObj.getResponseTxt());
        	logger.info("Message: "+responseObj.getMessage());
        	HttpHeaders headers = new HttpHeaders();
			return  ResponseEntity.ok() .headers(headers).body(responseObj);	
        }   
        catch (Exception e) 
        {   	
        	e.printStackTrace();
        }
        
        
     return  new ResponseEntity<>(HttpStatus.BAD_REQUEST);   
      
   }
	
	
	/**
	 * Only the mobile number is copied into the RequestStudentUtil passed to the existence check.
	 * Other bound fields are ignored at this step.
	 */
	@RequestMapping(value = "/app/verify-mobile-send-otp", method = RequestMethod.POST)
    public ResponseEntity<Object> verifymobile(@ModelAttribute("SpringWeb") RequestStudentPreLogin objBean) {
       
        try 
        {
        	logger.info("Mobile: "+objBean.getMobile());
        	RequestStudentUtil objjBean = new RequestStudentUtil();
        	objjBean.setMobile(objBean.getMobile());
        	ResponsePojo tsrbObj = (ResponsePojo)serviceObj.execute(objjBean);
        	
        	// The constant is on the left, so a null responseTxt falls to the else branch instead
        	// of throwing. Any other text, such as a not-found result, is returned unchanged.
        	if("mobile_exists".equals(tsrbObj.getResponseTxt()))
        	{
        		BeanServiceUtilz obbbjBean = new BeanServiceUtilz();
        		obbbjBean.setMobile(objBean.getMobile());
        		// When the number exists, the send-OTP response replaces the existence-check
        		// response as the body.
        		ResponsePojo sendObj = (ResponsePojo)sendOtpObj.execute(obbbjBean);
        		
        		logger.info("ResponseTxt: "+sendObj.getResponseTxt());
        		 HttpHeaders headers = new HttpHeaders();
    			 return  ResponseEntity.ok() .headers(headers).body(sendObj);	
        	}
        	else
        	{
        		logger.info("ResponseTxt: "+tsrbObj.getResponseTxt());
        		HttpHeaders headers = new HttpHeaders();
    			// The client gets the existence-check result with status 200, and no OTP is sent.
    			return  ResponseEntity.ok() .headers(headers).body(tsrbObj);	
        	}
        	
        	
        }   
        catch (Exception e) 
        {   	
    		e.printStackTrace();
        }
        
        
     return  new ResponseEntity<>(HttpStatus.BAD_REQUEST);   
      
   }
	
	
	/**
	 * The OTP is checked before login, so one request must carry both the token and OTP number and
	 * the login fields.
	 */
	@RequestMapping(value = "/app/verifyotp-login", method = RequestMethod.POST)
    public ResponseEntity<Object> verifyOtpAndLogin(@ModelAttribute("SpringWeb") RequestStudentPreLogin objBean) {
       
        try 
        {
        	logger.info("Token: "+objBean.getToken());
        	// Only the token and OTP number are copied into the bean for the verify service.
        	BeanServiceUtilz serUtilObj = new BeanServiceUtilz();
        	serUtilObj.setToken(objBean.getToken());
        	serUtilObj.setOtpNumber(objBean.getOtpNumber());
        	
        	ResponsePojo tsrbObj = (ResponsePojo)verifyOtpObj.execute(serUtilObj);
        	
        	// Login runs only on an exact "success" match. It reuses the original objBean, not the
        	// verify bean.
        	if("success".equals(tsrbObj.getResponseTxt()))
        	{
        		
        		ResponsePojo responseObj = (ResponsePojo)loginServiceObj.execute(objBean);
            	logger.info("ResponseTxt: "+responseObj.getResponseTxt());
            	HttpHeaders headers = new HttpHeaders();
                return  ResponseEntity.ok() .headers(headers).body(responseObj);	
        		
        	}
        	else
        	{
        		logger.info("ResponseTxt: "+tsrbObj.getResponseTxt());
        		HttpHeaders headers = new HttpHeaders();
    			// A failed verification returns the verify service's response with status 200, and
    			// login is never called.
    			return  ResponseEntity.ok() .headers(headers).body(tsrbObj);	
        	}
        	
        }   
        catch (Exception e) 
        {   	
        	e.printStackTrace();
        }
        
        
     // This point is reached only when the verify service, the login service or logging throws.
     return  new ResponseEntity<>(HttpStatus.BAD_REQUEST);   
      
   }
	
}
