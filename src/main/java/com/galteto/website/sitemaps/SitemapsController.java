/*
 * Handles three GET sitemap endpoints, each binding the request parameters into a SitemapReqBean
 * and passing it to one injected service. The service result is cast to ResponsePojo, its status
 * text is logged, and the result is sent as the body of a 200 response. Any exception along that
 * path becomes an empty 400 response.
 */
package com.galteto.website.sitemaps;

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
public class SitemapsController {

	private static final Logger logger = Logger.getLogger(SitemapsController.class);
	/**
	 * Each endpoint uses exactly one of these services; /app/website-sitemap is served by the
	 * courses service, not by the topics or contents one.
	 */
	@Autowired
	private TopicsSitemapService serviceObj;
	@Autowired
	private ContentsSitemapService serviceContObj;
	@Autowired
	private SitemapCoursesService serviceCorsObj;

	@RequestMapping(value = "/app/website-sitemap", method = RequestMethod.GET)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") SitemapReqBean objBean) {
		try {

			// A result that is not a ResponsePojo throws ClassCastException here, and a null
			// result fails at the log call below; both reach the catch and become a 400.
			ResponsePojo responseObj = (ResponsePojo) serviceCorsObj.execute(objBean);

			logger.info("Service ResponseTxt: " + responseObj.getResponseTxt());

			// No headers are added, so the response carries only what Spring sets for the body.
			HttpHeaders headers = new HttpHeaders();

			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			// The exception is only printed to stderr; the client gets a 400 with no body and no
			// reason.
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}
	
	@RequestMapping(value = "/app/sitemap-topics", method = RequestMethod.GET)
	public ResponseEntity<Object> topics(@ModelAttribute("SpringWeb") SitemapReqBean objBean) {
		try {

			// TopicsSitemapService catches its own exceptions and always returns a ResponsePojo,
			// so its failures arrive here as a 200 whose responseTxt is "failed".
			ResponsePojo responseObj = (ResponsePojo) serviceObj.execute(objBean);

			logger.info("Service ResponseTxt: " + responseObj.getResponseTxt());

			HttpHeaders headers = new HttpHeaders();

			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}

	}
	

	@RequestMapping(value = "/app/sitemap-contents", method = RequestMethod.GET)
	public ResponseEntity<Object> content(@ModelAttribute("SpringWeb") SitemapReqBean objBean) {
		try {

			ResponsePojo responseObj = (ResponsePojo) serviceContObj.execute(objBean);

			logger.info("Service ResponseTxt: " + responseObj.getResponseTxt());

			HttpHeaders headers = new HttpHeaders();

			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}

	}

}
