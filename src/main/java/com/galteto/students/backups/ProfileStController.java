/*
 * Exposes four POST endpoints for a logged-in student's profile: email change, mobile change,
 * deletion request and undo of a deletion request. Each one resolves the student from the loginId
 * header through the token user service. Only when that lookup replies "success" does it copy the
 * student object into the request bean and pass the bean to the matching service, whose
 * ResponsePojo becomes the 200 body. A failed lookup returns a fresh ResponsePojo with status 200,
 * and any exception yields 400 with no body.
 */
package com.galteto.students.backups;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_panel.services.DeleteStudentReqService;
import com.galteto.students_prelogin.beans.RequestStudentPreLogin;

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
public class ProfileStController {
	
	private static final Logger logger = Logger.getLogger(ProfileStController.class);
	
	@Autowired
	private TokenUserDetailsService myObjTokenUser;
	
	@Autowired
	private EmailUpdateService objTFUS;
	
	@Autowired
	private MobileUpdateService objMobObj;
	
	@Autowired
	private DeleteStudentReqService objPDR;
	
	@Autowired
	private ProfileDeleteUndoService objPDUndo;
	

	/**
	 * Email change; besides the student object set below, the service reads the email, OTP number
	 * and token bound from the form.
	 */
	@RequestMapping(value = "/student-profile-email-update", method = RequestMethod.POST)
	public ResponseEntity<Object> updateEmail(@ModelAttribute("SpringWeb") RequestStudentPreLogin objBean,
			@RequestHeader("loginId") String loginId) {
		try {

			// Only the header value is put into the auth bean used for the lookup.
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);

			// This reply is sent only when the lookup does not succeed; no response text is set on
			// it here.
			ResponsePojo responseObj = new ResponsePojo();
			
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getStudentDetails(reqBeanAuth);
			logger.info("Logged In Student Details ResponseTxt: " + userObj.getResponseTxt());
			
			// A null lookup result or a null response text throws at this comparison and ends as a
			// 400.
			if (userObj.getResponseTxt().equals("success")) {
				// The services read the student id from this object, so it must be set before
				// execute is called.
				objBean.setObj(userObj.getObj());
				ResponsePojo resObj = (ResponsePojo) objTFUS.execute(objBean);
				logger.info("Service ResponseTxt: " + resObj.getResponseTxt());
				HttpHeaders headers = new HttpHeaders();
				return ResponseEntity.ok().headers(headers).body(resObj);
			} else {
				logger.info("ResponseTxt: " + responseObj.getResponseTxt());
				HttpHeaders headers = new HttpHeaders();
				return ResponseEntity.ok().headers(headers).body(responseObj);
			}
			
			

		} catch (Exception e) {
			// Exceptions from the lookup, from the service or from a failed cast of either reply
			// all become a bare 400.
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}

	}
	
	/**
	 * Mobile change follows the same flow as the email endpoint, but the mobile service needs the
	 * mobile, OTP number and token fields.
	 */
	@RequestMapping(value = "/student-profile-mobile-update", method = RequestMethod.POST)
	public ResponseEntity<Object> updateMobile(@ModelAttribute("SpringWeb") RequestStudentPreLogin objBean,
			@RequestHeader("loginId") String loginId) {
		try {

			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);

			ResponsePojo responseObj = new ResponsePojo();
			
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getStudentDetails(reqBeanAuth);
			logger.info("Logged In Student Details ResponseTxt: " + userObj.getResponseTxt());
			
			if (userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				ResponsePojo resObj = (ResponsePojo) objMobObj.execute(objBean);
				logger.info("Service ResponseTxt: " + resObj.getResponseTxt());
				HttpHeaders headers = new HttpHeaders();
				return ResponseEntity.ok().headers(headers).body(resObj);
			} else {
				logger.info("ResponseTxt: " + responseObj.getResponseTxt());
				HttpHeaders headers = new HttpHeaders();
				return ResponseEntity.ok().headers(headers).body(responseObj);
			}
			
			

		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}

	}
	
	/**
	 * Deletion request follows the same lookup-then-delegate flow, handing the bean with the
	 * student object to the delete request service.
	 */
	@RequestMapping(value = "/student-profile-req-delete-xx", method = RequestMethod.POST)
	public ResponseEntity<Object> deleteReqProfile(@ModelAttribute("SpringWeb") RequestStudentPreLogin objBean,
			@RequestHeader("loginId") String loginId) {
		try {

			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);

			ResponsePojo responseObj = new ResponsePojo();
			
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getStudentDetails(reqBeanAuth);
			logger.info("Logged In Student Details ResponseTxt: " + userObj.getResponseTxt());
			
			if (userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				ResponsePojo resObj = (ResponsePojo) objPDR.execute(objBean);
				logger.info("Service ResponseTxt: " + resObj.getResponseTxt());
				HttpHeaders headers = new HttpHeaders();
				return ResponseEntity.ok().headers(headers).body(resObj);
			} else {
				logger.info("ResponseTxt: " + responseObj.getResponseTxt());
				HttpHeaders headers = new HttpHeaders();
				return ResponseEntity.ok().headers(headers).body(responseObj);
			}
			
			

		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}

	}
	
	/**
	 * Undo of a deletion request; the undo service reads only the student object set below, so no
	 * form fields are needed.
	 */
	@RequestMapping(value = "/student-profile-delete-undo", method = RequestMethod.POST)
	public ResponseEntity<Object> deleteProfileUndo(@ModelAttribute("SpringWeb") RequestStudentPreLogin objBean,
			@RequestHeader("loginId") String loginId) {
		try {

			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);

			ResponsePojo responseObj = new ResponsePojo();
			
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getStudentDetails(reqBeanAuth);
			logger.info("Logged In Student Details ResponseTxt: " + userObj.getResponseTxt());
			
			if (userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				ResponsePojo resObj = (ResponsePojo) objPDUndo.execute(objBean);
				logger.info("Service ResponseTxt: " + resObj.getResponseTxt());
				HttpHeaders headers = new HttpHeaders();
				return ResponseEntity.ok().headers(headers).body(resObj);
			} else {
				logger.info("ResponseTxt: " + responseObj.getResponseTxt());
				HttpHeaders headers = new HttpHeaders();
				return ResponseEntity.ok().headers(headers).body(responseObj);
			}
			
			

		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}

	}

}
