/*
 * Creates a teacher association for a school unless one with the same school, teacher, class and
 * subject already exists. The response text is "failed" when the teacher id or class name is
 * missing. It is "AlreadyExistsError" for a duplicate and "success" once the repository save
 * returns. The new row gets school, teacher, class and subject values from the request, plus a
 * timestamp from MakeDate.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.TeacherAssociation;
import com.galteto.hibernate.repository.TeacherAssociationRepository;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.TeacherAssociationZRespBean;
import com.galteto.util.system.MakeDate;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TeacherAssociationNewZService {
	private static final Logger logger = Logger.getLogger(TeacherAssociationNewZService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired 
	private TeacherAssociationRepository techRepo;
	
	public Object execute(RequestBeanTeachers objBean) {
		TeacherAssociationZRespBean responseObj = new TeacherAssociationZRespBean();
		try {
			responseObj.setResponseTxt("failed");
			logger.info("SchoolId >> "+objBean.getSchoolId());
			logger.info("SchoolName >> "+objBean.getSchoolName());
			logger.info("TeacherId >> "+objBean.getTeacherId());
			logger.info("Batch >> "+objBean.getClassName());
			logger.info("Subject >> "+objBean.getSubject());
            logger.info("Template Id >> "+objBean.getTemplateId());
            
            // Both checks happen before any lookup, so a request missing either value touches no
            // data.
            if(objBean.getTeacherId()==null || objBean.getClassName()==null) {
            	return responseObj;
            }
            
            // Subject is part of the match, so the same teacher and class may hold several rows
            // that differ only in subject.
            TeacherAssociation teachObj = techRepo.findFirstBySchoolIdAndTeacherIdAndClassNameAndSubject(objBean.getSchoolId(), objBean.getTeacherId(), objBean.getClassName(), objBean.getSubject());
    		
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
			
			saveObj.setSchoolId(objBean.getSchoolId());
			saveObj.setSchoolName(objBean.getSchoolName());
			
			saveObj.setTeacherName(objBean.getTeacherName());
			saveObj.setTeacherId(objBean.getTeacherId());
			saveObj.setTeacherLoginId(objBean.getTeacherLoginId());
			saveObj.setClassName(objBean.getClassName());
			saveObj.setSubject(objBean.getSubject());
			saveObj.setUpdatedDateTime(dateObj.getCurrentTimeStamp());
			
			// The row is stored through the repository, not through the entity manager opened
			// above. Nothing is read or written through that manager before its commit.
			techRepo.save(saveObj);
			responseObj.setResponseTxt("success");

			entityManager.getTransaction().commit();
			entityManager.close();

		} catch (Exception e) {
			e.getStackTrace();
		}		
		return responseObj;
	}
	
}
