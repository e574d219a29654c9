/*
 * POST endpoint that logs the signup fields and passes the whole bean to
 * NewStudentsRegistrationWebService. The service catches exceptions inside its own try block and
 * reports them as the text "failed". As a result, a 200 response can still carry a failure. The
 * 400 here only covers what escapes the service or a null result.
 */
package com.galteto.website.signup;

import com.galteto.pojo.response.ResponsePojo;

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
public class NewStudentsRegistrationWebController {
	
	private static final Logger logger = Logger.getLogger(NewStudentsRegistrationWebController.class);
	@Autowired
	private NewStudentsRegistrationWebService serviceObj;

	@RequestMapping(value = "/app/website-newstudentregistration", method = RequestMethod.POST)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") BeanSignUpReq objBean) {
		try {
			logger.info("Name: "+objBean.getStudentName());
			logger.info("Email: "+objBean.getEmail());
			logger.info("Phone: "+objBean.getMobile());
			logger.info("SubscriptionType: "+objBean.getSubscriptionType());
			logger.info("CourseId: "+objBean.getCourseId());
			logger.info("WebsiteId: "+objBean.getWebsiteId());
			ResponsePojo tsrbObj = (ResponsePojo) serviceObj.execute(objBean);
			logger.info("ResponseTxt: "+tsrbObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(tsrbObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
}
