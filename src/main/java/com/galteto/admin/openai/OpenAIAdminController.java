/*
 * Exposes five admin endpoints that bind OpenAIReqBean form data: list, create, update, delete and
 * question details, each wired to its own service. Every handler follows the same steps: build a
 * RequestBeanAuth from the loginId header, ask TokenUserDetailsService.getAdminDetails for the
 * admin, and hand the bean to the service only when the reply text is "success". Unlike the
 * keywords endpoint, no module or action is set on the auth request. List and details copy the
 * admin's privileges into the reply; create, update and delete do not. Every completed call
 * returns HTTP 200, so callers must read responseTxt, while any exception yields an empty 400.
 */
package com.galteto.admin.openai;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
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

@RestController
@Service
public class OpenAIAdminController {
	/**
	 * Each service below is stateless from the controller's view; every request builds its own
	 * RequestBeanAuth and ResponsePojo.
	 */
	private static final Logger logger = Logger.getLogger(OpenAIAdminController.class);
	@Autowired
	private TokenUserDetailsService myObjTokenUser;
	@Autowired
	private OpenAIAdminService serviceListObj;
	@Autowired
	private OpenAICreationAdminService serviceCreateObj;
	@Autowired
	private OpenAIUpdateAdminService serviceUpdateObj;
	@Autowired
	private OpenAIDeleteAdminService serviceDeleteObj;
	@Autowired
	private OpenAIQuestionDetailsService qbDetailObj;

	/**
	 * Lists stored OpenAI question rows, using the bean's keyword, questionId, status and
	 * topicName as optional filters in OpenAIAdminService.
	 */
	@RequestMapping(value = "/admin-list-openai", method = RequestMethod.GET)
	public ResponseEntity<Object> list(@ModelAttribute("SpringWeb") OpenAIReqBean objBean,
			@RequestHeader("loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			// This empty ResponsePojo is replaced on the success path and filled with only the
			// auth text on the other path.
			ResponsePojo responseObj = new ResponsePojo();
			// Auth user service
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
			// A null responseTxt throws here and ends in the 400 branch, and the same holds in
			// every handler below.
			if (userObj.getResponseTxt().equals("success")) {
				// OpenAIAdminService catches its own exceptions and returns "failed", so a query
				// error still comes back as HTTP 200.
				responseObj = (ResponsePojo) serviceListObj.execute(objBean);
				// Privileges are added only on the success path; a denied reply carries just the
				// auth text.
				responseObj.setPrivileges(userObj.getPrivileges());
			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}

			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			// The stack trace goes to standard error, and the client gets a 400 with no body or
			// message.
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}

	/**
	 * Creates a row from the bean's questionId, solution and status, and the reply carries no
	 * privileges.
	 */
	@RequestMapping(value = "/admin-create-openai", method = RequestMethod.POST)
	public ResponseEntity<Object> create(@ModelAttribute("SpringWeb") OpenAIReqBean objBean,
			@RequestHeader("loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			// Auth user service
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
			if (userObj.getResponseTxt().equals("success")) {
				// The service saves through the repository and reports "failed" if that save
				// throws.
				responseObj = (ResponsePojo) serviceCreateObj.execute(objBean);
			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}

			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}

	/**
	 * Passes the bean to OpenAIUpdateAdminService and returns its ResponsePojo unchanged, without
	 * privileges.
	 */
	@RequestMapping(value = "/admin-update-openai", method = RequestMethod.POST)
	public ResponseEntity<Object> update(@ModelAttribute("SpringWeb") OpenAIReqBean objBean,
			@RequestHeader("loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			// Auth user service
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
			if (userObj.getResponseTxt().equals("success")) {
				responseObj = (ResponsePojo) serviceUpdateObj.execute(objBean);
			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}

			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}

	/**
	 * Deletes by the bean's id, which is the row's auto id rather than its questionId, and is
	 * mapped to POST rather than DELETE.
	 */
	@RequestMapping(value = "/admin-delete-openai", method = RequestMethod.POST)
	public ResponseEntity<Object> delete(@ModelAttribute("SpringWeb") OpenAIReqBean objBean,
			@RequestHeader("loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			// Auth user service
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
			if (userObj.getResponseTxt().equals("success")) {
				// A null id makes the repository's deleteById throw inside the service, which then
				// reports "failed" instead of an error.
				responseObj = (ResponsePojo) serviceDeleteObj.execute(objBean);
			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}

			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}

	/**
	 * Fetches details for one question through OpenAIQuestionDetailsService and adds privileges to
	 * the reply, as the list call does.
	 */
	@RequestMapping(value = "/admin-openai-question-details", method = RequestMethod.GET)
	public ResponseEntity<Object> question(@ModelAttribute("SpringWeb") OpenAIReqBean objBean,
			@RequestHeader("loginId") String loginId) {
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			// Auth user service
			LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: " + userObj.getResponseTxt());
			if (userObj.getResponseTxt().equals("success")) {
				responseObj = (ResponsePojo) qbDetailObj.execute(objBean);
				responseObj.setPrivileges(userObj.getPrivileges());
			} else {
				responseObj.setResponseTxt(userObj.getResponseTxt());
			}

			logger.info("ResponseTxt: " + responseObj.getResponseTxt());
			logger.info("Message: " + responseObj.getMessage());
			HttpHeaders headers = new HttpHeaders();
			return ResponseEntity.ok().headers(headers).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
		}
	}
}
