/*
 * Deletes one student and every row linked to it in a single Spring-managed transaction, answering
 * success only when the student was found.
 */
package com.galteto.student_admin.services;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.ParentsChildrenRepository;
import com.galteto.hibernate.repository.SchoolStudentsRepository;
import com.galteto.hibernate.repository.StudentsCoursesRepository;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.hibernate.repository.StudentsTestDetailsRepository;
import com.galteto.hibernate.repository.StudentsTestSummaryRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.student_admin.beans.RequestAdminStudents;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@SuppressWarnings("ALL")
@Service
public class StudentDeleteAdminService {

	private static final Logger logger = Logger.getLogger(StudentDeleteAdminService.class);
	@Autowired private StudentsCoursesRepository stcorsRepo;
	@Autowired private StudentsTestDetailsRepository tdRepo;
	@Autowired private StudentsTestSummaryRepository tsRepo;
	@Autowired private SchoolStudentsRepository ssRepo;
	@Autowired private StudentsDetailsRepository stRepo;
	@Autowired private ParentsChildrenRepository pchRepo;
	
	@Transactional
	public Object execute(RequestAdminStudents objBean) {
		ResponsePojo responseObj=new ResponsePojo();
		try {

			responseObj.setResponseTxt("failed");
			logger.info("Auto Id >> "+objBean.getId());
			
			// When no student has this id, nothing is deleted and the response stays failed.
			StudentsDetails myobj = stRepo.findByStudentId(objBean.getId());
			if(myobj!=null) {
				// Parent links are keyed by login id, so the student record is read first. The
				// other tables are cleared by student id, and the student row itself goes last.
				pchRepo.deleteByStudentLoginId(myobj.getLoginId());
				ssRepo.deleteByStudentId(objBean.getId());
				tdRepo.deleteByStudentId(objBean.getId());
				tsRepo.deleteByStudentId(objBean.getId());
				stcorsRepo.deleteByStudentId(objBean.getId());
				stRepo.deleteByStudentId(objBean.getId());
				responseObj.setResponseTxt("success");
			}
			
		}catch(Exception e){
			logger.error("Student delete failed for Auto Id >> "+objBean.getId(), e);
			// The exception is caught here, so Spring would otherwise commit the deletions already
			// made. Marking the transaction rollback-only undoes them all, and the response stays
			// failed.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
		}
		return responseObj;
	}	
}
