/*
 * Lists the class-subject pairings of one school, optionally narrowed by a keyword matched against
 * class name or subject, and returns them in a SubjectAssociationResponseBean. The execute method
 * opens its own EntityManager and transaction and builds an HQL query, newest first and capped at
 * 500 rows. It then copies each entity into a SubjectAssociationBeans row numbered from 1. The
 * response text starts as "failed" and becomes "success" only after the commit and close both
 * return.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolClassesSubjects;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.schools.beans.SubjectAssociationBeans;
import com.galteto.schools.beans.SubjectAssociationResponseBean;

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
public class SubjectAssociationService {
	private static final Logger logger = Logger.getLogger(SubjectAssociationService.class);
	@Autowired
	private EntityManagerFactory entityManagerFactory;

	public Object execute(final RequestBeanSchool objBean) {
		SubjectAssociationResponseBean responseObj = new SubjectAssociationResponseBean();
		try {
			// Preset so that any exception caught below leaves the caller with "failed".
			responseObj.setResponseTxt("failed");

			logger.info("SchoolId >> " + objBean.getSchoolId());
			logger.info("Keyword >> " + objBean.getKeyword());
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			String whereQry = " WHERE schoolId=" + objBean.getSchoolId();
			// The keyword clause is added only for a non-empty keyword, and the test at the
			// binding below must stay identical to this one. Binding :keyword when the clause is
			// absent, or leaving it unbound when present, makes the query throw.
			if (objBean.getKeyword() != null && objBean.getKeyword().length() > 0) {
				whereQry += " AND (className LIKE :keyword OR subject LIKE :keyword ) ";
			}

			TypedQuery<SchoolClassesSubjects> query = entityManager.createQuery(
					"from " + SchoolClassesSubjects.class.getName() + whereQry + " order by id desc ",
					SchoolClassesSubjects.class);
			if (objBean.getKeyword() != null && objBean.getKeyword().length() > 0) {
				// The surrounding % signs make LIKE a substring match; for example, keyword "10"
				// matches a class named "Class 10A".
				query.setParameter("keyword", "%" + objBean.getKeyword() + "%");
			}
			query.setFirstResult(0);
			// Only the first 500 rows of the newest-first order are returned; older rows beyond
			// that are not included.
			query.setMaxResults(500);
			List<SchoolClassesSubjects> resultList = query.getResultList();			
			logger.info("PgprepTeacherAssociation resultList Count: " + resultList.size());
			Iterator<SchoolClassesSubjects> iterator = resultList.iterator();
			List<SubjectAssociationBeans> list = new ArrayList<SubjectAssociationBeans>();
			SubjectAssociationBeans responseBeanObj = null;
			int i = 1;
			while (iterator.hasNext()) {
				SchoolClassesSubjects myObj = iterator.next();
				responseBeanObj = new SubjectAssociationBeans();
				// id is the 1-based position in the result, so the newest row gets 1, while autoId
				// carries the entity's database id.
				responseBeanObj.setId(i);
				responseBeanObj.setAutoId(myObj.getId());
				responseBeanObj.setClassName(myObj.getClassName());
				responseBeanObj.setSubject(myObj.getSubject());

				list.add(responseBeanObj);
				i++;
			}
			responseObj.setList(list);
			entityManager.getTransaction().commit();
			entityManager.close();
			responseObj.setResponseTxt("success");

		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}

}
