/*
 * Serves four admin user-management endpoints (list, create, update, delete) that all follow the
 * same steps. The required loginId header is wrapped in a RequestBeanAuth and looked up through
 * TokenUserDetailsService.getAdminDetails. Only when that lookup answers "success" is the calling
 * admin's object put into the request bean and the matching service's execute called. Any call
 * that does not throw answers HTTP 200 with a "Responded" header naming this class, so clients
 * must read responseTxt to tell success from failure. Any exception becomes a bodiless 400.
 */
package com.galteto.admin_users.controllers;

import com.galteto.admin_users.beans.RequestBeanAdmin;
import com.galteto.admin_users.services.UsrCreationAdmService;
import com.galteto.admin_users.services.UsrDeleteAdminService;
import com.galteto.admin_users.services.UsrListAdmService;
import com.galteto.admin_users.services.UsrUpdateAdmService;
import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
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

@Service
@RestController
public class AdminUsersController {
	private static final Logger logger = Logger.getLogger(AdminUsersController.class) ;
	
	/**
	 * Resolves the loginId header into the calling admin's details; each endpoint asks it before
	 * touching its own service.
	 */
	@Autowired private TokenUserDetailsService myObjTokenUser ;
	@Autowired private UsrListAdmService serviceListObj ;
	@Autowired private UsrCreationAdmService serviceObjCreation ;
	@Autowired private UsrUpdateAdmService serviceObjUpdate ;
	@Autowired private UsrDeleteAdminService serviceObjDelete ;
	
	/**
	 * Lists admin users for a logged-in admin and attaches that admin's privileges to the result.
	 */
	@RequestMapping(value="/admin-list-users", method = RequestMethod.GET)
	public ResponseEntity<Object> list(@ModelAttribute("SpringWeb")RequestBeanAdmin objBean, @RequestHeader(value="loginId") String loginId) {
	    try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			// This empty response is what goes back, unchanged and still with status 200, when the
			// admin lookup does not report success.
			ResponsePojo responseObj = new ResponsePojo() ;
			LoggedUserPojo userObj = (LoggedUserPojo)this.myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
			// A null responseTxt from the lookup would throw here, and the catch below turns that
			// into a 400.
			if(userObj.getResponseTxt().equals("success")) {
				// The services cast getObj back to AdminUsers and use it as the acting admin, so
				// this must be set before execute runs.
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo)this.serviceListObj.execute(objBean);
				// Only the list endpoint copies privileges onto the response; create, update and
				// delete do not.
				responseObj.setPrivileges(userObj.getPrivileges());
			}
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());
			HttpHeaders headers = new HttpHeaders();
			headers.add("Responded", AdminUsersController.class.getName());
			return ResponseEntity.ok().headers(headers).body(responseObj);
		}catch(Exception e) {
			// The stack trace goes to standard error rather than the class logger.
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
	
	/**
	 * Creates an admin user. It uses the same lookup-then-delegate steps as list, without copying
	 * privileges.
	 */
	@RequestMapping(value="/admin-new-users", method = RequestMethod.POST)
	public ResponseEntity<Object> create(@ModelAttribute("SpringWeb")RequestBeanAdmin objBean, @RequestHeader(value="loginId") String loginId) {
	    try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo() ;
			LoggedUserPojo userObj = (LoggedUserPojo)this.myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
			if(userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo)this.serviceObjCreation.execute(objBean);
			}
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());
			HttpHeaders headers = new HttpHeaders();
			headers.add("Responded", AdminUsersController.class.getName());
			return ResponseEntity.ok().headers(headers).body(responseObj);
		}catch(Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
	
	/**
	 * Updates an admin user. The acting admin is resolved from the loginId header first, as in
	 * create.
	 */
	@RequestMapping(value="/admin-update-users", method = RequestMethod.POST)
	public ResponseEntity<Object> update(@ModelAttribute("SpringWeb")RequestBeanAdmin objBean, @RequestHeader(value="loginId") String loginId) {
	    try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo() ;
			LoggedUserPojo userObj = (LoggedUserPojo)this.myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
			if(userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo)this.serviceObjUpdate.execute(objBean);
			}
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());
			HttpHeaders headers = new HttpHeaders();
			headers.add("Responded", AdminUsersController.class.getName());
			return ResponseEntity.ok().headers(headers).body(responseObj);
		}catch(Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
	
	/**
	 * Deletes an admin user. The delete service gets the acting admin so it can refuse
	 * self-deletion.
	 */
	@RequestMapping(value="/admin-delete-users", method = RequestMethod.POST)
	public ResponseEntity<Object> delete(@ModelAttribute("SpringWeb")RequestBeanAdmin objBean, @RequestHeader(value="loginId") String loginId) {
	    try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo() ;
			LoggedUserPojo userObj = (LoggedUserPojo)this.myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
			if(userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo)this.serviceObjDelete.execute(objBean);
			}
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());
			HttpHeaders headers = new HttpHeaders();
			headers.add("Responded", AdminUsersController.class.getName());
			return ResponseEntity.ok().headers(headers).body(responseObj);
		}catch(Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}

}
