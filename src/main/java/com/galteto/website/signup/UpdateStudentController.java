/*
 * Three POST endpoints update a signed-up student: one changes the name, one the email, and one
 * removes a token. Each handler copies selected form fields from `BeanSignUpReq` into a new
 * `RequestStudentUtil` and hands it to one injected service's `execute`. It then returns the
 * resulting `ResponsePojo` with status 200 whatever its text says, and any exception becomes an
 * empty 400. The handlers share no state beyond the injected services, so they can be called in
 * any order.
 */
package com.galteto.website.signup;

import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students.util.RemoveTokenService;
import com.galteto.students.util.RequestStudentUtil;
import com.galteto.students.util.UpdateEmailService;
import com.galteto.students.util.UpdateStudentNameService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Service
public class UpdateStudentController {

	private static final Logger logger = Logger.getLogger(UpdateStudentController.class);

	/**
	 * Despite its field name, this holds the `UpdateStudentNameService` used by the name endpoint.
	 */
	@Autowired
	private UpdateStudentNameService regStObj ; 
	@Autowired
	private UpdateEmailService regStEmObj ; 
	@Autowired
	private RemoveTokenService rmvTokenObj;

	
	/**
	 * Token, login id, name and email are all forwarded, so the name service receives the email as
	 * well; which of these it checks or stores is decided inside that service.
	 */
	@RequestMapping(value = "/app/signup-update-student-name", method = RequestMethod.POST)
	public ResponseEntity<Object> updateStudentName(@ModelAttribute("SpringWeb") BeanSignUpReq objBean) {
		try {
			logger.info("URL: signup-update-student-name");
			RequestStudentUtil objOtpBean=new RequestStudentUtil() ;
			objOtpBean.setToken(objBean.getToken());
			objOtpBean.setLoginId(objBean.getLoginId());
			objOtpBean.setStudentName(objBean.getStudentName());
			objOtpBean.setEmail(objBean.getEmail());
			
			// The result is cast to `ResponsePojo`; a different or null result raises an exception
			// that the catch turns into a 400.
			ResponsePojo tsrbObj=(ResponsePojo)regStObj.execute(objOtpBean);
			logger.info("ResponseTxt: "+tsrbObj.getResponseTxt());
			
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(tsrbObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
	
	/**
	 * Only the login id and email are forwarded; no token is passed, unlike the name and
	 * token-removal calls.
	 */
	@RequestMapping(value = "/app/signup-update-emailid", method = RequestMethod.POST)
	public ResponseEntity<Object> updateEmail(@ModelAttribute("SpringWeb") BeanSignUpReq objBean) {
		try {
			logger.info("URL: signup-update-emailid");
			RequestStudentUtil objOtpBean=new RequestStudentUtil() ;
			objOtpBean.setLoginId(objBean.getLoginId());
			objOtpBean.setEmail(objBean.getEmail());
			
			// The email service's response, success or not, is returned as-is with status 200.
			ResponsePojo tsrbObj=(ResponsePojo)regStEmObj.execute(objOtpBean);
			
			logger.info("ResponseTxt: "+tsrbObj.getResponseTxt());
			
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(tsrbObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}

	/**
	 * Token, login id and device are forwarded together, so the removal service can match the
	 * specific device entry for that login.
	 */
	@RequestMapping(value = "/app/student-remove-token", method = RequestMethod.POST)
	public ResponseEntity<Object> removeToken(@ModelAttribute("SpringWeb") BeanSignUpReq objBean) {
		try {
			logger.info("URL: student-remove-token");
			RequestStudentUtil objOtpBean=new RequestStudentUtil() ;
			objOtpBean.setToken(objBean.getToken());
			objOtpBean.setLoginId(objBean.getLoginId());
			objOtpBean.setDevice(objBean.getDevice());
			
			ResponsePojo tsrbObj=(ResponsePojo)rmvTokenObj.execute(objOtpBean);
			
			logger.info("ResponseTxt: "+tsrbObj.getResponseTxt());
			
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(tsrbObj);
		} catch (Exception e) {
			// As in the other handlers, every exception maps to an empty 400 response.
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}

	
}
