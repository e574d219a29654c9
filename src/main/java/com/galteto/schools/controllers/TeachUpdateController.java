/*
 * Exposes a POST endpoint that saves a teacher update on behalf of a logged-in school user. The
 * loginId request header is looked up through TokenUserDetailsService, and only when that lookup
 * reports "success" is the user's object copied onto the bound request bean and passed to
 * TeachUpdateService. The service's ResponsePojo becomes the HTTP 200 body. Any exception along
 * the way becomes an empty 400 response.
 */
package com.galteto.schools.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.schools.services.TeachUpdateService;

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
public class TeachUpdateController {
	
	private static final Logger logger = Logger.getLogger(TeachUpdateController.class);
	@Autowired
    private TokenUserDetailsService myObjTokenUser;
	@Autowired
	 private TeachUpdateService serviceObj;
	

	/**
	 * Request parameters are bound into RequestBeanSchool. A request without a loginId header is
	 * rejected by Spring with a 400 before this method runs.
	 */
	@RequestMapping(value = "/teacherupdatesave", method = RequestMethod.POST)
    public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RequestBeanSchool objBean, @RequestHeader("loginId") String loginId) 
	{
     try 
     {
    	 RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
         reqBeanAuth.setLoginId(loginId);
         ResponsePojo responseObj = new ResponsePojo();
         // The cast expects getSchoolUserDetails to return a LoggedUserPojo. Any other type throws
         // ClassCastException, which the catch below turns into a 400.
         LoggedUserPojo userObj = (LoggedUserPojo) this.myObjTokenUser.getSchoolUserDetails(reqBeanAuth);
         logger.info("Logged In ResponseTxt: " + userObj.getResponseTxt());
         // The match is exact and case-sensitive. A null responseTxt throws NullPointerException
         // here and also ends in the 400 branch.
         if (userObj.getResponseTxt().equals("success")) 
         {
             // This must run before the service call so the service sees the logged-in user's
             // object alongside the submitted fields.
             objBean.setObj(userObj.getObj());
             ResponsePojo resObj = (ResponsePojo) serviceObj.execute(objBean);
             logger.info("Service ResponseTxt: " + resObj.getResponseTxt());
             logger.info("Message: " + responseObj.getMessage());
             final HttpHeaders headers = new HttpHeaders();
             return ResponseEntity.ok().headers(headers).body((Object) resObj);
         }
         else {
             // On a failed lookup the body is the freshly constructed ResponsePojo, not userObj,
             // and the status is still 200. Callers must therefore inspect the body rather than
             // the status.
             logger.info("ResponseTxt: " + responseObj.getResponseTxt());
             final HttpHeaders headers = new HttpHeaders();
             return ResponseEntity.ok().headers(headers).body((Object) responseObj);
         }
     }
     catch (Exception e) {
         e.printStackTrace();
         // The stack trace goes to standard error rather than the logger, and the caller receives
         // a 400 with no body.
         return (ResponseEntity<Object>) new ResponseEntity(HttpStatus.BAD_REQUEST);
     }
}
	
}
