/*
 * Lists the teacher-to-class-and-subject assignments of the requesting user's school, optionally
 * narrowed by a keyword matched against teacher name, class name or subject. The school id comes
 * from the SchoolUsers object in the request. The query runs inside its own EntityManager
 * transaction, newest first and capped at 500 rows. Each TeacherAssociation is copied into a
 * TeacherAssociationBeans row numbered from 1, and the list is set on a
 * TeacherAssociationResponseBean whose text becomes "success" only after the commit and close.
 */
package com.galteto.schools.services;

import com.galteto.hibernate.entity.SchoolUsers;
import com.galteto.hibernate.entity.TeacherAssociation;
import com.galteto.schools.beans.RequestBeanSchool;
import com.galteto.schools.beans.TeacherAssociationBeans;
import com.galteto.schools.beans.TeacherAssociationResponseBean;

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
public class TeacherAssociationService {
	private static final Logger logger = Logger.getLogger(TeacherAssociationService.class);
	@Autowired
	EntityManagerFactory entityManagerFactory;

	public Object execute(final RequestBeanSchool objBean) {
		TeacherAssociationResponseBean responseObj = new TeacherAssociationResponseBean();
		try {
			responseObj.setResponseTxt("failed");

			logger.info("Keyword >> " + objBean.getKeyword());
			// If obj is not a SchoolUsers, this cast throws and the response stays "failed".
			SchoolUsers objSUsr = (SchoolUsers) objBean.getObj();
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			String whereQry = " WHERE schoolId=" + objSUsr.getSchoolId();
			if (objBean.getKeyword() != null && objBean.getKeyword().length() > 0) {
				// The clause is appended only for a non-empty keyword, and the binding below
				// repeats the same test. The two conditions must stay in step, because a bound
				// parameter absent from the query, or an unbound one present in it, makes the
				// query fail.
				whereQry += " AND (teacherName LIKE :keyword OR className LIKE :keyword OR subject LIKE :keyword ) ";
			}

			TypedQuery<TeacherAssociation> query = entityManager.createQuery(
					"from " + TeacherAssociation.class.getName() + whereQry + " order by id desc ",
					TeacherAssociation.class);
			if (objBean.getKeyword() != null && objBean.getKeyword().length() > 0) {
				// The % wrapping turns LIKE into a substring match; for example, keyword "Sci"
				// matches subject "Science".
				query.setParameter("keyword", "%" + objBean.getKeyword() + "%");
			}
			query.setFirstResult(0);
			// Rows beyond the 500 newest by id are not returned.
			query.setMaxResults(500);
			List<TeacherAssociation> resultList = query.getResultList();
			logger.info("PgprepTeacherAssociation resultList Count: " + resultList.size());
			Iterator<TeacherAssociation> iterator = resultList.iterator();
			List<TeacherAssociationBeans> teacherAssociationList = new ArrayList<TeacherAssociationBeans>();
			TeacherAssociationBeans responseBeanObj = null;
			int i = 1;
			while (iterator.hasNext()) {
				TeacherAssociation myObj = iterator.next();
				responseBeanObj = new TeacherAssociationBeans();
				// id is the 1-based position in this result; autoId is the association's database
				// id, and teacherId is copied as stored.
				responseBeanObj.setId(i);
				responseBeanObj.setAutoId(myObj.getId());
				responseBeanObj.setTeacherLoginId(myObj.getTeacherLoginId());
				responseBeanObj.setTeacherName(myObj.getTeacherName());
				responseBeanObj.setTeacherId(myObj.getTeacherId());
				responseBeanObj.setClassName(myObj.getClassName());
				responseBeanObj.setSubject(myObj.getSubject());
				// The class-teacher flag is copied unchanged from the entity.
				responseBeanObj.setClassTeacher(myObj.getClassTeacher());

				teacherAssociationList.add(responseBeanObj);
				i++;
			}
			logger.info("Teacher Association Count: " + teacherAssociationList.size());
			responseObj.setTeacherAssociations(teacherAssociationList);
			entityManager.getTransaction().commit();
			entityManager.close();
			responseObj.setResponseTxt("success");
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}

}
