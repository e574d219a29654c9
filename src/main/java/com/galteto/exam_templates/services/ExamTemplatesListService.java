/*
 * Lists every stored exam template as id/title pairs for the admin list endpoint. Each call opens
 * its own EntityManager and transaction and loads all ExamTemplates rows sorted by templateTitle.
 * It copies the templateId and templateTitle of each row into an ExamTemplatesListPojo and wraps
 * the list in a ResponsePojo.
 */
package com.galteto.exam_templates.services;

import com.galteto.exam_templates.beans.ExamTemplatesListPojo;
import com.galteto.exam_templates.beans.RequestBeanExamTemplates;
import com.galteto.hibernate.entity.ExamTemplates;
import com.galteto.pojo.response.ResponsePojo;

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
public class ExamTemplatesListService
{
	private static final Logger logger = Logger.getLogger(ExamTemplatesListService.class);
	@Autowired
	EntityManagerFactory entityManagerFactory;

	public Object execute(RequestBeanExamTemplates objBean) throws ChangeSetPersister.NotFoundException
	{
		ResponsePojo responseObj = new ResponsePojo();

		try
		{
			// Failure status is set first, so if anything throws before the success line the
			// caller receives "failed" with "Internal Server Error".
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");

			// The keyword is only logged; it does not narrow the query below.
			logger.info("Keyword >> " + objBean.getKeyword());
			
			List<ExamTemplatesListPojo> objList = new ArrayList<ExamTemplatesListPojo>();
			ExamTemplatesListPojo casBObj =null;
			
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			// No setMaxResults is called, so the whole table comes back in one list.
			TypedQuery<ExamTemplates> query = entityManager.createQuery("from " + ExamTemplates.class.getName() + " order by templateTitle ", ExamTemplates.class);
			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			ExamTemplates myObj = null;
			while (iteratorCat.hasNext())
			{
				myObj = (ExamTemplates) iteratorCat.next();
				casBObj = new ExamTemplatesListPojo();
				casBObj.setTemplateId(myObj.getTemplateId());
				casBObj.setTemplateTitle(myObj.getTemplateTitle());
				
				objList.add(casBObj);
			}

			// An empty table still ends as "success", with no obj set and the message "Records Not
			// Found"; three rows give "Total Found: 3".
			if (objList != null && objList.size() > 0)
			{
				responseObj.setObj(objList);
				responseObj.setMessage("Total Found: " + objList.size());
			} else
			{
				responseObj.setMessage("Records Not Found");
			}

			responseObj.setResponseTxt("success");

			entityManager.getTransaction().commit();
			entityManager.close();

		} catch (Exception e)
		{
			e.getStackTrace();
		}
		return responseObj;
	}
}
