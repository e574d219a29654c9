/*
 * Handles POST /teacherscheduledtestsave. It binds request parameters into a ScheduleRequestPojo
 * rather than a RequestBeanTeachers, runs the save-schedule service, and returns its
 * SaveScheduleResponseBean with status 200.
 */
package com.galteto.teachers.controllers;

import com.galteto.teachers.beans.SaveScheduleResponseBean;
import com.galteto.teachers.beans.ScheduleRequestPojo;
import com.galteto.teachers.services.SaveScheduleService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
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
public class SaveScheduleController {
	
	@Autowired
	private SaveScheduleService cclsObj;
	
	@Value("${rowsInPage}")
	private Integer rowsInPage;
	

	
	@RequestMapping(value="/teacherscheduledtestsave", method=RequestMethod.POST)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb")ScheduleRequestPojo objBean){
		
		try {
			
			// No loginId header is read here, so the bean reaches doExecute exactly as bound from
			// the request. A null or differently typed result throws at the cast or the log line
			// and becomes an empty 400.
			SaveScheduleResponseBean obj =(SaveScheduleResponseBean) cclsObj.doExecute(objBean);
			
			System.out.println("SaveScheduleController ResponseTxt: "+obj.getResponseTxt());

			HttpHeaders headers = new HttpHeaders();
			
			return ResponseEntity.ok().headers(headers).body(obj);

		} catch (Exception e) {
			// Printing the stack trace is the only record of the failure kept here.
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}

	}

}
