/*
 * Serves GET /templatecache-section by binding request parameters into a BeanTCache and passing it
 * to CacheTempService.doExecute. The CacheTempResponseBean that comes back is returned with status
 * 200. Any exception on that path, including a failed cast of the service result, gives a 400
 * response with no body.
 */
package com.galteto.cache_template.controllers;

import com.galteto.cache_template.beans.BeanTCache;
import com.galteto.cache_template.beans.CacheTempResponseBean;
import com.galteto.cache_template.services.CacheTempService;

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
public class CacheTempController {
	private static final Logger logger = Logger.getLogger(CacheTempController.class);

	@Autowired
	private CacheTempService serviceObj;

	@RequestMapping(value = "/templatecache-section", method = RequestMethod.GET)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") BeanTCache objBean) {

		try {
			logger.info("TemplateId >>> " + objBean.getTemplateId());

			// doExecute is declared to return Object, so this cast depends on the service always
			// building a CacheTempResponseBean; a lookup that found nothing still arrives here as
			// a normal 200 body.
			CacheTempResponseBean resonseObj = (CacheTempResponseBean) serviceObj.doExecute(objBean);
			logger.info("ResponseTxt >>> " + resonseObj.getResponseTxt());

			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(resonseObj);
		} catch (Exception e) {
			e.printStackTrace();

			return new ResponseEntity(HttpStatus.BAD_REQUEST);
		}
	}

}
