/*
 * Serves GET /app/mobile-app-version by passing the bound request bean, whose osType selects the
 * platform, to VersionService and returning its VersionResponseBean as the body of a 200 response.
 * Exceptions, including a failed cast, turn into an empty 400.
 */
package com.galteto.app.controllers;

import com.galteto.app.beans.RequestBeanApp;
import com.galteto.app.beans.VersionResponseBean;
import com.galteto.app.services.VersionService;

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
public class VersionController {
	
	@Autowired
	private VersionService serviceObj;
	
	@RequestMapping(value = "/app/mobile-app-version", method = RequestMethod.GET)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb")RequestBeanApp objBean) {
		try {
			
			   // VersionService builds and returns a VersionResponseBean on each of its paths, so
			   // the cast holds; its "failed" or "SomethingWrong" results still go out with status
			   // 200.
			   VersionResponseBean tsrbObj = (VersionResponseBean) serviceObj.execute(objBean);
			   System.out.println("VersionController ResponseTxt: "+tsrbObj.getResponseTxt());
			   HttpHeaders headers = new HttpHeaders();
			   return ResponseEntity.ok().headers(headers).body(tsrbObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
}
