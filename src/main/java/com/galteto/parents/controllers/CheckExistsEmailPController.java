/*
 * Handles POST /parent-checkexistsemail: form fields bind into an AaRegPntBean,
 * CheckExistsEmailPService checks it, and its SignupResponsePntBean goes back as a 200 body
 * whatever the response text says.
 */
package com.galteto.parents.controllers;

import com.galteto.parents.beans.AaRegPntBean;
import com.galteto.parents.beans.SignupResponsePntBean;
import com.galteto.parents.services.CheckExistsEmailPService;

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
public class CheckExistsEmailPController {

	private static final Logger logger = Logger.getLogger(CheckExistsEmailPController.class);

	@Autowired
	private CheckExistsEmailPService serviceObj;
	
	@RequestMapping(value = "/parent-checkexistsemail", method = RequestMethod.POST)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") AaRegPntBean objBean) {
		try {
			// The cast needs the service to return a SignupResponsePntBean; any other type, or a
			// null result reaching getResponseTxt on the next line, throws and ends in the catch.
			SignupResponsePntBean tsrbObj = (SignupResponsePntBean) serviceObj.execute(objBean);
			logger.info("ResponseTxt: "+tsrbObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(tsrbObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}
		
}
