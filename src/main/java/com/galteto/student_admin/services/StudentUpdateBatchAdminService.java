/*
 * Handles a batch update request by checking its school id and answering OK. execute logs the
 * request fields and returns a response with no text when the school id is null. Otherwise it
 * opens and commits a transaction that reads and writes nothing, then sets OK.
 */
package com.galteto.student_admin.services;

import com.galteto.pojo.response.ResponsePojo;
import com.galteto.student_admin.beans.RequestAdminStudents;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@SuppressWarnings("ALL")
@Service
public class StudentUpdateBatchAdminService {

	private static final Logger logger = Logger.getLogger(StudentUpdateBatchAdminService.class);
	@Autowired EntityManagerFactory entityManagerFactory;
	
	public Object execute(RequestAdminStudents objBean) {
		ResponsePojo responseObj=new ResponsePojo();
		try {

			logger.info("Auto Id >> "+objBean.getId());
			logger.info("schoolId >> "+objBean.getSchoolId());
			logger.info("SchoolName >> "+objBean.getSchoolName());
			logger.info("ClassName >> "+objBean.getClassName());
			logger.info("CourseId >> "+objBean.getCourseId());
			logger.info("OLD ClassCourseId >> "+objBean.getClassCourseId());
			
			// A null school id returns before any transaction, with no response text set.
			if(objBean.getSchoolId()==null) {
				return responseObj;
			}			
			//*********** Open Transaction **************
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();				
			entityManager.getTransaction().commit();
			entityManager.close();
			//******* Close Transaction **********
			responseObj.setResponseTxt("OK");			
		}catch(Exception e){e.getStackTrace();}
		
		return responseObj;
	}
}
