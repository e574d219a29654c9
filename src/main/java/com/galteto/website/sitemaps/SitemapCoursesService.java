/*
 * Builds the sitemap entry list for one website. The list starts with nine fixed site pages, then
 * adds active course categories, then each active course followed by its active tabs. All entries
 * share one timestamp, and every URL part is trimmed, has its spaces turned into hyphens and is
 * lowercased. A missing `websiteId` returns the "failed" response before any database work.
 * Otherwise the list is returned in a `ResponsePojo` marked "success", or the response stays
 * "failed" if an exception occurs.
 */
package com.galteto.website.sitemaps;

import com.galteto.hibernate.entity.Courses;
import com.galteto.util.system.General;
import com.galteto.hibernate.entity.CoursesCategory;
import com.galteto.hibernate.entity.CoursesTabs;
import com.galteto.pojo.response.ResponsePojo;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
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
public class SitemapCoursesService {

	private static final Logger logger = Logger.getLogger(SitemapCoursesService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	/**
	 * The argument must be a `SitemapReqBean`; the cast sits before the try, so a wrong type
	 * throws straight to the caller.
	 */
	public Object execute(Object obj) {

		SitemapReqBean objBean = (SitemapReqBean) obj;

		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;
		try {

			// Starting as "failed" lets both the early return and the catch path report failure
			// without extra code.
			responseObj.setResponseTxt("failed");
			
			logger.info("websiteId: "+objBean.getWebsiteId());

			// Returning here skips opening an entity manager, and the finally block then runs with
			// a null manager.
			if(objBean.getWebsiteId()==null) {
				return responseObj;
			}
			
			String webURL = "https://learning-site.example/";

			LocalDateTime myDateObj = LocalDateTime.now();
			DateTimeFormatter myFormatObj = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
			// The local time is formatted with "T" between date and time and a fixed "+05:30"
			// suffix; this one value is used as `lastmod` for every entry.
			String modifiedDateTime = myDateObj.format(myFormatObj).replace(" ", "T")+"+05:30";

			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			SitemapResBean corsResObj = new SitemapResBean();

			List<SitemapResBean> coursesList = new ArrayList<SitemapResBean>();

			// Add Default Pages in list

			corsResObj = new SitemapResBean();
			// The site root is the only entry given priority 1.00; every other entry in this
			// method uses 0.80.
			corsResObj.setLoc(webURL);
			corsResObj.setChangefreq("daily");
			corsResObj.setLastmod(modifiedDateTime);
			corsResObj.setPriority("1.00");
			coursesList.add(corsResObj);

			corsResObj = new SitemapResBean();
			// The account, about, contact, student, terms, privacy and FAQ pages are marked
			// monthly, while the root and course listing are marked daily.
			corsResObj.setLoc(webURL + "create-account");
			corsResObj.setChangefreq("monthly");
			corsResObj.setLastmod(modifiedDateTime);
			corsResObj.setPriority("0.80");
			coursesList.add(corsResObj);

			corsResObj = new SitemapResBean();
			corsResObj.setLoc(webURL + "courses");
			corsResObj.setChangefreq("daily");
			corsResObj.setLastmod(modifiedDateTime);
			corsResObj.setPriority("0.80");
			coursesList.add(corsResObj);

			corsResObj = new SitemapResBean();
			corsResObj.setLoc(webURL + "aboutus");
			corsResObj.setChangefreq("monthly");
			corsResObj.setLastmod(modifiedDateTime);
			corsResObj.setPriority("0.80");
			coursesList.add(corsResObj);

			corsResObj = new SitemapResBean();
			corsResObj.setLoc(webURL + "contactus");
			corsResObj.setChangefreq("monthly");
			corsResObj.setLastmod(modifiedDateTime);
			corsResObj.setPriority("0.80");
			coursesList.add(corsResObj);
			
			corsResObj = new SitemapResBean();
			corsResObj.setLoc(webURL + "student");
			corsResObj.setChangefreq("monthly");
			corsResObj.setLastmod(modifiedDateTime);
			corsResObj.setPriority("0.80");
			coursesList.add(corsResObj);

			corsResObj = new SitemapResBean();
			corsResObj.setLoc(webURL + "terms");
			corsResObj.setChangefreq("monthly");
			corsResObj.setLastmod(modifiedDateTime);
			corsResObj.setPriority("0.80");
			coursesList.add(corsResObj);

			corsResObj = new SitemapResBean();
			corsResObj.setLoc(webURL + "privacy-policy");
			corsResObj.setChangefreq("monthly");
			corsResObj.setLastmod(modifiedDateTime);
			corsResObj.setPriority("0.80");
			coursesList.add(corsResObj);

			corsResObj = new SitemapResBean();
			corsResObj.setLoc(webURL + "faq");
			corsResObj.setChangefreq("monthly");
			corsResObj.setLastmod(modifiedDateTime);
			corsResObj.setPriority("0.80");
			coursesList.add(corsResObj);
			
			// Only categories with status 1 for the requested website are read, in their `orderBy`
			// sequence, so the sitemap follows display order.
			TypedQuery<CoursesCategory> queryB = entityManager
					.createQuery("from " + CoursesCategory.class.getName() +
							" WHERE status=1 AND websiteId=:websiteId order by orderBy ", CoursesCategory.class);
			queryB.setParameter("websiteId", objBean.getWebsiteId());
			List<CoursesCategory> resultListB = queryB.getResultList();

			for (Iterator<CoursesCategory> iteratorB = resultListB.iterator(); iteratorB.hasNext();) {

				CoursesCategory myCrsObj = iteratorB.next();

				// Categories without a URL produce no entry.
				if (myCrsObj.getCategoryUrl() != null && myCrsObj.getCategoryUrl().length() > 0) {

					corsResObj = new SitemapResBean();
					// For example, category URL " Data Science " becomes base +
					// "courses/data-science"; note the plural "courses/" prefix, unlike the
					// singular "course/" used for individual courses.
					corsResObj.setLoc(webURL + "courses/" + myCrsObj.getCategoryUrl().trim().replaceAll(" ", "-").toLowerCase());
					corsResObj.setChangefreq("daily");
					corsResObj.setLastmod(modifiedDateTime);
					corsResObj.setPriority("0.80");
					coursesList.add(corsResObj);
				}
			}

			// course pages and their tab pages
			TypedQuery<Courses> query1 = entityManager
					.createQuery("from " + Courses.class.getName() + " WHERE status=1 AND websiteId=:websiteId order by orderBy ",
							Courses.class);
			query1.setParameter("websiteId", objBean.getWebsiteId());
			List<Courses> resultList = query1.getResultList();

			for (Iterator<Courses> iterator = resultList.iterator(); iterator.hasNext();) {

				Courses myCrsObj = iterator.next();

				// A course with an empty URL gets no page entry, but its tabs are still queried
				// below.
				if (myCrsObj.getCourseUrl() != null && myCrsObj.getCourseUrl().length() > 0) {
					corsResObj = new SitemapResBean();
					corsResObj.setLoc(webURL + "course/" + myCrsObj.getCourseUrl().trim().replaceAll(" ", "-").toLowerCase());
					corsResObj.setChangefreq("daily");
					corsResObj.setLastmod(modifiedDateTime);
					corsResObj.setPriority("0.80");
					coursesList.add(corsResObj);
				}
				
				// Tabs are loaded with one query per course, so the number of queries grows with
				// the course count, for example 20 courses issue 20 tab queries.
				TypedQuery<CoursesTabs> queryTab = entityManager
						.createQuery("from " + CoursesTabs.class.getName() + " WHERE status=1 AND courseId=:courseId order by sequence asc ",
								CoursesTabs.class);
				queryTab.setParameter("courseId", myCrsObj.getCourseId());
				List<CoursesTabs> resultListTab = queryTab.getResultList();
				
				for (Iterator<CoursesTabs> iteratorTab = resultListTab.iterator(); iteratorTab.hasNext();) {
					
					CoursesTabs myTabObj = iteratorTab.next();
					
					// A tab entry needs a non-null course URL and a non-empty tab URL; tabs keep
					// their `sequence` order right after their course.
					if (myCrsObj.getCourseUrl() != null && myTabObj.getTabUrl() != null && myTabObj.getTabUrl().length() > 0) {
						
						corsResObj = new SitemapResBean();
						// Course " Intro Java " with tab "Syllabus" gives base +
						// "course/intro-java/syllabus".
						corsResObj.setLoc(webURL + "course/" + myCrsObj.getCourseUrl().trim().replaceAll(" ", "-").toLowerCase()+
								"/"+myTabObj.getTabUrl().trim().replaceAll(" ", "-").toLowerCase());
						corsResObj.setChangefreq("daily");
						corsResObj.setLastmod(modifiedDateTime);
						corsResObj.setPriority("0.80");
						coursesList.add(corsResObj);
					}
					
				}
				
			}

			// The transaction wraps only reads, so committing changes no rows.
			entityManager.getTransaction().commit();
			entityManager.close();

			// The final order is: fixed pages, then categories, then each course followed by its
			// own tabs.
			responseObj.setObj(coursesList);
			responseObj.setResponseTxt("success");

			return responseObj;

		} catch (Exception e) {
			// The exception is swallowed here, and the response keeps "failed" with no list
			// attached.
			e.getStackTrace();
		} finally {
			// Runs on every path: after the success-path close, after an exception, and after the
			// early return with a null manager.
			General.release(entityManager);
		}
		return responseObj;
	}
}
