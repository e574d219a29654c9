/*
 * Exposes HTTP endpoints for administering students and their course assignments, and every
 * handler runs the same sequence. It builds a RequestBeanAuth from the loginId header, the
 * students module and an action name, then asks TokenUserDetailsService for the admin's details.
 * Only when the returned responseTxt equals "success" does it pass the bound request bean to one
 * injected service and return that service's ResponsePojo; otherwise it returns a fresh
 * ResponsePojo carrying just the authorization text. Both outcomes are sent as HTTP 200, and any
 * exception becomes an empty 400. The handlers share no state beyond the injected services and the
 * logger.
 */
package com.galteto.student_admin.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.roles.services.RoleModules;
import com.galteto.student_admin.beans.RequestAdminStudents;
import com.galteto.student_admin.services.DownloadAcademyStudentsAdmService;
import com.galteto.student_admin.services.DownloadStudentsAdminService;
import com.galteto.student_admin.services.DownloadStudentsTempService;
import com.galteto.student_admin.services.NewCourseToStudentAdminService;
import com.galteto.student_admin.services.StudentCourseDeleteAdminService;
import com.galteto.student_admin.services.StudentCourseUpdateAdminService;
import com.galteto.student_admin.services.StudentCoursesAdminService;
import com.galteto.student_admin.services.StudentCreateUploadExcelService;
import com.galteto.student_admin.services.StudentCreationAdminService;
import com.galteto.student_admin.services.StudentDeleteAdminService;
import com.galteto.student_admin.services.StudentListAdminService;
import com.galteto.student_admin.services.StudentUpdateAdminService;
import com.galteto.student_admin.services.StudentUpdateBatchAdminService;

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

@RestController
@Service
public class StudentAdController {
	/**
	 * Shared by all handlers; it records only the authorization text and the service's responseTxt
	 * (plus the message for the list endpoint), never the request bean.
	 */
	private static final Logger logger = Logger.getLogger(StudentAdController.class);

	/**
	 * Consulted by every handler before any student service runs; the responseTxt it returns
	 * decides whether the service is called at all.
	 */
	@Autowired
	private TokenUserDetailsService myObjTokenUser;

	// lists all the students for MA
	@Autowired
	private StudentListAdminService serviceListObj;

	// Downloads all the students for MA
	@Autowired
	private DownloadStudentsAdminService serviceObjDownloadStudents;

	// Downloads all the academy students
	@Autowired
	private DownloadAcademyStudentsAdmService serviceObjDownloadAcademyStudents;

	// Downloads all the temporary students for MA
	@Autowired
	private DownloadStudentsTempService serviceObjDownloadStudentsTemp;

	// to create a student of MA
	@Autowired
	private StudentCreationAdminService serviceObjNewStudentCreationAdmin;

	// to create a student using excel of MA
	@Autowired
	private StudentCreateUploadExcelService objStudentCreationAdminExcelService;

	// to update student batch of MA
	@Autowired
	private StudentUpdateBatchAdminService serviceObjUpdateStudentBatch;

	// to Delete student of MA
	@Autowired
	private StudentDeleteAdminService serviceObjDeleteStudent;

	// to update student of MA
	@Autowired
	private StudentUpdateAdminService serviceObjUpdateStudentDetail;

	// to assign a course to student
	@Autowired
	private NewCourseToStudentAdminService serviceObjNewCourseStudent;

	// to get the courses assigned to student
	@Autowired
	private StudentCoursesAdminService stuCorsServiceObj;

	// to update the course data of student
	@Autowired
	private StudentCourseUpdateAdminService courseUpateObj;

	// to Delete validity of student of MA
	@Autowired
	private StudentCourseDeleteAdminService serviceObjStudentValidityDeleteAdminService;

