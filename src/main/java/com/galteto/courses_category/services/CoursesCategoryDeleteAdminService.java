/*
 * Deletes a courses category through the repository by the id in the request bean. It answers
 * failure when no id is given. Any exception is caught, which leaves the failure defaults in the
 * response.
 */
package com.galteto.courses_category.services;

import com.galteto.courses_category.beans.RequestBeanCoursesCategory;
import com.galteto.hibernate.repository.CoursesCategoryRepository;
import com.galteto.pojo.response.ResponsePojo;

import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CoursesCategoryDeleteAdminService {
	
	private static final Logger logger = Logger.getLogger(CoursesCategoryDeleteAdminService.class);
	@Autowired EntityManagerFactory entityManagerFactory;
	@Autowired private CoursesCategoryRepository techRepo;
	
	public Object execute(RequestBeanCoursesCategory objBean) {		
		ResponsePojo responseObj = new ResponsePojo();		
		try {
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			logger.info("id >> "+objBean.getId());
			// Only a null id is rejected. An id that matches no row still reaches
			// deleteByCategoryId and reports success unless that call throws.
			if(objBean.getId() == null) {
				logger.error("Id is not available");
				responseObj.setMessage("Id is not available");
				return responseObj;
			}  
			techRepo.deleteByCategoryId(objBean.getId());
			responseObj.setResponseTxt("success");
			responseObj.setMessage("Deleted successfully");
		} 
		catch (Exception e){ e.getStackTrace(); }
		return responseObj;
	}
}
