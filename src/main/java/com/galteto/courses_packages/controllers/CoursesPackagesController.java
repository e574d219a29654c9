/*
 * Serves four admin endpoints that list, create, update and delete course packages. Each handler
 * puts the loginId header into a RequestBeanAuth and asks TokenUserDetailsService for the admin's
 * details. Only when that lookup reports "success" does it attach the admin object to the request
 * bean and pass the bean to the matching service. Otherwise it returns a fresh ResponsePojo that
 * carries the lookup's failure text. Every handled outcome goes back as HTTP 200, so clients must
 * read responseTxt. Only an exception inside a handler produces the bodiless 400. Only the list
 * handler adds the admin's privileges to the response.
 */
package com.galteto.courses_packages.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.courses_packages.beans.RequestBeanCoursesPackages;
import com.galteto.courses_packages.services.CoursesPackagesCreationService;
import com.galteto.courses_packages.services.CoursesPackagesDeleteService;
import com.galteto.courses_packages.services.CoursesPackagesListService;
import com.galteto.courses_packages.services.CoursesPackagesUpdateService;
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
public class CoursesPackagesController {
	

	private static final Logger logger = Logger.getLogger(CoursesPackagesController.class);


	/**
	 * Resolves the loginId header into admin details. Every handler calls it before touching any
	 * service.
	 */
	@Autowired
	private TokenUserDetailsService myObjTokenUser;
	
	@Autowired
	private CoursesPackagesListService listServiceObj;
	
	@Autowired
	private CoursesPackagesCreationService createServiceObj;
	
	@Autowired
	private CoursesPackagesUpdateService updateServiceObj;
	
	@Autowired
	private CoursesPackagesDeleteService deleteServiceObj;
	
	
	/**
	 * GET handler. The request bean is bound from query parameters, and the list service requires
	 * courseId among them.
	 */
	@RequestMapping(value = "/admin-list-subscription-courses-packages", method = RequestMethod.GET)
	public ResponseEntity<Object> list(@ModelAttribute("SpringWeb") RequestBeanCoursesPackages objBean, @RequestHeader("loginId") String loginId){
	
		try {
			RequestBeanAuth reqBeanAuth=new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			// Placeholder response, used only when the admin lookup fails. On success it is
			// replaced by the service's own response.
			ResponsePojo responseObj=new ResponsePojo();
			
			// The result is cast to LoggedUserPojo. A failed cast, or a null result that reaches
			// getResponseTxt, is caught below and turns into the 400.
			LoggedUserPojo userObj=(LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			
			// The check is an exact, case-sensitive match. A null responseTxt throws here and also
			// ends in the 400.
			if(userObj.getResponseTxt().equals("success")){
				// Hands the admin object to the service. The create and update services cast it to
				// AdminUsers and record its full name as modifiedBy.
				objBean.setObj(userObj.getObj());
				responseObj=(ResponsePojo)listServiceObj.execute(objBean);
				// Only the list response carries privileges, and it gets them even when the
				// service itself reports "failed".
				responseObj.setPrivileges(userObj.getPrivileges());
			}else
				responseObj.setResponseTxt(userObj.getResponseTxt());
			
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			logger.info("Message: "+responseObj.getMessage());
			
			HttpHeaders headers = new HttpHeaders();
			// The status is 200 even when responseTxt is "failed", whether from the lookup or the
			// service.
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only through the catch above, with no body. The stack trace is printed rather
		// than logged.
		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}
	
	/**
	 * Same authorisation flow as list. Nothing is added to the service response here.
	 */
	@RequestMapping(value = "/admin-create-subscription-courses-packages", method = RequestMethod.POST)
	public ResponseEntity<Object> create(@ModelAttribute("SpringWeb") RequestBeanCoursesPackages objBean, @RequestHeader("loginId") String loginId){
	
		try {
			RequestBeanAuth reqBeanAuth=new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj=new ResponsePojo();
			
			LoggedUserPojo userObj=(LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			
			if(userObj.getResponseTxt().equals("success")){
				objBean.setObj(userObj.getObj());
				responseObj=(ResponsePojo)createServiceObj.execute(objBean);
			}else
				responseObj.setResponseTxt(userObj.getResponseTxt());
			
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			logger.info("Message: "+responseObj.getMessage());
			
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}
	
	/**
	 * Same flow as create, but it delegates to the update service, which also needs packId in the
	 * bean.
	 */
	@RequestMapping(value = "/admin-update-subscription-courses-packages", method = RequestMethod.POST)
	public ResponseEntity<Object> update(@ModelAttribute("SpringWeb") RequestBeanCoursesPackages objBean, @RequestHeader("loginId") String loginId){
	
		try {
			RequestBeanAuth reqBeanAuth=new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj=new ResponsePojo();
			
			LoggedUserPojo userObj=(LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			
			if(userObj.getResponseTxt().equals("success")){
				objBean.setObj(userObj.getObj());
				responseObj=(ResponsePojo)updateServiceObj.execute(objBean);
			}else
				responseObj.setResponseTxt(userObj.getResponseTxt());
			
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			logger.info("Message: "+responseObj.getMessage());
			
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}
	
	/**
	 * Same flow again. The delete service reads only packId, so the attached admin object is not
	 * used.
	 */
	@RequestMapping(value = "/admin-delete-subscription-courses-packages", method = RequestMethod.POST)
	public ResponseEntity<Object> delete(@ModelAttribute("SpringWeb") RequestBeanCoursesPackages objBean, @RequestHeader("loginId") String loginId){
	
		try {
			RequestBeanAuth reqBeanAuth=new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj=new ResponsePojo();
			
			LoggedUserPojo userObj=(LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			
			if(userObj.getResponseTxt().equals("success")){
				objBean.setObj(userObj.getObj());
				responseObj=(ResponsePojo)deleteServiceObj.execute(objBean);
			}else
				responseObj.setResponseTxt(userObj.getResponseTxt());
			
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			logger.info("Message: "+responseObj.getMessage());
			
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}
}
