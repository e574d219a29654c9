/*
 * POST endpoint that reports whether an email is already registered. It copies only the email into
 * a RequestStudentUtil and hands it to VerifyStudentEmailExistsService. It returns that service's
 * ResponsePojo with status 200, or an empty 400 if anything throws.
 */
package com.galteto.website.signup;

import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students.util.RequestStudentUtil;
import com.galteto.students.util.VerifyStudentEmailExistsService;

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
public class CheckExistsEmailWebController {

	private static final Logger logger = Logger.getLogger(CheckExistsEmailWebController.class);	
	
	@Autowired
	private VerifyStudentEmailExistsService serviceObj;

	@RequestMapping(value = "/app/website-checkemailexists", method = RequestMethod.POST)
	public ResponseEntity<Object> execute(
			@ModelAttribute("SpringWeb") BeanSignUpReq objBean) {
		try {
			logger.info("Email: "+ objBean.getEmail());
			RequestStudentUtil objBBean= new RequestStudentUtil();
			objBBean.setEmail(objBean.getEmail());
			// The outcome is carried in the response text, not in the HTTP status.
			ResponsePojo tsrbObj = (ResponsePojo) serviceObj.execute(objBBean );
			// If the service returns null, this call throws and the client gets 400.
			logger.info("ResponseTxt: "+tsrbObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(tsrbObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
}
