/*
 * Serves dashboard data for a student or a parent through two GET routes, and both hand a
 * RequestBeanTestDetail bound from request parameters to DashboardService.doExecute. The student
 * route first resolves the loginId header through TokenUserDetailsService. Only when that lookup
 * reports "success" does it fill the bean with the student record and its ID and then call the
 * service. The parent route skips the lookup and passes the bound bean on unchanged. Any exception
 * in either route becomes an empty 400 response.
 */
package com.galteto.students_testdetail.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_testdetail.beans.RequestBeanTestDetail;
import com.galteto.students_testdetail.services.DashboardService;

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
 * Controller for student test details
 * 
 * */
@RestController
@Service
public class DashboardController {

	private static final Logger logger = Logger.getLogger(DashboardController.class);
	
	/**
	 * Resolves a login ID into a LoggedUserPojo, and this controller reads that object's
	 * responseTxt and obj.
	 */
	@Autowired
	private TokenUserDetailsService myObjTokenUser;
	
	@Autowired
	private DashboardService serviceObj;
	
	/**
	 * Method to catch request for student dashboard - route value: /dashboard
	 * @param objBean
	 * @param loginId
	 * @return
	 */
	@RequestMapping(value="/dashboard", method=RequestMethod.GET)
    public ResponseEntity<Object> dashboardForStudent(@ModelAttribute("SpringWeb") RequestBeanTestDetail objBean, @RequestHeader("loginId") String loginId)
    {
        // The controller starts with an empty ResponsePojo, so a failed lookup still produces a
        // 200 response with that blank body rather than an error.
        try{
        		RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
        		reqBeanAuth.setLoginId(loginId);
        		ResponsePojo responseObj = new ResponsePojo();
        		LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getStudentDetails(reqBeanAuth);
        		logger.info("Logged In Student Details ResponseTxt: "+userObj.getResponseTxt());
        		// equals is called on responseTxt, so a null responseTxt throws and lands in the
        		// catch, giving 400; any other value besides "success" skips the service.
        		if( userObj.getResponseTxt().equals("success") ){
        			objBean.setObj(userObj.getObj());
        			// The cast assumes the lookup put a StudentsDetails into obj; any other type
        			// throws ClassCastException, and the route answers 400.
        			StudentsDetails stObj = (StudentsDetails) userObj.getObj();
        			objBean.setStudentId( stObj.getStudentId() );
        			responseObj = (ResponsePojo) serviceObj.doExecute(objBean);
        		}
        		logger.info("ResponseTxt: "+responseObj.getResponseTxt());
                HttpHeaders headers = new HttpHeaders();
                return ResponseEntity.ok()
                    .headers(headers)
                    .body(responseObj);
        }catch(Exception e)
        {
        	e.printStackTrace();
            return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
        }
    }

	/**
	 * Method to catch request for parent dashboard - route value: /dashboard-for-parent
	 * @param objBean
	 * @return
	 */
	@RequestMapping(value="/dashboard-for-parent", method=RequestMethod.GET)
    public ResponseEntity<Object> dashboardForParent(@ModelAttribute("SpringWeb") RequestBeanTestDetail objBean)
    {
        try{
        		// No loginId header is read here, so the service works only from the parameters
        		// bound into objBean.
        		ResponsePojo responseObj = (ResponsePojo) serviceObj.doExecute(objBean);
        		logger.info("ResponseTxt: "+responseObj.getResponseTxt());
                HttpHeaders headers = new HttpHeaders();
                return ResponseEntity.ok()
                    .headers(headers)
                    .body(responseObj);
        }catch(Exception e)
        {
        	e.printStackTrace();
            return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
        }
    }
}
