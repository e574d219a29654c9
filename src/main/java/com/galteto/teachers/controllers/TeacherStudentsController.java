/*
 * Serves a GET that lists students for the calling teacher and adds the school's classes to the
 * same response. After the loginId lookup succeeds, the teacher entity and school id are set on
 * the bean and the student service runs. Then a second, separate request goes to the classes
 * service with only the school id. A non-"success" lookup returns the lookup result with 200, and
 * any exception returns an empty 400.
 */
package com.galteto.teachers.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.hibernate.entity.Teachers;
import com.galteto.pojo.response.ListResponsePojo;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.TeacherStudentsResponseBean;
import com.galteto.teachers.services.ClassesTeacherService;
import com.galteto.teachers.services.TeacherStudentsService;

import java.util.List;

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
public class TeacherStudentsController {
	
	private static final Logger logger = Logger.getLogger(TeacherStudentsController.class);
	
	@Autowired
	private TeacherStudentsService cclsObj;
	
	@Autowired
	private ClassesTeacherService classesServiceObj;
	
	@Autowired
	private TokenUserDetailsService myObjTokenUser;
	
	@RequestMapping(value="/teacher-list-students", method=RequestMethod.GET)
	public ResponseEntity<Object> execute(
			@ModelAttribute("SpringWeb")RequestBeanTeachers objBean,
			@RequestHeader("loginId") String loginId
			){
		
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			
			TeacherStudentsResponseBean responseObj;
			LoggedUserPojo userObj = 	(LoggedUserPojo) myObjTokenUser.getTeacherDetails(reqBeanAuth);
			logger.info("Logged In Teacher Details ResponseTxt: " + userObj.getResponseTxt());
			
			if(userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				Teachers teachObj = (Teachers) userObj.getObj();
				// Only schoolId is copied here; unlike the remove and update endpoints, schoolName
				// is not set.
				objBean.setSchoolId(teachObj.getSchoolId());
				responseObj = (TeacherStudentsResponseBean) cclsObj.execute(objBean);
				
				// A null result from the student service throws on this call and ends in the 400.
				logger.info("Service ResponseTxt: " + responseObj.getResponseTxt());
				// A fresh bean carries only the school id, so no other request parameters reach
				// the classes service.
				RequestBeanTeachers clsBean = new RequestBeanTeachers();
				clsBean.setSchoolId(teachObj.getSchoolId());
				
				ResponsePojo classesObj = (ResponsePojo) classesServiceObj.execute(clsBean);
				// The class list is attached as listTwo only on a "success" reply; otherwise the
				// student response is returned without it and the request still gets 200.
				if(classesObj.getResponseTxt().equals("success")) {
					responseObj.setListTwo((List<?>) classesObj.getObj());
				}
				
				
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
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Reached only when an exception was thrown in the try block.
		return new ResponseEntity(HttpStatus.BAD_REQUEST);
	}
}
