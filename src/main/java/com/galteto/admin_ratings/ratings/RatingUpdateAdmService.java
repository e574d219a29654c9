/*
 * Edits an existing rating found by id inside its own transaction. It overwrites rating, student
 * details, remarks and status, and optionally the date. Course id and course name are not changed.
 */
package com.galteto.admin_ratings.ratings;

import com.galteto.hibernate.entity.Rating;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_ratings.ratings.RequestBeanRating;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RatingUpdateAdmService {

	private static final Logger logger = Logger.getLogger(RatingUpdateAdmService.class);
	
	@Autowired
	private EntityManagerFactory entityManagerFactory;
	
	public Object execute(RequestBeanRating objBean) {

		ResponsePojo responseObj = new ResponsePojo();
		
		try {
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			
	        logger.info("CourseId >> " + objBean.getCourseId());
			logger.info("CourseName >> " + objBean.getCourseName());
			logger.info("Rating >> " + objBean.getRating());
			logger.info("StudentName >> " + objBean.getStudentName());
			logger.info("Email >> " + objBean.getEmail());
			logger.info("Mobile >> " + objBean.getMobile());
			logger.info("Remarks >> " + objBean.getRemarks());
			
			// A null id returns the "failed" response before any EntityManager is created.
			if (objBean.getId() == null) {
				logger.info("Mandatory fields are not available");
				responseObj.setMessage("Mandatory fields are not available");
				return responseObj;
			}

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			// The finally block hands the EntityManager to General.release whether the commit
			// succeeds or throws.
			try {
			entityManager.getTransaction().begin();

			MakeDate mkdateObj = new MakeDate();
			// find returns a managed entity, so the commit flushes the setters below without a
			// merge call.
			Rating saveOvj = entityManager.find(Rating.class, objBean.getId());
			saveOvj.setRating(objBean.getRating());
			saveOvj.setStudentName(objBean.getStudentName());
			saveOvj.setEmail(objBean.getEmail());
			saveOvj.setMobile(objBean.getMobile());
			saveOvj.setRemarks(objBean.getRemarks());
			saveOvj.setStatus(objBean.getStatus());
			
			// The date string is parsed as yyyy-MM-dd only when it is longer than two characters;
			// otherwise the stored date stays as it was.
			if (objBean.getRatingDate() != null && objBean.getRatingDate().length() > 2) {
				saveOvj.setCreatedDateTime(mkdateObj.getStringToDate(objBean.getRatingDate(), "yyyy-MM-dd"));
			}
			
			entityManager.getTransaction().commit();
			} finally {
				General.release(entityManager);
			}
			
			// Success is set only after the commit and the release have finished without an
			// exception.
			responseObj.setResponseTxt("success");
			responseObj.setMessage("Saved successfully");

		} catch (Exception e) {
			e.getStackTrace();
		}

		return responseObj;
	}
	
}
