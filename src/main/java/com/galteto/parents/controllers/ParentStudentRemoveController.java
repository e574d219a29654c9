/*
 * Handles POST /parents-remove-students behind a token check: the "token" header is placed on the
 * bound RequestBeanParents, and TokenVerifyParentsService validates it. Only on "success" does
 * ParentStudentRemoveService run, with the bean's parentId taken from the verification result.
 * Both outcomes return status 200, carrying either the removal's ParentsResponse or the
 * TokenVerifyParentsPojo.
 */
package com.galteto.parents.controllers;

import com.galteto.parents.beans.ParentsResponse;
import com.galteto.parents.beans.RequestBeanParents;
import com.galteto.parents.beans.TokenVerifyParentsPojo;
import com.galteto.parents.services.ParentStudentRemoveService;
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
public class ParentStudentRemoveController {

	private static final Logger logger = Logger.getLogger(ParentStudentRemoveController.class);

	@Autowired
	TokenVerifyParentsService objTokenVerifyParentsService;
	
	@Autowired
	private ParentStudentRemoveService serviceObj;
	
	@RequestMapping(value = "/parents-remove-students", method = RequestMethod.POST)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RequestBeanParents objBean,@RequestHeader(value="token") String token) 
	{
		try {
			// This must come before verification, since the verification service receives only the
			// bean.
			objBean.setToken(token);
			TokenVerifyParentsPojo objTokenVerifyResponse = (TokenVerifyParentsPojo) objTokenVerifyParentsService
					.execute(objBean);
			if(objTokenVerifyResponse.getResponseTxt().equals("success"))
			{
				// This overwrites any parentId bound from form fields, so removal acts for the
				// parent the token resolved to.
				objBean.setParentId(objTokenVerifyResponse.getParentId());
				ParentsResponse tsrbObj = (ParentsResponse) serviceObj.execute(objBean);
				HttpHeaders headers = new HttpHeaders();
				return ResponseEntity.ok().headers(headers).body(tsrbObj);
			}else {
				logger.info("Token Verify ResponseTxt: " + objTokenVerifyResponse.getResponseTxt());
				HttpHeaders headers = new HttpHeaders();
				return ResponseEntity.ok().headers(headers).body(objTokenVerifyResponse);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}

}
