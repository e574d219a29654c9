/*
 * Stores the request's uploaded files in the absolutePathTemp folder through General, then returns
 * the first stored file name along with a URL built from the virtualUrlTemp property.
 */
package com.galteto.students_testdetail.services;

import com.galteto.pojo.response.ResponsePojo;
import com.galteto.pojo.response.TestdSubjectivePojo;
import com.galteto.students_testdetail.beans.RequestBeanTestDetail;
import com.galteto.util.system.General;

import java.util.List;
import java.util.UUID;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class TestFileUploadService {

	private static final Logger logger = Logger.getLogger(TestFileUploadService.class);

	@Autowired
	private Environment env;

	public Object execute(RequestBeanTestDetail objBean) {

		ResponsePojo responseObj = new ResponsePojo();

		try {

			responseObj.setResponseTxt("failed");

			if (objBean.getUploadedFiles() != null && objBean.getUploadedFiles().size() > 0) {

				General gen = new General();

				// "file" followed by the 32 hex digits of a random UUID with its dashes removed
				// gives a name that is very unlikely to match an earlier upload.
				String renameFile = "file" + UUID.randomUUID().toString().replaceAll("-", "");

				List<String> uploadedFiles = gen.uploadMultipleSpringFiles(objBean.getUploadedFiles(),
						env.getProperty("absolutePathTemp") + "/", renameFile);

				// Only the first stored name is returned even when several files were sent; with
				// no files or no stored names the response is "success" without obj.
				if (uploadedFiles != null && uploadedFiles.size() > 0) {

					logger.info("Uploaded File >> " + uploadedFiles.get(0));

					TestdSubjectivePojo rtsObj = new TestdSubjectivePojo();

					rtsObj.setFileName(uploadedFiles.get(0));
					rtsObj.setVirtualUrlFile(env.getProperty("virtualUrlTemp") + "/" + uploadedFiles.get(0));

					responseObj.setObj(rtsObj);

				}

			}

			responseObj.setResponseTxt("success");

		} catch (Exception e) {
			e.getStackTrace();
		}

		return responseObj;
	}

}
