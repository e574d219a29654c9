/*
 * Deletes one course package through the repository's deleteByPackId, keyed by the request's
 * packId. A null packId returns "failed" with "Id is not available". Otherwise the response
 * becomes "success" once the delete call returns, and any exception leaves it "failed".
 */
package com.galteto.courses_packages.services;

import com.galteto.courses_packages.beans.RequestBeanCoursesPackages;
import com.galteto.hibernate.repository.CoursesPackagesRepository;
import com.galteto.pojo.response.ResponsePojo;

import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CoursesPackagesDeleteService {

	private static final Logger logger = Logger.getLogger(CoursesPackagesDeleteService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private CoursesPackagesRepository myRepo;
	
	public Object execute(RequestBeanCoursesPackages objBean) {
		ResponsePojo responseObj=new ResponsePojo();
		try{
			// These defaults stand if the delete call throws, because the exception is swallowed
			// below.
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			
			logger.info("id >> "+objBean.getPackId());
			
			// packId is the only input this service reads.
			if(objBean.getPackId()==null){
				logger.error("Id is not available");
				responseObj.setMessage("Id is not available");
				return responseObj;
			}
			
			myRepo.deleteByPackId(objBean.getPackId());
		
			responseObj.setResponseTxt("success");
			responseObj.setMessage("Deleted successfully");
			
		}catch(Exception e){
			e.getStackTrace();
		}
		return responseObj;
	}
}
