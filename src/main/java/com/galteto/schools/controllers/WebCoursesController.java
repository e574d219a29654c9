/*
 * Exposes an unauthenticated GET endpoint listing courses for the website. Request parameters are
 * bound into RequestBeanSchool and passed straight to WebCoursesService, with no loginId header or
 * token lookup. The service's ResponsePojo is returned with status 200, and any exception yields
 * an empty 400.
 */
package com.galteto.schools.controllers;

import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.schools.services.WebCoursesService;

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
public class WebCoursesController {

	@Autowired
    private WebCoursesService serviceObj;
	
	@RequestMapping(value = "/website-courses", method = RequestMethod.GET)
    public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RequestBeanSchool objBean) {
        try {
            // No user object is set on the bean, so the service receives only what the request
            // supplied. A non-ResponsePojo result throws ClassCastException and reaches the catch.
            ResponsePojo responseObj = (ResponsePojo) this.serviceObj.execute(objBean);
            // The output goes to standard output rather than a logger. A null result throws
            // NullPointerException here.
            System.out.println("ResponseTxt: " + responseObj.getResponseTxt());
            final HttpHeaders headers = new HttpHeaders();
            return ResponseEntity.ok().headers(headers).body((Object) responseObj);
        }
        catch (Exception e) {
            e.printStackTrace();
            // Every failure becomes a 400 without a body.
            return (ResponseEntity<Object>) new ResponseEntity(HttpStatus.BAD_REQUEST);
        }
    }
	
}
