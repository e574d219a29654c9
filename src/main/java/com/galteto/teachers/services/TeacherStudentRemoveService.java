/*
 * Deletes one student row of a school and answers "success" or "failed". All of autoId, sid and
 * schoolId must be present. The delete matches on all three at once, so a row is removed only if
 * its id, student id and school agree with the request.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.repository.SchoolStudentsRepository;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.TeacherStudentsResponseBean;

import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class TeacherStudentRemoveService {
	private static final Logger logger = Logger.getLogger(TeacherStudentRemoveService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private SchoolStudentsRepository stRepo;
		
	public Object execute(RequestBeanTeachers objBean) throws ChangeSetPersister.NotFoundException {
		TeacherStudentsResponseBean responseObj = new TeacherStudentsResponseBean();
		
		try {
			responseObj.setResponseTxt("failed");

			logger.info("id >> "+objBean.getAutoId());
			logger.info("studentId >> "+objBean.getSid());
			logger.info("schoolId >> "+objBean.getSchoolId());
			
			if(objBean.getAutoId() == null
					|| objBean.getSid() == null
					|| objBean.getSchoolId() == null) {
				return responseObj;
			}
			logger.info("Remove Batch to LoginId >> "+objBean.getStudentId());
			
			stRepo.deleteByIdAndStudentIdAndSchoolId(objBean.getAutoId(), objBean.getSid(), objBean.getSchoolId());
			// The text becomes "success" once the delete call returns, whether or not a row
			// matched the three values.
			responseObj.setResponseTxt("success");
		} catch (Exception e) {
			e.getStackTrace();
		}	
		return responseObj;
	}

}
