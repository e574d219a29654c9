/*
 * Lists the children linked to one parent. It queries link rows for the given parent id, sorted by
 * full name and capped at the first 15, and maps each to a ParentsChildrenPojo. The response
 * carries the list with a count message, or Records Not Found; both count as success, while a
 * missing parent id yields failed with a mandatory-fields message.
 */
package com.galteto.parents.services;

import com.galteto.hibernate.entity.ParentsChildren;
import com.galteto.parents.beans.RequestBeanParents;
import com.galteto.pojo.response.ParentsChildrenPojo;
import com.galteto.pojo.response.ResponsePojo;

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
public class ParentsChildrenListService {

	private static final Logger logger = Logger.getLogger(ParentsChildrenListService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	public Object execute(RequestBeanParents objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {

			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			logger.info("ParentId >> " + objBean.getParentId());

			if (objBean.getParentId() == null) {
				logger.info("Mandatory fields are not available");
				responseObj.setMessage("Mandatory fields are not available");
				return responseObj;
			}
			
			
			List<ParentsChildrenPojo> mylist = new ArrayList<ParentsChildrenPojo>();

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			TypedQuery<ParentsChildren> query = entityManager.createQuery(
					"from " + ParentsChildren.class.getName() + " WHERE parentId=:parentId order by fullName ", ParentsChildren.class);
			query.setParameter("parentId", objBean.getParentId());

			// Fixed first page: rows beyond the fifteenth by full name are never returned, and the
			// request has no paging input.
			query.setFirstResult(0);
			query.setMaxResults(15);

			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			int i = 1;
			while (iteratorCat.hasNext()) {
				ParentsChildren myObj = (ParentsChildren) iteratorCat.next();
	 
				ParentsChildrenPojo responseBeanObj = new ParentsChildrenPojo();

				// id is the 1-based position in this result, so three rows get 1, 2 and 3, while
				// autoId carries the stored row id, which is the value ParentStudentRemoveService
				// matches its id against.
				responseBeanObj.setId(i);
				responseBeanObj.setAutoId(myObj.getId());
				responseBeanObj.setStudentLoginId(myObj.getStudentLoginId());
				responseBeanObj.setFullName(myObj.getFullName());
 
				mylist.add(responseBeanObj);
				i++;
			}

			if (mylist != null && mylist.size() > 0) {
				responseObj.setObj(mylist);
				responseObj.setMessage("Total Found: " + mylist.size());
			} else {
				// An empty result still reaches the success text below; only the message differs.
				responseObj.setMessage("Records Not Found");
			}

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
