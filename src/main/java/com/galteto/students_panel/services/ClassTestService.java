/*
 * Lists the scheduled class tests of one template that are currently open for any school the
 * student belongs to. The student comes from objBean.getObj, the student's school ids from
 * SchoolStudentsRepository, and a JPQL query on a time window around each test's start selects the
 * rows. Each row is mapped to a ClassTestPojo numbered from 1 in id order. The entity manager is
 * created per call and released in the finally block.
 */
package com.galteto.students_panel.services;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.entity.StudentsScheduleClassTest;
import com.galteto.hibernate.repository.SchoolStudentsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_panel.beans.ClassTestPojo;
import com.galteto.students_panel.beans.RequestStudentPanel;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.General;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassTestService {
	private final static Logger logger = Logger.getLogger(ClassTestService.class);
	@Autowired
	private EntityManagerFactory entityManagerFactory;
	@Autowired
	private SchoolStudentsRepository ssRepo;

	/**
	 * Requires objBean.getObj to hold a StudentsDetails; a null template id returns the failed
	 * response before any query.
	 */
	public Object doExecute(RequestStudentPanel objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;
		try {
			responseObj.setResponseTxt("failed");
			logger.info("TemplateId >>> " + objBean.getTemplateId());
			if (objBean.getTemplateId() == null)
				return responseObj;
			List<ClassTestPojo> mylist = new ArrayList<>();
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			MakeDate mkdate = new MakeDate();
			StudentsDetails studentObj = (StudentsDetails) objBean.getObj();
			List<Integer> schoolList = ssRepo.getSchoolIdsByStudentId(studentObj.getStudentId());
			// Look-ahead window in hours: a test at 10:00 lasting 45 minutes is listed from 10:00
			// the day before until 10:45, or from 08:00 when the source is "dashboard".
			int hours = 24;
			if ("dashboard".equals(objBean.getSource())) {
				hours = 2;
			}
			// Only the hour count is built into the query text; the school ids and template id are
			// bound as parameters, with the school list filling the IN clause.
			TypedQuery<StudentsScheduleClassTest> query = entityManager.createQuery(
					"from " + StudentsScheduleClassTest.class.getName()
							+ " where (NOW() BETWEEN SUBTIME(testDateTime, '" + hours
							+ ":0:0') AND ADDTIME(testDateTime, concat('0:',totalTime,':0'))) AND schoolId IN (?1) AND templateId=?2 order by id asc ",
					StudentsScheduleClassTest.class);
			query.setParameter(1, schoolList);
			query.setParameter(2, objBean.getTemplateId());
			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			// Position in the result, separate from the row's database id stored as autoId.
			int i = 1;
			while (iteratorCat.hasNext()) {
				StudentsScheduleClassTest myObj = (StudentsScheduleClassTest) iteratorCat.next();
				ClassTestPojo serviceObj = new ClassTestPojo();
				serviceObj.setId(i);
				serviceObj.setAutoId(myObj.getId());
				serviceObj.setScheduleId(myObj.getScheduleId());
				serviceObj.setTestTitle(myObj.getTestTitle());
				serviceObj.setQuestionType(myObj.getQuestionType());
				serviceObj.setSchoolId(myObj.getSchoolId());
				serviceObj.setSchoolName(myObj.getSchoolName());
				serviceObj.setClassName(myObj.getClassName());
				serviceObj.setSubject(myObj.getSubject());
				// Without a test date-time, timing, mark and topic test fields are all left unset.
				if (myObj.getTestDateTime() != null) {
					serviceObj.setTestDateTime(
							mkdate.changeDateTimeFormat(myObj.getTestDateTime(), "yyyy-MM-dd HH:mm:ss"));
					// The topic test id is handed out only when the reported difference between
					// now and the test time is zero or negative, so listed tests that have not
					// reached that point carry no id.
					Long minutes = mkdate.getMinutesDifferenceInDates(new Date(), myObj.getTestDateTime());
					if (minutes <= 0) {
						serviceObj.setTopicTestId(myObj.getTopicTestId());
					}
					serviceObj.setTotalQuestion(myObj.getTotalQuestion());
					serviceObj.setTotalTime(myObj.getTotalTime());
					serviceObj.setTotalMark(myObj.getTotalMark());
					serviceObj.setMarkCorrectAns(myObj.getMarkCorrectAns());
					serviceObj.setMarkIncorrectAns(myObj.getMarkIncorrectAns());
					serviceObj.setMarkNotAttempt(myObj.getMarkNotAttempt());
				}

				mylist.add(serviceObj);
				i++;
			}
			// The transaction wraps only this read; the entity manager is closed here and released
			// again in the finally block.
			entityManager.getTransaction().commit();
			entityManager.close();
			if (mylist != null && mylist.size() > 0) {
				responseObj.setObj(mylist);
				responseObj.setMessage("Total Found: " + mylist.size());
			} else {
				responseObj.setMessage("Records Not Found");
			}
			responseObj.setResponseTxt("success");
			return responseObj;
		} catch (Exception e) {
			// Any exception leaves the response as "failed" with no message.
			e.getStackTrace();
		} finally {
			General.release(entityManager);
		}
		return responseObj;
	}
}
