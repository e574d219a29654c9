/*
 * Lists a student's courses for the parent app by binding request parameters onto
 * RequestBeanParents and returning StudentCoursesService's StCoursesResp with status 200.
 */
package com.galteto.parents.controllers;

import com.galteto.parents.beans.RequestBeanParents;
import com.galteto.parents.beans.StCoursesResp;
import com.galteto.parents.services.StudentCoursesService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Service
public class StudentCoursesController {
	
	@Autowired
	private StudentCoursesService serviceObj;
	
	@RequestMapping(value = "/parent-student-courses", method = RequestMethod.GET)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RequestBeanParents objBean){
		
		try {
			
			// Unlike the children endpoint, no token or login check comes before this call; a
			// result that is not a StCoursesResp throws and is answered with a bodyless 400.
			StCoursesResp responseObj = (StCoursesResp) serviceObj.execute(objBean);
			
			System.out.println("ResponseTxt: "+responseObj.getResponseTxt());
			
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);

		} catch (Exception e) {

			e.printStackTrace();
			return new ResponseEntity(HttpStatus.BAD_REQUEST);
		}
		
	}

}
