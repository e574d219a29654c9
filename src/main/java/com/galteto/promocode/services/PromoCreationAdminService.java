/*
 * Creates a new promo code from admin input. Code is the only required field, and a code already
 * stored makes the request fail with "AlreadyExistsError" before anything is written. The
 * remaining fields are copied as given, date strings are parsed as yyyy-MM-dd, and the entity is
 * saved through the repository inside an entity manager transaction that is released in a finally
 * block. The ResponsePojo starts as "failed" and becomes "success" once the save has returned.
 */
package com.galteto.promocode.services;

import com.galteto.hibernate.entity.Promocode;
import com.galteto.hibernate.repository.PromocodeRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.promocode.beans.RequestBeanPromocode;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PromoCreationAdminService {
    private static final Logger logger = Logger.getLogger(PromoCreationAdminService.class);
    
	@Autowired
    EntityManagerFactory entityManagerFactory;
	@Autowired
    PromocodeRepository stRepo;
	
	public Object execute(RequestBeanPromocode objBean){
		ResponsePojo responseObj = new ResponsePojo();
	 	try {
	 		responseObj.setResponseTxt("failed");
	 		responseObj.setMessage("Internal Server Error");
	 		
	 		logger.info("Website Id >> "+objBean.getWebsiteId());
	 		logger.info("Web Url >> "+objBean.getWebUrl());
	 		logger.info("Discount >> "+objBean.getDiscount());
	 		logger.info("Course Id >> "+objBean.getCourseId());
	 		logger.info("Course Title >> "+objBean.getCourseTitle());
			logger.info("Code >> "+objBean.getCode());
			logger.info("Discount Type >> "+objBean.getDiscountType());
			logger.info("Start Date >> "+objBean.getStartDate());
			logger.info("End Date >> "+objBean.getEndDate());
			logger.info("Status >> "+objBean.getStatus());
			logger.info("Display Public >> "+objBean.getDisplayPublic());
			logger.info("Description >> "+objBean.getDescription());
			
			
			// Only a null code is rejected; an empty string passes this check and goes on to the
			// duplicate lookup.
			if(objBean.getCode() == null ) {
				logger.info("Mandatory fields are not available");
				responseObj.setMessage("Mandatory fields are not available");
				return responseObj;
			}
			
			// The duplicate check is a separate lookup by exact code, made before any transaction
			// is started.
			Promocode webObj = stRepo.findIdByCode(objBean.getCode());
			logger.info("Existing >> "+webObj);
			// A found entity counts as a duplicate only if its id is above zero; the response text
			// "AlreadyExistsError" differs from "failed" so callers can tell the two apart.
			if(webObj != null &&  webObj.getId() > 0) {
				responseObj.setResponseTxt("AlreadyExistsError");
				logger.error("Already_Exists_Error");
				responseObj.setMessage("Already_Exists_Error");
				return responseObj;
			}
			logger.info("PromoCreationAdminService: NO EXIST AVAILABLE");
			
			
			
			
			MakeDate mkdateObj = new MakeDate();
			
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			try {
  			entityManager.getTransaction().begin();
  			
  			Promocode saveObj = new Promocode();
  			saveObj.setWebsiteId(objBean.getWebsiteId());
  			saveObj.setWebUrl(objBean.getWebUrl());
  			saveObj.setCourseId(objBean.getCourseId());
  			saveObj.setCourseTitle(objBean.getCourseTitle());
  			saveObj.setCode(objBean.getCode());
  			saveObj.setDiscountType(objBean.getDiscountType());
  			saveObj.setDiscount(objBean.getDiscount());
  			saveObj.setDescription(objBean.getDescription());
  			saveObj.setStatus(objBean.getStatus());
  			saveObj.setDisplayPublic(objBean.getDisplayPublic());
  			// A date string of two characters or fewer, such as "" or "NA", is ignored and the
  			// date stays null; longer strings are parsed as yyyy-MM-dd, so "2024-03-01" is
  			// accepted.
  			if(objBean.getStartDate() != null && objBean.getStartDate().length() > 2) {
  				saveObj.setStartDate(mkdateObj.getStringToDate(objBean.getStartDate(), "yyyy-MM-dd"));
  			}
  			if(objBean.getEndDate() != null && objBean.getEndDate().length() > 2) {
  				saveObj.setEndDate(mkdateObj.getStringToDate(objBean.getEndDate(), "yyyy-MM-dd"));
  			}
  			stRepo.save(saveObj);
			logger.info("PromoCreationAdminService: SAVED");
			
			responseObj.setResponseTxt("success");
			responseObj.setMessage("Saved successfully");
			
	        entityManager.getTransaction().commit();
			} finally {
				// Runs whether the block finishes normally or throws, so the entity manager is
				// handed to General.release on every path once it has been created.
				General.release(entityManager);
			}
			
			
        } catch (Exception e) {
            e.getStackTrace();
        }
		return responseObj;
	}
}
