/*
 * Serves five admin endpoints for school classes: two GET list variants, plus create, update and
 * delete by POST. Each one looks up the caller as an admin from the loginId header, and only on a
 * "success" result injects the admin's obj into the bound bean and calls its own service. All five
 * return 200 with a "Responded" header set to this class's fully qualified name, and they map any
 * exception to an empty 400. Only the two list endpoints copy the admin's privileges into the
 * reply.
 */
package com.galteto.schools.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.schools.services.SchoolClassesAdminService;
import com.galteto.schools.services.SchoolClassesCreationAdService;
import com.galteto.schools.services.SchoolClassesDeleteAdService;
import com.galteto.schools.services.SchoolClassesListAdService;
import com.galteto.schools.services.SchoolClassesUpdateAdService;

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
public class SchoolClassesAdminController {
    private static final Logger logger = Logger.getLogger(SchoolClassesAdminController.class);

    @Autowired
    private TokenUserDetailsService myObjTokenUser;

    @Autowired
    private SchoolClassesAdminService serviceListObj;

    @Autowired
    private SchoolClassesListAdService serviceObjSchoolClassesList;

    @Autowired
    private SchoolClassesCreationAdService serviceCreateObj;

    @Autowired
    private SchoolClassesUpdateAdService serviceUpdateObj;

    @Autowired
    private SchoolClassesDeleteAdService serviceDeleteObj;

    @RequestMapping(value = "/admin-school-classes", method = RequestMethod.GET)
    public ResponseEntity<Object> list(@ModelAttribute("SpringWeb") RequestBeanSchool objBean, @RequestHeader("loginId") String loginId) {
        try {
            RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
            reqBeanAuth.setLoginId(loginId);
            ResponsePojo responseObj = new ResponsePojo();
            // Uses getAdminDetails rather than the school-user lookup, so this path answers to the
            // admin lookup's result.
            LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
            logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
            if (userObj.getResponseTxt().equals("success")) {
                objBean.setObj(userObj.getObj());

                // The service's ResponsePojo replaces the empty one built above, so the fields
                // logged below come from the service.
                responseObj = (ResponsePojo) serviceListObj.execute(objBean);

                // Privileges are added after the service returns, so they overwrite any privileges
                // the service itself set on the reply.
                responseObj.setPrivileges(userObj.getPrivileges());
            } else {
                // On a failed lookup, only the lookup's response text is carried into the
                // otherwise empty reply, so the client can see why it was refused.
                responseObj.setResponseTxt(userObj.getResponseTxt());
            }
            logger.info("ResponseTxt: " + responseObj.getResponseTxt());
            logger.info("Message: " + responseObj.getMessage());
            HttpHeaders headers = new HttpHeaders();
            // The header value is the class name string, for example
            // "com.galteto.schools.controllers.SchoolClassesAdminController".
            headers.add("Responded", SchoolClassesAdminController.class.getName());
            return (ResponseEntity) ResponseEntity.ok().headers(headers).body(responseObj);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
        }
    }

    @RequestMapping(value = "/admin-list-schoolclasses", method = RequestMethod.GET)
    public ResponseEntity<Object> listSC(@ModelAttribute("SpringWeb") RequestBeanSchool objBean, @RequestHeader("loginId") String loginId) {
        try {
            RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
            reqBeanAuth.setLoginId(loginId);
            ResponsePojo responseObj = new ResponsePojo();
            LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
            logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
            // Unlike list, this method has no else branch. On a failed lookup the reply is the
            // empty ResponsePojo, without the lookup's response text or privileges.
            if (userObj.getResponseTxt().equals("success")) {
                objBean.setObj(userObj.getObj());

                responseObj = (ResponsePojo) serviceObjSchoolClassesList.execute(objBean);

                // As in list, privileges are only attached once the service has produced a reply.
                responseObj.setPrivileges(userObj.getPrivileges());
            }
            logger.info("ResponseTxt: " + responseObj.getResponseTxt());
            logger.info("Message: " + responseObj.getMessage());
            HttpHeaders headers = new HttpHeaders();
            headers.add("Responded", SchoolClassesAdminController.class.getName());
            return (ResponseEntity) ResponseEntity.ok().headers(headers).body(responseObj);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
        }
    }

