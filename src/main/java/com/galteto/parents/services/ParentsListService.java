/*
 * Lists parent accounts, optionally filtered by a keyword matched as a substring of mobile, email
 * or full name, with the highest parent id first and at most 500 rows. Each row becomes a
 * ParentsPojo with a 1-based position, the parent id as autoId, a formatted creation time and a
 * text account status. An empty result still reports success with Records Not Found, and the
 * entity manager is passed to General.release in a finally block on every path after it is
 * created.
 */
package com.galteto.parents.services;

import com.galteto.hibernate.entity.Parents;
import com.galteto.parents.beans.RequestBeanParents;
import com.galteto.pojo.response.ParentsPojo;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.MakeDate;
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
public class ParentsListService {

	private static final Logger logger = Logger.getLogger(ParentsListService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	public Object execute(RequestBeanParents objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;
		try {

			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			logger.info("Keyword >> " + objBean.getKeyword());
			
			
			List<ParentsPojo> mylist = new ArrayList<ParentsPojo>();

			MakeDate mkdateObj = new MakeDate();

			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			// The always-true condition lets the keyword clause be appended with a leading AND
			// whether or not it is present.
			String whereQry = " WHERE 1=1 ";

			if (objBean.getKeyword() != null && objBean.getKeyword().length() > 0) {
				whereQry += " AND (mobile LIKE :keyword OR emailId LIKE :keyword OR fullName LIKE :keyword ) ";
			}

			TypedQuery<Parents> query = entityManager.createQuery(
					"from " + Parents.class.getName() + whereQry + " order by parentId desc ", Parents.class);

			// This test must match the one above: binding keyword when the clause was not added,
			// or skipping it when it was, makes the query fail.
			if (objBean.getKeyword() != null && objBean.getKeyword().length() > 0) {
				// Wrapping in percent signs gives a contains match, so keyword 98 becomes %98% and
				// matches any mobile, email or name containing 98.
				query.setParameter("keyword", "%" + objBean.getKeyword() + "%");
			}

			query.setFirstResult(0);
			query.setMaxResults(500);

			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			int i = 1;
			while (iteratorCat.hasNext()) {
				Parents myObj = (Parents) iteratorCat.next();
	 
				ParentsPojo responseBeanObj = new ParentsPojo();

				responseBeanObj.setId(i);
				responseBeanObj.setAutoId(myObj.getParentId());
				responseBeanObj.setMobile(myObj.getMobile());
				responseBeanObj.setEmailId(myObj.getEmailId());
				responseBeanObj.setFullName(myObj.getFullName());

				
				 
				if (myObj.getCreatedDateTime() != null) {
					// Rendered as day-month-year then 24-hour time; rows without a creation time
					// leave the field unset.
					responseBeanObj.setCreatedDateTime(mkdateObj.dateToString(myObj.getCreatedDateTime(), "dd-MM-yyyy HH:mm:ss"));
				}
				
				// Only status 1 shows Active; any other value, such as 0 or 2, shows Inactive.
				if(myObj.getAccountStatus()==1) {
					responseBeanObj.setAccountStatus("Active");
				}else {
					responseBeanObj.setAccountStatus("Inactive");
				}
				

				mylist.add(responseBeanObj);
				i++;
			}

			if (mylist != null && mylist.size() > 0) {
				responseObj.setObj(mylist);
				responseObj.setMessage("Total Found: " + mylist.size());
			} else {
				responseObj.setMessage("Records Not Found");
			}

			responseObj.setResponseTxt("success");

			entityManager.getTransaction().commit();
			entityManager.close();

			return responseObj;

		} catch (Exception e) {
			e.getStackTrace();
		} finally {
			General.release(entityManager);
		}
		return responseObj;
	}

}
