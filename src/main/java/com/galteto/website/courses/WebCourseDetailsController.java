/*
 * Serves two GET endpoints for a course page: /app/website-course-details-mpricing goes to
 * WebCourseDetailsMPricingService and /app/website-course-pricing goes to WebCoursePricingService.
 * Both bind query parameters into an AWebCoursesBean and cast the service result to ResponsePojo.
 * They return it with status 200, and an exception reaching the controller becomes a 400 with no
 * body.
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
public class WebCourseDetailsController {
	private static final Logger logger = Logger.getLogger(WebCourseDetailsController.class);
	
	/**
	 * Each endpoint has its own service; this controller holds no state shared between the two.
	 */
	@Autowired 
	private WebCourseDetailsMPricingService serviceMPObj;
	
	@Autowired 
	private WebCoursePricingService servicePrizObj;
	
	@RequestMapping(value = "/app/website-course-details-mpricing", method = RequestMethod.GET)
	public ResponseEntity<Object> websiteCourseDetailsMpricing(@ModelAttribute("SpringWeb") AWebCoursesBean objBean) {
		try {
			// Logs the course URL before delegating; what the service actually requires is decided
			// there.
			logger.info("websiteCourseDetailsMpricing CourseUrl: "+objBean.getCourseUrl());
			ResponsePojo responseObj = (ResponsePojo) serviceMPObj.execute(objBean);
			logger.info("websiteCourseDetailsMpricing Service ResponseTxt: " + responseObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			// A result that is not a ResponsePojo, or a null one, fails above and is caught,
			// giving a 400 rather than a 200.
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception ex) {
			ex.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
	@RequestMapping(value = "/app/website-course-pricing", method = RequestMethod.GET)
	public ResponseEntity<Object> websiteCoursePricing(@ModelAttribute("SpringWeb") AWebCoursesBean objBean) {
		try {
			// This endpoint logs the courseId rather than the URL.
			logger.info("websiteCoursePricing CourseId: "+objBean.getCourseId());
			ResponsePojo responseObj = (ResponsePojo) servicePrizObj.execute(objBean);
			logger.info("websiteCoursePricing Service ResponseTxt: " + responseObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception ex) {
			ex.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
}
