/*
 * Assigns a teacher to a class and subject in a school, refusing duplicates. The request must
 * carry a SchoolUsers object in obj, which supplies the school id and name stored on the new row.
 * The duplicate lookup instead uses the school id sent in the request itself. Outcomes are failed,
 * AlreadyExistsError or success, set on a ResponsePojo.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolUsers;
import com.galteto.hibernate.entity.TeacherAssociation;
import com.galteto.hibernate.repository.TeacherAssociationRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.util.system.MakeDate;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class NewTeacherAssociationService {
	
	private static final Logger logger = Logger.getLogger(NewTeacherAssociationService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private TeacherAssociationRepository techRepo;
	
	@SuppressWarnings("unchecked")
	public Object execute(RequestBeanSchool objBean) throws ChangeSetPersister.NotFoundException {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			
			// A request whose obj is not a SchoolUsers throws here, and one whose obj is null
			// throws when the row is filled; either way the catch returns failed.
			SchoolUsers objSUsr = (SchoolUsers) objBean.getObj();
			
			logger.info("TeacherId >> "+objBean.getTeacherId());
			logger.info("Batch >> "+objBean.getClassName());
			logger.info("Subject >> "+objBean.getSubject());
			logger.info("TemplateId >> "+objBean.getTemplateId());
			
			// Only teacher id and class are required; a null subject is passed through to the
			// lookup and to the saved row.
			if(objBean.getTeacherId() == null || objBean.getClassName() == null) 
				return responseObj;	
						
			TeacherAssociation teachObj = techRepo.findFirstBySchoolIdAndTeacherIdAndClassNameAndSubject(objBean.getSchoolId(), objBean.getTeacherId(), 
					objBean.getClassName(), objBean.getSubject());     
					
			if(teachObj != null && teachObj.getId() > 0) {
				logger.info("Existing Teacher Association >> "); 
				responseObj.setResponseTxt("AlreadyExistsError");	
				return responseObj;
			}
						
			logger.info("Add New Teacher Association"); 
			
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			MakeDate dateObj = new MakeDate();
			
			TeacherAssociation saveObj = new TeacherAssociation();
			// School id and name come from the user object, not from the request fields used in
			// the lookup above.
			saveObj.setSchoolId(objSUsr.getSchoolId());
			saveObj.setSchoolName(objSUsr.getSchoolName());
			saveObj.setTeacherName(objBean.getTeacherName());
			saveObj.setTeacherId(objBean.getTeacherId());
			saveObj.setTeacherLoginId(objBean.getTeacherLoginId());
			saveObj.setClassName(objBean.getClassName());
			saveObj.setSubject(objBean.getSubject());
			saveObj.setClassTeacher(objBean.getClassTeacher());		 
			saveObj.setUpdatedDateTime(dateObj.getCurrentTimeStamp());
			techRepo.save(saveObj);	
	
			// Success is set once the repository save returns, before the transaction commit.
			responseObj.setResponseTxt("success");
			
			entityManager.getTransaction().commit();
			entityManager.close();	
			
		} catch(Exception e) {
			e.getStackTrace();
		}

		return responseObj;
	}
	
}
