/*
 * Searches student records for an admin listing with a JPQL query. Its WHERE clause grows with
 * each filter present on the request bean: a keyword matched against four columns, and inclusive
 * from and to bounds on the creation date. Results are ordered by most recent modification and
 * capped at a row limit taken from the request or, when the request has none, from the "maxRows"
 * environment property. Each call opens its own EntityManager and transaction. On failure it
 * releases the manager through General.release and returns the list as last assigned, which is
 * empty if the query never ran.
 */
package com.galteto.hibernate.util;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.student_admin.beans.RequestAdminStudents;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.General;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class StudentsDetailsUtilService {
	private static final Logger logger = Logger.getLogger(StudentsDetailsUtilService.class);

	@Autowired
	private EntityManagerFactory entityManagerFactory;
	@Autowired
	private Environment env;

	public List<?> findStudents(RequestAdminStudents objBean) {
		List<?> list = new ArrayList<>();
		EntityManager entityManager = null;
		try {
			logger.info("Keyword >> " + objBean.getKeyword());
			logger.info("FromDate >> " + objBean.getFromDate());
			logger.info("ToDate >> " + objBean.getToDate());
			MakeDate mkdateObj = new MakeDate();
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			// The property is read on every call. If it is missing, Integer.valueOf throws and the
			// call goes to the catch branch, even when the request supplies its own limit.
			Integer maxRows = Integer.valueOf(env.getProperty("maxRows"));
			if (objBean.getMaxRows() == null)
				objBean.setMaxRows(maxRows);

			// "1=1" lets each optional filter be appended with a leading AND, whichever filters
			// are present.
			String whereQry = " WHERE 1=1 ";
			// One named parameter is reused in all four LIKE tests, so a row matches if the
			// keyword appears in any one of those columns.
			if (objBean.getKeyword() != null && objBean.getKeyword().length() > 0)
				whereQry = whereQry
						+ " AND (loginId LIKE :keyword OR emailId LIKE :keyword OR mobile LIKE :keyword OR studentName LIKE :keyword ) ";
			if (objBean.getFromDate() != null && objBean.getFromDate().length() > 0)
				whereQry = whereQry + " AND date(createdDateTime)>=:fromDate ";
			if (objBean.getToDate() != null && objBean.getToDate().length() > 0)
				whereQry = whereQry + " AND date(createdDateTime)<=:toDate ";

			TypedQuery<StudentsDetails> query = entityManager.createQuery("from "
					+ StudentsDetails.class.getName() + whereQry + " order by modifiedDateTime desc ",
					StudentsDetails.class);
			// These checks mirror the ones that built the WHERE clause. Setting a parameter the
			// query text does not declare makes JPA throw, so both sets of conditions must stay in
			// step.
			if (objBean.getKeyword() != null && objBean.getKeyword().length() > 0) {
				// Wraps the keyword in % on both sides, so "ram" becomes "%ram%" and matches
				// anywhere in the column.
				query.setParameter("keyword", new StringBuilder("%").append(objBean.getKeyword()).append("%").toString());
			}
			// Dates are parsed with the pattern yyyy-MM-dd and compared against
			// date(createdDateTime), so each bound includes its whole day.
			if (objBean.getFromDate() != null && objBean.getFromDate().length() > 0)
				query.setParameter("fromDate", mkdateObj.getStringToDate(objBean.getFromDate(), "yyyy-MM-dd"));
			if (objBean.getToDate() != null && objBean.getToDate().length() > 0)
				query.setParameter("toDate", mkdateObj.getStringToDate(objBean.getToDate(), "yyyy-MM-dd"));

			query.setFirstResult(0);
			// With the first result fixed at 0, only the first page of up to maxRows rows is ever
			// returned.
			query.setMaxResults(objBean.getMaxRows());
			list = query.getResultList();
			logger.info("list >> " + list);
			if (list != null) {
				logger.info("List Count >> " + list.size());
			}
			entityManager.getTransaction().commit();
			entityManager.close();
		} catch (Exception e) {
			e.getStackTrace();
			General.release(entityManager);
		}
		return list;
	}

}
