/*
 * Deletes a role by its id through the repository, inside a transaction opened on a new entity
 * manager. A missing id returns the "failed" response with a mandatory-fields message. Otherwise
 * success is reported once the delete and commit return without throwing.
 */
package com.galteto.roles.services;

import com.galteto.hibernate.repository.AdminUsersRolesRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.roles.beans.RequestBeanRoles;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RolesDeleteAdminService {
	
	private static final Logger logger = Logger.getLogger(RolesDeleteAdminService.class);

	@Autowired
    EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private AdminUsersRolesRepository stRepo;
	
	public Object execute(RequestBeanRoles objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			
			logger.info("Auto Id >> "+objBean.getId());
			
			// Only id is checked, and the bean's other fields are ignored.
			if(objBean.getId() == null) {
				logger.info("Mandatory fields are not available");
				responseObj.setMessage("Mandatory fields are not available");
				return responseObj;
			}
			
		    EntityManager entityManager = entityManagerFactory.createEntityManager();
			try {
				entityManager.getTransaction().begin();
				stRepo.deleteByRoleId(objBean.getId());
				entityManager.getTransaction().commit();
			} finally {
				// This runs whether the delete succeeds or throws; an exception then skips the
				// success lines, and the failed defaults are returned.
				General.release(entityManager);
			}
			
			responseObj.setResponseTxt("success");
			responseObj.setMessage("Saved successfully");
		}
		catch(Exception e) {
			e.getStackTrace();
		}
		
		return responseObj;
	}

}
