/*
 * Maps four admin endpoints for notifications (list, create, update and delete) onto four
 * services. Each handler builds a RequestBeanAuth from the loginId header and asks
 * TokenUserDetailsService for the admin's details. Only when that lookup's responseTxt equals
 * "success" does it copy the admin's obj into the request bean and call the matching service.
 * Otherwise the handler returns a new ResponsePojo. Every path that does not throw returns 200
 * with the ResponsePojo as its body, and any exception gives an empty 400.
 */
package com.galteto.notifications.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.notifications.beans.RequestBeanNotification;
import com.galteto.notifications.services.NotifCreationAdminService;
import com.galteto.notifications.services.NotifDeleteAdminService;
import com.galteto.notifications.services.NotifListAdminService;
import com.galteto.notifications.services.NotifUpdateAdminService;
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

/**
description	-	This is the controller class of the Project
 */
@RestController
@Service
@SuppressWarnings({"Duplicates"})
public class NotificationsAdminController {
	private static final Logger logger = Logger.getLogger(NotificationsAdminController.class);
	
	@Autowired
	private NotifListAdminService serviceObj;
	@Autowired
	private NotifCreationAdminService serviceAddObj;
	@Autowired
	private NotifUpdateAdminService serviceUpdateObj;
	@Autowired
	private NotifDeleteAdminService serviceDelObj;
	
	@Autowired
	private TokenUserDetailsService myObjTokenUser;
	
	
	/**
	description	-	Notification Setup List
	@param	-	objBean
	@return	-	ResponseEntity<Object> 
	 */
	@RequestMapping(value={"/admin-list-notifications"},  method = RequestMethod.GET)
	public ResponseEntity<Object> list(@ModelAttribute("SpringWeb") RequestBeanNotification objBean,
			@RequestHeader("loginId") String loginId) {
		try {
			
			RequestBeanAuth reqBeanAuth=new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			// Stays blank, or in the list handler takes the lookup's failure text, when the admin
			// lookup does not succeed.
			ResponsePojo responseObj= new ResponsePojo();
			//LoggedUser details
			LoggedUserPojo userObj=(LoggedUserPojo)myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			// The literal is the receiver of equals because a null responseTxt from the lookup
			// would otherwise throw. That exception would be caught and end in a 400.
			if(userObj.getResponseTxt().equals("success")){
				// The admin's obj is placed on the request bean before the list service runs, so
				// that service receives the caller's data with the filters.
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo)serviceObj.execute(objBean);
				// Only the list handler copies the admin's privileges into the response; add,
				// update and delete do not.
				responseObj.setPrivileges(userObj.getPrivileges());
			}else{
				// The list handler alone passes the lookup's failure text back. For example, a
				// lookup returning "failed" yields a 200 whose responseTxt is "failed".
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}
				
			// check the logs
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());
			//then return the reponse
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch(Exception e) {
			e.printStackTrace();
			// Any exception, including a failed cast of the lookup or service result, ends here
			// with no body.
			return new ResponseEntity(HttpStatus.BAD_REQUEST);
		}

	}

	/**
	description	-	Notification save
	@param	-	objBean
	@return	-	ResponseEntity<Object> 
	 */
	@RequestMapping(value="/admin-new-notifications",  method = RequestMethod.POST)
	public ResponseEntity<Object> add(@ModelAttribute("SpringWeb") RequestBeanNotification objBean,
			@RequestHeader("loginId") String loginId) {
		
		try {
			RequestBeanAuth reqBeanAuth=new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj=(LoggedUserPojo)myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			// When the lookup fails, the create service is skipped and the response is a
			// ResponsePojo with no responseTxt set.
			if(userObj.getResponseTxt().equals("success")){
				objBean.setObj(userObj.getObj());
				// The bean passed to the create service carries the form fields plus the admin's
				// obj set just above.
				responseObj = (ResponsePojo)serviceAddObj.execute(objBean);
			}
			// check the logs
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());
			// then return the reponse
			HttpHeaders headers = new HttpHeaders();
			// The status is 200 on both the success and the failed-lookup paths, so clients must
			// read responseTxt.
			return ResponseEntity.ok().headers(headers).body(responseObj);
		}catch(Exception e) {
			e.printStackTrace();
			return new ResponseEntity(HttpStatus.BAD_REQUEST);
		}
	}

	/**
	description	-	Notification update
	@param	-	objBean
	@return	-	ResponseEntity<Object> 
	 */
	@RequestMapping(value="/admin-update-notifications",  method = RequestMethod.POST)
	public ResponseEntity<Object> update(@ModelAttribute("SpringWeb") RequestBeanNotification objBean,
			@RequestHeader("loginId") String loginId) {
		
		try {
			RequestBeanAuth reqBeanAuth=new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj=(LoggedUserPojo)myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			// This gate works the same way as in add: on failure the update service is skipped and
			// an unset ResponsePojo is returned.
			if(userObj.getResponseTxt().equals("success")){
				objBean.setObj(userObj.getObj());
				// The update service receives the bound fields plus the admin's obj.
				responseObj = (ResponsePojo)serviceUpdateObj.execute(objBean);
			}
			// check the logs
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());
			// then return the reponse
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		}catch(Exception e) {
			e.printStackTrace();
			return new ResponseEntity(HttpStatus.BAD_REQUEST);
		}
	}
	
	/**
	description	-	Notification delete
	@param	-	objBean
	@return	-	ResponseEntity<Object> 
	 */
	@RequestMapping(value="/admin-delete-notifications",  method = RequestMethod.POST)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RequestBeanNotification objBean,
			@RequestHeader("loginId") String loginId) {
		
		try {
			RequestBeanAuth reqBeanAuth=new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj=(LoggedUserPojo)myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			// On a failed lookup nothing is deleted and the body is an unset ResponsePojo.
			if(userObj.getResponseTxt().equals("success")){
				objBean.setObj(userObj.getObj());
				// The delete service receives the bean with the admin's obj attached.
				responseObj = (ResponsePojo)serviceDelObj.execute(objBean);
			}
			// check the logs
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());
			// then return the reponse
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		}catch(Exception e) {
			e.printStackTrace();
			// Exceptions raised during lookup, service call or logging all give the same empty
			// 400.
			return new ResponseEntity(HttpStatus.BAD_REQUEST);
		}
	}




}
