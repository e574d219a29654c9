/*
 * Serves a GET for test details chosen by the bound testType. No login header is read and no token
 * lookup is made. The topic test service is called only when testType is 2, and its result is
 * returned with 200. For 1, 3, 4, any other value or null, no service is called and the freshly
 * created ResponsePojo is returned unchanged. Exceptions give an empty 400.
 */
package com.galteto.teachers.controllers;

import com.galteto.pojo.response.ResponsePojo;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.services.TeacherTopicTestAPIService;

import org.apache.log4j.Logger;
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
public class TeacherTestDetailsController {
	private static final Logger logger = Logger.getLogger(TeacherTestDetailsController.class);
	
	@Autowired
	private TeacherTopicTestAPIService topicTestAPIServiceObj;
	
	@RequestMapping(value = "/teacher-testdetails", method = RequestMethod.GET)
	public ResponseEntity<Object> execute(
			@ModelAttribute("SpringWeb")RequestBeanTeachers objBean
			
			) {
		
		try {	
		// This default is the body on every path except testType 2.
		ResponsePojo responseObj = new ResponsePojo();
		logger.info("Test Id: "+objBean.getTestId());
		logger.info("Test Type: "+objBean.getTestType());

		// testType is a reference type, so the null check keeps the unboxing in each comparison
		// from throwing.
		if (objBean.getTestType() != null && objBean.getTestType() == 1) 
		{
			
		} 
	if (objBean.getTestType() != null && objBean.getTestType() == 2) {
			// If the service returns null, the logging call below throws and the caller receives
			// the 400.
			responseObj = (ResponsePojo) topicTestAPIServiceObj.doExecute(objBean);

		}

	if (objBean.getTestType() != null &&  objBean.getTestType() == 3) {
			

		} 
	if(objBean.getTestType() != null) {
		if(objBean.getTestType() == 4) {
		
		   }

		}

	logger.info("Service ResponseTxt: " + responseObj.getResponseTxt());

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
