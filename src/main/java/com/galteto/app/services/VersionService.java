/*
 * Looks up the stored mobile app version for the requested OS type and copies it into a
 * VersionResponseBean. responseTxt is "failed" when no OS type is given, "SomethingWrong" when no
 * row with a positive id is found, and "success" once the fields are copied.
 */
package com.galteto.app.services;

import com.galteto.app.beans.RequestBeanApp;
import com.galteto.app.beans.VersionResponseBean;
import com.galteto.hibernate.entity.MobileAppVersion;
import com.galteto.hibernate.repository.MobileAppVersionRepository;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class VersionService {
	private static final Logger logger = Logger.getLogger(VersionService.class);
	@Autowired
	private MobileAppVersionRepository repo;
	public Object execute(RequestBeanApp objBean) throws ChangeSetPersister.NotFoundException {
		VersionResponseBean responseBeanObj = new VersionResponseBean();
		try {
			responseBeanObj.setResponseTxt("failed");
			if (objBean.getOsType() == null)
				return responseBeanObj;
			// Spring Data derives this lookup from the method name and returns only the first row
			// whose osType matches.
			MobileAppVersion subsOtpObj = repo.findFirstByOsType(objBean.getOsType());
			if (subsOtpObj != null && subsOtpObj.getId() != null && subsOtpObj.getId() > 0) {
				responseBeanObj.setOsType(subsOtpObj.getOsType());
				// The stored flag becomes a boolean: a value of 1 gives true, while null, 0 or any
				// other number gives false.
				if (subsOtpObj.getMandatoryUpdate() != null && subsOtpObj.getMandatoryUpdate().equals(1))
					responseBeanObj.setMandatoryUpdate(true);
				else
					responseBeanObj.setMandatoryUpdate(false);
				responseBeanObj.setVersion(subsOtpObj.getVersion());
				responseBeanObj.setUrl(subsOtpObj.getUrl());
				responseBeanObj.setResponseTxt("success");
			} else
				responseBeanObj.setResponseTxt("SomethingWrong");
			logger.info("VersionService Version: " + responseBeanObj.getVersion());
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseBeanObj;
	}
}
