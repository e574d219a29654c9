/*
 * Returns the active courses of one website in their configured order for the teachers' side. The
 * website id defaults to 1 when absent. A JPQL query selects rows with status 1, sorted by the
 * orderBy column and capped at 200. Each row's id, title, subtitle and URL are copied into a bean
 * list. The response text is "success" whether or not rows are found; the message tells the two
 * cases apart.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.Courses;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.TeacherCoursesBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class TeacherCoursesService {
	private static final Logger logger = Logger.getLogger(TeacherCoursesService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	public Object execute(RequestBeanTeachers objBean) throws ChangeSetPersister.NotFoundException {
		ResponsePojo responseObj = new ResponsePojo();

		try {

			responseObj.setResponseTxt("failed");
			logger.info("*********************Website COURSES******************************");
			logger.info("WebCoursesService LoginEmailId >> " + objBean.getLoginEmailId());
			// Only whether a token is present is logged, so the token value itself is not written
			// to the log.
			logger.info("WebCoursesService Token >> " + (objBean.getToken() != null ? "[present]" : null));
			logger.info("WebCoursesService WebsiteId: " + objBean.getWebsiteId());

			// Default to the first website when none is given
			if (objBean.getWebsiteId() == null) {
				// This sets the value on the caller's request bean, so the caller also sees
				// website 1 after the call.
				objBean.setWebsiteId(1);
			}

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			List<TeacherCoursesBean> mylist = new ArrayList<TeacherCoursesBean>();
			TeacherCoursesBean resObj = new TeacherCoursesBean();

			TypedQuery<Courses> query = entityManager.createQuery(
					"from " + Courses.class.getName() + " WHERE status=1 AND websiteId=:websiteId order by orderBy ",
					Courses.class);
			query.setParameter("websiteId", objBean.getWebsiteId());
			query.setFirstResult(0);
			// At most 200 courses are returned; later ones in orderBy order are not included.
			query.setMaxResults(200);
			List<?> resultList = query.getResultList();
			Iterator<?> iterator = resultList.iterator();
			Courses myObj = null;
			while (iterator.hasNext()) {
				myObj = (Courses) iterator.next();
				resObj = new TeacherCoursesBean();
				resObj.setCourseId(myObj.getCourseId());
				resObj.setCourseTitle(myObj.getCourseTitle());
				resObj.setCourseUrl(myObj.getCourseUrl());
				resObj.setCourseSubTitle(myObj.getCourseSubTitle());
				mylist.add(resObj);
			}

			entityManager.getTransaction().commit();
			entityManager.close();

			// For three matching courses the list is attached and the message reads "Total Found:
			// 3". With none, obj is left unset and the message reads "Records Not Found".
			if (mylist != null && mylist.size() > 0) {
				responseObj.setObj(mylist);
				responseObj.setMessage("Total Found: " + mylist.size());
			} else {
				responseObj.setMessage("Records Not Found");
			}

			responseObj.setResponseTxt("success");

		} catch (Exception e) {
			e.getStackTrace();
		}

		return responseObj;
	}

}
