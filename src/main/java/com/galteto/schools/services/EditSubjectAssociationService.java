/*
 * Changes the class name and subject of an existing class-subject association. It first checks
 * that no other association in the same school already has that class and subject pair. The id,
 * school id, class name and subject must all be present; otherwise nothing happens and the
 * response stays "failed". A duplicate yields "AlreadyExistsError", and a completed commit yields
 * "success".
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolClassesSubjects;
import com.galteto.hibernate.repository.SchoolClassesSubjectsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EditSubjectAssociationService {

	private static final Logger logger = Logger.getLogger(EditSubjectAssociationService.class);

	@Autowired
	private EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private SchoolClassesSubjectsRepository techRepo;

	public Object execute(RequestBeanSchool objBean) {

		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");

			logger.info("SchoolId >> " + objBean.getSchoolId());

			logger.info("SchoolName >> " + objBean.getSchoolName());
			logger.info("Batch >> " + objBean.getClassName());
			logger.info("Subject >> " + objBean.getSubject());
			 

			// A missing field skips both the duplicate check and the edit, with no distinct
			// message.
			if(objBean.getId() != null && 
					objBean.getSchoolId() != null && 
					objBean.getClassName() != null &&
					objBean.getSubject() != null 
					) {

				// another association with the same class and subject blocks the edit
				SchoolClassesSubjects teachObj = techRepo.findFirstBySchoolIdAndClassNameAndSubjectAndIdNot(
						objBean.getSchoolId(), 
						objBean.getClassName(), 
						objBean.getSubject(),
						objBean.getId()
						);

				// The IdNot condition excludes the row being edited, so resaving it with unchanged
				// values is not reported as a duplicate.
				if(teachObj != null && teachObj.getId() > 0) {
					logger.info("Existing Association >> ");
					responseObj.setResponseTxt("AlreadyExistsError");
					return responseObj;
				}

				logger.info("Edit Association");
				EntityManager entityManager = entityManagerFactory.createEntityManager();
				try {
				entityManager.getTransaction().begin();

				// The found entity is managed, so the two setters are written at commit without a
				// save call. The finally block releases the entity manager whether or not the
				// commit succeeds.
				SchoolClassesSubjects findObj = entityManager.find(SchoolClassesSubjects.class, objBean.getId());
				findObj.setClassName(objBean.getClassName());
				findObj.setSubject(objBean.getSubject());
				  
				entityManager.getTransaction().commit();
				responseObj.setResponseTxt("success");
				} finally {
					General.release(entityManager);
				}

			}
		} catch (Exception e) { 
			e.getStackTrace();
		}
		return responseObj;
	}

}
