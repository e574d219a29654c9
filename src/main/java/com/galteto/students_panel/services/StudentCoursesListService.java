/*
 * Looks up the courses a student has selected and returns them in a ResponsePojo. The student
 * comes from the request bean's object. The response text moves from failed to success once the
 * lookup finishes without throwing.
 */
package com.galteto.students_panel.services;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.util.StudentsCoursesUtilService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_panel.beans.RequestStudentPanel;
import com.galteto.students_prelogin.beans.SelectedCoursePojo;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StudentCoursesListService {
	
	 private static final Logger logger = Logger.getLogger(StudentCoursesListService.class);

	 	@Autowired
		private StudentsCoursesUtilService scutil;
	
		public Object execute(RequestStudentPanel objBean) {
			ResponsePojo responseObj=new  ResponsePojo();
			try{
				// Preset to failed, so an exception in the cast or the lookup leaves failed in the
				// returned response.
				responseObj.setResponseTxt("failed");
				StudentsDetails stuObj=(StudentsDetails)objBean.getObj();
				  List<SelectedCoursePojo> courseList=scutil.findSelectedCoursePojo(stuObj.getStudentId());
				  // A null or empty list leaves the response object unset, but the response still
				  // reports success.
				  if(courseList!=null && courseList.size()>0){
				  		responseObj.setObj(courseList);
				  		logger.info("Number of Courses Selected: "+courseList.size());
				  }
				  responseObj.setResponseTxt("success");
			}catch(Exception e){
				e.getStackTrace();
			}
			return responseObj;
		}

}
