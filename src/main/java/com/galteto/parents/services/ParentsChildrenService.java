/*
 * Builds, for one parent, the list of linked children together with each child's courses. It loads
 * up to 50 link rows for the parent, and for each one runs a second query for up to 20 course rows
 * of the student whose login id the link stores. Each child becomes a ParentsChildrenPojo with its
 * position, row id, login id, name and a list of StudentCoursePBean entries. Both queries share
 * one entity manager and transaction, and the response is success even when the parent has no
 * children.
 */
package com.galteto.parents.services;

import com.galteto.hibernate.entity.ParentsChildren;
import com.galteto.hibernate.entity.StudentsCourses;
import com.galteto.parents.beans.ParentsResponse;
import com.galteto.parents.beans.RequestBeanParents;
import com.galteto.parents.beans.StudentCoursePBean;
import com.galteto.pojo.response.ParentsChildrenPojo;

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
public class ParentsChildrenService {
	
	private static final Logger logger = Logger.getLogger(ParentsChildrenService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	public Object execute(RequestBeanParents objBean) {
		ParentsResponse responseObj = new ParentsResponse();
		try {
 
			logger.info("ParentId: "+objBean.getParentId());
			responseObj.setResponseTxt("failed");
			
		 
			if(objBean.getParentId()==null){
				return responseObj;
			}
			
			
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			List<ParentsChildrenPojo> children = new ArrayList<>();
			
			// No order by is given, so the sequence of children, and with it their position
			// numbers, follows whatever order the database returns.
			TypedQuery<ParentsChildren> queryTeach = entityManager.createQuery("from " + ParentsChildren.class.getName() + " where parentId=:parentId ", ParentsChildren.class);
			queryTeach.setParameter("parentId", objBean.getParentId());
			queryTeach.setFirstResult(0);
			queryTeach.setMaxResults(50);

			List<?> resultListTeach = queryTeach.getResultList();
			Iterator<?> iteratorTeach = resultListTeach.iterator();
			int i = 1;
			while (iteratorTeach.hasNext()) {
				ParentsChildren myChObj = (ParentsChildren) iteratorTeach.next();

				ParentsChildrenPojo beanChObj = new ParentsChildrenPojo();
				// The position counter starts at 1 and rises once per child, so the third link
				// read gets id 3.
				beanChObj.setId(i);
				beanChObj.setAutoId(myChObj.getId());
				beanChObj.setStudentLoginId(myChObj.getStudentLoginId());
				beanChObj.setFullName(myChObj.getFullName());
				
				
				List<StudentCoursePBean> studentCourses = new ArrayList<>();
				
				// The subquery maps the link's login id to student ids in StudentsDetails; if
				// several student records share that login id, courses from all of them are
				// collected, still capped at 20 in total.
				TypedQuery<StudentsCourses> queryCors = entityManager.createQuery("from " + StudentsCourses.class.getName() + " where studentId IN (select s.studentId from StudentsDetails s where s.loginId=:loginId) ", StudentsCourses.class);
				queryCors.setParameter("loginId", myChObj.getStudentLoginId());
				queryCors.setFirstResult(0);
				queryCors.setMaxResults(20);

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
				
				// A child with no course rows gets an empty list rather than none.
				beanChObj.setCourses(studentCourses);
				
				children.add(beanChObj);
				
				i++;
			}
			
			responseObj.setList(children);

			responseObj.setResponseTxt("success");

			entityManager.getTransaction().commit();
			entityManager.close();
			
			return responseObj;

		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
	 
}
