/*
 * Builds a teacher's test report for one class of a school. It loads the class roster once, then
 * makes four passes over it, one per test type. For each student, a pass records the latest
 * completed test of that type that passes the optional date and topic filters. Every pass resolves
 * the roster entry to StudentsDetails through the repository and queries StudentsTestSummary by
 * that loginId, so students lacking details are left out of all four lists. Results go into four
 * lists on a ListTestRResponsePojo, whose responseTxt changes from "failed" to "success" only
 * after all passes finish and the transaction commits.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.SchoolStudents;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.entity.StudentsTestSummary;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.teachers.beans.ListTestRResponsePojo;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.TestReportsTeachRespBean;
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
public class TestReportsTeachService {

	private static final Logger logger = Logger.getLogger(TestReportsTeachService.class);

	/**
	 * Source of the per-call EntityManager used for the roster query and the test-summary JPQL
	 * queries.
	 */
	@Autowired
	EntityManagerFactory entityManagerFactory;
	/**
	 * Maps a roster studentId to the StudentsDetails row whose loginId keys the test summaries.
	 */
	@Autowired
	private StudentsDetailsRepository stdRepo;

	/**
	 * Returns the report pojo on every path, so callers must read responseTxt: early returns and
	 * exceptions hand back a partly or fully empty object still marked "failed".
	 */
	public Object doExecute(RequestBeanTeachers objBean) {
		ListTestRResponsePojo responseObj = new ListTestRResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			logger.info("schoolId >>> " + objBean.getSchoolId());
			logger.info("subject >>> " + objBean.getSubject());
			logger.info("ClassName >>> " + objBean.getClassName());
			logger.info("FilterDate >>> " + objBean.getFilterDate());
			logger.info("Topic >>> " + objBean.getTopic());
			// Both schoolId and className are required to select the roster; subject is logged but
			// is not used in any query.
			if (objBean.getSchoolId() == null || objBean.getClassName() == null) {
				return responseObj;
			}
			// The JPQL fragments are built once and spliced into every per-student query. A null
			// or empty filter leaves its fragment empty, so that condition is dropped rather than
			// matched against empty text.
			String filterDateQry = "";
			String filterTopicQry = "";
			if(objBean.getFilterDate() != null && objBean.getFilterDate().length() > 0) {
				filterDateQry = " AND date(startDate)=:startDate ";
			}
			if(objBean.getTopic() != null && objBean.getTopic().length() > 0) {
				filterTopicQry = " AND testTitle LIKE :testTitle ";
			}			
			List<TestReportsTeachRespBean> dataList = new ArrayList<TestReportsTeachRespBean>();
			// One manager and one transaction span all four passes and are committed at the end;
			// the work inside consists only of queries.
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			MakeDate dateObj = new MakeDate();			
			// Reused scratch value; each matched test overwrites it before it is formatted, so
			// nothing carries over between students.
			BigDecimal percentage = new BigDecimal(0);
			
			//Self Test							
			TypedQuery<SchoolStudents> query = entityManager.createQuery("from " + SchoolStudents.class.getName()
			+ " where schoolId=?1 AND className=?2 order by studentName ", SchoolStudents.class);
			// The roster is ordered by studentName, and that order is kept in all four output
			// lists.
			query.setParameter(1, objBean.getSchoolId());
			query.setParameter(2, objBean.getClassName());
			List<SchoolStudents> resultListCat = query.getResultList();
			Iterator<SchoolStudents> iteratorCat = resultListCat.iterator();
			while (iteratorCat.hasNext()) {
				SchoolStudents myObjPSS = iteratorCat.next();
				logger.info("Self Test - StudentId >>> " + myObjPSS.getStudentId());
				// Roster rows with a null or non-positive studentId are skipped, as are those the
				// repository finds no details for.
				if (myObjPSS.getStudentId() != null && myObjPSS.getStudentId() > 0) {
					StudentsDetails myObj = stdRepo.findByStudentId(myObjPSS.getStudentId());
					if (myObj != null) {
						TestReportsTeachRespBean objData = new TestReportsTeachRespBean();
						objData.setStudentName(myObj.getStudentName());
						objData.setLoginId(myObj.getLoginId());									
						// Defaults to not taken; a student with no matching test still appears in
						// the list with only name and loginId filled.
						objData.setGivenTest(0);
						// testType 1 rows feed the self-test list; testStatus=1 is required in all
						// four passes.
						TypedQuery<StudentsTestSummary> queryST = entityManager
						.createQuery("from " + StudentsTestSummary.class.getName()
						+ " where testStatus=1 AND testType=1 AND loginId=:loginId "+filterDateQry+" "+filterTopicQry+" order by id desc  ",
						StudentsTestSummary.class);
						queryST.setParameter("loginId", myObj.getLoginId());
						// Parameters are bound under exactly the same conditions that added their
						// fragments. Binding one whose fragment is absent, or leaving out one that
						// is present, makes the query fail and the whole call return "failed".
						if(objBean.getFilterDate() != null && objBean.getFilterDate().length() > 0) {
							// The filter date must be in yyyy-MM-dd form; the query compares it
							// only against the date part of startDate.
							queryST.setParameter("startDate", dateObj.getStringToDate(objBean.getFilterDate(), "yyyy-MM-dd"));	
						}
						if(objBean.getTopic() != null && objBean.getTopic().length() > 0) {
							// Wrapped in % so the topic matches anywhere in testTitle; for
							// example, topic "alg" matches "Linear Algebra".
							queryST.setParameter("testTitle",  "%"+objBean.getTopic()+"%" );
						}
						// Together with order by id desc, this fetches only the newest matching
						// summary, so older attempts of the same type are ignored.
						queryST.setFirstResult(0);
						queryST.setMaxResults(1);
						List<StudentsTestSummary> resultListST = queryST.getResultList();
						Iterator<StudentsTestSummary> iteratorST = resultListST.iterator();
						if (iteratorST.hasNext()) {
							StudentsTestSummary myObjST = iteratorST.next();						
							objData.setGivenTest(1);
							objData.setTestId(myObjST.getTestSession());
							objData.setTestTitle(myObjST.getTestTitle());
							// The test date is left unset when no submit time is stored.
							if(myObjST.getSubmitDateTime() != null) {
								objData.setTestDate(
								dateObj.dateToString(myObjST.getSubmitDateTime(), "dd-MM-yyyy"));
							}
							// marksObtain is converted through its string form to a Double; a null
							// marksObtain or fullMarks throws and aborts the whole report.
							objData.setScore(Double.valueOf(myObjST.getMarksObtain().toString()));
							// Percentage is score × 100 / fullMarks, divided at two places with
							// mode 4 (half-up), then stripped of trailing zeros. For example, 17
							// of 20 gives 1700/20 = 85.00, printed "85", and 2 of 3 gives 66.67. A
							// fullMarks of zero throws ArithmeticException and ends the call as
							// "failed".
							percentage = new BigDecimal(objData.getScore().doubleValue()).multiply(new BigDecimal(100));
							percentage = percentage.divide(myObjST.getFullMarks(), 2, 4);							
							// toPlainString keeps a value like 85 from printing in exponent form
							// after stripTrailingZeros.
							String percentageA = percentage.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
							objData.setPercentage(percentageA);
						}
						dataList.add(objData);
					}
				}
			}
			responseObj.setSelfTestList(dataList);
			
			//Class Test
			dataList = new ArrayList<TestReportsTeachRespBean>();
			// Each pass restarts iteration over the same roster list. The roster query is not
			// repeated, but each pass looks up every student's details again.
			iteratorCat = resultListCat.iterator();
			while (iteratorCat.hasNext()) {
				SchoolStudents myObjPSS = iteratorCat.next();
				logger.info("Class Test - StudentId >>> " + myObjPSS.getStudentId());
				if (myObjPSS.getStudentId() != null && myObjPSS.getStudentId() > 0) {
					StudentsDetails myObj = stdRepo.findByStudentId(myObjPSS.getStudentId());
					if (myObj != null) {
						TestReportsTeachRespBean objData = new TestReportsTeachRespBean();
						objData.setStudentName(myObj.getStudentName());
						objData.setLoginId(myObj.getLoginId());	
						objData.setGivenTest(0);
						// Same as the self-test pass except testType=4, which feeds the class-test
						// list.
						TypedQuery<StudentsTestSummary> queryST = entityManager
						.createQuery("from " + StudentsTestSummary.class.getName()
						+ " where testStatus=1 AND testType=4 AND loginId=:loginId "+filterDateQry+" "+filterTopicQry+" order by id desc  ",
						StudentsTestSummary.class);
						queryST.setParameter("loginId", myObj.getLoginId());
						if(objBean.getFilterDate() != null && objBean.getFilterDate().length() > 0) {
							queryST.setParameter("startDate", dateObj.getStringToDate(objBean.getFilterDate(), "yyyy-MM-dd"));	
						}
						if(objBean.getTopic() != null && objBean.getTopic().length() > 0) {
							queryST.setParameter("testTitle",  "%"+objBean.getTopic()+"%" );
						}
						queryST.setFirstResult(0);
						queryST.setMaxResults(1);
						List<StudentsTestSummary> resultListST = queryST.getResultList();
						Iterator<StudentsTestSummary> iteratorST = resultListST.iterator();
						if (iteratorST.hasNext()) {
							StudentsTestSummary myObjST = iteratorST.next();							
							objData.setGivenTest(1);
							objData.setTestTitle(myObjST.getTestTitle());
							objData.setTestId(myObjST.getTestSession());
							if(myObjST.getSubmitDateTime() != null) {
								objData.setTestDate(
								dateObj.dateToString(myObjST.getSubmitDateTime(), "dd-MM-yyyy"));
							}
							objData.setScore(Double.valueOf(myObjST.getMarksObtain().toString()));
							percentage = new BigDecimal(objData.getScore().doubleValue()).multiply(new BigDecimal(100));
							percentage = percentage.divide(myObjST.getFullMarks(), 2, 4);							
							String percentageA = percentage.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
							objData.setPercentage(percentageA);
						}
						dataList.add(objData);
					}
				}
			}
			responseObj.setClassTestList(dataList);
			
			//Topic Test
			dataList = new ArrayList<TestReportsTeachRespBean>();
			iteratorCat = resultListCat.iterator();
			while (iteratorCat.hasNext()) {
				SchoolStudents myObjPSS = iteratorCat.next();
				logger.info("Topic Test - StudentId >>> " + myObjPSS.getStudentId());
				if (myObjPSS.getStudentId() != null && myObjPSS.getStudentId() > 0) {
					StudentsDetails myObj = stdRepo.findByStudentId(myObjPSS.getStudentId());
					if (myObj != null) {
						TestReportsTeachRespBean objData = new TestReportsTeachRespBean();
						objData.setStudentName(myObj.getStudentName());
						objData.setLoginId(myObj.getLoginId());	
						objData.setGivenTest(0);
						// testType=2 rows feed the topic-test list, with both filters applied.
						TypedQuery<StudentsTestSummary> queryST = entityManager
						.createQuery("from " + StudentsTestSummary.class.getName()
						+ " where testStatus=1 AND testType=2 AND loginId=:loginId "+filterDateQry+" "+filterTopicQry+" order by id desc  ",
						StudentsTestSummary.class);
						queryST.setParameter("loginId", myObj.getLoginId());
						if(objBean.getFilterDate() != null && objBean.getFilterDate().length() > 0) {
							queryST.setParameter("startDate", dateObj.getStringToDate(objBean.getFilterDate(), "yyyy-MM-dd"));	
						}
						if(objBean.getTopic() != null && objBean.getTopic().length() > 0) {
							queryST.setParameter("testTitle",  "%"+objBean.getTopic()+"%" );
						}
						queryST.setFirstResult(0);
						queryST.setMaxResults(1);
						List<StudentsTestSummary> resultListST = queryST.getResultList();
						Iterator<StudentsTestSummary> iteratorST = resultListST.iterator();
						if (iteratorST.hasNext()) {
							StudentsTestSummary myObjST = iteratorST.next();							
							objData.setGivenTest(1);
							objData.setTestTitle(myObjST.getTestTitle());
							objData.setTestId(myObjST.getTestSession());
							if(myObjST.getSubmitDateTime() != null) {
								objData.setTestDate(
								dateObj.dateToString(myObjST.getSubmitDateTime(), "dd-MM-yyyy"));
							}
							objData.setScore(Double.valueOf(myObjST.getMarksObtain().toString()));
							percentage = new BigDecimal(objData.getScore().doubleValue()).multiply(new BigDecimal(100));
							percentage = percentage.divide(myObjST.getFullMarks(), 2, 4);							
							String percentageA = percentage.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
							objData.setPercentage(percentageA);
						}

						dataList.add(objData);
					}
				}
			}
			responseObj.setTopicTestList(dataList);
			
			
			//Mock Test
			dataList = new ArrayList<TestReportsTeachRespBean>();
			iteratorCat = resultListCat.iterator();
			while (iteratorCat.hasNext()) {
				SchoolStudents myObjPSS = iteratorCat.next();
				logger.info("Mock Test - StudentId >>> " + myObjPSS.getStudentId());
				if (myObjPSS.getStudentId() != null && myObjPSS.getStudentId() > 0) {
					StudentsDetails myObj = stdRepo.findByStudentId(myObjPSS.getStudentId());
					if (myObj != null) {
						TestReportsTeachRespBean objData = new TestReportsTeachRespBean();
						objData.setStudentName(myObj.getStudentName());
						objData.setLoginId(myObj.getLoginId());	
						objData.setGivenTest(0);
						// Mock tests use only the date filter. The topic fragment is left out of
						// this query, so testTitle is not bound below and a topic filter does not
						// narrow this list.
						TypedQuery<StudentsTestSummary> queryST = entityManager
						.createQuery("from " + StudentsTestSummary.class.getName()
						+ " where testStatus=1 AND testType=3 AND loginId=:loginId "+filterDateQry+" order by id desc  ",
						StudentsTestSummary.class);
						queryST.setParameter("loginId", myObj.getLoginId());
						if(objBean.getFilterDate() != null && objBean.getFilterDate().length() > 0) {
							queryST.setParameter("startDate", dateObj.getStringToDate(objBean.getFilterDate(), "yyyy-MM-dd"));	
						}

						queryST.setFirstResult(0);
						queryST.setMaxResults(1);
						List<StudentsTestSummary> resultListST = queryST.getResultList();
						Iterator<StudentsTestSummary> iteratorST = resultListST.iterator();
						if (iteratorST.hasNext()) {
							StudentsTestSummary myObjST = iteratorST.next();							
							objData.setGivenTest(1);
							objData.setTestTitle(myObjST.getTestTitle());
							objData.setTestId(myObjST.getTestSession());
							if(myObjST.getSubmitDateTime() != null) {
								objData.setTestDate(
										dateObj.dateToString(myObjST.getSubmitDateTime(), "dd-MM-yyyy"));
							}
							objData.setScore(Double.valueOf(myObjST.getMarksObtain().toString()));
							percentage = new BigDecimal(objData.getScore().doubleValue()).multiply(new BigDecimal(100));
							percentage = percentage.divide(myObjST.getFullMarks(), 2, 4);					
							String percentageA = percentage.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
							objData.setPercentage(percentageA);
						}

						dataList.add(objData);
					}
				}
			}
			responseObj.setMockTestList(dataList);

			// The commit and close run only when all four passes finish, and success is set after
			// them.
			entityManager.getTransaction().commit();
			entityManager.close();
			responseObj.setResponseTxt("success");
			return responseObj;
		} catch (Exception e) {
			// getStackTrace only returns the trace and the exception is neither logged nor
			// rethrown, so the caller sees "failed" with whatever lists were set before the error.
			e.getStackTrace();
		}
		return responseObj;

	}

}
