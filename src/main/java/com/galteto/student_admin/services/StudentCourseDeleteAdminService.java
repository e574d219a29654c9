/*
 * Deletes one student-course row by id and, when that row names a student, resets the student's
 * opened-course value and modification time in the same transaction. The response text reads
 * "failed" unless the commit completes.
 */
package com.galteto.student_admin.services;

import com.galteto.hibernate.entity.StudentsCourses;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.student_admin.beans.RequestAdminStudents;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StudentCourseDeleteAdminService {
	
	private static final Logger logger = Logger.getLogger(StudentCourseDeleteAdminService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	public Object execute(RequestAdminStudents objBean){
		ResponsePojo responseObj=new ResponsePojo();
		EntityManager entityManager = null;
		
		try {
			// Set before any work so that an exception at any later step leaves the response
			// reporting failure.
			responseObj.setResponseTxt("failed");
			logger.info("Auto Id >> "+objBean.getId());

			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			StudentsCourses findObj = entityManager.find(StudentsCourses.class, objBean.getId());
			
			entityManager.remove(findObj);
			
			// Only a positive student id is followed; a null or zero id skips the student update.
			if(findObj.getStudentId()!=null && findObj.getStudentId()>0){
			    MakeDate dateObj =new MakeDate();
			    StudentsDetails findSTObj = entityManager.find(StudentsDetails.class, findObj.getStudentId());
			    // The found student is managed by this entity manager, so these changes are
			    // written at commit without a merge call.
			    findSTObj.setOpenedCourse(0);
			    findSTObj.setModifiedDateTime(dateObj.getCurrentTimeStamp());
			}
			
			entityManager.getTransaction().commit();
			entityManager.close();
			
			responseObj.setResponseTxt("success");
		
		} catch (Exception e) {
		    e.getStackTrace();
		} finally {
		    // Runs after both success and failure.
		    General.release(entityManager);
		}
		return responseObj;
	}

}
