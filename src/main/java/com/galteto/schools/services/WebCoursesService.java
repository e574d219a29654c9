/*
 * Returns the active courses of one website. Courses with status 1 and the request's websiteId are
 * read through a JPQL query capped at 200 rows. Each course is reduced to its id, title, URL and
 * subtitle in a WebCoursesResponseBean. The beans and a count message travel back in a
 * ResponsePojo that starts as "failed" and becomes "success" only after the transaction commits.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.Courses;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.schools.beans.WebCoursesResponseBean;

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
public class WebCoursesService {
	private static final Logger logger = Logger.getLogger(WebCoursesService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	public Object execute(RequestBeanSchool objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");			
			List<WebCoursesResponseBean> mylist = new ArrayList<>();
			logger.info("*********************Website COURSES******************************");
			logger.info("WebsiteId: " + objBean.getWebsiteId());
			// A missing websiteId stops the call before any EntityManager is opened, so the
			// response stays "failed".
			if (objBean.getWebsiteId() == null) {
				return responseObj;
			}
			logger.info("Website >> " + objBean.getWebsiteId());
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			WebCoursesResponseBean resObj = new WebCoursesResponseBean();
			// The query has no ORDER BY, so the list comes in whatever order the database returns,
			// and any active course past the 200th is dropped.
			TypedQuery<Courses> query = entityManager
					.createQuery("from " + Courses.class.getName() + " WHERE status=1 AND websiteId=:websiteId ",
							Courses.class);
			query.setParameter("websiteId", objBean.getWebsiteId());
			query.setFirstResult(0);
			query.setMaxResults(200);
			List<?> resultList = query.getResultList();
			Iterator<?> iterator = resultList.iterator();
			while (iterator.hasNext()) {
				Courses myObj = (Courses) iterator.next();
				resObj = new WebCoursesResponseBean();
				resObj.setCourseId(myObj.getCourseId());
				resObj.setCourseTitle(myObj.getCourseTitle());
				resObj.setCourseUrl(myObj.getCourseUrl());
				resObj.setCourseSubTitle(myObj.getCourseSubTitle());
				mylist.add(resObj);
			}
			// Zero matches still end as "success"; only the message and the unset obj tell the two
			// cases apart.
			if (mylist != null && mylist.size() > 0) {
				responseObj.setObj(mylist);
				responseObj.setMessage("Total Found: " + mylist.size());
			} else {
				responseObj.setMessage("Records Not Found");
			}	
			entityManager.getTransaction().commit();
			entityManager.close();
			responseObj.setResponseTxt("success");
		} catch(Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
}
