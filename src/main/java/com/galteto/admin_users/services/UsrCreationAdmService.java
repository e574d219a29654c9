/*
 * Creates an admin user from a request bean and reports the outcome in a ResponsePojo. A null
 * email or an email already stored ends the call early. Otherwise a new record takes the request
 * fields, a random login id, role privileges when a positive role id is given, and an MD5 hash of
 * the given or a random password. The acting admin in the bean fills the audit fields before the
 * repository save.
 */
package com.galteto.admin_users.services;

import com.galteto.admin_users.beans.RequestBeanAdmin;
import com.galteto.hibernate.entity.AdminUsers;
import com.galteto.hibernate.entity.AdminUsersRoles;
import com.galteto.hibernate.repository.AdminUsersRepository;
import com.galteto.hibernate.repository.AdminUsersRolesRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.General;
import com.galteto.util.system.MakeDate;

import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UsrCreationAdmService {
	private static final Logger logger = Logger.getLogger(UsrCreationAdmService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired  private AdminUsersRolesRepository releRepo ;
	@Autowired private AdminUsersRepository adminRepo ;
	
	
	public Object execute(RequestBeanAdmin objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			// Defaults are set first, so every early return or caught exception yields "failed"
			// with "Internal Server Error" unless overwritten.
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			logger.info("EmailId >> " + objBean.getEmailId());
			logger.info("FullName >> " + objBean.getFullName());
			logger.info("Status >> " + objBean.getStatus());
			logger.info("UserType >> " + objBean.getUserType());
			logger.info("RoleId >> " + objBean.getRoleId());
			logger.info("RoleName >> " + objBean.getRoleName());
			// Only null is rejected here; an empty email still goes on to the lookup.
			if(objBean.getEmailId()==null){
				logger.info("Email id is not available");
				responseObj.setMessage("Email id is not available");
				return responseObj;
			}
			AdminUsers existObj = this.adminRepo.findByEmailId(objBean.getEmailId());
			logger.error("AlreadyExistsError");
			logger.info("Existing >> " + existObj);
			if(existObj!=null){
				responseObj.setResponseTxt("AlreadyExistsError");
				responseObj.setMessage("Already_Exists_Error");
				return responseObj;
			}
			MakeDate mkdate = new MakeDate();
			// The bean's object is taken as the acting admin, whose email fills createdBy and
			// lastModifiedBy; a different type fails the cast and leaves the failed response.
			AdminUsers adminObj = (AdminUsers)objBean.getObj();
			General gen = new General();
			EntityManager entityManager = this.entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			AdminUsers obj;
			obj = new AdminUsers();
			// A random UUID with its four hyphens removed gives a 32-character hex login id.
			obj.setLoginId(UUID.randomUUID().toString().replaceAll("-", ""));
			obj.setEmailId(objBean.getEmailId());
			obj.setFullName(objBean.getFullName());
			obj.setStatus(objBean.getStatus());
			obj.setUserType(objBean.getUserType());
			obj.setRoleId(objBean.getRoleId());
			obj.setRoleName(objBean.getRoleName());
			if(objBean.getRoleId()!=null && objBean.getRoleId()>0){
				// This runs before the save, so if the role lookup or its privileges throws, no
				// user is stored.
				AdminUsersRoles myRole = this.releRepo.findByRoleId(objBean.getRoleId());
				obj.setPrivileges(myRole.getPrivileges());
			}
			if(objBean.getPassword()!=null && objBean.getPassword().length()>0){
				obj.setPassword(gen.getMD5Hashing(objBean.getPassword()));
			}else{
				// With no password given, the hash of a random UUID is stored.
				obj.setPassword(gen.getMD5Hashing(UUID.randomUUID().toString()));
			}
			obj.setCreatedBy(adminObj.getEmailId());
			obj.setCreatedDateTime(mkdate.getCurrentTimeStamp());
			obj.setLastModifiedBy(adminObj.getEmailId());
			obj.setLastModifiedDateTime(mkdate.getCurrentTimeStamp());
			this.adminRepo.save(obj);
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
