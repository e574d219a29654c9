/*
 * Registers a student against a school class and course and reports the outcome as a response
 * text. When the request's duplicate flag is nonzero, the student is taken as already existing
 * under sid, and the call refuses only if a row for the same school, student, course and class
 * exists. Otherwise it rejects a mobile or email already on file. It then inserts the student
 * details and a course link in one EntityManager transaction and copies the new id into the
 * request's sid. Both paths end by saving a SchoolStudents row through the repository, which reads
 * that sid.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.Courses;
import com.galteto.hibernate.entity.SchoolStudents;
import com.galteto.hibernate.entity.StudentsCourses;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.SchoolStudentsRepository;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.schools.beans.SchoolStudentsPojo;
import com.galteto.util.system.General;
import com.galteto.util.system.MakeDate;

import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NewSchoolStudentService {
	@SuppressWarnings("rawtypes")
	private static final Logger logger = Logger.getLogger(NewSchoolStudentService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private StudentsDetailsRepository techRepo;
	
	@Autowired
	private SchoolStudentsRepository techStuRepo;
		
	@SuppressWarnings("unchecked")
	public Object execute(RequestBeanSchool objBean) {
		SchoolStudentsPojo responseObj = new SchoolStudentsPojo();
		try {
			responseObj.setResponseTxt("failed");

			logger.info("Duplicate >> "+objBean.getDuplicate());
			logger.info("studentId >> "+objBean.getStudentId());
			logger.info("studentName >> "+objBean.getStudentName());
			logger.info("emailId >> "+objBean.getEmailId());
			logger.info("mobile >> "+objBean.getMobile());
			logger.info("ClassName >> "+objBean.getClassName());
			
			// Name, mobile and class are required. A name under two characters or a mobile under
			// five digits also ends in failed, because the substring calls below throw and the
			// catch keeps the default.
			if(objBean.getStudentName() == null || objBean.getMobile() == null || objBean.getClassName() == null) 
				return responseObj;
						
			General gen = new General();
			MakeDate dateObj = new MakeDate();
			
			// A nonzero flag skips the student insert, so sid must already hold the student's id:
			// it feeds both this lookup and the row saved at the end.
			if(objBean.getDuplicate() != null && objBean.getDuplicate() != 0) {				
				SchoolStudents sstuObj = techStuRepo.findFirstBySchoolIdAndStudentIdAndCourseIdAndClassName(
						objBean.getSchoolId(), objBean.getSid(), objBean.getCourseId(), objBean.getClassName());
				
				if(sstuObj != null) {
					responseObj.setResponseTxt("AlreadyExistsSubjectsAndBatch");
					return responseObj;
				}
			}
			else {
				
				StudentsDetails checkMobileObj = techRepo.findFirstByMobile(objBean.getMobile());
				
				// Only a match with a positive student id counts as taken.
				if(checkMobileObj != null && checkMobileObj.getStudentId() > 0) {
					logger.info("Existing Student Id >> "+checkMobileObj.getStudentId()); 
					responseObj.setResponseTxt("AlreadyExistsMobileError");
					return responseObj; 
				}
				
				// Email is optional: values of two characters or fewer skip the uniqueness check.
				if(objBean.getEmailId() != null && objBean.getEmailId().length() >2) {
					
					StudentsDetails checkEmailObj = techRepo.findByEmailId(objBean.getEmailId());
					if(checkEmailObj != null && checkEmailObj.getStudentId() >0) {
						logger.info("Existing Student Id >> "+checkEmailObj.getStudentId()); 
						responseObj.setResponseTxt("AlreadyExistsEmailError");
						return responseObj;
					}
				}
				
				logger.info("New Student LoginId >> "+objBean.getStudentId()); 
				
				EntityManager entityManager = entityManagerFactory.createEntityManager();
				try {
				entityManager.getTransaction().begin();
			
				// Login id: first two letters of the name, first five digits of the mobile, and a random number
				String studentID = objBean.getStudentName().substring(0, 2);			
				studentID +=objBean.getMobile().substring(0, 5);
				studentID +=gen.getRandomNumber(11, 89);
				
				StudentsDetails saveObj = new StudentsDetails();
				// For example, name Sam, mobile 9876543210 and a random part of 42 build Sa98765
				// and then Sa9876542, which is stored as sa9876542.
				saveObj.setLoginId(studentID.toLowerCase());
				
				// A password of two characters or fewer leaves none set; longer ones are stored as
				// the MD5 hash that General produces.
				if(objBean.getNewPassword() != null && objBean.getNewPassword().length() >2)
					saveObj.setPassword(gen.getMD5Hashing(objBean.getNewPassword()));
				
				saveObj.setStudentName(objBean.getStudentName());
				saveObj.setEmailId(objBean.getEmailId());
				saveObj.setMobile(objBean.getMobile());
				saveObj.setStatus(1);
				saveObj.setCreatedDateTime(dateObj.getCurrentTimeStamp());
	
				entityManager.persist(saveObj);
				StudentsDetails mySTD = saveObj;
				// The id read from the persisted entity goes into sid, which the course link and
				// the SchoolStudents row below both use.
				objBean.setSid(mySTD.getStudentId());
				
				StudentsCourses corsObj = new StudentsCourses();
				corsObj.setStudentId(mySTD.getStudentId());
				corsObj.setCourseId(objBean.getCourseId());
				corsObj.setCourseTitle(objBean.getCourseTitle());
				corsObj.setTemplateId(objBean.getTemplateId());
				corsObj.setStudentId(objBean.getSid());
				
				TypedQuery<Courses> queryCors = entityManager.createQuery("from "+Courses.class.getName()+" WHERE courseId=:courseId ", Courses.class);
				queryCors.setParameter("courseId", objBean.getCourseId());
				queryCors.setFirstResult(0);
				queryCors.setMaxResults(1);
				
				List<?> resultCors = queryCors.getResultList();
				Iterator<?> iteratorCors = resultCors.iterator();
				if (iteratorCors.hasNext()) {
					Courses courses = (Courses) iteratorCors.next();
				}
				
				entityManager.persist(corsObj);
				
				// Committing here writes the student and the course link before the SchoolStudents
				// save, which goes through the repository rather than this EntityManager.
				entityManager.getTransaction().commit();
				entityManager.close();	
				} finally {
					General.release(entityManager);
				}
			}
			
			SchoolStudents saveTSObj = new SchoolStudents();			
			saveTSObj.setStudentId(objBean.getSid());
			saveTSObj.setSchoolId(objBean.getSchoolId());
			saveTSObj.setSchoolName(objBean.getSchoolName());
			saveTSObj.setStudentName(objBean.getStudentName());
			saveTSObj.setClassName(objBean.getClassName());
			saveTSObj.setCourseId(objBean.getCourseId());
			saveTSObj.setUpdatedDateTime(dateObj.getCurrentTimeStamp());
			techStuRepo.save(saveTSObj);		
	
			responseObj.setResponseTxt("success");
		} catch(Exception e) {
			e.getStackTrace();
		}

		return responseObj;
	}
}
