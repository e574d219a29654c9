/*
 * Handles the POST that asks for the reset-password OTP to be sent again by SMS. The bound request
 * bean is passed to the resend service, and the ResetPasswordBean it returns is sent as a 200 body
 * carrying the response text and any new token. An exception, such as a reply of another type,
 * gives 400 with no body.
 */
package com.galteto.students.backups;

import com.galteto.students_prelogin.beans.RequestStudentPreLogin;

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
public class ResendOtpMobileFPController {

	@Autowired
	private ResendOtpMobileFPService loginServiceObj;

	@RequestMapping(value = "/resend-resetpassword-otpmobile", method = RequestMethod.POST)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RequestStudentPreLogin objBean) {
		try {

			// The user id is the only field the resend flow reads; it is printed to standard
			// output.
			System.out.println("ResendOtpMobileFPController UserId: " + objBean.getUserId());
			ResetPasswordBean tsrbObj = (ResetPasswordBean) loginServiceObj.execute(objBean);
			System.out.println("ResendOtpMobileFPController ResponseTxt: " + tsrbObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(tsrbObj);

		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}

	}
	
}
