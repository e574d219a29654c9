/*
 * Deletes one course feature by its id and returns a ResponsePojo marked "failed" or "success". A
 * null id returns "failed" without calling the repository. An exception from the delete is logged,
 * and because "success" is set only after deleteById returns, the response then stays "failed".
 */
package com.galteto.courses_features.services;

import com.galteto.courses_features.beans.CourseFeatureBeanRequest;
import com.galteto.hibernate.repository.CoursesFeaturesRepository;
import com.galteto.pojo.response.ResponsePojo;

import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CourseFeatureDeleteAdmService {
	
	private static final Logger logger = Logger.getLogger(CourseFeatureDeleteAdmService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private CoursesFeaturesRepository myRepo;
	
	public Object execute(CourseFeatureBeanRequest objBean) {
		
		ResponsePojo responseObj = new ResponsePojo();
		
		try {
			
			responseObj.setResponseTxt("failed");
			logger.info("id >> " + objBean.getId());
			
			if(objBean.getId() == null) {
				
				return responseObj;
			}
			
			// Only the feature row is removed; its section is left untouched.
			myRepo.deleteById(objBean.getId());
			responseObj.setResponseTxt("success");
			
			
		}catch(Exception e) {
			
			logger.error("course feature delete failed", e);
		}
		
		
		return responseObj;
	}

}
