/*
 * Serves three GET endpoints for study-material topic content. The syllabus and details endpoints
 * look up the student from the loginId header and call their content service only when that
 * lookup's response text is "success". Otherwise they return an empty ResponsePojo with status
 * 200. The syllabus endpoint may query the content service a second time with changed bean
 * settings. The existence check needs no login header. In every handler, any exception gives a 400
 * with no body.
 */
package com.galteto.studymaterials.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_testdetail.controllers.DashboardController;
import com.galteto.studymaterials.beans.RequestBeanStudymaterials;
import com.galteto.studymaterials.services.TopicContentDetailsService;
import com.galteto.studymaterials.services.TopicContentExistsService;
import com.galteto.studymaterials.services.TopicContentService;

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
public class TopicContentController {
	
	private static final Logger logger = Logger.getLogger(DashboardController.class);
	
	

	@Autowired
	private TopicContentService cclsObj;
	
	@Autowired
	private TopicContentDetailsService detailObj;
	
	@Autowired
	private TopicContentExistsService objTopicContentExistsService;
	
	
	@Autowired
	private TokenUserDetailsService myObjTokenUser;
	
	@RequestMapping(value = "/syllabus", method = RequestMethod.GET)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RequestBeanStudymaterials objBean,
			@RequestHeader("loginId") String loginId) {

		try {

			
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			
			ResponsePojo responseObj = new ResponsePojo();
			
			// A null user or a null response text makes the equals check below throw, which falls
			// through to the 400 response.
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getStudentDetails(reqBeanAuth);
			logger.info("Logged In Student Details " + "ResponseTxt: " + userObj.getResponseTxt());
			
			
			// On any other lookup result, the fresh ResponsePojo from above is sent back unchanged
			// with 200, so callers must read its text rather than the status.
			if(userObj.getResponseTxt().equals("success"))
			{
				// The same bean is reused for the retry below, so whatever the first call leaves
				// in it carries into the second call.
				responseObj = (ResponsePojo) cclsObj.doExecute(objBean);
				logger.info("AAA "+"ResponseTxt: " + responseObj.getResponseTxt());
				
				// Nothing found: retry recursively with a limited number of rows
				if(responseObj.getResponseTxt().equals("not_found"))
				{
					objBean.setNonRecursive(null);
					// The retry runs only once; a second "not_found" is returned to the caller as
					// is.
					objBean.setMaxRows(8);
					
					responseObj = (ResponsePojo) cclsObj.doExecute(objBean);
					logger.info("BBB "+"ResponseTxt: " + responseObj.getResponseTxt());
				}
				
			}
			
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());

			HttpHeaders headers = new HttpHeaders();
			// The headers object is empty, so only the default response headers are sent.
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			// Display any Exception here
			e.printStackTrace();
		}

		
		// Reached only after an exception was caught and its stack trace printed; the caller gets
		// no body and cannot tell which step failed.
		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}
	
	
	@RequestMapping(value = "/smartlearning-details", method = RequestMethod.GET)
	public ResponseEntity<Object> details(@ModelAttribute("SpringWeb") RequestBeanStudymaterials objBean,
			@RequestHeader("loginId") String loginId) {

		
		try {

			
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			
			ResponsePojo responseObj = new ResponsePojo();
			
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getStudentDetails(reqBeanAuth);
			logger.info("Logged In Student Details " + "ResponseTxt: " + userObj.getResponseTxt());
			
			
			// Unlike the syllabus endpoint, this one makes no second attempt when nothing is
			// found.
			if(userObj.getResponseTxt().equals("success"))
			{
				responseObj = (ResponsePojo) detailObj.details(objBean);
			}
			
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());

			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			// Display any Exception here
			e.printStackTrace();
		}

		
		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}
	

	@RequestMapping(value = "/topiccontentexists", method = RequestMethod.GET)
	public ResponseEntity<Object> check(@ModelAttribute("SpringWeb") RequestBeanStudymaterials objBean) {

		
		try {

			
			// A null result would throw when unboxed in the ternary below, giving a 400 instead of
			// "failed".
			Boolean exists = objTopicContentExistsService.checkExists(objBean);
			logger.info("Response: " + exists);
			
			ResponsePojo responseObj = new ResponsePojo();
			
			// Only a true result gives "success"; false gives "failed", still with status 200.
			responseObj.setResponseTxt(exists ? "success" : "failed");
			
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			// Display any Exception here
			e.printStackTrace();
		}

		
		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}
	
	
}
