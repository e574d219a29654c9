/*
 * Creates a new website record from a title and URL unless a record with the same title or the
 * same URL already exists. execute validates the URL, asks the repository for any clash, and saves
 * a new Websites entity. It reports the outcome through ResponsePojo.
 */
package com.galteto.admin_websites.websites;

import com.galteto.hibernate.entity.Websites;
import com.galteto.hibernate.repository.WebsitesRepository;
import com.galteto.pojo.response.ResponsePojo;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/*
*	Class Name		:	WebsiteCreationAdminService	
*	Action Type		:	This Class is used to create new entry
*   Return Type 	:	Object
*
*/
	
@Service
public class WebsiteCreationAdminService {
    private static final Logger logger = Logger.getLogger(WebsiteCreationAdminService.class);
    
    @Autowired
    EntityManagerFactory entityManagerFactory;
    
    @Autowired
    private WebsitesRepository stRepo;
    
    public Object execute(RequestBeanWebsites objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {	
    	    	
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			logger.info( new StringBuilder("Title >> ").append(objBean.getTitle()).toString()); 
			logger.info( new StringBuilder("WebUrl >> ").append(objBean.getWebUrl()).toString()); 

			// Only a null URL is rejected; a null or empty title passes this check.
			if(objBean.getWebUrl()==null) {
				logger.info("Mandatory fields are not available");
				responseObj.setMessage("Mandatory fields are not available"); 
				return responseObj; 
			}
			
			// Either match blocks creation; for example, a new URL with a title already in use
			// still yields AlreadyExistsError.
			Websites webObj = stRepo.findFirstByTitleOrWebUrl(objBean.getTitle(), objBean.getWebUrl());
			logger.info( new StringBuilder("Existing >> ").append(webObj).toString()); 
			if(webObj!=null && webObj.getId()>0){
				logger.error("Already_Exists_Error");
				responseObj.setResponseTxt("AlreadyExistsError");
				responseObj.setMessage("Already_Exists_Error"); 
				return responseObj;		
			}

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			Websites saveObj = new Websites();
			saveObj.setTitle(objBean.getTitle());
			saveObj.setWebUrl(objBean.getWebUrl());
			// The row is written by stRepo.save; entityManager is only used to begin and commit a
			// transaction around it.
			stRepo.save(saveObj);

			responseObj.setResponseTxt("success"); 
			responseObj.setMessage("Saved successfully");  
			
			entityManager.getTransaction().commit();
			entityManager.close();
			
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
    }
}
