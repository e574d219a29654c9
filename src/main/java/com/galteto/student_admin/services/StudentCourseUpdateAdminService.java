/*
 * Updates one student-course record: its valid-till date and, when changePack equals 1, its pack
 * type, pack title and exam template id. The template is looked up before any transaction starts,
 * so a missing template returns "TemplateNotAssigned" without touching the record. Changes are
 * made on the managed entity and written by the commit, with no explicit save call.
 */
package com.galteto.student_admin.services;

import com.galteto.hibernate.entity.CoursesExamTemplate;
import com.galteto.hibernate.entity.StudentsCourses;
import com.galteto.hibernate.repository.CoursesExamTemplateRepository;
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
public class StudentCourseUpdateAdminService {
	
	private static final Logger logger = Logger.getLogger(StudentCourseUpdateAdminService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private CoursesExamTemplateRepository corsETRepo; 
	
	public Object execute(RequestAdminStudents objBean){
		ResponsePojo responseObj=new ResponsePojo();
		EntityManager entityManager = null;
		
		try {
			responseObj.setResponseTxt("failed");
			logger.info("Auto Id >> "+objBean.getId());
			logger.info("CourseId >> "+objBean.getCourseId());
			logger.info("PackTypeId >> "+objBean.getPackTypeId());
			logger.info("PackTypeTitle >> "+objBean.getPackTypeTitle());
			logger.info("Validity Date >> "+objBean.getValidityDate());
			logger.info("ChangePack >> "+objBean.getChangePack());
			
			// All four fields are required, though a validity string of two characters or fewer
			// passes this check and is then ignored below.
			if(objBean.getId()==null || objBean.getPackTypeId()==null || objBean.getCourseId()==null || objBean.getValidityDate()==null){
				logger.info("Mandatory fields are not available");
				return responseObj;
			}
			
			CoursesExamTemplate corsETObj=null;
			// Any changePack value other than 1, including null, leaves the pack fields unchanged.
			if(objBean.getChangePack()!=null && objBean.getChangePack().equals(1)){
				
				corsETObj = corsETRepo.findFirstByCourseIdAndPackTypeId(objBean.getCourseId(), objBean.getPackTypeId());
				logger.info("CoursesExamTemplate >> "+corsETObj);
				if(corsETObj==null){
					responseObj.setResponseTxt("TemplateNotAssigned");
					return responseObj;
				}
			}
			
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			MakeDate mkdateObj = new MakeDate();
			// An unknown id yields null here; if either setter block below then runs, it throws,
			// the catch logs the error and the text stays "failed".
			StudentsCourses saveObj = entityManager.find(StudentsCourses.class, objBean.getId());
			
			if(objBean.getValidityDate()!=null && objBean.getValidityDate().length()>2)
				saveObj.setValidTillDate(mkdateObj.getStringToDate(objBean.getValidityDate(), "yyyy-MM-dd"));
					
			// corsETObj is non-null only on the changePack path, and its id must also be positive
			// for the pack fields to be copied.
			if(corsETObj!=null && corsETObj.getId()>0){
				
				saveObj.setPackTypeId(objBean.getPackTypeId());
				saveObj.setPackTypeTitle(objBean.getPackTypeTitle());
				saveObj.setTemplateId(corsETObj.getExamTemplateId());
			}
			entityManager.getTransaction().commit();
			// Success is set after the commit, so a failed commit leaves "failed".
			responseObj.setResponseTxt("success");
			entityManager.close();
		
		} catch (Exception e) {
		    logger.error("Student course update failed", e);
		} finally {
			General.release(entityManager);
		}
		return responseObj;
	}


}
