/*
 * Creates a course record from a request bean and returns a ResponsePojo that starts as a failure
 * and switches to success only after saving. A request with no category name is rejected, and a
 * missing order value defaults to 1. The insert is refused when the repository finds a course with
 * the same title, website and category. The new Courses entity is filled from the bean and saved
 * through the repository while a transaction on a separately created EntityManager is open; that
 * EntityManager is released in a finally block. Any exception is logged, and the caller gets the
 * last response that was set.
 */
package com.galteto.courses.services;

import com.galteto.courses.beans.RequestBeanCourse;
import com.galteto.hibernate.entity.Courses;
import com.galteto.hibernate.repository.CoursesRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CoursesCreationService {
	private static final Logger logger = Logger.getLogger(CoursesCreationService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	@Autowired
	private CoursesRepository stRepo;

	public Object execute(RequestBeanCourse objBean) {
		// The failure text and message are set first, so every early return and every caught
		// exception hands back "failed" unless a later step overwrites it.
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");

			logger.info("WebsiteId >> " + objBean.getWebsiteId());
			logger.info("WebUrl >> " + objBean.getWebUrl());
			logger.info("CategoryId >> " + objBean.getCategoryId());
			logger.info("CategoryName >> " + objBean.getCategoryName());
			logger.info("CourseTitle >> " + objBean.getCourseTitle());

			if (objBean.getCategoryName() == null) {
				logger.info("Category name is not available");
				responseObj.setMessage("Category name is not available");
				return responseObj;
			}

			if (objBean.getOrderBy() == null) {
				// The default is written back into the bean, so the later setOrderBy call stores 1
				// rather than null.
				objBean.setOrderBy(1);
			}

			Courses webObj = stRepo.findIdByCourseTitleAndWebsiteIdAndCategoryId(objBean.getCourseTitle(), objBean.getWebsiteId(), objBean.getCategoryId());
			logger.info("Existing >> " + webObj);
			// A found row counts as a duplicate only when its category id is above zero; a match
			// whose category id is zero or less lets the insert go ahead.
			if (webObj != null && webObj.getCategoryId() > 0) {
				logger.error("Already_Exists_Error");
				responseObj.setResponseTxt("AlreadyExistsError");
				responseObj.setMessage("Already_Exists_Error");
				return responseObj;
			}
			logger.info("CoursesCreationAdminService: NO EXIST AVAILABLE");

			MakeDate dateObj = new MakeDate();
			// The EntityManager is created only after validation passes, so the early returns have
			// nothing to release.
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			try {
			entityManager.getTransaction().begin();

			Courses saveObj = new Courses();
			saveObj.setWebsiteId(objBean.getWebsiteId());
			saveObj.setWebUrl(objBean.getWebUrl());
			saveObj.setCategoryId(objBean.getCategoryId());
			saveObj.setCategoryName(objBean.getCategoryName());
			saveObj.setCourseTitle(objBean.getCourseTitle());
			saveObj.setCourseSubTitle(objBean.getCourseSubTitle());
			saveObj.setCourseImage(objBean.getCourseImage());
			saveObj.setMetaTitle(objBean.getMetaTitle());
			saveObj.setMetaDescription(objBean.getMetaDescription());
			saveObj.setMetaKeywords(objBean.getMetaKeywords());
			if (objBean.getCourseTitle() != null && objBean.getCourseTitle().length() > 0) {
				// The course URL is the title with each space replaced by a hyphen, so "Java
				// Basics 101" becomes "Java-Basics-101" and other characters are kept; a null or
				// empty title leaves the URL unset.
				saveObj.setCourseUrl(objBean.getCourseTitle().replaceAll(" ", "-"));
			}
			saveObj.setStatus(objBean.getStatus());
			saveObj.setOrderBy(objBean.getOrderBy());
			// An exam date is parsed with the yyyy-MM-dd pattern only when the string is longer
			// than 2 characters; shorter or null input leaves the date unset.
			if (objBean.getExamDate() != null && objBean.getExamDate().length() > 2) {
				saveObj.setExamDate(dateObj.getStringToDate(objBean.getExamDate(), "yyyy-MM-dd"));
			}
			saveObj.setCreatedDateTime(dateObj.getCurrentTimeStamp());
			saveObj.setModifiedDateTime(dateObj.getCurrentTimeStamp());

			stRepo.save(saveObj);
			logger.info("CoursesCreationAdminService: SAVED");

			responseObj.setResponseTxt("success");
			responseObj.setMessage("Saved successfully");

			entityManager.getTransaction().commit();
			} finally {
				General.release(entityManager);
			}

		} catch (Exception e) {
			// The exception is swallowed here, so the caller never sees it and only gets the
			// failed response.
			logger.error("CoursesCreationAdminService: error while creating course", e);
		}
		return responseObj;
	}

}
