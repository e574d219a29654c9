/*
 * Removes the hidden-content row or rows for a contentId and templateId pair, after a lookup
 * confirms at least one exists. It returns "failed" when either id is null or an exception occurs,
 * and "success" otherwise, including when no matching row was found.
 */
package com.galteto.keyword_content_hidden.core;

import com.galteto.hibernate.entity.KeywordContentHidden;
import com.galteto.hibernate.repository.KeywordContentHiddenRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.General;

import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class KeywordContentHideDeleteService {

    private static final Logger logger = Logger.getLogger(KeywordContentHideDeleteService.class);
	
	@Autowired 
	EntityManagerFactory entityManagerFactory;
	
    @Autowired
    private KeywordContentHiddenRepository myRepo;
	
	/**
	 * Like the creation service, it seeds responseTxt with "failed" and returns early when either
	 * id is null.
	 */
	public Object execute(RequestKywrdHideContent objBean) {
		
		ResponsePojo responseObj = new ResponsePojo();
		
	   try {

		   responseObj.setResponseTxt("failed");
		   
		   logger.info("ContentId >> "+objBean.getContentId());
		   logger.info("TemplateId >> "+objBean.getTemplateId());
  
	      if(objBean.getContentId()==null || objBean.getTemplateId()==null) {
	    	  logger.info("Data is not available");
	    	  return responseObj;
	      }
		   

		   EntityManager entityManager = entityManagerFactory.createEntityManager();
		   try {
		   entityManager.getTransaction().begin();

		   // The same contentId/templateId lookup as the creation service decides whether a delete
		   // is needed.
		   TypedQuery<KeywordContentHidden> query = entityManager.createQuery(
	               "from " + KeywordContentHidden.class.getName() + " WHERE contentId=:contentId AND templateId=:templateId ",
	               KeywordContentHidden.class);
		   
		   query.setParameter("contentId", objBean.getContentId());
		   query.setParameter("templateId", objBean.getTemplateId());

		   List<?> resultListCat = query.getResultList();
		   Iterator<?> iteratorCat = resultListCat.iterator();

		   if (iteratorCat.hasNext()) {
			
			   // The derived repository delete removes every row matching both ids, so duplicates
			   // for the pair are all cleared.
			   myRepo.deleteByContentIdAndTemplateId(objBean.getContentId() , objBean.getTemplateId());
			   logger.info("DELETED");

		   }
		   
		   entityManager.getTransaction().commit();
		   entityManager.close();
		   } finally {
			   // The EntityManager is released here even if the lookup or delete throws.
			   General.release(entityManager);
		   }
		   
		   // "success" is set only after the transaction block completes, whether or not a row was
		   // deleted.
		   responseObj.setResponseTxt("success");
	    
	   }catch(Exception e) {
		   e.getStackTrace();
	   }
		 
		return responseObj;
	}
}
