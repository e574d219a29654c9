/*
 * Creates one student from an admin request, together with a course enrolment and, optionally, a
 * school class link. execute first requires the login id, course id and pack type id. It then
 * rejects a login that already exists and requires an exam template for the course and pack,
 * answering failed, AlreadyExistsError or TemplateNotAssigned without writing anything. Only after
 * these checks does it persist StudentsDetails, StudentsCourses and SchoolStudents in one
 * EntityManager transaction and answer success.
 */
package com.galteto.student_admin.services;

import com.galteto.hibernate.entity.CoursesExamTemplate;
import com.galteto.hibernate.entity.SchoolStudents;
import com.galteto.hibernate.entity.StudentsCourses;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.CoursesExamTemplateRepository;
import com.galteto.hibernate.repository.SchoolStudentsRepository;
import com.galteto.hibernate.repository.StudentsCoursesRepository;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.student_admin.beans.RequestAdminStudents;
import com.galteto.util.system.General;
import com.galteto.util.system.MakeDate;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@SuppressWarnings("ALL")
@Service
public class StudentCreationAdminService {

	private static final Logger logger = Logger.getLogger(StudentCreationAdminService.class);
	@Autowired private EntityManagerFactory entityManagerFactory;
	@Autowired private StudentsDetailsRepository stRepo;
	@Autowired private StudentsCoursesRepository corsRepo;
	@Autowired private SchoolStudentsRepository objPgprepSchoolStudentsRepo;
	@Autowired private CoursesExamTemplateRepository corsETRepo;
	