	// function to get the list of students of MA
	@RequestMapping(value = "/admin-students-list", method = RequestMethod.GET)
	public ResponseEntity<Object> list(@ModelAttribute("SpringWeb") RequestAdminStudents objBean,
			@RequestHeader("loginId") String loginId) {

		// The authorization call sits inside the try as well, so a failure there ends in the same
		// empty 400 as a failure in the service.
		try {

			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			// Every handler in this class checks the same students module; only the action string
			// after it differs from endpoint to endpoint.
			reqBeanAuth.setModule(RoleModules.getStudents());
			reqBeanAuth.setAction("View");

			// getAdminDetails is declared to return an Object, so the cast assumes a
			// LoggedUserPojo; any other type throws ClassCastException and the caller gets 400.
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
			// This default is used only on the denied path; on success the service's own
			// ResponsePojo replaces it.
			ResponsePojo responseObj = new ResponsePojo();
			// equals is called on the returned text rather than on the literal, so a null
			// responseTxt throws a NullPointerException and the request is answered with 400.
			if (userObj.getResponseTxt().equals("success")) {

				responseObj = (ResponsePojo) serviceListObj.execute(objBean);
				// Only the list endpoint copies the admin's privileges into the response, letting
				// the client learn which further actions this admin may take.
				responseObj.setPrivileges(userObj.getPrivileges());
			} else {
				// When permission is refused the service is never called, yet the client still
				// receives HTTP 200, so it must read responseTxt to notice the refusal.
				responseObj.setResponseTxt(userObj.getResponseTxt());

			}
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());
			// The headers object stays empty, so the response carries only Spring's default
			// headers.
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			// The stack trace goes to standard error, not through the logger, and no exception
			// detail reaches the client.
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}

	// function to create a student of MA
	@RequestMapping(value = "/admin-students-create", method = RequestMethod.POST)
	public ResponseEntity<Object> create(@ModelAttribute("SpringWeb") RequestAdminStudents objBean,
			@RequestHeader("loginId") String loginId) {

		try {

			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			reqBeanAuth.setModule(RoleModules.getStudents());
			// Creating a student needs the Create action, the same permission the
			// spreadsheet-upload endpoint below checks.
			reqBeanAuth.setAction("Create");

			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
			ResponsePojo responseObj = new ResponsePojo();

			if (userObj.getResponseTxt().equals("success")) {

				// Unlike the list endpoint, the service result is returned as is, without the
				// admin's privileges attached.
				responseObj = (ResponsePojo) serviceObjNewStudentCreationAdmin.execute(objBean);

			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());

			}
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}

