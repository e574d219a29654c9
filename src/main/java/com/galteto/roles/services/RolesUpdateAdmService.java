/*
 * Updates one admin role in its own JPA transaction, then passes the new role name and privileges
 * to the admin-user repository. The response starts as failed with a generic error, and each early
 * exit or caught exception returns it with that status or a more specific message. Only a full run
 * sets success. The duplicate-name check and the role edit share one entity manager and
 * transaction, while the user update runs afterwards, outside it.
 */
package com.galteto.roles.services;

import com.galteto.hibernate.entity.AdminUsers;
import com.galteto.hibernate.entity.AdminUsersRoles;
import com.galteto.hibernate.repository.AdminUsersRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.roles.beans.RequestBeanRoles;
import com.galteto.util.system.MakeDate;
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
public class RolesUpdateAdmService {
	private static final Logger logger=Logger.getLogger(RolesUpdateAdmService.class);
	@Autowired
	EntityManagerFactory entityManagerFactory;
	@Autowired
	private AdminUsersRepository adminRepo;

	/**
	 * Expects objBean.getObj() to hold the acting AdminUsers, whose email is stored as the last
	 * modifier.
	 */
	public Object execute(RequestBeanRoles objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;
		try {
			// Set first so that any exception caught below returns this failure rather than an
			// empty response.
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");

			logger.info("RoleName >> " + objBean.getRoleName());
			logger.info("CurrentRoleName >> " + objBean.getCurrentRoleName());
			logger.info("Description >> " + objBean.getDescription());
			

			// Only the role name is checked here; responseTxt stays failed and only the message
			// changes.
			if (objBean.getRoleName() == null) {
				logger.info("Mandatory fields are not available");
				responseObj.setMessage("Mandatory fields are not available");
				return responseObj;
			}
			MakeDate mkdate=new MakeDate();
			AdminUsers adminObj=(AdminUsers)objBean.getObj();
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			// CHECKING ALREADY EXISTS 
			TypedQuery<AdminUsersRoles> query=entityManager.createQuery("from "+AdminUsersRoles.class.getName()+" WHERE roleId!=:roleId AND roleName=:roleName ", AdminUsersRoles.class);
			// Excluding the role's own id lets a role keep its current name. With role 5 named A
			// and role 7 named B, renaming 7 to A finds role 5 and stops, while saving 5 as A
			// finds nothing.
			query.setParameter("roleId", objBean.getId());
			query.setParameter("roleName", objBean.getRoleName());
			query.setFirstResult(0);
		    query.setMaxResults(1);
			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			if (iteratorCat.hasNext()) {
				entityManager.getTransaction().rollback();
				entityManager.close();
				responseObj.setResponseTxt("AlreadyExistsError");
				logger.error("Already_Exists_Error");
				responseObj.setMessage("Already_Exists_Error");
				return responseObj;
			}
			
			
		
			logger.info("UPDATE ROLE");
			// find returns null for an unknown id, so the next line throws and the caught
			// exception leaves the failed response.
			AdminUsersRoles saveObj=entityManager.find(AdminUsersRoles.class,objBean.getId());
			saveObj.setRoleName(objBean.getRoleName());
			saveObj.setDescription(objBean.getDescription());
			saveObj.setPrivileges(objBean.getPrivileges());
			saveObj.setLastModifiedBy(adminObj.getEmailId());
			saveObj.setLastModifiedDateTime(mkdate.getCurrentTimeStamp());
			entityManager.getTransaction().commit();
			entityManager.close();
			logger.info("START-UPDATE ROLENAME IN USERS");
			// Runs after the commit, so if it throws, the role row already holds the new values
			// while the response still reports failure.
			adminRepo.updateRoleName(objBean.getId(), objBean.getRoleName(), objBean.getPrivileges());
			logger.info("END-UPDATE ROLENAME IN USERS");

			responseObj.setResponseTxt("success");
			responseObj.setMessage("Saved successfully");
		} 
		catch(Exception e){
			e.printStackTrace();
		}
		finally {
			General.release(entityManager);
		}

		return responseObj;
	}

}
