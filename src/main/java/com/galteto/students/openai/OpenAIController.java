/*
 * Offers two endpoints over stored question solutions: a GET that reads the solution for one
 * question, and a POST that adds one. Both first resolve the loginId header through
 * TokenUserDetailsService and call their service only when that lookup returns "success".
 * Otherwise they still return 200 with an untouched ResponsePojo. Any exception, including a null
 * response text from the login lookup, gives an empty 400.
 */
package com.galteto.students.openai;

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
public class OpenAIController {
	
	private static final Logger logger = Logger.getLogger(OpenAIController.class);
	
	@Autowired
	private TokenUserDetailsService myObjTokenUser;
	
	@Autowired
	private OpenAISolutionDetailsService serviceObj ;	
	
	@Autowired
	private OpenAIAddService createServiceObj ;		
	
	/**
	 * The bound RequestOpenAI goes straight to OpenAISolutionDetailsService; the student is
	 * checked but not passed on.
	 */
	@RequestMapping(value = "/openai-list",method = RequestMethod.GET)
	 public ResponseEntity<Object> list(@ModelAttribute("SpringWeb")RequestOpenAI objBean,@RequestHeader ("loginId") String loginId){
	  try{			  
		  RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
		  reqBeanAuth.setLoginId(loginId);		  
		  // This is the reply when the login check fails; it is replaced by the service result
		  // only on success.
		  ResponsePojo responseObj = new ResponsePojo();
		  LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getStudentDetails(reqBeanAuth);		  
		  logger.info("Logged In Student Details ResponseTxt: "+userObj.getResponseTxt());
		  
		  if(userObj.getResponseTxt().equals("success")) {
			  responseObj = (ResponsePojo) serviceObj.execute(objBean);
		  }
		  logger.info("ResponseTxt: "+responseObj.getResponseTxt());
		  HttpHeaders headers = new HttpHeaders();
	      return ResponseEntity.ok().headers(headers).body(responseObj);
	  }catch(Exception e){		  	  
		  e.printStackTrace();
		  return new ResponseEntity<>(HttpStatus.BAD_REQUEST);			
	  }	 
	 }	
	
	/**
	 * Saves through OpenAIAddService, whose reply is "success" only if no solution existed yet for
	 * the question id.
	 */
	@RequestMapping(value = "/openai-addnew",method = RequestMethod.POST)
	 public ResponseEntity<?> create(@ModelAttribute("SpringWeb")RequestOpenAI objBean,@RequestHeader ("loginId") String loginId){
	  try{			  
		  RequestBeanAuth reqBeanAuth = new RequestBeanAuth();
		  reqBeanAuth.setLoginId(loginId);		  
		  ResponsePojo responseObj = new ResponsePojo();
		  LoggedUserPojo userObj = (LoggedUserPojo) myObjTokenUser.getStudentDetails(reqBeanAuth);		  
		  logger.info("Logged In Student Details ResponseTxt: "+userObj.getResponseTxt());
		  
		  // The login result gates the save, but the stored row carries no student or login data.
		  if(userObj.getResponseTxt().equals("success")) {
			  responseObj = (ResponsePojo) createServiceObj.execute(objBean);
		  }
		  logger.info("ResponseTxt: "+responseObj.getResponseTxt());
		  HttpHeaders headers = new HttpHeaders();
	      return ResponseEntity.ok().headers(headers).body(responseObj);
	  }catch(Exception e){		  	  
		  e.printStackTrace();
		  return new ResponseEntity<>(HttpStatus.BAD_REQUEST);			
	  }	 
	 }		

}
