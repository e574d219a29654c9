/*
 * Lists the rates of one course, optionally narrowed to one pack type, as CoursesRatePojo rows. A
 * JPQL query is assembled from the course id, an optional packTypeId clause and an order by
 * clause, parameters are bound, and each result row is copied into a pojo together with its pack
 * type's description, looked up row by row. An empty result still counts as "success", with
 * message "Records Not Found".
 */
package com.galteto.courses_rates.services;

import com.galteto.courses_rates.beans.CoursesRatePojo;
import com.galteto.courses_rates.beans.RequestBeanCoursesRate;
import com.galteto.hibernate.entity.CoursesPackTypes;
import com.galteto.hibernate.entity.CoursesRates;
import com.galteto.hibernate.repository.CoursesPackTypesRepository;
import com.galteto.pojo.response.ResponsePojo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CoursesRateListService {

	private static final Logger logger = Logger.getLogger(CoursesRateListService.class);

	// Comma-separated field names, each optionally followed by asc/desc
	private static final String SORT_BY_PATTERN = "[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?"
			+ "(\\s*,\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?)*";

	@Autowired
	EntityManagerFactory entityManagerFactory;

	@Autowired
	private CoursesPackTypesRepository myPTRepo;

	public Object execute(RequestBeanCoursesRate objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {

			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");

			logger.info("CourseId >> " + objBean.getCourseId());
			if (objBean.getCourseId() == null) {
				logger.info("Mandatory fields are not available");
				responseObj.setMessage("Mandatory fields are not available");
				return responseObj;
			}

			String whereQry = "";
			// A null or non-positive packTypeId means no pack type filter; the parameter binding
			// below uses the same test, and the two must stay in step or the query fails on a
			// missing or unknown parameter.
			if (objBean.getPackTypeId() != null && objBean.getPackTypeId() > 0) {
				whereQry += " AND packTypeId=:packTypeId ";
			}

			// The trimmed sortBy is used only if the whole string matches SORT_BY_PATTERN, since
			// it is concatenated into the query; e.g. "weekRate desc, id" is used, while "id
			// desc;" fails the match and the default order by id stays.
			String sortBy = " order by id";
			if (objBean.getSortBy() != null && objBean.getSortBy().length() > 0
					&& objBean.getSortBy().trim().matches(SORT_BY_PATTERN)) {
				sortBy = " order by " + objBean.getSortBy().trim();
			}

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			List<CoursesRatePojo> mylist = new ArrayList<CoursesRatePojo>();

			TypedQuery<CoursesRates> query = entityManager
					.createQuery("from " + CoursesRates.class.getName() + " WHERE courseId=:courseId " + whereQry
							+ sortBy, CoursesRates.class);
			query.setParameter("courseId", objBean.getCourseId());
			if (objBean.getPackTypeId() != null && objBean.getPackTypeId() > 0) {
				query.setParameter("packTypeId", objBean.getPackTypeId());
			}

			List<?> resultListCat = query.getResultList();

			Iterator<?> iteratorCat = resultListCat.iterator();
			// Numbers rows from 1 in query order as a display id; the database id goes into
			// autoId.
			int i = 1;
			while (iteratorCat.hasNext()) {
				CoursesRates myObj = (CoursesRates) iteratorCat.next();
				CoursesRatePojo clsObj = new CoursesRatePojo();
				clsObj.setId(i);
				clsObj.setAutoId(myObj.getId());
				clsObj.setCourseId(myObj.getCourseId());
				clsObj.setPackTypeId(myObj.getPackTypeId());
				clsObj.setPackTypeTitle(myObj.getPackTypeTitle());
				if (myObj.getPackTypeId() != null && myObj.getPackTypeId() > 0) {
					// One repository lookup per row; if no pack type row matches, no description
					// is set.
					CoursesPackTypes pktypObj = myPTRepo.findFirstByPackTypeId(myObj.getPackTypeId());
					if (pktypObj != null) {
						clsObj.setDescription(pktypObj.getDescription());
					}
				}
				clsObj.setWeekRate(myObj.getWeekRate());
				clsObj.setMonthRate(myObj.getMonthRate());
				clsObj.setYearRate(myObj.getYearRate());

				mylist.add(clsObj);
				i++;
			}

			// Message carries the count, e.g. three rows give "Total Found: 3"; obj is filled only
			// when rows exist.
			if (mylist != null && mylist.size() > 0) {
				responseObj.setObj(mylist);
				responseObj.setMessage("Total Found: " + mylist.size());
			} else {
				responseObj.setMessage("Records Not Found");
			}
			responseObj.setResponseTxt("success");

			entityManager.getTransaction().commit();
			entityManager.close();
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
}
