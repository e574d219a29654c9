/*
 * Deletes one uploaded file from the folder named by the absolutePathTemp property, after checking
 * that the requested name resolves inside that folder.
 */
package com.galteto.students_testdetail.services;

import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_testdetail.beans.RequestBeanTestDetail;
import com.galteto.util.system.General;

import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class TestFileRemoveService {

	private static final Logger logger = Logger.getLogger(TestFileRemoveService.class);

	@Autowired
	private Environment env;

	public Object execute(RequestBeanTestDetail objBean) {

		ResponsePojo responseObj = new ResponsePojo();

		try {

			responseObj.setResponseTxt("failed");

			if (objBean.getFileName() == null) {
				return responseObj;
			}

			// An empty file name skips the delete yet still reports "success".
			if (objBean.getFileName() != null && objBean.getFileName().length() > 0) {

				String baseDir = env.getProperty("absolutePathTemp") + "/";
				String filePath = baseDir + objBean.getFileName();

				if (!isInsideBaseDir(baseDir, filePath)) {
					logger.info("File is outside the temp folder: " + objBean.getFileName());
					return responseObj;
				}

				General gen = new General();

				gen.deleteFile(filePath);

				logger.info("Deleted File: " + objBean.getFileName());

			}

			responseObj.setResponseTxt("success");

		} catch (Exception e) {
			e.getStackTrace();
		}

		return responseObj;
	}

	/**
	 * Both paths are made absolute and normalized so ".." steps are resolved before comparing by
	 * path elements: "a/../b.txt" stays inside and passes, "../b.txt" leaves the folder and fails,
	 * and "." equals the folder itself and fails.
	 */
	private boolean isInsideBaseDir(String baseDir, String filePath) {
		Path base = Paths.get(baseDir).toAbsolutePath().normalize();
		Path target = Paths.get(filePath).toAbsolutePath().normalize();
		return target.startsWith(base) && !target.equals(base);
	}

}
