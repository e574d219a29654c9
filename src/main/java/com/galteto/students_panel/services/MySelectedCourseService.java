/*
 * Returns the course ids linked to a student through StudentsCourses rows with a matching
 * studentId. The id comes straight from the request field rather than from a student object. Only
 * a null id is rejected before the query runs. The response object is a plain list of integers in
 * result order, possibly empty, and the text is "success" whenever the query completes.
 */
package com.galteto.students_panel.services;

import com.galteto.hibernate.entity.StudentsCourses;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_panel.beans.RequestStudentPanel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MySelectedCourseService {

	private static final Logger logger = Logger.getLogger(MySelectedCourseService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	@SuppressWarnings("all")
	public Object execute(RequestStudentPanel objBean) {

		ResponsePojo responseObj = new ResponsePojo();

		try {

			responseObj.setResponseTxt("failed");

			logger.info("StudentId: " + objBean.getStudentId());

			if (objBean.getStudentId() == null) {
				logger.info("StudentId is not available");
				return responseObj;
			}

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			List<Integer> myCourses = new ArrayList<>();

			TypedQuery<StudentsCourses> query = entityManager
					.createQuery("from " + StudentsCourses.class.getName() + " WHERE studentId=:studentId ",
							StudentsCourses.class);

			query.setParameter("studentId", objBean.getStudentId());
			// At most 100 rows are read. The query has no order by, so a student with more links
			// gets whichever 100 the database returns.
			query.setFirstResult(0);
			query.setMaxResults(100);

			List<?> resultList = query.getResultList();
			Iterator<?> iterator = resultList.iterator();

			while (iterator.hasNext()) {

				StudentsCourses myCors = (StudentsCourses) iterator.next();

				// Ids are added as found, so duplicate rows for one course give duplicate ids in
				// the list.
				myCourses.add(myCors.getCourseId());

			}

			// An empty list is still returned with "success". This separates "no courses" from the
			// "failed" of a null id or an error.
			responseObj.setObj(myCourses);
			responseObj.setResponseTxt("success");

			entityManager.getTransaction().commit();
			entityManager.close();

		} catch (Exception e) {
			e.getStackTrace();
		}

		return responseObj;
	}

}
