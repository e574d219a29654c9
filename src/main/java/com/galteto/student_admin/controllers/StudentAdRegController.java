/*
 * Serves a GET endpoint that lists registered students for an admin. It first looks up the admin
 * named by the loginId header, and only when that lookup reports "success" does it pass the bound
 * query bean to StudentAdRegService. The resulting ResponsePojo is returned with status 200, and
 * any exception produces an empty 400 response.
 */
package com.galteto.student_admin.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.student_admin.beans.RequestAdminStudents;
import com.galteto.student_admin.services.StudentAdRegService;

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

@RestController
@Service
public class StudentAdRegController {
	
	private final static Logger logger = Logger.getLogger(StudentAdRegController.class);
	
	@Autowired
	private TokenUserDetailsService myObjTokenUser;
	
	@Autowired
	private StudentAdRegService serviceListObj;
	
	/**
	 * Request parameters bind into objBean. The loginId header is required by default, so Spring
	 * rejects a request without it before this method runs.
	 */
	@RequestMapping(value = "/admin-reg-students", method = RequestMethod.GET)
	public ResponseEntity<Object> list(@ModelAttribute("SpringWeb") RequestAdminStudents objBean,
			@RequestHeader("loginId") String loginId){

		try{
			RequestBeanAuth reqBeanAuth=new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);

			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj = (LoggedUserPojo)myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " +userObj.getResponseTxt());
			// A null responseTxt throws here and ends in the 400 response. Any other value than
			// "success" skips the service, and the empty ResponsePojo created above is still
			// returned with 200, so callers must check its responseTxt.
			if(userObj.getResponseTxt().equals("success")){
				responseObj = (ResponsePojo)serviceListObj.execute(objBean);
			}
			logger.info("ResponseTxt: " +responseObj.getResponseTxt());

			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);

		} catch(Exception e) {
			 e.printStackTrace();
		}

		// Reached only after an exception inside the try block.
		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}

}
