/*
 * Handles POST /teacher-save-liveclasses. Request parameters are bound into a RequestBeanTeachers
 * and passed to the save service's doExecute, and the LiveClassTeachResponseBean it returns is
 * sent back with status 200.
 */
package com.galteto.teachers.controllers;

import com.galteto.teachers.beans.LiveClassTeachResponseBean;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.services.SaveLiveClassTeachService;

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
public class SaveLiveClassTeachController {
	
	@Autowired
	private SaveLiveClassTeachService cclsObj;
	
	@Value("${rowsInPage}")
	private Integer rowsInPage;
	

	
	@RequestMapping(value="/teacher-save-liveclasses", method=RequestMethod.POST)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb")RequestBeanTeachers objBean){
		
		try {
			
			// The service result is cast to LiveClassTeachResponseBean, the same type the
			// live-class listing endpoint returns. Another type or null makes the cast or the log
			// line throw, and the caller receives a bare 400.
			LiveClassTeachResponseBean obj =(LiveClassTeachResponseBean) cclsObj.doExecute(objBean);
			
			System.out.println("SaveLiveClassController ResponseTxt: "+obj.getResponseTxt());

			HttpHeaders headers = new HttpHeaders();
			
			return ResponseEntity.ok().headers(headers).body(obj);

		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}

	}

}
