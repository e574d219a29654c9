/*
 * Offers three class endpoints for teachers (list, create and update) that share one sequence.
 * Each resolves the teacher from the loginId header and returns the lookup result if it is not
 * "success". Otherwise it copies the teacher object and school data onto the request bean and
 * passes the bean to one of three services. The list path copies only the school id, while create
 * and update also copy the school name. Every path answers 200 with either the service's
 * ResponsePojo or the failed lookup result, and any exception becomes an empty 400.
 */
package com.galteto.teachers.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.hibernate.entity.Teachers;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.services.ClassesCreationTeacherService;
import com.galteto.teachers.services.ClassesTeacherService;
import com.galteto.teachers.services.ClassesUpdateTeacherService;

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
public class ClassesTeacherController {
	private static final Logger logger = Logger.getLogger(ClassesTeacherController.class);
	
	/**
	 * Shared by all three endpoints to turn the loginId header into the logged-in teacher record.
	 */
	@Autowired
	private TokenUserDetailsService myObjTokenUser;
	/**
	 * There is one service per operation, and each receives the same RequestBeanTeachers after it
	 * has been filled with teacher data.
	 */
	@Autowired
	private ClassesTeacherService serviceObjList;
	@Autowired
	private ClassesCreationTeacherService serviceObjCreate;
	@Autowired
	private ClassesUpdateTeacherService serviceObjUpdate;

	/**
	 * Request parameters bind onto the bean, and the loginId header is mandatory, so Spring
	 * rejects a request without it before this runs.
	 */
	@RequestMapping(value = "/teacher-classes", method = RequestMethod.GET)
	public ResponseEntity<Object> list(@ModelAttribute("SpringWeb") RequestBeanTeachers objBean,
			@RequestHeader("loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
            
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getTeacherDetails(reqBeanAuth);
			logger.info("Logged In Teacher Details ResponseTxt: " + userObj.getResponseTxt());

			// A null response text throws here and ends in the 400 branch rather than the else
			// branch.
			if(userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				// The cast assumes the lookup object is a Teachers instance whenever the text is
				// "success". Any other type throws ClassCastException and yields 400.
				Teachers teachObj = (Teachers) userObj.getObj();
				// The school id comes from the teacher record and overwrites any schoolId bound
				// from request parameters, so the client cannot pick another school through them.
				objBean.setSchoolId(teachObj.getSchoolId());
				ResponsePojo tsrbObj = (ResponsePojo) serviceObjList.execute(objBean);
	            
	            HttpHeaders headers = new HttpHeaders();
	            return ResponseEntity.ok().headers(headers).body(tsrbObj);
			}else {
				logger.info("Token Verify ResponseTxt: "+userObj.getResponseTxt());
				
	            HttpHeaders headers = new HttpHeaders();
	            // A failed lookup is answered with 200, and clients must check responseTxt in the
	            // body to detect it.
	            return ResponseEntity.ok().headers(headers).body(userObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
            return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}
	
	/**
	 * Unlike the list path, this one also copies the school name, so the bean carries both the id
	 * and the name taken from the teacher record.
	 */
	@RequestMapping(value = "/teacher-create-classes", method = RequestMethod.POST)
	public ResponseEntity<Object> create(@ModelAttribute("SpringWeb") RequestBeanTeachers objBean,
			@RequestHeader("loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
            
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getTeacherDetails(reqBeanAuth);
			logger.info("Logged In Teacher Details ResponseTxt: " + userObj.getResponseTxt());

			if(userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				Teachers teachObj = (Teachers) userObj.getObj();
				objBean.setSchoolId(teachObj.getSchoolId());
				// Like the id, the name overwrites any value bound from request parameters.
				objBean.setSchoolName(teachObj.getSchoolName());
				// Exceptions from the creation service, and a result that is not a ResponsePojo,
				// are caught below and become an empty 400.
				ResponsePojo tsrbObj = (ResponsePojo) serviceObjCreate.execute(objBean);
	            
	            HttpHeaders headers = new HttpHeaders();
	            return ResponseEntity.ok().headers(headers).body(tsrbObj);
			}else {
				logger.info("Token Verify ResponseTxt: "+userObj.getResponseTxt());
				
	            HttpHeaders headers = new HttpHeaders();
	            return ResponseEntity.ok().headers(headers).body(userObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
            return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}

	/**
	 * The preparation here is identical to create; only the service called differs. The two copies
	 * stay consistent only if they are edited together.
	 */
	@RequestMapping(value = "/teacher-update-classes", method = RequestMethod.POST)
	public ResponseEntity<Object> update(@ModelAttribute("SpringWeb") RequestBeanTeachers objBean,
			@RequestHeader("loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
            
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getTeacherDetails(reqBeanAuth);
			logger.info("Logged In Teacher Details ResponseTxt: " + userObj.getResponseTxt());

			if(userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				Teachers teachObj = (Teachers) userObj.getObj();
				objBean.setSchoolId(teachObj.getSchoolId());
				objBean.setSchoolName(teachObj.getSchoolName());
				// The update service receives the teacher's own school id and name, not values
				// supplied by the client.
				ResponsePojo tsrbObj = (ResponsePojo) serviceObjUpdate.execute(objBean);
	            
	            HttpHeaders headers = new HttpHeaders();
	            return ResponseEntity.ok().headers(headers).body(tsrbObj);
			}else {
				logger.info("Token Verify ResponseTxt: "+userObj.getResponseTxt());
				
	            HttpHeaders headers = new HttpHeaders();
	            return ResponseEntity.ok().headers(headers).body(userObj);
			}
		} catch (Exception e) {
			// printStackTrace writes to standard error rather than through the class's logger, and
			// the 400 carries no body or reason.
			e.printStackTrace();
            return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}

}
