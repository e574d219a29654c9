/*
 * Serves four admin endpoints that list, create, update and delete courses categories. Each
 * handler builds a RequestBeanAuth from the loginId header and resolves the admin through
 * getAdminDetails. Only when that lookup reports "success" does the handler copy the admin's obj
 * onto the request bean and pass the bean to the matching service. The service's ResponsePojo goes
 * back with HTTP 200 even when its responseTxt is "failed", while an exception thrown inside a
 * handler produces an empty 400 instead. Handlers share nothing but the injected services.
 */
package com.galteto.courses_category.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.courses_category.beans.RequestBeanCoursesCategory;
import com.galteto.courses_category.services.CoursesCategoryCreationAdminService;
import com.galteto.courses_category.services.CoursesCategoryDeleteAdminService;
import com.galteto.courses_category.services.CoursesCategoryListAdminService;
import com.galteto.courses_category.services.CoursesCategoryUpdateAdminService;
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
public class CoursesCategoryAdminController {
	
	private static final Logger logger = Logger.getLogger(CoursesCategoryAdminController.class);
	/**
	 * Admin lookup used by all four handlers before any service runs.
	 */
	@Autowired private TokenUserDetailsService myObjTokenUser;
	@Autowired private CoursesCategoryListAdminService serviceObjCoursesCategoryList;
	@Autowired private CoursesCategoryCreationAdminService serviceObjCategoryCreation;
	@Autowired private CoursesCategoryUpdateAdminService serviceObjUpdate;
	@Autowired private CoursesCategoryDeleteAdminService serviceObjDelete;
	
	/**
	 * Query parameters bind into objBean. The loginId header is required by Spring's default, so a
	 * request without it is rejected before this body runs.
	 */
	@RequestMapping(value="/admin-subscription-courses-categories", method = RequestMethod.GET)
	public ResponseEntity<Object> list(@ModelAttribute("SpringWeb") RequestBeanCoursesCategory objBean, @RequestHeader("loginId") String loginId) {
		try {			
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			// If the lookup returns null, the getResponseTxt call below throws and the handler
			// answers 400.
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			// Only the exact text "success" passes. A null responseTxt would throw
			// NullPointerException here, which becomes a 400.
			if(userObj.getResponseTxt().equals("success")) {
				// Carries the lookup's obj into the service call together with the bound request
				// fields.
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo) serviceObjCoursesCategoryList.execute(objBean);
				// Privileges are attached only on this list path, and only after a successful
				// lookup.
				responseObj.setPrivileges(userObj.getPrivileges());
			}
			else {
				// On a failed lookup the lookup's own status text is passed through, and this
				// method leaves the message unset.
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			logger.info("Message: "+responseObj.getMessage());
			HttpHeaders headers = new HttpHeaders();
			// Within the try the HTTP status is always 200, so outcome is carried only in
			// responseTxt and message.
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch(Exception e) {
			e.printStackTrace();
			// The services shown catch their own exceptions, so a 400 here comes from this
			// method's own steps, such as the lookup or a cast.
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}

	}
	
	/**
	 * Unlike list, a failed lookup here leaves responseObj exactly as constructed, without copying
	 * the lookup's status text.
	 */
	@RequestMapping(value="/admin-new-subscription-courses-category", method = RequestMethod.POST)
	public ResponseEntity<Object> creation(@ModelAttribute("SpringWeb") RequestBeanCoursesCategory objBean, @RequestHeader("loginId") String loginId) {
		try {		
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			if(userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo) serviceObjCategoryCreation.execute(objBean);
			}
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch(Exception e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}
	
	/**
	 * Same flow as creation but routed to the update service. objBean must carry the id of the
	 * category to change.
	 */
	@RequestMapping(value="/admin-update-subscription-courses-category", method = RequestMethod.POST)
	public ResponseEntity<Object> update(@ModelAttribute("SpringWeb") RequestBeanCoursesCategory objBean, @RequestHeader("loginId") String loginId) {
		try {		
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			if(userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo) serviceObjUpdate.execute(objBean);
			}
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch(Exception e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}
	
	/**
	 * Same flow but routed to the delete service, which acts on objBean's id.
	 */
	@RequestMapping(value="/admin-delete-subscription-courses-category", method = RequestMethod.POST)
	public ResponseEntity<Object> delete(@ModelAttribute("SpringWeb") RequestBeanCoursesCategory objBean, @RequestHeader("loginId") String loginId) {
		try {		
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			if(userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo) serviceObjDelete.execute(objBean);
			}
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch(Exception e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}

}
