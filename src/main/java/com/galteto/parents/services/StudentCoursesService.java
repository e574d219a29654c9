/*
 * Looks up the courses linked to a student login id and returns them as small beans inside a
 * response object. Each call opens its own EntityManager, runs one JPQL query inside a
 * transaction, copies three fields from each entity, commits, and passes the manager to
 * General.release in a finally block. The response text starts as failed and becomes success only
 * after the whole read finishes.
 */
package com.galteto.parents.services;

import com.galteto.hibernate.entity.StudentsCourses;
import com.galteto.parents.beans.RequestBeanParents;
import com.galteto.parents.beans.StCoursesResp;
import com.galteto.parents.beans.StudentCoursePBean;
import com.galteto.util.system.General;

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
public class StudentCoursesService {

	private static final Logger logger = Logger.getLogger(StudentCoursesService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	public Object execute(RequestBeanParents objBean) {
		StCoursesResp responseObj = new StCoursesResp();
		try {
			responseObj.setResponseTxt("failed");
			logger.info("StudentLoginId >> " + objBean.getStudentLoginId());
			// Only null stops early; an empty string still goes on to the query.
			if (objBean.getStudentLoginId() == null) {
				return responseObj;
			}
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			try {
			entityManager.getTransaction().begin();

			List<StudentCoursePBean> studentCourses = new ArrayList<>();
			// The subquery turns the login id into student ids, so a login tied to several student
			// rows gets the courses of all of them.
			TypedQuery<StudentsCourses> queryCors = entityManager.createQuery("from " + StudentsCourses.class.getName() + " where studentId IN (select s.studentId from StudentsDetails s where s.loginId=:loginId) ", StudentsCourses.class);
			queryCors.setParameter("loginId", objBean.getStudentLoginId());
			queryCors.setFirstResult(0);
			// Caps the result at 50 rows. With no ORDER BY, the database decides which 50 rows
			// come back.
			queryCors.setMaxResults(50);

			List<?> resultCors = queryCors.getResultList();
			Iterator<?> iteratorCors = resultCors.iterator();
			while (iteratorCors.hasNext()) {
				StudentsCourses myCorsObj = (StudentsCourses) iteratorCors.next();
				StudentCoursePBean corsChObj = new StudentCoursePBean();
				corsChObj.setCourseId(myCorsObj.getCourseId());
				corsChObj.setCourseTitle(myCorsObj.getCourseTitle());
				corsChObj.setTemplateId(myCorsObj.getTemplateId());
				studentCourses.add(corsChObj);
			}
			responseObj.setList(studentCourses);

			entityManager.getTransaction().commit();
			} finally {
				General.release(entityManager);
			}

			// Reached only if no exception escaped the block above; any exception skips this line,
			// and the response is returned still marked failed.
			responseObj.setResponseTxt("success");
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}

}
