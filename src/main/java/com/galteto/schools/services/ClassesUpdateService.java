/*
 * Updates the name, course id and course title of an existing class for the calling user's school.
 * The ResponsePojo starts as a failure and is switched to success only after the transaction
 * commits. Requests without an id or class name are rejected before any database work. A class
 * belonging to another school is left unchanged.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolClasses;
import com.galteto.hibernate.entity.SchoolUsers;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassesUpdateService {

	private static final Logger logger = Logger.getLogger(ClassesUpdateService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;

	@Autowired
	DataSource appDataSource;


	/**
	 * Any exception, including a missing class row, is logged and leaves the failed response in
	 * place.
	 */
	public Object execute(RequestBeanSchool objBean) {

		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;
		try {
			responseObj.setResponseTxt("failed"); responseObj.setMessage("Internal Server Error");

			logger.info("Id >> " + objBean.getId());
			logger.info("EmailId >> " + objBean.getEmailId()); 
			logger.info("ClassName >> " + objBean.getClassName()); 
			logger.info("Course Id >> " + objBean.getCourseId());
			logger.info("Course Title >> " + objBean.getCourseTitle());

			// Course id and title are not checked, so null values are written as given.
			if(objBean.getId() == null || objBean.getClassName() == null) {
				logger.info("Mandatory fields are not available");
				responseObj.setMessage("Mandatory fields are not available");
				return responseObj;
			}

			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			SchoolClasses findObj = entityManager.find(SchoolClasses.class, objBean.getId());
			// The school of the caller's SchoolUsers object must match the loaded row. On a
			// mismatch nothing is committed and the failed response is returned.
			if (!((SchoolUsers) objBean.getObj()).getSchoolId().equals(findObj.getSchoolId())) {
				return responseObj;
			}
			// Changes to the managed entity are written out by the commit below without any
			// explicit merge.
			findObj.setClassName(objBean.getClassName());
			findObj.setCourseId(objBean.getCourseId());
			findObj.setCourseTitle(objBean.getCourseTitle()); 

			entityManager.getTransaction().commit();
			entityManager.close();

			responseObj.setResponseTxt("success");
			responseObj.setMessage("Saved successfully");

		} catch (Exception e) { 
			logger.error("Class update failed", e);
		} finally {
			General.release(entityManager);
		}
		return responseObj;
	}

}
