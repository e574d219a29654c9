/*
 * Serves four admin HTTP endpoints that list, create, update and delete keyword-content records,
 * each behind the same permission check. Every handler builds a RequestBeanAuth from the loginId
 * header, the study-material-topic module and an action word ("view", "create", "update" or
 * "delete"), then asks the token user service for the admin's details. A service runs only when
 * that reply's text is "success". After a write service also reports "success", its reply is
 * replaced by a fresh listing. Replies go out as HTTP 200 with a ResponsePojo body, and any
 * exception yields an empty 400.
 */
package com.galteto.keyword_contents.core;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.roles.services.RoleModules;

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
public class KeywordContentsController {

	private static final Logger logger = Logger.getLogger(KeywordContentsController.class);
	
	/**
	 * Consulted first by every handler; the responseTxt of its reply decides whether any
	 * keyword-content service runs.
	 */
	@Autowired
	private TokenUserDetailsService myObjTokenUser;
	
	/**
	 * Used by list, and again after each successful create, update or delete, to return the
	 * refreshed listing.
	 */
	@Autowired
	private KeywordContentsService listServiceObj;
	
	@Autowired
	private KeywordContentCreationService createServiceObj;
	
	@Autowired
	private KeywordContentUpdateService updateServiceObj;
	
	@Autowired
	private KeywordContentDeleteService deleteServiceObj;

	/**
	 * Needs only "view" rights; filters and sort order come from the bound request bean and pass
	 * straight to the list service.
	 */
	@RequestMapping(value = "/admin-keyword-contents", method = RequestMethod.GET)
	public ResponseEntity<Object> list( @ModelAttribute("SpringWeb") RequestKeywordContent objBean,
			@RequestHeader(value="loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			reqBeanAuth.setModule(RoleModules.getStudyMaterialTopic());
			reqBeanAuth.setAction("view");
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			// A null userObj, or a null responseTxt on it, throws on this line or the next and
			// ends in the 400 reply below.
			logger.info("Logged In Admin Details ResponseTxt: "+ userObj.getResponseTxt());	
			ResponsePojo responseObj =  new ResponsePojo();
			if(userObj.getResponseTxt().equals("success")) {
				responseObj =  (ResponsePojo) listServiceObj.execute(objBean);
				// Privileges from the permission check ride on the list reply so the client can
				// tell which actions this admin may take.
				responseObj.setPrivileges(userObj.getPrivileges());
			}else {
				// A denied or unknown admin still gets HTTP 200; only responseTxt carries the
				// failure, with no obj or privileges.
				responseObj.setResponseTxt(userObj.getResponseTxt());;
			}
			logger.info("ResponseTxt: "+ responseObj.getResponseTxt());
			logger.info("Message: "+ responseObj.getMessage());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception; the body is empty and the stack trace goes to standard
		// error, not the logger.
		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}
	
	@RequestMapping(value = "/admin-keyword-contents-create", method = RequestMethod.POST)
	public ResponseEntity<?> create( @ModelAttribute("SpringWeb") RequestKeywordContent objBean,
			@RequestHeader(value="loginId") String loginId) {
		try {

			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			reqBeanAuth.setModule(RoleModules.getStudyMaterialTopic());
			reqBeanAuth.setAction("create");
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+ userObj.getResponseTxt());	
			ResponsePojo responseObj =  new ResponsePojo();
			if(userObj.getResponseTxt().equals("success")) {
				// Hands the admin details object to the write service through the request bean;
				// the same bean then drives the follow-up listing.
				objBean.setObj(userObj.getObj());
				responseObj =  (ResponsePojo) createServiceObj.execute(objBean);
				responseObj.setPrivileges(userObj.getPrivileges());
				// The constant-first equals tolerates a null responseTxt from the write service,
				// leaving its reply as the body.
				if("success".equals(responseObj.getResponseTxt())) {
					// Replaces the write reply, so on success the body is the list service's
					// ResponsePojo, shaped by the bean's keyword, keywordName, templateId and
					// sortby.
					responseObj =  (ResponsePojo) listServiceObj.execute(objBean);
				}
			}else {
				responseObj.setResponseTxt(userObj.getResponseTxt());;
			}
			logger.info("ResponseTxt: "+ responseObj.getResponseTxt());
			logger.info("Message: "+ responseObj.getMessage());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}
	
	/**
	 * Same flow as create, but with the "update" action and the update service.
	 */
	@RequestMapping(value = "/admin-keyword-contents-update", method = RequestMethod.POST)
	public ResponseEntity<Object> update( @ModelAttribute("SpringWeb") RequestKeywordContent objBean,
			@RequestHeader(value="loginId") String loginId) {
		try {

			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			reqBeanAuth.setModule(RoleModules.getStudyMaterialTopic());
			reqBeanAuth.setAction("update");
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+ userObj.getResponseTxt());	
			ResponsePojo responseObj =  new ResponsePojo();
			if(userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				responseObj =  (ResponsePojo) updateServiceObj.execute(objBean);
				responseObj.setPrivileges(userObj.getPrivileges());
				if("success".equals(responseObj.getResponseTxt())) {
					responseObj =  (ResponsePojo) listServiceObj.execute(objBean);
				}
			}else {
				responseObj.setResponseTxt(userObj.getResponseTxt());;
			}
			logger.info("ResponseTxt: "+ responseObj.getResponseTxt());
			logger.info("Message: "+ responseObj.getMessage());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}
	
	/**
	 * Same flow as create, but with the "delete" action; the listing returned after a successful
	 * delete no longer shows the removed row.
	 */
	@RequestMapping(value = "/admin-keyword-contents-delete", method = RequestMethod.POST)
	public ResponseEntity<Object> delete( @ModelAttribute("SpringWeb") RequestKeywordContent objBean,
			@RequestHeader(value="loginId") String loginId) {
		try {

			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			reqBeanAuth.setModule(RoleModules.getStudyMaterialTopic());
			reqBeanAuth.setAction("delete");
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+ userObj.getResponseTxt());	
			ResponsePojo responseObj =  new ResponsePojo();
			if(userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				responseObj =  (ResponsePojo) deleteServiceObj.execute(objBean);
				responseObj.setPrivileges(userObj.getPrivileges());
				if("success".equals(responseObj.getResponseTxt())) {
					responseObj =  (ResponsePojo) listServiceObj.execute(objBean);
				}
			}else {
				responseObj.setResponseTxt(userObj.getResponseTxt());;
			}
			logger.info("ResponseTxt: "+ responseObj.getResponseTxt());
			logger.info("Message: "+ responseObj.getMessage());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}

}
