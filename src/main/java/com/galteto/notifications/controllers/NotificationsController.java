/*
 * Serves GET /panel-notifications by binding request parameters into a RequestBeanNotification and
 * passing it unchanged to NotificationsService. The ResponsePojo that service builds is returned
 * as the body of a 200 response. Unlike the admin controller, this one reads no loginId header and
 * runs no admin lookup before calling the service. Any exception becomes an empty 400.
 */
package com.galteto.notifications.controllers;

import com.galteto.notifications.beans.RequestBeanNotification;
import com.galteto.notifications.services.NotificationsService;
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
public class NotificationsController {
	private static final Logger logger = Logger.getLogger(NotificationsController.class);
	@Autowired
	private NotificationsService objTFUS;

	/**
	description	-	panel notifications by RequestBeanNotification objectBean
	@param	-	RequestBeanNotification objBean
	@return	-	ResponseEntity<Object> 
	 */
	@RequestMapping(value={"/panel-notifications"},  method = RequestMethod.GET)
	public ResponseEntity<Object> upload(@ModelAttribute("SpringWeb") RequestBeanNotification objBean) {
		
		
		try {
			
			// call the notifications service
			ResponsePojo responseObj = (ResponsePojo) objTFUS.execute(objBean);
			// check the logs
			logger.info("Service ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());
			// then return the reponse
			HttpHeaders headers = new HttpHeaders();
			// The status is 200 whatever the service's responseTxt holds.
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch(Exception e) {
			e.printStackTrace();
			// A failed cast of the service result or any exception thrown by the service is caught
			// here, and the response carries no body.
			return new ResponseEntity(HttpStatus.BAD_REQUEST);
		}

	}

}
