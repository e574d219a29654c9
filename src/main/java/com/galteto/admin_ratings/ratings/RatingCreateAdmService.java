/*
 * Inserts a new rating row from the admin form fields after checking that a course name is
 * present. The response starts as "failed" with a generic error message. It switches to "success"
 * only once the repository save returns.
 */
package com.galteto.admin_ratings.ratings;

import com.galteto.hibernate.entity.Rating;
import com.galteto.hibernate.repository.RatingRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_ratings.ratings.RequestBeanRating;
import com.galteto.util.system.MakeDate;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RatingCreateAdmService {

	private static final Logger logger = Logger.getLogger(RatingCreateAdmService.class);
	
	@Autowired
	private RatingRepository stRepo;
	
	public Object execute(RequestBeanRating objBean) {

		ResponsePojo responseObj = new ResponsePojo();
		
		try {
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			
	        logger.info("CourseId >> " + objBean.getCourseId());
			logger.info("CourseName >> " + objBean.getCourseName());
			logger.info("Rating >> " + objBean.getRating());
			logger.info("StudentName >> " + objBean.getStudentName());
			logger.info("Email >> " + objBean.getEmail());
			logger.info("Mobile >> " + objBean.getMobile());
			logger.info("Remarks >> " + objBean.getRemarks());
			logger.info("RatingDate >> " + objBean.getRatingDate());
			
			// Course name is the only field checked; every other field is passed on as it arrived,
			// and an empty course name also passes.
			if (objBean.getCourseName() == null) {
				logger.info("Mandatory fields are not available");
				responseObj.setMessage("Mandatory fields are not available");
				return responseObj;
			}
			
			MakeDate mkdateObj = new MakeDate();

			Rating saveOvj = new Rating();
			saveOvj.setCourseId(objBean.getCourseId());
			saveOvj.setCourseName(objBean.getCourseName());
			saveOvj.setRating(objBean.getRating());
			saveOvj.setStudentName(objBean.getStudentName());
			saveOvj.setEmail(objBean.getEmail());
			saveOvj.setMobile(objBean.getMobile());
			saveOvj.setRemarks(objBean.getRemarks());
			saveOvj.setStatus(objBean.getStatus());
			
			// The rating date is parsed with the yyyy-MM-dd pattern only when it is longer than
			// two characters. For a shorter or missing value this code sets no created date.
			if (objBean.getRatingDate() != null && objBean.getRatingDate().length() > 2) {
				saveOvj.setCreatedDateTime(mkdateObj.getStringToDate(objBean.getRatingDate(), "yyyy-MM-dd"));
			}

			stRepo.save(saveOvj);
			
			// Reaching this line means save returned without throwing, so the message changes
			// along with the status.
			responseObj.setResponseTxt("success");
			responseObj.setMessage("Saved successfully");

		} catch (Exception e) {
			e.getStackTrace();
		}

		return responseObj;
	}
	
}
