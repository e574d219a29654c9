/*
 * Edits a teacher's assignment to a class and subject after two checks. First, a repository query
 * rejects the edit if another assignment with the same school, teacher, class and subject already
 * exists. Second, the loaded row must belong to the calling user's school. Only then are the
 * fields overwritten and an updated timestamp set in one transaction. The ResponsePojo text stays
 * "failed" on rejection or error, becomes "AlreadyExistsError" for a duplicate and becomes
 * "success" after commit.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolUsers;
import com.galteto.hibernate.entity.TeacherAssociation;
import com.galteto.hibernate.repository.TeacherAssociationRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EditTeacherAssociationService {

	private static final Logger logger = Logger.getLogger(EditTeacherAssociationService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private TeacherAssociationRepository techRepo;
	
	public Object execute(RequestBeanSchool objBean) { 

		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed"); 

			logger.info("TeacherId >> " + objBean.getTeacherId());

			logger.info("Batch >> " + objBean.getClassName());
			logger.info("Subject >> " + objBean.getSubject());
			 
			// Without an association id nothing is looked up or changed, and the failed response
			// is returned.
			if(objBean.getTeacherAssociationId() != null) {
				
				logger.info("Teacher Association Id >> " + objBean.getTeacherAssociationId());
				// The IdNot clause excludes the row being edited, so saving it with unchanged
				// values is not a duplicate. For example, editing id 7 clashes only if another id,
				// say 9, holds the same four values. The school id here comes from the request.
				TeacherAssociation teachObj = techRepo.findFirstBySchoolIdAndTeacherIdAndClassNameAndSubjectAndIdNot(objBean.getSchoolId(), objBean.getTeacherId(), objBean.getClassName(), objBean.getSubject() , objBean.getTeacherAssociationId());
				
				if(teachObj != null && teachObj.getId() > 0) {
					logger.info("Existing Teacher Association >> ");
					responseObj.setResponseTxt("AlreadyExistsError");
					return responseObj;
				}

				logger.info("Edit Teacher Association");
				EntityManager entityManager = entityManagerFactory.createEntityManager();
				try {
				entityManager.getTransaction().begin();



				MakeDate dateObj = new MakeDate();

				TeacherAssociation findObj = entityManager.find(TeacherAssociation.class, objBean.getTeacherAssociationId());
				// A row from another school ends the method inside the inner try. The finally
				// block then still releases the EntityManager, and nothing is committed.
				if (!((SchoolUsers) objBean.getObj()).getSchoolId().equals(findObj.getSchoolId())) {
					return responseObj;
				}
				findObj.setTeacherName(objBean.getTeacherName());
				findObj.setTeacherId(objBean.getTeacherId());
				findObj.setTeacherLoginId(objBean.getTeacherLoginId());
				findObj.setClassName(objBean.getClassName());
				findObj.setSubject(objBean.getSubject());
				findObj.setClassTeacher(objBean.getClassTeacher());
				findObj.setUpdatedDateTime(dateObj.getCurrentTimeStamp());
				 
				entityManager.getTransaction().commit();

				responseObj.setResponseTxt("success");
				} finally {
					General.release(entityManager);
				}

				logger.info("EDIT SAVED Teacher Association Id >> " + objBean.getTeacherAssociationId());
			}

		} catch (Exception e) { 
			logger.error("Edit Teacher Association failed", e);
		}
		return responseObj;
	}

}
