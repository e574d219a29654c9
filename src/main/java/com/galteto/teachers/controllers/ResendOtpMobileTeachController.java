/*
 * Mirrors the email resend endpoint for POST /teacher-resend-otpmobilenumber. Parameters bound
 * into a RequestBeanTeachers go to the mobile resend service, and its SignupResponseBean comes
 * back with status 200.
 */
package com.galteto.teachers.controllers;

import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.SignupResponseBean;
import com.galteto.teachers.services.ResendOtpMobileTeachService;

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
public class ResendOtpMobileTeachController {

	@Autowired
	private ResendOtpMobileTeachService serviceObj;

	@RequestMapping(value="/teacher-resend-otpmobilenumber", method=RequestMethod.POST)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb")RequestBeanTeachers objBean) {

		try {

			// The result must be a non-null SignupResponseBean, because otherwise the cast or the
			// logging call that follows would throw. The catch block answers every exception with
			// an empty 400.
			SignupResponseBean tsrbObj =  (SignupResponseBean)serviceObj.execute(objBean);

			System.out.println("ResendOtpMobileController ResponseTxt: "+tsrbObj.getResponseTxt());
			// The headers object is empty, so the 200 response carries only the serialized bean
			// and Spring's default headers.
			HttpHeaders headers = new HttpHeaders();

			return ResponseEntity.ok().headers(headers).body(tsrbObj);

		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}


	}

}