	public Object execute(RequestAdminStudents objBean) {
		ResponsePojo responseObj=new ResponsePojo();
		EntityManager entityManager = null;
		try {
			
		    // The default failed stays in place for the missing-fields return and for any
		    // exception.
		    responseObj.setResponseTxt("failed");
			logger.info("LoginId >> "+objBean.getStudentLoginId());
			logger.info("StudentName >> "+objBean.getStudentName());
			logger.info("Mobile >> "+objBean.getMobile());
			logger.info("EmailId >> "+objBean.getEmailId());
			logger.info("ValidityDate >> "+objBean.getValidityDate());
			
			// Because this branch returns on a null login id, the login id is set in each later
			// branch. Those branches pick the duplicate query by the contacts present: email and
			// mobile, mobile only, or email only. With neither contact present, no duplicate check
			// runs.
			if(objBean.getStudentLoginId()==null || objBean.getCourseId()==null || objBean.getPackTypeId()==null) {
				logger.info("No mandatory fields available");
				return responseObj;
			}else if(objBean.getStudentLoginId()!=null && objBean.getEmailId()!=null && objBean.getMobile()!=null) {
				 StudentsDetails stObj = stRepo.findLoginId(objBean.getStudentLoginId(),objBean.getEmailId(),objBean.getMobile());
			     logger.info("StudentsDetails >> "+stObj);			 
				 if(stObj!=null) {			
					 responseObj.setResponseTxt("AlreadyExistsError");
			 		 return responseObj;			
				 }	
			}else if(objBean.getStudentLoginId()!=null && objBean.getMobile()!=null) {
				 StudentsDetails stObj = stRepo.findLoginId(objBean.getStudentLoginId(),objBean.getMobile());
			     logger.info("StudentsDetails >> "+stObj);			 
				 if(stObj!=null) {			
					 responseObj.setResponseTxt("AlreadyExistsError");
			 		 return responseObj;			
				 }	
			}else if(objBean.getStudentLoginId()!=null && objBean.getEmailId()!=null) {
				 StudentsDetails stObj = stRepo.findLoginIdAndEmail(objBean.getStudentLoginId(),objBean.getEmailId());
			     logger.info("StudentsDetails >> "+stObj);			 
				 if(stObj!=null) {			
					 responseObj.setResponseTxt("AlreadyExistsError");
			 		 return responseObj;			
				 }	
			}
			
			// The template is looked up before the transaction opens, so a missing template ends
			// the call without any write; its exam template id is copied into the course row
			// below.
			CoursesExamTemplate corsETObj = corsETRepo.findFirstByCourseIdAndPackTypeId(objBean.getCourseId(),objBean.getPackTypeId());
			logger.info("CoursesExamTemplate >> "+corsETObj);
    		if(corsETObj==null) {
    			responseObj.setResponseTxt("TemplateNotAssigned");
    			return responseObj;
    		}
			
			//*********** Open Transaction **************
			MakeDate mkdateObj=new MakeDate();
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			General gen=new General();
			
			StudentsDetails saveObj = new StudentsDetails();
			saveObj.setLoginId(objBean.getStudentLoginId());
			saveObj.setStudentName(objBean.getStudentName());
			saveObj.setMobile(objBean.getMobile());
            saveObj.setEmailId(objBean.getEmailId());	
            // The new password is hashed only when it is longer than two characters; otherwise no
            // password is set.
            if(objBean.getNewPassword()!=null && objBean.getNewPassword().length()>2) {			
			    saveObj.setPassword(gen.getMD5Hashing(objBean.getNewPassword()));
            }
			saveObj.setCreatedDateTime(mkdateObj.getCurrentTimeStamp());
			saveObj.setModifiedDateTime(mkdateObj.getCurrentTimeStamp());
			saveObj.setStatus(1);
			saveObj.setRegDevice("Admin");
			// The school name is stored as the academy group even when no school link is written
			// below.
			saveObj.setAcademyGroup(objBean.getSchoolName());
			
			entityManager.persist(saveObj);
			StudentsDetails myST = saveObj;
			StudentsCourses corsObj = new StudentsCourses();
			// The course row reads the student id from saveObj right after persist; myST is the
			// same object as saveObj.
			corsObj.setStudentId(myST.getStudentId());
			corsObj.setCourseId(objBean.getCourseId());
			corsObj.setCourseTitle(objBean.getCourseTitle());
			corsObj.setTemplateId(corsETObj.getExamTemplateId());
			
			if(objBean.getValidityDate()!=null && objBean.getValidityDate().length()>2) {
				corsObj.setValidTillDate(mkdateObj.getStringToDate(objBean.getValidityDate(), "yyyy-MM-dd"));
			}
			corsObj.setPackTypeId(objBean.getPackTypeId());
			corsObj.setPackTypeTitle(objBean.getPackTypeTitle());
			entityManager.persist(corsObj);
			 
			// The school link is written only for a positive school id and a non-empty class name.
			// For example, school id 0 or class name "" skips it, while the student and course
			// rows are still persisted.
			if(objBean.getSchoolId()!=null && objBean.getSchoolId()>0 && objBean.getClassName()!=null && objBean.getClassName().length()>0) {
			     SchoolStudents saveObjj = new SchoolStudents();
   			 	 saveObjj.setStudentId(myST.getStudentId());
   			  	 saveObjj.setSchoolId(objBean.getSchoolId());
   			  	 saveObjj.setSchoolName(objBean.getSchoolName());
   			  	 saveObjj.setStudentName(objBean.getStudentName());
   			  	 saveObjj.setClassName(objBean.getClassName());
   			  	 saveObjj.setCourseId(objBean.getCourseId());
   			  	 saveObjj.setUpdatedDateTime(mkdateObj.getCurrentTimeStamp());
   			  	 entityManager.persist(saveObjj);
   			}
			entityManager.getTransaction().commit();
			// success is set only after commit returns, so a commit that throws leaves the
			// response at failed.
			responseObj.setResponseTxt("success");
			entityManager.close();
			//******* Close Transaction **********
			
		}catch(Exception e){e.getStackTrace();
		}finally {
			// This runs on every exit, including the early returns where entityManager is still
			// null.
			General.release(entityManager);
		}
		return responseObj;
	}	
}
