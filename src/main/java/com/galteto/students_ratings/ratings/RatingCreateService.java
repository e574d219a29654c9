/*
 * Stores at most one rating per course for each student, where a student is identified by mobile
 * number. doExecute needs the controller to have placed the logged-in StudentsDetails in the
 * request bean, and it rejects requests missing a course id or rating. It then queries for an
 * existing rating with the same course id and mobile. If one exists it reports the rating as
 * already given; otherwise it saves a new Rating through the repository. Every path returns the
 * same ResponsePojo, whose responseTxt ends as failed, given or success.
 */
package com.galteto.students_ratings.ratings;

import com.galteto.hibernate.entity.Rating;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.RatingRepository;
import com.galteto.pojo.response.ResponsePojo;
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
public class RatingCreateService {

	private static final Logger logger = Logger.getLogger(RatingCreateService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	@Autowired
	private RatingRepository myRepo;

	public Object doExecute(RequestBeanRating objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {

			// The defaults are set first so that every early return, and any exception caught
			// below, reports failed with a generic message.
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");

			logger.info("CourseId: " + objBean.getCourseId());
			logger.info("CourseName: " + objBean.getCourseName());
			logger.info("Rating: " + objBean.getRating());
			logger.info("Remarks: " + objBean.getRemarks());

			// With no student object the caller was never resolved, so the default failure is
			// returned without touching the database.
			if (objBean.getObj() == null) {
				return responseObj;
			}

			if (objBean.getCourseId() == null || objBean.getRating() == null) {
				logger.info("Mandatory fields are not available");
				responseObj.setMessage("Mandatory fields are not available");
				return responseObj;
			}

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			StudentsDetails myStObj = (StudentsDetails) objBean.getObj();
			
			// Look for an existing rating of this course by the same student (matched on mobile)
			TypedQuery<Rating> queryCat = entityManager
					.createQuery("from " + Rating.class.getName() + " where courseId=:courseId and mobile=:mobile ",
							Rating.class);
			queryCat.setParameter("courseId", objBean.getCourseId());
			queryCat.setParameter("mobile", myStObj.getMobile());
			// Only whether a match exists matters, so at most one row is fetched.
			queryCat.setFirstResult(0);
			queryCat.setMaxResults(1);

			List<?> resultListCat = queryCat.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();

			// Example: a second submission for course 7 from the same mobile finds the first row
			// and returns given without writing anything. A student with a different mobile on
			// course 7 gets a new row.
			if (iteratorCat.hasNext()) {
				responseObj.setResponseTxt("given");
				logger.info("User has already given rating");
				responseObj.setMessage("User has already given rating");
				
			} else {

				MakeDate mkdateObj = new MakeDate();
				Rating saveOvj = new Rating();
				saveOvj.setCourseId(objBean.getCourseId());
				saveOvj.setCourseName(objBean.getCourseName());
				saveOvj.setRating(objBean.getRating());
				saveOvj.setStudentName(myStObj.getStudentName());
				saveOvj.setEmail(myStObj.getEmailId());
				saveOvj.setMobile(myStObj.getMobile());
				saveOvj.setRemarks(objBean.getRemarks());
				// New ratings start with status 0 and take the student name, email and mobile from
				// the logged-in record, not from request parameters.
				saveOvj.setStatus(0);
				saveOvj.setCreatedDateTime(mkdateObj.getCurrentTimeStamp());
				myRepo.save(saveOvj);
				responseObj.setResponseTxt("success");
				logger.info("Saved successfully");
				responseObj.setMessage("Saved successfully");
			}
			
			entityManager.getTransaction().commit();
			entityManager.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseObj;
	}
}
