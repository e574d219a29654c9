/*
 * Links a student to a parent. Given a parent id and a student login id, it rejects duplicate
 * links, confirms the student exists in StudentsDetails, and saves a ParentsChildren row with the
 * student's login id and name. Outcomes are reported as a response text and message pair, such as
 * "success"/"Saved successfully", "AlreadyExists", "InvalidStudentId" or the default "failed".
 */
package com.galteto.parents.services;

import com.galteto.hibernate.entity.ParentsChildren;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.ParentsChildrenRepository;
import com.galteto.parents.beans.RequestBeanParents;
import com.galteto.pojo.response.ResponsePojo;

import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ParentAddChildService {
	private static final Logger logger = Logger.getLogger(ParentAddChildService.class);
	@Autowired
	EntityManagerFactory entityManagerFactory;
	@Autowired
	private ParentsChildrenRepository pcRepo;
	

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Object execute(RequestBeanParents objBean) {
		ResponsePojo responseObj = new ResponsePojo();			
		try {
			// These defaults are what the caller sees if an exception is caught later, since the
			// catch block does not change them.
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			logger.info("StudentLoginId >> "+objBean.getStudentLoginId());
			logger.info("ParentId >> "+objBean.getParentId());
			if(objBean.getStudentLoginId()==null || objBean.getParentId()==null) {
				logger.info("Mandatory fields are not available");
				responseObj.setMessage("Mandatory fields are not available");
				return responseObj;
			}
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			//Check existing//
			ParentsChildren checkExistingObj = pcRepo.findByParentIdAndStudentLoginId(objBean.getParentId(), objBean.getStudentLoginId());
			// A duplicate link ends the call here, so the transaction is committed and the
			// EntityManager closed before returning.
			if(checkExistingObj!=null) {
				responseObj.setResponseTxt("AlreadyExists");
				logger.error("Already_Exists_Error");
				responseObj.setMessage("Already_Exists_Error");
				entityManager.getTransaction().commit();
				entityManager.close();
				return responseObj;
			}//END Check existing//
			
			TypedQuery<StudentsDetails> query = entityManager.createQuery("from "+StudentsDetails.class.getName()+" WHERE loginId=:loginId ",StudentsDetails.class);
			query.setParameter("loginId", objBean.getStudentLoginId());
			// The query has no row limit. When several students share the login id, only the first
			// one returned is linked.
			List<StudentsDetails> resultList = query.getResultList();
			Iterator<StudentsDetails> iterator = resultList.iterator();
			if(iterator.hasNext()) 
			{
				StudentsDetails myObj = iterator.next();
				
				ParentsChildren saveObj = new ParentsChildren();
				saveObj.setParentId(objBean.getParentId());
				// The login id and name are copied from the stored student record, not from the
				// request.
				saveObj.setStudentLoginId(myObj.getLoginId());
				saveObj.setFullName(myObj.getStudentName());
				
				pcRepo.save(saveObj);
				
				responseObj.setResponseTxt("success");
				responseObj.setMessage("Saved successfully");
			}
			else 
			{
				// If no student has that login id, no row is written.
				responseObj.setResponseTxt("InvalidStudentId");
				responseObj.setMessage("Invalid Student-Id");
			}
			entityManager.getTransaction().commit();
			entityManager.close();
		}
		catch(Exception e)
		{
			e.getStackTrace();
		}
		return responseObj;
	}
}
