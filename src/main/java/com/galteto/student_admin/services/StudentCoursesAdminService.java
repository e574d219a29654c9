/*
 * Lists every course record of one student, converting each into a response object with its record
 * id, course, template, pack type and a dd-MM-yyyy valid-till date. The query has no ORDER BY, so
 * rows come back in whatever order the database returns them, and no row limit is applied. A
 * missing student id returns "failed" before any database work.
 */
package com.galteto.student_admin.services;

import com.galteto.hibernate.entity.StudentsCourses;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.student_admin.beans.RequestAdminStudents;
import com.galteto.student_admin.beans.StudentCourseAdmPojo;
import com.galteto.util.system.MakeDate;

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
public class StudentCoursesAdminService {
	
	private static final Logger logger = Logger.getLogger(StudentCoursesAdminService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	public Object execute(RequestAdminStudents objBean){
		ResponsePojo responseObj=new ResponsePojo();
		
		try {
			responseObj.setResponseTxt("failed");
			logger.info("StudentId >> "+objBean.getStudentId());
			
			if(objBean.getStudentId()==null){
				logger.info("Mandatory fields are not available");
				return responseObj;
			}
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			List<StudentCourseAdmPojo> coursesList = new ArrayList<StudentCourseAdmPojo>();
			StudentCourseAdmPojo stCorsObj = null;
			MakeDate mkdateObj = new MakeDate();
			
			// The student id is bound as a named parameter rather than placed in the query text.
			TypedQuery<StudentsCourses> query = entityManager.createQuery("from "+StudentsCourses.class.getName()+" WHERE studentId=:studentId ",StudentsCourses.class);
			query.setParameter("studentId", objBean.getStudentId());
			
			List<?> resultListCat = query.getResultList();
		
			Iterator<?> iteratorCat = resultListCat.iterator();
			while (iteratorCat.hasNext()) {
				StudentsCourses myObj = (StudentsCourses) iteratorCat.next();
				
				stCorsObj = new StudentCourseAdmPojo();
				stCorsObj.setAutoId(myObj.getId());
				stCorsObj.setCourseId(myObj.getCourseId());
				stCorsObj.setCourseTitle(myObj.getCourseTitle());
				stCorsObj.setTemplateId(myObj.getTemplateId());
				stCorsObj.setPackTypeId(myObj.getPackTypeId());
				stCorsObj.setPackTypeTitle(myObj.getPackTypeTitle());
				stCorsObj.setValidTillDate(mkdateObj.dateToString(myObj.getValidTillDate(), "dd-MM-yyyy"));

				coursesList.add(stCorsObj);
			}
			// A student with no courses gets "success" with an empty list rather than no object.
			responseObj.setObj(coursesList);
			responseObj.setResponseTxt("success");
			
			entityManager.getTransaction().commit();
			entityManager.close();
			
			// The return below is reached only after an exception, with the text still "failed".
			return responseObj;
		} catch (Exception e) {
		    e.getStackTrace();
		}
		return responseObj;
	}

}
