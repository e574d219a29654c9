/*
 * Exposes three admin endpoints that list, upload and delete stored file records, each delegating
 * to a matching service. All three follow the same path: the loginId header is wrapped in a
 * RequestBeanAuth and resolved by getAdminDetails. Only when that result's text is "success" is
 * the admin's object copied onto the bound request bean and the service run, with the admin's
 * privileges added to its response. Any other text is echoed in an otherwise empty response. An
 * exception anywhere yields a bare 400, and every other outcome, including a failed login, is
 * returned as HTTP 200.
 */
package com.galteto.files.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.files.beans.FilesAlliedReqBean;
import com.galteto.files.services.DeleteFilesAlliedAdService;
import com.galteto.files.services.FilesAlliedAdService;
import com.galteto.files.services.UploadFilesAlliedAdService;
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
public class FilesAlliedAdController
{
	 private final static Logger logger = Logger.getLogger(FilesAlliedAdController.class);

	 /**
	  * Each endpoint uses the token service first, then exactly one of the three file services.
	  */
	 @Autowired
	 private TokenUserDetailsService myObjTokenUser;
	 @Autowired
	 private FilesAlliedAdService listServiceObj;
	 @Autowired
	 private UploadFilesAlliedAdService uploadServiceObj;
	 @Autowired
	 private DeleteFilesAlliedAdService deleteServiceObj;
	 
	 /**
	  * GET handler for the file list; request parameters are bound into objBean, and the loginId
	  * header is required.
	  */
	 @RequestMapping(value = "/admin-list-files-allied", method = RequestMethod.GET)
	 public ResponseEntity<Object> list(@ModelAttribute("SpringWeb")FilesAlliedReqBean objBean, @RequestHeader("loginId") String loginId)
	 {
		 try
		 {			 
			 RequestBeanAuth reqBeanAuth=new RequestBeanAuth();
			 reqBeanAuth.setLoginId(loginId);
			 
			 // Pre-built so the failure branch still has a body to fill; the success branch
			 // replaces it with the service's own response.
			 ResponsePojo responseObj=new ResponsePojo(); 
			 LoggedUserPojo userObj=(LoggedUserPojo)myObjTokenUser.getAdminDetails(reqBeanAuth);
			 logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			 
			 // The comparison is case-sensitive, so only "success" exactly passes; if
			 // getResponseTxt returned null this call would throw and end in the 400 branch.
			 if(userObj.getResponseTxt().equals("success")) 
			 {
				 // Carries the logged-in admin's object into the service call; the list service
				 // shown here does not read its argument.
				 objBean.setObj(userObj.getObj());				 
				 responseObj=(ResponsePojo)listServiceObj.execute(objBean);
				 // Privileges are set after the service returns, so they are present only on the
				 // success path.
				 responseObj.setPrivileges(userObj.getPrivileges());
			 }
			 else 
			 {
				 // No privileges and no data are sent here, only the login check's text, and the
				 // status is still 200.
				 responseObj.setResponseTxt(userObj.getResponseTxt());
			 }
			 			 			 
			 logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			 logger.info("Message: "+responseObj.getMessage());
			 
			 HttpHeaders headers = new HttpHeaders();
			 return ResponseEntity.ok().headers(headers).body(responseObj);
		 }
		 catch (Exception e)
		 {
			 e.printStackTrace();
			 // No body is sent, so the client cannot tell which step failed.
			 return new ResponseEntity(HttpStatus.BAD_REQUEST);
		 }
	 }
	 
	 /**
	  * POST handler for uploading; the bound bean carries the uploaded files to the upload
	  * service.
	  */
	 @RequestMapping(value = "/admin-upload-files-allied", method = RequestMethod.POST)
	 public ResponseEntity<Object> upload(@ModelAttribute("SpringWeb")FilesAlliedReqBean objBean, @RequestHeader("loginId") String loginId)
	 {
		 try
		 {			 
			 RequestBeanAuth reqBeanAuth=new RequestBeanAuth();
			 reqBeanAuth.setLoginId(loginId);
			 
			 ResponsePojo responseObj=new ResponsePojo(); 
			 LoggedUserPojo userObj=(LoggedUserPojo)myObjTokenUser.getAdminDetails(reqBeanAuth);
			 logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			 
			 if(userObj.getResponseTxt().equals("success")) 
			 {
				 objBean.setObj(userObj.getObj());				 
				 // The upload service returns "failed" unless at least one file was stored and
				 // recorded.
				 responseObj=(ResponsePojo)uploadServiceObj.execute(objBean);
				 responseObj.setPrivileges(userObj.getPrivileges());
			 }
			 else 
			 {
				 responseObj.setResponseTxt(userObj.getResponseTxt());
			 }
			 			 			 
			 logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			 logger.info("Message: "+responseObj.getMessage());
			 
			 HttpHeaders headers = new HttpHeaders();
			 return ResponseEntity.ok().headers(headers).body(responseObj);
		 }
		 catch (Exception e)
		 {
			 e.printStackTrace();
			 return new ResponseEntity(HttpStatus.BAD_REQUEST);
		 }
	 }
	 
	 /**
	  * POST handler for deleting one record; the bean's id selects the row.
	  */
	 @RequestMapping(value = "/admin-delete-files-allied", method = RequestMethod.POST)
	 public ResponseEntity<Object> delete(@ModelAttribute("SpringWeb")FilesAlliedReqBean objBean, @RequestHeader("loginId") String loginId)
	 {
		 try
		 {			 
			 RequestBeanAuth reqBeanAuth=new RequestBeanAuth();
			 reqBeanAuth.setLoginId(loginId);
			 
			 ResponsePojo responseObj=new ResponsePojo(); 
			 LoggedUserPojo userObj=(LoggedUserPojo)myObjTokenUser.getAdminDetails(reqBeanAuth);
			 logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			 
			 if(userObj.getResponseTxt().equals("success")) 
			 {
				 objBean.setObj(userObj.getObj());				 
				 // The delete service returns "failed" for a missing id or an unknown row.
				 responseObj=(ResponsePojo)deleteServiceObj.execute(objBean);
				 responseObj.setPrivileges(userObj.getPrivileges());
			 }
			 else 
			 {
				 responseObj.setResponseTxt(userObj.getResponseTxt());
			 }
			 			 			 
			 logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			 logger.info("Message: "+responseObj.getMessage());
			 
			 HttpHeaders headers = new HttpHeaders();
			 return ResponseEntity.ok().headers(headers).body(responseObj);
		 }
		 catch (Exception e)
		 {
			 e.printStackTrace();
			 return new ResponseEntity(HttpStatus.BAD_REQUEST);
		 }
	 }
}
