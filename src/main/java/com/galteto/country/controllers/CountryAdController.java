/*
 * Serves GET /admin-country. It looks up the admin named by the loginId header through
 * TokenUserDetailsService. Only when that lookup reports "success" does it run the country list
 * and attach the admin's privileges. Otherwise the body carries the lookup's response text. Any
 * exception gives a 400 with no body.
 */
package com.galteto.country.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.country.beans.RequestBeanCountry;
import com.galteto.country.services.CountryListAdService;
import com.galteto.pojo.response.ResponsePojo;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Service
public class CountryAdController {
	private static final Logger logger = Logger.getLogger(CountryAdController.class);

	@Autowired
	private CountryListAdService serviceObj;

	@Autowired
	private TokenUserDetailsService myObjTokenUser;

	@RequestMapping(value = "/admin-country", method = RequestMethod.GET)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RequestBeanCountry objBean,
			@RequestHeader(value = "loginId") String loginId) {

		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			// Only the login id is set; unlike the course endpoints, no module or action is passed
			// to the lookup.
			reqBeanAuth.setLoginId(loginId);
	
			ResponsePojo responseObj = new ResponsePojo();
	        Object userRespObj = myObjTokenUser.getAdminDetails(reqBeanAuth);
			LoggedUserPojo userObj=(LoggedUserPojo)userRespObj;
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());

			// The lookup's text must be non-null here, since a null would throw and end in the 400
			// branch.
			if (userObj.getResponseTxt().equals("success")) {
				responseObj = (ResponsePojo) serviceObj.doExecute(objBean);
				responseObj.setPrivileges(userObj.getPrivileges());
			}
			else
				responseObj.setResponseTxt(userObj.getResponseTxt());
		
			
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			logger.info("Message: "+responseObj.getMessage());
			HttpHeaders headers = new HttpHeaders();
			// The status is 200 even when the lookup fails, so callers must read responseTxt to
			// tell the cases apart.
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}

}
