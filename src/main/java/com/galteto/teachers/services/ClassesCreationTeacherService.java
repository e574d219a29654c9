/*
 * Creates a class for a school unless one with the same school id and class name already exists.
 * The duplicate check uses SchoolClassesRepository. The new SchoolClasses row is saved through
 * that repository between begin and commit on a separately created entity manager. Any exception
 * is caught and the response returned as it stands.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.SchoolClasses;
import com.galteto.hibernate.repository.SchoolClassesRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassesCreationTeacherService {
	private static final Logger logger = Logger.getLogger(ClassesCreationTeacherService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	@Autowired
	private SchoolClassesRepository clsRepo;

	public Object execute(RequestBeanTeachers objBean) {
		ResponsePojo responseListObj = new ResponsePojo();
		try {
			responseListObj.setResponseTxt("failed");

			logger.info("SchoolId >> " + objBean.getSchoolId());
			logger.info("SchoolName >> " + objBean.getSchoolName());
			logger.info("ClassName >> " + objBean.getClassName());
			logger.info("ClassName >> " + objBean.getClassName());
			logger.info("Course Id >> " + objBean.getCourseId());
			logger.info("Course Title >> " + objBean.getCourseTitle());
			logger.info("Template Id >> " + objBean.getTemplateId());

			// Lookup is by school id plus class name, so the same class name may exist in other
			// schools.
			SchoolClasses clssObj = clsRepo.getIdBySchoolIdAndClassName(objBean.getSchoolId(), objBean.getClassName());

			// A null result, or a row whose id is not positive, counts as no existing class, and
			// creation goes ahead.
			if (clssObj != null) {
				if (clssObj.getId() > 0) {
					logger.info("Existing Class >> " + objBean.getClassName());
					responseListObj.setResponseTxt("AlreadyExistsError");
					// Returning here skips opening an entity manager, and the caller sees
					// "AlreadyExistsError".
					return responseListObj;
				}
			}
			logger.info("New Class Name >> " + objBean.getClassName());

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			try {
			entityManager.getTransaction().begin();

			SchoolClasses saveObj = new SchoolClasses();
			// The new row takes the school id and name, class name, and course id and title from
			// the request.
			saveObj.setSchoolId(objBean.getSchoolId());
			saveObj.setSchoolName(objBean.getSchoolName());
			saveObj.setClassName(objBean.getClassName());
			saveObj.setCourseId(objBean.getCourseId());
			saveObj.setCourseTitle(objBean.getCourseTitle());

			clsRepo.save(saveObj);

			// This is reached only after save returns; an exception from save leaves "failed" in
			// the response.
			responseListObj.setResponseTxt("success");

			entityManager.getTransaction().commit();
			} finally {
				General.release(entityManager);
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseListObj;
	}
}
