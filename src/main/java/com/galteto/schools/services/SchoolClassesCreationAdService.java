/*
 * Creates a class under a school after two checks: the class name must not already exist for that
 * school, and the school id must match a school row. The school's stored name is copied onto the
 * request bean and from there into a new SchoolClasses entity, which is saved through the
 * repository. The result text is "AlreadyExistsError", "invalidSchoolId", "success" or the default
 * "failed".
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolClasses;
import com.galteto.hibernate.entity.Schools;
import com.galteto.hibernate.repository.SchoolClassesRepository;
import com.galteto.hibernate.repository.SchoolsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SchoolClassesCreationAdService {
	private static final Logger logger = Logger.getLogger(SchoolClassesCreationAdService.class);
	
	@Autowired
	private EntityManagerFactory entityManagerFactory;	
	@Autowired
	private SchoolClassesRepository clsRepo;
	@Autowired
	private SchoolsRepository schRepo;
	
	
	
	public Object execute(RequestBeanSchool objBean){
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			logger.info(new StringBuilder().append("SchoolId >> ").append(objBean.getSchoolId()));
			logger.info(new StringBuilder().append("ClassName >> ").append(objBean.getClassName()));
			logger.info(new StringBuilder().append("Course Id >> ").append(objBean.getCourseId()));
			logger.info(new StringBuilder().append("Course Title >> ").append(objBean.getCourseTitle()));
						
			
			// Only schoolId is required; class name, course id and course title may be null and
			// are stored as given.
			if(objBean.getSchoolId()!=null){
				
				SchoolClasses clssObj = clsRepo.getIdBySchoolIdAndClassName(objBean.getSchoolId(), objBean.getClassName());				
				// A row found by the lookup counts as a duplicate only when its id is positive.
				if(clssObj != null && clssObj.getId()>0){
					logger.info(new StringBuilder().append("Existing Class >> ").append(objBean.getClassName()));
					responseObj.setResponseTxt("AlreadyExistsError");
				}else{
					
					// This repeats the outer check, so it is always true inside this branch.
					if(objBean.getSchoolId()!=null){
						Schools schObj = schRepo.findBySchoolId(objBean.getSchoolId());
						if(schObj==null){
							responseObj.setResponseTxt("invalidSchoolId");
							// This return comes before any entity manager is created, so there is
							// nothing to release.
							return responseObj;
						}
						// The school name stored in the database replaces any school name sent in
						// the request.
						objBean.setSchoolName(schObj.getSchoolName());
					}
					
					EntityManager entityManager = entityManagerFactory.createEntityManager();
					try {
					entityManager.getTransaction().begin();  
					
					
					SchoolClasses saveObj = new SchoolClasses();
					saveObj.setSchoolId(objBean.getSchoolId());
					saveObj.setSchoolName(objBean.getSchoolName());
					saveObj.setClassName(objBean.getClassName());
					saveObj.setCourseId(objBean.getCourseId());
					saveObj.setCourseTitle(objBean.getCourseTitle());
					
					clsRepo.save(saveObj);
					responseObj.setResponseTxt("success");
					entityManager.getTransaction().commit();
					} finally {
					General.release(entityManager);
					}
				}		
				
			}
		} catch (Exception e) {
			// Any exception leaves the result text as "failed".
			e.getStackTrace();
		}
		return responseObj;
		
	}
	
}
