/*
 * Links an existing student to a school, class and course by saving a SchoolStudents row, unless
 * one with the same school, student id, course and class is already stored. Only the school name
 * is checked for presence; the other values go to the lookup and the row as they arrive. Results
 * are failed, AlreadyExists or success.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolStudents;
import com.galteto.hibernate.repository.SchoolStudentsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.util.system.MakeDate;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SchoolAssoCreationAdService {
	private static final Logger logger = Logger.getLogger(SchoolAssoCreationAdService.class);
	
	@Autowired 
	private EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private SchoolStudentsRepository ssRepo;
	
	public Object execute(RequestBeanSchool objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");

			logger.info("studentId >> "+objBean.getStudentId());
			logger.info("schoolId >> "+objBean.getSchoolId());
			logger.info("schoolName >> "+objBean.getSchoolName());
			logger.info("studentName >> "+objBean.getStudentName());
			logger.info("className >> "+objBean.getClassName());
			logger.info("courseId >> "+objBean.getCourseId());
			
			// Without a school name, nothing is looked up or saved.
			if(objBean.getSchoolName() == null) 
				return responseObj;
			
			// This is the same four-value lookup NewSchoolStudentService uses, but it is keyed on
			// studentId rather than sid.
			SchoolStudents sstuObj = ssRepo.findFirstBySchoolIdAndStudentIdAndCourseIdAndClassName(objBean.getSchoolId(), 
					objBean.getStudentId(), objBean.getCourseId(), objBean.getClassName());     
					
			logger.info("PgprepSchoolStudents: "+sstuObj);
					
			if(sstuObj != null) {
				responseObj.setResponseTxt("AlreadyExists");	
				return responseObj;
			}
			
			MakeDate dateObj = new MakeDate();
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			SchoolStudents saveObj = new SchoolStudents();
			// The row's student id is taken from studentId, the same value the duplicate check
			// used.
			saveObj.setStudentId(objBean.getStudentId());
			saveObj.setSchoolId(objBean.getSchoolId());
			saveObj.setSchoolName(objBean.getSchoolName());
			saveObj.setStudentName(objBean.getStudentName());
			saveObj.setClassName(objBean.getClassName());
			saveObj.setCourseId(objBean.getCourseId());
			
			saveObj.setUpdatedDateTime(dateObj.getCurrentTimeStamp());
			ssRepo.save(saveObj);
			
			// Success is set once the repository save returns, before the transaction commit.
			responseObj.setResponseTxt("success");
			
			entityManager.getTransaction().commit();
			entityManager.close();	
			
		} catch(Exception e) {
			e.getStackTrace();
		}

		return responseObj;
	}
}
