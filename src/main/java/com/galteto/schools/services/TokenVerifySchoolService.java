/*
 * Reports "success" when the request carries both a token and an email id, and "failed" otherwise.
 * The outcome depends only on both values being non-null; neither value is compared with stored
 * data in this method.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.repository.SchoolUsersRepository;
import com.galteto.pojo.response.TokenVerifyRespSchoolPojo;
import com.galteto.schools.beans.RequestBeanSchool;

import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TokenVerifySchoolService {
	private static final Logger logger = Logger.getLogger(TokenVerifySchoolService.class);
	@Autowired
	EntityManagerFactory entityManagerFactory;
	@Autowired 
	private SchoolUsersRepository userRepo;

	public Object execute(final RequestBeanSchool objBean) {
		TokenVerifyRespSchoolPojo responseObj = new TokenVerifyRespSchoolPojo();
		try {
			responseObj.setResponseTxt("failed");

			logger.info("VERIFY TOKEN START **********************************************************");
			logger.info("Email >> " + objBean.getEmailId());
			// Only the presence of the token is logged, never its value.
			logger.info("Token present >> " + (objBean.getToken() != null));
			// Only null is tested, so an empty-string token or email still yields "success".
			if (objBean.getToken() != null && objBean.getEmailId() != null) {
				responseObj.setResponseTxt("success");

			}

		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;

	}
}
