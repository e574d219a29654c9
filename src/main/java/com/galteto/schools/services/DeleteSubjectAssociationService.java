/*
 * Deletes a class-subject association that matches both the given id and school id. The response
 * is "success" when the repository call returns without an exception, and "failed" otherwise.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.repository.SchoolClassesSubjectsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeleteSubjectAssociationService {

	private static final Logger logger = Logger.getLogger(DeleteSubjectAssociationService.class);

	@Autowired
	private SchoolClassesSubjectsRepository techRepo;

	public Object execute(RequestBeanSchool objBean) {

		ResponsePojo responseListObj = new ResponsePojo();
		try {
			responseListObj.setResponseTxt("failed");

			logger.info("Id >> " + objBean.getId());
			logger.info("School Id >> " + objBean.getSchoolId());
			// Both the id and the school id from the request must match, so an id belonging to
			// another school deletes no row.
			techRepo.deleteByIdAndSchoolId(objBean.getId(), objBean.getSchoolId());

			responseListObj.setResponseTxt("success");
		} catch (Exception e) { 
			e.getStackTrace();
		}
		return responseListObj;
	}

}
