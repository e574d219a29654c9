/*
 * Lists the users of one school for an admin view. A JPQL query filters SchoolUsers by the
 * request's schoolId, sorts them by fullName and keeps the first 50 rows. Each row is copied into
 * a SchoolUsersPojo. The list and a count message go into a ResponsePojo whose responseTxt moves
 * from "failed" to "success" only after the loop and message are done.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolUsers;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.schools.beans.SchoolUsersPojo;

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
public class UsersSchoolAdminService {
	private static final Logger logger = Logger.getLogger(UsersSchoolAdminService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	public Object execute(RequestBeanSchool objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");			
			logger.info("SchoolId >> "+objBean.getSchoolId());
			
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			List<SchoolUsersPojo> mylist = new ArrayList<>();		
			TypedQuery<SchoolUsers> query = entityManager
					.createQuery("from " + SchoolUsers.class.getName() + " WHERE schoolId=:schoolId order by fullName ",
							SchoolUsers.class);
			query.setParameter("schoolId", objBean.getSchoolId());
			// Paging is fixed to the first page, so rows 51 onward are never returned however
			// large the school is.
			query.setFirstResult(0);
			query.setMaxResults(50);
			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();		
			// Row numbers start at 1 and follow the fullName order: the third name alphabetically
			// gets id 3, while autoId keeps the database id.
			int i = 1;
			while (iteratorCat.hasNext()) {
				SchoolUsers myObj = (SchoolUsers) iteratorCat.next();

				SchoolUsersPojo clsObj = new SchoolUsersPojo();
				clsObj.setId(i);
				clsObj.setAutoId(myObj.getId());
				clsObj.setSchoolId(myObj.getSchoolId());
				clsObj.setSchoolName(myObj.getSchoolName());
				clsObj.setEmailId(myObj.getEmailId());
				clsObj.setFullName(myObj.getFullName());
				
				mylist.add(clsObj);
				i++;
			}		
			if (mylist != null && mylist.size() > 0) {
				responseObj.setObj(mylist);
				responseObj.setMessage("Total Found: " + mylist.size());
			} else {
				// An empty school still ends as "success"; obj stays unset and only this message
				// shows that nothing matched.
				responseObj.setMessage("Records Not Found");
			}		
			responseObj.setResponseTxt("success");
			entityManager.getTransaction().commit();
			entityManager.close();
		} catch(Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
}
