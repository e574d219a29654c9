/*
 * Serves a GET for the test dashboard. It passes the form-bound request bean straight to the
 * dashboard service's doExecute and returns the result with 200. No login header is read and no
 * token lookup is made, so whatever parameters are bound go to the service unchanged. Any
 * exception, including a failed cast, is printed and answered with an empty 400.
 */
package com.galteto.teachers.controllers;

import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.TestDashboardResponseBean;
import com.galteto.teachers.services.TestDashboardService;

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
public class TestDashboardController {
	@Autowired
	private TestDashboardService cclsObj;
	
	@RequestMapping(value="/testdashboard", method=RequestMethod.GET)
	public ResponseEntity<Object> execute(
			@ModelAttribute("SpringWeb")RequestBeanTeachers objBean
			){
		try {
			// If the service returns another type, the cast throws and the catch turns it into the
			// 400; a null result passes the cast and is sent as the body.
			TestDashboardResponseBean resObj = (TestDashboardResponseBean) cclsObj.doExecute(objBean);
			
			// create headers
			HttpHeaders headers = new HttpHeaders();
			
			// build the response
			return ResponseEntity.ok().headers(headers).body(resObj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Only reached when the try block threw.
		return new ResponseEntity(HttpStatus.BAD_REQUEST);
	}
}
