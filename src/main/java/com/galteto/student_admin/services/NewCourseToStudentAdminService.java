/*
 * Attaches a course to a student after two checks: no matching student-course record may exist
 * yet, and an exam template must exist for the requested course and pack type. When both pass, a
 * new student-course row is saved with that template's exam template id, and the student's
 * modified time is refreshed. Each early exit leaves its own response text: "failed" for missing
 * ids, "AlreadyExistsError" or "TemplateNotAssigned".
 */
package com.galteto.student_admin.services;

import com.galteto.hibernate.entity.CoursesExamTemplate;
import com.galteto.hibernate.entity.StudentsCourses;
import com.galteto.hibernate.repository.CoursesExamTemplateRepository;
import com.galteto.hibernate.repository.StudentsCoursesRepository;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.student_admin.beans.RequestAdminStudents;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NewCourseToStudentAdminService {
	
	private static final Logger logger = Logger.getLogger(NewCourseToStudentAdminService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private StudentsCoursesRepository corsRepo; 
	
	@Autowired
	private CoursesExamTemplateRepository corsETRepo; 
	
	@Autowired
	private StudentsDetailsRepository stRepo; 
	
	public Object execute(RequestAdminStudents objBean){
		ResponsePojo responseObj=new ResponsePojo();
		
		try {
			responseObj.setResponseTxt("failed");
			logger.info("Auto Id >> "+objBean.getId());
			logger.info("PackTypeId >> "+objBean.getPackTypeId());
			logger.info("PackTypeTitle >> "+objBean.getPackTypeTitle());
			logger.info("courseId >> "+objBean.getCourseId());
			logger.info("courseTitle >> "+objBean.getCourseTitle());
			logger.info("studentId >> "+objBean.getStudentId());
			logger.info("validityDate >> "+objBean.getValidityDate());

			// Id, course id and pack type id are required; student id is not checked here and is
			// used only for the saved row and the modified-time update.
			if(objBean.getId()==null || objBean.getCourseId()==null || objBean.getPackTypeId()==null)
				return responseObj;
			
			
			// The duplicate lookup is keyed on the request's id together with its course id.
			StudentsCourses checkExistingObj = corsRepo.findIdByStudentIdAndCourseId(objBean.getId(), objBean.getCourseId());
			if(checkExistingObj != null){
				responseObj.setResponseTxt("AlreadyExistsError");
				return responseObj;
			}
			CoursesExamTemplate corsETObj = corsETRepo.findFirstByCourseIdAndPackTypeId(objBean.getCourseId(), objBean.getPackTypeId());
			logger.info("CoursesExamTemplate >> "+corsETObj);
			if(corsETObj==null){
				responseObj.setResponseTxt("TemplateNotAssigned");
				return responseObj;
			}
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			try {
			entityManager.getTransaction().begin();
			StudentsCourses saveObj = new StudentsCourses();
			
			saveObj.setStudentId(objBean.getStudentId());
			saveObj.setCourseId(objBean.getCourseId());
			saveObj.setCourseTitle(objBean.getCourseTitle());
			saveObj.setPackTypeId(objBean.getPackTypeId());
			saveObj.setPackTypeTitle(objBean.getPackTypeTitle());
			// The stored template id is the template's exam template id, not the template row's
			// own id.
			saveObj.setTemplateId(corsETObj.getExamTemplateId());
			
			// The validity date is parsed from its string form as yyyy-MM-dd; without it the
			// valid-till date stays unset.
			if(objBean.getValidityDate()!=null){
				MakeDate dateObj =new MakeDate();
				saveObj.setValidTillDate(dateObj.getStringToDate(objBean.getValidityDate().toString(), "yyyy-MM-dd"));
			}
				
			corsRepo.save(saveObj);
			
			// A null, zero or negative student id skips the modified-time update.
			if(objBean.getStudentId()!=null && objBean.getStudentId()>0){
			    stRepo.updateModifiedDateTime(objBean.getStudentId());
			}
			
			responseObj.setResponseTxt("success");
			
			entityManager.getTransaction().commit();
			entityManager.close();
			} finally {
				General.release(entityManager);
			}
		
		} catch (Exception e) {
		    e.getStackTrace();
		}
		return responseObj;
	}

}
