/*
 * Moves an existing student row of a school to a new class and course. The row is looked up by
 * autoId and schoolId in its own entity manager transaction. If found, its class, course and
 * timestamp are changed, and the commit writes them. The response text is "success" only when a
 * row matched. It stays "failed" for a missing field or no match.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.SchoolStudents;
import com.galteto.util.system.General;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.TeacherStudentsResponseBean;
import com.galteto.util.system.MakeDate;

import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TeacherStudentUpdateService {
	private static final Logger logger = Logger.getLogger(TeacherStudentUpdateService.class);
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	public Object execute(RequestBeanTeachers objBean) {
		TeacherStudentsResponseBean responseObj = new TeacherStudentsResponseBean();
		
		try {
			responseObj.setResponseTxt("failed");
			
			logger.info("AutoId >> "+objBean.getAutoId());
			logger.info("ClassName >> "+objBean.getClassName());
			logger.info("courseId >> "+objBean.getCourseId());
            logger.info("TemplateId >> "+objBean.getTemplateId());
            logger.info("SchoolId >> "+objBean.getSchoolId());
			
            if(objBean.getAutoId()==null
					||objBean.getClassName()==null
					|| objBean.getCourseId()==null
					|| objBean.getTemplateId()==null) {
				return responseObj;
			}
			logger.info("Assign Batch to LoginId >> "+objBean.getStudentId());
	
			// The manager is passed to General.release in the finally block, which runs whether
			// the transaction code completes or throws.
			EntityManager entityManager = entityManagerFactory.createEntityManager();			
			try {
			entityManager.getTransaction().begin();

			MakeDate dateObj = new MakeDate();			
			TypedQuery<SchoolStudents> query = entityManager.createQuery("from "+SchoolStudents.class.getName()+" WHERE id=:id AND schoolId=:schoolId ", SchoolStudents.class);
			query.setParameter("id", objBean.getAutoId());
			query.setParameter("schoolId", objBean.getSchoolId());

			List<?> resultList = query.getResultList();			
			Iterator<?> iterator = resultList.iterator();
			SchoolStudents myObj = null;
			// The query can return at most one row per id, so only the first result is used.
			if (iterator.hasNext()) {
				myObj = (SchoolStudents) iterator.next();
				// find on the same entity manager returns the instance the query already loaded,
				// so these setters change a managed entity.
				SchoolStudents saveObj = entityManager.find(SchoolStudents.class, myObj.getId());
				
				saveObj.setClassName(objBean.getClassName());
				saveObj.setCourseId(objBean.getCourseId());
				saveObj.setUpdatedDateTime(dateObj.getCurrentTimeStamp());
				
				responseObj.setResponseTxt("success");
			}
			
			// The commit also runs when no row matched. It writes nothing then, and the response
			// text stays "failed".
			entityManager.getTransaction().commit();
			} finally {
				General.release(entityManager);
			}

		} catch (Exception e) {
			e.getStackTrace();
		}	
		return responseObj;
	}

}
