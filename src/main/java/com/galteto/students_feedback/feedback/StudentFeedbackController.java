/*
 * Serves a POST endpoint through which a logged-in student submits feedback. The loginId header is
 * resolved with TokenUserDetailsService; on a "success" lookup the student record is put on the
 * request bean, StudentFeedbackService mails it, and its ResponsePojo is returned with status 200.
 * Request fields bind from request parameters through @ModelAttribute.
 */
package com.galteto.students_feedback.feedback;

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
/****************************************
 * Class Feedback Student Controller 
 * 
 ****************************************/

public class StudentFeedbackController {
	private final static Logger logger = Logger.getLogger(StudentFeedbackController.class);
	@Autowired	private TokenUserDetailsService myObjTokenUser;
	@Autowired	private StudentFeedbackService serviceObj;
	
	@RequestMapping(value = "/student-feedback", method = RequestMethod.POST)
	public ResponseEntity<Object> execute(@ModelAttribute(value = "SpringWeb") RequestFeedback objBean, @RequestHeader("loginId") String loginId) {
		try {			
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth(); 
			reqBeanAuth.setLoginId(loginId);

			ResponsePojo responseObj=new ResponsePojo();
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getStudentDetails(reqBeanAuth);
			logger.info("Logged In Student Details ResponseTxt: "+ userObj.getResponseTxt());
			if (userObj.getResponseTxt().equals("success")) {
				// StudentFeedbackService returns "failed" at once when this obj is null, so this
				// copy must come before the service call.
				objBean.setObj(userObj.getObj());
				ResponsePojo resObj = (ResponsePojo) serviceObj.execute(objBean);
				logger.info("Service ResponseTxt: "+ resObj.getResponseTxt());
				HttpHeaders headers = new HttpHeaders();
				return ResponseEntity.ok().headers(headers).body(resObj);
			}else {
				// A non-success lookup still answers HTTP 200; the body is the new ResponsePojo
				// from above, not the lookup result.
				logger.info("ResponseTxt: "+ responseObj.getResponseTxt());
				HttpHeaders headers = new HttpHeaders();
				return ResponseEntity.ok().headers(headers).body(responseObj);
			}
		}catch (Exception e) {
			e.printStackTrace();
			// A null lookup result or null responseTxt, as well as any exception thrown by the
			// service call, lands here as a 400 with no body.
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
}
