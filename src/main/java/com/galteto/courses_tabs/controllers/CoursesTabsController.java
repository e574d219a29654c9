/*
 * Exposes four admin endpoints that list, create, update and delete course tabs, and each one
 * follows the same path. The loginId header is wrapped in a RequestBeanAuth,
 * TokenUserDetailsService checks it, and the request bean goes to the matching service only when
 * that check reports "success". Spring binds the request parameters into RequestBeanCoursesTabs,
 * and the service's ResponsePojo comes back as the body of a 200 response. Any exception thrown
 * along the way turns into an empty 400 response instead.
 */
package com.galteto.courses_tabs.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.courses_tabs.beans.RequestBeanCoursesTabs;
import com.galteto.courses_tabs.services.CoursesTabsCreationService;
import com.galteto.courses_tabs.services.CoursesTabsDeleteService;
import com.galteto.courses_tabs.services.CoursesTabsListService;
import com.galteto.courses_tabs.services.CoursesTabsUpdateService;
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
public class CoursesTabsController {

    private static final Logger logger = Logger.getLogger(CoursesTabsController.class);

    /**
     * Looks up the admin details for the loginId header. Every endpoint calls it first, and its
     * result decides whether the service is called at all.
     */
    @Autowired
    private TokenUserDetailsService myObjTokenUser;

    @Autowired
    private CoursesTabsListService listServiceObj;

    @Autowired
    private CoursesTabsCreationService createServiceObj;

    @Autowired
    private CoursesTabsUpdateService updateServiceObj;

    @Autowired
    private CoursesTabsDeleteService deleteServiceObj;

    /**
     * GET handler. It is the only endpoint that copies the admin's privileges into the response
     * and passes the check's failure text back to the caller, so a client can tell an
     * authorization failure from an empty list.
     */
    @RequestMapping(value = "/admin-subscription-course-tabs", method = RequestMethod.GET)
    public ResponseEntity<Object> list(@ModelAttribute("SpringWeb") RequestBeanCoursesTabs objBean, @RequestHeader("loginId") String loginId) {
        try {

            RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
            reqBeanAuth.setLoginId(loginId);

            ResponsePojo responseObj = new ResponsePojo();

            //Check Admin Login
            LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
            logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());

            // This is a plain comparison against the literal "success". If the check returns a
            // null text, equals throws, and the catch below answers 400 rather than 200.
            if (userObj.getResponseTxt().equals("success")) {

                // Hands the object returned by the admin check to the service through the request
                // bean.
                objBean.setObj(userObj.getObj());

                // Replaces the placeholder response with the service's own response, which already
                // carries its status text and message.
                responseObj = (ResponsePojo) listServiceObj.execute(objBean);
                responseObj.setPrivileges(userObj.getPrivileges());
            } else {
                responseObj.setResponseTxt(userObj.getResponseTxt());
            }

            logger.info("ResponseTxt: " + responseObj.getResponseTxt());
            logger.info("Message: " + responseObj.getMessage());

            // The headers are empty and the outcome travels only in the body. A failed check or a
            // rejected request therefore still gets HTTP 200.
            HttpHeaders headers = new HttpHeaders();

            return ResponseEntity.ok().headers(headers).body(responseObj);

        } catch (Exception e) {
            // This is reached for any exception from the auth check, a cast or the service, for
            // example a null result from getAdminDetails. The client then gets 400 with no body.
            e.printStackTrace();
            return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
        }
    }

    /**
     * POST handler for a new tab. Unlike list, a failed admin check returns the bare ResponsePojo
     * built above, without the check's failure text or privileges.
     */
    @RequestMapping(value = "/admin-subscription-new-course-tab", method = RequestMethod.POST)
    public ResponseEntity<Object> create(@ModelAttribute("SpringWeb") RequestBeanCoursesTabs objBean, @RequestHeader("loginId") String loginId) {
        try {

            RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
            reqBeanAuth.setLoginId(loginId);

            ResponsePojo responseObj = new ResponsePojo();

            //Check Admin Login
            LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
            logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());

            if (userObj.getResponseTxt().equals("success")) {

                objBean.setObj(userObj.getObj());

                // The cast relies on the creation service returning a ResponsePojo, which it does
                // on every path.
                responseObj = (ResponsePojo) createServiceObj.execute(objBean);
            }

            logger.info("ResponseTxt: " + responseObj.getResponseTxt());
            logger.info("Message: " + responseObj.getMessage());

            HttpHeaders headers = new HttpHeaders();

            return ResponseEntity.ok().headers(headers).body(responseObj);

        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
        }
    }

    /**
     * POST handler for editing a tab. It follows the create flow, so the bean must carry the id of
     * the row to change.
     */
    @RequestMapping(value = "/admin-subscription-update-course-tab", method = RequestMethod.POST)
    public ResponseEntity<Object> update(@ModelAttribute("SpringWeb") RequestBeanCoursesTabs objBean, @RequestHeader("loginId") String loginId) {
        try {

            RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
            reqBeanAuth.setLoginId(loginId);

            ResponsePojo responseObj = new ResponsePojo();

            //Check Admin Login
            LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
            logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());

            if (userObj.getResponseTxt().equals("success")) {

                objBean.setObj(userObj.getObj());

                responseObj = (ResponsePojo) updateServiceObj.execute(objBean);
            }

            logger.info("ResponseTxt: " + responseObj.getResponseTxt());
            logger.info("Message: " + responseObj.getMessage());

            HttpHeaders headers = new HttpHeaders();

            return ResponseEntity.ok().headers(headers).body(responseObj);

        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
        }
    }

    /**
     * POST handler that removes a tab by id, with the same gating and response shape as create.
     */
    @RequestMapping(value = "/admin-subscription-delete-course-tab", method = RequestMethod.POST)
    public ResponseEntity<Object> delete(@ModelAttribute("SpringWeb") RequestBeanCoursesTabs objBean, @RequestHeader("loginId") String loginId) {
        try {

            RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
            reqBeanAuth.setLoginId(loginId);

            ResponsePojo responseObj = new ResponsePojo();

            //Check Admin Login
            LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
            logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());

            if (userObj.getResponseTxt().equals("success")) {

                objBean.setObj(userObj.getObj());

                responseObj = (ResponsePojo) deleteServiceObj.execute(objBean);
            }

            logger.info("ResponseTxt: " + responseObj.getResponseTxt());
            logger.info("Message: " + responseObj.getMessage());

            HttpHeaders headers = new HttpHeaders();

            return ResponseEntity.ok().headers(headers).body(responseObj);

        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
        }
    }
}
