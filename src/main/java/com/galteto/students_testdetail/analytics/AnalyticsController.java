/*
 * Serves two GET endpoints behind the same check: the loginId header is resolved through the token
 * user service, and only a "success" response lets the request reach its analytics service.
 * /analytics returns the AnalyticsService result as an AnalyticsResponseBean, and
 * /learning-analytics returns the LearningAnalyticsService result as a ResponsePojo. A failed
 * lookup yields a ResponsePojo carrying the lookup's own responseTxt with status 200. Any
 * exception becomes an empty 400 response.
 */
package com.galteto.students_testdetail.analytics;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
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
public class AnalyticsController {

	private static final Logger logger = Logger.getLogger(AnalyticsController.class);
	
	@Autowired
	private TokenUserDetailsService myObjTokenUser;
	
	@Autowired
	private AnalyticsService cclsObj;
	
	@Autowired
	private LearningAnalyticsService objLearningAnalytics;


	/**
	 * Unlike the rating flow, the student object is not copied into the request bean, so
	 * AnalyticsService receives the bean exactly as bound from the query parameters.
	 */
	@RequestMapping(value="/analytics",method=RequestMethod.GET)
	public ResponseEntity<Object> execute(@ModelAttribute ("SpringWeb") RequestBeanAnalytics objBean,
			@RequestHeader("loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth =new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getStudentDetails(reqBeanAuth);
			logger.info("Logged In Student Details ResponseTxt: "+userObj.getResponseTxt());
			if (userObj.getResponseTxt().equals("success")) {
				// The cast requires AnalyticsService to return an AnalyticsResponseBean. Any other
				// type throws ClassCastException and ends in the 400 branch.
				AnalyticsResponseBean analyticsResponseBeanObj =  (AnalyticsResponseBean) cclsObj.doExecute(objBean);
				
				HttpHeaders headers = new HttpHeaders(); 
		        return ResponseEntity.ok().headers(headers).body(analyticsResponseBeanObj);
			} else {
				// Passing the lookup's text through shows the client why access was refused, for
				// example any value other than success.
				responseObj.setResponseTxt(userObj.getResponseTxt());
				logger.info("ResponseTxt: "+responseObj.getResponseTxt());
				HttpHeaders headers = new HttpHeaders(); 
		        return ResponseEntity.ok().headers(headers).body(responseObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
	
	@RequestMapping(value="/learning-analytics",method=RequestMethod.GET)
	public ResponseEntity<Object> learning(@ModelAttribute ("SpringWeb") RequestBeanAnalytics objBean,
			@RequestHeader("loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth =new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getStudentDetails(reqBeanAuth);
			logger.info("Logged In Student Details ResponseTxt: "+userObj.getResponseTxt());
			if (userObj.getResponseTxt().equals("success")) {
				// The service's ResponsePojo replaces the local one, so the shared logging and 200
				// response below serve both branches.
				responseObj = (ResponsePojo) objLearningAnalytics.doExecute(objBean);
			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders(); 
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
}
