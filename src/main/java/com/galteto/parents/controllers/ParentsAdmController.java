/*
 * Exposes seven admin endpoints for parent records and their parent–child links, and each one runs
 * the same sequence. It wraps the loginId header in a RequestBeanAuth and asks
 * TokenUserDetailsService for the admin's details. Only when that lookup reports "success" does it
 * copy the admin's obj onto the bound RequestBeanParents and pass the bean to the matching
 * service. Every path that finishes without an exception answers HTTP 200 with a ResponsePojo
 * body, so callers must read responseTxt to tell success from failure. Any exception, including a
 * failed cast or a null response text, becomes a bodyless 400.
 */
package com.galteto.parents.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.parents.beans.RequestBeanParents;
import com.galteto.parents.services.ParentAddChildService;
import com.galteto.parents.services.ParentsChildDeleteService;
import com.galteto.parents.services.ParentsChildrenListService;
import com.galteto.parents.services.ParentsCreationService;
import com.galteto.parents.services.ParentsDeleteService;
import com.galteto.parents.services.ParentsListService;
import com.galteto.parents.services.ParentsUpdateService;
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
public class ParentsAdmController {
	
	private static final Logger logger = Logger.getLogger(ParentsAdmController.class);
	
	/**
	 * Resolves the caller's loginId into admin details; every endpoint here consults it before
	 * calling its own service.
	 */
	@Autowired
	private TokenUserDetailsService myObjTokenUser;
	
	/**
	 * Backs the list endpoint; each service field below backs exactly one endpoint of this
	 * controller.
	 */
	@Autowired
	private ParentsListService serviceObj;
	
	@Autowired
	private ParentsCreationService serviceCreateParentsObj;
	
	@Autowired
	private ParentsUpdateService serviceUpdateParentsObj;
	
	@Autowired
	private ParentsDeleteService serviceDeleteParentsObj;
	
	@Autowired
	private ParentsChildrenListService serviceListChildrenObj;
	
	@Autowired
	private ParentAddChildService serviceAddChildObj;
	
	@Autowired
	private ParentsChildDeleteService serviceParentsChildDeleteObj;
	
