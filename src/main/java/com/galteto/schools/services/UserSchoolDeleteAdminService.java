/*
 * Deletes the SchoolUsers record with the request id through SchoolUsersRepository. It reports
 * "success" once deleteById returns, and "failed" when the id is null or the call throws.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.repository.SchoolUsersRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;

import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserSchoolDeleteAdminService {
	private static final Logger logger = Logger.getLogger(UserSchoolDeleteAdminService.class);
	@Autowired
	EntityManagerFactory entityManagerFactory;
	@Autowired
	private SchoolUsersRepository stRepo;

	public Object execute(final RequestBeanSchool objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			logger.info("id >> " + objBean.getId());

			// A null id skips the delete entirely and the response stays "failed".
			if (objBean.getId() != null) {				
				stRepo.deleteById(objBean.getId());				
				responseObj.setResponseTxt("success");
			}

		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
}
