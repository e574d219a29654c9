/*
 * Guards five course-section endpoints behind an admin check and forwards the bound
 * CourseFeatureBeanRequest to the matching service: list and import answer GET, while create,
 * update and delete answer POST. Every handler runs the same steps in order: wrap the loginId
 * header in a RequestBeanAuth, fetch admin details from TokenUserDetailsService, call its service
 * only when the returned response text equals "success", then stamp the admin's privileges onto
 * the service result. A failed check returns a new ResponsePojo holding just the auth response
 * text. Exceptions inside a handler produce an empty 400; all other outcomes, rejections included,
 * are 200 with the ResponsePojo body.
 */
package com.galteto.courses_features.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.courses_features.beans.CourseFeatureBeanRequest;
import com.galteto.courses_features.services.CourseSectionAdmService;
import com.galteto.courses_features.services.CourseSectionCreateAdmService;
import com.galteto.courses_features.services.CourseSectionDeleteAdmService;
import com.galteto.courses_features.services.CourseSectionUpdateAdmService;
import com.galteto.courses_features.services.ImportCourseFeatureAdService;
import com.galteto.pojo.response.ResponsePojo;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**

  * <h1>Course Section - Admin Controller</h1>

  * Admin endpoints to list, create, update, delete and import sections

  * of a course. Each request is processed only for a logged-in admin

  * identified by the loginId header.

*/
@RestController
@Service
public class CourseSectionAdmController {
	/**
	 * One logger for all five handlers; each handler logs the auth result first and the outgoing
	 * response text and message last.
	 */
	private static final Logger logger = Logger.getLogger(CourseSectionAdmController.class);

	@Autowired
	private TokenUserDetailsService myObjTokenUser;

	/**
	 * Backs the list endpoint and, like every other service here, is handed a
	 * CourseFeatureBeanRequest and its result cast to ResponsePojo.
	 */
	@Autowired
	private CourseSectionAdmService listServiceObj;

	@Autowired
	private CourseSectionCreateAdmService createServiceObj;

	@Autowired
	private CourseSectionUpdateAdmService updateServiceObj;

	@Autowired
	private CourseSectionDeleteAdmService deleteServiceObj;
	
	/**
	 * Backs the import endpoint; it is an ImportCourseFeatureAdService, yet it is called and its
	 * result handled exactly like the section services.
	 */
	@Autowired
	private ImportCourseFeatureAdService impObj;

	/**
	 * As a GET, the bean is filled by Spring from query parameters, so any bean fields travel in
	 * the URL while loginId stays a header.
	 */
	@RequestMapping(value = "/admin-list-course-section", method = RequestMethod.GET)
	public ResponseEntity<Object> list(@ModelAttribute("SpringWeb") CourseFeatureBeanRequest objBean,
			@RequestHeader("loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();

			// Admin lookup happens before any service call; the cast throws ClassCastException,
			// caught below, if another type comes back.
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);

			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());

			// Exact, case-sensitive match on "success"; a null response text throws and the
			// request ends as a 400 instead.
			if (userObj.getResponseTxt().equals("success")) {
				// Replaces the placeholder ResponsePojo, so privileges go onto the service's own
				// object; a null result would throw on the next line and end in a 400.
				responseObj = (ResponsePojo) listServiceObj.execute(objBean);
				responseObj.setPrivileges(userObj.getPrivileges());
			} else {
				// Only the response text is set here, so the client sees the rejection reason
				// without a message or privileges.
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}

			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());

			final HttpHeaders headers = new HttpHeaders();
			// Returned as 200 whether the admin check passed or not; callers must inspect
			// responseTxt to tell the two apart.
			return ResponseEntity.ok().headers(headers).body(responseObj);

		} catch (Exception e) {
			// Errors are printed to standard error rather than logged, and the 400 carries no
			// body.
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}

	}

	/**
	 * Create, update and delete share the list handler's flow and differ only in HTTP method and
	 * the service invoked.
	 */
	@RequestMapping(value = "/admin-create-course-section", method = RequestMethod.POST)
	public ResponseEntity<Object> create(@ModelAttribute("SpringWeb") CourseFeatureBeanRequest objBean,
			@RequestHeader("loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();

			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);

			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());

			if (userObj.getResponseTxt().equals("success")) {
				// Section creation runs only after the admin check above has passed.
				responseObj = (ResponsePojo) createServiceObj.execute(objBean);
				responseObj.setPrivileges(userObj.getPrivileges());
			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}

			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());

			final HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);

		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}

	}

	@RequestMapping(value = "/admin-update-course-section", method = RequestMethod.POST)
	public ResponseEntity<Object> update(@ModelAttribute("SpringWeb") CourseFeatureBeanRequest objBean,
			@RequestHeader("loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();

			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);

			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());

			if (userObj.getResponseTxt().equals("success")) {
				// The update result gets the same privilege stamping as the other handlers.
				responseObj = (ResponsePojo) updateServiceObj.execute(objBean);
				responseObj.setPrivileges(userObj.getPrivileges());
			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}

			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());

			final HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);

		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}

	}

	// REST API link to remove a course section
	@RequestMapping(value = "/admin-delete-course-section", method = RequestMethod.POST)
	public ResponseEntity<Object> del(@ModelAttribute("SpringWeb") CourseFeatureBeanRequest objBean,
			@RequestHeader("loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();

			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);

			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());

			if (userObj.getResponseTxt().equals("success")) {
				// Deletion reuses the shared request bean; its outcome text and message come from
				// the delete service.
				responseObj = (ResponsePojo) deleteServiceObj.execute(objBean);
				responseObj.setPrivileges(userObj.getPrivileges());
			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}

			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());

			final HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);

		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}

	}

	// REST API link to import course sections

	@RequestMapping(value = "/admin-import-course-section", method = RequestMethod.GET)
	public ResponseEntity<Object> doImport(@ModelAttribute("SpringWeb") CourseFeatureBeanRequest objBean,
			@RequestHeader("loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();

			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);

			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());

			if (userObj.getResponseTxt().equals("success")) {
				// Import answers GET, so its bean comes from query parameters, and it still
				// requires the admin check before the import service runs.
				responseObj = (ResponsePojo) impObj.execute(objBean);
				responseObj.setPrivileges(userObj.getPrivileges());
			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}

			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());

			final HttpHeaders headers = new HttpHeaders();
			// Import results, like every other here, go back as 200 with the ResponsePojo body.
			return ResponseEntity.ok().headers(headers).body(responseObj);

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure during import, including a null service result, collapses to a body-less
			// 400.
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}

	}
}
