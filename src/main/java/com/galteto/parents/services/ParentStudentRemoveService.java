/*
 * Removes one parent-to-student link, identified by its row id and the owning parent id. A JPQL
 * query with both conditions finds the row, and the link repository deletes it by id. The response
 * becomes success only when a row matched, and stays failed when either id is missing, nothing
 * matched or an exception occurs.
 */
package com.galteto.parents.services;

import com.galteto.hibernate.entity.ParentsChildren;
import com.galteto.hibernate.repository.ParentsChildrenRepository;
import com.galteto.parents.beans.ParentsResponse;
import com.galteto.parents.beans.RequestBeanParents;

import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ParentStudentRemoveService {
	
	private static final Logger logger = Logger.getLogger(ParentStudentRemoveService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	/**
	 * Despite its name, this field holds the parent-child link repository, used here only for the
	 * delete.
	 */
	@Autowired
	private ParentsChildrenRepository stRepo;
	
	
	public Object execute(RequestBeanParents objBean) {
		ParentsResponse responseObj = new ParentsResponse();
		try {
			 
			responseObj.setResponseTxt("failed");
			logger.info("id >> " + objBean.getAutoId());
			logger.info("ParentId >> " + objBean.getParentId());
	 
			if(objBean.getAutoId()==null || objBean.getParentId()==null){
				return responseObj;
			}
			
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			
			// Requiring parentId as well as id means a link id that belongs to another parent
			// matches nothing and is left in place.
			TypedQuery<ParentsChildren> query = entityManager.createQuery("from "+ParentsChildren.class.getName()+" WHERE id=:id AND parentId=:parentId ", ParentsChildren.class);
			query.setParameter("id", objBean.getAutoId());
			query.setParameter("parentId", objBean.getParentId());
 
			
			List<?> resultList = query.getResultList();
			Iterator<?> iterator = resultList.iterator();
			// If several rows matched, only the first is deleted.
			if (iterator.hasNext()) {
				ParentsChildren myObj = (ParentsChildren) iterator.next();
				
				stRepo.deleteById(myObj.getId());
				
				responseObj.setResponseTxt("success");
			}
			
			entityManager.getTransaction().commit();
			entityManager.close();

		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
	 
}
