/*
 * Updates a student's name and email together by loginId, after confirming the student exists. A
 * null email is turned into an empty string, so the update always writes an email value, and
 * leaving it out clears any earlier email. Replies are "failed", "invalid_token" or
 * "student_updated".
 */
package com.galteto.students.util;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.pojo.response.ResponsePojo;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class UpdateStudentNameService {

	private static final Logger logger = Logger.getLogger(UpdateStudentNameService.class);

	@Autowired
	private StudentsDetailsRepository stRepoObj;
	
	public Object execute(RequestStudentUtil objBean) throws ChangeSetPersister.NotFoundException {
        ResponsePojo responseObj=new ResponsePojo();			 
        try {
        	responseObj.setResponseTxt("failed");
        	logger.info("LoginId: "+objBean.getLoginId());
        	logger.info("StudentName: "+objBean.getStudentName());
        	logger.info("Email: "+objBean.getEmail());
        	// This runs before the required-field check and changes the caller's request object as
        	// well.
        	if(objBean.getEmail()==null) {
        		objBean.setEmail("");
        	}
        	if(objBean.getLoginId()==null || objBean.getStudentName()==null) {
				return responseObj;
			}  
			StudentsDetails stObj = stRepoObj.findFirstByLoginId(objBean.getLoginId());
			logger.info("StudentsDetails stObj: "+stObj);
			if(stObj!=null) {
				// Once the stored name differs from the mobile, AddNewStudentRegistrationService
				// returns the name, studentId and loginId on later calls instead of treating the
				// student as unnamed.
				stRepoObj.updateNameEmailByLoginId(objBean.getStudentName(), objBean.getEmail(), objBean.getLoginId());
				responseObj.setResponseTxt("student_updated");
			}else {
				responseObj.setResponseTxt("invalid_token");
			}

        } catch (Exception e) {
        	e.getStackTrace(); 
        }
		return responseObj;
	}
}
