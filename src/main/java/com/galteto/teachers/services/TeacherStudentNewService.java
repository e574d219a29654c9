/*
 * Adds a course and class assignment for an existing student of a school by creating a new student
 * row. The row named by autoId and schoolId provides the student's id, name and school. The
 * request provides the class and course. A second lookup prevents a duplicate row for the same
 * student, course and class. The response text is "success", "AlreadyExists", or "failed" when a
 * required field is missing or the autoId row is not found.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.SchoolStudents;
import com.galteto.hibernate.repository.SchoolStudentsRepository;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.TeacherStudentsResponseBean;
import com.galteto.util.system.MakeDate;

import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class TeacherStudentNewService {
	private static final Logger logger = Logger.getLogger(TeacherStudentNewService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired
	SchoolStudentsRepository stRepo;
	
	public Object execute(RequestBeanTeachers objBean) throws ChangeSetPersister.NotFoundException {
		TeacherStudentsResponseBean responseObj = new TeacherStudentsResponseBean();
		
		try {
			responseObj.setResponseTxt("failed");

			logger.info("AutoId >> "+objBean.getAutoId());
			logger.info("ClassName >> "+objBean.getClassName());
			logger.info("courseId >> "+objBean.getCourseId());
            logger.info("TemplateId >> "+objBean.getTemplateId());
            logger.info("SchoolId >> "+objBean.getSchoolId());
			
            // Template id is required here even though the new row does not store it.
            if(objBean.getAutoId()==null
					||objBean.getClassName()==null
					|| objBean.getCourseId()==null
					|| objBean.getTemplateId()==null) {
				return responseObj;
			}
			
			SchoolStudents myTchStObj = stRepo.findFirstByIdAndSchoolId(objBean.getAutoId(), objBean.getSchoolId());
			
			// When no row matches the autoId within the school, nothing is written and the
			// response stays "failed".
			if(myTchStObj != null) {
			
				// Add a new row for the same student only if this course and class are not yet assigned
				SchoolStudents myTchStBObj = stRepo.findFirstBySchoolIdAndStudentIdAndCourseIdAndClassName(objBean.getSchoolId(), myTchStObj.getStudentId(), objBean.getCourseId(), objBean.getClassName());
				
				// Example: row 12 holds student S in school 3 with course 4, class A. A request
				// for course 5, class B adds a new row. Repeating the same request finds that row
				// and answers "AlreadyExists".
				if(myTchStBObj == null) {
					MakeDate dateObj = new MakeDate();
					SchoolStudents saveObj = new SchoolStudents();		
					
					saveObj.setStudentId(myTchStObj.getStudentId());
					saveObj.setSchoolId(myTchStObj.getSchoolId());
					saveObj.setSchoolName(myTchStObj.getSchoolName());
					saveObj.setStudentName(myTchStObj.getStudentName());
					
					saveObj.setClassName(objBean.getClassName());
					saveObj.setCourseId(objBean.getCourseId());
					saveObj.setUpdatedDateTime(dateObj.getCurrentTimeStamp());
					
					stRepo.save(saveObj);
					responseObj.setResponseTxt("success");				
				}else {
					responseObj.setResponseTxt("AlreadyExists");
				}
			}
			
		} catch (Exception e) {
			e.getStackTrace();
		}	
		return responseObj;
	}
	
}
