/*
 * Web entry for parent sign-up. It checks the required fields, normalises the email and hands the
 * bean to NewParentRegService. It then lifts the token of the returned parent record onto the
 * response.
 */
package com.galteto.parents.services;

import com.galteto.parents.beans.AaRegPntBean;
import com.galteto.parents.beans.SignupResponsePntBean;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WebParentRegService {

	private static final Logger logger = Logger.getLogger(WebParentRegService.class);
	@Autowired
	private NewParentRegService regServiceObj;

	public Object execute(AaRegPntBean objBean) {
		SignupResponsePntBean responseBeanObj = new SignupResponsePntBean();
		try {
			responseBeanObj.setResponseTxt("failed");
			logger.info("Name: " + objBean.getFullName());
			logger.info("Mobile: " + objBean.getMobile());
			logger.info("Email: " + objBean.getEmail());
			// Email is optional. If name, mobile or password is missing, "failed" comes back
			// without calling the registration service.
			if (objBean.getMobile() == null || objBean.getNewPassword() == null || objBean.getFullName() == null) {
				return responseBeanObj;
			}
			// The literal text "undefined" is treated as an absent email and passed on as null.
			if ("undefined".equals(objBean.getEmail())) {
				objBean.setEmail(null);
			}
			// The delegate's result replaces the local response. If that result is not a
			// SignupResponsePntBean, the cast throws before the assignment, so the caught
			// exception leaves the "failed" response in place.
			responseBeanObj = (SignupResponsePntBean) regServiceObj.execute(objBean);
			if (responseBeanObj.getObj() != null) {
				responseBeanObj.setToken(responseBeanObj.getObj().getToken());
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseBeanObj;
	}

}
