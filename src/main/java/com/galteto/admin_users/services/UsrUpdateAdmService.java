/*
 * Updates an existing admin user's details after checking that no other user already has the
 * requested email. execute rejects a missing email, then runs the uniqueness query and loads the
 * target row. It overwrites that row's fields, reloads privileges from the role repository when
 * the role changes, and hashes a new password if one is given. It stamps the row with the acting
 * admin and the time. Changes are written when the transaction commits.
 */
package com.galteto.admin_users.services;

import com.galteto.admin_users.beans.RequestBeanAdmin;
import com.galteto.hibernate.entity.AdminUsers;
import com.galteto.hibernate.entity.AdminUsersRoles;
import com.galteto.hibernate.repository.AdminUsersRolesRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.General;
import com.galteto.util.system.MakeDate;

import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/*
*	Class Name		:	UsrUpdateAdmService
*	Action Type		:	This Class is used to update user details
*   Return Type 	:	Object
*
*/

@Service
public class UsrUpdateAdmService {
    private static final Logger logger = Logger.getLogger(UsrUpdateAdmService.class);
    
    @Autowired
    EntityManagerFactory entityManagerFactory;
    
    @Autowired
    private AdminUsersRolesRepository roleRepo;

    /**
     * Expects objBean.getObj() to hold the logged-in AdminUsers, because its email is recorded as
     * lastModifiedBy.
     */
    public Object execute(RequestBeanAdmin objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {	    	
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			logger.info( new StringBuilder("Id >> ").append(objBean.getId()).toString()); 
			logger.info( new StringBuilder("EmailId >> ").append(objBean.getEmailId()).toString()); 
			logger.info( new StringBuilder("FullName >> ").append(objBean.getFullName()).toString()); 
			logger.info( new StringBuilder("Status >> ").append(objBean.getStatus()).toString()); 
			logger.info( new StringBuilder("UserType >> ").append(objBean.getUserType()).toString()); 
			logger.info( new StringBuilder("RoleId >> ").append(objBean.getRoleId()).toString()); 
			logger.info( new StringBuilder("RoleName >> ").append(objBean.getRoleName()).toString()); 

			// Only a null email is rejected here; an empty string goes on to the duplicate check.
			if(objBean.getEmailId()==null) {
				logger.error("Email is not available");
				responseObj.setMessage("Email is not available"); 
				return responseObj;	
			}

			MakeDate mkdate = new MakeDate();
			AdminUsers adminObj = (AdminUsers)objBean.getObj();

			General gen = new General();
			
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			// The id!= condition excludes the user being edited, so saving a user with its own
			// unchanged email is not treated as a duplicate.
			TypedQuery<AdminUsers> query=entityManager.createQuery(
					new StringBuilder("from ").append(AdminUsers.class.getName()).append(" WHERE id!=:id AND emailId=:emailId ").toString(),
					AdminUsers.class 
			); 
			query.setParameter("id", objBean.getId());
			query.setParameter("emailId", objBean.getEmailId());
			
			query.setFirstResult(0); 
			// Only the existence of a clash matters, so at most one row is fetched.
			query.setMaxResults(1); 
			List<?> resultListCat=query.getResultList();

			Iterator<?> iteratorCat = resultListCat.iterator();				
			if(iteratorCat.hasNext()) {					
				logger.error("AlreadyExistsError");
				responseObj.setResponseTxt("AlreadyExistsError");
				responseObj.setMessage("Already_Exists_Error"); 
				// The entity manager is released before this early return, because the commit and
				// close at the end are skipped on this path.
				General.release(entityManager);
				return responseObj;	
			} 

			logger.info( new StringBuilder("Update Data: ").append(objBean.getId()).toString()); 
			// find returns a managed entity, so the setters below are flushed at commit without
			// any explicit merge call.
			AdminUsers saveObj =entityManager.find(AdminUsers.class,objBean.getId());
			saveObj.setEmailId(objBean.getEmailId()); 
			saveObj.setFullName(objBean.getFullName()); 
			saveObj.setStatus(objBean.getStatus()); 
			saveObj.setUserType(objBean.getUserType());
			saveObj.setRoleId(objBean.getRoleId());
			saveObj.setRoleName(objBean.getRoleName());
			
			// Privileges are copied from the role only for a positive roleId that differs from
			// currentRoleId. For example, roleId 3 with currentRoleId 2 loads role 3's privileges,
			// while 3 and 3 keep the stored ones.
			if(objBean.getRoleId()!=null && objBean.getRoleId()>0 && !objBean.getRoleId().equals(objBean.getCurrentRoleId())) {				
				AdminUsersRoles myRole = roleRepo.findByRoleId(objBean.getRoleId());
				saveObj.setPrivileges(myRole.getPrivileges());
			}
			
			// A null or empty password keeps the stored value; otherwise the stored value is
			// replaced with gen.getMD5Hashing of the new password.
			if(objBean.getPassword()!=null && objBean.getPassword().length()>0) {					
				saveObj.setPassword(gen.getMD5Hashing(objBean.getPassword())); 
			}
			
			saveObj.setLastModifiedBy(adminObj.getEmailId());
			saveObj.setLastModifiedDateTime(mkdate.getCurrentTimeStamp()); 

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
