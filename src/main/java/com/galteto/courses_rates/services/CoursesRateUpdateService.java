/*
 * Updates one course rate by row id. Id, course id, pack type id and pack type title are required,
 * and the change is rejected with AlreadyExistsError when a row with a different id already holds
 * the same course and pack type, so re-saving a rate with unchanged course and pack type passes.
 * The row is then loaded in a fresh entity manager transaction and all six fields are overwritten,
 * written out on commit.
 */
package com.galteto.courses_rates.services;

import com.galteto.courses_rates.beans.RequestBeanCoursesRate;
import com.galteto.hibernate.entity.CoursesRates;
import com.galteto.hibernate.repository.CoursesRatesRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CoursesRateUpdateService {

	private static final Logger logger = Logger.getLogger(CoursesRateUpdateService.class);

	@Autowired
	private EntityManagerFactory entityManagerFactory;

	@Autowired
	private CoursesRatesRepository myRepo;

	public Object execute(RequestBeanCoursesRate objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {

			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");

			logger.info("Id >> " + objBean.getId());
			logger.info("CourseId >> " + objBean.getCourseId());
			logger.info("PackTypeId >> " + objBean.getPackTypeId());
			logger.info("PackTypeTitle >> " + objBean.getPackTypeTitle());
			logger.info("WeekRate >> " + objBean.getWeekRate());
			logger.info("MonthRate >> " + objBean.getMonthRate());
			logger.info("YearRate >> " + objBean.getYearRate());
			if (objBean.getCourseId() == null || objBean.getId() == null || objBean.getPackTypeId() == null
					|| objBean.getPackTypeTitle() == null) {
				logger.info("Mandatory fields are not available");
				responseObj.setMessage("Mandatory fields are not available");
				return responseObj;
			}

			// Find another rate with the same course and pack type //
			CoursesRates cptObj = myRepo.findFirstByCourseIdAndPackTypeIdAndIdNot(objBean.getCourseId(),
					objBean.getPackTypeId(), objBean.getId());
			logger.info("CoursesRates: " + cptObj);
			if (cptObj != null) {
				responseObj.setResponseTxt("AlreadyExistsError");
				responseObj.setMessage("Title is already exists");

				return responseObj;
			}

			// The finally passes the manager to General.release whether commit succeeds or throws;
			// success is set only after this block completes.
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			try {
			entityManager.getTransaction().begin();

			// find returns null for an unknown id, so the next setter throws NullPointerException,
			// caught below, and the response stays failed.
			CoursesRates saveObj = entityManager.find(CoursesRates.class, objBean.getId());
			saveObj.setCourseId(objBean.getCourseId());
			saveObj.setPackTypeId(objBean.getPackTypeId());
			saveObj.setPackTypeTitle(objBean.getPackTypeTitle());
			// Copied unconditionally, so null rates in the request replace stored ones.
			saveObj.setWeekRate(objBean.getWeekRate());
			saveObj.setMonthRate(objBean.getMonthRate());
			saveObj.setYearRate(objBean.getYearRate());

			// Changes on the managed entity are written on commit
			entityManager.getTransaction().commit();
			} finally {
				General.release(entityManager);
			}

			logger.info("Saved successfully");
			responseObj.setResponseTxt("success");
			responseObj.setMessage("Saved successfully");

		} catch (Exception e) {
			// The exception is not rethrown; the caller gets the failed response set at the start.
			e.getStackTrace();
		}
		return responseObj;
	}

}
