/*
 * Edits a student in two tables inside one transaction so both rows commit together: the
 * StudentsDetails row keyed by the student id, and the SchoolStudents row keyed by the auto id.
 * The student must first be found by auto id, the calling user's school and the student id, which
 * limits edits to that school. The returned SchoolStudentsPojo reports "failed" unless the commit
 * succeeds. A failed check simply skips the update.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolStudents;
import com.galteto.hibernate.entity.SchoolUsers;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.SchoolStudentsRepository;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.schools.beans.SchoolStudentsPojo;
import com.galteto.util.system.General;
import com.galteto.util.system.MakeDate;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EditSchoolStudentService {

	private static final Logger logger = Logger.getLogger(EditSchoolStudentService.class);
	 
	@Autowired
	EntityManagerFactory entityManagerFactory;

	@Autowired
	private SchoolStudentsRepository techStuRepo;
	
	/**
	 * Exceptions from the lookup or the commit are logged and swallowed, so callers only see the
	 * response text.
	 */
	public Object execute(RequestBeanSchool objBean) {

		SchoolStudentsPojo responseObj = new SchoolStudentsPojo();
		try {
			responseObj.setResponseTxt("failed"); 
			logger.info("AutoId >> " + objBean.getAutoId());

			logger.info("sid >> " + objBean.getSid());
			logger.info("studentName >> " + objBean.getStudentName());
			logger.info("emailId >> " + objBean.getEmailId());
			logger.info("Mobile >> " + objBean.getMobile());
			logger.info("SchoolId >> " + objBean.getSchoolId());
		
			// The school id checked here comes from the request, while the lookup below uses the
			// school of the session user object.
			if(objBean.getSid() != null && objBean.getClassName() != null && objBean.getSchoolId() != null) {

				SchoolStudents ssObj = techStuRepo.findByIdAndSchoolIdAndStudentId(objBean.getAutoId(), ((SchoolUsers) objBean.getObj()).getSchoolId(), objBean.getSid());
				if(ssObj != null) {
				
					EntityManager entityManager = entityManagerFactory.createEntityManager();
					try {
					entityManager.getTransaction().begin();

					General gen = new General();
					MakeDate dateObj = new MakeDate();

					StudentsDetails saveObj = entityManager.find(StudentsDetails.class, objBean.getSid());
					// password is only changed when a new one is supplied
					if(objBean.getNewPassword() != null && objBean.getNewPassword().length() > 2) {
						// Three characters is the minimum: "abc" is hashed and stored, while "ab"
						// keeps the old password.
						saveObj.setPassword(gen.getMD5Hashing(objBean.getNewPassword()));
					}
					saveObj.setStudentName(objBean.getStudentName()); 
					saveObj.setEmailId(objBean.getEmailId());
					saveObj.setMobile(objBean.getMobile()); 

					// The student name is written to both rows to keep them in step. Only this row
					// gets the class, the course and the update timestamp.
					SchoolStudents saveTSObj = entityManager.find(SchoolStudents.class, objBean.getAutoId());
					saveTSObj.setStudentName(objBean.getStudentName()); 
					saveTSObj.setClassName(objBean.getClassName()); 
					saveTSObj.setCourseId(objBean.getCourseId()); 
					saveTSObj.setUpdatedDateTime(dateObj.getCurrentTimeStamp());
 
					entityManager.getTransaction().commit();
					responseObj.setResponseTxt("success");
					} finally {
						General.release(entityManager);
					}
					 
				}
			}

		}catch (Exception e) {  
			logger.error("Failed to edit school student", e);
		}
		return responseObj; 
	}



}
