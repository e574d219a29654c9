/*
 * Serves GET /last-self-test-percentage. It resolves the student from the loginId header through
 * the token user service, stores that student in the bound request bean, and passes the bean to
 * the learning-mode or competitive-mode service. The service's ResponsePojo is returned with
 * status 200. Any exception thrown here produces an empty 400 response.
 */
package com.galteto.students.topic_graph;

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
public class TGController {
	
	private static final Logger logger = Logger.getLogger(TGController.class);
	
	@Autowired
	private TokenUserDetailsService myObjTokenUser;
	
	@Autowired
	private LearningModeTGService learningModeTGServiceObj;
	
	@Autowired
	private CompetitiveModeTGService compModeTGServiceObj;
	
	
	/**
	 * @param objBean
	 * @param loginId
	 * @return responseObj
	 */
	
	@RequestMapping(value = "/last-self-test-percentage", method = RequestMethod.GET)
	public ResponseEntity<Object>learningMode(@ModelAttribute("SpringWeb") BeanTGReq objBean,@RequestHeader(value="loginId") String loginId) {
		
		try {			
			RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
	    	reqBeanAuth.setLoginId(loginId);
	    	ResponsePojo responseObj = new ResponsePojo();
	    	// The bean's query fields are bound from request parameters through @ModelAttribute;
	    	// only obj is set here.
	    	LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getStudentDetails(reqBeanAuth);
  		    logger.info("Logged In Student Details ResponseTxt: "+userObj.getResponseTxt());
			// When the lookup does not report "success", neither service runs and the freshly
			// created ResponsePojo is returned unchanged.
			if(userObj.getResponseTxt().equals("success")){
				objBean.setObj(userObj.getObj());
				// The literal is the receiver so that a missing testMode does not cause a null
				// dereference. Any other or absent mode goes to the competitive service.
				if("Learning Session".equals(objBean.getTestMode())){
					responseObj =  (ResponsePojo) learningModeTGServiceObj.execute(objBean);
				}
				else {
					responseObj =  (ResponsePojo) compModeTGServiceObj.execute(objBean);
				}							
			}
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
	    	 HttpHeaders headers = new HttpHeaders();
    		  return ResponseEntity.ok().headers(headers).body(responseObj);
	
		}
		catch(Exception e) {
			e.printStackTrace();
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
	}		
}
