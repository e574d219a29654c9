/*
 * Creates a courses category from an admin request bean. It rejects a missing name, then looks up
 * a category with the same name and website id and refuses a duplicate. Otherwise it builds a new
 * entity, derives its URL slug from the name, and saves it through the repository. Outcome is
 * reported only through responseTxt and message. These start as failure values, so an early return
 * or a caught exception leaves them in place.
 */
package com.galteto.courses_category.services;

import com.galteto.courses_category.beans.RequestBeanCoursesCategory;
import com.galteto.hibernate.entity.CoursesCategory;
import com.galteto.hibernate.repository.CoursesCategoryRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CoursesCategoryCreationAdminService {
	
	private static final Logger logger = Logger.getLogger(CoursesCategoryCreationAdminService.class);
	@Autowired EntityManagerFactory entityManagerFactory;
	@Autowired private CoursesCategoryRepository stRepo; 
	
	public Object execute(RequestBeanCoursesCategory objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			// Failure defaults are set before any check, so every path that does not reach the end
			// reports failure.
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			logger.info("CategoryName >> "+objBean.getCategoryName());
			logger.info("shortDescription >> "+objBean.getShortDescription());
			logger.info("OrderBy >> "+objBean.getOrderBy());
			logger.info("WebsiteId >> "+objBean.getWebsiteId());
			logger.info("WebUrl >> "+objBean.getWebUrl());
			logger.info("Status >> "+objBean.getStatus());
			// Only null is rejected. An empty name continues to the duplicate check.
			if(objBean.getCategoryName() == null) {
				logger.info("Category_Name is not available");
				responseObj.setMessage("Category_Name is not available");
				return responseObj;
			}
			CoursesCategory webObj = stRepo.findIdByCategoryNameAndWebsiteId(objBean.getCategoryName(), objBean.getWebsiteId());
			logger.info("Existing >> "+webObj);
			// A match counts as a duplicate only when its id is positive. Duplicates get their own
			// responseTxt, distinct from "failed".
			if(webObj != null && webObj.getCategoryId() > 0) {
				logger.info("Already_Exists_Error");
				responseObj.setMessage("Already_Exists_Error");
				responseObj.setResponseTxt("AlreadyExistsError");
				return responseObj;
			}			
			// The save sits between begin and commit on this entity manager. General.release in
			// the finally block runs whether or not the commit is reached.
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			try {
			entityManager.getTransaction().begin();
			MakeDate dateObj = new MakeDate();
			CoursesCategory saveObj = new CoursesCategory();
			saveObj.setCategoryName(objBean.getCategoryName());
			// The slug is the trimmed name with every space turned into a hyphen, e.g. " Web
			// Design " becomes "Web-Design". A double space gives a double hyphen.
			saveObj.setCategoryUrl(objBean.getCategoryName().trim().replaceAll(" ", "-"));
			saveObj.setShortDescription(objBean.getShortDescription());
			saveObj.setOrderBy(objBean.getOrderBy());
			saveObj.setWebsiteId(objBean.getWebsiteId());
			saveObj.setWebUrl(objBean.getWebUrl());
			saveObj.setStatus(objBean.getStatus());
			saveObj.setCategoryImage(objBean.getCategoryImage());
			// A null orderBy is stored as 0 rather than null.
			if(objBean.getOrderBy() == null) {
				saveObj.setOrderBy(0);
			}
			saveObj.setMetaTitle(objBean.getMetaTitle());
			saveObj.setMetaDescription(objBean.getMetaDescription());
			saveObj.setMetaKeywords(objBean.getMetaKeywords());
			saveObj.setCreatedDateTime(dateObj.getCurrentTimeStamp());
			saveObj.setModifiedDateTime(dateObj.getCurrentTimeStamp());		
			stRepo.save(saveObj);
			responseObj.setResponseTxt("success");
			responseObj.setMessage("Saved successfully");			
			entityManager.getTransaction().commit();
			} finally {
				General.release(entityManager);
			}
		} 
		catch (Exception e){ e.getStackTrace(); }
		// The same response object is returned on every path. The catch above records nothing, so
		// callers learn of an exception only through the failure defaults.
		return responseObj;
	}
}
