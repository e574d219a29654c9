/*
 * Returns the subjects, up to 500 and sorted by name, as a plain list of SubjectsPojo holding each
 * subject's id and name. execute opens its own EntityManager and transaction, maps every row and
 * commits before closing.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.Subjects;
import com.galteto.pojo.response.SubjectsPojo;
import com.galteto.teachers.beans.RequestBeanTeachers;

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
public class SubjectsService
{
	
	private static final Logger logger	=	Logger.getLogger(SubjectsService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;

	/**
	 * Returns the list directly instead of a ResponsePojo. On an exception it returns whatever had
	 * been collected so far, which may be empty.
	 */
	public Object execute(RequestBeanTeachers objBean) throws ChangeSetPersister.NotFoundException 
	{
		List<SubjectsPojo> responseListObj=new ArrayList<>();
		try
		{
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			TypedQuery<Subjects> query=entityManager.createQuery(
					"from "+Subjects.class.getName()+" order by subject ",Subjects.class);
			// Caps the read at the first 500 subjects in name order.
			query.setFirstResult(0);
			query.setMaxResults(500);
			
			List resultList=query.getResultList();
			logger.info("Subjects resultList Count: "+resultList.size());
			Iterator iterator=resultList.iterator();
			while(iterator.hasNext())
            {
				Subjects myObj=(Subjects)iterator.next();
				SubjectsPojo responseBeanObj=new SubjectsPojo();
				responseBeanObj.setId(myObj.getId());
				responseBeanObj.setSubject(myObj.getSubject());
				responseListObj.add(responseBeanObj);
            }
			// Equals the first logged count once the loop finishes, because every row adds exactly
			// one entry.
			logger.info("Subjects Count: "+responseListObj.size());
			entityManager.getTransaction().commit();
			entityManager.close();
		} 
		catch(Exception e)
		{
			e.getStackTrace();
		}
		return responseListObj;
	}
}
