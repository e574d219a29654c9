/*
 * Switches a course the student already holds onto the package named by pack id. The student is
 * found by id and mobile. The course must exist, the pack must belong to it, and a StudentsCourses
 * row must already exist. The row is then edited inside a transaction on an entity manager opened
 * just for this call, instead of being saved through the repository. After the commit, the
 * student's course-group list is refreshed.
 */
package com.galteto.website.dotin;

import com.galteto.hibernate.entity.Courses;
import com.galteto.util.system.General;
import com.galteto.hibernate.entity.CoursesExamTemplate;
import com.galteto.hibernate.entity.CoursesPackages;
import com.galteto.hibernate.entity.StudentsCourses;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.CoursesExamTemplateRepository;
import com.galteto.hibernate.repository.CoursesPackagesRepository;
import com.galteto.hibernate.repository.CoursesRepository;
import com.galteto.hibernate.repository.StudentsCoursesRepository;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.util.system.MakeDate;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class UpgradeCourseWebDotInService_V1 {

	private static final Logger logger = Logger.getLogger(UpgradeCourseWebDotInService_V1.class);

	/**
	 * This factory provides a separate EntityManager per call, so the edit and its transaction do
	 * not depend on the repositories' persistence context.
	 */
	@Autowired private EntityManagerFactory entityManagerFactory;
	@Autowired private StudentsDetailsRepository stRepoObj;
	@Autowired private CoursesRepository corsRepoObj;
	@Autowired private StudentsCoursesRepository pscRepo;
	@Autowired private CoursesPackagesRepository packRepo;
	@Autowired private CoursesExamTemplateRepository corsTmpRepo;

	
	/**
	 * Returns a BeanDotInResponse whose text is "failed", "success", "InvalidStudentId",
	 * "CourseInvalid", "PackInvalid" or "CourseNotAssigned". Exceptions are logged and not
	 * rethrown.
	 */
	public Object execute(final Object obj) throws ChangeSetPersister.NotFoundException {

		BeanDotInRequest objBean = (BeanDotInRequest)obj;
		BeanDotInResponse responseBeanObj = new BeanDotInResponse();
		
		try {
			
			responseBeanObj.setResponseTxt("failed");
			logger.info("StudentId: "+objBean.getStudentId());
			logger.info("Mobile: "+objBean.getMobile());
			logger.info("CourseId: "+objBean.getCourseId());
			logger.info("PackId: "+objBean.getPackId());
			// Unlike adding a course, the pack id is mandatory here. There is no free fallback for
			// an upgrade.
			if(objBean.getStudentId()==null || objBean.getMobile()==null || objBean.getCourseId()==null || objBean.getPackId()==null) {
				return responseBeanObj;
			}
			StudentsDetails stObj = stRepoObj.findFirstByStudentIdAndMobile(objBean.getStudentId(),objBean.getMobile());
			if(stObj!=null && objBean.getCourseId()!=null){
				Courses myCors  = corsRepoObj.findFirstByCourseId(objBean.getCourseId());
				logger.info("Cors: "+myCors);
				if(myCors!=null) {
					logger.info("CourseId: "+myCors.getCourseId());
					CoursesPackages packObj = packRepo.findFirstByPackIdAndCourseId(objBean.getPackId(), myCors.getCourseId());
					logger.info("packObj: "+packObj);
					if(packObj!=null) {
						logger.info("pack hashCode: "+packObj.hashCode());
						// An upgrade only changes an existing assignment. A student without this
						// course gets "CourseNotAssigned" and no row is created.
						StudentsCourses stCorsObj = pscRepo.findFirstByStudentIdAndCourseId(objBean.getStudentId(), myCors.getCourseId());
						if(stCorsObj!=null) {
		  					MakeDate makeDateObj = new MakeDate();
							// A fresh entity manager is opened on every call. Changes to the
							// managed editObj are written at commit, without an explicit save.
							EntityManager entityManager = entityManagerFactory.createEntityManager();
							try {
							entityManager.getTransaction().begin(); // begin transaction
							// This reloads the row by primary key in the new manager, so the edits
							// are tracked there. If the row vanished since the lookup above, the
							// result is null and the next setter throws.
							StudentsCourses editObj = entityManager.find(StudentsCourses.class, stCorsObj.getId());  // find StudentsCourses by PK
			  				// A missing template for the pack type throws before commit, so no
			  				// change is written and the response stays "failed".
			  				CoursesExamTemplate corsTmpObj = corsTmpRepo.findFirstByCourseIdAndPackTypeId(myCors.getCourseId(), packObj.getPackTypeId());
			  				editObj.setTemplateId(corsTmpObj.getExamTemplateId());
			  				editObj.setPackTypeId(packObj.getPackTypeId());
			  				editObj.setPackTypeTitle(packObj.getPackTypeTitle());
							if(packObj.getValidityDate()!=null) {
								// The pack's validity date is passed through its string form and
								// reparsed with the yyyy-MM-dd pattern. Without it, the validity
								// is set to 180 days from now.
								editObj.setValidTillDate(makeDateObj.getStringToDate(packObj.getValidityDate().toString(), "yyyy-MM-dd"));
							}
							else {
								editObj.setValidTillDate(makeDateObj.getAfterDaysDate(180, "yyyy-MM-dd"));
							}
							entityManager.getTransaction().commit();
							}
							finally {
								// This runs after both a commit and an exception, so the per-call
								// entity manager is handed to General.release on every path.
								General.release(entityManager);
							}
							// courses group
		  					if(stObj.getStudentId()!=null && stObj.getStudentId()>0) {
		  						stRepoObj.updateCoursesGroupList(stObj.getStudentId());
		  					}
		  					responseBeanObj.setResponseTxt("success");
						}
						else {
							responseBeanObj.setResponseTxt("CourseNotAssigned");
						}
					}
					else {
						responseBeanObj.setResponseTxt("PackInvalid");
					}
				}
				else {
					responseBeanObj.setResponseTxt("CourseInvalid");
				}
			}
			else {
				responseBeanObj.setResponseTxt("InvalidStudentId");
			}
		} 
		catch (Exception e) {
			logger.error("Upgrade course failed", e);
		}
		return responseBeanObj;
	}
}
