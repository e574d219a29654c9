/*
 * Edits one student-school association row by primary key after checking that no other row already
 * holds the same school, student, course and class combination. The duplicate check goes through
 * the repository before any transaction is opened. The edit loads the row with find and changes
 * its fields in place, so the commit writes them. The result text is "AlreadyExists", "success" or
 * the default "failed".
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolStudents;
import com.galteto.hibernate.repository.SchoolStudentsRepository;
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
public class SchoolAssoUpdateAdService {
	private static final Logger logger = Logger.getLogger(SchoolAssoUpdateAdService.class);
	
	@Autowired
	private EntityManagerFactory entityManagerFactory;
	@Autowired
	private SchoolStudentsRepository ssRepo;
	
	
	public Object execute(RequestBeanSchool objBean){
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			logger.info(new StringBuilder().append("Id >> ").append(objBean.getId()));
			logger.info(new StringBuilder().append("studentId >> ").append(objBean.getStudentId()));
			logger.info(new StringBuilder().append("schoolId >> ").append(objBean.getSchoolId()));
			logger.info(new StringBuilder().append("schoolName >> ").append(objBean.getSchoolName()));
			logger.info(new StringBuilder().append("studentName >> ").append(objBean.getStudentName()));
			logger.info(new StringBuilder().append("className >> ").append(objBean.getClassName()));
			logger.info(new StringBuilder().append("courseId >> ").append(objBean.getCourseId()));
			
			// Only id and schoolName are required; the other request fields are copied as given,
			// including null values.
			if(objBean.getId()!=null && objBean.getSchoolName()!=null){
				
				// IdNot excludes the row being edited, so saving a row with unchanged values is
				// not reported as a duplicate of itself.
				SchoolStudents sstuObj = ssRepo.findFirstBySchoolIdAndStudentIdAndCourseIdAndClassNameAndIdNot(objBean.getSchoolId(), objBean.getStudentId(), objBean.getCourseId(), objBean.getClassName(), objBean.getId());				
				logger.info(new StringBuilder().append("PgprepSchoolStudents: ").append(sstuObj));				
				if(sstuObj != null){
					responseObj.setResponseTxt("AlreadyExists");
				}else{				
					MakeDate dateObj 							= new MakeDate();
					EntityManager entityManager 				= entityManagerFactory.createEntityManager();
					try {
					entityManager.getTransaction().begin();  					
				
					// The entity returned by find is managed, so the setter calls below are
					// written at commit without a merge or save call.
					SchoolStudents saveObj 						=  entityManager.find(SchoolStudents.class, objBean.getId());
					// When no row has this id, nothing is changed and the result text stays
					// "failed".
					if(saveObj != null){
					saveObj.setStudentId(objBean.getStudentId());
					saveObj.setSchoolId(objBean.getSchoolId());
					saveObj.setSchoolName(objBean.getSchoolName());
					saveObj.setStudentName(objBean.getStudentName());
					saveObj.setClassName(objBean.getClassName());
					saveObj.setCourseId(objBean.getCourseId());	
					saveObj.setUpdatedDateTime(dateObj.getCurrentTimeStamp());
					entityManager.getTransaction().commit();
					responseObj.setResponseTxt("success");
					}
					} finally {
						General.release(entityManager);
					}
				}
				
			}
		} catch (Exception e) {
			logger.error("Update failed", e);
		}
		return responseObj;
		
	}
	
}
