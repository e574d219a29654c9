/*
 * Deletes one TopicContents row by id. When the row's source is "File" or "Text" and it has a
 * contentUrl, it also deletes the stored content file. The row is looked up through a query run
 * inside its own EntityManager transaction, while the delete itself goes through the repository.
 * The response is "success" only when a row with that id was found and removed.
 */
package com.galteto.topic_contents.services;

import com.galteto.hibernate.entity.TopicContents;
import com.galteto.hibernate.repository.TopicContentsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.topic_contents.beans.RequestTopicContent;
import com.galteto.util.system.General;

import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class TopicContentDeleteService 
{
	private static final Logger logger = Logger.getLogger(TopicContentDeleteService.class);
	@Autowired private TopicContentsRepository myRepo;
	@Autowired private Environment env;
	@Autowired private EntityManagerFactory entityManagerFactory;
	
	public Object execute(RequestTopicContent objBean)
	{
		ResponsePojo responseObj = new ResponsePojo();
		try
		{
			responseObj.setResponseTxt("failed");
			logger.info("Id >> "+objBean.getId());
			// A null id returns "failed" at once, without opening an EntityManager.
			if(objBean.getId()==null) {
				return responseObj;
			}
			// The finally block below releases this EntityManager whether the body returns
			// normally or throws.
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			try {
			entityManager.getTransaction().begin();
			TypedQuery<TopicContents> query = entityManager.createQuery("from "+TopicContents.class.getName()+" WHERE id=:id ", TopicContents.class);
			query.setParameter("id", objBean.getId());
			query.setFirstResult(0);
			// Asks for at most one row, since ids identify a single record.
			query.setMaxResults(1);
			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			// An unknown id skips the delete, commits an empty transaction and leaves the response
			// at "failed".
			if(iteratorCat.hasNext()) {
				TopicContents myObj = (TopicContents) iteratorCat.next();
				if(myObj.getSource()!=null && (myObj.getSource().equals("File") || myObj.getSource().equals("Text")) && myObj.getContentUrl()!=null && myObj.getContentUrl().length()>0)
				{
					General gen = new General();
					String urlArr[] = myObj.getContentUrl().split("/");
					String fileName = urlArr[urlArr.length-1];
					gen.deleteFile(env.getProperty("absolutePathContent")+fileName);
				}
				// The file is deleted before the row, so a failure in deleteById leaves the row in
				// place but the file already gone.
				this.myRepo.deleteById(objBean.getId());
				logger.info("DELETED");
				responseObj.setResponseTxt("success");
			}
			entityManager.getTransaction().commit();
			} finally {
				General.release(entityManager);
			}
		}catch(Exception e)
		{
			e.getStackTrace();
		}
		return responseObj;
	}
}
