/*
 * Serves a GET endpoint that first checks the caller's loginId header through getTeacherDetails
 * and, only when that check reports "success", hands the bound RequestBeanJitsi to the meeting
 * token service and returns its ResponsePojo. When verification fails, the verification result
 * itself is returned as the body with status 200. Any exception along the way becomes an empty 400
 * response. The log records only whether a token came back, never the token value.
 */
package com.galteto.jitsi.services;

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
public class JitsiMeetingController {
	private static final Logger logger = Logger.getLogger(JitsiMeetingController.class); 
	
	@Autowired
	private JitsiMeetingTokenService cclsObj;

	@Autowired
	private TokenUserDetailsService myObjTokenUser;

	@RequestMapping(value = "/jitsimeeting", method = RequestMethod.GET)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RequestBeanJitsi objBean, @RequestHeader("loginId") String loginId) { 
		
		try {

			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();

			reqBeanAuth.setLoginId(loginId);

			// The result is cast to LoggedUserPojo; a null result fails on the next line with a
			// NullPointerException, which the catch turns into a 400.
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getTeacherDetails(reqBeanAuth);
			logger.info("Logged In Teacher Details ResponseTxt: " + userObj.getResponseTxt());

			// Only the exact lowercase text "success" lets the request through; any other
			// responseTxt is sent back unchanged.
			if (userObj.getResponseTxt().equals("success")) {

				ResponsePojo responseObj = (ResponsePojo) cclsObj.doExecute(objBean);
				// If the service returns a response with a null obj, the getToken call below
				// throws and the request ends as a 400.
				JitsiResPojo jitsiResObj = (JitsiResPojo) responseObj.getObj();

				logger.info("Jitsi JWT issued: " + (jitsiResObj.getToken() != null));
				logger.info("Service ResponseTxt: " + responseObj.getResponseTxt());

				HttpHeaders headers = new HttpHeaders();
				return ResponseEntity.ok().headers(headers).body(responseObj);

			} else {
				logger.info("Token Verify ResponseTxt: " + userObj.getResponseTxt());

				HttpHeaders headers = new HttpHeaders();
				// A rejected teacher still gets HTTP 200, so clients must read responseTxt to
				// detect the failure.
				return ResponseEntity.ok().headers(headers).body(userObj);

			}
		} catch (Exception e) {
			e.printStackTrace();
			{
				// The client gets no body here; the stack trace goes only to standard error.
				return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
			}
		}

	}
	
}
