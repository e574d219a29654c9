/*
 * Deletes a rating by its id through the repository. It answers "failed" with a message when no id
 * is given, and "success" once deleteById returns.
 */
package com.galteto.admin_ratings.ratings;

import com.galteto.hibernate.repository.RatingRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_ratings.ratings.RequestBeanRating;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RatingDeleteAdmService {

	private static final Logger logger = Logger.getLogger(RatingDeleteAdmService.class);
	
	@Autowired
	private RatingRepository stRepo;
	
	public Object execute(RequestBeanRating objBean) {

		ResponsePojo responseObj = new ResponsePojo();
		
		try {
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			
	        logger.info("id >> " + objBean.getId());
			
			// A null id stops here, before the repository is called, with a message about the
			// missing fields.
			if (objBean.getId() == null) {
				logger.info("Mandatory fields are not available");
				responseObj.setMessage("Mandatory fields are not available");
				return responseObj;
			}

			// The id goes straight to the repository; this code does not check first that the row
			// exists.
			stRepo.deleteById(objBean.getId());
			
			responseObj.setResponseTxt("success");
			responseObj.setMessage("Deleted successfully");

		} catch (Exception e) {
			e.getStackTrace();
		}

		return responseObj;
	}
	
}
