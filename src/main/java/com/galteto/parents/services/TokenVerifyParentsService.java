/*
 * Checks a parent's login token by looking it up with ParentsRepository.findByLoginToken. When a
 * parent holds the token, the response carries that parent's id and "success". Otherwise the
 * response text separates a missing token ("failed") from one that matches no parent
 * ("invalidToken").
 */
package com.galteto.parents.services;

import com.galteto.hibernate.entity.Parents;
import com.galteto.hibernate.repository.ParentsRepository;
import com.galteto.parents.beans.RequestBeanParents;
import com.galteto.parents.beans.TokenVerifyParentsPojo;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TokenVerifyParentsService {

	private static final Logger logger = Logger.getLogger(TokenVerifyParentsService.class);
	@Autowired
	private ParentsRepository prntRepo;

	public Object execute(RequestBeanParents objBean) {
		TokenVerifyParentsPojo responseObj = new TokenVerifyParentsPojo();
		try {
			// Set first so that a null token, or an exception thrown by the lookup, ends with
			// "failed".
			responseObj.setResponseTxt("failed");
			// Logs only whether a token arrived, not its value.
			logger.info("Token provided >> " + (objBean.getToken() != null));
			if (objBean.getToken() == null) {
				return responseObj;
			}
			Parents myObj = prntRepo.findByLoginToken(objBean.getToken());
			logger.info("myObj >> " + myObj);
			if (myObj == null) {
				responseObj.setResponseTxt("invalidToken");
				return responseObj;
			}
			responseObj.setParentId(myObj.getParentId());
			logger.info("Token Verified, Found Parent Id >> " + myObj.getParentId());
			responseObj.setResponseTxt("success");
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}

}
