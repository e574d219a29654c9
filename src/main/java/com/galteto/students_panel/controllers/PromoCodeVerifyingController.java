/*
 * Verifies promo codes through PromoCodeVerifyingMPrizService on two GET paths. The first path
 * resolves the loginId header with TokenUserDetailsService and calls the service only when the
 * lookup reports "success". Unlike the picture endpoints, it does not attach the student object to
 * the request bean. The second path, under /app/, skips the login lookup and sends the bound bean
 * straight to the same service. Both paths return the service's ResponsePojo with status 200 and
 * turn any exception into an empty 400.
 */
package com.galteto.students_panel.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_panel.beans.RequestStudentPanel;
import com.galteto.students_panel.services.PromoCodeVerifyingMPrizService;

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
public class PromoCodeVerifyingController {

	private static final Logger logger = Logger.getLogger(PromoCodeVerifyingController.class);
	@Autowired
	private PromoCodeVerifyingMPrizService serviceObj;
	@Autowired
	private TokenUserDetailsService myObjTokenUser;

	/**
	 * When the lookup fails, the body is a newly constructed ResponsePojo that nothing has filled
	 * in, still with status 200.
	 */
	@RequestMapping(value = "/verifypromocodes-multiple-pricing", method = RequestMethod.GET)
	public ResponseEntity<Object> verifyPromocode(@ModelAttribute("SpringWeb") RequestStudentPanel objBean,@RequestHeader("loginId") String loginId) {

		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getStudentDetails(reqBeanAuth);
			logger.info("Logged In Student Details ResponseTxt: " + userObj.getResponseTxt());
			if (userObj.getResponseTxt().equals("success")) {
				// objBean goes to the service exactly as bound from the request parameters; no
				// student object is attached to it.
				ResponsePojo responseObjA = (ResponsePojo) serviceObj.execute(objBean);
				logger.info("ResponseTxt: " + responseObjA.getResponseTxt());
				HttpHeaders headers = new HttpHeaders();
				return ResponseEntity.ok().headers(headers).body(responseObjA);
			}
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);

			

		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity(HttpStatus.BAD_REQUEST);

		}
	}
	/**
	 * No loginId header is read here, so this path answers callers that have no student login. The
	 * result depends only on the bound request fields.
	 */
	@RequestMapping(value = "/app/web-verifypromocode-multiple-pricing", method = RequestMethod.GET)
	public ResponseEntity<Object> webVerifyPromocode(@ModelAttribute("SpringWeb") RequestStudentPanel objBean) {

		try {
				// If execute returns null, getResponseTxt on the next line throws and the catch
				// block answers with 400.
				ResponsePojo responseObjA = (ResponsePojo) serviceObj.execute(objBean);
				logger.info("ResponseTxt: " + responseObjA.getResponseTxt());
				HttpHeaders headers = new HttpHeaders();
				return ResponseEntity.ok().headers(headers).body(responseObjA);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity(HttpStatus.BAD_REQUEST);

		}
	}
}
