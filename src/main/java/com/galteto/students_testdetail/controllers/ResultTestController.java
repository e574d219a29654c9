/*
 * Returns the result details of a test as a list of TestingPageBean, choosing the result service
 * from the two-character prefix of the testSession parameter. The prefix is compared without
 * regard to case and then stripped from testSession. The remaining value is passed on through
 * objBean to the chosen service's doExecute. No loginId header or user lookup is involved. An
 * unmatched or too-short testSession leaves the list null, which is sent as the body of a 200
 * response, while exceptions produce an empty 400.
 */
package com.galteto.students_testdetail.controllers;

import com.galteto.students_testdetail.beans.RequestBeanTestDetail;
import com.galteto.students_testdetail.beans.TestingPageBean;
import com.galteto.students_testdetail.services.ResultDynamicMockTestService;
import com.galteto.students_testdetail.services.ResultMockTestService;
import com.galteto.students_testdetail.services.ResultSelfTestAPIService;

import java.util.List;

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
 * Controller for result section for test
 * 
 * */
@RestController
@Service
public class ResultTestController {
	
	@Autowired
	private ResultDynamicMockTestService dynamicMockTestServiceObj;
	
	@Autowired
	private ResultMockTestService resultMockTestServiceObj;
	
	@Autowired
	private ResultSelfTestAPIService resultSelfTestAPIServiceObj;
	
	/**
	 * Method to catch request for result section - route value: /app/testresultview
	 * @param objBean
	 * @return
	 */
	@RequestMapping(value="/app/testresultview",method=RequestMethod.GET)
    public ResponseEntity<Object> execute(@ModelAttribute("SpringWeb") RequestBeanTestDetail objBean)
    {
        try{
        		System.out.println("ResultTestController Test Session: "+objBean.getTestSession());
        		List<TestingPageBean> list = null;
        		// Each branch needs at least four characters, so a value such as "mt5" matches
        		// nothing. For example, "AI1234" passes, becomes "1234" and goes to the dynamic
        		// mock test service.
        		if( (objBean.getTestSession()!=null && objBean.getTestSession().length()>3) && "ai".equalsIgnoreCase( objBean.getTestSession().substring(0, 2) ) ){
        			objBean.setTestSession( objBean.getTestSession().substring(2) );
        			list = (List<TestingPageBean>) dynamicMockTestServiceObj.doExecute(objBean);
        		}
        		else if( (objBean.getTestSession()!=null && objBean.getTestSession().length()>3) && "mt".equalsIgnoreCase( objBean.getTestSession().substring(0, 2) ) ){
    				// The prefix is removed before the call, so the service receives only the part
    				// after it; for example, "mt77" becomes "77".
    				objBean.setTestSession( objBean.getTestSession().substring(2) );
    				list = (List<TestingPageBean>) resultMockTestServiceObj.doExecute(objBean);			
        		}
        		else if( (objBean.getTestSession()!=null && objBean.getTestSession().length()>3) && "st".equalsIgnoreCase( objBean.getTestSession().substring(0, 2) ) ){
        			objBean.setTestSession( objBean.getTestSession().substring(2) );
        			list = (List<TestingPageBean>) resultSelfTestAPIServiceObj.doExecute(objBean);
        		}
        		else if( (objBean.getTestSession()!=null && objBean.getTestSession().length()>3) && "ls".equalsIgnoreCase( objBean.getTestSession().substring(0, 2) ) ){
        			objBean.setTestSession( objBean.getTestSession().substring(2) );
        			list = (List<TestingPageBean>) resultSelfTestAPIServiceObj.doExecute(objBean);
        		}
        		HttpHeaders headers = new HttpHeaders();
                return ResponseEntity.ok().headers(headers).body(list);
        }catch(Exception e)
        {
        	e.printStackTrace();
            return new ResponseEntity<Object>(HttpStatus.BAD_REQUEST);
        }
    }
}
