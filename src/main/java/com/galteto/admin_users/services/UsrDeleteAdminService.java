/*
 * Deletes an admin row by id through the repository, unless the id is the acting admin's own. A
 * null id, a self-deletion or a caught exception all return "failed"; only a completed deleteById
 * returns "success".
 */
package com.galteto.admin_users.services;

import com.galteto.admin_users.beans.RequestBeanAdmin;
import com.galteto.hibernate.entity.AdminUsers;
import com.galteto.hibernate.repository.AdminUsersRepository;
import com.galteto.pojo.response.ResponsePojo;

import java.util.Objects;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UsrDeleteAdminService {
	private static final Logger logger = Logger.getLogger(UsrDeleteAdminService.class);
	
	@Autowired private AdminUsersRepository adminRepo ;
	
	public Object execute(RequestBeanAdmin objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			logger.info("Auto Id >> " + objBean.getId());
			if(objBean.getId()==null){
				responseObj.setMessage("Id is not available");
				return responseObj;
			}
			// The acting admin set by AdminUsersController; its id is compared with the target id.
			AdminUsers adminObj = (AdminUsers)objBean.getObj();
			// an admin cannot delete their own account
			if(!Objects.equals(adminObj.getId(), objBean.getId())) {
				// Objects.equals above also treats two nulls as equal, but a null target id has
				// already returned earlier.
				this.adminRepo.deleteById(objBean.getId());
				responseObj.setResponseTxt("success");
				responseObj.setMessage("Deleted successfully");
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
}
