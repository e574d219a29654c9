/*
 * Reads every Grades row ordered by gradeName and copies each row's id and name into a new
 * GradePojo, collecting them in a list wrapped in a ResponsePojo. The response text starts as
 * "failed" and becomes "success" only after the list is built and set. A caller that gets the pojo
 * back after an exception sees "failed" with no object set.
 */
package com.galteto.grades.grade;

import com.galteto.hibernate.entity.Grades;
import com.galteto.pojo.response.ResponsePojo;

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
public class GradeService {
	
	private static final Logger logger= Logger.getLogger(GradeService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	
	/**
	 * The argument is ignored. Each call opens its own EntityManager and transaction, and nothing
	 * is shared between calls beyond the factory.
	 */
	public Object execute(Object obj) {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			logger.info("Grades");
			List<GradePojo> objList = new ArrayList<>();
			GradePojo casBObj = null;
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			// The JPQL is built from the entity class name, for example "from
			// com.galteto.hibernate.entity.Grades order by gradeName ". Renaming the gradeName
			// property therefore breaks the query only at run time.
			TypedQuery<Grades> query = entityManager.createQuery(new StringBuilder("from ").append(Grades.class.getName())
					.append(" order by gradeName ").toString(), Grades.class);
			List<Grades> resultListCat = query.getResultList();
			Iterator<Grades> iteratorCat = resultListCat.iterator();
			while (iteratorCat.hasNext()) {
				Grades myObj = iteratorCat.next();
				casBObj = new GradePojo();
				casBObj.setGradeId(myObj.getGradeId());
				casBObj.setGradeName(myObj.getGradeName());
				objList.add(casBObj);
			}
			// An empty table yields an empty list and still a "success" response.
			responseObj.setObj(objList);
			responseObj.setResponseTxt("success");
			entityManager.getTransaction().commit();
			entityManager.close();
			return responseObj;
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
	}

}
