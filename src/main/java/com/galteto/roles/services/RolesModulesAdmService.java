/*
 * Returns the fixed module name list from RoleModules in a ResponsePojo, with a count message. It
 * reads nothing from the request bean or the database.
 */
package com.galteto.roles.services;

import com.galteto.pojo.response.ResponsePojo;
import com.galteto.roles.beans.RequestBeanRoles;

import java.util.List;

import javax.persistence.EntityManagerFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RolesModulesAdmService {

	@Autowired
    EntityManagerFactory entityManagerFactory;
	
	public Object execute(RequestBeanRoles objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			
			List<String> mylist = RoleModules.getListmodules();
			
			// With the 20 names RoleModules holds, this branch always sets obj and the message
			// Total Found: 20.
			if (mylist != null && mylist.size() > 0) {
				responseObj.setObj(mylist);
				responseObj.setMessage("Total Found: "+mylist.size());
			} 
			else {
				responseObj.setMessage("Records Not Found");
			}

			responseObj.setResponseTxt("success");
			
		}
		catch(Exception e) {
			e.getStackTrace();
		}
		
		return responseObj;
	}

}
