/*
 * Exposes a GET endpoint that returns teacher association data for a logged-in school user. The
 * loginId header is resolved through TokenUserDetailsService. On a "success" result, the user's
 * object is placed on the request bean and TeacherAssociationService builds a
 * TeacherAssociationResponseBean, which is returned with status 200. Otherwise a plain
 * ResponsePojo is returned, also with 200. Exceptions yield an empty 400.
 */
package com.galteto.schools.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.schools.beans.TeacherAssociationResponseBean;
import com.galteto.schools.services.TeacherAssociationService;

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
public class TeacherAssociationController {
	
	private static final Logger logger = Logger.getLogger(TeacherAssociationController.class);
    @Autowired
    private TokenUserDetailsService myObjTokenUser;
    @Autowired
    private TeacherAssociationService serviceObj;
    
    /**
     * The GET request's query parameters are bound into RequestBeanSchool. The loginId header is
     * required, so Spring rejects requests without it before this method runs.
     */
    @RequestMapping(value = "/teacherassociation", method = RequestMethod.GET)
    public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RequestBeanSchool objBean, @RequestHeader("loginId") String loginId) 
    {
        try 
        {
            RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
            reqBeanAuth.setLoginId(loginId);
            ResponsePojo responseObj = new ResponsePojo();
            // Here a school-user lookup is used, not the admin lookup used by the admin
            // controller. A non-LoggedUserPojo result fails the cast and lands in the catch.
            LoggedUserPojo userObj = (LoggedUserPojo) this.myObjTokenUser.getSchoolUserDetails(reqBeanAuth);
            logger.info("Logged In ResponseTxt: " + userObj.getResponseTxt());
            // The comparison is case-sensitive. A null responseTxt throws NullPointerException and
            // ends in the 400 branch.
            if (userObj.getResponseTxt().equals("success")) 
            {
                // Copying the user's object first lets the service scope its result to the caller.
                objBean.setObj(userObj.getObj());
                // The cast requires the service to return a TeacherAssociationResponseBean. Any
                // other type throws ClassCastException and becomes a 400.
                TeacherAssociationResponseBean tsrbObj = (TeacherAssociationResponseBean)serviceObj.execute(objBean);
                final HttpHeaders headers = new HttpHeaders();
                return ResponseEntity.ok().headers(headers).body((Object)tsrbObj);
            }
            else {
                logger.info("Token Verify ResponseTxt: " + responseObj.getResponseTxt());
                final HttpHeaders headers = new HttpHeaders();
                // The body here is the newly constructed ResponsePojo, not the lookup result, and
                // it is still sent with status 200.
                return ResponseEntity.ok().headers(headers).body((Object)responseObj);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            // Every failure, from lookup, cast or service, collapses into this bodyless 400.
            return (ResponseEntity<Object>) new ResponseEntity(HttpStatus.BAD_REQUEST);
        }
}

}
