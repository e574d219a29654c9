/*
 * Exposes GET /app/upcoming-exams: it binds the query parameters into an AWebCoursesBean and
 * returns UpcomingExamsService's ResponsePojo as a 200 body. A failure the service reports in its
 * response text still yields 200 with "failed". Only an exception that reaches this method turns
 * into a 400 with no body.
 */
package com.galteto.website.courses;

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
public class UpcomingExamsController {
	private static final Logger logger = Logger.getLogger(UpcomingExamsController.class);
	
	@Autowired 
	private UpcomingExamsService serviceObj;
	
	@RequestMapping(value = "/app/upcoming-exams", method = RequestMethod.GET)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") AWebCoursesBean objBean) {
		try {
			ResponsePojo reponseObj = (ResponsePojo) serviceObj.execute(objBean);
			// Only the response text is logged, not the returned list.
			logger.info("ResponseTxt: " + reponseObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			// The headers object is empty; no header is set on the response.
			return ResponseEntity.ok().headers(headers).body(reponseObj);
		} catch (Exception ex) {
			ex.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
}
