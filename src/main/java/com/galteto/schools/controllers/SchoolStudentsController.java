/*
 * Lists the students for the logged-in school user. It looks up the caller from the loginId
 * header, and on a "success" result passes the user's obj to the students service and to the
 * classes service. Only the students result becomes the body. On a failed lookup the lookup result
 * itself is returned, and any exception becomes an empty 400.
 */
package com.galteto.schools.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.schools.beans.SchoolStudentsPojo;
import com.galteto.schools.services.ClassesService;
import com.galteto.schools.services.SchoolStudentsService;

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
public class SchoolStudentsController {

    private static final Logger logger = Logger.getLogger(SchoolStudentsController.class);

    @Autowired
    private SchoolStudentsService cclsObj;

    @Autowired
    private ClassesService classesServiceObj;

    @Autowired
    private TokenUserDetailsService myObjTokenUser;

    @RequestMapping(value = "/schoolstudents", method = RequestMethod.GET)
    public ResponseEntity<Object> list(@ModelAttribute("SpringWeb") RequestBeanSchool objBean, @RequestHeader("loginId") String loginId) {
        try {
            RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
            reqBeanAuth.setLoginId(loginId);
            ResponsePojo responseObj = new ResponsePojo();
            LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getSchoolUserDetails(reqBeanAuth);
            logger.info("Logged In Student Details ResponseTxt: " + userObj.getResponseTxt());
            if (userObj.getResponseTxt().equals("success")) {
                objBean.setObj(userObj.getObj());

                // This call comes first, so if it throws, the classes service is never called.
                SchoolStudentsPojo resObj = (SchoolStudentsPojo) cclsObj.execute(objBean);

                //Get Class List
                RequestBeanSchool clsBean = new RequestBeanSchool();
                clsBean.setObj(userObj.getObj());
                ResponsePojo classesObj = (ResponsePojo) classesServiceObj.execute(clsBean);
                // The boolean result is discarded. A null response text still throws here, which
                // turns the whole request into a 400 even though the student list was already
                // fetched.
                classesObj.getResponseTxt().equals("success");

                logger.info("Service ResponseTxt: " + resObj.getResponseTxt());
                HttpHeaders headers = new HttpHeaders();
                // The students result is sent whole as a 200 with no extra headers, and no
                // privileges are copied onto it.
                return (ResponseEntity) ResponseEntity.ok().headers(headers).body(resObj);
            } else {
                logger.info("ResponseTxt: " + userObj.getResponseTxt());
                HttpHeaders headers = new HttpHeaders();
                // Here the body is the LoggedUserPojo from the lookup, not a ResponsePojo, so the
                // client receives the lookup's own fields, including its response text.
                return (ResponseEntity) ResponseEntity.ok().headers(headers).body(userObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
        }
    }
}
