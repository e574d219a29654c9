/*
 * Changes the course, pack type, exam template and both titles on an existing row found by id. All
 * of id, courseId, packTypeId and examTemplateId must be present, and no other row may already
 * hold the same triple. The entity is loaded with EntityManager.find inside a transaction and its
 * fields are set, and the commit writes them as changes to a managed entity, with no explicit
 * save. General.release runs in finally, and success is set only after that block finishes without
 * an exception.
 */
package com.galteto.courses_exam_template.services;

import com.galteto.courses_exam_template.beans.RequestBeanCoursesExTemp;
import com.galteto.hibernate.entity.CoursesExamTemplate;
import com.galteto.hibernate.repository.CoursesExamTemplateRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CoursesExTempUpdateService {

	private static final Logger logger = Logger.getLogger(CoursesExTempUpdateService.class);

	@Autowired
	private EntityManagerFactory entityManagerFactory;
	@Autowired
	private CoursesExamTemplateRepository myRepo;
	
	public Object execute(RequestBeanCoursesExTemp objBean)
	{
		ResponsePojo responseObj=new ResponsePojo();
		try
		{
			
			// Preset failure, so any exception below, including one from find or commit, returns
			// failed with Internal Server Error.
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			
			logger.info("Id >> "+objBean.getId());
			logger.info("CourseId >> "+objBean.getCourseId());
			logger.info("PackTypeId >> "+objBean.getPackTypeId());
			logger.info("PackTypeTitle >> "+objBean.getPackTypeTitle());
			logger.info("ExamTemplateId >> "+objBean.getExamTemplateId());
			logger.info("ExamTemplateName >> "+objBean.getExamTemplateName());
			
			if(objBean.getId()==null 
					|| objBean.getCourseId()==null 
					|| objBean.getPackTypeId()==null
					|| objBean.getExamTemplateId()==null
					)
			{
				logger.info("Mandatory fields are not available");
				responseObj.setMessage("Mandatory fields are not available");
				return responseObj;
			}
			
			// The duplicate query excludes the row being updated. Example: row 7 holds course 5,
			// pack 2, template 9; updating row 7 with the same triple finds nothing and goes
			// ahead, while moving row 8 to that triple returns AlreadyExistsError.
			CoursesExamTemplate cptObj=myRepo.findCourseIdAndPackTypeIdAndExamTemplateIdAndIdNot(
					objBean.getCourseId(), 
					objBean.getPackTypeId(), 
					objBean.getExamTemplateId(),
					objBean.getId()
					);
			logger.info("CoursesExamTemplate: "+cptObj);
			if(cptObj!=null)
			{
				responseObj.setResponseTxt("AlreadyExistsError");
				responseObj.setMessage("Title is already exists");
				return responseObj;
			}
			
			EntityManager entityManager=entityManagerFactory.createEntityManager();
			try
			{
			entityManager.getTransaction().begin();
			// An id with no row gives null here, so the setters below throw and the response stays
			// failed.
			CoursesExamTemplate saveObj=entityManager.find(CoursesExamTemplate.class, objBean.getId());
			
			// Changes to the managed entity are written by the commit below.
			saveObj.setCourseId(objBean.getCourseId());
			saveObj.setPackTypeId(objBean.getPackTypeId());
			// Titles are copied as given, so leaving them out of the request sets them to null.
			saveObj.setPackTypeTitle(objBean.getPackTypeTitle());
			saveObj.setExamTemplateId(objBean.getExamTemplateId());
			saveObj.setExamTemplateName(objBean.getExamTemplateName());
			
			entityManager.getTransaction().commit();
			}
			finally
			{
				General.release(entityManager);
			}
			
			// Reached only when the commit and the release both completed.
			logger.info("Saved successfully");
			responseObj.setResponseTxt("success");
			responseObj.setMessage("Saved successfully");
		}
		catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
}
