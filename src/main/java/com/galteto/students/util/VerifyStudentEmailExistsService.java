/*
 * Reports whether any student record holds the given email, using a JPQL query on an EntityManager
 * opened for this call and wrapped in a transaction. Replies are "enter_your_email" for a null
 * email, "email_exists" or "email_not_exists" otherwise, and "failed" when an exception is caught.
 */
package com.galteto.students.util;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.General;

import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VerifyStudentEmailExistsService {

	private static final Logger logger = Logger.getLogger(VerifyStudentEmailExistsService.class);
	
	  @Autowired
	  EntityManagerFactory entityManagerFactory;

	public Object execute(RequestStudentUtil objBean) {
		ResponsePojo  responseObj=new ResponsePojo();	 
        try {
        	responseObj.setResponseTxt("failed");			 
			logger.info("Email: "+objBean.getEmail());
			if(objBean.getEmail()==null) {
				responseObj.setResponseTxt("enter_your_email");
				return responseObj;
			}
			// A new EntityManager is made on each call. The finally block hands it to
			// General.release whether or not the query throws.
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			try {
			entityManager.getTransaction().begin();
			// The entity name is built from the class name, while the email is bound as a named
			// parameter rather than joined into the query text.
			TypedQuery<StudentsDetails> query = entityManager
					.createQuery("from " + StudentsDetails.class.getName() + " where " + "emailId=:emailId " ,
							StudentsDetails.class);
			query.setParameter("emailId", objBean.getEmail()); 
			// Only the existence of one row matters, so at most one row is fetched.
			query.setFirstResult(0);
			query.setMaxResults(1); 
			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			if (iteratorCat.hasNext()) {
				responseObj.setResponseTxt("email_exists");
			}else {
				responseObj.setResponseTxt("email_not_exists");
			}
			// The commit is reached only when the query succeeds. After an exception the finally
			// block still runs, and the catch leaves the reply as "failed".
			entityManager.getTransaction().commit();
			} finally {
				General.release(entityManager);
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
}
