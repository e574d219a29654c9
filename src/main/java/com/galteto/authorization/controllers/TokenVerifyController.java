/*
 * Serves GET /token/authorization. It puts the loginId header into the bound request bean, loads
 * that login's student details through TokenUserDetailsService, and answers with a ResponsePojo
 * carrying the outcome text and, on success, the loaded object.
 */
package com.galteto.authorization.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.pojo.response.ResponsePojo;

import org.apache.log4j.Logger;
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
public class TokenVerifyController {
	
	private static final Logger logger = Logger.getLogger(TokenVerifyController.class);

	@RequestMapping(value = "/token/authorization", method = RequestMethod.GET)
	public ResponseEntity<Object> list(@ModelAttribute("SpringWeb")RequestBeanAuth objBean, @RequestHeader("module")String module, @RequestHeader("action")String action, @RequestHeader("loginId")String loginId)
	{
		try {
			objBean.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			// The service is created directly rather than injected. getStudentDetails always sets
			// responseTxt to "NoAuthorization" or "success", so the equals calls below cannot hit
			// null.
			TokenUserDetailsService myPgUtil = new TokenUserDetailsService();
			LoggedUserPojo privilegesResponseObj = (LoggedUserPojo) myPgUtil.getStudentDetails(objBean);

			if(privilegesResponseObj.getResponseTxt().equals("NoAuthorization")) {
				logger.info("NoAuthorization");
				responseObj.setResponseTxt("NoAuthorization");
			}else if(privilegesResponseObj.getResponseTxt().equals("success")) {
				responseObj.setObj(privilegesResponseObj.getObj());
				responseObj.setResponseTxt(privilegesResponseObj.getResponseTxt());
			}
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			// Both outcomes return status 200; the client tells them apart by responseTxt.
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
}
