/*
 * Serves GET /admin-exam-templates-list. Request parameters are bound into a
 * RequestBeanExamTemplates and handed to ExamTemplatesListService, and the ResponsePojo it returns
 * is sent as the body with status 200.
 */
package com.galteto.exam_templates.controllers;

import com.galteto.exam_templates.beans.RequestBeanExamTemplates;
import com.galteto.exam_templates.services.ExamTemplatesListService;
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
public class ExamTemplatesController
{
	private static final Logger logger = Logger.getLogger(ExamTemplatesController.class);
	@Autowired
	private ExamTemplatesListService listServiceObj;
	

	/**
	 * The service's responseTxt ("success" or "failed") goes out with 200 either way. Only an
	 * exception escaping the service call or the cast turns into a 400 with an empty body.
	 */
	@RequestMapping(value = "/admin-exam-templates-list", method = RequestMethod.GET)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RequestBeanExamTemplates objBean)
	{
		try
		{
			ResponsePojo responseObj = (ResponsePojo) listServiceObj.execute(objBean);
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			// An empty header set is attached; add entries here to send extra headers with the
			// list.
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e)
		{
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}

}
