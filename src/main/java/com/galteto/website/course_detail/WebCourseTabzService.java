/*
 * Looks up one tab of an active course from the course URL and tab URL carried in a
 * ReqWebCorsDBean, and returns it wrapped in a ResponsePojo. A JPQL query on a freshly created
 * EntityManager finds the course inside its own transaction. The tab is then fetched through
 * CoursesTabsRepository by course id and tab URL, and its fields are copied into a
 * WebCourseTabzBean. The response text starts as "failed" and becomes "success" only when a tab is
 * found or the course URL is manifest.json.
 */
package com.galteto.website.course_detail;

import com.galteto.hibernate.entity.Courses;
import com.galteto.hibernate.entity.CoursesTabs;
import com.galteto.hibernate.repository.CoursesTabsRepository;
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
public class WebCourseTabzService {
	private static final Logger logger = Logger.getLogger(WebCourseTabzService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private CoursesTabsRepository objCoursesTabsRepository;
	
	/**
	 * The argument is cast to ReqWebCorsDBean before the try block, so an argument of any other
	 * type throws ClassCastException straight to the caller.
	 */
	public Object execute(Object obj) {
		ReqWebCorsDBean objBean = (ReqWebCorsDBean) obj;
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			logger.info("CourseUrl: "+objBean.getCourseUrl());
			// Both URLs are required; if either is missing, the "failed" response returns before
			// any EntityManager is created.
			if (objBean.getCourseUrl() == null || objBean.getTabUrl() == null) {
				return responseObj;
			}
			// A course URL of "manifest.json" is answered with "success" and no object, without
			// touching the database.
			if(objBean.getCourseUrl()!=null && objBean.getCourseUrl().equals("manifest.json")) {
				responseObj.setResponseTxt("success");
				return responseObj;
			}
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			TypedQuery<Courses> query = entityManager.createQuery("from " + Courses.class.getName() + " WHERE status=1 AND courseUrl=:courseUrl ", Courses.class);
			query.setParameter("courseUrl", objBean.getCourseUrl());
			query.setFirstResult(0);
			// Only the first matching active course is read, even if several share the URL.
			query.setMaxResults(1);
			List<?> resultList = query.getResultList();
			Iterator<?> iterator = resultList.iterator();
			if(iterator.hasNext()) {
				Courses myCrsObj = (Courses) iterator.next();
				CoursesTabs tabObj = objCoursesTabsRepository.findFirstByCourseIdAndTabUrl(myCrsObj.getCourseId(), objBean.getTabUrl());
				
				if(tabObj!=null)
				{
					WebCourseTabzBean tbObj = new WebCourseTabzBean();
					tbObj.setId(tabObj.getId());
					tbObj.setCourseId(tabObj.getCourseId());
					tbObj.setHeading(tabObj.getHeading());
					tbObj.setTabUrl(tabObj.getTabUrl());
					tbObj.setMetaTitle(tabObj.getMetaTitle());
					tbObj.setMetaDescription(tabObj.getMetaDescription());
					tbObj.setMetaKeywords(tabObj.getMetaKeywords());
					tbObj.setDetails(tabObj.getDetails());
					
					// The links column holds labels joined by "####". Each piece becomes a link
					// whose label is trimmed and whose URL is that label lowercased with spaces
					// turned into hyphens, so " Exam Pattern " gives "Exam Pattern" and
					// "exam-pattern". A null or empty column leaves links unset.
					if(tabObj.getLinks()!=null && tabObj.getLinks().length()>0) {
						String[] linkArr = tabObj.getLinks().split("####");
						List<WebCourseTabzLinksBean> links = new ArrayList<WebCourseTabzLinksBean>();
						for (String str : linkArr) {
							WebCourseTabzLinksBean linkObj = new WebCourseTabzLinksBean();
							linkObj.setLinkLabel(str.trim());
							linkObj.setLinkUrl(str.trim().toLowerCase().replaceAll(" ", "-"));
							links.add(linkObj);
						}
						tbObj.setLinks(links);
					}
					responseObj.setObj(tbObj);
					responseObj.setResponseTxt("success");
				}
			}
			entityManager.getTransaction().commit();
			entityManager.close();	

		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
}
