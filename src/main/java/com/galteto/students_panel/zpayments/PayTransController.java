/*
 * Serves GET /paymenttransactions and returns the calling student's payment history. The loginId
 * header is wrapped in a RequestBeanAuth and resolved to student details through
 * TokenUserDetailsService. Only when that lookup reports success is the student placed in the
 * request bean and passed to PayTransService. Any exception produces an empty 400 response
 * instead.
 */
package com.galteto.students_panel.zpayments;

import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_panel.beans.RequestStudentPanel;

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
public class PayTransController {
	
	 private static final Logger logger = Logger.getLogger(PayTransController.class);
	 
	 @Autowired
	 private PayTransService serviceObj;
	 
	 @Autowired
	 private TokenUserDetailsService myObjTokenUser;

		@RequestMapping(value = "/paymenttransactions", method = RequestMethod.GET)
	    public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb")  RequestStudentPanel objBean, 
	    		@RequestHeader("loginId") String loginId) {
	        try {
	            HttpHeaders headers = new HttpHeaders();
	            RequestBeanAuth reqBeanAuth=new RequestBeanAuth();
	            reqBeanAuth.setLoginId(loginId);
	            // Starts empty, so a failed student lookup still returns 200 with this blank
	            // response and its unset response text.
	            ResponsePojo responseObj=new  ResponsePojo();
	            LoggedUserPojo userObj=(LoggedUserPojo)this.myObjTokenUser.getStudentDetails(reqBeanAuth);
				logger.info("Logged In Student Details ResponseTxt: "+userObj.getResponseTxt());
				// A null response text makes this comparison throw, which leads to the 400
				// response below.
				if(userObj.getResponseTxt().equals("success")){
					// PayTransService reads the student from this object, so it must be set before
					// execute is called.
					objBean.setObj(userObj.getObj());
		            responseObj=(ResponsePojo)serviceObj.execute(objBean);//Pass confidential object/data
				}
	            logger.info("ResponseTxt: "+responseObj.getResponseTxt());
	            return new ResponseEntity<Object>(responseObj, headers, HttpStatus.OK);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
	    }
	
	

}
