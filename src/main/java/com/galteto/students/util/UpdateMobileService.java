/*
 * Sets a student's mobile number by loginId after checking that the loginId exists. Replies are
 * "failed" when loginId or mobile is null, "invalid_token" when no student matches, and
 * "student_updated" after the update call.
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
public class UpdateMobileService {

   private static final Logger logger = Logger.getLogger(UpdateMobileService.class);

	@Autowired
	private StudentsDetailsRepository stRepoObj;
 
	public Object execute(RequestStudentUtil objBean) throws ChangeSetPersister.NotFoundException {
        ResponsePojo responseObj=new ResponsePojo();
        try {
        	responseObj.setResponseTxt("failed");
        	logger.info("LoginId: "+objBean.getLoginId());
        	logger.info("Mobile: "+objBean.getMobile());
        	if(objBean.getLoginId()==null || objBean.getMobile()==null) {
				return responseObj;
			}
			StudentsDetails stObj = stRepoObj.findFirstByLoginId(objBean.getLoginId());
			logger.info("StudentsDetails stObj: "+stObj);
			if(stObj!=null) { 
				// The change is made by a repository update keyed on loginId. The loaded stObj
				// only confirms that the student exists and is not modified itself.
				stRepoObj.updateMobileByLoginId(objBean.getMobile(), objBean.getLoginId());
				responseObj.setResponseTxt("student_updated");
			}else { 
				// "invalid_token" is the reply for an unknown loginId, even though no token is
				// checked here.
				responseObj.setResponseTxt("invalid_token");
			}
        } catch (Exception e) {
        	e.getStackTrace(); 
        }
		return responseObj;
	}

}
