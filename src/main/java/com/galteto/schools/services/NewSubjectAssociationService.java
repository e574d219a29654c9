/*
 * Records that a subject is taught in a class of a school, refusing duplicates. A missing school
 * id, class or subject returns failed, and an existing row for the same three values returns
 * AlreadyExistsError. Otherwise a SchoolClassesSubjects row is saved through the repository
 * between the begin and commit of an EntityManager transaction, and the call returns success.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolClassesSubjects;
import com.galteto.hibernate.repository.SchoolClassesSubjectsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NewSubjectAssociationService {
	
	private static final Logger logger = Logger.getLogger(NewSubjectAssociationService.class);
	
	@Autowired
	private EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private SchoolClassesSubjectsRepository techRepo;
		
	@SuppressWarnings("unchecked")
	public Object execute(RequestBeanSchool objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		// An exception inside the try is caught, so the caller sees failed unless success was
		// already set.
		try {
			responseObj.setResponseTxt("failed");
			
			logger.info("SchoolId >> "+objBean.getSchoolId());
			logger.info("SchoolName >> "+objBean.getSchoolName());
			logger.info("Batch >> "+objBean.getClassName());
			logger.info("Subject >> "+objBean.getSubject());
			
			// All three values are needed, both for the duplicate lookup and for the saved row.
			if(objBean.getSchoolId() == null || objBean.getClassName() == null || objBean.getSubject() == null) 
				return responseObj;	
						
			SchoolClassesSubjects teachObj = techRepo.findFirstBySchoolIdAndClassNameAndSubject(objBean.getSchoolId(), objBean.getClassName(), 
					objBean.getSubject());     
					
			// A found row counts as existing only when its id is positive.
			if(teachObj != null && teachObj.getId() > 0) {
				logger.info("Existing Association >> "); 
				responseObj.setResponseTxt("AlreadyExistsError");	
				return responseObj;
			}
						
			logger.info("Add New Association"); 
			
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			SchoolClassesSubjects saveObj = new SchoolClassesSubjects();
			saveObj.setSchoolId(objBean.getSchoolId());
			saveObj.setSchoolName(objBean.getSchoolName());
			saveObj.setClassName(objBean.getClassName());
			saveObj.setSubject(objBean.getSubject());
			techRepo.save(saveObj);	
	
			responseObj.setResponseTxt("success");
			
			entityManager.getTransaction().commit();
			entityManager.close();	
			
		} catch(Exception e) {
			e.getStackTrace();
		}

		return responseObj;
	}
	
}