    @RequestMapping(value = "/admin-create-schoolclasses", method = RequestMethod.POST)
    public ResponseEntity<Object> create(@ModelAttribute("SpringWeb") RequestBeanSchool objBean, @RequestHeader("loginId") String loginId) {
        try {
            RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
            reqBeanAuth.setLoginId(loginId);
            ResponsePojo responseObj = new ResponsePojo();

            LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
            logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
            // On success the bean reaches the create service with the admin's obj, and no
            // privileges are added to the create reply.
            if (userObj.getResponseTxt().equals("success")) {
                objBean.setObj(userObj.getObj());

                // The create service's result becomes the body. When the lookup fails, the body
                // stays the empty ResponsePojo built above.
                responseObj = (ResponsePojo) serviceCreateObj.execute(objBean);
            }
            logger.info("ResponseTxt: " + responseObj.getResponseTxt());
            logger.info("Message: " + responseObj.getMessage());
            HttpHeaders headers = new HttpHeaders();
            headers.add("Responded", SchoolClassesAdminController.class.getName());
            return (ResponseEntity) ResponseEntity.ok().headers(headers).body(responseObj);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
        }
    }

    @RequestMapping(value = "/admin-update-schoolclasses", method = RequestMethod.POST)
    public ResponseEntity<Object> update(@ModelAttribute("SpringWeb") RequestBeanSchool objBean, @RequestHeader("loginId") String loginId) {
        try {
            RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
            reqBeanAuth.setLoginId(loginId);

            ResponsePojo responseObj = new ResponsePojo();
            LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
            logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
            // Update follows the same gate as create: the service only runs on an exact "success"
            // response text.
            if (userObj.getResponseTxt().equals("success")) {
                objBean.setObj(userObj.getObj());
                responseObj = (ResponsePojo) serviceUpdateObj.execute(objBean);
            }
            logger.info("ResponseTxt: " + responseObj.getResponseTxt());
            logger.info("Message: " + responseObj.getMessage());
            HttpHeaders headers = new HttpHeaders();
            headers.add("Responded", SchoolClassesAdminController.class.getName());
            return (ResponseEntity) ResponseEntity.ok().headers(headers).body(responseObj);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, whether from the lookup, the cast or the service, ends here as an
            // empty 400. Other failures still return 200 with a body.
            return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
        }
    }

    @RequestMapping(value = "/admin-delete-schoolclasses", method = RequestMethod.POST)
    public ResponseEntity<Object> delete(@ModelAttribute("SpringWeb") RequestBeanSchool objBean, @RequestHeader("loginId") String loginId) {
        try {
            RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
            reqBeanAuth.setLoginId(loginId);

            ResponsePojo responseObj = new ResponsePojo();
            LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
            logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
            // Delete is gated the same way, so a failed lookup returns 200 with an empty reply and
            // never reaches the delete service.
            if (userObj.getResponseTxt().equals("success")) {
                objBean.setObj(userObj.getObj());

                // The cast to ResponsePojo throws ClassCastException if the service returns any
                // other type, which the catch turns into a 400.
                responseObj = (ResponsePojo) serviceDeleteObj.execute(objBean);
            }
            logger.info("ResponseTxt: " + responseObj.getResponseTxt());
            logger.info("Message: " + responseObj.getMessage());
            HttpHeaders headers = new HttpHeaders();
            headers.add("Responded", SchoolClassesAdminController.class.getName());
            return (ResponseEntity) ResponseEntity.ok().headers(headers).body(responseObj);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
        }
    }
}
