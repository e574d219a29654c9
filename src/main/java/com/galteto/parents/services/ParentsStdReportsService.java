/*
 * Lists a student's completed tests for one template, newest first, as report rows for a parent.
 * The student is found by login id through StudentsDetails. Each test summary row becomes a bean
 * with a 1-based id, full marks rounded to two places, time spent as an hh:mm:ss label, a test
 * type label and a submit date formatted as day-month-year. The bean list goes into the response
 * with "success".
 */
package com.galteto.parents.services;

import com.galteto.hibernate.entity.StudentsTestSummary;
import com.galteto.parents.beans.ParentsResponse;
import com.galteto.parents.beans.ParentsStdReportszBean;
import com.galteto.parents.beans.RequestBeanParents;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.General;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class ParentsStdReportsService {

	private static final Logger logger = Logger.getLogger(ParentsStdReportsService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	public Object doExecute(RequestBeanParents objBean) throws ChangeSetPersister.NotFoundException {
		ParentsResponse responseObj = new ParentsResponse();
		try {
			responseObj.setResponseTxt("failed");
			logger.info("studentLoginId >>> " + objBean.getStudentLoginId());
			logger.info("TemplateId >>> " + objBean.getTemplateId());

			// Both the student login id and the template id are required. Without either, no query
			// runs and the response is "failed" with no list.
			if (objBean.getStudentLoginId() != null && objBean.getTemplateId() != null) {
				EntityManager entityManager = entityManagerFactory.createEntityManager();
				try {
				entityManager.getTransaction().begin();

				MakeDate mkdateObj = new MakeDate();

				List<ParentsStdReportszBean> dataList = new ArrayList<ParentsStdReportszBean>();
				ParentsStdReportszBean serviceObj = null;
				// Only rows with testStatus 1 are included, ordered by id descending and capped at
				// 500, so row id 1 is the highest summary id.
				TypedQuery<StudentsTestSummary> query = entityManager.createQuery(" from "
						+ StudentsTestSummary.class.getName()
						+ " where testStatus=1 AND studentId IN (select s.studentId from StudentsDetails s where s.loginId=:loginId) AND templateId=:templateId order by id desc ",
						StudentsTestSummary.class);
				query.setParameter("loginId", objBean.getStudentLoginId());
				query.setParameter("templateId", objBean.getTemplateId());
				query.setFirstResult(0);
				query.setMaxResults(500);

				List<?> resultListCat = query.getResultList();
				int i = 1;
				for (Iterator<?> iteratorCat = resultListCat.iterator(); iteratorCat.hasNext();) {
					StudentsTestSummary myObj = (StudentsTestSummary) iteratorCat.next();

					serviceObj = new ParentsStdReportszBean();

					serviceObj.setId(i);
					serviceObj.setTotalQuestions(myObj.getTotalQuestion());

					if (myObj.getFullMarks() != null) {
						BigDecimal fullMarks = new BigDecimal(myObj.getFullMarks().toString());
						// Rounding mode 6 is BigDecimal.ROUND_HALF_EVEN, so 12.345 becomes 12.34
						// and 12.355 becomes 12.36. A null fullMarks leaves the field unset.
						fullMarks = fullMarks.setScale(2, 6);
						serviceObj.setFullMarks(fullMarks);
					}

					serviceObj.setMarksObtain(myObj.getMarksObtain());
					serviceObj.setTimeSpent(convertSecondsToTimeLabel(myObj.getTimeSpent()));
					serviceObj.setTestSession(myObj.getTestSession());
					serviceObj.setMockTestName(myObj.getTestTitle());
					serviceObj.setTestTypeId(myObj.getTestType());
					// Codes 1 to 5 map to labels. Any other code or a null code leaves the label
					// unset, while testTypeId still carries the raw value.
					if ((myObj.getTestType() != null) && (myObj.getTestType().intValue() == 1)) {
						serviceObj.setTestType("Self Test");
					} else if ((myObj.getTestType() != null) && (myObj.getTestType().intValue() == 2)) {
						serviceObj.setTestType("Topic Test");
					} else if ((myObj.getTestType() != null) && (myObj.getTestType().intValue() == 3)) {
						serviceObj.setTestType("Mock Test");
					} else if ((myObj.getTestType() != null) && (myObj.getTestType().intValue() == 4)) {
						serviceObj.setTestType("Class Test");
					} else if ((myObj.getTestType() != null) && (myObj.getTestType().intValue() == 5)) {
						serviceObj.setTestType("AI Mock Test");
					}
					// The stored submit time is reformatted with the "dd-MM-yyyy" pattern, for
					// example 05-03-2024.
					serviceObj.setSubmitDateTime(
							mkdateObj.changeDateTimeFormat(myObj.getSubmitDateTime(), "dd-MM-yyyy"));

					dataList.add(serviceObj);

					i++;
				}

				entityManager.getTransaction().commit();

				responseObj.setList(dataList);

				responseObj.setResponseTxt("success");
				} finally {
					General.release(entityManager);
				}
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}

	/**
	 * Splits a second count into hours, minutes and seconds, each padded to two digits. For
	 * example, 3725 gives 1 h, 125 % 60... i.e. 2 min and 5 s, so "01:02:05". Zero or negative
	 * input gives "00:00:00". Hours have no cap, so 360000 gives "100:00:00".
	 */
	private String convertSecondsToTimeLabel(Integer time) {
		String hourStr = "00";
		String minsStr = "00";
		String secsStr = "00";
		if (time > 0) {
			Integer hours = time / 3600;
			if (hours < 10) {
				hourStr = "0" + hours;
			} else {
				hourStr = String.valueOf(hours);
			}
			Integer mins = (time % 3600) / 60;
			if (mins < 10) {
				minsStr = "0" + mins;
			} else {
				minsStr = String.valueOf(mins);
			}
			Integer secs = (time % 3600) % 60;
			if (secs < 10) {
				secsStr = "0" + secs;
			} else {
				secsStr = String.valueOf(secs);
			}
		}
		return hourStr + ":" + minsStr + ":" + secsStr;
	}
}
