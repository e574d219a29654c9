/*
 * Exposes one POST endpoint that hands the bound request bean to the forget-password token create
 * service. A normal result from the service is returned as a 200 response with that result as the
 * body. Any exception from the service, from the cast or from logging ends in an empty 400
 * response.
 */
package com.galteto.students_prelogin.controllers;

import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_prelogin.beans.RequestStudentPreLogin;
import com.galteto.students_prelogin.services.ForgetPasswordTokenCreateService;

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
public class ForgetPasswordTokenCreateController {
	
	private static final Logger logger = Logger.getLogger(ForgetPasswordTokenCreateController.class);
	@Autowired
	private ForgetPasswordTokenCreateService serviceObj;
	
	@RequestMapping(value = "/app/create-forget-password-token", method = RequestMethod.POST)
	    public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RequestStudentPreLogin objBean) {
	       
	        try 
	        {
                logger.info("UserId: "+objBean.getUserId());
	        	// The service result is cast to ResponsePojo. A different type throws
	        	// ClassCastException and ends in the 400 branch.
	        	ResponsePojo tsrbObj = (ResponsePojo)serviceObj.execute(objBean);
	        	logger.info("ResponseTxt: "+tsrbObj.getResponseTxt());
	        	HttpHeaders headers = new HttpHeaders();
				// Failures the service reports in responseTxt still go out with status 200. Only
				// thrown exceptions change the status.
				return  ResponseEntity.ok() .headers(headers).body(tsrbObj);	
	        }   
	        catch (Exception e) 
	        {   	
	    		e.printStackTrace();
	        }
	        
	        
	     // Reached only after an exception. The stack trace is printed and the client gets a 400
	     // with no body.
	     return  new ResponseEntity<>(HttpStatus.BAD_REQUEST);   
	      
	   }
}