	// function to create a student using excel of MA
	@RequestMapping(value = "/admin-students-create-uploadexl", method = RequestMethod.POST)
	public ResponseEntity<Object> newStudentCreationAdminUploadExl(
			@ModelAttribute("SpringWeb") RequestAdminStudents objBean, @RequestHeader("loginId") String loginId) {

		try {

			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			reqBeanAuth.setModule(RoleModules.getStudents());
			// A single upload is authorized once with Create; no per-row permission check happens
			// in this handler.
			reqBeanAuth.setAction("Create");

			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
			ResponsePojo responseObj = new ResponsePojo();
			if (userObj.getResponseTxt().equals("success")) {

				// This handler checks only the admin's permission; any validation of the bound
				// bean is left to the service.
				responseObj = (ResponsePojo) objStudentCreationAdminExcelService.execute(objBean);
			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());

			}
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());

			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}

	// function to update student details of MA
	@RequestMapping(value = "/admin-students-update", method = RequestMethod.POST)
	public ResponseEntity<Object> update(@ModelAttribute("SpringWeb") RequestAdminStudents objBean,
			@RequestHeader("loginId") String loginId) {

		try {

			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			reqBeanAuth.setModule(RoleModules.getStudents());
			// Editing student details needs the Update action, the same permission the batch
			// update below requires.
			reqBeanAuth.setAction("Update");

			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());

			ResponsePojo responseObj = new ResponsePojo();
			if (userObj.getResponseTxt().equals("success")) {

				// The bound bean goes to the service unchanged; this handler adds nothing to it.
				responseObj = (ResponsePojo) serviceObjUpdateStudentDetail.execute(objBean);

			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());

			}
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}

	// function to update student batch details of MA
	@RequestMapping(value = "/admin-students-update-batch", method = RequestMethod.POST)
	public ResponseEntity<Object> updateStudentBatch(@ModelAttribute("SpringWeb") RequestAdminStudents objBean,
			@RequestHeader("loginId") String loginId) {

		try {

			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			reqBeanAuth.setModule(RoleModules.getStudents());
			// Because batch and detail updates both check Update, an admin allowed one is allowed
			// the other as far as this check goes.
			reqBeanAuth.setAction("Update");

			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());

			ResponsePojo responseObj = new ResponsePojo();
			if (userObj.getResponseTxt().equals("success")) {

				responseObj = (ResponsePojo) serviceObjUpdateStudentBatch.execute(objBean);
			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());

			}
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());

			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}

	// function to Delete student of MA
	@RequestMapping(value = "/admin-students-delete", method = RequestMethod.POST)
	public ResponseEntity<Object> deleteStudent(@ModelAttribute("SpringWeb") RequestAdminStudents objBean,
			@RequestHeader("loginId") String loginId) {

		try {

			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			reqBeanAuth.setModule(RoleModules.getStudents());
			// This is the only handler in the class that checks the Delete action.
			reqBeanAuth.setAction("Delete");

			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());

			ResponsePojo responseObj = new ResponsePojo();
			if (userObj.getResponseTxt().equals("success")) {

				// The service result is returned without privileges, just like the other write
				// handlers.
				responseObj = (ResponsePojo) serviceObjDeleteStudent.execute(objBean);
			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());

			}
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}

	// function to Download students of MA
	@RequestMapping(value = "/admin-download-students", method = RequestMethod.GET)
	public ResponseEntity<Object> downloadStudents(@ModelAttribute("SpringWeb") RequestAdminStudents objBean,
			@RequestHeader("loginId") String loginId) {

		try {

			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			reqBeanAuth.setModule(RoleModules.getStudents());
			reqBeanAuth.setAction("View");

			// Here the default response is built before the authorization call, unlike in list;
			// the order does not matter because neither step reads the other.
			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());

			if (userObj.getResponseTxt().equals("success")) {

				// The download service's ResponsePojo is returned as the body of an ordinary 200
				// response, just as in the other handlers.
				responseObj = (ResponsePojo) serviceObjDownloadStudents.execute(objBean);

			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}

			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}

	// function to Download temporary students of MA
	@RequestMapping(value = "/admin-download-temp-students", method = RequestMethod.GET)
	public ResponseEntity<Object> downloadTempStudents(@ModelAttribute("SpringWeb") RequestAdminStudents objBean,
			@RequestHeader("loginId") String loginId) {

		try {

			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			reqBeanAuth.setModule(RoleModules.getStudents());
			// Downloading temporary students needs the same View permission as listing or
			// downloading regular students.
			reqBeanAuth.setAction("View");

			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());

			if (userObj.getResponseTxt().equals("success")) {

				// Only the service differs from the handler above; authorization and response
				// handling are the same.
				responseObj = (ResponsePojo) serviceObjDownloadStudentsTemp.execute(objBean);
			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}

	// function to download academy students
	@RequestMapping(value = "/admin-download-academy-students", method = RequestMethod.POST)
	public ResponseEntity<Object> downloadAcademyStudents(@ModelAttribute("SpringWeb") RequestAdminStudents objBean,
			@RequestHeader("loginId") String loginId) {

		try {

			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			reqBeanAuth.setModule(RoleModules.getStudents());
			// This download is mapped to POST, unlike the other two downloads, so clients must
			// call it with POST even though it checks only View.
			reqBeanAuth.setAction("View");

			ResponsePojo responseObj = new ResponsePojo();
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());

			if (userObj.getResponseTxt().equals("success")) {

				// The academy download has its own service, but the permission checked is the same
				// as for the other downloads.
				responseObj = (ResponsePojo) serviceObjDownloadAcademyStudents.execute(objBean);
			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();

			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}

	// function to assign a course to a student
	@RequestMapping(value = "/admin-newcourse-student", method = RequestMethod.POST)
	public ResponseEntity<Object> newCourseStudent(@ModelAttribute("SpringWeb") RequestAdminStudents objBean,
			@RequestHeader("loginId") String loginId) {

		try {

			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			reqBeanAuth.setModule(RoleModules.getStudents());
			// Assigning a course to a student counts as an Update of the students module, not as a
			// Create.
			reqBeanAuth.setAction("Update");

			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());

			ResponsePojo responseObj = new ResponsePojo();

			if (userObj.getResponseTxt().equals("success")) {

				// The assignment service receives the same RequestAdminStudents bean type as every
				// other handler, so the fields it needs must arrive as request parameters bound to
				// that bean.
				responseObj = (ResponsePojo) serviceObjNewCourseStudent.execute(objBean);

			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());

			}
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());

			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}

	// function to get courses of student
	@RequestMapping(value = "/admin-student-courses", method = RequestMethod.GET)
	public ResponseEntity<Object> studentCourses(@ModelAttribute("SpringWeb") RequestAdminStudents objBean,
			@RequestHeader("loginId") String loginId) {

		try {

			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			reqBeanAuth.setModule(RoleModules.getStudents());
			// Reading a student's courses is a GET, yet it checks the Update action rather than
			// View, so an admin with View only is refused here.
			reqBeanAuth.setAction("Update");

			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());

			ResponsePojo responseObj = new ResponsePojo();

			if (userObj.getResponseTxt().equals("success")) {

				// The result carries no privileges, so a client that needs them must take them
				// from the list response.
				responseObj = (ResponsePojo) stuCorsServiceObj.execute(objBean);

			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());

			}
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());

			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}

	// function to update the course data of a student
	@RequestMapping(value = "/admin-student-course-update", method = RequestMethod.POST)
	public ResponseEntity<Object> validityStudentDetailAdmin(@ModelAttribute("SpringWeb") RequestAdminStudents objBean,
			@RequestHeader("loginId") String loginId) {

		try {

			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			reqBeanAuth.setModule(RoleModules.getStudents());
			// Changing a student's course data needs Update, the same action used for assigning
			// and reading courses.
			reqBeanAuth.setAction("Update");

			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());

			ResponsePojo responseObj = new ResponsePojo();
			if (userObj.getResponseTxt().equals("success")) {

				// Whatever the update service returns is passed through unchanged inside a 200
				// response.
				responseObj = (ResponsePojo) courseUpateObj.execute(objBean);
			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());

			}
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}

	// function to Delete validity of student of MA
	@RequestMapping(value = "/admin-student-course-delete", method = RequestMethod.POST)
	public ResponseEntity<Object> deleteValidityStudentDetail(@ModelAttribute("SpringWeb") RequestAdminStudents objBean,
			@RequestHeader("loginId") String loginId) {

		try {

			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			reqBeanAuth.setModule(RoleModules.getStudents());
			// Removing a course validity checks Update rather than Delete, so an admin without
			// Delete permission can still call this endpoint.
			reqBeanAuth.setAction("Update");

			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());

			ResponsePojo responseObj = new ResponsePojo();
			if (userObj.getResponseTxt().equals("success")) {

				// The delete service's ResponsePojo is returned as is, so success or failure of
				// the removal shows only in its responseTxt.
				responseObj = (ResponsePojo) serviceObjStudentValidityDeleteAdminService.execute(objBean);
			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());

			}
			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			// As in every handler, a failure yields HTTP 400 with no body, so the client cannot
			// tell an authorization error from a service error.
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}

}
