/*
 * Creates a class record for a school unless one with the same name already exists, and reports
 * the outcome through the response text. The duplicate check uses the request's school id and
 * class name. The saved row takes its school id and school name from the SchoolUsers object
 * carried in the request. The response text ends as "AlreadyExistsError", "success", or "failed";
 * any exception is logged and leaves "failed".
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolClasses;
import com.galteto.hibernate.entity.SchoolUsers;
import com.galteto.hibernate.repository.SchoolClassesRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassesCreationService {

	private static final Logger logger = Logger.getLogger(ClassesCreationService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	@Autowired
	private SchoolClassesRepository clsRepo;


	public Object execute(RequestBeanSchool objBean) {

		ResponsePojo responseObj = new ResponsePojo();
		try {
			// Preset to "failed" so that an exception thrown before the save leaves this value in
			// the returned response.
			responseObj.setResponseTxt("failed");

			logger.info("ClassName >> " + objBean.getClassName());
			logger.info("Course Id >> " + objBean.getCourseId());
			logger.info("Course Title >> " + objBean.getCourseTitle());

			SchoolClasses clssObj = clsRepo.getIdBySchoolIdAndClassName(objBean.getSchoolId(), objBean.getClassName());
			// A found class with a positive id counts as a duplicate; a null result or a
			// non-positive id lets creation go ahead.
			if(clssObj != null && clssObj.getId() > 0) { 
				logger.info("Existing Class >> " + objBean.getClassName());
				responseObj.setResponseTxt("AlreadyExistsError");
				return responseObj;
			}

			// The request's object is expected to be a SchoolUsers; any other type throws
			// ClassCastException, which the catch turns into a "failed" response.
			SchoolUsers objSUsr = (SchoolUsers) objBean.getObj();

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			SchoolClasses saveObj = new SchoolClasses();
			saveObj.setSchoolId(objSUsr.getSchoolId());
			saveObj.setSchoolName(objSUsr.getSchoolName());
			saveObj.setClassName(objBean.getClassName()); 
			saveObj.setCourseId(objBean.getCourseId()); 
			saveObj.setCourseTitle(objBean.getCourseTitle()); 
			// The row is written through the repository, and "success" is set only after save
			// returns without throwing.
			clsRepo.save(saveObj);

			responseObj.setResponseTxt("success");

			entityManager.getTransaction().commit();
			entityManager.close();

		} catch (Exception e) { 
			logger.error("Class creation failed", e);
		}
		return responseObj;
	}

}
