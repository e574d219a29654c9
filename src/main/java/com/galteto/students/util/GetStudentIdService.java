/*
 * Finds a student by mobile, narrowed by email when one is given, and returns the student's name,
 * studentId and loginId. Replies are "failed" for a null mobile, "not_found" when nothing matches
 * or the studentId is null, and "success" otherwise.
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
public class GetStudentIdService {

	private static final Logger logger = Logger.getLogger(GetStudentIdService.class);


	@Autowired
	private StudentsDetailsRepository stRepoObj;

	public Object execute(RequestStudentUtil objBean) throws ChangeSetPersister.NotFoundException {
		ResponsePojo responseBeanObj=new ResponsePojo();
		try {
			responseBeanObj.setResponseTxt("failed");
			logger.info("Mobile: "+objBean.getMobile());
			logger.info("Email: "+objBean.getEmail());
			if(objBean.getMobile()==null) {
				return responseBeanObj;
			}

			StudentsDetails stObj = null;
			// When an email is given, mobile and email must both match the same record. A student
			// with that mobile but a different or missing email is then not found.
			if(objBean.getMobile()!=null && objBean.getEmail()!=null) {
				  stObj = stRepoObj.findFirstByMobileAndEmailId(objBean.getMobile(), objBean.getEmail());
			}else if(objBean.getMobile()!=null) {
				  stObj = stRepoObj.findFirstByMobile(objBean.getMobile()); // Student have not added email
			}
			logger.info("StudentsDetails stObj: "+stObj);
			// Only a null studentId is rejected here, so a record with id 0 still counts as found,
			// unlike in CreateLoginTokenService.
			if(stObj!=null && stObj.getStudentId()!=null) { 
				responseBeanObj.setResponseTxt("success");
				ResStudentPojo resObj=new ResStudentPojo();
				resObj.setStudentName(stObj.getStudentName());
				resObj.setStudentId(stObj.getStudentId());
				resObj.setLoginId(stObj.getLoginId());
				responseBeanObj.setObj(resObj);
			}else {
				responseBeanObj.setResponseTxt("not_found");
			}
			
		} catch (Exception e) {
			e.getStackTrace(); 
		}
 		return responseBeanObj;
	}
}
