/*
 * Lists up to 500 classes of the requesting user's school, sorted by class name and optionally
 * filtered by a keyword. Each entity is mapped into a ClassesPojo for the response. The school id
 * comes from the SchoolUsers object in the request and is placed in a JPQL where clause. The
 * keyword, when present, is bound as a parameter and matched anywhere in the class name or course
 * title. The response carries the list and a count message, or "Records Not Found" with no list.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolClasses;
import com.galteto.hibernate.entity.SchoolUsers;
import com.galteto.pojo.response.ClassesPojo;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;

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
public class ClassesService {

	private static final Logger logger = Logger.getLogger(ClassesService.class);
	 
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	public Object execute(RequestBeanSchool objBean) {  
		 
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed"); 
			
			logger.info("Keyword >> " + objBean.getKeyword());

			SchoolUsers objSUsr = (SchoolUsers) objBean.getObj();  

			logger.info("*********************Classes******************************");
			List<ClassesPojo> mylist = new ArrayList<ClassesPojo>();

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			// The school id is appended straight into the JPQL text; only the keyword goes through
			// a bound parameter.
			String whereQry = " WHERE schoolId="+objSUsr.getSchoolId();
			// The keyword clause and the parameter binding below use the same test, so the
			// :keyword placeholder exists exactly when it gets a value. For example, keyword
			// "math" is bound as "%math%".
			if(objBean.getKeyword() != null && objBean.getKeyword().length() > 0) {
				whereQry += " AND (className LIKE :keyword OR courseTitle LIKE :keyword) "; 
			}

			TypedQuery<SchoolClasses> query = entityManager.createQuery("from " + SchoolClasses.class.getName() + whereQry + " order by className ", SchoolClasses.class);

			if(objBean.getKeyword() != null && objBean.getKeyword().length() > 0) {
				query.setParameter("keyword", "%" + objBean.getKeyword() + "%");
			}

			// Only the first 500 rows in className order are returned; any further matches are
			// dropped.
			query.setFirstResult(0);
			query.setMaxResults(500);
			List<?> resultList = query.getResultList();

			logger.info("Classes resultList Count: " + resultList.size());

			Iterator<?> iterator = resultList.iterator();
			// id is a 1-based row number in result order, separate from autoId, which holds the
			// entity's database id.
			int i = 1;
			while (iterator.hasNext()) {

				SchoolClasses myObj = (SchoolClasses) iterator.next();

				ClassesPojo responseBeanObj = new ClassesPojo();
				responseBeanObj.setId(i);
				responseBeanObj.setAutoId(myObj.getId());
				responseBeanObj.setClassName(myObj.getClassName());
				responseBeanObj.setCourseId(myObj.getCourseId());
				responseBeanObj.setCourseTitle(myObj.getCourseTitle());
				mylist.add(responseBeanObj);
				i++;
			}
			// An empty result leaves obj unset rather than setting an empty list.
			if (mylist != null && mylist.size() > 0) {
				responseObj.setObj(mylist);
				responseObj.setMessage("Total Found: " +  mylist.size());
			}else{
				responseObj.setMessage("Records Not Found"); 
			}

			entityManager.getTransaction().commit();
			entityManager.close();
			responseObj.setResponseTxt("success"); 

		}catch (Exception e) { 
			e.getStackTrace();
		}
		return responseObj; 
	}
}
