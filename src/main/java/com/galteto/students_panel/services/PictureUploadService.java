/*
 * Stores an uploaded profile picture in the temp folder and records it on the student's row. The
 * files go through General.uploadMultipleSpringFiles under a random base name, and only the first
 * returned name is used. That name is saved as the student's photo, and joined to the
 * "virtualUrlTemp" property it is returned as the picture's URL. With no files, or an empty
 * returned list, the response is "success" with no object.
 */
package com.galteto.students_panel.services;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.pojo.response.ProfilePhotoPojo;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_panel.beans.RequestStudentPanel;
import com.galteto.util.system.General;

import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class PictureUploadService {

	private static final Logger logger = Logger.getLogger(PictureUploadService.class);

	@Autowired
	private Environment env;

	@Autowired
	EntityManagerFactory entityManagerFactory;

	@SuppressWarnings("all")
	public Object execute(RequestStudentPanel objBean) {

		ResponsePojo responseObj = new ResponsePojo();

		try {

			responseObj.setResponseTxt("failed");

			if (objBean.getUploadedFiles() != null && objBean.getUploadedFiles().size() > 0) {

				General gen = new General();
				// The base name is "pic" followed by the 32 hex digits of a UUID with its four
				// hyphens removed, so repeated uploads get different names.
				String renameFile = "pic" + UUID.randomUUID().toString().replaceAll("-", "");

				List<String> uploadedFiles = gen.uploadMultipleSpringFiles(objBean.getUploadedFiles(),
						env.getProperty("absolutePathTemp") + "/", renameFile);

				if (uploadedFiles != null && uploadedFiles.size() > 0) {

					logger.info("Uploaded File >> " + uploadedFiles.get(0));

					ProfilePhotoPojo rtsObj = new ProfilePhotoPojo();
					rtsObj.setVirtualUrlFile(env.getProperty("virtualUrlTemp") + "/" + uploadedFiles.get(0));

					StudentsDetails studentObj = (StudentsDetails) objBean.getObj();

					EntityManager entityManager = entityManagerFactory.createEntityManager();
					entityManager.getTransaction().begin();

					StudentsDetails findObj = entityManager.find(StudentsDetails.class, studentObj.getStudentId());
					// The photo column holds only the file name; the URL is built for the response
					// and not stored.
					findObj.setPhoto(uploadedFiles.get(0));

					entityManager.getTransaction().commit();
					entityManager.close();

					// Set only after the commit. A failure on the student lookup or the commit
					// returns "failed" with no URL, while the uploaded file stays on disk.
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
