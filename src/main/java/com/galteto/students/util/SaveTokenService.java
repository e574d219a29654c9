/*
 * Writes a token to a per-device file and a JSON copy of the student record to a per-student file,
 * both under the absolutePath directory. The token file name "token_<device>_<loginId>.txt" is
 * also built by GetLoginTokenService, which reads it, and RemoveTokenService, which deletes it, so
 * all three must build it the same way. Callers treat responseTxt "success" as proof that the
 * token was written.
 */
package com.galteto.students.util;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.InputOutputToFile;
import com.google.gson.Gson;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class SaveTokenService {

	private static final Logger logger = Logger.getLogger(SaveTokenService.class);

	@Autowired
	private Environment env;

	@Autowired
	private StudentsDetailsRepository stRepo;

	public Object save(RequestStudentUtil objBean) {
		ResponsePojo responseObj=new ResponsePojo();				
		try {
			responseObj.setResponseTxt("failed");			 
			logger.info("Token provided: "+(objBean.getToken()!=null));

			// All three values must be non-null. hasPathSeparator below calls indexOf on device
			// and loginId, which would throw on null.
			if(objBean.getToken()==null || objBean.getDevice()==null || objBean.getLoginId()==null) {
				logger.info("Token is not available");
				return responseObj;
			}

			
			// A slash or backslash in either value is rejected, because both become part of a file
			// name.
			if(hasPathSeparator(objBean.getDevice()) || hasPathSeparator(objBean.getLoginId())) {
				logger.info("Device or login id is not valid");
				return responseObj;
			}

			String tokenFile = ""+env.getProperty("absolutePath")+"/token_"+objBean.getDevice()+"_"+objBean.getLoginId()+".txt";
            logger.info("Student Token File: "+tokenFile);

            // saving token
			InputOutputToFile iofileObj = new InputOutputToFile();
			// Overwriting replaces any earlier token for the same device and loginId, so only one
			// token is kept per pair.
			iofileObj.overWriteToFile(objBean.getToken(), tokenFile);

			// the student's details, as the password login stores them
			StudentsDetails stObj = stRepo.findFirstByLoginId(objBean.getLoginId());
			// When no record matches, the JSON file is skipped but the reply is still "success".
			if(stObj!=null) {
				// Gson serialises the entity into student_<loginId>.json, overwriting the previous
				// copy.
				iofileObj.overWriteToFile(new Gson().toJson(stObj), ""+env.getProperty("absolutePath")+"/student_"+objBean.getLoginId()+".json");
			}

			responseObj.setResponseTxt("success");		

		} catch (Exception e) {
			e.getStackTrace(); 
		}
		return responseObj;
	}

	/**
	 * Returns true when value contains '/' or '\'. value must not be null.
	 */
	private static boolean hasPathSeparator(String value) {
		return value.indexOf('/') >= 0 || value.indexOf('\\') >= 0;
	}
}
