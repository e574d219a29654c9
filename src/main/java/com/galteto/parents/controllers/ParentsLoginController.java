/*
 * Accepts parent login requests by binding form parameters onto RequestBeanParents and passing
 * them straight to ParentsLoginService, with no header or token check first. The service's
 * ParentsResponse is returned with status 200.
 */
package com.galteto.parents.controllers;

import com.galteto.parents.beans.ParentsResponse;
import com.galteto.parents.beans.RequestBeanParents;
import com.galteto.parents.services.ParentsLoginService;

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
 * REST Web Service with SpringMVC
 *
 */
@RestController
@Service
/**
 * URI: /app/parents-login
 * http Method: POST
 * Purpose of the Service: Parent login
 * */
public class ParentsLoginController {
	
	@Autowired
	private ParentsLoginService serviceObj;

	/*Input Parameters
	@Param RequestBeanParents
	*/
	@RequestMapping(value = "/app/parents-login", method = RequestMethod.POST)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RequestBeanParents objBean){
		
		try {
			
			// Any exception from the service, or from the cast to ParentsResponse, falls to the
			// catch and yields a bodyless 400.
			ParentsResponse responseObj = (ParentsResponse) serviceObj.execute(objBean);
			
			// Only the response text is printed, and it goes to standard output rather than a
			// logger.
			System.out.println("ResponseTxt: "+responseObj.getResponseTxt());
			
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);

		} catch (Exception e) {

			e.printStackTrace();
			return new ResponseEntity(HttpStatus.BAD_REQUEST);
		}
		
	}

}
