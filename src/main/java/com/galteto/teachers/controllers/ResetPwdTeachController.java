/*
 * Handles POST /app/savenewpasswordteacher. Request parameters are bound into a
 * RequestBeanTeachers, the reset-password service runs, and its ResponsePojo is logged and
 * returned as a 200 body.
 */
package com.galteto.teachers.controllers;

import com.galteto.pojo.response.ResponsePojo;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.services.ResetPwdTeachService;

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
public class ResetPwdTeachController {

	private static final Logger logger = Logger.getLogger(ResetPwdTeachController.class);

	@Autowired
	private ResetPwdTeachService serviceObj;


	@RequestMapping(value="/app/savenewpasswordteacher", method=RequestMethod.POST)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb")RequestBeanTeachers objBean)	{

		try {
			
			// No loginId header is read or verified before this call; the request bean is passed
			// on exactly as bound.
			ResponsePojo tsrbObj =  (ResponsePojo)serviceObj.execute(objBean);
			
			logger.info("ResponseTxt: "+tsrbObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			
			return ResponseEntity.ok().headers(headers).body(tsrbObj);

		} catch (Exception e) {
			// A thrown exception, a wrong result type or a null result all end here as 400 with no
			// body, and the stack trace goes to standard error.
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}


	}

}
