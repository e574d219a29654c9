/*
 * Returns up to four other active courses from the same category as the active course matching the
 * request's course URL. The URL comes from a ReqWebCorsDBean, and a new EntityManager opens a
 * transaction. One JPQL query finds the course, a second picks the related ones in random order,
 * and each is reduced to a WebRelatedCoursezBean. The ResponsePojo reads "failed" unless the
 * course is found or the URL is manifest.json.
 */
package com.galteto.website.course_detail;

import com.galteto.hibernate.entity.Courses;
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
public class WebRelatedCoursezService {
	private static final Logger logger = Logger.getLogger(WebRelatedCoursezService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	public Object execute(Object obj) {
		ReqWebCorsDBean objBean = (ReqWebCorsDBean) obj;
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			logger.info("CourseUrl: "+objBean.getCourseUrl());
			// Only the course URL is checked here; the tab URL plays no part in this lookup.
			if (objBean.getCourseUrl() == null) {
				return responseObj;
			}
			// manifest.json is answered as "success" with no list and no database access.
			if(objBean.getCourseUrl()!=null && objBean.getCourseUrl().equals("manifest.json")) {
				responseObj.setResponseTxt("success");
				return responseObj;
			}
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			TypedQuery<Courses> query = entityManager.createQuery("from " + Courses.class.getName() + " WHERE status=1 AND courseUrl=:courseUrl ", Courses.class);
			query.setParameter("courseUrl", objBean.getCourseUrl());
			query.setFirstResult(0);
			query.setMaxResults(1);
			List<?> resultList = query.getResultList();
			Iterator<?> iterator = resultList.iterator();
			// When no active course matches, the response stays "failed", but the transaction is
			// still committed and the manager closed.
			if(iterator.hasNext()) {
				Courses myCrsObj = (Courses) iterator.next();
				
				List<WebRelatedCoursezBean> relatedCoursesList = new ArrayList<WebRelatedCoursezBean>();
				// The source course is excluded by id, and ordering by the database's rand() lets
				// each call return a different selection. A category with fewer than four other
				// active courses yields fewer rows, even an empty list, which still reads
				// "success".
				TypedQuery<Courses> queryCors = entityManager.createQuery("from " + Courses.class.getName() + " WHERE status=1 AND categoryId=:categoryId AND courseId!=:courseId ORDER BY rand() ", Courses.class);
				queryCors.setParameter("categoryId", myCrsObj.getCategoryId());
				queryCors.setParameter("courseId", myCrsObj.getCourseId());
				queryCors.setFirstResult(0);
				queryCors.setMaxResults(4);//Related 4 Courses
				List<?> resultListCors = queryCors.getResultList();
				Iterator<?> iteratorCors = resultListCors.iterator();
				while (iteratorCors.hasNext()) {
					Courses myRCors = (Courses) iteratorCors.next();
					WebRelatedCoursezBean wbCorsObj = new WebRelatedCoursezBean();
					wbCorsObj.setCourseId(myRCors.getCourseId());
					wbCorsObj.setCourseTitle(myRCors.getCourseTitle());
					// The URL is normalised, so " Data Science " becomes "data-science"; a null or
					// empty URL leaves the bean's URL unset.
					if(myRCors.getCourseUrl()!=null && myRCors.getCourseUrl().length()>0) {
						wbCorsObj.setCourseUrl(myRCors.getCourseUrl().trim().replaceAll(" ", "-").toLowerCase());
					}
					wbCorsObj.setCourseImage(myRCors.getCourseImage());
					
					relatedCoursesList.add(wbCorsObj);
				}
				
				responseObj.setObj(relatedCoursesList);
				responseObj.setResponseTxt("success");
			}
			entityManager.getTransaction().commit();
			entityManager.close();	

		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
}
