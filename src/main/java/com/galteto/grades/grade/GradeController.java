/*
 * Serves GET /admin-grades by passing the bound request object to GradeService and returning its
 * ResponsePojo as the body of a 200 response. The response text and message are logged before the
 * reply is built. Any exception in that path, including a failed cast of the service result, is
 * caught and turned into an empty 400 response.
 */
package com.galteto.grades.grade;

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
public class GradeController {
	private static final Logger logger= Logger.getLogger(GradeController.class);
	
	@Autowired
	private GradeService listServiceObj;
	
	
	/**
	 * objBean is bound from request parameters under the model name "SpringWeb".
	 * GradeService.execute never reads it, so request parameters do not change the result.
	 */
	@RequestMapping(value="/admin-grades", method=RequestMethod.GET)
	public ResponseEntity<Object> list(@ModelAttribute("SpringWeb") Object objBean){
		try {
			// The cast holds because execute returns a ResponsePojo on both its success and
			// failure paths. A response whose text is "failed" therefore still goes out with
			// status 200.
			ResponsePojo responseObj=(ResponsePojo) listServiceObj.execute(objBean);
			logger.info(new StringBuilder("ResponseTxt: ").append(responseObj.getResponseTxt()).toString());
			logger.info(new StringBuilder("Message: ").append(responseObj.getMessage()).toString());
			HttpHeaders headers = new HttpHeaders();
		    return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}

}
