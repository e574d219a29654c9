/*
 * Passes the POST /app/adminlogin form fields to LoginAdminService and returns its ResponsePojo
 * with status 200. Failed or invalid logins also come back as 200 with a non-"success"
 * responseTxt. A 400 is sent only if an exception reaches this controller.
 */
package com.galteto.admin_users.controllers;

import com.galteto.admin_users.beans.RequestBeanLogin;
import com.galteto.admin_users.services.LoginAdminService;
import com.galteto.pojo.response.ResponsePojo;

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

@Service
@RestController
public class LoginAdminController {
	private static final Logger logger = Logger.getLogger(LoginAdminController.class) ;
	@Autowired private LoginAdminService loginServiceObj ;
	@RequestMapping(value="/app/adminlogin", method = RequestMethod.POST)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb")RequestBeanLogin objBean) {
	    try {
	    	logger.info("UserId: " + objBean.getUserId());
	    	ResponsePojo tsrbObj = (ResponsePojo)this.loginServiceObj.execute(objBean);
			logger.info("ResponseTxt: " + tsrbObj.getResponseTxt());
			logger.info("Message: " + tsrbObj.getMessage());
			HttpHeaders headers = new HttpHeaders();
			// The headers object is empty; unlike AdminUsersController, no "Responded" header is
			// added.
			return ResponseEntity.ok().headers(headers).body(tsrbObj);
		}catch(Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
	
}
