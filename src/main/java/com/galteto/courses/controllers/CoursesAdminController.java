/*
 * Serves the admin endpoints that list, create, update and delete subscription courses. Each
 * endpoint asks TokenUserDetailsService about the admin named by the loginId header, passing the
 * Courses module and an action of View, Create, Update or Delete. On "success" it copies the
 * lookup's obj into the request bean and calls the matching service. Otherwise it returns the
 * lookup's response text. Only the list response carries privileges, and any exception gives a 400
 * with no body.
 */
package com.galteto.courses.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.courses.beans.RequestBeanCourse;
import com.galteto.courses.services.CoursesCreationService;
import com.galteto.courses.services.CoursesDeleteService;
import com.galteto.courses.services.CoursesListService;
import com.galteto.courses.services.CoursesUpdateService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.roles.services.RoleModules;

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
public class CoursesAdminController {
	private static final Logger logger = Logger.getLogger(CoursesAdminController.class);

	@Autowired
	private TokenUserDetailsService myObjTokenUser;

	@Autowired
	private CoursesListService serviceListObj;

	@Autowired
	private CoursesCreationService serviceObjCreate;

	@Autowired
	private CoursesUpdateService serviceObjUpdate;

	@Autowired
	private CoursesDeleteService serviceObjDelete;

	/**
	 * GET list; it needs the View action on the Courses module.
	 */
	@RequestMapping(value = "/admin-subscription-courses", method = RequestMethod.GET)
	public ResponseEntity<Object> list(@ModelAttribute("SpringWeb") RequestBeanCourse objBean,
			@RequestHeader(value = "loginId") String loginId) {

		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			// Module and action are sent with the login id, so the lookup can answer for this
			// exact permission rather than for login alone.
			reqBeanAuth.setModule(RoleModules.getCourses());
			reqBeanAuth.setAction("View");

			Object userRespObj = myObjTokenUser.getAdminDetails(reqBeanAuth);
			LoggedUserPojo userObj = (LoggedUserPojo) userRespObj;
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());

			ResponsePojo responseObj = new ResponsePojo();

			if (userObj.getResponseTxt().equals("success")) {
				// Passes the object returned by the lookup on to the service inside the request
				// bean, so the service can use it with the course fields.
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo) serviceListObj.execute(objBean);
				// Only this endpoint attaches privileges; the create, update and delete responses
				// carry none.
				responseObj.setPrivileges(userObj.getPrivileges());
			}
			else
				responseObj.setResponseTxt(userObj.getResponseTxt());

			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());
			HttpHeaders headers = new HttpHeaders();
			// Returns 200 whether or not the lookup succeeded; the outcome is in responseTxt.
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a null response text from the lookup or a failed cast, ends
			// here.
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}

	/**
	 * POST create; it needs the Create action on the Courses module.
	 */
	@RequestMapping(value = "/admin-new-subscription-courses", method = RequestMethod.POST)
	public ResponseEntity<Object> create(@ModelAttribute("SpringWeb") RequestBeanCourse objBean,
			@RequestHeader(value = "loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			reqBeanAuth.setModule(RoleModules.getCourses());
			reqBeanAuth.setAction("Create");

			Object userRespObj = myObjTokenUser.getAdminDetails(reqBeanAuth);
			LoggedUserPojo userObj = (LoggedUserPojo) userRespObj;
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());

			ResponsePojo responseObj = new ResponsePojo();

			if (userObj.getResponseTxt().equals("success")) {
				// The service result replaces the empty response, so its text and message are what
				// the client sees.
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo) serviceObjCreate.execute(objBean);
			}
			else
				responseObj.setResponseTxt(userObj.getResponseTxt());

			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}

	/**
	 * POST update; it needs the Update action on the Courses module.
	 */
	@RequestMapping(value = "/admin-update-subscription-courses", method = RequestMethod.POST)
	public ResponseEntity<Object> update(@ModelAttribute("SpringWeb") RequestBeanCourse objBean,
			@RequestHeader(value = "loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			reqBeanAuth.setModule(RoleModules.getCourses());
			// The action text must match what the lookup expects for update permission.
			reqBeanAuth.setAction("Update");

			Object userRespObj = myObjTokenUser.getAdminDetails(reqBeanAuth);
			LoggedUserPojo userObj = (LoggedUserPojo) userRespObj;
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());

			ResponsePojo responseObj = new ResponsePojo();

			if (userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				// The service receives the same bean the client posted, plus the object from the
				// lookup.
				responseObj = (ResponsePojo) serviceObjUpdate.execute(objBean);
			}
			else
				responseObj.setResponseTxt(userObj.getResponseTxt());

			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}

	/**
	 * POST delete; it needs the Delete action on the Courses module, and it uses POST like the
	 * other changes.
	 */
	@RequestMapping(value = "/admin-delete-subscription-courses", method = RequestMethod.POST)
	public ResponseEntity<Object> delete(@ModelAttribute("SpringWeb") RequestBeanCourse objBean,
			@RequestHeader(value = "loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			reqBeanAuth.setModule(RoleModules.getCourses());
			// A lookup that refuses Delete skips the service call and returns that refusal text in
			// a 200 response.
			reqBeanAuth.setAction("Delete");

			Object userRespObj = myObjTokenUser.getAdminDetails(reqBeanAuth);
			LoggedUserPojo userObj = (LoggedUserPojo) userRespObj;
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());

			ResponsePojo responseObj = new ResponsePojo();

			if (userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				// The delete service gets the posted bean with the lookup object set, as the
				// create and update services do.
				responseObj = (ResponsePojo) serviceObjDelete.execute(objBean);
			}
			else
				responseObj.setResponseTxt(userObj.getResponseTxt());

			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
}
