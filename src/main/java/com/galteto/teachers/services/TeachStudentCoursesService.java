/*
 * Lists up to 50 courses linked to one student id and returns them in a
 * TeacherStudentsResponseBean. execute stops with "failed" when no sid is given. Otherwise it
 * opens its own EntityManager and transaction, copies each StudentsCourses row into a numbered
 * TeachStudentCoursesBean, and sets "success" after the commit.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.StudentsCourses;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.TeachStudentCoursesBean;
import com.galteto.teachers.beans.TeacherStudentsResponseBean;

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
public class TeachStudentCoursesService
{
	
	private static final Logger logger	=	Logger.getLogger(TeachStudentCoursesService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;

	public Object execute(RequestBeanTeachers objBean) 
	{
		TeacherStudentsResponseBean responseObj=new TeacherStudentsResponseBean();
		try
		{
			responseObj.setResponseTxt("failed");

			logger.info("Sid: "+objBean.getSid());
			
			// sid is the only filter, so without it the call returns before touching the database.
			if(objBean.getSid() == null)
			{
				return responseObj;
			}
			
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
	        
			List<TeachStudentCoursesBean> coursesList = new ArrayList<>();
			// A fresh bean is assigned for every row, so each list entry is a distinct object.
			TeachStudentCoursesBean coursesBean = null;
			
			TypedQuery<StudentsCourses> query=entityManager.createQuery(
					"from "+StudentsCourses.class.getName()+" WHERE studentId=:sid ",StudentsCourses.class);
			query.setParameter("sid" ,objBean.getSid());
			// Only the first 50 rows are read. The query has no ORDER BY, so the database decides
			// which 50.
			query.setFirstResult(0);
			query.setMaxResults(50);
			
			List resultList=query.getResultList();
			Iterator iterator=resultList.iterator();
			// 1-based position in the list, while autoId keeps the row's database id alongside it.
			int i=1;
	        while(iterator.hasNext())
	        {
				StudentsCourses myObj=(StudentsCourses)iterator.next();
				
				coursesBean = new TeachStudentCoursesBean();

				coursesBean.setId(i);
				coursesBean.setAutoId(myObj.getId());
				coursesBean.setCourseId(myObj.getCourseId());
				coursesBean.setCourseTitle(myObj.getCourseTitle());
				coursesBean.setTemplateId(myObj.getTemplateId());
				
				coursesList.add(coursesBean);
				i++;
	        }
	        // The list is set even when empty, so callers get an empty list with "success" instead
	        // of no list.
	        responseObj.setList(coursesList);
	        
			entityManager.getTransaction().commit();
			entityManager.close();

			responseObj.setResponseTxt("success");
		} 
		catch(Exception e)
		{
			e.getStackTrace();
		}
		
		return responseObj;
	}

}
