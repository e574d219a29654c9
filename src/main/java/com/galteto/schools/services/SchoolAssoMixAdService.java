/*
 * Builds a combined view of one student and one school: it loads the student by login id and the
 * school by school id, then reads that student's course rows and that school's class rows. Each
 * row is copied into a response bean, and both lists are wrapped in a ResponsePojo. The response
 * starts as "failed" with an "Internal Server Error" message, and each later step may overwrite
 * that, so a missing input, an unknown id or a thrown exception each leave a distinct result. Both
 * queries share one entity manager inside one transaction, and that manager is released in a
 * finally block.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolClasses;
import com.galteto.hibernate.entity.Schools;
import com.galteto.hibernate.entity.StudentsCourses;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.SchoolsRepository;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.schools.beans.SchoolClassesPojo;
import com.galteto.schools.beans.SchoolStudentCoursesPojo;
import com.galteto.schools.beans.SchoolsStudentsMixPojo;
import com.galteto.util.system.General;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SchoolAssoMixAdService {
	private static final Logger logger = Logger.getLogger(SchoolAssoMixAdService.class);
	
	@Autowired
	private EntityManagerFactory entityManagerFactory;	
	@Autowired
	private StudentsDetailsRepository stRepo;
	@Autowired
	private SchoolsRepository schRepo;
	
	
	/**
	 * The returned Object is the ResponsePojo built here, and its result text ends as "success",
	 * "invalidStudentId", "invalidSchoolId" or "failed".
	 */
	public Object execute(RequestBeanSchool objBean){
		ResponsePojo responseObj = new ResponsePojo();
		try {
			// Defaults are set before any check, so every branch that does not overwrite them, and
			// the catch block, returns "failed" with the server-error message.
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			logger.info(new StringBuilder().append("StudentId >> ").append(objBean.getStudentLoginId()));
			logger.info(new StringBuilder().append("SchoolId >> ").append(objBean.getSchoolId()));
			
			// Both ids must be present; otherwise no entity manager is opened and only the message
			// changes to the mandatory-fields text.
			if(objBean.getStudentLoginId()!=null && objBean.getSchoolId()!=null){
				
				SchoolsStudentsMixPojo objScAsResp 			= new SchoolsStudentsMixPojo();
				EntityManager entityManager 					= entityManagerFactory.createEntityManager();
				entityManager.getTransaction().begin();  
				// The try begins after the transaction starts, so General.release runs on every
				// path, including the invalid-id branches that never commit.
				try {
				
				// The student lookup comes first; when the login id matches no row, the school is
				// never queried and the result is "invalidStudentId".
				StudentsDetails stuObj							= stRepo.findFirstByLoginId(objBean.getStudentLoginId());
				if(stuObj!=null){
					objScAsResp.setStudentDetail(stuObj);
					
					Schools schoolObj						= schRepo.findIdBySchoolId(objBean.getSchoolId());
					if(schoolObj!=null){
						objScAsResp.setSchoolDetail(schoolObj);
						
						
						List<SchoolStudentCoursesPojo> coursesList = new ArrayList<SchoolStudentCoursesPojo>();
						SchoolStudentCoursesPojo coursesBean 		= null;		
						StringBuilder queryStrCat 					= new StringBuilder();
						// The filter uses the internal studentId of the loaded entity, not the
						// login id from the request.
						queryStrCat.append("from ").append(StudentsCourses.class.getName()).append(" WHERE studentId=:studentId ");					
						TypedQuery<StudentsCourses> query 			= entityManager.createQuery(queryStrCat.toString(), StudentsCourses.class);
						query.setParameter("studentId", stuObj.getStudentId());
						// Only the first 50 matching rows are returned; a student with 60 courses
						// gets rows 0 to 49 in database order, since the query has no order by.
						query.setFirstResult(0);
						query.setMaxResults(50);					
						List<?> resultList 							= query.getResultList();
						Iterator<?> iterator 						= resultList.iterator();	
						while(iterator.hasNext()){
							StudentsCourses myObj 					= (StudentsCourses) iterator.next();
							// Each row becomes a new bean, and a student with no courses still
							// gets an empty list set on the response.
							coursesBean 							= new SchoolStudentCoursesPojo();
							coursesBean.setAutoId(myObj.getId());
							coursesBean.setCourseId(myObj.getCourseId());	
							coursesBean.setCourseTitle(myObj.getCourseTitle());
							coursesBean.setTemplateId(myObj.getTemplateId());
							coursesList.add(coursesBean);
							
						}			
						objScAsResp.setStudentCoursesList(coursesList);
						
						List<SchoolClassesPojo> classesList 	= new ArrayList<SchoolClassesPojo>();
						SchoolClassesPojo classBean 			= null;	
						
						StringBuilder queryStrCatA 				= new StringBuilder();
						// Classes are filtered by the school id from the request, sorted by
						// className and capped at 100 rows.
						queryStrCatA.append("from ").append(SchoolClasses.class.getName()).append(" WHERE schoolId=:schoolId order by className ");	
						TypedQuery<SchoolClasses> queryA 		= entityManager.createQuery(queryStrCatA.toString(), SchoolClasses.class);
						queryA.setParameter("schoolId", objBean.getSchoolId());
						queryA.setFirstResult(0);
						queryA.setMaxResults(100);					
						List<?> resultListA 					= queryA.getResultList();
						Iterator<?> iteratorA 					= resultListA.iterator();	
						while(iteratorA.hasNext()){
							SchoolClasses myObj 			= (SchoolClasses) iteratorA.next();
							classBean 						= new SchoolClassesPojo();
							classBean.setAutoId(myObj.getId());
							classBean.setClassName(myObj.getClassName());			
							classBean.setCourseId(myObj.getCourseId());
							classBean.setCourseTitle(myObj.getCourseTitle());
							classesList.add(classBean);
						}
						objScAsResp.setClassesList(classesList);
						
						
						responseObj.setObj(objScAsResp);
						// Only this branch sets "success", after both lists are attached to the
						// response.
						responseObj.setResponseTxt("success");
						entityManager.getTransaction().commit();
						entityManager.close();
					}else{
						responseObj.setResponseTxt("invalidSchoolId");
					}					
				}else{
					responseObj.setResponseTxt("invalidStudentId");
				}
				} finally {
					General.release(entityManager);
				}
				
			}else{
				logger.info("Mandatory fields are not available");
				responseObj.setMessage("Mandatory fields are not available");
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
		
	}
	
	
	
}
