/*
 * Builds report rows for one student's completed tests. doExecute loads up to 1000
 * StudentsTestSummary rows with testStatus 1 for the given login, newest id first. It maps each
 * row to a ReportsStdBean with a sequence number, two-decimal full marks, a percentage, an
 * hh:mm:ss time label from convertSecondsToTimeLabel, a test type label and a dd-MM-yyyy date. The
 * response becomes "success" whether or not any rows exist; the message carries the count or
 * "Records Not Found".
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.StudentsTestSummary;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.teachers.beans.ReportsStdBean;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.util.system.MakeDate;

import java.math.BigDecimal;
import java.math.RoundingMode;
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
public class ReportsStdService {

	private static final Logger logger = Logger.getLogger(ReportsStdService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	// Student Reports
	public Object doExecute(RequestBeanTeachers objBean) {

		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			
			logger.info("studentLoginId >>> " + objBean.getStudentLoginId());
			
			// A missing student login returns "failed" before any entity manager is opened.
			if (objBean.getStudentLoginId() == null) {
				return responseObj;
			}

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			MakeDate mkdateObj = new MakeDate();
			
			
			// Reassigned for each row that has positive marks, so a value never carries over
			// between rows.
			BigDecimal percentage = new BigDecimal(0);
			

			List<ReportsStdBean> mylist = new ArrayList<ReportsStdBean>();
			ReportsStdBean serviceObj = null;
			
			TypedQuery<StudentsTestSummary> query = entityManager
					.createQuery("from " + StudentsTestSummary.class.getName() + " where testStatus=1 AND loginId=:loginId order by id desc ",
							StudentsTestSummary.class);
			
			query.setParameter("loginId", objBean.getStudentLoginId());
			query.setFirstResult(0);
			// Caps the report at the 1000 highest ids for this student.
			query.setMaxResults(1000);
			List<?> resultListCat = query.getResultList();

			Iterator<?> iteratorCat = resultListCat.iterator();
			int i = 1;
			while (iteratorCat.hasNext()) {
				StudentsTestSummary myObj = (StudentsTestSummary) iteratorCat.next();
				serviceObj = new ReportsStdBean();
				
				// Position in the list, not the database id: the newest test gets 1, the next gets
				// 2.
				serviceObj.setId(i);
				serviceObj.setTotalQuestions(myObj.getTotalQuestion());
				if(myObj.getFullMarks()!=null){
					BigDecimal fullMarks = new BigDecimal(myObj.getFullMarks().toString());
					// Full marks of 50 become 50.00; HALF_EVEN only matters when the stored value
					// has more than two decimals.
					fullMarks = fullMarks.setScale(2, BigDecimal.ROUND_HALF_EVEN);
					
					serviceObj.setFullMarks(fullMarks);
				}
				serviceObj.setMarksObtain(myObj.getMarksObtain());
				serviceObj.setTimeSpent(convertSecondsToTimeLabel(myObj.getTimeSpent()));
				serviceObj.setTestSession(myObj.getTestSession());
				serviceObj.setMockTestName(myObj.getTestTitle());
				serviceObj.setTestTypeId(myObj.getTestType());

				// Calculate percentage
				if (myObj.getMarksObtain() != null && myObj.getMarksObtain().compareTo(new BigDecimal(0)) == 1) {
					// Computed only when marks are positive; null, zero or negative marks give 0.
					// For example, 37.5 out of 80 gives 3750 / 80 = 46.875, which rounds to 46.88.
					// Null full marks with positive marks throw here, and the catch leaves the
					// response at "failed".
					percentage = myObj.getMarksObtain().multiply(new BigDecimal(100));
					percentage = percentage.divide(myObj.getFullMarks(), 2, BigDecimal.ROUND_HALF_UP);
					// stripTrailingZeros and toPlainString turn 74.00 into "74" and 100.00 into
					// "100" (not "1E+2"); the result is parsed back to a BigDecimal.
					String percentageA = percentage.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
			
					serviceObj.setPercentage(new BigDecimal(percentageA));
				} else {
					serviceObj.setPercentage(new BigDecimal(0));
				}
				
				// Only types 1 to 4 get a label; a null or other value leaves the label unset
				// while testTypeId still carries the number.
				if(myObj.getTestType()!=null && myObj.getTestType()==1){
					serviceObj.setTestType("Self Test");
				}else if(myObj.getTestType()!=null && myObj.getTestType()==2){
					serviceObj.setTestType("Topic Test");
				}else if(myObj.getTestType()!=null && myObj.getTestType()==3){
					serviceObj.setTestType("Mock Test");
				}else if(myObj.getTestType()!=null && myObj.getTestType()==4){
					serviceObj.setTestType("Class Test");
				}
				

				serviceObj.setSubmitDateTime(mkdateObj.changeDateTimeFormat(myObj.getSubmitDateTime(), "dd-MM-yyyy"));

				mylist.add(serviceObj);
				i++;
			}

			entityManager.getTransaction().commit();
			entityManager.close();

			// mylist is created above and never null, so only the size decides the message.
			if (mylist != null && mylist.size() > 0) {
				responseObj.setObj(mylist);
				responseObj.setMessage("Total Found: " + mylist.size());
			}else{
				responseObj.setMessage("Records Not Found");
			}

			responseObj.setResponseTxt("success");
		
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
	
	/**
	 * Formats seconds as zero-padded hours, minutes and seconds; for example, 3725 gives 1 hour, 2
	 * minutes and 5 seconds, so "01:02:05". Zero or negative input gives "00:00:00", and 360000
	 * gives "100:00:00" because hours are not capped. A null value throws NullPointerException on
	 * unboxing, which doExecute's catch turns into a "failed" response.
	 */
	private String convertSecondsToTimeLabel(Integer time) {
		
		String hourStr="00", minsStr="00", secsStr="00";
		
		if(time>0) {
			Integer hours = time / 3600;
			if (hours < 10) {
				hourStr = "0" + hours;
			}else {
				hourStr = String.valueOf(hours);
			}
			Integer mins = time%3600/60;
			if (mins < 10) {
				minsStr = "0" + mins;
			}else {
				minsStr = String.valueOf(mins);
			}
			// time%3600%60 equals time%60, the seconds left after whole minutes.
			Integer secs = time%3600%60;
			if (secs < 10) {
				secsStr = "0" + secs;
			}else {
				secsStr = String.valueOf(secs);
			}
		}
	
		return hourStr+":"+minsStr+":"+secsStr;
	}
	
}
