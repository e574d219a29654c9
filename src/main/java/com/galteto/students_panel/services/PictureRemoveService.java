/*
 * Removes a student's profile picture file from the temp folder and clears the photo field on the
 * student's row. The file named in the request is deleted under the path held in the
 * "absolutePathTemp" property. The student is then reloaded by id and its photo set to an empty
 * string. A null or rejected name returns "failed". An empty name skips both steps and still
 * returns "success".
 */
package com.galteto.students_panel.services;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_panel.beans.RequestStudentPanel;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class PictureRemoveService {

	private static final Logger logger = Logger.getLogger(PictureRemoveService.class);

	@Autowired
	private Environment env;

	@Autowired
	EntityManagerFactory entityManagerFactory;

	@SuppressWarnings("all")
	public Object execute(RequestStudentPanel objBean) {

		ResponsePojo responseObj = new ResponsePojo();

		try {

			responseObj.setResponseTxt("failed");

			// Checked first, so the contains calls below never run on null.
			if (objBean.getFileName() == null) return responseObj;

			// only plain file names inside the temp folder may be deleted
			if (objBean.getFileName().contains("..") || objBean.getFileName().contains("/")
					|| objBean.getFileName().contains("\\")) return responseObj;

			if (objBean.getFileName() != null && objBean.getFileName().length() > 0) {

				General gen = new General();

				// The file is deleted before the database update. A failure loading the student
				// therefore leaves the file gone but the photo field unchanged, with "failed"
				// returned.
				gen.deleteFile(env.getProperty("absolutePathTemp") + "/" + objBean.getFileName());
				logger.info("Deleted File: " + objBean.getFileName());

				StudentsDetails studentObj = (StudentsDetails) objBean.getObj();

				EntityManager entityManager = entityManagerFactory.createEntityManager();
				entityManager.getTransaction().begin();

				StudentsDetails findObj = entityManager.find(StudentsDetails.class, studentObj.getStudentId());
				// An empty string, not null, marks the photo as removed; PictureUploadService
				// writes file names into this same field.
				findObj.setPhoto("");

				entityManager.getTransaction().commit();
				entityManager.close();

			}

			responseObj.setResponseTxt("success");

		} catch (Exception e) {
			e.getStackTrace();
		}

		return responseObj;
	}

}
