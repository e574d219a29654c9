/*
 * Serves the GET invitations listing by passing the bound RequestBeanInvitations to
 * InvitationsWebService. The service's ResponseInvWebBean is returned as the body of a 200
 * response with empty headers. No user lookup happens here, so the service works only with what
 * the request parameters supply. An exception from the service, the cast or reading the response
 * text produces an empty 400 response instead.
 */
package com.galteto.invitations.controllers;

import com.galteto.invitations.beans.RequestBeanInvitations;
import com.galteto.invitations.beans.ResponseInvWebBean;
import com.galteto.invitations.services.InvitationsWebService;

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
public class InvitationsWebController {
	private static final Logger logger = Logger.getLogger(InvitationsWebController.class);
	
	@Autowired
	private InvitationsWebService serviceObj;

	@RequestMapping(value = "/web-invitations", method = RequestMethod.GET)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RequestBeanInvitations objBean) {
		try {
			// The result must be a ResponseInvWebBean. A null result fails on the next line and
			// yields the 400 branch.
			ResponseInvWebBean tsrbObj = (ResponseInvWebBean) serviceObj.execute(objBean);
			logger.info("ResponseTxt: " + tsrbObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(tsrbObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
	
}
