/*
 * Exposes two POST endpoints for the student-subjective-tempfile paths: one passes the bean to
 * TestFileUploadService and the other to TestFileRemoveService. Both look up the student by the
 * loginId header, require the lookup to answer "success", copy the student's data into the bean,
 * then call the service's execute. Success returns the service's ResponsePojo with 200, a failed
 * lookup returns an empty ResponsePojo with 200, and any exception returns an empty 400. Apart
 * from the injected services, the two methods share no state.
 */
package com.galteto.students_testdetail.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_testdetail.beans.RequestBeanTestDetail;
import com.galteto.students_testdetail.services.TestFileRemoveService;
import com.galteto.students_testdetail.services.TestFileUploadService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController @Service
public class TestTempFileController {
	
	private static final Logger logger = Logger.getLogger(TestTempFileController.class);
	
	@Autowired	private TokenUserDetailsService myObjTokenUser;
	@Autowired	private TestFileUploadService objTFUS;
    /**
     * Upload and removal go through separate services, and each endpoint calls only one of them.
     */
    @Autowired	private TestFileRemoveService objTFRS;
	

	//---- Controller Mapping
	@RequestMapping(value = "/student-subjective-tempfile-upload", method = RequestMethod.POST) 		
	public ResponseEntity<Object> upload(@ModelAttribute("SpringWeb") RequestBeanTestDetail objBean, @RequestHeader("loginId") String loginId) {
		try {
			//- Getting JWT Token Details of User based on LogIn ID
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();   reqBeanAuth.setLoginId(loginId);
			// This is the body for the failed-lookup branch. The success branch returns the upload
			// service's result instead.
			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getStudentDetails(reqBeanAuth);
			logger.info("Logged In Student Details ResponseTxt: "+userObj.getResponseTxt());
			// A null lookup result or null response text throws here, and the caller gets the 400
			// response below.
			if(userObj.getResponseTxt().equals("success")) { 
				objBean.setObj(userObj.getObj());
				
				// The result is cast to ResponsePojo, so any other type throws and ends in 400.
				ResponsePojo resObj = (ResponsePojo)objTFUS.execute(objBean);
				logger.info("Service ResponseTxt: "+resObj.getResponseTxt()); 
				HttpHeaders headers = new HttpHeaders();		
				return ResponseEntity.ok().headers(headers).body(resObj);
				
			}else {
				logger.info("ResponseTxt: "+responseObj.getResponseTxt());
				HttpHeaders headers = new HttpHeaders();		
				return ResponseEntity.ok().headers(headers).body(responseObj);	
			}
			
		}catch (Exception e) { e.printStackTrace();}
		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}

    
    /**
     * This endpoint follows upload step for step and differs only in its path and in calling
     * TestFileRemoveService.
     */
    @RequestMapping(value = "/student-subjective-tempfile-remove", method = RequestMethod.POST) 		
	public ResponseEntity<Object> remove(@ModelAttribute("SpringWeb") RequestBeanTestDetail objBean, @RequestHeader("loginId") String loginId) {
		try {
			//- Getting JWT Token Details of User based on LogIn ID
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();   reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getStudentDetails(reqBeanAuth);
			logger.info("Logged In Student Details ResponseTxt: "+userObj.getResponseTxt());
			if(userObj.getResponseTxt().equals("success")) { 
				// The removal service receives the student's data only through this bean.
				objBean.setObj(userObj.getObj());
				
				ResponsePojo resObj = (ResponsePojo)objTFRS.execute(objBean);
				logger.info("Service ResponseTxt: "+resObj.getResponseTxt()); 
				HttpHeaders headers = new HttpHeaders();		
				return ResponseEntity.ok().headers(headers).body(resObj);
				
			}else {
				logger.info("ResponseTxt: "+responseObj.getResponseTxt());
				HttpHeaders headers = new HttpHeaders();		
				return ResponseEntity.ok().headers(headers).body(responseObj);	
			}
			
		}catch (Exception e) { e.printStackTrace();}
		// This line is reached only after a caught exception, and no body is sent.
		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}
}
