/*
 * Registers a parent in two steps over POST /parent-registration: VerifyOtpPrntService checks the
 * bound AaRegPntBean first, and only when it answers "success" does NewParentRegService run on the
 * same bean. Either service's SignupResponsePntBean is returned with status 200, so an OTP
 * rejection is reported in responseTxt, not by status code.
 */
package com.galteto.parents.controllers;

import com.galteto.parents.beans.AaRegPntBean;
import com.galteto.parents.beans.SignupResponsePntBean;
import com.galteto.parents.services.NewParentRegService;
import com.galteto.parents.services.VerifyOtpPrntService;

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
public class NewParentRegController {

	private static final Logger logger = Logger.getLogger(NewParentRegController.class);

	@Autowired
	private NewParentRegService serviceObj;
	
	@Autowired
	private VerifyOtpPrntService otpServiceObj;
	
	@RequestMapping(value = "/parent-registration", method = RequestMethod.POST)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") AaRegPntBean objBean) {
		try {
			SignupResponsePntBean otpObj = (SignupResponsePntBean) otpServiceObj.execute(objBean);
			// The match is exact and case-sensitive; a null responseTxt throws here and the
			// request gets a 400 instead.
			if(otpObj.getResponseTxt().equals("success")) {	
				SignupResponsePntBean signupObj = (SignupResponsePntBean) serviceObj.execute(objBean);
				logger.info("ResponseTxt: "+signupObj.getResponseTxt());
				HttpHeaders headers = new HttpHeaders();
				return ResponseEntity.ok().headers(headers).body(signupObj);
			} else {
				logger.info("ResponseTxt: "+otpObj.getResponseTxt());
				HttpHeaders headers = new HttpHeaders();
				return ResponseEntity.ok().headers(headers).body(otpObj);
			}			
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}
		
}
