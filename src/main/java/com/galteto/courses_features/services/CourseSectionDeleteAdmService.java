/*
 * Deletes a course feature section together with its features by section id, and returns "failed"
 * or "success". The features are removed first through deleteBySectionId, then the section row
 * through deleteById. A null id returns "failed" before any delete runs. Any caught exception also
 * leaves "failed".
 */
package com.galteto.courses_features.services;

import com.galteto.courses_features.beans.CourseFeatureBeanRequest;
import com.galteto.hibernate.repository.CoursesFeaturesRepository;
import com.galteto.hibernate.repository.CoursesFeaturesSectionRepository;
import com.galteto.pojo.response.ResponsePojo;

import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CourseSectionDeleteAdmService {
	
	private static final Logger logger = Logger.getLogger(CourseSectionDeleteAdmService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private CoursesFeaturesSectionRepository myRepo;
	
	@Autowired
	private CoursesFeaturesRepository myFeRepo;
	
	public Object execute(CourseFeatureBeanRequest objBean) {
		
		ResponsePojo responseObj = new ResponsePojo();
		
		try {
			
			responseObj.setResponseTxt("failed");
			logger.info("id >> " + objBean.getId());
			
			if(objBean.getId() == null) {
				
				return responseObj;
			}
			
			// Features go first so that none are left pointing at the removed section id; if this
			// call throws, the section delete is never attempted.
			myFeRepo.deleteBySectionId(objBean.getId());
			
			myRepo.deleteById(objBean.getId());
			
			// Reached only when both deletes returned normally.
			responseObj.setResponseTxt("success");
			
			
		}catch(Exception e) {
			
			e.getStackTrace();
		}
		
		
		return responseObj;
	}

}
