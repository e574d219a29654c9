/*
 * Serves a parent's own children list, authenticated by a token header rather than an admin
 * loginId. The token is verified first, and the verified parent id is then handed to the children
 * service. The success and refusal paths both answer HTTP 200, and only exceptions produce a
 * bodyless 400.
 */
package com.galteto.parents.controllers;

import com.galteto.parents.beans.ParentsResponse;
import com.galteto.parents.beans.RequestBeanParents;
import com.galteto.parents.beans.TokenVerifyParentsPojo;
import com.galteto.parents.services.ParentsChildrenService;
import com.galteto.parents.services.TokenVerifyParentsService;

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
public class ParentsChildrenController {

	private static final Logger logger = Logger.getLogger(ParentsChildrenController.class);

	@Autowired
	private ParentsChildrenService serviceObj;

	/**
	 * Turns the token on the bean into a TokenVerifyParentsPojo that supplies the response text
	 * and the parent id.
	 */
	@Autowired
	TokenVerifyParentsService objTokenVerifyParentsService;

	@RequestMapping(value = "/parents-childrens", method = RequestMethod.GET)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RequestBeanParents objBean,
			@RequestHeader(value = "token") String token) {

		try {
			// The token must be on the bean before verification, because the verification service
			// receives only objBean.
			objBean.setToken(token);

			TokenVerifyParentsPojo objTokenVerifyResponse = (TokenVerifyParentsPojo) objTokenVerifyParentsService
					.execute(objBean);

			if (objTokenVerifyResponse.getResponseTxt().equals("success")) {

				// Overwrites any parentId bound from request parameters, so the children listed
				// belong to the token's parent and not to a client-supplied id.
				objBean.setParentId(objTokenVerifyResponse.getParentId());

				ParentsResponse responseObj = (ParentsResponse) serviceObj.execute(objBean);

				System.out.println("ResponseTxt: " + responseObj.getResponseTxt());

				HttpHeaders headers = new HttpHeaders();
				return ResponseEntity.ok().headers(headers).body(responseObj);
				
			}else {
				logger.info("Token Verify ResponseTxt: " + objTokenVerifyResponse.getResponseTxt());
				
				HttpHeaders headers = new HttpHeaders();
				// On refusal the verification result itself becomes the body, giving the client
				// its response text under status 200.
				return ResponseEntity.ok().headers(headers).body(objTokenVerifyResponse);
			}

		} catch (Exception e) {

			e.printStackTrace();
			return new ResponseEntity(HttpStatus.BAD_REQUEST);
		}

	}

}
