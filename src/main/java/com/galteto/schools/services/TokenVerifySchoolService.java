/*
 * Checks a school user's token for one device. It looks up the user by email, then compares the
 * supplied token with the trimmed content of a file under the configured absolutePath, named from
 * the device and the user's id. The response starts as "failed" and becomes "success" only on an
 * exact match; a missing token, email or user, or a device that fails the segment check, leaves it
 * failed.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolUsers;
import com.galteto.hibernate.repository.SchoolUsersRepository;
import com.galteto.pojo.response.TokenVerifyRespSchoolPojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.util.system.General;
import com.galteto.util.system.InputOutputToFile;

import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class TokenVerifySchoolService {
	private static final Logger logger = Logger.getLogger(TokenVerifySchoolService.class);
	@Autowired
	EntityManagerFactory entityManagerFactory;
	@Autowired 
	private SchoolUsersRepository userRepo;
	@Autowired
	private Environment env;

	public Object execute(final RequestBeanSchool objBean) {
		TokenVerifyRespSchoolPojo responseObj = new TokenVerifyRespSchoolPojo();
		try {
			responseObj.setResponseTxt("failed");

			logger.info("VERIFY TOKEN START **********************************************************");
			logger.info("Email >> " + objBean.getEmailId());
			// Logs only whether a token was sent, never the token itself.
			logger.info("Token present >> " + (objBean.getToken() != null));
			if (objBean.getToken() != null && objBean.getEmailId() != null) {
				// the token is the one that the school user's login stored for this device
				SchoolUsers myObj = userRepo.findIdByEmailId(objBean.getEmailId());
				// The device must pass General.isSafeSegment before it is put into the path; for
				// device "web" and user id 7 the file is token_web_school7.txt. Trimming drops
				// trailing whitespace such as a newline so it cannot spoil the match. A read
				// failure is caught below, and the response stays "failed".
				if (myObj != null && General.isSafeSegment(objBean.getDevice()) && objBean.getToken().equals(new InputOutputToFile()
						.readFile(env.getProperty("absolutePath") + "/token_" + objBean.getDevice() + "_school" + myObj.getId() + ".txt").trim())) {
					responseObj.setResponseTxt("success");
				}
			}

		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;

	}
}
