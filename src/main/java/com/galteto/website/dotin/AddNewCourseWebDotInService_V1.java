/*
 * Attaches a course to a student who already exists, creating one StudentsCourses row. The student
 * is found by matching both student id and mobile. The course must exist, and the student must not
 * already hold it. With a positive pack id, the exam template, pack type and validity come from
 * that pack; otherwise the course's FREE template and a 360-day validity are used. The outcome is
 * reported only through the response text, which starts as "failed".
 */
package com.galteto.website.dotin;

import com.galteto.hibernate.entity.Courses;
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

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class AddNewCourseWebDotInService_V1 {

	private static final Logger logger = Logger.getLogger(AddNewCourseWebDotInService_V1.class);

	@Autowired private StudentsDetailsRepository stRepoObj;
	@Autowired private CoursesRepository corsRepoObj;
	@Autowired private StudentsCoursesRepository pscRepo;
	@Autowired private CoursesPackagesRepository packRepo;
	@Autowired private CoursesExamTemplateRepository corsTmpRepo;

	
	/**
	 * Returns a BeanDotInResponse whose text is "failed", "success", "CourseAlreadyExists",
	 * "CourseInvalid" or "InvalidStudentId". Exceptions are logged here and never propagate.
	 */
	public Object execute(final Object obj) throws ChangeSetPersister.NotFoundException {

		BeanDotInRequest objBean = (BeanDotInRequest)obj;
		BeanDotInResponse responseBeanObj = new BeanDotInResponse();
		
		try {
			
			responseBeanObj.setResponseTxt("failed");
			logger.info("StudentId: "+objBean.getStudentId());
			logger.info("Mobile: "+objBean.getMobile());
			logger.info("CourseId: "+objBean.getCourseId());
			logger.info("SubscriptionType: "+objBean.getSubscriptionType());
			logger.info("PackId: "+objBean.getPackId());
			// Student id, mobile and course id are required. Missing any of them returns "failed"
			// before any lookup.
			if(objBean.getStudentId()==null || objBean.getMobile()==null || objBean.getCourseId()==null) {
				return responseBeanObj;
			}
			// This writes the default back into the caller's request bean, so the controller's
			// object is changed too.
			if(objBean.getSubscriptionType()==null) {
				objBean.setSubscriptionType("FREE");
			}
			
			// Both keys must match one record. A real student id paired with another student's
			// mobile is reported as "InvalidStudentId".
			StudentsDetails stObj = stRepoObj.findFirstByStudentIdAndMobile(objBean.getStudentId(),objBean.getMobile());
			if(stObj!=null && objBean.getCourseId()!=null){
				Courses myCors  = corsRepoObj.findFirstByCourseId(objBean.getCourseId());
				logger.info("Cors: "+myCors);
				if(myCors!=null) {
					logger.info("CourseId: "+myCors.getCourseId());
					StudentsCourses stCorsObj = pscRepo.findFirstByStudentIdAndCourseId(objBean.getStudentId(), myCors.getCourseId());
					// At most one row per student and course is created by this path. A second
					// request for the same pair is answered without writing.
					if(stCorsObj!=null) {
						responseBeanObj.setResponseTxt("CourseAlreadyExists");
					}
					else {
						MakeDate makeDateObj = new MakeDate();
						StudentsCourses saveSCObj = new StudentsCourses();
						saveSCObj.setStudentId(stObj.getStudentId());
						saveSCObj.setCourseId(myCors.getCourseId());
						saveSCObj.setCourseTitle(myCors.getCourseTitle());
						saveSCObj.setStudentId(stObj.getStudentId());
						// A paid pack must belong to this course. The template is chosen by the
						// pack's type id. Validity is the pack's own date if set, otherwise 180
						// days from now.
						if(objBean.getPackId()!=null && objBean.getPackId()>0) {
							CoursesPackages packObj = packRepo.findFirstByPackIdAndCourseId(objBean.getPackId(), myCors.getCourseId());
							logger.info("packObj: "+packObj);
							if(packObj!=null) {
								logger.info("pack hashCode: "+packObj.hashCode());
								CoursesExamTemplate corsTmpObj = corsTmpRepo.findFirstByCourseIdAndPackTypeId(myCors.getCourseId(), packObj.getPackTypeId());
								// If no template exists for the pack type, this dereference
								// throws. The catch below then leaves "failed" and nothing is
								// saved.
								saveSCObj.setTemplateId(corsTmpObj.getExamTemplateId());
								saveSCObj.setPackTypeId(packObj.getPackTypeId());
								saveSCObj.setPackTypeTitle(packObj.getPackTypeTitle());
								if(packObj.getValidityDate()!=null) {
									// The pack date is turned into a string and reparsed, so its
									// string form has to read as yyyy-MM-dd.
									saveSCObj.setValidTillDate(makeDateObj.getStringToDate(packObj.getValidityDate().toString(), "yyyy-MM-dd"));
								}
								else {
									saveSCObj.setValidTillDate(makeDateObj.getAfterDaysDate(180, "yyyy-MM-dd"));
								}
							}
							else {
								// A pack id that does not belong to the course returns "failed" at
								// once, skipping the course-group update below.
								return responseBeanObj;
							}
						}
						else {
							// The free path looks the template up by the literal title "FREE" and
							// stores pack type id 0 with a 360-day validity.
							CoursesExamTemplate corsTmpObj = corsTmpRepo.findFirstByCourseIdAndPackTypeTitle(myCors.getCourseId(),"FREE");
							saveSCObj.setTemplateId(corsTmpObj.getExamTemplateId());
							saveSCObj.setPackTypeTitle("FREE");
							saveSCObj.setPackTypeId(0);
		   					saveSCObj.setValidTillDate(makeDateObj.getAfterDaysDate(360, "yyyy-MM-dd"));
		   				}
						pscRepo.save(saveSCObj);
						responseBeanObj.setResponseTxt("success");
					}
				}
				else {
					responseBeanObj.setResponseTxt("CourseInvalid");
				}
				// courses group
				if(stObj.getStudentId()!=null && stObj.getStudentId()>0) {
					stRepoObj.updateCoursesGroupList(stObj.getStudentId());
				}
			}
			else {
				responseBeanObj.setResponseTxt("InvalidStudentId");
			}
		} 
		catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return responseBeanObj;
	}
}
