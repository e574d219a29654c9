/*
 * Enrols the student taken from the request's object in a free two-day trial of a course. The
 * course must have an exam template for the "FREE" pack type. If the student already has any
 * enrolment row for the course, the result is "course_already_taken". Otherwise a StudentsCourses
 * row is saved with pack type FREE and pack type id 0, and the student's modified time is updated.
 * After the template check, the student's current selected courses are attached whenever there are
 * any; a missing courseId or template leaves "failed".
 */
package com.galteto.students_panel.services;

import com.galteto.hibernate.entity.Courses;
import com.galteto.hibernate.entity.CoursesExamTemplate;
import com.galteto.hibernate.entity.StudentsCourses;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.CoursesExamTemplateRepository;
import com.galteto.hibernate.repository.StudentsCoursesRepository;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.hibernate.util.StudentsCoursesUtilService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_panel.beans.RequestStudentPanel;
import com.galteto.students_prelogin.beans.SelectedCoursePojo;
import com.galteto.util.system.MakeDate;

import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SelectCourseFreeTrialService {

  private static final Logger logger = Logger.getLogger(SelectCourseFreeTrialService.class);

  @Autowired private EntityManagerFactory entityManagerFactory;
  @Autowired private StudentsCoursesRepository pscRepo;
  @Autowired private StudentsCoursesUtilService scutil;
  @Autowired private CoursesExamTemplateRepository corsTmpRepo;
  @Autowired private StudentsDetailsRepository sdRepo;

  public Object execute(RequestStudentPanel objBean) {
	  ResponsePojo responseObj = new ResponsePojo();

    try {
      
        responseObj.setResponseTxt("failed");
        logger.info("CourseId: " + objBean.getCourseId());
        if(objBean.getCourseId() == null) {
        	logger.info("CourseId is not available");
        }else {
      EntityManager entityManager = entityManagerFactory.createEntityManager();
      entityManager.getTransaction().begin();
      MakeDate dateObj = new MakeDate();

      // The request object must be a StudentsDetails; its studentId keys both the duplicate check
      // and the new row.
      StudentsDetails stuObj = (StudentsDetails) objBean.getObj();
     
      CoursesExamTemplate corsTmpObj = corsTmpRepo
				.findFirstByCourseIdAndPackTypeTitle(objBean.getCourseId(), "FREE");
      if(corsTmpObj == null) {
    	  logger.info("Exam template is not associated with course id: "+objBean.getCourseId());
    	  return responseObj;
      }
      
      // Any existing row for this student and course, whatever its pack type or expiry, counts as
      // already taken.
      TypedQuery<StudentsCourses> query =
          entityManager.createQuery(
              "from "
                  + StudentsCourses.class.getName()
                  + " WHERE studentId=:studentId AND courseId=:courseId ",
              StudentsCourses.class);
      query.setParameter("studentId", stuObj.getStudentId());
      query.setParameter("courseId", objBean.getCourseId());
      query.setFirstResult(0);
      query.setMaxResults(1);

      List<StudentsCourses> resultList = query.getResultList();

      Iterator<StudentsCourses> myobj = resultList.iterator();

      if (myobj.hasNext() == false) {
        TypedQuery<Courses> queryCors =
            entityManager.createQuery(
                "from " + Courses.class.getName() + " WHERE courseId=:courseId ",
                Courses.class);
        queryCors.setParameter("courseId", objBean.getCourseId());
        queryCors.setFirstResult(0);
        queryCors.setMaxResults(1);

        List<Courses> resultCors = queryCors.getResultList();

        Iterator<Courses> myobjCors = resultCors.iterator();

        // If the course id matches no course, nothing is saved and the result stays "failed",
        // though the course list is still attached.
        if (myobjCors.hasNext()) {
          Courses myCors = myobjCors.next();

          StudentsCourses saveObj = new StudentsCourses();
          saveObj.setStudentId(stuObj.getStudentId());
          saveObj.setCourseId(myCors.getCourseId());
          saveObj.setCourseTitle(myCors.getCourseTitle());
          // The template id is copied only when the template row's own id is positive.
          if (corsTmpObj != null && corsTmpObj.getId() > 0) saveObj.setTemplateId(corsTmpObj.getExamTemplateId());
          saveObj.setPackTypeTitle("FREE");
          saveObj.setPackTypeId(0);
          // free trial is valid for 2 days
          saveObj.setValidTillDate(dateObj.getAfterDaysDate(Integer.valueOf(2), "yyyy-MM-dd"));

          pscRepo.save(saveObj);
          // The save path commits right here, which is why the later commit is guarded by
          // isActive.
          entityManager.getTransaction().commit();
          if(stuObj.getStudentId()!=null && stuObj.getStudentId()>0)
           sdRepo.updateModifiedDateTime(stuObj.getStudentId());
          responseObj.setResponseTxt("success");
        }
      } else {
        responseObj.setResponseTxt("course_already_taken");
      }

      // Fetched on every path past the template check, so the client sees the student's current
      // list even after a duplicate.
      List<SelectedCoursePojo> courseList = scutil.findSelectedCoursePojo(stuObj.getStudentId());

      // courses selected by the student
      if (courseList != null && courseList.size() > 0) {
        responseObj.setObj(courseList);
        logger.info("Number of Courses Selected: " + courseList.size());
      }

      // Only the paths that did not save still have an open transaction to commit.
      if (entityManager.getTransaction().isActive())
        entityManager.getTransaction().commit();
      entityManager.close();
        }
    } catch (Exception e) {
      e.getStackTrace();
    }
    return responseObj;
  }
}
