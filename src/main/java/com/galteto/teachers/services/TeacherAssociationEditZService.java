/*
 * Edits one teacher association of a school and reports the outcome in the response text as
 * "failed", "AlreadyExistsError" or "success". A request without an association id is rejected
 * first. The repository then checks that no other row of the same school already has the requested
 * teacher, class and subject. Only after that does a new entity manager load the row, confirm it
 * belongs to the requesting school and copy the new values onto it inside one transaction.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.TeacherAssociation;
import com.galteto.hibernate.repository.TeacherAssociationRepository;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.TeacherAssociationZRespBean;
import com.galteto.util.system.MakeDate;

import java.util.Objects;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TeacherAssociationEditZService {
	private static final Logger logger = Logger.getLogger(TeacherAssociationEditZService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired 
	private TeacherAssociationRepository techRepo;
	
	public Object execute(RequestBeanTeachers objBean) {
		TeacherAssociationZRespBean responseObj = new TeacherAssociationZRespBean();
		try {
			// The text starts as "failed", so every early return reports failure, and so does an
			// exception thrown before the commit completes.
			responseObj.setResponseTxt("failed");
			logger.info("TeacherId >> "+objBean.getTeacherId());
			logger.info("Batch >> "+objBean.getClassName());
			logger.info("Subject >> "+objBean.getSubject());
            logger.info("Template Id >> "+objBean.getTemplateId());
            
            if(objBean.getTeacherAssociationId()==null) {
            	return responseObj;
            }
            logger.info("Teacher Association Id >> "+objBean.getTeacherAssociationId());
            // Another association with the same school, teacher, class and subject blocks the edit
            TeacherAssociation teachObj = techRepo.findFirstBySchoolIdAndTeacherIdAndClassNameAndSubjectAndIdNot(objBean.getSchoolId(), objBean.getTeacherId(), objBean.getClassName(), objBean.getSubject(), objBean.getTeacherAssociationId());
    		
            // The IdNot condition leaves the edited row out of the search. Editing association 7
            // to teacher 5, class A, subject Math in school 1 passes if only row 7 has those
            // values, but stops here if row 9 already has them.
            if(teachObj != null && teachObj.getId() > 0) {
            	logger.info("Existing Teacher Association >> ");
    			responseObj.setResponseTxt("AlreadyExistsError");
    			return responseObj;
            }
			
            logger.info("Edit Teacher Association");

			EntityManager entityManager = entityManagerFactory.createEntityManager();			
			entityManager.getTransaction().begin();

			MakeDate dateObj = new MakeDate();			
			TeacherAssociation findObj = entityManager.find(TeacherAssociation.class, objBean.getTeacherAssociationId());
			// The school comparison stops a request from changing a row owned by another school;
			// Objects.equals treats two null school ids as equal. The rollback and close end the
			// transaction opened above before returning.
			if(findObj == null || !Objects.equals(findObj.getSchoolId(), objBean.getSchoolId())) {
				entityManager.getTransaction().rollback();
				entityManager.close();
				return responseObj;
			}
			// School id and school name are left as loaded, so an edit keeps the row in its
			// school.
			findObj.setTeacherName(objBean.getTeacherName());
			findObj.setTeacherId(objBean.getTeacherId());
			findObj.setTeacherLoginId(objBean.getTeacherLoginId());
			findObj.setClassName(objBean.getClassName());
			findObj.setSubject(objBean.getSubject());
			findObj.setUpdatedDateTime(dateObj.getCurrentTimeStamp());
			responseObj.setResponseTxt("success");
			
			// findObj is managed by this entity manager, so the commit writes the setter changes
			// without a merge or save call.
			entityManager.getTransaction().commit();
			entityManager.close();
			logger.info("EDIT SAVED Teacher Association Id >> " + objBean.getTeacherAssociationId());

		} catch (Exception e) {
			logger.error("Edit Teacher Association failed", e);
			responseObj.setResponseTxt("failed");
		}		
		return responseObj;
	}
	
}
