/*
 * Updates an existing course, found by the request id, with the values in the request bean. A null
 * id returns early, a missing order value defaults to 1, and the update is rejected when a course
 * with a different id already has the same title, website and category. The entity is loaded and
 * changed inside an EntityManager transaction, and the commit writes the changes; the
 * EntityManager is released in a finally block. Afterwards, if the bean flags the title as
 * changed, the new title is passed to the student-course repository. Any exception is logged and
 * the failure response is returned.
 */
package com.galteto.courses.services;

import com.galteto.courses.beans.RequestBeanCourse;
import com.galteto.hibernate.entity.Courses;
import com.galteto.hibernate.repository.CoursesRepository;
import com.galteto.hibernate.repository.StudentsCoursesRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CoursesUpdateService {
	private static final Logger logger = Logger.getLogger(CoursesUpdateService.class);

	@Autowired
	private EntityManagerFactory entityManagerFactory;
	@Autowired
	private CoursesRepository stRepo;
	@Autowired
	private StudentsCoursesRepository pscRepo;

	public Object execute(RequestBeanCourse objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");

			logger.info("courseId >> " + objBean.getId());
			logger.info("WebsiteId >> " + objBean.getWebsiteId());
			logger.info("WebUrl >> " + objBean.getWebUrl());
			logger.info("CategoryId >> " + objBean.getCategoryId());
			logger.info("CategoryName >> " + objBean.getCategoryName());
			logger.info("CourseTitle >> " + objBean.getCourseTitle());
			logger.info("Status >> " + objBean.getStatus());

			if (objBean.getId() == null) {
				logger.info("Id is not available");
				responseObj.setMessage("Id is not available");
				return responseObj;
			}

			if (objBean.getOrderBy() == null) {
				objBean.setOrderBy(1);
			}

			// The current course id is excluded, so keeping its own title, website and category
			// does not count as a duplicate.
			Courses webObj = stRepo.findIdByCourseTitleAndWebsiteIdAndCategoryIdAndCourseIdNot(objBean.getCourseTitle(), objBean.getWebsiteId(), objBean.getCategoryId(), objBean.getId());
			logger.info("Existing >> " + webObj);
			if (webObj != null && webObj.getCategoryId() > 0) {
				logger.error("Already_Exists_Error");
				responseObj.setResponseTxt("AlreadyExistsError");
				responseObj.setMessage("Already_Exists_Error");
				return responseObj;
			}

			MakeDate dateObj = new MakeDate();
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			try {
			entityManager.getTransaction().begin();
			// find returns a managed entity, so the setters below are written out on commit with
			// no explicit save; if no course has this id, find returns null, the first setter
			// throws, and the catch returns failed.
			Courses saveObj = entityManager.find(Courses.class, objBean.getId());

			saveObj.setWebsiteId(objBean.getWebsiteId());
			saveObj.setWebUrl(objBean.getWebUrl());
			saveObj.setCategoryId(objBean.getCategoryId());
			saveObj.setCategoryName(objBean.getCategoryName());
			saveObj.setCourseTitle(objBean.getCourseTitle());
			saveObj.setCourseSubTitle(objBean.getCourseSubTitle());
			saveObj.setCourseImage(objBean.getCourseImage());
			saveObj.setStatus(objBean.getStatus());
			saveObj.setMetaTitle(objBean.getMetaTitle());
			saveObj.setMetaDescription(objBean.getMetaDescription());
			saveObj.setMetaKeywords(objBean.getMetaKeywords());
			// A null or empty title leaves the stored URL unchanged, so the URL can fall out of
			// step with the title.
			if (objBean.getCourseTitle() != null && objBean.getCourseTitle().length() > 0) {
				saveObj.setCourseUrl(objBean.getCourseTitle().replaceAll(" ", "-"));
			}
			// A null or short exam date keeps the stored date, so this path cannot clear it.
			if (objBean.getExamDate() != null && objBean.getExamDate().length() > 2) {
				saveObj.setExamDate(dateObj.getStringToDate(objBean.getExamDate(), "yyyy-MM-dd"));
			}
			saveObj.setOrderBy(objBean.getOrderBy());
			// Only the modified timestamp is refreshed; the creation timestamp is left as stored.
			saveObj.setModifiedDateTime(dateObj.getCurrentTimeStamp());

			entityManager.getTransaction().commit();
			} finally {
				General.release(entityManager);
			}

			// Only the flag value 1 triggers the title update. It runs after the course commit, so
			// if it throws the course is already updated while the response still reads failed.
			if (objBean.getCourseTitleChanged() != null && objBean.getCourseTitleChanged() == 1) {
				pscRepo.updateCourseTitle(objBean.getCourseTitle(), objBean.getId());
			}
			responseObj.setResponseTxt("success");
			responseObj.setMessage("Saved successfully");

		} catch (Exception e) {
			logger.error("Course update failed", e);
		}
		return responseObj;
	}
}
