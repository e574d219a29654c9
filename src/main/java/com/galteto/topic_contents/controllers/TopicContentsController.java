/*
 * Serves the admin REST endpoints that list, create, update and delete topic content records. Each
 * handler first asks TokenUserDetailsService to check the loginId header against the
 * study-material-topic module for one action: view, create, update or delete. Only when that check
 * reports "success" does the handler call the matching service and attach the admin's privileges
 * to the result. After a successful write, the listing service runs again with the same request
 * bean, so the client receives the refreshed list instead of the write's own result.
 */
package com.galteto.topic_contents.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.roles.services.RoleModules;
import com.galteto.topic_contents.beans.RequestTopicContent;
import com.galteto.topic_contents.services.TopicContentCreationService;
import com.galteto.topic_contents.services.TopicContentDeleteService;
import com.galteto.topic_contents.services.TopicContentUpdateService;
import com.galteto.topic_contents.services.TopicContentsService;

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

//------------------CONTROLLER SECTION OF MVC: TopicContentsController-----------------

@RestController
@Service
public class TopicContentsController
{
	private static final Logger logger = Logger.getLogger(TopicContentsController.class);
	/**
	 * Turns the loginId header plus a module and action into a LoggedUserPojo; every handler goes
	 * on only when its responseTxt equals "success".
	 */
	@Autowired private TokenUserDetailsService myObjTokenUser;
	/**
	 * Used by the list endpoint and again after each successful create, update or delete.
	 */
	@Autowired private TopicContentsService listServiceObj; 
	@Autowired private TopicContentCreationService createServiceObj; 
	@Autowired private TopicContentUpdateService updateServiceObj; 
	@Autowired private TopicContentDeleteService deleteServiceObj; 

	/**
	 * Runs only the "view" permission check and the listing service; objBean carries whatever
	 * filter fields the listing service reads.
	 */
	@RequestMapping(value="/admin-topic-contents", method=RequestMethod.GET)
	public ResponseEntity<Object> list(@ModelAttribute("SpringWeb") RequestTopicContent objBean, @RequestHeader("loginId") String loginId) 
	{
		try
		{
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			// All four handlers use this module and differ only in the action string, so the role
			// setup must define each of the four actions for it.
			reqBeanAuth.setModule(RoleModules.getStudyMaterialTopic());
			reqBeanAuth.setAction("view");
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			ResponsePojo responseObj = new ResponsePojo();
			// A null responseTxt from the auth call throws here, and the catch below turns it into
			// a 400.
			if(userObj.getResponseTxt().equals("success"))
			{
				responseObj = (ResponsePojo) listServiceObj.execute(objBean);
				// The listing result is returned with the admin's privileges attached.
				responseObj.setPrivileges(userObj.getPrivileges());
			}else {
				// On a denied or unknown login the body holds only the auth service's text, yet
				// the HTTP status is still 200.
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			logger.info("Message: "+responseObj.getMessage());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		}catch(Exception e) {
			e.printStackTrace(); 
			// Any exception ends in a 400 with no body, so clients see the failure only through
			// the status code.
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}
	
	/**
	 * Checks the "create" permission, stores one record through TopicContentCreationService, then
	 * returns the listing on success.
	 */
	@RequestMapping(value="/exams-topic-contents-create", method=RequestMethod.POST)
	public ResponseEntity<?> create(@ModelAttribute("SpringWeb") RequestTopicContent objBean, @RequestHeader("loginId") String loginId)
	{
		try
		{
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			reqBeanAuth.setModule(RoleModules.getStudyMaterialTopic());
			reqBeanAuth.setAction("create");
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			ResponsePojo responseObj = new ResponsePojo();
			if(userObj.getResponseTxt().equals("success"))
			{
				// The creation service casts this object to AdminUsers for the modifiedBy name, so
				// it has to be set before execute runs.
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo) createServiceObj.execute(objBean);
				responseObj.setPrivileges(userObj.getPrivileges());
				// When the write reports anything other than "success", the write's own response,
				// normally "failed", goes back to the client instead of the list.
				if("success".equals(responseObj.getResponseTxt())) {
					// Reuses objBean after the write, so the same request fields that carried the
					// new record also act as the listing's input.
					responseObj = (ResponsePojo) listServiceObj.execute(objBean);
					responseObj.setPrivileges(userObj.getPrivileges());
				}
			}else {
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			logger.info("Message: "+responseObj.getMessage());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		}catch(Exception e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}
	
	/**
	 * Has the same flow as create but with the "update" action. The service needs both id and
	 * contentName in the bean.
	 */
	@RequestMapping(value="/exams-topic-contents-update", method=RequestMethod.POST)
	public ResponseEntity<Object> update(@ModelAttribute("SpringWeb") RequestTopicContent objBean, @RequestHeader("loginId") String loginId)
	{
		try
		{
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			reqBeanAuth.setModule(RoleModules.getStudyMaterialTopic());
			reqBeanAuth.setAction("update");
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			ResponsePojo responseObj = new ResponsePojo();
			if(userObj.getResponseTxt().equals("success"))
			{
				// The update service reads the admin from this object to set modifiedBy.
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo) updateServiceObj.execute(objBean);
				responseObj.setPrivileges(userObj.getPrivileges());
				if("success".equals(responseObj.getResponseTxt())) {
					responseObj = (ResponsePojo) listServiceObj.execute(objBean);
					responseObj.setPrivileges(userObj.getPrivileges());
				}
			}else {
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			logger.info("Message: "+responseObj.getMessage());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		}catch(Exception e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}
	
	/**
	 * Has the same flow as create but with the "delete" action. Only the bean's id matters to the
	 * delete service.
	 */
	@RequestMapping(value="/exams-topic-contents-delete", method=RequestMethod.POST)
	public ResponseEntity<Object> delete(@ModelAttribute("SpringWeb") RequestTopicContent objBean, @RequestHeader("loginId") String loginId)
	{
		try
		{
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			reqBeanAuth.setModule(RoleModules.getStudyMaterialTopic());
			reqBeanAuth.setAction("delete");
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			ResponsePojo responseObj = new ResponsePojo();
			if(userObj.getResponseTxt().equals("success"))
			{
				// The delete service does not read this object, but it is set the same way as in
				// the other write handlers.
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo) deleteServiceObj.execute(objBean);
				responseObj.setPrivileges(userObj.getPrivileges());
				if("success".equals(responseObj.getResponseTxt())) {
					responseObj = (ResponsePojo) listServiceObj.execute(objBean);
					responseObj.setPrivileges(userObj.getPrivileges());
				}
			}else {
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			logger.info("Message: "+responseObj.getMessage());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		}catch(Exception e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}
}//END CONTROLLER SECTION

//-----------------------END CONTROLLER SECTION-----------------------------
