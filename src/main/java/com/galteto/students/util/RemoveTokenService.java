/*
 * Deletes the per-device token file that SaveTokenService writes, after confirming that the
 * loginId belongs to a stored student. Both loginId and device are required. The reply is
 * "invalid_loginid" when no student matches and "success" once the delete returns.
 */
package com.galteto.students.util;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.General;
import com.galteto.util.system.InputOutputToFile;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class RemoveTokenService {

	private static final Logger logger = Logger.getLogger(RemoveTokenService.class);

	@Autowired
	private StudentsDetailsRepository stRepoObj;

	@Autowired
	private Environment env;

	public Object execute(RequestStudentUtil objBean) {
        ResponsePojo responseObj=new ResponsePojo();				
		try {
			responseObj.setResponseTxt("failed");
			// Only whether a token was sent is logged, and the token plays no part in choosing the
			// file to delete.
			logger.info("Token provided: "+(objBean.getToken()!=null));

			if(objBean.getLoginId()==null || objBean.getDevice()==null) {
				logger.info("Login ID is not available");
				return responseObj;
			} 

			StudentsDetails stObj = stRepoObj.findFirstByLoginId(objBean.getLoginId());
			logger.info("StudentsDetails stObj: "+stObj);
			if(stObj!=null) {

				// The device is checked only after the record is found, so an unknown loginId
				// yields "invalid_loginid" even when the device value is bad.
				if(!General.isSafeSegment(objBean.getDevice())) {
					logger.info("Device value is not valid");
					return responseObj;
				}

				// Uses the request's loginId in the same "token_<device>_<loginId>.txt" pattern
				// that SaveTokenService writes.
				String tokenFile = ""+env.getProperty("absolutePath")+"/token_"+objBean.getDevice()+"_"+objBean.getLoginId()+".txt";
	            logger.info("Student Token File: "+tokenFile);

	            // delete File
				InputOutputToFile iofileObj = new InputOutputToFile();
				iofileObj.deleteFile(tokenFile);
				// Reached only when deleteFile returns without throwing. An exception leaves the
				// reply as "failed".
				responseObj.setResponseTxt("success");
				logger.info("Token was removed successfully");
			}else {
				responseObj.setResponseTxt("invalid_loginid");
			}

		} catch (Exception e) {
			e.getStackTrace(); 
		}
		return responseObj;
	}
}
