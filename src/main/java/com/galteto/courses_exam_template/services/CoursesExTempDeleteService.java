/*
 * Deletes one course exam template row by its entity id through the repository; the other request
 * fields are not read. The response starts as failed and turns to success once deleteById returns.
 * A missing id keeps failed with a specific message, and an exception from the repository leaves
 * failed with Internal Server Error.
 */
package com.galteto.courses_exam_template.services;

import com.galteto.courses_exam_template.beans.RequestBeanCoursesExTemp;
import com.galteto.hibernate.repository.CoursesExamTemplateRepository;
import com.galteto.pojo.response.ResponsePojo;

import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CoursesExTempDeleteService {

	private static final Logger logger = Logger.getLogger(CoursesExTempDeleteService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;
	@Autowired
	private CoursesExamTemplateRepository myRepo;

	public Object execute(RequestBeanCoursesExTemp objBean) {
		ResponsePojo res = new ResponsePojo();
		try {
			res.setResponseTxt("failed");
			res.setMessage("Internal Server Error");
			logger.info("id >> " + objBean.getId());
			// id is the only required field for delete.
			if (objBean.getId() == null) {
				logger.error("Id is not available");
				res.setMessage("Id is not available");
				return res;
			}
		 // Expects the entity key, the autoId of the list response, not its 1-based position.
		 myRepo.deleteById(objBean.getId());
			res.setResponseTxt("success");
			res.setMessage("Deleted successfully");
		} catch (Exception e) {
			e.getStackTrace();
		}
		return res;
	}

}
