/*
 * Returns all course exam template rows for one course as CoursesExTempPojo objects, ordered by id
 * unless a valid sortBy is given. It builds a JPQL query with courseId bound as a parameter, runs
 * it in its own EntityManager transaction, and maps each row to a pojo whose id is its position
 * and whose autoId is the stored id. An empty result and a non-empty one both report success; only
 * the message and obj differ.
 */
package com.galteto.courses_exam_template.services;

import com.galteto.courses_exam_template.beans.CoursesExTempPojo;
import com.galteto.courses_exam_template.beans.RequestBeanCoursesExTemp;
import com.galteto.hibernate.entity.CoursesExamTemplate;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.General;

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
public class CoursesExTempListService {

	private static final Logger logger = Logger.getLogger(CoursesExTempListService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	public Object execute(RequestBeanCoursesExTemp objBean) {
		ResponsePojo res = new ResponsePojo();

		try {
			res.setResponseTxt("failed");
			res.setMessage("Internal Server Error");

			logger.info("CourseId >> " + objBean.getCourseId());

			// courseId is the only filter and is required; without it no query runs.
			if (objBean.getCourseId() == null
					) 
			{
				logger.info("Mandatory fields are not available");
				res.setMessage("Mandatory fields are not available");
				return res;
			}

			// The leading space is needed because the clause is appended straight after the WHERE
			// condition.
			String sortBy = " order by id";

			// only plain column names with an optional direction are put into the query
			if (objBean.getSortBy() != null && objBean.getSortBy().length() > 0
					&& objBean.getSortBy().matches("\\w+(\\s+(?i:asc|desc))?(\\s*,\\s*\\w+(\\s+(?i:asc|desc))?)*")) {
				// Example: "examTemplateName desc, id" matches and gives " order by
				// examTemplateName desc, id", while "id; x" fails the pattern and keeps order by
				// id. A well-formed name that is not an entity property makes the query throw, so
				// the response stays failed.
				sortBy = " order by " + objBean.getSortBy();
			}

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			try {
			entityManager.getTransaction().begin();

			List<CoursesExTempPojo> mylist = new ArrayList<>();
			
			// The entity's fully qualified class name serves as the JPQL entity name.
			TypedQuery<CoursesExamTemplate> query = entityManager.createQuery(
					"from " + CoursesExamTemplate.class.getName()
							+ " WHERE courseId=:courseId "
							+ sortBy, CoursesExamTemplate.class);

			query.setParameter("courseId", objBean.getCourseId());
			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();

			// Position counter starting at 1, independent of the stored ids.
			int i=1;
			while (iteratorCat.hasNext()) 
			{
				CoursesExamTemplate myObj = (CoursesExamTemplate) iteratorCat.next();
				CoursesExTempPojo clsObj = new CoursesExTempPojo();
				
				clsObj.setId(i);
				clsObj.setAutoId(myObj.getId());
				clsObj.setCourseId(myObj.getCourseId());
				clsObj.setPackTypeId(myObj.getPackTypeId());
				clsObj.setPackTypeTitle(myObj.getPackTypeTitle());
				clsObj.setExamTemplateId(myObj.getExamTemplateId());
				clsObj.setExamTemplateName(myObj.getExamTemplateName());
				
				
				mylist.add(clsObj);
				i++;
			}
			// mylist is never null here, so the size alone chooses between "Total Found" and
			// "Records Not Found".
			if (mylist != null && mylist.size() > 0) {
				res.setObj(mylist);
				res.setMessage("Total Found: " + mylist.size());
			} else {
				res.setMessage("Records Not Found");
			}
			res.setResponseTxt("success");
			entityManager.getTransaction().commit();
			} finally {
				// Runs on both the normal and the exception path, before the outer catch handles
				// any exception.
				General.release(entityManager);
			}

			return res;
		} 
		catch (Exception e) {
			e.getStackTrace();
		}
		return res;
	}
}
