/*
 * Serves four admin endpoints for course rates (list, create, update, delete) that share one path:
 * the loginId header is wrapped in a RequestBeanAuth, TokenUserDetailsService resolves the admin,
 * and only when its response text is exactly "success" is the admin object copied into the bean
 * and the matching service called. Any other response text is returned in an otherwise empty
 * ResponsePojo, still with HTTP 200. Service failures also arrive as 200 with responseTxt "failed"
 * or "AlreadyExistsError", because the services catch their own exceptions; only an exception
 * thrown in the controller itself becomes an empty 400.
 */
package com.galteto.courses_rates.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.courses_rates.beans.RequestBeanCoursesRate;
import com.galteto.courses_rates.services.CoursesRateCreationService;
import com.galteto.courses_rates.services.CoursesRateDeleteService;
import com.galteto.courses_rates.services.CoursesRateListService;
import com.galteto.courses_rates.services.CoursesRateUpdateService;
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
public class CoursesRateController {

	private static final Logger logger = Logger.getLogger(CoursesRateController.class);

	@Autowired
	private TokenUserDetailsService myObjTokenUser;

	@Autowired
	private CoursesRateListService listServiceObj;

	@Autowired
	private CoursesRateCreationService createServiceObj;

	@Autowired
	private CoursesRateUpdateService updateServiceObj;

	@Autowired
	private CoursesRateDeleteService deleteServiceObj;

	// Courses rate list //
	@RequestMapping(value = "/admin-list-courses-rate", method = RequestMethod.GET)
	public ResponseEntity<Object> list(@ModelAttribute("SpringWeb") RequestBeanCoursesRate objBean,
			@RequestHeader("loginId") String loginId) {
		try {

			// Admin Authentication //
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);

			// Created up front so the rejection branch can return just the auth response text,
			// with message and obj left unset.
			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
			// equals is called on the response text, so a null text throws NullPointerException
			// and the request ends as a 400.
			if (userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				// Replaces the empty response with the service result; only the list endpoint then
				// attaches the admin's privileges.
				responseObj = (ResponsePojo) listServiceObj.execute(objBean);
				responseObj.setPrivileges(userObj.getPrivileges());
			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}

			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());

			// Empty headers; every non-exception outcome, including a rejected login, is sent with
			// status 200.
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			// The trace goes to standard error rather than the logger, and the client receives a
			// 400 with no body.
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}

	// Courses rate create //
	@RequestMapping(value = "/admin-create-courses-rate", method = RequestMethod.POST)
	public ResponseEntity<Object> create(@ModelAttribute("SpringWeb") RequestBeanCoursesRate objBean,
			@RequestHeader("loginId") String loginId) {
		try {

			// Admin Authentication //
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);

			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
			if (userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				// A course and pack type pair that already has a rate comes back as
				// AlreadyExistsError in a 200 response.
				responseObj = (ResponsePojo) createServiceObj.execute(objBean);
			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}

			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());

			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}

	// Courses rate update //
	@RequestMapping(value = "/admin-update-courses-rate", method = RequestMethod.POST)
	public ResponseEntity<Object> update(@ModelAttribute("SpringWeb") RequestBeanCoursesRate objBean,
			@RequestHeader("loginId") String loginId) {
		try {

			// Admin Authentication //
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);

			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
			if (userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());

				// The update service rejects the change only if a row with a different id already
				// holds the same course and pack type.
				responseObj = (ResponsePojo) updateServiceObj.execute(objBean);
			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}

			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());

			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}

	// Courses rate delete //
	@RequestMapping(value = "/admin-delete-courses-rate", method = RequestMethod.POST)
	public ResponseEntity<Object> delete(@ModelAttribute("SpringWeb") RequestBeanCoursesRate objBean,
			@RequestHeader("loginId") String loginId) {
		try {

			// Admin Authentication //
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);

			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
			if (userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());

				// Deletion uses only the bean's id; a missing id comes back as "failed" with an
				// explanatory message.
				responseObj = (ResponsePojo) deleteServiceObj.execute(objBean);
			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}

			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());

			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}

}
