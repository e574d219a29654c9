/*
 * Deletes one promo code by primary key, rejecting a request with no id, and returns a
 * ResponsePojo that is "failed" unless the repository delete returns normally.
 */
package com.galteto.promocode.services;

import com.galteto.hibernate.repository.PromocodeRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.promocode.beans.RequestBeanPromocode;

import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PromoDeleteAdminService {
    private static final Logger logger = Logger.getLogger(PromoDeleteAdminService.class);
    
	@Autowired
    EntityManagerFactory entityManagerFactory;
	@Autowired
	private PromocodeRepository promoRepo;
	
	public Object execute(RequestBeanPromocode objBean){
		ResponsePojo responseObj = new ResponsePojo();
	 	try {
	 		responseObj.setResponseTxt("failed");
	 		responseObj.setMessage("Internal Server Error");
	 		
	 		logger.info("id >> "+objBean.getId());
			// A missing id returns "failed" with a mandatory-field message and does not touch the
			// repository.
			if(objBean.getId() == null) {
				logger.info("Mandatory fields are not available");
				responseObj.setMessage("Mandatory fields are not available");
				return responseObj;
			}
			
			// The key is the entity's primary key, which the list service exposes as autoId rather
			// than as its row number.
			promoRepo.deleteById(objBean.getId());
			responseObj.setResponseTxt("success");
			responseObj.setMessage("Saved successfully");
			
        } catch (Exception e) {
            e.getStackTrace();
        }
		return responseObj;
	}
}
