/*
 * Creates one course feature row from a request bean and reports the outcome in a ResponsePojo
 * whose text is "failed" or "success". The request must carry a course id, section id and title,
 * while the feature option JSON is stored as given, null included. A fresh EntityManager holds an
 * open transaction around the repository save and is handed to General.release in a finally block.
 * Exceptions are logged rather than thrown, so callers always get a ResponsePojo back.
 */
package com.galteto.courses_features.services;

import com.galteto.courses_features.beans.CourseFeatureBeanRequest;
import com.galteto.hibernate.entity.CoursesFeatures;
import com.galteto.hibernate.repository.CoursesFeaturesRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CourseFeatureCreateAdmService {
	
	private static final Logger logger = Logger.getLogger(CourseFeatureCreateAdmService.class);
	
	@Autowired
	private EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private CoursesFeaturesRepository myRepo;
	
	public Object execute(CourseFeatureBeanRequest objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		
		try {
			
			// Default outcome, kept by the early return below and by any exception raised before
			// the save completes.
			responseObj.setResponseTxt("failed");
			
			logger.info("CourseId >> " + objBean.getCourseId());
			logger.info("SectionId >> " + objBean.getSectionId());
			logger.info("Title >> " + objBean.getTitle());
			logger.info("FeatureOptionJson >> " + objBean.getFeatureOptionJson());
			
			// Only these three fields are required; a null feature option JSON is accepted and
			// saved as null.
			if(objBean.getCourseId() == null || objBean.getSectionId() == null 
					|| objBean.getTitle() == null) {
				
				return responseObj;
			}
			
			// The manager is created only after validation, so the early return never leaves one
			// open.
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			try {
			entityManager.getTransaction().begin();
			
			CoursesFeatures saveObj = new CoursesFeatures();
			saveObj.setCourseId(objBean.getCourseId());
			saveObj.setSectionId(objBean.getSectionId());
			saveObj.setTitle(objBean.getTitle());
			saveObj.setFeatureOptionJson(objBean.getFeatureOptionJson());
			// The row is written through the repository rather than through the manager opened
			// above.
			myRepo.save(saveObj);
			logger.info("SAVED");
			
			responseObj.setResponseTxt("success");
			
			entityManager.getTransaction().commit();
			} finally {
				// Runs on every path once the manager exists, including when save or commit
				// throws.
				General.release(entityManager);
			}
			
		}catch(Exception e) {
			
			logger.error("Error while creating course feature", e);
		}
		
		return responseObj;
	}

}
