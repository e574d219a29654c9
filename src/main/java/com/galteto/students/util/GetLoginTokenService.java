/*
 * Reads back the token that SaveTokenService stored for a student on one device. The student is
 * found by loginId or, failing that, by mobile. The file path is absolutePath from the Spring
 * Environment plus "/token_<device>_<loginId>.txt", so device and loginId must match the values
 * used when the token was saved.
 */
package com.galteto.students.util;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.InputOutputToFile;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class GetLoginTokenService {

	private static final Logger logger = Logger.getLogger(GetLoginTokenService.class);

	@Autowired
	private StudentsDetailsRepository stRepoObj;

	@Autowired
	private Environment env;

	public Object execute(RequestStudentUtil objBean) {
        ResponsePojo responseObj=new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");			 
			logger.info("LoginId: "+objBean.getLoginId());
			logger.info("Device: "+objBean.getDevice());
			// The device must be present and must contain no slash or backslash, because it
			// becomes part of the file name. Otherwise "failed" is returned.
			if(objBean.getDevice()==null || objBean.getDevice().contains("/") || objBean.getDevice().contains("\\")) {
				logger.info("Mandatory data is not available");
				return responseObj;
			}

			StudentsDetails stObj = null;
			// A non-empty loginId wins, and the mobile is used only when loginId is null or empty.
			// If both are missing, stObj stays null and the reply is "invalid_student_details".
			if(objBean.getLoginId()!=null && objBean.getLoginId().length()>0) {
				stObj = stRepoObj.findFirstByLoginId(objBean.getLoginId()); 
			}else if(objBean.getMobile()!=null && objBean.getMobile().length()>0) {
				stObj = stRepoObj.findFirstByMobile(objBean.getMobile()); 
			}
			logger.info("StudentsDetails stObj: "+stObj);
			if(stObj!=null) {
				
				// The loginId comes from the stored record, so a lookup by mobile still names the
				// file by loginId. For example, absolutePath /data, device Android and loginId
				// etl47-9876543210 give /data/token_Android_etl47-9876543210.txt.
				String tokenFile = ""+env.getProperty("absolutePath")+"/token_"+objBean.getDevice()+"_"+stObj.getLoginId()+".txt";
	            logger.info("Student Token File: "+tokenFile);

	            // read Token
				InputOutputToFile iofileObj = new InputOutputToFile();
				String token = iofileObj.readFile(tokenFile);
				ResTokenPojo resObj=new ResTokenPojo();
				resObj.setToken(token);
				responseObj.setObj(resObj);
				// "success" is set as soon as readFile returns, and its result is passed through
				// unchanged as the token.
				responseObj.setResponseTxt("success");
				logger.info("Token found");
			}else {
				responseObj.setResponseTxt("invalid_student_details");
			}

		} catch (Exception e) {
			e.getStackTrace(); 
		}
		return responseObj;
	}
}
