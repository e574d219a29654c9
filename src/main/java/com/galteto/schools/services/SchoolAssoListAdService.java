/*
 * Lists students together with their school associations. One of three repository queries is
 * chosen: by student id when it is positive, else by a non-empty keyword, else the first page of
 * 100 rows from all associations. Each result row pairs StudentsDetails with SchoolStudents, and
 * both are flattened into one SchoolsStudentsPojo.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolStudents;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.schools.beans.SchoolsStudentsPojo;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class SchoolAssoListAdService {
	private static final Logger logger = Logger.getLogger(SchoolAssoListAdService.class);
		
	@Autowired
	private StudentsDetailsRepository stuRepo;
	
	public Object execute(RequestBeanSchool objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			
			// The failed text and this message remain only if an exception is thrown before the
			// end of the try.
			responseObj.setMessage("Internal Server Error");
			
			List<SchoolsStudentsPojo> mylist = new ArrayList<SchoolsStudentsPojo>();
			SchoolsStudentsPojo schoolStudentsBean = null;
			List<Object[]> stuList = new ArrayList<Object[]>();
			
			// i is the 1-based position of the row in the response, independent of any database
			// id.
			int i=1;
			
			if(objBean.getStudentId() != null && objBean.getStudentId() > 0) {
				stuList = stuRepo.findSchoolStudentsByStudentId(objBean.getStudentId());
			}
			else if(objBean.getKeyword() != null && objBean.getKeyword().length() >0) {
				stuList = stuRepo.findSchoolStudentsByKeyword(objBean.getKeyword());
			}
			else {
				// Page 0 with size 100 caps the unfiltered listing at 100 rows.
				Pageable pageable = PageRequest.of(0, 100);
				stuList = stuRepo.findAllSchoolStudents(pageable);
			}
			
			if(stuList != null) {

				for(Object[] stCorsArr : stuList) {
					// Index 0 of each row holds the StudentsDetails and index 1 the
					// SchoolStudents; the casts depend on the queries returning them in that
					// order.
					StudentsDetails objStu = (StudentsDetails) stCorsArr[0];
					SchoolStudents objScStu = (SchoolStudents) stCorsArr[1];
					
					schoolStudentsBean = new SchoolsStudentsPojo();
					schoolStudentsBean.setId(i);
					// autoId carries the SchoolStudents row id, which is the value
					// SchoolAssoDeleteAdService takes for deletion.
					schoolStudentsBean.setAutoId(objScStu.getId());
					schoolStudentsBean.setStudentId(objStu.getStudentId());
					schoolStudentsBean.setStudentName(objStu.getStudentName());
					schoolStudentsBean.setEmailId(objStu.getEmailId());
					schoolStudentsBean.setPhoneNo(objStu.getMobile());
					schoolStudentsBean.setLoginId(objStu.getLoginId());
					
					schoolStudentsBean.setClassName(objScStu.getClassName());
					schoolStudentsBean.setCourseId(objScStu.getCourseId());
					schoolStudentsBean.setSchoolId(objScStu.getSchoolId());
					schoolStudentsBean.setSchoolName(objScStu.getSchoolName());
					
					mylist.add(schoolStudentsBean);
					i++;
				}
			}
	
			if(mylist != null  && mylist.size() >0) {
				responseObj.setObj(mylist);
				responseObj.setMessage("Total Found: "+mylist.size());
			}
			else 
				responseObj.setMessage("Records Not Found");	
	
			
			// An empty result still reports success, with Records Not Found as the message.
			responseObj.setResponseTxt("success");
			logger.info("ResponseTxt: "+responseObj.getResponseTxt());
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
}
