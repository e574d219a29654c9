/*
 * Lists the tests held for one class of one school, optionally narrowed by subject and a
 * start-date range, as numbered report rows. It builds a JPQL query from the filters that are
 * present and binds only those parameters. It groups by schedule so each schedule appears once,
 * then maps each entity to a ClassWiseReportsBean. Without both schoolId and className it returns
 * "failed" without querying.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.StudentsTestSummary;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.teachers.beans.ClassWiseReportsBean;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.General;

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
public class ClassWiseReportsService {
	private static final Logger logger = Logger.getLogger(ClassWiseReportsService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	public Object doExecute(RequestBeanTeachers objBean) throws ChangeSetPersister.NotFoundException {
		ResponsePojo responseObj = new ResponsePojo();
		try {

			responseObj.setResponseTxt("failed");

			logger.info("SchoolId >>> " + objBean.getSchoolId());
			logger.info("ClassName >>> " + objBean.getClassName());
			logger.info("Subject >>> " + objBean.getSubject());
			logger.info("FromDate >>> " + objBean.getFromDate());
			logger.info("ToDate >>> " + objBean.getToDate());

			// Both keys are required because they form the fixed part of the where clause.
			if (objBean.getSchoolId() != null && objBean.getClassName() != null) {
				List<ClassWiseReportsBean> mylist = new ArrayList<ClassWiseReportsBean>();

				EntityManager entityManager = entityManagerFactory.createEntityManager();
				try {
				entityManager.getTransaction().begin();

				MakeDate mkdateObj = new MakeDate();

				// An optional filter counts only when it is non-null and non-empty, and the same
				// three tests guard setParameter below. Keep the two sets in step: JPA rejects
				// binding a name the query lacks, and fails on an unbound named parameter.
				String whereSql = "";
				if (objBean.getSubject() != null && objBean.getSubject().length() > 0) {
					whereSql = whereSql + " AND subject=:subject ";
				}
				if (objBean.getFromDate() != null && objBean.getFromDate().length() > 0) {
					whereSql = whereSql + " AND date(startDate)>=:fromDate ";
				}
				if (objBean.getToDate() != null && objBean.getToDate().length() > 0) {
					whereSql = whereSql + " AND date(startDate)<=:toDate ";
				}

				// Example: with only subject given, the query reads "where schoolId=:schoolId AND
				// className=:className AND subject=:subject group by scheduleId order by id desc".
				TypedQuery<StudentsTestSummary> query = entityManager.createQuery(
						"from " + StudentsTestSummary.class.getName()
								+ " where schoolId=:schoolId AND className=:className " + whereSql
								+ " group by scheduleId order by id desc ",
						StudentsTestSummary.class);
				query.setParameter("schoolId", objBean.getSchoolId());
				query.setParameter("className", objBean.getClassName());

				if (objBean.getSubject() != null && objBean.getSubject().length() > 0) {
					query.setParameter("subject", objBean.getSubject());
				}
				if (objBean.getFromDate() != null && objBean.getFromDate().length() > 0) {
					// The text must be yyyy-MM-dd. It is compared with the date part of startDate,
					// so both bounds are inclusive.
					query.setParameter("fromDate", mkdateObj.getStringToDate(objBean.getFromDate(), "yyyy-MM-dd"));
				}
				if (objBean.getToDate() != null && objBean.getToDate().length() > 0) {
					query.setParameter("toDate", mkdateObj.getStringToDate(objBean.getToDate(), "yyyy-MM-dd"));
				}

				query.setFirstResult(0);
				// At most 500 grouped rows come back, highest id first.
				query.setMaxResults(500);

				List<StudentsTestSummary> resultListCat = query.getResultList();
				Iterator iteratorCat = resultListCat.iterator();
				int i = 1;
				while (iteratorCat.hasNext()) {
					StudentsTestSummary myObj = (StudentsTestSummary) iteratorCat.next();

					ClassWiseReportsBean serviceObj = new ClassWiseReportsBean();
					// The id is the row's 1-based position in this result, not the entity id; the
					// third row gets 3.
					serviceObj.setId(i);
					serviceObj.setScheduleId(myObj.getScheduleId());
					serviceObj.setTestTitle(myObj.getTestTitle());
					serviceObj.setSubject(myObj.getSubject());
					// The displayed date is submitDateTime formatted as dd-MM-yyyy, while the date
					// filters test startDate.
					serviceObj.setTestDate(mkdateObj.changeDateTimeFormat(myObj.getSubmitDateTime(), "dd-MM-yyyy"));

					mylist.add(serviceObj);
					i++;
				}
				// An empty result still ends as "success": obj stays unset and the message reports
				// no records.
				if (mylist != null && mylist.size() > 0) {
					responseObj.setObj(mylist);
					responseObj.setMessage("Total Found: " + mylist.size());
				} else {
					responseObj.setMessage("Records Not Found");
				}
				entityManager.getTransaction().commit();
				entityManager.close();
				} finally {
					General.release(entityManager);
				}

				responseObj.setResponseTxt("success");
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}
}
