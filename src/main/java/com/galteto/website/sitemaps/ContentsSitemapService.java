/*
 * Builds sitemap entries for topic contents that have a non-empty slug, optionally limited to
 * content names starting with a given prefix. Each entry's URL is the base URL plus an optional
 * content-type segment and the normalised slug, with a fixed daily frequency, 0.80 priority and
 * the current time as last-modified. The list goes back inside a `ResponsePojo` marked "success",
 * or the response stays "failed" if anything throws.
 */
package com.galteto.website.sitemaps;

import com.galteto.hibernate.entity.TopicContents;
import com.galteto.util.system.General;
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
public class ContentsSitemapService {

	private static final Logger logger = Logger.getLogger(ContentsSitemapService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	/**
	 * The argument must be a `SitemapReqBean`; the cast happens before the try, so a wrong type
	 * propagates to the caller as `ClassCastException`.
	 */
	public Object execute(Object obj) {

		SitemapReqBean objBean = (SitemapReqBean) obj;

		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;
		try {

			logger.info("Sitemap Contents");

			// Marking "failed" first means any exception leaves a response with that text and no
			// list.
			responseObj.setResponseTxt("failed");

			logger.info("Start: "+ objBean.getStart());

			String webURL = "https://learning-site.example/smart-learning/";
			String contentType = "";

			LocalDateTime myDateObj = LocalDateTime.now();
			DateTimeFormatter myFormatObj = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
			// Every entry shares one timestamp: the local time is formatted, the space becomes
			// "T", and a fixed "+05:30" is appended, giving the shape yyyy-MM-ddTHH:mm:ss+05:30.
			String modifiedDateTime = myDateObj.format(myFormatObj).replace(" ", "T")+"+05:30";

			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			SitemapResBean corsResObj = new SitemapResBean();

			List<SitemapResBean> list = new ArrayList<SitemapResBean>();

			// For TopicContents

			String whereQry=" ";

			// The filter clause and the parameter binding below use the same condition, so they
			// stay in step; changing one without the other leaves an unbound or unknown parameter.
			if(objBean.getStart()!=null && objBean.getStart().length()>0) {
				whereQry+=" AND contentName LIKE :start ";
			}
			
			TypedQuery<TopicContents> queryB = entityManager
				.createQuery("from " + TopicContents.class.getName() + " WHERE slug is not null AND LENGTH(slug)>0 "+whereQry
								+ " order by id ", TopicContents.class);

			if(objBean.getStart()!=null && objBean.getStart().length()>0) { 
				// A trailing "%" makes this a prefix match, so start "Alg" selects content names
				// beginning with "Alg".
				queryB.setParameter("start", objBean.getStart()+"%");
			}
			List<TopicContents> resultListB = queryB.getResultList();

			for (Iterator<TopicContents> iteratorB = resultListB.iterator(); iteratorB.hasNext();) {

				TopicContents myCrsObj = iteratorB.next();

				contentType = "";
				if (myCrsObj.getSlug() != null && myCrsObj.getSlug().length() > 0) {

					if (myCrsObj.getContentType() != null && myCrsObj.getContentType().length() > 0) {
						// A non-empty content type becomes a path segment; otherwise the slug sits
						// directly under the base URL.
						contentType = myCrsObj.getContentType() + "/";
					}
					corsResObj = new SitemapResBean();
					// Only spaces are replaced: slug " Linear Equations " with type "maths" yields
					// base + "maths/linear-equations".
					corsResObj.setLoc(webURL + contentType + myCrsObj.getSlug().trim().replaceAll(" ", "-").toLowerCase());
					corsResObj.setChangefreq("daily");
					corsResObj.setLastmod(modifiedDateTime);
					corsResObj.setPriority("0.80");
					list.add(corsResObj);
				}
			}

			entityManager.getTransaction().commit();
			entityManager.close();

			responseObj.setObj(list);
			responseObj.setResponseTxt("success");

			return responseObj;

		} catch (Exception e) {
			e.getStackTrace();
		} finally {
			// This also runs after the explicit close on success, and it covers the exception
			// path, where the manager may still be open or null.
			General.release(entityManager);
		}
		return responseObj;
	}
}
