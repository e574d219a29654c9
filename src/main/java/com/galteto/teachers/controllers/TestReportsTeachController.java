/*
 * Serves the teacher dashboard reports over GET. It first looks up the teacher from the loginId
 * header through TokenUserDetailsService, then hands that teacher's data to
 * TestReportsTeachService inside the request bean. Both outcomes return status 200, and only an
 * exception becomes 400.
 */
package com.galteto.teachers.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.teachers.beans.ListTestRResponsePojo;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.services.TestReportsTeachService;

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
public class TestReportsTeachController {
	private static final Logger logger = Logger.getLogger(TestReportsTeachController.class);

	@Autowired
	private TokenUserDetailsService myObjTokenUser;

	@Autowired
	private TestReportsTeachService cclsObj;

	@RequestMapping(value = "/teacher-dashboard-students", method = RequestMethod.GET)
	public ResponseEntity<Object> list(@ModelAttribute("SpringWeb") RequestBeanTeachers objBean,
			@RequestHeader("loginId") String loginId) {
		try {

			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);

			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getTeacherDetails(reqBeanAuth);

			logger.info("Logged In Teacher Details ResponseTxt: " + userObj.getResponseTxt());

			// A null responseTxt throws here and ends in the 400 branch. Any text other than
			// "success" returns the lookup pojo itself with status 200, so callers must read
			// responseTxt, not the status.
			if (userObj.getResponseTxt().equals("success")) {

				// The looked-up teacher data goes onto objBean, so doExecute receives it together
				// with the bound parameters.
				objBean.setObj(userObj.getObj());

				ListTestRResponsePojo responseObj = (ListTestRResponsePojo) cclsObj.doExecute(objBean);
				logger.info("Service ResponseTxt: " + responseObj.getResponseTxt());

				HttpHeaders headers = new HttpHeaders();
				return ResponseEntity.ok().headers(headers).body(responseObj);

			} else {
				logger.info("Token Verify ResponseTxt: " + userObj.getResponseTxt());

				HttpHeaders headers = new HttpHeaders();
				return ResponseEntity.ok().headers(headers).body(userObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The client gets status 400 with an empty body.
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}

}
