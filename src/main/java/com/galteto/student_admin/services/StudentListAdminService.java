/*
 * Lists students for the admin screen. execute takes the records returned by
 * StudentsDetailsUtilService.findStudents for the request, maps each to a StudentsDetailsPojo, and
 * returns the list with a count message. An empty result still answers success, with the message
 * Records Not Found and no list set.
 */
package com.galteto.student_admin.services;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.util.StudentsDetailsUtilService;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.pojo.response.StudentsDetailsPojo;
import com.galteto.student_admin.beans.RequestAdminStudents;
import com.galteto.util.system.MakeDate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@SuppressWarnings("ALL")
@Service
public class StudentListAdminService {

	private static final Logger logger = Logger.getLogger(StudentListAdminService.class);
    @Autowired private StudentsDetailsUtilService utilStObj;
	
	public Object execute(RequestAdminStudents objBean) {
		ResponsePojo responseObj=new ResponsePojo();
		try {
			// failed remains only if the lookup or the mapping throws.
			responseObj.setResponseTxt("failed");
			
			logger.info("Keyword >> "+objBean.getKeyword());
			logger.info("FromDate >> "+objBean.getFromDate());
			logger.info("ToDate >> "+objBean.getToDate());
			
			List<StudentsDetailsPojo> mylist = new ArrayList<StudentsDetailsPojo>();
			MakeDate mkdateObj=new MakeDate();            	    			
            // Each element is cast to StudentsDetails below; any other type throws and leaves the
            // response at failed.
            List<?> resultListCat = utilStObj.findStudents(objBean);
            Iterator iteratorCat = resultListCat.iterator();
            // i is a 1-based row number separate from the database id. For example, three results
            // get ids 1, 2 and 3, while autoId carries their student ids.
            int i = 1;
            while(iteratorCat.hasNext()) {     		
         		StudentsDetails myObj = (StudentsDetails)iteratorCat.next();                			
         		StudentsDetailsPojo studentAdminResponseBeanObj =new StudentsDetailsPojo();            			
         		studentAdminResponseBeanObj.setId(i);
         		studentAdminResponseBeanObj.setAutoId(myObj.getStudentId());
         		studentAdminResponseBeanObj.setAccountStatus(myObj.getStatus());
         		studentAdminResponseBeanObj.setLoginId(myObj.getLoginId());
         		studentAdminResponseBeanObj.setEmailId(myObj.getEmailId());
         		studentAdminResponseBeanObj.setStudentName(myObj.getStudentName());
         		studentAdminResponseBeanObj.setMobile(myObj.getMobile());
         		studentAdminResponseBeanObj.setPhoto(myObj.getPhoto());
         		// The creation time is formatted through dateToStringIST as day-month-year
         		// followed by hours and minutes.
         		studentAdminResponseBeanObj.setCreatedDateTime(mkdateObj.dateToStringIST(myObj.getCreatedDateTime(), "dd-MM-yyyy HH:mm"));
         		studentAdminResponseBeanObj.setAcademyGroup(myObj.getAcademyGroup());
         		studentAdminResponseBeanObj.setRegDevice(myObj.getRegDevice());
				mylist.add(studentAdminResponseBeanObj);
       	    	i++;
            }
            
            if(mylist!=null && mylist.size()>0) {
            	responseObj.setObj(mylist);
            	// The message counts the mapped records, for example Total Found: 3 for three
            	// results.
            	responseObj.setMessage("Total Found: "+mylist.size());
            }else {
            	responseObj.setMessage("Records Not Found");
            }
			responseObj.setResponseTxt("success");
		}catch(Exception e){e.getStackTrace();}		
		return responseObj;
	}	
}
