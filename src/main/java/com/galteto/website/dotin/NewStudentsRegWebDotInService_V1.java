/*
 * Registers a new student from a web request. It checks the required fields, rejects a mobile
 * number already on record and looks up the course. It then saves a student record with a
 * generated login id and saves a course enrollment, whose template, pack and validity date come
 * from the requested package or from the FREE template. If the enrollment step throws, the new
 * student is deleted and the error goes to the outer handler. The caller reads the outcome from
 * the response text: failed, MobileExists, CourseInvalid or success.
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
import com.galteto.util.system.General;
import com.galteto.util.system.MakeDate;

import java.util.UUID;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class NewStudentsRegWebDotInService_V1 {

	private static final Logger logger = Logger.getLogger(NewStudentsRegWebDotInService_V1.class);

	@Autowired private StudentsDetailsRepository stRepoObj;
	@Autowired private CoursesRepository corsRepoObj;
	@Autowired private StudentsCoursesRepository pscRepo;
	@Autowired private CoursesPackagesRepository packRepo;
	@Autowired private CoursesExamTemplateRepository corsTmpRepo;

	
	/**
	 * The argument must be a BeanDotInRequest. The cast runs before the try, so any other type
	 * throws to the caller instead of returning a response.
	 */
	public Object execute(final Object obj) throws ChangeSetPersister.NotFoundException {

		BeanDotInRequest objBean = (BeanDotInRequest)obj;
		NewRegDotInResponseBean responseBeanObj = new NewRegDotInResponseBean();
		
		try {
			
			// Set first, so every early return and every caught exception yields "failed".
			responseBeanObj.setResponseTxt("failed");
			logger.info("Name: "+objBean.getStudentName());
			logger.info("Mobile: "+objBean.getMobile());
			logger.info("Email: "+objBean.getEmail());
			logger.info("CourseId: "+objBean.getCourseId());
			logger.info("SubscriptionType: "+objBean.getSubscriptionType());
			if(objBean.getMobile()==null || objBean.getStudentName()==null || objBean.getCourseId()==null) {
				return responseBeanObj;
			}
			if(objBean.getSubscriptionType()==null) {
				objBean.setSubscriptionType("FREE");
			}
			MakeDate makeDateObj = new MakeDate();
			General gen = new General();
			StudentsDetails stObj = stRepoObj.findFirstByMobile(objBean.getMobile());
			if(stObj!=null){
				responseBeanObj.setResponseTxt("MobileExists");
			}
			else if(objBean.getCourseId()!=null){
				Courses myCors  = corsRepoObj.findFirstByCourseId(objBean.getCourseId());
				logger.info("Cors: "+myCors);
				if(myCors!=null) {
					logger.info("CourseId: "+myCors.getCourseId());
					if(objBean.getDomain()==null) {
						objBean.setDomain("EaseToLearn.In");
					}
					// Save Student
					StudentsDetails saveObj = new StudentsDetails();
    				// Built from up to three lowercase letters of the name with spaces removed,
    				// then the first five characters of the mobile, then gen.getRandomNumber(12,
    				// 89). For example, "Ann Lee" with mobile 9876543210 and a draw of 42 gives
    				// "ann9876542". A mobile shorter than five characters makes substring throw,
    				// which the outer catch logs.
    				String loginId = objBean.getStudentName().trim().replace(" ", "").toLowerCase();
    				loginId = loginId.substring(0, Math.min(3, loginId.length()));
    				loginId +=  objBean.getMobile().substring(0, 5);
    				loginId += String.valueOf(gen.getRandomNumber(12, 89));
    				// Two random UUIDs joined together. The token is only put on the response on
    				// success and is not set on the saved student here.
    				String token = UUID.randomUUID().toString()+UUID.randomUUID().toString();
        			saveObj.setLoginId(loginId);
        			saveObj.setEmailId(objBean.getEmail());
        			saveObj.setStudentName(objBean.getStudentName());
        			saveObj.setMobile(objBean.getMobile());
        			// The password is stored as gen.getMD5Hashing of the input, or null when none
        			// was sent.
        			saveObj.setPassword(objBean.getPassword()!=null ? gen.getMD5Hashing(objBean.getPassword()) : null);
        			saveObj.setCreatedDateTime(makeDateObj.getCurrentTimeStamp());
        			saveObj.setModifiedDateTime(makeDateObj.getCurrentTimeStamp());
        			saveObj.setLoginDateTime(makeDateObj.getCurrentTimeStamp());
        			saveObj.setStatus(1);
        			StudentsDetails stuObj = stRepoObj.save(saveObj);
        			// Undoes the student save if any enrollment step throws, so a failed
        			// registration does not leave a student without a course.
        			try {
					// Save Course
    				StudentsCourses saveSCObj = new StudentsCourses();
    				saveSCObj.setStudentId(stuObj.getStudentId());
    				saveSCObj.setCourseId(myCors.getCourseId());
    				saveSCObj.setCourseTitle(myCors.getCourseTitle());
		  					if(objBean.getPackId()!=null && objBean.getPackId()>0) {
		  						CoursesPackages packObj = packRepo.findFirstByPackIdAndCourseId(objBean.getPackId(), myCors.getCourseId());
		  						logger.info("packObj: "+packObj);
		  						if(packObj!=null) {
		  							logger.info("pack hashCode: "+packObj.hashCode());
		  							CoursesExamTemplate corsTmpObj = corsTmpRepo.findFirstByCourseIdAndPackTypeId(myCors.getCourseId(), packObj.getPackTypeId());
		  							// If no template matches the course and pack type, reading
		  							// from the null result throws, which triggers the deletion
		  							// below.
		  							saveSCObj.setTemplateId(corsTmpObj.getExamTemplateId());
		  							saveSCObj.setPackTypeId(packObj.getPackTypeId());
		  							saveSCObj.setPackTypeTitle(packObj.getPackTypeTitle());
		  							// Uses the package's own validity date when it has one,
		  							// otherwise 180 days from today.
		  							if(packObj.getValidityDate()!=null) {
		  								saveSCObj.setValidTillDate(makeDateObj.getStringToDate(packObj.getValidityDate().toString(), "yyyy-MM-dd"));
		  							}
		  							else {
		  								saveSCObj.setValidTillDate(makeDateObj.getAfterDaysDate(180, "yyyy-MM-dd"));
		  							}
		  						}
		  						else {
		  							// A pack id that does not belong to this course aborts the
		  							// registration, and the catch below removes the student.
		  							throw new IllegalStateException("Package not found for course");
		  						}
		  					}
		  					else {
		  						// With no pack id, or one of zero or less, the student gets the
		  						// course's FREE template with pack type 0 and 360 days of
		  						// validity.
		  						CoursesExamTemplate corsTmpObj = corsTmpRepo.findFirstByCourseIdAndPackTypeTitle(myCors.getCourseId(),"FREE");
		  						saveSCObj.setTemplateId(corsTmpObj.getExamTemplateId());
		  						saveSCObj.setPackTypeTitle("FREE");
		  						saveSCObj.setPackTypeId(0);
		  	   					saveSCObj.setValidTillDate(makeDateObj.getAfterDaysDate(360, "yyyy-MM-dd"));
		  	   				}
		  					pscRepo.save(saveSCObj);
        			} catch (Exception ex) {
        				// Deleting and then rethrowing lets the outer handler log the error while
        				// the response text stays "failed".
        				stRepoObj.delete(stuObj);
        				throw ex;
        			}
	    				responseBeanObj.setToken(token);
	    				responseBeanObj.setStudentId(stuObj.getStudentId());
	    				responseBeanObj.setResponseTxt("success");					
				}
				else {
					responseBeanObj.setResponseTxt("CourseInvalid");
				}
			}
		} 
		catch (Exception e) {
			// The exception is swallowed, so callers see only the "failed" response and never the
			// cause.
			logger.error("Registration failed", e);
		}
		return responseBeanObj;
	}
}
