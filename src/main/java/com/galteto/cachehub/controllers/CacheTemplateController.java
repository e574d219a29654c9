/*
 * Handles GET /templatecache by binding request parameters into a BeanCache and passing it to
 * CacheTemplateService.doExecute. The resulting CacheTemplateResponseBean goes back with status
 * 200. If anything on that path throws, including the cast of the service result, the client
 * receives a 400 status with no body.
 */
package com.galteto.cachehub.controllers;

import com.galteto.cachehub.beans.BeanCache;
import com.galteto.cachehub.beans.CacheTemplateResponseBean;
import com.galteto.cachehub.services.CacheTemplateService;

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
public class CacheTemplateController {
	private static final Logger logger = Logger.getLogger(CacheTemplateController.class);

	@Autowired
	private CacheTemplateService serviceObj;

	@RequestMapping(value = "/templatecache", method = RequestMethod.GET)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") BeanCache objBean) {

		try {
			logger.info("TemplateId >>> " + objBean.getTemplateId());

			// doExecute returns Object, so this cast relies on the service always producing a
			// CacheTemplateResponseBean; a lookup that matched nothing still comes back as a
			// normal 200 body.
			CacheTemplateResponseBean resonseObj = (CacheTemplateResponseBean) serviceObj.doExecute(objBean);
			logger.info("ResponseTxt >>> " + resonseObj.getResponseTxt());

			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(resonseObj);
		} catch (Exception e) {
			e.printStackTrace();

			return new ResponseEntity(HttpStatus.BAD_REQUEST);
		}
	}

}
