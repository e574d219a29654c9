/*
 * Serves GET /admin-languages by passing the bound request object to LanguageService and returning
 * the ResponsePojo it builds as the body of a 200 response. Any exception thrown while calling the
 * service, casting its result or logging becomes an empty 400 response.
 */
package com.galteto.languages.language;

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

/**
description	-	This is the controller class of the Project
 */
@RestController
@Service
@SuppressWarnings({"Duplicates"})
public class LanguageController {
	private static final Logger logger = Logger.getLogger(LanguageController.class);
	@Autowired
	private LanguageService listServiceObj;
		
	/**
	description	-	Language List
	@param	-	Object bean
	@return	-	ResponseEntity<Object> 
	 */
	@RequestMapping(value={"/admin-languages"},  method = RequestMethod.GET)
	public ResponseEntity<Object> list(@ModelAttribute("SpringWeb") Object objBean) {
		
		try {
			
			// call the listService
			ResponsePojo responseObj = (ResponsePojo) listServiceObj.execute(objBean);
			// check the logs
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());
			// then return the reponse
			HttpHeaders headers = new HttpHeaders();
			// The status is 200 whenever the service returns, even when its responseTxt is
			// "failed", so callers must check responseTxt.
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch(Exception e) {
			e.printStackTrace();
			// The 400 carries no body, so the client gets no responseTxt or message on this path.
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}

	}
	
}
