/*
 * Maps four subject-association routes onto handlers that share one shape: one GET for listing,
 * and three POSTs for add, edit and delete. Spring binds request parameters into a
 * RequestBeanSchool and requires both a token and an emailId header, so a request lacking either
 * is rejected before the handler body runs; none of the inputs is read afterwards.
 */
package com.galteto.schools.controllers;

import com.galteto.schools.beans.RequestBeanSchool;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * The RestController class maps the subject association HTTP requests for the
 * List, Add, Edit and Delete Operations; each currently answers BAD_REQUEST
 * 
 * 
 */
@RestController
@Service
public class SubjectAssociationScController {


	/**
	 * Header order here differs from the POST handlers, which has no effect because Spring matches
	 * headers by name.
	 */
	@RequestMapping(value = "/list-subjectassociation", method = RequestMethod.GET)
	public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RequestBeanSchool objBean,
			@RequestHeader("emailId") String emailId, @RequestHeader("token") String token) {
		// The response has no body, so callers get only the status.
		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}
	@RequestMapping(value = "/add-subjectassociation", method = RequestMethod.POST)
	public ResponseEntity<Object> create(@ModelAttribute("SpringWeb") RequestBeanSchool objBean,
			@RequestHeader("token") String token, @RequestHeader("emailId") String emailId) {
		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}
	@RequestMapping(value = "/edit-subjectassociation", method = RequestMethod.POST)
	public ResponseEntity<Object> update(@ModelAttribute("SpringWeb") RequestBeanSchool objBean,
			@RequestHeader("token") String token, @RequestHeader("emailId") String emailId) {
		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}
	@RequestMapping(value = "/delete-subjectassociation", method = RequestMethod.POST)
	public ResponseEntity<Object> delete(@ModelAttribute("SpringWeb") RequestBeanSchool objBean,
			@RequestHeader("token") String token, @RequestHeader("emailId") String emailId) {
		// Same status as the other handlers, whatever objBean holds.
		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}
}
