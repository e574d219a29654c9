/*
 * Deletes a parent account together with all its child links. After checking that an id was
 * supplied, the link repository removes every link row for that parent id, then the Parents row
 * itself is loaded and removed in an entity manager transaction that General.release ends in a
 * finally block. Exceptions are logged with their stack trace, and the response then keeps failed.
 */
package com.galteto.parents.services;

import com.galteto.hibernate.entity.Parents;
import com.galteto.hibernate.repository.ParentsChildrenRepository;
import com.galteto.parents.beans.RequestBeanParents;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ParentsDeleteService {
	
	private static final Logger logger = Logger.getLogger(ParentsDeleteService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private ParentsChildrenRepository prntChldRepo;
	
	public Object execute(RequestBeanParents objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			 
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			logger.info("Auto Id >> " + objBean.getId());
	 
			if (objBean.getId() == null) {
				logger.info("Mandatory fields are not available");
				responseObj.setMessage("Mandatory fields are not available");
				return responseObj;
			}
			
		    //remove children
			prntChldRepo.deleteByParentId(objBean.getId());
			
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			try {
				entityManager.getTransaction().begin();
				
				//GETS OBJECT
				Parents findObj = entityManager.find(Parents.class, objBean.getId());
				
				//REMOVE
				entityManager.remove(findObj);
				
				entityManager.getTransaction().commit();
			} finally {
				General.release(entityManager);
			}

			responseObj.setResponseTxt("success");
			responseObj.setMessage("Saved successfully");

		} catch (Exception e) {
			logger.error("Error while deleting parent", e);
		}
		return responseObj;
	}
	 
}
