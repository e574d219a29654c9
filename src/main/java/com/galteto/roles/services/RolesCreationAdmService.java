/*
 * Creates a role row after two checks: a role name must be present, and no stored role may already
 * use that name. The admin object that the controller put on the bean supplies the email used for
 * both the created-by and last-modified-by fields. The response starts as "failed" with "Internal
 * Server Error" and switches to success only after the repository save returns.
 */
package com.galteto.roles.services;

import com.galteto.hibernate.entity.AdminUsers;
import com.galteto.hibernate.entity.AdminUsersRoles;
import com.galteto.hibernate.repository.AdminUsersRolesRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.roles.beans.RequestBeanRoles;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RolesCreationAdmService {
	
	private static final Logger logger = Logger.getLogger(RolesCreationAdmService.class);

	@Autowired
    EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private AdminUsersRolesRepository stRepo;
	
	public Object execute(RequestBeanRoles objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			// These defaults are returned unchanged if an exception is caught below.
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			
			logger.info("RoleName >> "+objBean.getRoleName());
			logger.info("Description >> "+objBean.getDescription());
			
			// Only roleName is required; description and privileges are passed through as given,
			// even when null.
			if(objBean.getRoleName() == null) {
				logger.info("Mandatory fields are not available");
				responseObj.setMessage("Mandatory fields are not available");
				return responseObj;
			}
			
			// Validation - Check for same role name already exists or not
			AdminUsersRoles existObj = stRepo.getRoleIdByRoleName(objBean.getRoleName());
			logger.info("AlreadyExistsError");
			logger.info("Existing >> "+existObj);
			// A roleId above zero marks a real match; for example, a role named Editor already
			// stored with id 7 stops creation with AlreadyExistsError.
			if(existObj != null && existObj.getRoleId() > 0) {
				responseObj.setResponseTxt("AlreadyExistsError");
				logger.error("Already_Exists_Error"); 
				responseObj.setMessage("Already_Exists_Error");
				return responseObj;
			}
			
			MakeDate mkdate = new MakeDate();
			
			// The cast relies on the controller having set obj to an AdminUsers; otherwise a
			// ClassCastException falls to the catch and the failed defaults are returned.
			AdminUsers adminObj = (AdminUsers) objBean.getObj(); // Already Validated
		    EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			try {
			
			AdminUsersRoles saveObj = new AdminUsersRoles();
			saveObj.setRoleName(objBean.getRoleName());
			saveObj.setDescription(objBean.getDescription());
			saveObj.setPrivileges(objBean.getPrivileges());
			saveObj.setCreatedBy(adminObj.getEmailId());
			saveObj.setCreatedDateTime(mkdate.getCurrentTimeStamp());
			saveObj.setLastModifiedBy(adminObj.getEmailId());
			saveObj.setLastModifiedDateTime(mkdate.getCurrentTimeStamp());
			stRepo.save(saveObj);
			
			responseObj.setResponseTxt("success");
			responseObj.setMessage("Saved successfully");

			entityManager.getTransaction().commit();
			} finally {
				// The entity manager is released whether or not the save or the commit throws.
				General.release(entityManager);
			}
		}
		catch(Exception e) {
			e.getStackTrace();
		}
		
		return responseObj;
	}

}
