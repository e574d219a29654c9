/*
 * Creates a feature section for a course from the request's course id, title and optional
 * description, and returns "failed" or "success". It follows the same steps as the feature create
 * service: validate, open an EntityManager transaction, save through
 * CoursesFeaturesSectionRepository, commit, and release the manager in finally. Exceptions are
 * logged rather than thrown.
 */
package com.galteto.courses_features.services;

import com.galteto.courses_features.beans.CourseFeatureBeanRequest;
import com.galteto.hibernate.entity.CoursesFeaturesSection;
import com.galteto.hibernate.repository.CoursesFeaturesSectionRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CourseSectionCreateAdmService {

	private static final Logger logger = Logger.getLogger(CourseSectionCreateAdmService.class);
	
	@Autowired
	private EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private CoursesFeaturesSectionRepository myRepo;
	
	public Object execute(CourseFeatureBeanRequest objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		
		try {
			
			responseObj.setResponseTxt("failed");
			
			logger.info("CourseId >> " + objBean.getCourseId());
			logger.info("Title >> " + objBean.getTitle());
			logger.info("Description >> " + objBean.getDescription());
			
			// Description is optional and may be saved as null.
			if(objBean.getCourseId() == null || objBean.getTitle() == null) {
				
				return responseObj;
			}
			
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			try {
			entityManager.getTransaction().begin();
			
			CoursesFeaturesSection saveObj = new CoursesFeaturesSection();
			saveObj.setCourseId(objBean.getCourseId());
			saveObj.setTitle(objBean.getTitle());
			saveObj.setDescription(objBean.getDescription());
			// The generated id of this row is the value feature rows store in sectionId, as the
			// import service does with its saved section copies.
			myRepo.save(saveObj);
			logger.info("SAVED");
			
			responseObj.setResponseTxt("success");
			
			entityManager.getTransaction().commit();
			} finally {
				// Runs whether or not save or commit throws, once the manager has been created.
				General.release(entityManager);
			}
			
		}catch(Exception e) {
			
			logger.error("Error saving course feature section", e);
		}
		
		return responseObj;
	}
}
