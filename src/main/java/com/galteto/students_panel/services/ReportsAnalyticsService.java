/*
 * Builds a student's test history for one exam template as a list of report rows. Up to 500
 * summaries with a positive test status are read, newest first by id. Each becomes a ReportsPojo
 * with a running position number, two-decimal full marks, an hh:mm:ss time label, a readable test
 * type name and a dd-MM-yyyy submit date. A missing student or template id gives "failed" with a
 * mandatory-fields message; otherwise the result is "success" with either a count message or
 * "Records Not Found".
 */
package com.galteto.students_panel.services;

import com.galteto.hibernate.entity.StudentsTestSummary;
import com.galteto.pojo.response.ReportsPojo;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_panel.beans.RequestStudentPanel;
import com.galteto.util.system.MakeDate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ReportsAnalyticsService {

  private static final Logger logger = Logger.getLogger(ReportsAnalyticsService.class);

  @Autowired EntityManagerFactory entityManagerFactory;

  public Object doExecute(RequestStudentPanel objBean) {
    ResponsePojo responseObj = new ResponsePojo();
    try {
    	 // These values stay in the response if anything below throws, since the catch block
    	 // changes nothing.
    	 responseObj.setResponseTxt("failed");         
         responseObj.setMessage("Internal server error");
     	logger.info("TemplateId >>> " + objBean.getTemplateId());
		logger.info("StudentId >>> " + objBean.getStudentId());
		if (objBean.getTemplateId() == null || objBean.getStudentId() == null){
			responseObj.setMessage("Mandatory fields are not available");
			return responseObj;
		}else {
      EntityManager entityManager = entityManagerFactory.createEntityManager();
      entityManager.getTransaction().begin();

      MakeDate mkdateObj = new MakeDate();
      List<ReportsPojo> mylist = new ArrayList<ReportsPojo>();

           TypedQuery<StudentsTestSummary> query =
                           entityManager.createQuery(
                               "from "
                                  + StudentsTestSummary.class.getName()
                                  + " where testStatus>0 AND studentId=:studentId AND templateId=:templateId order by id desc ",
        StudentsTestSummary.class);

      query.setParameter("studentId", objBean.getStudentId());
      query.setParameter("templateId", objBean.getTemplateId());
      query.setFirstResult(0);
      // Caps the history at 500 rows; older tests beyond that are left out.
      query.setMaxResults(500);

      List<StudentsTestSummary> resultListCat = query.getResultList();

      Iterator<StudentsTestSummary> iteratorCat = resultListCat.iterator();

      // Position in the returned list, starting at 1; it is not the database id.
      int i = 1;
      while (iteratorCat.hasNext() == true) {
        StudentsTestSummary myObj = iteratorCat.next();
        ReportsPojo serviceObj = new ReportsPojo();
        serviceObj.setId(i);
        serviceObj.setTotalQuestions(myObj.getTotalQuestion());
        if (myObj.getFullMarks() != null) {
            // Going through toString keeps the stored decimal digits before rounding. For example,
            // 99.995 rounds half even to 100.00.
            BigDecimal fullMarks = new BigDecimal(myObj.getFullMarks().toString());
            fullMarks = fullMarks.setScale(2, BigDecimal.ROUND_HALF_EVEN);
            serviceObj.setFullMarks(fullMarks);
        }
        serviceObj.setMarksObtain(myObj.getMarksObtain());
        serviceObj.setTimeSpent(convertSecondsToTimeLabel(myObj.getTimeSpent()));
        serviceObj.setTestSession(myObj.getTestSession());
        serviceObj.setMockTestName(myObj.getTestTitle());
        serviceObj.setTestTypeId(myObj.getTestType());
        serviceObj.setExamType(myObj.getExamType());
        // Type 1 shows its own test mode text when that is non-empty. Types 2, 3 or 5, and 4 map
        // to fixed labels, and any other or null type leaves the label unset.
        if (myObj.getTestType() != null && myObj.getTestType() == 1) {
        	if(myObj.getTestMode() != null && myObj.getTestMode().length()>0) {
              serviceObj.setTestType(myObj.getTestMode());
        	}else {
          serviceObj.setTestType("Competitive Session");
        	}
        } else if (myObj.getTestType() != null && myObj.getTestType() == 2) {
          serviceObj.setTestType("Topic Test");
        } else if (myObj.getTestType() != null && (myObj.getTestType() == 3 || myObj.getTestType() == 5)) {
          serviceObj.setTestType("Mock Test");
        } else if (myObj.getTestType() != null && myObj.getTestType() == 4) {
          serviceObj.setTestType("Class Test");
        }
      serviceObj.setSubmitDateTime(
              mkdateObj.changeDateTimeFormat(myObj.getSubmitDateTime(), "dd-MM-yyyy"));

      mylist.add(serviceObj);
      i++;
      }

      entityManager.getTransaction().commit();
      entityManager.close();

      if (mylist != null && mylist.size() > 0) {
        responseObj.setObj(mylist);
        responseObj.setMessage("Total Found: " + mylist.size());
      } else {
         responseObj.setMessage("Records Not Found");
      }
      // Success is reported even when no rows match.
      responseObj.setResponseTxt("success");
		}

    } catch (Exception e) {
      e.getStackTrace();
    }
    return responseObj;
  }
  
  // formats a number of seconds as hh:mm:ss
  private String convertSecondsToTimeLabel(Integer time) {
	  
	  String hourStr = "00";
	  String minsStr = "00";
	  String secsStr = "00";
	  
	  // Zero or negative input keeps "00:00:00". For example, 3725 seconds gives 1 hour, (3725 %
	  // 3600) / 60 = 2 minutes and 5 seconds, so "01:02:05".
	  if(time > 0) {

		Integer hours = time/3600;
        // Hours are not limited to 24 and are only padded below 10, so 36000 seconds gives "10"
        // and 360000 gives "100".
        if(hours <10) {
        	hourStr = "0"+hours;
        }else {
        	hourStr = String.valueOf(hours);
        }
        
        Integer mins = (time%3600)/60;
        if(mins <10) {
        	minsStr = "0"+mins;
        }else {
        	minsStr = String.valueOf(mins);
        }
        Integer secs = (time%3600)%60;
        if(secs <10) {
        	secsStr = "0"+secs;
        }else {
        	secsStr = String.valueOf(secs);
        }
	  }
	return String.valueOf(hourStr) + ':' 
	+ minsStr + ':' + secsStr;
	
  } 
}
