/*
 * Serves a GET endpoint that binds the request parameters into a schedule request, adds the
 * caller's login id from a header, and hands it to the injected service's doExecute, returning the
 * result as the response body.
 */
package com.galteto.teachers.controllers;

import com.galteto.teachers.beans.SaveScheduleResponseBean;
import com.galteto.teachers.beans.ScheduleRequestPojo;
import com.galteto.teachers.services.DeleteScheduleService;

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
public class TeacherScheduleController {

	@Autowired
	private DeleteScheduleService cclsObj;

	 
	  @RequestMapping(value = "/teacherscheduledtestdelete", method = RequestMethod.GET )  
	  public ResponseEntity<Object> execute (@ModelAttribute("SpringWeb") ScheduleRequestPojo objBean, @RequestHeader("loginId") String loginId) {
		  
		
		  try {
			 // The header value replaces any loginId that parameter binding may have put into the
			 // bean.
			 objBean.setLoginId(loginId);
			 // If the service returns another type, the cast fails and the catch below answers
			 // 400.
			 SaveScheduleResponseBean dataObj = (SaveScheduleResponseBean) cclsObj.doExecute(objBean);
			 HttpHeaders headers = new HttpHeaders();
			  
			  return ResponseEntity.ok()
					    .headers(headers)
					    .body(dataObj); 
		} catch (Exception e) {
			e.printStackTrace();
			 // Any exception, from the service or the cast, gives an empty-bodied 400 rather than
			 // a server error.
			 return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	  } 

}
