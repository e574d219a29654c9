/*
 * Handles the school-user login POST. It binds the request into a RequestBeanSchool, passes it
 * straight to the login service without any token lookup, and returns the service's ResponsePojo
 * as a 200 with a "Responded" header naming this class. Any exception becomes an empty 400.
 */
package com.galteto.schools.controllers;

import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.schools.services.SchoolLoginService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Service
public class SchoolLoginController {
    private static final Logger logger = Logger.getLogger(SchoolLoginController.class);

    @Autowired
    private SchoolLoginService serviceObj;

    @RequestMapping(value = "/app/schooluserlogin", method = RequestMethod.POST)
    public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RequestBeanSchool objBean) {
        try {
            // Prints the bound user id to standard output rather than to the logger.
            System.out.println("UserId: " + objBean.getUserId());
            // The cast requires the service to return a ResponsePojo, and any other type ends in
            // the catch as a 400.
            ResponsePojo responseObj = (ResponsePojo) serviceObj.execute(objBean);
            System.out.println("ResponseTxt: " + responseObj.getResponseTxt());
            logger.info("Message: " + responseObj.getMessage());
            HttpHeaders headers = new HttpHeaders();
            headers.add("Responded", SchoolLoginController.class.getName());
            return (ResponseEntity) ResponseEntity.ok().headers(headers).body(responseObj);
        } catch (Exception e) {
            e.printStackTrace();
            // The client gets only the status, with no body, after the stack trace is printed.
            return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
        }
    }


}
