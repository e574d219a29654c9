/*
 * Serves GET /app/invalidtoken with a fixed answer: HTTP 200 and an InvalidTokenPojo whose
 * responseTxt is "invalidToken", whatever the request holds. If building that body throws, the
 * client gets an empty 400 response instead.
 */
package com.galteto.app.controllers;

import com.galteto.app.beans.RequestBeanApp;
import com.galteto.pojo.response.InvalidTokenPojo;

import org.apache.log4j.Logger;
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
public class InvalidTokenController {
	
	private static final Logger logger = Logger.getLogger(InvalidTokenController.class);
	
	@RequestMapping(value = "/app/invalidtoken", method = RequestMethod.GET)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb")RequestBeanApp objBean) {
		try {
			InvalidTokenPojo responseObj = new InvalidTokenPojo();
			responseObj.setResponseTxt("invalidToken");
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			// The headers object is empty, so only the status and body reach the client; since the
			// status is 200, callers must read responseTxt to see the outcome.
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
}
