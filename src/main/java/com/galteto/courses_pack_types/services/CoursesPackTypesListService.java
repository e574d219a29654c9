/*
 * Lists every CoursesPackTypes row from the repository and wraps it in a ResponsePojo with a
 * status text, a message and, when rows exist, the list itself.
 */
package com.galteto.courses_pack_types.services;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import com.galteto.courses_pack_types.beans.RequestBeanCoursesPackTypes;
import com.galteto.hibernate.entity.CoursesPackTypes;
import com.galteto.hibernate.repository.CoursesPackTypesRepository;
import com.galteto.pojo.response.ResponsePojo;

@Service
public class CoursesPackTypesListService {
	private static final Logger logger = Logger.getLogger(CoursesPackTypesListService.class);

	/**
	 * The repository is field-injected by Spring, so execute relies on this service being obtained
	 * as a Spring bean.
	 */
	@Autowired
	private CoursesPackTypesRepository myRepo;

	public Object execute(RequestBeanCoursesPackTypes objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			// The response is preset to failure so that, if findAll throws, the caught exception
			// leaves "failed" and "Internal Server Error" in the returned object.
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			List<CoursesPackTypes> list = myRepo.findAll();
			// A null list and an empty list both take the else branch, yet the call still ends as
			// success; for example, three rows give the message "Total Found: 3".
			if (list != null && list.size() > 0) {
				responseObj.setObj(list);
				responseObj.setMessage("Total Found: " + list.size());
			} else {
				responseObj.setMessage("Records Not Found");
			}
			logger.info(responseObj.getMessage());
			responseObj.setResponseTxt("success");
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
}
