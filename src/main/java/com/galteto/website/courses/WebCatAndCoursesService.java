/*
 * Builds the category menu for one website: each active category whose webUrl matches the request,
 * in orderBy order, together with its active courses, also in orderBy order. One EntityManager and
 * one transaction serve all queries: one query for the categories, then one per category for its
 * courses. Categories with no active courses are dropped, and the list, possibly empty, is
 * returned with "success". A null webUrl returns "failed" without touching the database.
 */
package com.galteto.website.courses;

import com.galteto.hibernate.entity.Courses;
import com.galteto.hibernate.entity.CoursesCategory;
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
public class WebCatAndCoursesService {
	private static final Logger logger = Logger.getLogger(WebCatAndCoursesService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	public Object execute(Object obj) {
		AWebCoursesBean objBean = (AWebCoursesBean) obj;
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			logger.info("WebUrl: "+objBean.getWebUrl());
			if(objBean.getWebUrl()==null) {
				return responseObj;
			}
			List<WebCatAndCoursesResponseBean> dataList = new ArrayList<WebCatAndCoursesResponseBean>();
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			// These first instances are replaced on every loop pass and are never added to the
			// result themselves.
			WebCatAndCoursesResponseBean catResObj = new WebCatAndCoursesResponseBean();
			WebCoursesDetailsBean corsResObj = new WebCoursesDetailsBean();
			List<WebCoursesDetailsBean> coursesList = new ArrayList<WebCoursesDetailsBean>();

			TypedQuery<CoursesCategory> queryCat = entityManager.createQuery("from " + CoursesCategory.class.getName() + " WHERE status=1 AND webUrl=:webUrl order by orderBy ", CoursesCategory.class);
			queryCat.setParameter("webUrl", objBean.getWebUrl());
			List<?> resultListCat = queryCat.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			while (iteratorCat.hasNext()) {
				CoursesCategory myObj = (CoursesCategory) iteratorCat.next();
				
				catResObj = new WebCatAndCoursesResponseBean();
				catResObj.setCategoryId(myObj.getCategoryId());
				catResObj.setCategoryName(myObj.getCategoryName());
				
				coursesList = new ArrayList<WebCoursesDetailsBean>();
				// Runs once per category, so a site with three categories issues four queries in
				// total.
				TypedQuery<Courses> query1 = entityManager.createQuery("from " + Courses.class.getName() + " WHERE status=1 AND websiteId=:websiteId AND categoryId=:categoryId order by orderBy ", Courses.class);
				// The websiteId comes from the category row, not from the request, so the courses
				// follow the category's own website.
				query1.setParameter("websiteId", myObj.getWebsiteId());
				query1.setParameter("categoryId", myObj.getCategoryId());
				List<?> resultList = query1.getResultList();
				Iterator<?> iterator = resultList.iterator();
				while (iterator.hasNext()) {
					Courses myCrsObj = (Courses) iterator.next();
					corsResObj = new WebCoursesDetailsBean();
					corsResObj.setCourseId(myCrsObj.getCourseId());
					corsResObj.setCourseTitle(myCrsObj.getCourseTitle());
					if(myCrsObj.getCourseUrl()!=null && myCrsObj.getCourseUrl().length()>0) {
						// The URL is trimmed, spaces become hyphens and the result is lowercased,
						// so " Bank PO " becomes "bank-po"; a null or empty URL stays unset.
						corsResObj.setCourseUrl(myCrsObj.getCourseUrl().trim().replaceAll(" ", "-").toLowerCase());
					}
					corsResObj.setCourseSubTitle(myCrsObj.getCourseSubTitle());
					coursesList.add(corsResObj);
					
				}
				// A category whose course query returns nothing is left out of the response
				// entirely.
				if(coursesList!=null && coursesList.size()>0) {
					catResObj.setCoursesList(coursesList);
					dataList.add(catResObj);
				}
			}
			
			
			// The commit comes before the response is filled; an exception anywhere earlier leaves
			// the text "failed".
			entityManager.getTransaction().commit();
			entityManager.close();
			responseObj.setObj(dataList);
			responseObj.setResponseTxt("success");
			return responseObj;			

		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
	

}
