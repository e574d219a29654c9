/*
 * Exposes four POST endpoints that bind form fields into a BeanDotInRequest and hand it to one
 * injected service each: new registration, adding a course, upgrading a course's package, and
 * looking up a student id. The first three dispatch only when the request's version equals 1.
 * Otherwise they return an empty response bean. Each endpoint answers HTTP 200 with whatever bean
 * the service returns. Exceptions that reach the controller become HTTP 400 with no body.
 */
package com.galteto.website.dotin;

import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students.util.GetStudentIdService;
import com.galteto.students.util.RequestStudentUtil;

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
@SuppressWarnings("rawtypes")
public class ADotInWebController {

	private static final Logger logger = Logger.getLogger(ADotInWebController.class);

	/**
	 * The three versioned services hold the business logic. The controller only selects one by
	 * endpoint and version, logs, and wraps the result.
	 */
	@Autowired private NewStudentsRegWebDotInService_V1 newRegServiceObj_v1;
	@Autowired private AddNewCourseWebDotInService_V1 newCorsServiceObj_v1;
	@Autowired private UpgradeCourseWebDotInService_V1 upgradeCorsServiceObj_v1;
	@Autowired private GetStudentIdService gsObj;

	
	/**
	 * Registers a new student with a first course through the version 1 registration service,
	 * identified in the logs by mobile number.
	 */
	@RequestMapping(value = { "/app/webdotin-new-registration" }, method = { RequestMethod.POST })
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ResponseEntity<Object> newregistration(@ModelAttribute("SpringWeb") BeanDotInRequest objBean) {
		try {

			logger.info("Mobile: "+objBean.getMobile());
			NewRegDotInResponseBean tsrbObj = new NewRegDotInResponseBean();
			// Only version 1 is dispatched. With a null or different version, the freshly built
			// bean goes back unchanged with HTTP 200 rather than as an error.
			if(objBean.getVersion()!=null && objBean.getVersion().equals(1)) {
				tsrbObj = (com.galteto.website.dotin.NewRegDotInResponseBean) newRegServiceObj_v1.execute(objBean);
			}
			logger.info("ResponseTxt: "+tsrbObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(tsrbObj);
		}
		catch (Exception e) {
			// The services catch their own exceptions and report "failed" in the bean. This branch
			// therefore answers 400 only for errors raised outside those internal catches.
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}

	
	/**
	 * Adds a course to an existing student. The result text (for example "success",
	 * "CourseAlreadyExists" or "InvalidStudentId") comes back in a BeanDotInResponse.
	 */
	@RequestMapping(value = { "/app/webdotin-new-course" }, method = { RequestMethod.POST })
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ResponseEntity<Object> course(@ModelAttribute("SpringWeb") BeanDotInRequest objBean) {
		try {

			logger.info("OrganisationId: "+objBean.getOrganisationId());
			BeanDotInResponse tsrbObj = new BeanDotInResponse();
			if(objBean.getVersion()!=null && objBean.getVersion().equals(1)) {
				tsrbObj = (com.galteto.website.dotin.BeanDotInResponse) newCorsServiceObj_v1.execute(objBean);
			}
			logger.info("ResponseTxt: "+tsrbObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(tsrbObj);
		}
		catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
	
	
	/**
	 * Moves an existing student course onto another package. The status text, such as
	 * "PackInvalid" or "CourseNotAssigned", comes back in a BeanDotInResponse.
	 */
	@RequestMapping(value = { "/app/webdotin-upgrade-course" }, method = { RequestMethod.POST })
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ResponseEntity<Object> upgradeCourse(@ModelAttribute("SpringWeb") BeanDotInRequest objBean) {
		try {

			logger.info("OrganisationId: "+objBean.getOrganisationId());
			BeanDotInResponse tsrbObj = new BeanDotInResponse();
			if(objBean.getVersion()!=null && objBean.getVersion().equals(1)) {
				tsrbObj = (com.galteto.website.dotin.BeanDotInResponse) upgradeCorsServiceObj_v1.execute(objBean);
			}
			logger.info("ResponseTxt: "+tsrbObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(tsrbObj);
		}
		catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
	
	
	@RequestMapping(value = { "/app/webdotin-fetch-studentid" }, method = { RequestMethod.POST })
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ResponseEntity<Object> fetchStudentDetails(@ModelAttribute("SpringWeb") BeanDotInRequest objBean) {
		try {

			logger.info("Mobile: "+objBean.getMobile());
			logger.info("Email: "+objBean.getEmail());
			
			// Only mobile and email are copied into the lookup request. The other fields of the
			// incoming bean play no part in this endpoint.
			RequestStudentUtil objjBean = new RequestStudentUtil();
			objjBean.setMobile(objBean.getMobile());
			objjBean.setEmail(objBean.getEmail());
		    
			// If the service returns something other than a ResponsePojo, the cast throws and the
			// caller gets 400. A null result fails at the next log line, with the same outcome.
			ResponsePojo tsrbObj = (com.galteto.pojo.response.ResponsePojo)gsObj.execute(objjBean);

			logger.info("ResponseTxt: "+tsrbObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(tsrbObj);
		}
		catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
}
