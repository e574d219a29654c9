/*
 * Handles a POST to /app/sendresetpasswordkeyteacher. Form or query parameters are bound into a
 * RequestBeanTeachers, which is handed to the injected service. The service's ResponsePojo is
 * echoed back as a 200 body, and any exception in that chain becomes an empty 400.
 */
package com.galteto.teachers.controllers;

import com.galteto.pojo.response.ResponsePojo;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.services.FPTeachService;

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
public class FPTeachController {

	
	@Autowired
	private FPTeachService serviceObj;
	

	@RequestMapping(value="/app/sendresetpasswordkeyteacher", method=RequestMethod.POST)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb")RequestBeanTeachers objBean)	{

		try {
			
			System.out.println("FPTeachController EmailId: "+objBean.getEmailId());
			// The cast ties the service result to ResponsePojo. A different type throws
			// ClassCastException, and a null result fails on getResponseTxt below; both end in the
			// 400 branch.
			ResponsePojo tsrbObj =  (ResponsePojo)serviceObj.execute(objBean);
			
			System.out.println("FPTeachController ResponseTxt: "+tsrbObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			
			return ResponseEntity.ok().headers(headers).body(tsrbObj);

		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}


	}

}
