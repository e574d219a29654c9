/*
 * Exposes forgot-password OTP checking for the web as a POST. Form fields bind into
 * RequestStudentPreLogin, WebVerifyForgotPasswordService produces a ResetPwdResponseBean, and that
 * bean is sent with status 200. Only an exception gives an empty 400.
 */
package com.galteto.students.backups;

import com.galteto.students_prelogin.beans.RequestStudentPreLogin;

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
public class WebVerifyForgotPasswordController {
	
	private static final Logger logger = Logger.getLogger(WebVerifyForgotPasswordController.class);
	
	@Autowired
	private WebVerifyForgotPasswordService serviceObj ;
	
	@RequestMapping(value = "/web-verify-forgotpassword",method = RequestMethod.POST)
	 public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb")RequestStudentPreLogin objBean){
	  try{        
		 // Only whether a token arrived is logged, never its value.
		 logger.info("Token: "+(objBean.getToken()==null ? "null" : "[hidden]"));
	     ResetPwdResponseBean tsrbObj =(ResetPwdResponseBean) serviceObj.execute(objBean);
	     logger.info("ResetPwdController ResponseTxt: "+tsrbObj.getResponseTxt());
	     HttpHeaders headers = new HttpHeaders();
	     return ResponseEntity.ok().headers(headers).body(tsrbObj);
	  }catch(Exception e){		  	  
		  e.printStackTrace();
		  return new ResponseEntity<>(HttpStatus.BAD_REQUEST);			
	  }	 
	 }
}
