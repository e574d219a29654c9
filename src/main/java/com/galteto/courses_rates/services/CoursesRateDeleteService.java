/*
 * Deletes one course rate by its row id through the repository, answering "failed" with "Id is not
 * available" when the id is missing and "success" once deleteById returns; if the delete throws,
 * the exception is caught and the initial failed response is returned.
 */
package com.galteto.courses_rates.services;

import com.galteto.courses_rates.beans.RequestBeanCoursesRate;
import com.galteto.hibernate.repository.CoursesRatesRepository;
import com.galteto.pojo.response.ResponsePojo;

import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CoursesRateDeleteService {

	private static final Logger logger = Logger.getLogger(CoursesRateDeleteService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	@Autowired
	private CoursesRatesRepository myRepo;

	public Object execute(RequestBeanCoursesRate objBean) {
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

			// Only the id is read; course, pack type and rates in the bean play no part.
			myRepo.deleteById(objBean.getId());

			responseObj.setResponseTxt("success");
			responseObj.setMessage("Deleted successfully");

		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
}
