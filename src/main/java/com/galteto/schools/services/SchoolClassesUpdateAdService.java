/*
 * Updates an existing class row. It first confirms that no other row in the same school already
 * uses the requested class name. It then loads the row by id and overwrites its school, class and
 * course fields, and the commit writes them back. The template id is required and logged but is
 * never stored.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolClasses;
import com.galteto.hibernate.repository.SchoolClassesRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SchoolClassesUpdateAdService {
	private static final Logger logger = Logger.getLogger(SchoolClassesUpdateAdService.class);
	
	@Autowired
	private EntityManagerFactory entityManagerFactory;	
	@Autowired
	private SchoolClassesRepository clsRepo;
	
	
	public Object execute(RequestBeanSchool objBean){
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			logger.info(new StringBuilder().append("Id >> ").append(objBean.getId()));
			logger.info(new StringBuilder().append("SchoolId >> ").append(objBean.getSchoolId()));
			logger.info(new StringBuilder().append("SchoolName >> ").append(objBean.getSchoolName()));
			logger.info(new StringBuilder().append("ClassName >> ").append(objBean.getClassName()));
			logger.info(new StringBuilder().append("Course Id >> ").append(objBean.getCourseId()));
			logger.info(new StringBuilder().append("Course Title >> ").append(objBean.getCourseTitle()));
			logger.info(new StringBuilder().append("Template Id >> ").append(objBean.getTemplateId()));
			
			
			// schoolId and templateId must be present; the id itself is not checked here.
			if(objBean.getSchoolId()!=null && objBean.getTemplateId()!=null){
				
				// IdNot excludes the row being edited, so keeping its current name is allowed,
				// while another row in the same school with that name gives "AlreadyExistsError".
				SchoolClasses clssObj 							= clsRepo.findFirstBySchoolIdAndClassNameAndIdNot(objBean.getSchoolId(), objBean.getClassName(), objBean.getId());				
				if(clssObj != null && clssObj.getId()>0){
					logger.info(new StringBuilder().append("Existing Class >> ").append(objBean.getClassName()));					
					responseObj.setResponseTxt("AlreadyExistsError");
				}else{				
					
					EntityManager entityManager 				= entityManagerFactory.createEntityManager();
					try {
					entityManager.getTransaction().begin();  
					
					// The entity from find is managed, so the setters below take effect at commit
					// with no save call.
					SchoolClasses saveObj 						=  entityManager.find(SchoolClasses.class, objBean.getId());
					saveObj.setSchoolId(objBean.getSchoolId());
					saveObj.setSchoolName(objBean.getSchoolName());
					saveObj.setClassName(objBean.getClassName());
					saveObj.setCourseId(objBean.getCourseId());
					saveObj.setCourseTitle(objBean.getCourseTitle());
					
					entityManager.getTransaction().commit();
					// "success" is set only after the commit returns, so a failing commit leaves
					// "failed".
					responseObj.setResponseTxt("success");
					} finally {
						General.release(entityManager);
					}
					
				}				
				
			}
		} catch (Exception e) {
			logger.error("Class update failed", e);
			e.getStackTrace();
		}
		return responseObj;
		
	}
	
}
