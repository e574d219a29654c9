/*
 * Overwrites the course id, title and description of an existing feature section found by its id,
 * and returns "failed" or "success". The section is loaded with find on a fresh EntityManager, so
 * the setter changes are written at commit. "success" is set only after the transaction block
 * completes without an exception.
 */
package com.galteto.courses_features.services;

import com.galteto.courses_features.beans.CourseFeatureBeanRequest;
import com.galteto.hibernate.entity.CoursesFeaturesSection;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CourseSectionUpdateAdmService {

	private static final Logger logger = Logger.getLogger(CourseSectionUpdateAdmService.class);
	
	@Autowired
	private EntityManagerFactory entityManagerFactory;
	
	public Object execute(CourseFeatureBeanRequest objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		
		try {
			
			responseObj.setResponseTxt("failed");
			
			logger.info("Id >> " + objBean.getId());
			logger.info("Title >> " + objBean.getTitle());
			logger.info("Description >> " + objBean.getDescription());
			
			// Checks course id and title but not id; a null id makes find throw
			// IllegalArgumentException, which the catch turns into "failed".
			if(objBean.getCourseId() == null || objBean.getTitle() == null) {
				
				return responseObj;
			}
			
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			try {
			entityManager.getTransaction().begin();
			
			// An unknown id gives null here, so the next setter throws NullPointerException and
			// the response stays "failed".
			CoursesFeaturesSection saveObj = entityManager.find(CoursesFeaturesSection.class, objBean.getId());
			// Changing the course id does not touch the section's features, and
			// CourseSectionAdmService matches features on both course id and section id, so those
			// features then drop out of the moved section's tree.
			saveObj.setCourseId(objBean.getCourseId());
			saveObj.setTitle(objBean.getTitle());
			saveObj.setDescription(objBean.getDescription());
			
			entityManager.getTransaction().commit();
			} finally {
				General.release(entityManager);
			}
			
			// Reached only when commit returned normally.
			responseObj.setResponseTxt("success");
			
		}catch(Exception e) {
			
			e.getStackTrace();
		}
		
		return responseObj;
	}
}
