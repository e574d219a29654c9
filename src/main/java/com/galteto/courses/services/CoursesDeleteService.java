/*
 * Deletes a course and its tab records by the request id. It returns a ResponsePojo that reads
 * "failed" unless both repository deletes finish without throwing; a null id returns early with
 * its own message.
 */
package com.galteto.courses.services;

import com.galteto.courses.beans.RequestBeanCourse;
import com.galteto.hibernate.repository.CoursesRepository;
import com.galteto.hibernate.repository.CoursesTabsRepository;
import com.galteto.pojo.response.ResponsePojo;

import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CoursesDeleteService {
	private static final Logger logger = Logger.getLogger(CoursesDeleteService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;
	@Autowired
	private CoursesRepository techRepo;
	@Autowired
	private CoursesTabsRepository tabsRepo;

	public Object execute(RequestBeanCourse objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			
			logger.info("id >> " + objBean.getId());
			if (objBean.getId() == null) {
				logger.error("Id is not available");
				responseObj.setMessage("Id is not available");
				return responseObj;
			}
			// The course is deleted before its tabs, and no transaction is opened in this method,
			// so the course deletion has already run if the tabs delete throws.
			techRepo.deleteByCourseId(objBean.getId());
			tabsRepo.deleteByCourseId(objBean.getId());
			responseObj.setResponseTxt("success");
			responseObj.setResponseTxt("success");
			responseObj.setMessage("Deleted successfully");

		} catch (Exception e) {
			logger.error("Error while deleting course with id " + objBean.getId(), e);
		}
		return responseObj;
	}
}
