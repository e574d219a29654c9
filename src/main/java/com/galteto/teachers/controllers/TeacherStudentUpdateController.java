/*
 * Handles a POST that updates students on behalf of the calling teacher. The teacher is looked up
 * from the loginId header. On a "success" lookup, the teacher entity, school id and school name
 * are placed on the form-bound bean, and the update service result is returned with 200. Any other
 * lookup result is sent back unchanged as the body, also with 200. Exceptions are printed and
 * answered with an empty 400.
 */
package com.galteto.teachers.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.hibernate.entity.Teachers;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.TeacherStudentsResponseBean;
import com.galteto.teachers.services.TeacherStudentUpdateService;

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
public class TeacherStudentUpdateController {
	
	private static final Logger logger = Logger.getLogger(TeacherStudentUpdateController.class);
	@Autowired
	private TokenUserDetailsService myObjTokenUser;
	
	@Autowired
	private TeacherStudentUpdateService serviceObj;
	
	@RequestMapping(value="/teacher-update-students", method=RequestMethod.POST)
	public ResponseEntity<Object> execute(
			@ModelAttribute("SpringWeb")RequestBeanTeachers objBean,
			@RequestHeader(value="loginId") String loginId
			){
		
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			
			TeacherStudentsResponseBean tsrbObj;
			// A lookup result whose response text is null throws on the equals call below, and
			// that exception is caught and yields the 400.
			LoggedUserPojo userObj = 	(LoggedUserPojo) myObjTokenUser.getTeacherDetails(reqBeanAuth);
			logger.info("Logged In Teacher Details ResponseTxt: " + userObj.getResponseTxt());
			
			if(userObj.getResponseTxt().equals("success")) {
				// The school fields come from the teacher entity and replace whatever the client
				// bound into the bean, so the update service receives the teacher's school.
				objBean.setObj(userObj.getObj());
				Teachers teachObj = (Teachers) userObj.getObj();
				objBean.setSchoolId(teachObj.getSchoolId());
				objBean.setSchoolName(teachObj.getSchoolName());
				tsrbObj = (TeacherStudentsResponseBean) serviceObj.execute(objBean);
			} else {
				logger.info("Token Verify ResponseTxt: " + userObj.getResponseTxt());
				
				// create headers
				HttpHeaders headers = new HttpHeaders();
				
				// build the response
				return ResponseEntity.ok().headers(headers).body(userObj);
			}
			
			// create headers
			HttpHeaders headers = new HttpHeaders();
			
			// build the response
			return ResponseEntity.ok().headers(headers).body(tsrbObj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only reached when something in the try block threw.
		return new ResponseEntity(HttpStatus.BAD_REQUEST);
	}
}
