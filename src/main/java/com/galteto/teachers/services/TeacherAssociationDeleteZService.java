/*
 * Deletes one teacher association record, identified by its id together with the school id,
 * through TeacherAssociationRepository, and reports "success" or "failed".
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.repository.TeacherAssociationRepository;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.TeacherAssociationZRespBean;

import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TeacherAssociationDeleteZService
{
	
	private static final Logger logger	=	Logger.getLogger(TeacherAssociationDeleteZService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private TeacherAssociationRepository techRepo;

	public Object execute(RequestBeanTeachers objBean) 
	{
		TeacherAssociationZRespBean responseListObj=new TeacherAssociationZRespBean();
		
		try
		{
			responseListObj.setResponseTxt("failed");
			
			logger.info("School Id >> "+objBean.getSchoolId());
			
			// Both values go to the repository call, so the id alone does not pick the record.
			// "success" only means the call returned without an exception, not that a row was
			// removed.
			techRepo.deleteByIdAndSchoolId(objBean.getTeacherAssociationId(),objBean.getSchoolId());
			
			responseListObj.setResponseTxt("success");
		} 
		catch(Exception e)
		{
			e.getStackTrace();
		}
		
		return responseListObj;
	}

}
