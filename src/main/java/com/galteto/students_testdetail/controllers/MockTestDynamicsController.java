/*
 * Returns mock-test dynamics from MockTestDynamicsService for a student, after checking the
 * loginId header through TokenUserDetailsService. The lookup only acts as a gate. On "success",
 * the bound RequestBeanTestDetail goes to the service unchanged, and the service's ResponsePojo is
 * returned at once. On any other result, a blank ResponsePojo is returned with status 200, and
 * exceptions produce an empty 400.
 */
package com.galteto.students_testdetail.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_testdetail.beans.RequestBeanTestDetail;
import com.galteto.students_testdetail.services.MockTestDynamicsService;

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
 * Controller for testing responses for particular test
 * 
 * */
@RestController
@Service
public class MockTestDynamicsController {
	
	private static final Logger logger = Logger.getLogger(MockTestDynamicsController.class);
	
	@Autowired
	private MockTestDynamicsService cclsObj;
	
	@Autowired
	private TokenUserDetailsService myObjTokenUser;
	
	/**
	 * Method to catch request for test responses - route value: /mocktestlist-dynamics
	 * @param objBean
	 * @param loginId
	 * @return
	 */
	@RequestMapping(value="/mocktestlist-dynamics",method=RequestMethod.GET)
    public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RequestBeanTestDetail objBean, @RequestHeader("loginId") String loginId)
    {
        try{
        		RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
        		reqBeanAuth.setLoginId(loginId);
        		ResponsePojo responseObj = new ResponsePojo();
        		LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getStudentDetails(reqBeanAuth);
        		logger.info("Logged In Student Details ResponseTxt: "+userObj.getResponseTxt());
        		// Unlike the student dashboard route, this one does not copy the student record
        		// into objBean, so the service sees only the bound request parameters.
        		if( userObj.getResponseTxt().equals("success") ){
        			ResponsePojo resObj = (ResponsePojo) cclsObj.execute(objBean);
        			logger.info("Service ResponseTxt: "+resObj.getResponseTxt());
					HttpHeaders headers = new HttpHeaders();
					return ResponseEntity.ok().headers(headers).body(resObj);
        		}
        		// Reached only when the lookup did not report success; responseTxt here is
        		// whatever a new ResponsePojo holds by default.
        		logger.info("ResponseTxt: "+responseObj.getResponseTxt());
                HttpHeaders headers = new HttpHeaders();
                return ResponseEntity.ok()
                    .headers(headers)
                    .body(responseObj);
        }catch(Exception e)
        {
        	// Any failure, including a null lookup result or a null responseTxt, ends here as a
        	// 400 with no body.
        	e.printStackTrace();
            return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
        }
    }
}
