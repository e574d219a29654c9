/*
 * Issues a new login token for the student found by mobile number and stores it through
 * SaveTokenService under the request's device and the student's loginId. Only the token is
 * returned to the caller. Replies are "failed" when the mobile is null or the token was not
 * stored, "not_found" when no student with a positive studentId matches, and "success" otherwise.
 */
package com.galteto.students.util;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.pojo.response.ResponsePojo;

import java.util.UUID;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CreateLoginTokenService {

	private static final Logger logger = Logger.getLogger(CreateLoginTokenService.class);

	@Autowired
	private StudentsDetailsRepository stRepoObj;

	@Autowired
	private SaveTokenService saveTknObj;

	public Object execute(RequestStudentUtil objBean) {
        ResponsePojo responseObj=new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");			 
			logger.info("Mobile: "+objBean.getMobile());

			if(objBean.getMobile()==null) {
				return responseObj;
			}

			StudentsDetails stObj = null;
			if(objBean.getMobile()!=null) {
				  stObj = stRepoObj.findFirstByMobile(objBean.getMobile());
			}
 			logger.info("StudentsDetails stObj: "+stObj);
 
			// Requires a positive studentId, so a record whose id is null or 0 counts as not
			// found.
			if(
					stObj!=null
					&&
					stObj.getStudentId()!=null
					&&
					stObj.getStudentId()>0) { 

				// Two random UUID strings joined give a 72-character token.
				String token = UUID.randomUUID().toString()+UUID.randomUUID().toString();

				RequestStudentUtil objRSUtil = new RequestStudentUtil();
				objRSUtil.setToken(token);
				objRSUtil.setDevice(objBean.getDevice());
				objRSUtil.setLoginId(stObj.getLoginId());

 				ResponsePojo responeObj=(ResponsePojo)saveTknObj.save(objRSUtil);
				// When storing fails, the message is set and the response is returned with
				// "failed" and no token object.
				if(!"success".equals(responeObj.getResponseTxt())) {
					logger.info("Token could not be saved");
					responseObj.setMessage("Token could not be saved");
					return responseObj;
				}
				
				ResStudentPojo resObj=new ResStudentPojo();
				resObj.setToken(token);
				responseObj.setObj(resObj);
				responseObj.setResponseTxt("success");
				
			}else {
				responseObj.setResponseTxt("not_found");
			}

		} catch (Exception e) {
			e.getStackTrace(); 
		}
		return responseObj;
	}
}
