/*
 * Exposes four admin HTTP endpoints that list, create, update and delete promo codes. Each handler
 * first resolves the caller from the loginId header through the token user service. Only when that
 * lookup answers "success" is the admin object attached to the request bean and the bean handed to
 * the matching promo service; otherwise the lookup's response text is returned in an otherwise
 * empty ResponsePojo. Every handled request returns HTTP 200 with the ResponsePojo body, and an
 * exception instead yields 400 with no body.
 */
package com.galteto.promocode.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.promocode.beans.RequestBeanPromocode;
import com.galteto.promocode.services.PromoAdminService;
import com.galteto.promocode.services.PromoCreationAdminService;
import com.galteto.promocode.services.PromoDeleteAdminService;
import com.galteto.promocode.services.PromoUpdateAdminService;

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
 * Holds no request state of its own, so one instance serves all requests; the four handlers repeat
 * the same authenticate-then-delegate sequence and differ only in route, HTTP method and target
 * service.
 */
@RestController
@Service
public class PromoAdminController {
    private static final Logger logger = Logger.getLogger(PromoAdminController.class);
	
	@Autowired
	private TokenUserDetailsService myObjTokenUser;
	
	@Autowired
	private PromoAdminService serviceListObj;
	@Autowired
	private PromoCreationAdminService serviceCreateObj;
	@Autowired
	private PromoDeleteAdminService serviceDeleteObj;
	@Autowired
	private PromoUpdateAdminService serviceUpdateObj;
	
    @RequestMapping(value = "/admin-promo-codes", method = RequestMethod.GET)
    public ResponseEntity<Object> list(@ModelAttribute("SpringWeb") RequestBeanPromocode objBean, @RequestHeader("loginId") String loginId) {
        try {
        	RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
				
			// The cast expects getAdminDetails to return a LoggedUserPojo; any other type throws
			// ClassCastException, which the catch below turns into a 400.
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			// The check is exact and case-sensitive: only the literal "success" lets the request
			// reach the service; any other text is passed back to the client unchanged.
			if(userObj.getResponseTxt().equals("success")){
				// Carries the authenticated admin's object into the bean so the service receives
				// it together with the search input.
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo) serviceListObj.execute(objBean);
				// Only the list endpoint copies the admin's privileges into the response; create,
				// update and delete responses carry none.
				responseObj.setPrivileges(userObj.getPrivileges());
			} else {
				// Only responseTxt is set here, so the message keeps whatever default a fresh
				// ResponsePojo has.
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			logger.info("Message: "+responseObj.getMessage());
			
            HttpHeaders headers = new HttpHeaders();
            // Status is 200 even when authentication or the service failed, so clients must read
            // responseTxt ("success", "failed", "AlreadyExistsError" or the lookup's text) to tell
            // outcomes apart.
            return new ResponseEntity<Object>(responseObj, headers, HttpStatus.OK);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
        }
    }
    
    @RequestMapping(value = "/admin-new-promo-code", method = RequestMethod.POST)
    public ResponseEntity<Object> create(@ModelAttribute("SpringWeb") RequestBeanPromocode objBean, @RequestHeader("loginId") String loginId) {
        try {
        	RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
				
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			if(userObj.getResponseTxt().equals("success")){
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo) serviceCreateObj.execute(objBean);
			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			logger.info("Message: "+responseObj.getMessage());
			
            HttpHeaders headers = new HttpHeaders();
            return new ResponseEntity<Object>(responseObj, headers, HttpStatus.OK);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
        }
    }
    
    @RequestMapping(value = "/admin-update-promo-code", method = RequestMethod.POST)
    public ResponseEntity<Object> update(@ModelAttribute("SpringWeb") RequestBeanPromocode objBean, @RequestHeader("loginId") String loginId) {
        try {
        	RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
				
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			if(userObj.getResponseTxt().equals("success")){
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo) serviceUpdateObj.execute(objBean);
			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			logger.info("Message: "+responseObj.getMessage());
			
            HttpHeaders headers = new HttpHeaders();
            return new ResponseEntity<Object>(responseObj, headers, HttpStatus.OK);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
        }
    }
    
    @RequestMapping(value = "/admin-delete-promo-code", method = RequestMethod.POST)
    public ResponseEntity<Object> delete(@ModelAttribute("SpringWeb") RequestBeanPromocode objBean, @RequestHeader("loginId") String loginId) {
        try {
        	RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
				
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			if(userObj.getResponseTxt().equals("success")){
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo) serviceDeleteObj.execute(objBean);
			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			logger.info("Message: "+responseObj.getMessage());
			
            HttpHeaders headers = new HttpHeaders();
            return new ResponseEntity<Object>(responseObj, headers, HttpStatus.OK);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
        }
    }
}
