/*
 * Returns student reports for parents by passing the bound request bean to
 * ParentsStdReportsService and wrapping its ParentsResponse in an HTTP 200. No header, token or
 * login check happens here, so identifying data reaches the service only through request
 * parameters bound onto the bean.
 */
package com.galteto.parents.controllers;

import com.galteto.parents.beans.ParentsResponse;
import com.galteto.parents.beans.RequestBeanParents;
import com.galteto.parents.services.ParentsStdReportsService;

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

/**
 * URI /parents-studentreports
 * HTTP Method: GET
 * Purpose: To get the list of reports
 * 
 * 
 * */
@RestController
@Service
public class ParentsStdReportsController {

	private static final Logger logger = Logger.getLogger(ParentsStdReportsController.class);
	
	@Autowired
	private ParentsStdReportsService cclsObj;
	
	@RequestMapping(value = "/parents-studentreports", method = RequestMethod.GET)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RequestBeanParents objBean){
		
		try {
			// This service is called through doExecute rather than execute as in the other
			// controllers; a result that is not a ParentsResponse throws ClassCastException and
			// becomes a 400.
			ParentsResponse responseObj = (ParentsResponse)cclsObj.doExecute(objBean);
			logger.info("Service ResponseTxt: "+responseObj.getResponseTxt());
			
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		}catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity(HttpStatus.BAD_REQUEST);
		}
		
	}
	
}
