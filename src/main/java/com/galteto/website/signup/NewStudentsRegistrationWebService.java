/*
 * Registers a new student and enrols them on one course inside an EntityManager transaction.
 * Missing email or mobile, or an existing student with either value, stops the process early. The
 * course is then looked up by course id together with website id. An exam template is chosen
 * either from a pack of that course or from the course's FREE template. The StudentsDetails and
 * StudentsCourses rows are saved through Spring Data repositories, not through this entity
 * manager. The result is one of the texts "failed", "email_or_mobile_exists", "course_invalid" or
 * "success".
 */
package com.galteto.website.signup;

import com.galteto.hibernate.entity.Courses;
import com.galteto.hibernate.entity.CoursesExamTemplate;
import com.galteto.hibernate.entity.CoursesPackages;
import com.galteto.hibernate.entity.StudentsCourses;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.CoursesExamTemplateRepository;
import com.galteto.hibernate.repository.CoursesPackagesRepository;
import com.galteto.hibernate.repository.StudentsCoursesRepository;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.General;
import com.galteto.util.system.MakeDate;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class NewStudentsRegistrationWebService {

	private static final Logger logger = Logger.getLogger(NewStudentsRegistrationWebService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private StudentsDetailsRepository stRepoObj;
	@Autowired 
	private StudentsCoursesRepository pscRepo;
	
	@Autowired 
	private CoursesPackagesRepository packRepo;
	@Autowired 
	private CoursesExamTemplateRepository corsTmpRepo;
	
	public Object execute(BeanSignUpReq objBean) throws ChangeSetPersister.NotFoundException {
		
		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;
		try {
			// "failed" is set first, so every early return below and every caught exception yields
			// "failed".
			responseObj.setResponseTxt("failed");
			logger.info("Name: "+objBean.getStudentName());
			logger.info("Email: "+objBean.getEmail());
			logger.info("Phone: "+objBean.getMobile());
			logger.info("SubscriptionType: "+objBean.getSubscriptionType());
			logger.info("CourseId: "+objBean.getCourseId());
			logger.info("WebsiteId: "+objBean.getWebsiteId());
			 
			// Only null is rejected; an empty string passes this test.
			if(objBean.getMobile()==null || objBean.getEmail()==null)
				return responseObj;
				
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			MakeDate makeDateObj = new MakeDate();
			General gen = new General();

			// A match on either email or mobile blocks signup. A limit of one row is enough
			// because only existence is tested.
			TypedQuery<StudentsDetails> query = entityManager.createQuery(
					"from " + StudentsDetails.class.getName() + " where emailId=:email OR mobile=:mobile " , StudentsDetails.class);
			query.setParameter("email", objBean.getEmail());
			query.setParameter("mobile", objBean.getMobile());
			query.setFirstResult(0);
			query.setMaxResults(1);
			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			if (iteratorCat.hasNext()) {
				responseObj.setResponseTxt("email_or_mobile_exists");
			}else {
				
				// The course must belong to the given website; an id that exists only on another
				// website ends up as "course_invalid".
				TypedQuery<Courses> queryCors = entityManager.createQuery(
						"from " + Courses.class.getName() + " WHERE courseId=:courseId AND websiteId=:websiteId " , Courses.class);
				queryCors.setParameter("courseId", objBean.getCourseId());
				queryCors.setParameter("websiteId", objBean.getWebsiteId());
				queryCors.setFirstResult(0);
				queryCors.setMaxResults(1);
				List<?> resultCors = queryCors.getResultList();
				Iterator<?> iteratorCors = resultCors.iterator();
				if (iteratorCors.hasNext()) {
					
					Courses myCors  = (Courses) iteratorCors.next();
					logger.info("Cors courseId: "+myCors.getCourseId());
					StudentsDetails saveObj = new StudentsDetails();
					// A random UUID with its hyphens removed gives a 32-character hex login id.
					saveObj.setLoginId(UUID.randomUUID().toString().replaceAll("-", ""));
					saveObj.setEmailId(objBean.getEmail());
					saveObj.setStudentName(objBean.getStudentName());
					saveObj.setMobile(objBean.getMobile());
					saveObj.setPassword(gen.getMD5Hashing(objBean.getNewPassword()));
					saveObj.setCreatedDateTime(makeDateObj.getCurrentTimeStamp());
					saveObj.setModifiedDateTime(makeDateObj.getCurrentTimeStamp());
					saveObj.setLoginDateTime(makeDateObj.getCurrentTimeStamp());
					saveObj.setStatus(1);
					
					if(myCors !=null)
						saveObj.setCoursesGroup(myCors.getCourseTitle());
					StudentsCourses saveSCObj = new StudentsCourses();
					saveSCObj.setCourseId(objBean.getCourseId());
					saveSCObj.setCourseTitle(myCors.getCourseTitle());
					
					// Paid path: the pack must match both the pack id and this course. The
					// template is then found by course and pack type id. A missing pack or
					// template returns "failed" before anything is saved.
					if(objBean.getPackId()!=null && objBean.getPackId()>0) {
						CoursesPackages packObj = packRepo.findFirstByPackIdAndCourseId(objBean.getPackId(), myCors.getCourseId());
						logger.info("packObj: "+packObj);
						if(packObj!=null) {
							logger.info("pack hashCode: "+packObj.hashCode());
							CoursesExamTemplate corsTmpObj = corsTmpRepo.findFirstByCourseIdAndPackTypeId(myCors.getCourseId(), packObj.getPackTypeId());
							if(corsTmpObj==null)
								return responseObj;
							saveSCObj.setTemplateId(corsTmpObj.getExamTemplateId());
							saveSCObj.setPackTypeId(packObj.getPackTypeId());
							saveSCObj.setPackTypeTitle(packObj.getPackTypeTitle());
							// The pack's validity date is converted with toString and parsed as
							// yyyy-MM-dd. A pack with no date gets 180 days from today.
							if(packObj.getValidityDate()!=null)
								saveSCObj.setValidTillDate(makeDateObj.getStringToDate(packObj.getValidityDate().toString(), "yyyy-MM-dd"));
							else
								saveSCObj.setValidTillDate(makeDateObj.getAfterDaysDate( 180, "yyyy-MM-dd"));
						}else
							return responseObj;
					}else {

						// No pack chosen: enrol on the course's free template
						CoursesExamTemplate corsTmpObj = corsTmpRepo.findFirstByCourseIdAndPackTypeTitle(myCors.getCourseId(), "FREE");
						if(corsTmpObj==null)
							return responseObj;
						saveSCObj.setTemplateId(corsTmpObj.getExamTemplateId());
						saveSCObj.setPackTypeTitle("FREE");
						saveSCObj.setPackTypeId(0);
						// A free enrolment is valid for 360 days from today.
						saveSCObj.setValidTillDate(makeDateObj.getAfterDaysDate( 360, "yyyy-MM-dd"));
					}
					
					// The student row is saved first because the course row needs the student id
					// it gets on saving.
					StudentsDetails stuObj = stRepoObj.save( saveObj);
					saveSCObj.setStudentId(stuObj.getStudentId());
					saveSCObj.setStudentId(saveObj.getStudentId());
					pscRepo.save(saveSCObj);
					responseObj.setResponseTxt("success");
				}else {
					responseObj.setResponseTxt("course_invalid");
				}
			}
			
			
			// Commit is reached only when no early return happened; "email_or_mobile_exists" and
			// "course_invalid" both commit here.
			entityManager.getTransaction().commit();
			entityManager.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every exit, including the early returns that skip the commit above.
			General.release(entityManager);
		}
		return responseObj;
	}

}
