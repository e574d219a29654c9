package com.galteto.students.util;

import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.InputOutputToFile;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class SaveTokenService {

	private static final Logger logger = Logger.getLogger(SaveTokenService.class);

	@Autowired
	private Environment env;

	public Object save(RequestStudentUtil objBean) {
		ResponsePojo responseObj=new ResponsePojo();				
		try {
			responseObj.setResponseTxt("failed");			 
			logger.info("Token provided: "+(objBean.getToken()!=null));

			if(objBean.getToken()==null || objBean.getDevice()==null || objBean.getLoginId()==null) {
				logger.info("Token is not available");
				return responseObj;
			}

			
			String tokenFile = ""+env.getProperty("absolutePath")+"/token_"+objBean.getDevice()+"_"+objBean.getLoginId()+".txt";
            logger.info("Student Token File: "+tokenFile);

            // saving token
			InputOutputToFile iofileObj = new InputOutputToFile();
			iofileObj.overWriteToFile(objBean.getToken(), tokenFile);

			responseObj.setResponseTxt("success");		

		} catch (Exception e) {
			e.getStackTrace(); 
		}
		return responseObj;
	}
}
