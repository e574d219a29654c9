/*
 * Serves the multiple-pricing payment token request for a logged-in student. The loginId header is
 * resolved to the student's details through TokenUserDetailsService. Those details are attached to
 * the request bean, and PaymentTokenGenerateMPrizService builds the token response. The service's
 * bean is returned with status 200 whatever its responseTxt says, so callers have to read
 * responseTxt; only an exception yields 400.
 */
package com.galteto.students_panel.zpayments;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_panel.beans.PaymentTokenResponseBean;
import com.galteto.students_panel.beans.RequestStudentPanel;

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
public class PaymentTokenGenerateController {
	private static final Logger logger = Logger.getLogger(PaymentTokenGenerateController.class);

	@Autowired
	private PaymentTokenGenerateMPrizService serviceMPObj;

	@Autowired
	private TokenUserDetailsService myObjTokenUser;
	
	/**
	 * Query parameters of the GET bind into RequestStudentPanel. The loginId header is required,
	 * so Spring rejects a request without it before this method runs.
	 */
	@RequestMapping(value = "/paymenttokengenerate-multiple-pricing", method = RequestMethod.GET)
	public ResponseEntity<Object> execute_mp(@ModelAttribute("SpringWeb") RequestStudentPanel objBean
			, @RequestHeader("loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			
			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj =  (LoggedUserPojo) myObjTokenUser.getStudentDetails(reqBeanAuth);			
			logger.info(new StringBuilder("Logged In Student Details ResponseTxt: ")
					.append(userObj.getResponseTxt()).toString());
			
			// Only the exact text "success" lets the purchase continue; anything else falls
			// through to the empty ResponsePojo below.
			if (userObj.getResponseTxt().equals("success")) {
				// The service casts this object to StudentsDetails and treats it as the acting
				// student.
				objBean.setObj(userObj.getObj());
				PaymentTokenResponseBean responseObjPT = (PaymentTokenResponseBean) serviceMPObj.execute(objBean);
				logger.info(new StringBuilder("Service ResponseTxt: ")
						.append(responseObjPT.getResponseTxt()).toString());
				
				HttpHeaders headers = new HttpHeaders();
				return ResponseEntity.ok().headers(headers).body(responseObjPT);
			}
			
			logger.info(new StringBuilder("ResponseTxt: ")
					.append(responseObj.getResponseTxt()).toString());

			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
			
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, such as a failed cast in the student lookup, ends in a 400 with no
			// body.
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}

}
