/*
 * Serves the module names held by RoleModules behind the same admin check the role endpoints use.
 * The loginId header is resolved to admin details, and only a "success" result lets
 * RolesModulesAdmService run; the response then also carries the caller's privileges. A failed
 * lookup returns its status text with HTTP 200, and any exception turns into an empty 400
 * response.
 */
package com.galteto.roles.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.roles.beans.RequestBeanRoles;
import com.galteto.roles.services.RolesModulesAdmService;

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
public class RolesModulesAdmController {
	
	private static final Logger logger = Logger.getLogger(RolesModulesAdmController.class);
	
	@Autowired
	private TokenUserDetailsService myObjTokenUser;
	
	@Autowired
	private RolesModulesAdmService serviceListObj;
	
	/**
	 * The request bean is bound, but RolesModulesAdmService reads none of its fields, so only the
	 * header affects the result.
	 */
	@RequestMapping(value = "/admin-roles-modules", method = RequestMethod.GET)
	public ResponseEntity<Object> list(@ModelAttribute("SpringWeb") RequestBeanRoles objBean, @RequestHeader("loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			
			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			if(userObj.getResponseTxt().equals("success")) {
				// RolesModulesAdmService does not read this object, so every admin who passes the
				// check gets the same list.
				objBean.setObj(userObj.getObj()); // Getting Object from the Validated User
				responseObj = (ResponsePojo) serviceListObj.execute(objBean);
				responseObj.setPrivileges(userObj.getPrivileges());
			}
			else {
				// A failed lookup passes its status text through, and the HTTP status stays 200.
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		}
		catch(Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
}
