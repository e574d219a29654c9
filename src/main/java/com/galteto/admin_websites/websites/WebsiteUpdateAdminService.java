/*
 * Updates an existing website record's title and URL and reports the result in a ResponsePojo. It
 * returns early when no title is given or when another record already uses the URL; otherwise it
 * loads, changes and commits the record in its own transaction.
 */
package com.galteto.admin_websites.websites;

import com.galteto.hibernate.entity.Websites;
import com.galteto.hibernate.repository.WebsitesRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WebsiteUpdateAdminService {
	
	private static final Logger logger = Logger.getLogger(WebsiteUpdateAdminService.class);
	
	@Autowired
    EntityManagerFactory entityManagerFactory;
	@Autowired
	private WebsitesRepository stRepo;
	
	public Object execute(RequestBeanWebsites objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			// The failure texts are set first, so every early return and every caught exception
			// yields "failed" unless the update completes.
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			logger.info("Title >> "+objBean.getTitle());
			logger.info("WebUrl >> "+objBean.getWebUrl());
			if(objBean.getTitle() == null) {
				logger.error("Title is not available");
				responseObj.setMessage("Title is not available");
				return responseObj;
			}
			
			// Spring Data derives this query from the method name: a row with this URL whose id
			// differs from the one being edited, so keeping a record's own URL is not a conflict.
			Websites webObj = stRepo.findIdByWebUrlAndIdNot(objBean.getWebUrl(), objBean.getId());
			logger.info("Existing >> "+webObj);
			if(webObj != null && webObj.getId() > 0) {
				logger.error("Title is not available");
				responseObj.setMessage("Already_Exists_Error");
				responseObj.setResponseTxt("AlreadyExistsError");
				return responseObj;
			}
				
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			try {
			entityManager.getTransaction().begin();
	        // The entity returned by find is managed, so the setter calls below are written at
	        // commit without any merge or save call.
	        Websites findObj = entityManager.find(Websites.class, objBean.getId());
	        findObj.setTitle(objBean.getTitle());
	        findObj.setWebUrl(objBean.getWebUrl());
	        entityManager.getTransaction().commit();
			} finally {
				General.release(entityManager);
			}
	        
	        responseObj.setResponseTxt("success");
	        responseObj.setMessage("Saved successfully");

		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
}
