/*
 * Reads all feedback types ordered by position ascending and wraps them in a ResponsePojo.
 */
package com.galteto.students_feedback.feedback;

import com.galteto.hibernate.entity.FeedbackType;
import com.galteto.hibernate.repository.FeedbackTypeRepository;
import com.galteto.pojo.response.ResponsePojo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
/****************************************
 * Feedback Types Service
 * 
 ****************************************/
public class FeedbackTypesService {
	@Autowired	private FeedbackTypeRepository myRepo;
	
	public Object execute(RequestFeedback obj) {		
		ResponsePojo responseObj=new ResponsePojo();
		try {		
			// Failure defaults are set first so that, if the repository call throws, the returned
			// object still reads "failed".
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			
			List<FeedbackType> list = myRepo.findAllByOrderByPositionAsc();
			if (list != null && list.size() > 0) {
				responseObj.setObj(list);
				responseObj.setMessage("Total Found: "+ list.size());
			}else {
				responseObj.setMessage("Records Not Found");
			}			
			// Reached for empty and non-empty results alike; e.g. three rows give message "Total
			// Found: 3" with the list as obj, while zero rows give "Records Not Found" with obj
			// unset.
			responseObj.setResponseTxt("success");
		}catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
}
