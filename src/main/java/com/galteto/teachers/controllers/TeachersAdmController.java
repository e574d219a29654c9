/*
 * Provides four admin endpoints that list, create, update and delete teachers. Each one resolves
 * the admin from the loginId header through getAdminDetails. On a "success" lookup, it sets the
 * admin entity on the form-bound bean and calls the matching service. Unlike the teacher
 * controllers, a failed lookup does not return the lookup result. Instead, a new empty
 * ResponsePojo is returned with 200. In every endpoint, an exception is printed and answered with
 * an empty 400.
 */
package com.galteto.teachers.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.services.TeachersAdmService;
import com.galteto.teachers.services.TeachersCreationAdmService;
import com.galteto.teachers.services.TeachersDeleteAdmService;
import com.galteto.teachers.services.TeachersUpdateAdmService;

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
public class TeachersAdmController {
	
	private static final Logger logger = Logger.getLogger(TeachersAdmController.class);
	
	@Autowired
	private TokenUserDetailsService myObjTokenUser;
	
	/**
	 * Each endpoint uses only its own service among these four, and all of them depend on the
	 * lookup service above.
	 */
	@Autowired
	private TeachersAdmService serviceListObj;
	
	@Autowired
	private TeachersCreationAdmService serviceObjCreation;
	
	@Autowired
	private TeachersUpdateAdmService serviceObjUpdate;

	@Autowired
	private TeachersDeleteAdmService serviceObjDelete;
	
	/**
	 * GET that lists teachers; it is the only endpoint here that copies the admin's privileges
	 * onto the response.
	 */
	@RequestMapping(value="/admin-list-teachers", method=RequestMethod.GET)
	public ResponseEntity<Object> list(
			@ModelAttribute("SpringWeb")RequestBeanTeachers objBean,
			@RequestHeader("loginId") String loginId
			){
		
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			
			// Stays empty and becomes the body when the admin lookup is not "success".
			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj = 	(LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
			
			if(userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				// The admin entity is set on the bean first, so the list service gets both the
				// request parameters and the admin.
				responseObj = (ResponsePojo) serviceListObj.execute(objBean);
				// The privileges come from the lookup result, not from the list service. A null
				// service result throws here and leads to the 400.
				responseObj.setPrivileges(userObj.getPrivileges());
			}
			
			// Runs on both branches, so on a failed lookup it logs the empty response's text.
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			
			// create headers
			HttpHeaders headers = new HttpHeaders();
			
			// build the response
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ResponseEntity(HttpStatus.BAD_REQUEST);
	}
	
	/**
	 * POST that creates a teacher from the bound fields. On a "success" lookup the creation
	 * service's response is the body; otherwise the empty default is returned.
	 */
	@RequestMapping(value="/admin-create-teachers", method=RequestMethod.POST)
	public ResponseEntity<Object> create(
			@ModelAttribute("SpringWeb")RequestBeanTeachers objBean,
			@RequestHeader("loginId") String loginId
			){
		
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			
			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj = 	(LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
			
			// A lookup result with a null response text throws here, and the catch turns that into
			// a 400 rather than a 200.
			if(userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo) serviceObjCreation.execute(objBean);
			} 
			
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			
			// create headers
			HttpHeaders headers = new HttpHeaders();
			
			// build the response
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ResponseEntity(HttpStatus.BAD_REQUEST);
	}
	
	/**
	 * POST that updates a teacher. It follows the same lookup, service call and default-body
	 * sequence as create, but uses the update service.
	 */
	@RequestMapping(value="/admin-update-teachers", method=RequestMethod.POST)
	public ResponseEntity<Object> update(
			@ModelAttribute("SpringWeb")RequestBeanTeachers objBean,
			@RequestHeader("loginId") String loginId
			){
		
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			
			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj = 	(LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
			
			if(userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo) serviceObjUpdate.execute(objBean);
			} 
			
			// A null service result throws on this call, so the caller gets the 400 instead of a
			// null body.
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			
			// create headers
			HttpHeaders headers = new HttpHeaders();
			
			// build the response
			return ResponseEntity.ok().headers(headers).body(responseObj);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ResponseEntity(HttpStatus.BAD_REQUEST);
	}

	/**
	 * POST that deletes a teacher. It follows the same lookup-then-service order, and on a failed
	 * lookup it returns an empty 200 body.
	 */
	@RequestMapping(value="/admin-delete-teachers", method=RequestMethod.POST)
	public ResponseEntity<Object> delete(
			@ModelAttribute("SpringWeb")RequestBeanTeachers objBean,
			@RequestHeader("loginId") String loginId
			){
		
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			
			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj = 	(LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
			
			if(userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo) serviceObjDelete.execute(objBean);
			}
			
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			
			// create headers
			HttpHeaders headers = new HttpHeaders();
			
			// build the response
			return ResponseEntity.ok().headers(headers).body(responseObj);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception in the try block.
		return new ResponseEntity(HttpStatus.BAD_REQUEST);
	}
}
