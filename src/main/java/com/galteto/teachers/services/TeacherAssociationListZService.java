/*
 * Lists up to 500 teacher associations of one school, newest id first, with an optional keyword
 * filter. A JPQL string is built from a fixed base plus an optional keyword clause. Parameters are
 * bound to match, and each entity is copied into a response pojo. The response text becomes
 * "success" only after the list is set and the transaction committed. An exception before that
 * point leaves it at "failed".
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.TeacherAssociation;
import com.galteto.pojo.response.TeacherAssociationPojo;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.TeacherAssociationZRespBean;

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
public class TeacherAssociationListZService {
	private static final Logger logger = Logger.getLogger(TeacherAssociationListZService.class);
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	public Object execute(RequestBeanTeachers objBean) {
		TeacherAssociationZRespBean responseObj = new TeacherAssociationZRespBean();
		try {
			responseObj.setResponseTxt("failed");

			logger.info("SchoolId >> "+objBean.getSchoolId());	
			logger.info("Keyword >> "+objBean.getKeyword());
			
			EntityManager entityManager = entityManagerFactory.createEntityManager();			
			entityManager.getTransaction().begin();
			String whereQry="";
			// The keyword clause and the keyword binding below use the same condition. Adding one
			// without the other makes the query fail, either on an unbound or on an unknown
			// parameter.
			if(objBean.getKeyword() != null && objBean.getKeyword().length() > 0) {
				whereQry+=" AND (className LIKE :keyword OR subject LIKE :keyword ) ";
			}
			TypedQuery<TeacherAssociation> query = entityManager.createQuery("from "+TeacherAssociation.class.getName()+" WHERE schoolId=:schoolId "+whereQry+" order by id desc ", TeacherAssociation.class);
			query.setParameter("schoolId", objBean.getSchoolId());
			if(objBean.getKeyword() != null && objBean.getKeyword().length() > 0) {
				// The keyword is wrapped for a substring match: "Ma" becomes "%Ma%" and matches
				// class "Math-A" or subject "Mathematics".
				query.setParameter("keyword", "%"+objBean.getKeyword()+"%");
			}			
			query.setFirstResult(0);
			// Only the first 500 rows in id-descending order are returned, so older associations
			// past that count are not listed.
			query.setMaxResults(500);
			List<?> resultList = query.getResultList();			
			logger.info("PgprepTeacherAssociation resultList Count: "+resultList.size());			
			Iterator<?> iterator = resultList.iterator();
			TeacherAssociation myObj = null;
			List<TeacherAssociationPojo> teacherAssociationList = new ArrayList<TeacherAssociationPojo>();	

			TeacherAssociationPojo responseBeanObj = null;	
			int i = 1;	
			while (iterator.hasNext()) {
				myObj = (TeacherAssociation) iterator.next();
				responseBeanObj = new TeacherAssociationPojo();
				
				// The id here is a 1-based position in this result, so the first, newest row gets
				// 1. The database id is carried separately as autoId for later edits.
				responseBeanObj.setId(i);
				responseBeanObj.setAutoId(myObj.getId());
				
				responseBeanObj.setTeacherLoginId(myObj.getTeacherLoginId());
				responseBeanObj.setTeacherName(myObj.getTeacherName());
				responseBeanObj.setTeacherId(myObj.getTeacherId());
				responseBeanObj.setClassName(myObj.getClassName());
				responseBeanObj.setSubject(myObj.getSubject());
				
				teacherAssociationList.add(responseBeanObj);		
				i = i+1;
			}		
			logger.info("Teacher Association Count: "+teacherAssociationList.size());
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
