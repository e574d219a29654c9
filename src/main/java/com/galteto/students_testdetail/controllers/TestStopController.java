/*
 * Handles POST /teststop: it resolves the student from the loginId header and passes the request
 * bean, with the student's data attached, to TestStopService only when the lookup answers
 * "success". Unlike the GET endpoints, it has a single return path. The body is either the
 * service's ResponsePojo or the empty default, both with status 200, and an exception yields an
 * empty 400.
 */
package com.galteto.students_testdetail.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_testdetail.beans.RequestBeanTestDetail;
import com.galteto.students_testdetail.services.TestStopService;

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
public class TestStopController {

	private static final Logger logger = Logger.getLogger(TestStopController.class);	
	
	@Autowired	private TestStopService serviceObj;	
	@Autowired	private TokenUserDetailsService myObjTokenUser;		
	
	
	//---- Controller Mapping
	@RequestMapping(value = "/teststop", method = RequestMethod.POST) 	
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RequestBeanTestDetail objBean, @RequestHeader("loginId") String loginId) {
		try {			

			//- Getting JWT Token Details of User based on LogIn ID
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();   reqBeanAuth.setLoginId(loginId);
			// This object stays as the returned body when the lookup fails, so the client gets 200
			// with an empty ResponsePojo.
			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getStudentDetails(reqBeanAuth);
			logger.info("Logged In Student Details ResponseTxt: "+userObj.getResponseTxt());
			// A null response text throws NullPointerException here, which ends in 400 rather than
			// the empty 200 reply.
			if(userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				
				responseObj = (ResponsePojo) serviceObj.doExecute(objBean);
			}
			// This runs for both outcomes and logs either the service's text or the default's.
			logger.info("ResponseTxt: "+responseObj.getResponseTxt()); 
			HttpHeaders headers = new HttpHeaders();		
			return ResponseEntity.ok().headers(headers).body(responseObj);

		}catch (Exception e) {	e.printStackTrace();  }
		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}
}
