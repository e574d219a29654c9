/*
 * Records which course index a student last opened by writing the request's index into that
 * student's row. The student id comes from the request's StudentsDetails object, and the row is
 * reloaded through a new entity manager. The change is therefore saved by the commit rather than
 * by an explicit merge. Any exception, including a missing object or an id with no row, leaves the
 * response at "failed".
 */
package com.galteto.students_panel.services;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_panel.beans.RequestStudentPanel;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LastOpenedCourseService {

	private static final Logger logger = Logger.getLogger(LastOpenedCourseService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	@SuppressWarnings("all")
	public Object execute(RequestStudentPanel objBean) {

		ResponsePojo responseObj = new ResponsePojo();

		try {

			responseObj.setResponseTxt("failed");

			StudentsDetails stuObj = (StudentsDetails) objBean.getObj();

			logger.info("Student id: " + stuObj.getStudentId());
			logger.info("OpenedCourseIndex: " + objBean.getOpenedCourseIndex());

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			StudentsDetails findObj = entityManager.find(StudentsDetails.class, stuObj.getStudentId());
			// findObj is managed, so this setter alone is enough for the commit to update the row.
			findObj.setOpenedCourse(objBean.getOpenedCourseIndex());

			entityManager.getTransaction().commit();
			entityManager.close();

			responseObj.setResponseTxt("success");

		} catch (Exception e) {
			e.getStackTrace();
		}

		return responseObj;
	}

}
