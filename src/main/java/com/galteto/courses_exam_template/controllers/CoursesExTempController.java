/*
 * Exposes four admin endpoints to list, create, update and delete course exam template links. Each
 * handler builds an auth request from the loginId header and asks TokenUserDetailsService for the
 * admin's details. Only when that lookup reports "success" does it pass the bound request bean to
 * the matching service; otherwise the response carries the auth result text. When no exception
 * occurs the ResponsePojo goes back with HTTP 200 whatever the outcome, so callers must read
 * responseTxt, while an exception in a handler gives an empty 400 response.
 */
package com.galteto.courses_exam_template.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.courses_exam_template.beans.RequestBeanCoursesExTemp;
import com.galteto.courses_exam_template.services.CoursesExTempCreationService;
import com.galteto.courses_exam_template.services.CoursesExTempDeleteService;
import com.galteto.courses_exam_template.services.CoursesExTempListService;
import com.galteto.courses_exam_template.services.CoursesExTempUpdateService;
import com.galteto.pojo.response.ResponsePojo;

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
public class CoursesExTempController {

	private static final Logger logger = Logger.getLogger(CoursesExTempController.class);

	/**
	 * Resolves the admin from the loginId header; its responseTxt decides whether any service
	 * runs.
	 */
	@Autowired
	private TokenUserDetailsService myObjTokenUser;
	@Autowired
	private CoursesExTempListService listServiceObj;
	@Autowired
	private CoursesExTempCreationService createServiceObj;
	@Autowired
	private CoursesExTempUpdateService updateServiceObj;
	@Autowired
	private CoursesExTempDeleteService deleteServiceObj;
	
	// List Mapping

		@RequestMapping(value = "/admin-list-courses-extemp", method = RequestMethod.GET)
		public ResponseEntity<Object> list(@ModelAttribute("SpringWeb") RequestBeanCoursesExTemp objBean,
				@RequestHeader("loginId") String loginId) {
			// Any exception below, including a null responseTxt from the auth lookup reaching
			// equals, becomes an empty 400 response.
			try {
				// Validate the logged-in admin
				 RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
				 reqBeanAuth.setLoginId(loginId);
				 // On a failed auth check only responseTxt is set on this object, so the service
				 // message stays unset.
				 ResponsePojo responseObj = new ResponsePojo();
				 LoggedUserPojo userObj= (LoggedUserPojo) (myObjTokenUser.getAdminDetails(reqBeanAuth));
				 logger.info("Logged In Admin Details ResponseTxt: "+ userObj.getResponseTxt());
				 // Exact, case-sensitive match; any other auth text skips the service.
				 if(userObj.getResponseTxt().equals("success"))
				 { 
				// Call Service
			 		responseObj= (ResponsePojo) listServiceObj.execute(objBean);
				// Set after the call because execute returns a new ResponsePojo that replaces the
				// one created above; only the list handler adds privileges.
				responseObj.setPrivileges(userObj.getPrivileges());
			 } 
				 else {
					  responseObj.setResponseTxt(userObj.getResponseTxt());
						}
				logger.info("ResponseTxt: "+ responseObj.getResponseTxt());
				logger.info("Message: "+ responseObj.getMessage());
				HttpHeaders headers = new HttpHeaders();
				// HTTP 200 even when the service reports failed or AlreadyExistsError.
				return ResponseEntity.ok().headers(headers).body(responseObj);
			} catch (Exception e) {
				e.printStackTrace();
				// No body here, so the caller gets no responseTxt or message.
				return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
			}
		}

		// Create Mapping

		@RequestMapping(value = "/admin-create-courses-extemp", method = RequestMethod.POST)
		public ResponseEntity<Object> create(@ModelAttribute("SpringWeb") RequestBeanCoursesExTemp objBean,
				@RequestHeader("loginId") String loginId) {
			// Same auth gate as list, but the response gets no privileges.
			try {
				// Validate the logged-in admin
				 RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
				 reqBeanAuth.setLoginId(loginId);
				 ResponsePojo responseObj = new ResponsePojo();
				 LoggedUserPojo userObj= (LoggedUserPojo) (myObjTokenUser.getAdminDetails(reqBeanAuth));
				 logger.info("Logged In Admin Details ResponseTxt: "+ userObj.getResponseTxt());
					 // Create runs only after a successful admin lookup; the service itself
					 // rejects duplicate triples.
					 if(userObj.getResponseTxt().equals("success"))
				 { 
				// Call Service
				responseObj= (ResponsePojo) createServiceObj.execute(objBean);
						 }
					else {
							responseObj.setResponseTxt(userObj.getResponseTxt());
							}
			logger.info("ResponseTxt: "+ responseObj.getResponseTxt());
			logger.info("Message: "+ responseObj.getMessage());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
			} catch (Exception e) {
				e.printStackTrace();
				return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
			}
		}

		// Update Mapping

		@RequestMapping(value = "/admin-update-courses-extemp", method = RequestMethod.POST)
		public ResponseEntity<Object> update(@ModelAttribute("SpringWeb") RequestBeanCoursesExTemp objBean,
				@RequestHeader("loginId") String loginId) {
			// Same auth gate and response handling as create, routed to the update service.
			try {
				// Validate the logged-in admin
				 RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
				 reqBeanAuth.setLoginId(loginId);
				 ResponsePojo responseObj = new ResponsePojo();
				 LoggedUserPojo userObj= (LoggedUserPojo) (myObjTokenUser.getAdminDetails(reqBeanAuth));
				 logger.info("Logged In Admin Details ResponseTxt: "+ userObj.getResponseTxt());
				 if(userObj.getResponseTxt().equals("success"))
					 { 
				// Call Service
				responseObj= (ResponsePojo) updateServiceObj.execute(objBean);
						 }
					else {
						responseObj.setResponseTxt(userObj.getResponseTxt());
															}
			logger.info("ResponseTxt: "+ responseObj.getResponseTxt());
			logger.info("Message: "+ responseObj.getMessage());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
			} catch (Exception e) {
				e.printStackTrace();
				return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
			}
		}

		// Delete Mapping


		@RequestMapping(value = "/admin-delete-courses-extemp", method = RequestMethod.POST)
		public ResponseEntity<Object> delete(@ModelAttribute("SpringWeb") RequestBeanCoursesExTemp objBean,
				@RequestHeader("loginId") String loginId) {
			// Same auth gate and response handling as create, routed to the delete service.
			try {
				// Validate the logged-in admin
				 RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
				 reqBeanAuth.setLoginId(loginId);
				 ResponsePojo responseObj = new ResponsePojo();
				 LoggedUserPojo userObj= (LoggedUserPojo) (myObjTokenUser.getAdminDetails(reqBeanAuth));
				 logger.info("Logged In Admin Details ResponseTxt: "+ userObj.getResponseTxt());
				 if(userObj.getResponseTxt().equals("success")) 
				{ 
				// Call Service
				responseObj= (ResponsePojo) deleteServiceObj.execute(objBean);
					  }
					else {
						responseObj.setResponseTxt(userObj.getResponseTxt());
															}
			logger.info("ResponseTxt: "+ responseObj.getResponseTxt());
			logger.info("Message: "+ responseObj.getMessage());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
			} catch (Exception e) {
				e.printStackTrace();
				return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
			}
		}
}
