/*
 * Builds the response for the topics sitemap as a ResponsePojo that carries a list of
 * SitemapResBean entries and a status text. A timestamp string is formatted and an EntityManager
 * transaction is opened and committed around the list construction. Exceptions are caught inside
 * the method, so callers always get a ResponsePojo back.
 */
package com.galteto.website.sitemaps;

import com.galteto.pojo.response.ResponsePojo;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TopicsSitemapService {

	private static final Logger logger = Logger.getLogger(TopicsSitemapService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	@SuppressWarnings("unchecked")

	public Object execute(Object obj) {

		ResponsePojo responseObj = new ResponsePojo();

		try {

			logger.info("Sitemap Topics");

			// Set first so that any exception before the final setter leaves the status as
			// "failed".
			responseObj.setResponseTxt("failed");

			String webURL = "https://site.example/smart-learning/";

			LocalDateTime myDateObj = LocalDateTime.now();
			DateTimeFormatter myFormatObj = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
			String formattedDate = myDateObj.format(myFormatObj);

			// Joins date and time with "T" and appends a fixed "+05:30" offset, giving an
			// ISO-8601-style value such as yyyy-MM-ddTHH:mm:ss+05:30; the offset is not taken from
			// the system zone.
			formattedDate = formattedDate.replace(" ", "T");
			formattedDate = formattedDate + "+05:30";

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			SitemapResBean resBean = new SitemapResBean();

			List<SitemapResBean> list = new ArrayList();

			entityManager.getTransaction().commit();
			entityManager.close();

			responseObj.setObj(list);

			responseObj.setResponseTxt("success");

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returned on success and on failure alike; only responseTxt tells the two apart.
		return responseObj;
	}

}