	/**
	 * Lists parents for an authenticated admin. The loginId header is required by default, so
	 * Spring rejects a request without it before this method runs; other request parameters are
	 * bound onto objBean.
	 */
	@RequestMapping(value = "/admin-list-parents", method = RequestMethod.GET)
	public ResponseEntity<Object> parents(@ModelAttribute("SpringWeb") RequestBeanParents objBean, 
			@RequestHeader(value = "loginId")String loginId) {
		
		try {
			
			// The auth bean carries only the loginId, so the header is the one input used to
			// identify the admin.
			RequestBeanAuth reqBeanAuth=new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			// Built up front so the failure branch has an object to write the lookup's response
			// text into.
			ResponsePojo responseObj = new ResponsePojo();
			
			// The cast expects a LoggedUserPojo; any other returned type throws ClassCastException
			// and ends in the 400 branch.
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			
			// The comparison is exact and case-sensitive; a null response text throws here, and
			// the catch turns that into a 400.
			if(userObj.getResponseTxt().equals("success")) {
				
				// The service receives nothing but objBean, so the admin's obj reaches it only by
				// being attached here before execute.
				objBean.setObj(userObj.getObj());
				
				responseObj = (ResponsePojo) serviceObj.execute(objBean);
				// Privileges are added only on success and only by this endpoint; the other six
				// return the service response unchanged.
				responseObj.setPrivileges(userObj.getPrivileges());
				
			}else {
				// On a failed lookup the lookup's own response text is passed through, still with
				// status 200.
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}
			
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());
			
			// An empty HttpHeaders adds nothing, so the response carries only Spring's default
			// headers.
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
			
		} catch (Exception e) {
			
			// The stack trace goes to standard error rather than the logger, and the client gets
			// no body describing the failure.
			e.printStackTrace();
			
			// One raw status-only response covers lookup failures, cast failures and service
			// exceptions alike.
			return new ResponseEntity(HttpStatus.BAD_REQUEST);
		}
		
	}
	
	/**
	 * Creates a parent record behind the same admin check as the list endpoint.
	 */
	@RequestMapping(value = "/admin-create-parents", method = RequestMethod.POST)
	public ResponseEntity<Object> createParents(@ModelAttribute("SpringWeb") RequestBeanParents objBean, 
			@RequestHeader(value = "loginId")String loginId) {
		
		try {
			
			RequestBeanAuth reqBeanAuth=new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			// Unlike the list endpoint, a failed lookup does not copy its text here, so the client
			// receives this freshly constructed ResponsePojo as it stands.
			ResponsePojo responseObj = new ResponsePojo();
			
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			
			if(userObj.getResponseTxt().equals("success")) {
				
				objBean.setObj(userObj.getObj());
				
				// The creation service's ResponsePojo is returned as is, with no privileges
				// attached.
				responseObj = (ResponsePojo) serviceCreateParentsObj.execute(objBean);
				
			}
			
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());
			
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
			
		} catch (Exception e) {
			
			e.printStackTrace();
			
			return new ResponseEntity(HttpStatus.BAD_REQUEST);
		}
		
	}
	
	/**
	 * Updates a parent record; its flow, failure handling and status codes match createParents,
	 * and only the delegated service differs.
	 */
	@RequestMapping(value = "/admin-update-parents", method = RequestMethod.POST)
	public ResponseEntity<Object> updateParents(@ModelAttribute("SpringWeb") RequestBeanParents objBean, 
			@RequestHeader(value = "loginId")String loginId) {
		
		try {
			
			RequestBeanAuth reqBeanAuth=new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			
			if(userObj.getResponseTxt().equals("success")) {
				
				objBean.setObj(userObj.getObj());
				
				responseObj = (ResponsePojo) serviceUpdateParentsObj.execute(objBean);
				
			}
			
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());
			
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
			
		} catch (Exception e) {
			
			e.printStackTrace();
			
			return new ResponseEntity(HttpStatus.BAD_REQUEST);
		}
		
	}
	
	/**
	 * Deletes a parent record behind the same admin check; on a failed lookup the body is the
	 * unfilled ResponsePojo built below.
	 */
	@RequestMapping(value = "/admin-delete-parents", method = RequestMethod.POST)
	public ResponseEntity<Object> deleteParents(@ModelAttribute("SpringWeb") RequestBeanParents objBean, 
			@RequestHeader(value = "loginId")String loginId) {
		
		try {
			
			RequestBeanAuth reqBeanAuth=new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			
			if(userObj.getResponseTxt().equals("success")) {
				
				objBean.setObj(userObj.getObj());
				
				responseObj = (ResponsePojo) serviceDeleteParentsObj.execute(objBean);
				
			}
			
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());
			
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
			
		} catch (Exception e) {
			
			e.printStackTrace();
			
			return new ResponseEntity(HttpStatus.BAD_REQUEST);
		}
		
	}
	
	/**
	 * Lists the children linked to a parent. It is mapped to GET, so the identifying fields arrive
	 * as query parameters bound onto objBean.
	 */
	@RequestMapping(value = "/admin-parents-children", method = RequestMethod.GET)
	public ResponseEntity<Object> parentsChildren(@ModelAttribute("SpringWeb") RequestBeanParents objBean, 
			@RequestHeader(value = "loginId")String loginId) {
		
		try {
			
			RequestBeanAuth reqBeanAuth=new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			
			if(userObj.getResponseTxt().equals("success")) {
				
				objBean.setObj(userObj.getObj());
				
				responseObj = (ResponsePojo) serviceListChildrenObj.execute(objBean);
				
			}
			
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());
			
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
			
		} catch (Exception e) {
			
			e.printStackTrace();
			
			return new ResponseEntity(HttpStatus.BAD_REQUEST);
		}
		
	}
	
	/**
	 * Links students to a parent record; the service receives the bound bean with the admin obj
	 * copied onto it.
	 */
	@RequestMapping(value = "/admin-parents-add-students", method = RequestMethod.POST)
	public ResponseEntity<Object> parentsAddStudents(@ModelAttribute("SpringWeb") RequestBeanParents objBean, 
			@RequestHeader(value = "loginId")String loginId) {
		
		try {
			
			RequestBeanAuth reqBeanAuth=new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			
			if(userObj.getResponseTxt().equals("success")) {
				
				objBean.setObj(userObj.getObj());
				
				responseObj = (ResponsePojo) serviceAddChildObj.execute(objBean);
				
			}
			
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());
			
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
			
		} catch (Exception e) {
			
			e.printStackTrace();
			
			return new ResponseEntity(HttpStatus.BAD_REQUEST);
		}
		
	}
	
	/**
	 * Removes a parent–child link; like the other POST endpoints here, it answers 200 whenever no
	 * exception occurs.
	 */
	@RequestMapping(value = "/admin-delete-parents-children", method = RequestMethod.POST)
	public ResponseEntity<Object> deleteParentsChildren(@ModelAttribute("SpringWeb") RequestBeanParents objBean, 
			@RequestHeader(value = "loginId")String loginId) {
		
		try {
			
			RequestBeanAuth reqBeanAuth=new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			
			if(userObj.getResponseTxt().equals("success")) {
				
				objBean.setObj(userObj.getObj());
				
				responseObj = (ResponsePojo) serviceParentsChildDeleteObj.execute(objBean);
				
			}
			
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());
			
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
			
		} catch (Exception e) {
			
			e.printStackTrace();
			
			return new ResponseEntity(HttpStatus.BAD_REQUEST);
		}
		
	}
	
}
