/*
 * Handles a POST that acts on an invitation for the student named by the loginId header. It first
 * asks TokenUserDetailsService for that student's details. Only when the reply text is "success"
 * is the student object attached to the request bean and the bean passed to
 * ActionOnInvitationService, whose ResponseInvWebBean is returned with status 200. Otherwise a
 * newly created ResponsePojo is returned, also with status 200. Any exception thrown inside the
 * method yields an empty 400 response.
 */
package com.galteto.invitations.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.invitations.beans.RequestBeanInvitations;
import com.galteto.invitations.beans.ResponseInvWebBean;
import com.galteto.invitations.services.ActionOnInvitationService;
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
public class ActionOnInvitationController {
	private static final Logger logger = Logger.getLogger(ActionOnInvitationController.class);
	
	@Autowired
	private ActionOnInvitationService serviceObj;
	@Autowired
	private TokenUserDetailsService myObjTokenUser;

	@RequestMapping(value = "/web-actionon-invitation", method = RequestMethod.POST)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RequestBeanInvitations objBean, @RequestHeader("loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			
			ResponsePojo responseObj = new ResponsePojo();
			// The cast assumes the lookup returns a LoggedUserPojo. A null response text makes the
			// equals call below throw, which ends in the 400 branch.
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getStudentDetails(reqBeanAuth);
			logger.info("Logged In Student Details ResponseTxt: " + userObj.getResponseTxt());

			// The comparison is exact and case-sensitive.
			if(userObj.getResponseTxt().equals("success")) {
				// The service receives the acting student through obj rather than from the request
				// parameters.
				objBean.setObj(userObj.getObj());
				ResponseInvWebBean resObj = (ResponseInvWebBean) serviceObj.execute(objBean);
				logger.info("Service ResponseTxt: " + resObj.getResponseTxt());
				HttpHeaders headers = new HttpHeaders();
				return ResponseEntity.ok().headers(headers).body(resObj);
			}else {
				// Nothing is set on responseObj before it is sent, so the client gets a default
				// ResponsePojo with HTTP 200.
				logger.info("ResponseTxt: "+responseObj.getResponseTxt());
				HttpHeaders headers = new HttpHeaders();
				return ResponseEntity.ok().headers(headers).body(responseObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
	
}
