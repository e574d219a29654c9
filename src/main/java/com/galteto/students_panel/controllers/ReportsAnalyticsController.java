/*
 * Serves a GET report for the logged-in student. The loginId header is resolved through
 * TokenUserDetailsService. On "success", the returned object is cast to StudentsDetails, and only
 * its student id is copied into the bound RequestStudentPanel before
 * ReportsAnalyticsService.doExecute runs. A single response variable holds either the service
 * result or, after a failed lookup, an empty ResponsePojo. Its responseTxt and message are logged
 * before it is returned with status 200.
 */
package com.galteto.students_panel.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_panel.beans.RequestStudentPanel;
import com.galteto.students_panel.services.ReportsAnalyticsService;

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
public class ReportsAnalyticsController {
	
	private static final Logger logger = Logger.getLogger(ReportsAnalyticsController.class);
	@Autowired
	private ReportsAnalyticsService serviceObj;
	@Autowired
	private TokenUserDetailsService myObjTokenUser;
		
		@RequestMapping(value = "/reportanalytics", method = RequestMethod.GET)
		public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RequestStudentPanel objBean, @RequestHeader("loginId") String loginId)  {
		
			try {
				RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
				reqBeanAuth.setLoginId(loginId);
				ResponsePojo responseObj = new ResponsePojo();
				LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getStudentDetails(reqBeanAuth);
				logger.info("Logged In Student Details ResponseTxt: " + userObj.getResponseTxt());
				if (userObj.getResponseTxt().equals("success")) {
					// If the lookup object is not a StudentsDetails, the cast throws
					// ClassCastException and the request ends in the 400 branch.
					StudentsDetails loggedInUsr = (StudentsDetails) userObj.getObj();
					// This overwrites any studentId bound from request parameters, so the service
					// receives the id of the resolved student rather than one the client sent.
					objBean.setStudentId(loggedInUsr.getStudentId());
					responseObj = (ResponsePojo)serviceObj.doExecute(objBean);
					
				}		
				logger.info("ResponseTxt: " + responseObj.getResponseTxt());
				logger.info("Message: " + responseObj.getMessage());
				HttpHeaders headers = new HttpHeaders();
				return ResponseEntity.ok().headers(headers).body(responseObj);
			}

			catch (Exception e) {
				// Any exception is printed to standard error and answered with an empty 400 body.
				e.printStackTrace();
				return new ResponseEntity(HttpStatus.BAD_REQUEST);
			}
	}
	

}
