/*
 * Exposes REST endpoints to list, create, update and delete website records for admins. Each
 * endpoint follows the same path. It resolves the loginId header to an admin through
 * TokenUserDetailsService. Only when that lookup reports "success" does it put the admin object
 * into the request bean and call the matching service. The service's ResponsePojo is returned with
 * HTTP 200 and a Responded header. Any exception along the way turns into an empty 400 response.
 */
package com.galteto.admin_websites.websites;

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

/*
*	Class Name		:	WebsiteAdminController	
*	Action Type		:	Controller Class to list / create / update / delete
*   Return Type 	:	Object
*/

@RestController
@Service
public class WebsiteAdminController {

    private static final Logger logger = Logger.getLogger(WebsiteAdminController.class);

	/**
	 * Turns the loginId header into the logged-in admin's details, privileges and a responseTxt
	 * status.
	 */
	@Autowired
	private TokenUserDetailsService myObjTokenUser;
	
	@Autowired
	private WebsiteListAdminService serviceListObj;
	
	@Autowired
	private WebsiteCreationAdminService serviceCreateObj;
	
	@Autowired
	private WebsiteUpdateAdminService serviceUpdateObj;
	
	@Autowired
	private WebsiteDeleteAdminService serviceDeleteObj;
	
	/**
	 * Lists websites through a GET request; request parameters are bound into RequestBeanWebsites,
	 * and the loginId header is required.
	 */
	@RequestMapping(value = "/admin-websites", method = RequestMethod.GET)            
	public ResponseEntity<Object> list(@ModelAttribute("SpringWeb")RequestBeanWebsites objBean, @RequestHeader("loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);

			// If the admin lookup does not succeed, this freshly created ResponsePojo is returned
			// as it is, with no service call.
			ResponsePojo responseObj= new ResponsePojo();
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);				
			logger.info(new StringBuilder("Logged In Admin Details ResponseTxt: ").append(userObj.getResponseTxt()).toString());
			
			// Only the exact text "success" lets the service run. A null responseTxt makes equals
			// throw, and the catch turns that into a 400.
			if(userObj.getResponseTxt().equals("success")){
				
				// The logged-in admin object is passed through the bean so the service can see who
				// is acting.
				objBean.setObj(userObj.getObj());
				responseObj= (ResponsePojo) serviceListObj.execute(objBean);
				// Only the list endpoint copies the caller's privileges into the response.
				responseObj.setPrivileges(userObj.getPrivileges());
			}
        
			logger.info(new StringBuilder("ResponseTxt: ").append(responseObj.getResponseTxt()).toString());
			logger.info(new StringBuilder("Message: ").append(responseObj.getMessage()).toString());
			
			final HttpHeaders headers = new HttpHeaders();
	        // The Responded header names this controller class on every successful reply.
	        headers.add("Responded", WebsiteAdminController.class.getName());
	        // The status is 200 even when the service reported failed or AlreadyExistsError; the
	        // outcome is carried in responseTxt and message.
	        return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) { 
			e.printStackTrace();
			// Exceptions, including a failed lookup cast or a null responseTxt, become a 400 with
			// no body.
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	} 
	
	/**
	 * Creates a website through a POST request, following the same admin check as list but without
	 * attaching privileges.
	 */
	@RequestMapping(value ="/admin-newwebsite", method= RequestMethod.POST)          
	public ResponseEntity<Object> create(@ModelAttribute("SpringWeb")RequestBeanWebsites objBean, @RequestHeader("loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);

			ResponsePojo responseObj= new ResponsePojo();
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);				
			logger.info(new StringBuilder("Logged In Admin Details ResponseTxt: ").append(userObj.getResponseTxt()).toString());
			
			if(userObj.getResponseTxt().equals("success")){
				
				objBean.setObj(userObj.getObj());
				responseObj= (ResponsePojo) serviceCreateObj.execute(objBean);
			}
        	
			
			logger.info(new StringBuilder("ResponseTxt: ").append(responseObj.getResponseTxt()).toString());
			logger.info(new StringBuilder("Message: ").append(responseObj.getMessage()).toString());
			
			final HttpHeaders headers = new HttpHeaders();
	        headers.add("Responded", WebsiteAdminController.class.getName());
	        return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) { 
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
	
	/**
	 * Updates a website through a POST request, gated by the same admin lookup.
	 */
	@RequestMapping(value ="/admin-updatewebsite", method= RequestMethod.POST)          
	public ResponseEntity<Object> update(@ModelAttribute("SpringWeb")RequestBeanWebsites objBean, @RequestHeader("loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);

			ResponsePojo responseObj= new ResponsePojo();
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);				
			logger.info(new StringBuilder("Logged In Admin Details ResponseTxt: ").append(userObj.getResponseTxt()).toString());
			
			if(userObj.getResponseTxt().equals("success")){
				
				objBean.setObj(userObj.getObj());
				responseObj= (ResponsePojo) serviceUpdateObj.execute(objBean);
			}
        	
			
			logger.info(new StringBuilder("ResponseTxt: ").append(responseObj.getResponseTxt()).toString());
			logger.info(new StringBuilder("Message: ").append(responseObj.getMessage()).toString());
			
			final HttpHeaders headers = new HttpHeaders();
	        headers.add("Responded", WebsiteAdminController.class.getName());
	        return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) { 
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
	
	/**
	 * Deletes a website through a POST request; the id in the bound bean selects the row, subject
	 * to the same admin lookup.
	 */
	@RequestMapping(value ="/admin-deletewebsite", method= RequestMethod.POST)          
	public ResponseEntity<Object> delete(@ModelAttribute("SpringWeb")RequestBeanWebsites objBean, @RequestHeader("loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);

			ResponsePojo responseObj= new ResponsePojo();
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);				
			logger.info(new StringBuilder("Logged In Admin Details ResponseTxt: ").append(userObj.getResponseTxt()).toString());
			
			if(userObj.getResponseTxt().equals("success")){
				
				objBean.setObj(userObj.getObj());
				responseObj= (ResponsePojo) serviceDeleteObj.execute(objBean);
			}

			logger.info(new StringBuilder("ResponseTxt: ").append(responseObj.getResponseTxt()).toString());
			logger.info(new StringBuilder("Message: ").append(responseObj.getMessage()).toString());
			
			final HttpHeaders headers = new HttpHeaders();
	        headers.add("Responded", WebsiteAdminController.class.getName());
	        return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) { 
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
}
