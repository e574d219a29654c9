package com.galteto.schools.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.schools.services.SchoolCreationAdminService;
import com.galteto.schools.services.SchoolDeleteAdminService;
import com.galteto.schools.services.SchoolUpdateAdminService;
import com.galteto.schools.services.SchoolsListAdminService;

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

/**
 * The RestController class processes the admin school HTTP requests for the
 * School List, Add, Edit and Delete Operations
 * 
 * 
 */
@RestController
@Service
public class SchoolsAdminController {

	private static final Logger logger = Logger.getLogger(SchoolsAdminController.class);
	/**
	 * The loginId header is resolved to admin details through this service, and every handler here
	 * runs that check before its school service.
	 */
	@Autowired
	private TokenUserDetailsService myObjTokenUser;

	@Autowired
	private SchoolsListAdminService serviceListObj;
	@Autowired
	private SchoolCreationAdminService serviceCreateObj;
	@Autowired
	private SchoolUpdateAdminService serviceUpdateObj;
	@Autowired
	private SchoolDeleteAdminService serviceDeleteObj;

	/**
	 * List Service Class, the Class method executes the logic sub class and the
	 * method returns the response to the HTTP request
	 * 
	 * @param objBean
	 *            Type RequestBeanSchool bean object
	 * @param loginId
	 *            Type String String loginId
	 * 
	 * @return the ResponseEntity<Object> object to the HTTP request
	 */
	@RequestMapping(value = "/admin-schools", method = RequestMethod.GET)
	public ResponseEntity<Object> list(@ModelAttribute("SpringWeb") RequestBeanSchool objBean,
			@RequestHeader("loginId") String loginId) {

		// Only an exception reaches the empty BAD_REQUEST at the end. A failed admin lookup still
		// answers 200, with the lookup's responseTxt in the body.
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();

			// The cast expects getAdminDetails to return a LoggedUserPojo. Any other type throws
			// ClassCastException, which ends in BAD_REQUEST.
			LoggedUserPojo userObj = (LoggedUserPojo)myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			// The match on "success" is exact and case-sensitive. A null responseTxt prints as
			// "null" above but throws NullPointerException here, giving BAD_REQUEST.
			if (userObj.getResponseTxt().equals("success")) {
				// The service only receives objBean, so the admin's data must be set on it before
				// execute.
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo) serviceListObj.execute(objBean);
				// Privileges are set after execute because execute supplies its own ResponsePojo,
				// replacing the one built above; set earlier they would be lost. Only the list
				// handler attaches them.
				Object privilegesj = userObj.getPrivileges();
				responseObj.setPrivileges(privilegesj);
			
			}else{
				// Only responseTxt is copied from the failed lookup; nothing else from userObj
				// reaches the body.
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			logger.info("Message: "+responseObj.getMessage());
			HttpHeaders lObjHeaders = new HttpHeaders();
			// The headers object is empty, so nothing beyond the defaults is added.
			return ResponseEntity.ok().headers(lObjHeaders).body(responseObj);
			
		} catch (Exception e) {
			// The trace goes to standard error, not the log4j logger, and the caller gets
			// BAD_REQUEST with no body.
			e.printStackTrace();
		}

		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}
	
	/**
	 * Create Service Class, the Class method executes the logic sub class and the
	 * method returns the response to the HTTP request
	 * 
	 * @param objBean
	 *            Type RequestBeanSchool bean object
	 * @param loginId
	 *            Type String String loginId
	 * 
	 * @return the ResponseEntity<Object> object to the HTTP request
	 */
	@RequestMapping(value = "/admin-new-school", method = RequestMethod.POST)
	public ResponseEntity<Object> create(@ModelAttribute("SpringWeb") RequestBeanSchool objBean,
			@RequestHeader("loginId") String loginId) {

		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			
			LoggedUserPojo userObj = (LoggedUserPojo)myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			if (userObj.getResponseTxt().equals("success")) {
				// This uses the same gate as list: the create service runs only after an exact
				// "success" lookup, with the admin's data already on the bean.
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo) serviceCreateObj.execute(objBean);

			}else{
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			logger.info("Message: "+responseObj.getMessage());
			HttpHeaders lObjHeaders = new HttpHeaders();
			return ResponseEntity.ok().headers(lObjHeaders).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}

	/**
	 * Update Service Class, the Class method executes the logic sub class and the
	 * method returns the response to the HTTP request
	 * 
	 * @param objBean
	 *            Type RequestBeanSchool bean object
	 * @param loginId
	 *            Type String String loginId
	 * 
	 * @return the ResponseEntity<Object> object to the HTTP request
	 */
	@RequestMapping(value = "/admin-update-school", method = RequestMethod.POST)
	public ResponseEntity<Object> update(@ModelAttribute("SpringWeb") RequestBeanSchool objBean,
			@RequestHeader("loginId") String loginId) {

		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			
			LoggedUserPojo userObj = (LoggedUserPojo)myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			if (userObj.getResponseTxt().equals("success")) {
				// This uses the same gate as list, but no privileges are added to the update
				// result.
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo) serviceUpdateObj.execute(objBean);

			}else{
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			logger.info("Message: "+responseObj.getMessage());
			HttpHeaders lObjHeaders = new HttpHeaders();
			return ResponseEntity.ok().headers(lObjHeaders).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}
	/**
	 * Delete Service Class, the Class method executes the logic sub class and the
	 * method returns the response to the HTTP request
	 * 
	 * @param objBean
	 *            Type RequestBeanSchool bean object
	 * @param loginId
	 *            Type String String loginId
	 * 
	 * @return the ResponseEntity<Object> object to the HTTP request
	 */
	@RequestMapping(value = "/admin-delete-school", method = RequestMethod.POST)
	public ResponseEntity<Object> delete(@ModelAttribute("SpringWeb") RequestBeanSchool objBean,
			@RequestHeader("loginId") String loginId) {

		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			
			LoggedUserPojo userObj = (LoggedUserPojo)myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			if (userObj.getResponseTxt().equals("success")) {
				// This uses the same gate as list, and the delete service never runs unless the
				// lookup answers "success".
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo) serviceDeleteObj.execute(objBean);

			}else{
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			logger.info("Message: "+responseObj.getMessage());
			HttpHeaders lObjHeaders = new HttpHeaders();
			return ResponseEntity.ok().headers(lObjHeaders).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}

}
