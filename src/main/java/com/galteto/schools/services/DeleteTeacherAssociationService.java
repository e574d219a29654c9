/*
 * Deletes a teacher association by its association id, limited to the school of the SchoolUsers
 * object carried in the request. The response is "failed" unless the repository delete returns
 * without throwing; exceptions are logged.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolUsers;
import com.galteto.hibernate.repository.TeacherAssociationRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;

import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeleteTeacherAssociationService {

	private static final Logger logger = Logger.getLogger(DeleteTeacherAssociationService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory; 

	@Autowired
	private TeacherAssociationRepository techRepo;
	
	public Object execute(RequestBeanSchool objBean) {

		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");  
			 
			SchoolUsers objSUsr = (SchoolUsers) objBean.getObj();  
			logger.info("School Id >> " + objSUsr.getSchoolId());  
			
			// The school id comes from the user object rather than the request's own school id
			// field, so the delete is limited to that user's school.
			techRepo.deleteByIdAndSchoolId(objBean.getTeacherAssociationId(), objSUsr.getSchoolId());
			
			responseObj.setResponseTxt("success");
		}catch (Exception e) {  
			logger.error("Delete teacher association failed", e);
		}
		return responseObj; 
	}
	
}
