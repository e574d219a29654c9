/*
 * Deletes a website record by id through the repository and reports the result in a ResponsePojo.
 * A missing id returns a failure message without touching the repository.
 */
package com.galteto.admin_websites.websites;

import com.galteto.hibernate.repository.WebsitesRepository;
import com.galteto.pojo.response.ResponsePojo;

import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/*
*	Class Name		:	WebsiteDeleteAdminService	
*	Action Type		:	This Class is used to delete record
*   Return Type 	:	Object
*
*/

@Service
public class WebsiteDeleteAdminService {
    private static final Logger logger = Logger.getLogger(WebsiteDeleteAdminService.class);
    
    @Autowired
    EntityManagerFactory entityManagerFactory;
    
    @Autowired
    private WebsitesRepository techRepo;


    public Object execute(RequestBeanWebsites objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {	    	
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			logger.info( new StringBuilder("id >> ").append(objBean.getId()).toString()); 

			// A null id stops here with "failed" and the "Id is not available" message.
			if(objBean.getId()==null){
            	logger.error("Id is not available");
				responseObj.setMessage("Id is not available");
				return responseObj;		
			}
			
			// Any exception from deleteById is caught below, so the response keeps "failed" and
			// "Internal Server Error".
			techRepo.deleteById(objBean.getId());
			responseObj.setResponseTxt("success"); 
			responseObj.setMessage("Deleted successfully"); 
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
    }
}
