/*
 * Deletes the newest pending (testStatus 0) test summary row of the logged-in student for a
 * template within one transaction, and reports "success" only when a row was actually removed.
 */
package com.galteto.students_testdetail.services;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.entity.StudentsTestSummary;
import com.galteto.students_testdetail.beans.RequestBeanTestDetail;
import com.galteto.students_testdetail.beans.TestRunResponseBean;
import com.galteto.util.system.General;

import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TestRunDeleteService {

	private static final Logger logger = Logger.getLogger(TestRunDeleteService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	/**
	 * objBean must carry a template id and the StudentsDetails in obj; a null obj fails at
	 * getStudentId, is caught, and leaves "failed".
	 */
	public Object doExecute(RequestBeanTestDetail objBean) {

		TestRunResponseBean testSubmitResponseBeanObj = new TestRunResponseBean();

		try {

			testSubmitResponseBeanObj.setResponseTxt("failed");

			logger.info("TemplateId: " + objBean.getTemplateId());

			if (objBean.getTemplateId() == null) {
				return testSubmitResponseBeanObj;
			}

			StudentsDetails stuObj = (StudentsDetails) objBean.getObj();

			logger.info("Template Id: " + objBean.getTemplateId());
			logger.info("studentId: " + stuObj.getStudentId());

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			try {
			entityManager.getTransaction().begin();

			// Ordering by id descending with a single result picks the newest pending row; older
			// pending rows for the same template stay in place.
			TypedQuery<StudentsTestSummary> query = entityManager
					.createQuery("from " + StudentsTestSummary.class.getName()
							+ " where testStatus=0 and templateId=:templateId and studentId=:studentId order by id desc ",
							StudentsTestSummary.class);
			query.setParameter("templateId", objBean.getTemplateId());
			query.setParameter("studentId", stuObj.getStudentId());
			query.setFirstResult(0);
			query.setMaxResults(1);
			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			if (iteratorCat.hasNext()) {

				StudentsTestSummary myObj = (StudentsTestSummary) iteratorCat.next();

				// The row is loaded by its id through find, and that instance is what remove
				// deletes; if find returns null nothing is removed and the response stays
				// "failed".
				StudentsTestSummary enquiryb = entityManager.find(StudentsTestSummary.class,
						myObj.getId());
				if (enquiryb != null) {
					entityManager.remove(enquiryb);
					entityManager.getTransaction().commit();
					testSubmitResponseBeanObj.setResponseTxt("success");
				}

			}

			// The transaction is already committed when a record was removed
			if (entityManager.getTransaction().isActive()) {
				entityManager.getTransaction().commit();
			}
			} finally {
			// Runs whether the query and delete succeed or throw, so the entity manager is
			// released on every path.
			General.release(entityManager);
			}

		} catch (Exception e) {
			e.getStackTrace();
		}

		return testSubmitResponseBeanObj;
	}

}
