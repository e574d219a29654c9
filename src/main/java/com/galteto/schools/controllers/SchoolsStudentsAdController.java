package com.galteto.schools.controllers;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.schools.services.SchoolAssoCreationAdService;
import com.galteto.schools.services.SchoolAssoDeleteAdService;
import com.galteto.schools.services.SchoolAssoListAdService;
import com.galteto.schools.services.SchoolAssoMixAdService;
import com.galteto.schools.services.SchoolAssoUpdateAdService;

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
 * These are admin endpoints for school associations, each gated by getAdminDetails on the loginId
 * header. Unlike the school admin handlers, a failed lookup copies nothing into the response.
 */
@RestController
@Service
public class SchoolsStudentsAdController {

	private static final Logger logger = Logger.getLogger(SchoolsStudentsAdController.class);
	@Autowired
	private TokenUserDetailsService myObjTokenUser;

	@Autowired
	private SchoolAssoListAdService serviceListObj;
	@Autowired
	private SchoolAssoCreationAdService serviceCreateObj;
	@Autowired
	private SchoolAssoUpdateAdService serviceUpdateObj;
	@Autowired
	private SchoolAssoDeleteAdService serviceDeleteObj;
	@Autowired
	private SchoolAssoMixAdService serviceMixObj;
	
	/**
	 * List School Association Service Class, the Class method executes the logic sub class and the
	 * method returns the response to the HTTP request
	 * 
	 * @param objBean
	 *            Type RequestBeanSchool bean object
	 * @param loginId
	 *            Type String String loginId
	 * 
	 * @return the ResponseEntity<Object> object to the HTTP request
	 */
	@RequestMapping(value = "/admin-list-schoolassociation", method = RequestMethod.GET)
	public ResponseEntity<Object> list(@ModelAttribute("SpringWeb") RequestBeanSchool objBean,
			@RequestHeader("loginId") String loginId) {

		// Only an exception, such as a failed cast or a null responseTxt at the equals check,
		// leads to the empty BAD_REQUEST below.
		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();

			LoggedUserPojo userObj = (LoggedUserPojo)myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			// There is no else branch, so a failed lookup returns the freshly built ResponsePojo
			// with status 200, and the lookup's responseTxt is not in the body.
			if (userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo) serviceListObj.execute(objBean);
				// Privileges are added after execute because execute supplies a new ResponsePojo.
				// Among these handlers only list attaches them.
				Object privilegesj = userObj.getPrivileges();
				responseObj.setPrivileges(privilegesj);
			
			}
			// On a failed lookup these lines log the fields of the fresh ResponsePojo, not the
			// lookup result.
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			logger.info("Message: "+responseObj.getMessage());
			HttpHeaders lObjHeaders = new HttpHeaders();
			return ResponseEntity.ok().headers(lObjHeaders).body(responseObj);
			
		} catch (Exception e) {
			// The trace goes to standard error only, and the caller gets BAD_REQUEST with no body.
			e.printStackTrace();
		}

		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}
	
	/**
	 * Create School Association Service Class, the Class method executes the logic sub class and the
	 * method returns the response to the HTTP request
	 * 
	 * @param objBean
	 *            Type RequestBeanSchool bean object
	 * @param loginId
	 *            Type String String loginId
	 * 
	 * @return the ResponseEntity<Object> object to the HTTP request
	 */
	@RequestMapping(value = "/admin-create-schoolassociation", method = RequestMethod.POST)
	public ResponseEntity<Object> create(@ModelAttribute("SpringWeb") RequestBeanSchool objBean,
			@RequestHeader("loginId") String loginId) {

		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			
			LoggedUserPojo userObj = (LoggedUserPojo)myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			// This uses the same gate as list: the create service runs only on an exact "success",
			// and no privileges are attached.
			if (userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo) serviceCreateObj.execute(objBean);

			}
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			logger.info("Message: "+responseObj.getMessage());
			HttpHeaders lObjHeaders = new HttpHeaders();
			return ResponseEntity.ok().headers(lObjHeaders).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}

	/**
	 * Update School Association Service Class, the Class method executes the logic sub class and the
	 * method returns the response to the HTTP request
	 * 
	 * @param objBean
	 *            Type RequestBeanSchool bean object
	 * @param loginId
	 *            Type String String loginId
	 * 
	 * @return the ResponseEntity<Object> object to the HTTP request
	 */
	@RequestMapping(value = "/admin-update-schoolassociation", method = RequestMethod.POST)
	public ResponseEntity<Object> update(@ModelAttribute("SpringWeb") RequestBeanSchool objBean,
			@RequestHeader("loginId") String loginId) {

		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			
			LoggedUserPojo userObj = (LoggedUserPojo)myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			// This uses the same gate as list; on a failed lookup the update service never runs
			// and the body stays empty.
			if (userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo) serviceUpdateObj.execute(objBean);

			}
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			logger.info("Message: "+responseObj.getMessage());
			HttpHeaders lObjHeaders = new HttpHeaders();
			return ResponseEntity.ok().headers(lObjHeaders).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}
	
	/**
	 * Delete School Association Service Class, the Class method executes the logic sub class and the
	 * method returns the response to the HTTP request
	 * 
	 * @param objBean
	 *            Type RequestBeanSchool bean object
	 * @param loginId
	 *            Type String String loginId
	 * 
	 * @return the ResponseEntity<Object> object to the HTTP request
	 */
	@RequestMapping(value = "/admin-delete-schoolassociation", method = RequestMethod.POST)
	public ResponseEntity<Object> delete(@ModelAttribute("SpringWeb") RequestBeanSchool objBean,
			@RequestHeader("loginId") String loginId) {

		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();
			
			LoggedUserPojo userObj = (LoggedUserPojo)myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			// This uses the same gate as list; the delete service runs only after a "success"
			// lookup with the admin's data set on the bean.
			if (userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo) serviceDeleteObj.execute(objBean);

			}
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			logger.info("Message: "+responseObj.getMessage());
			HttpHeaders lObjHeaders = new HttpHeaders();
			return ResponseEntity.ok().headers(lObjHeaders).body(responseObj);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}
	
	/**
	 * MixList Service Class, the Class method executes the logic sub class and the
	 * method returns the response to the HTTP request
	 * 
	 * @param objBean
	 *            Type RequestBeanSchool bean object
	 * @param loginId
	 *            Type String String loginId
	 * 
	 * @return the ResponseEntity<Object> object to the HTTP request
	 */
	@RequestMapping(value = "/admin-datafor-schoolassociation", method = RequestMethod.GET)
	public ResponseEntity<Object> mixList(@ModelAttribute("SpringWeb") RequestBeanSchool objBean,
			@RequestHeader("loginId") String loginId) {

		try {
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
			reqBeanAuth.setLoginId(loginId);
			ResponsePojo responseObj = new ResponsePojo();

			LoggedUserPojo userObj = (LoggedUserPojo)myObjTokenUser.getAdminDetails(reqBeanAuth);
			logger.info("Logged In Admin Details ResponseTxt: "+userObj.getResponseTxt());
			// This follows the list flow but returns the mix service result without privileges.
			if (userObj.getResponseTxt().equals("success")) {
				objBean.setObj(userObj.getObj());
				responseObj = (ResponsePojo) serviceMixObj.execute(objBean);
			
			}
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
			logger.info("Message: "+responseObj.getMessage());
			HttpHeaders lObjHeaders = new HttpHeaders();
			return ResponseEntity.ok().headers(lObjHeaders).body(responseObj);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	}
}
