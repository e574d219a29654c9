/*
 * Provides list, create, update and delete endpoints for school users, each gated by an admin
 * lookup. Every handler follows the same sequence: wrap the loginId header in a RequestBeanAuth,
 * call getAdminDetails, and only on "success" copy the admin's object onto the request bean and
 * delegate to the matching service. Each handler starts from a fresh ResponsePojo, which is sent
 * unchanged with status 200 when the lookup fails. Any exception yields an empty 400.
 */
package com.galteto.schools.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.schools.services.UserSchoolCreationAdminService;
import com.galteto.schools.services.UserSchoolDeleteAdminService;
import com.galteto.schools.services.UserSchoolUpdateAdminService;
import com.galteto.schools.services.UsersSchoolAdminService;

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
public class UsersSchoolAdminController {

	private static final Logger logger = Logger.getLogger(UsersSchoolAdminController.class);
	/**
	 * A single token service is shared by all four handlers, and each handler has its own service
	 * bean.
	 */
	@Autowired
	private TokenUserDetailsService myObjTokenUser;
	@Autowired
	private UsersSchoolAdminService serviceListObj;
	@Autowired
	private UserSchoolCreationAdminService serviceCreateObj;
	@Autowired
	private UserSchoolUpdateAdminService serviceUpdateObj;
	@Autowired
	private UserSchoolDeleteAdminService serviceDeleteObj;

	// LIST
	@RequestMapping(value = "/admin-school-users", method = RequestMethod.GET)
	public ResponseEntity<Object> list(@ModelAttribute("SpringWeb") final RequestBeanSchool objBean,
			@RequestHeader("loginId") final String loginId) {
		// The loginId header is required, so Spring answers 400 itself when it is absent.
		try {
			final RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			// The admin lookup, rather than the school-user lookup, decides whether the caller may
			// act. A result that is not a LoggedUserPojo fails the cast and reaches the catch.
			final LoggedUserPojo userObj = (LoggedUserPojo) this.myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
			// The match is exact and case-sensitive. A null responseTxt throws
			// NullPointerException and becomes a 400.
			if (userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				// The service result replaces the placeholder, so the success path returns the
				// service's own ResponsePojo.
				responseObj = (ResponsePojo) this.serviceListObj.execute(objBean);
				// Only the list handler attaches the admin's privileges, set after the service
				// call so they are not overwritten.
				responseObj.setPrivileges(userObj.getPrivileges());
			}
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			final HttpHeaders headers = new HttpHeaders();
			// One return covers both outcomes, so a failed lookup still answers 200 and callers
			// must read the body.
			return ResponseEntity.ok().headers(headers).body((Object) responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			// The trace is printed to standard error rather than the logger, and no body is sent.
			return (ResponseEntity<Object>) new ResponseEntity(HttpStatus.BAD_REQUEST);
		}
	}

	// CREATE
    @RequestMapping(value = "/admin-new-school-user", method = RequestMethod.POST)
    public ResponseEntity<Object> create(@ModelAttribute("SpringWeb") final RequestBeanSchool objBean, @RequestHeader("loginId") final String loginId) {
        try {
            final RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
            reqBeanAuth.setLoginId(loginId);
            ResponsePojo responseObj = new ResponsePojo();
            // This repeats the admin check from list. Without a "success" result the create
            // service is never called.
            final LoggedUserPojo userObj = (LoggedUserPojo) this.myObjTokenUser.getAdminDetails(reqBeanAuth);
            logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
            if (userObj.getResponseTxt().equals("success")) {
                // Setting the admin's object before the call lets the creation service see who is
                // acting.
                objBean.setObj(userObj.getObj());
                responseObj = (ResponsePojo) this.serviceCreateObj.execute(objBean);
            }
            logger.info("ResponseTxt: " + responseObj.getResponseTxt());
            final HttpHeaders headers = new HttpHeaders();
            // There is no privileges field here, unlike list. The body is either the service
            // result or the untouched placeholder.
            return ResponseEntity.ok().headers(headers).body((Object) responseObj);
        }
        catch (Exception e) {
            e.printStackTrace();
            return (ResponseEntity<Object>) new ResponseEntity(HttpStatus.BAD_REQUEST);
        }
    }

	// UPDATE
    @RequestMapping(value = "/admin-update-school-user", method = RequestMethod.POST)
    public ResponseEntity<Object> update(@ModelAttribute("SpringWeb") final RequestBeanSchool objBean, @RequestHeader("loginId") final String loginId) {
        try {
            final RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
            reqBeanAuth.setLoginId(loginId);
            ResponsePojo responseObj = new ResponsePojo();
            // Same admin gate as the other handlers. A null or failed lookup leaves the
            // placeholder in place or reaches the catch.
            final LoggedUserPojo userObj = (LoggedUserPojo) this.myObjTokenUser.getAdminDetails(reqBeanAuth);
            logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
            if (userObj.getResponseTxt().equals("success")) {
                objBean.setObj(userObj.getObj());
                // The update service receives the bound fields together with the admin's object.
                responseObj = (ResponsePojo) this.serviceUpdateObj.execute(objBean);
            }
            logger.info("ResponseTxt: " + responseObj.getResponseTxt());
            final HttpHeaders headers = new HttpHeaders();
            return ResponseEntity.ok().headers(headers).body((Object) responseObj);
        }
        catch (Exception e) {
            e.printStackTrace();
            // A cast failure, lookup failure or service exception all end here as a bodyless 400.
            return (ResponseEntity<Object>) new ResponseEntity(HttpStatus.BAD_REQUEST);
        }
    }

	// DELETE
    @RequestMapping(value = "/admin-delete-school-user", method = RequestMethod.POST)
    public ResponseEntity<Object> delete(@ModelAttribute("SpringWeb") final RequestBeanSchool objBean, @RequestHeader("loginId") final String loginId) {
        try {
            final RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
            reqBeanAuth.setLoginId(loginId);
            ResponsePojo responseObj = new ResponsePojo();
            // Delete is mapped to POST, like create and update, and is gated by the same admin
            // lookup.
            final LoggedUserPojo userObj = (LoggedUserPojo) this.myObjTokenUser.getAdminDetails(reqBeanAuth);
            logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
            if (userObj.getResponseTxt().equals("success")) {
                objBean.setObj(userObj.getObj());
                // The deletion runs only after a successful admin lookup, with the admin's object
                // already set on the bean.
                responseObj = (ResponsePojo) this.serviceDeleteObj.execute(objBean);
            }
            logger.info("ResponseTxt: " + responseObj.getResponseTxt());
            final HttpHeaders headers = new HttpHeaders();
            return ResponseEntity.ok().headers(headers).body((Object) responseObj);
        }
        catch (Exception e) {
            e.printStackTrace();
            // Exceptions are not rethrown, so the client sees only a 400 with an empty body.
            return (ResponseEntity<Object>) new ResponseEntity(HttpStatus.BAD_REQUEST);
        }
    }
}
