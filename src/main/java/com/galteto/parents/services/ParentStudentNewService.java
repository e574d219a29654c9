/*
 * Links a student account to a parent account. The method rejects missing ids, refuses a link that
 * already exists for the same parent and student login id, then looks up the student and stores a
 * new link row through the link repository. The response text reports the outcome as failed,
 * AlreadyExists, InvalidStudentId or success.
 */
package com.galteto.parents.services;

import com.galteto.hibernate.entity.ParentsChildren;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.ParentsChildrenRepository;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.parents.beans.ParentsResponse;
import com.galteto.parents.beans.RequestBeanParents;

import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ParentStudentNewService {
	
	private static final Logger logger = Logger.getLogger(ParentStudentNewService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	@Autowired
	private StudentsDetailsRepository stRepo;
	
	@Autowired
	private ParentsChildrenRepository pcRepo;
	
	public Object execute(RequestBeanParents objBean) {
		ParentsResponse responseObj = new ParentsResponse();
		try {
			 
			// Starts as failed so each early return, and any exception, reports failure unless a
			// later step overwrites it.
			responseObj.setResponseTxt("failed");
			logger.info("StudentLoginId >> " + objBean.getStudentLoginId());
			logger.info("ParentId >> " + objBean.getParentId());
	 
			if(objBean.getStudentLoginId()==null || objBean.getParentId()==null){
				return responseObj;
			}
			
			//Check Existing
			ParentsChildren checkExistingObj = pcRepo.findByParentIdAndStudentLoginId(objBean.getParentId(), objBean.getStudentLoginId());
			
			if(checkExistingObj!=null) {
				responseObj.setResponseTxt("AlreadyExists");
				return responseObj;
			}
			
			//Get Students Obj (matched by login id, email or mobile)
			StudentsDetails myObj = stRepo.findByLoginIdOrEmailIdOrMobile(objBean.getStudentLoginId(), objBean.getStudentLoginId(), objBean.getStudentLoginId());
			
			if(myObj !=null) {
				
				ParentsChildren saveObj = new ParentsChildren();
				saveObj.setParentId(objBean.getParentId());
				// The link stores the login id from the found student record rather than the
				// input, so an input that matched by mobile is saved as that student's login id;
				// the name is copied so the list services can show it from the link row alone.
				saveObj.setStudentLoginId(myObj.getLoginId());
				saveObj.setFullName(myObj.getStudentName());
				
				pcRepo.save(saveObj);
				responseObj.setResponseTxt("success");
				
			}else {
				responseObj.setResponseTxt("InvalidStudentId");
			}

		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
	 
}
