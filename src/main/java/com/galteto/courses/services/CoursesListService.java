/*
 * Searches courses with an optional keyword and an optional website filter and returns up to 500
 * of them as CoursesPojo objects inside a ResponsePojo. The query text is built from a fixed base
 * plus conditional clauses. The same conditions are checked again after the query is created, so
 * each named parameter is bound exactly when its clause is present. Results are copied into POJOs
 * numbered from 1, with exam dates reformatted. On success the transaction is committed and the
 * EntityManager closed; on any exception it is released instead.
 */
package com.galteto.courses.services;

import com.galteto.courses.beans.CoursesPojo;
import com.galteto.courses.beans.RequestBeanCourse;
import com.galteto.hibernate.entity.Courses;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.General;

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
public class CoursesListService {
	private static final Logger logger = Logger.getLogger(CoursesListService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	public Object execute(RequestBeanCourse objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		// The EntityManager is declared outside the try so the catch block can release it.
		EntityManager entityManager = null;
		try {
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");

			logger.info("Keyword >> " + objBean.getKeyword());
			logger.info("WebsiteId >> " + objBean.getWebsiteId());
			

			MakeDate dateObj = new MakeDate();

			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			List<CoursesPojo> mylist = new ArrayList<CoursesPojo>();
			// "1=1" lets each optional filter be appended starting with AND, whether or not
			// another filter came before it.
			String whereQry = " WHERE 1=1 ";

			if (objBean.getKeyword() != null && objBean.getKeyword().length() > 0) {
				// One :keyword parameter is shared by all four LIKE comparisons; it is bound later
				// wrapped in %, so "java" becomes "%java%" and matches anywhere in any of those
				// fields.
				whereQry += " AND (webUrl LIKE :keyword OR categoryName LIKE :keyword OR courseTitle LIKE :keyword OR courseSubTitle LIKE :keyword ) ";
			}

			// A website id that is null, zero or negative applies no website filter.
			if (objBean.getWebsiteId() != null && objBean.getWebsiteId() > 0) {
				whereQry += " AND websiteId=:websiteId ";
			}

			String sortBy = " order by modifiedDateTime desc ";
			// only plain field names, commas and spaces may reach the query text
			if (objBean.getSortBy() != null && objBean.getSortBy().length() > 0
					&& objBean.getSortBy().matches("[A-Za-z0-9_.,\\s]+")) {
				// The supplied text replaces the default order, for example "courseTitle asc"; if
				// it is not a valid ordering, query creation throws and the catch returns the
				// failed response.
				sortBy = " order by " + objBean.getSortBy();
			}

			TypedQuery<Courses> query = entityManager.createQuery("from " + Courses.class.getName() + whereQry + sortBy, Courses.class);

			if (objBean.getKeyword() != null && objBean.getKeyword().length() > 0) {
				query.setParameter("keyword", "%" + objBean.getKeyword() + "%");
			}

			if (objBean.getWebsiteId() != null && objBean.getWebsiteId() > 0) {
				query.setParameter("websiteId", objBean.getWebsiteId());
			}

			query.setFirstResult(0);
			// The result is always capped at the first 500 rows; the request offers no paging.
			query.setMaxResults(500);

			List<?> resultListCat = query.getResultList();
			@SuppressWarnings("rawtypes")
			Iterator iteratorCat = resultListCat.iterator();

			int i = 1;
			while (iteratorCat.hasNext()) {
				Courses myObj = (Courses) iteratorCat.next();

				CoursesPojo clsObj = new CoursesPojo();
				// The id is the row's 1-based position in this result, not the database key, which
				// goes into autoId.
				clsObj.setId(i);
				clsObj.setAutoId(myObj.getCourseId());
				clsObj.setWebsiteId(myObj.getWebsiteId());
				clsObj.setWebUrl(myObj.getWebUrl());
				clsObj.setCategoryId(myObj.getCategoryId());
				clsObj.setCategoryName(myObj.getCategoryName());
				clsObj.setCourseUrl(myObj.getCourseUrl());
				clsObj.setCourseTitle(myObj.getCourseTitle());
				clsObj.setCourseSubTitle(myObj.getCourseSubTitle());
				clsObj.setCourseImage(myObj.getCourseImage());
				clsObj.setMetaTitle(myObj.getMetaTitle());
				clsObj.setMetaDescription(myObj.getMetaDescription());
				clsObj.setMetaKeywords(myObj.getMetaKeywords());
				clsObj.setOrderBy(myObj.getOrderBy());
				clsObj.setStatus(myObj.getStatus());
				if (myObj.getExamDate() != null) {
					// Exam dates are returned as dd-MM-yyyy, while the create and update services
					// parse them as yyyy-MM-dd.
					clsObj.setExamDate(dateObj.dateToString(myObj.getExamDate(), "dd-MM-yyyy"));
				}
				mylist.add(clsObj);
				i++;
			}

			// An empty result still counts as success, with the message "Records Not Found" and no
			// list set on the response.
			if (mylist != null && mylist.size() > 0) {
				responseObj.setObj(mylist);
				responseObj.setMessage("Total Found: " + mylist.size());
			} else {
				responseObj.setMessage("Records Not Found");
			}

			responseObj.setResponseTxt("success");

			entityManager.getTransaction().commit();
			entityManager.close();
			return responseObj;
		} catch (Exception e) {
			logger.error("Courses list query failed", e);
			// After an error the response keeps its failed text and message.
			General.release(entityManager);
		}
		return responseObj;
	}
}
