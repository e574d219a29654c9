/*
 * Builds the admin file listing from Filez rows, newest first by id. Each row becomes a
 * FilesAlliedResBean with a display position, its database id, name, type label, size and
 * formatted date. The whole list is set on the response, and "success" is set only if every row
 * was mapped. The argument to execute is not read.
 */
package com.galteto.files.services;

import com.galteto.files.beans.FilesAlliedResBean;
import com.galteto.hibernate.entity.Filez;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.MakeDate;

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
public class FilesAlliedAdService
{	
	private final static Logger logger = Logger.getLogger(FilesAlliedAdService.class);
		
	@Autowired
	private EntityManagerFactory entityManagerFactory;

	public Object execute(Object obj) throws ChangeSetPersister.NotFoundException
    {   
		ResponsePojo responseObj=new ResponsePojo();
		
		try
		{		 
			responseObj.setResponseTxt("failed");
			List<FilesAlliedResBean> subsList=new ArrayList<FilesAlliedResBean>();
			
			MakeDate mkdateObj=new MakeDate();
			EntityManager entityManager=entityManagerFactory.createEntityManager();
			// The read runs inside a transaction that is committed and closed only after all rows
			// are mapped.
			entityManager.getTransaction().begin();
		
			// The query names the entity by its class name and orders by id descending, so the
			// highest ids come first.
			TypedQuery<Filez> query=entityManager.createQuery("from "+Filez.class.getName()+" order by id desc ", Filez.class);
			query.setFirstResult(0);
			// At most 5000 rows, starting at the first; older records beyond that are not
			// returned.
			query.setMaxResults(5000);			
			List<?> resultListCat=query.getResultList();
			Iterator<?> iteratorCat=resultListCat.iterator();
			
			// One-based position in this result, separate from the database id; for example, the
			// third row gets id 3 whatever its autoId is.
			int i=1;
			while(iteratorCat.hasNext()) 
			{
			    Filez myObj=(Filez)iteratorCat.next();
			    FilesAlliedResBean subObj=new FilesAlliedResBean();
			    
			    subObj.setId(i);
			    subObj.setAutoId(myObj.getId());
			    subObj.setFileName(myObj.getFileName());
			    // Lowercase png, jpg, jpeg or gif only; any other or null type leaves fileTyp
			    // unset.
			    if(myObj.getFileType()!=null && (myObj.getFileType().equals("png") || myObj.getFileType().equals("jpg") || myObj.getFileType().equals("jpeg") || myObj.getFileType().equals("gif"))) 
			    {
			    	subObj.setFileTyp("Image");
			    }
			    if(myObj.getDimensions()!=null) 
			    {
			    	// Appends stored dimensions to the type; for example, "png" and "800X600" give
			    	// "png 800X600".
			    	subObj.setFileType(myObj.getFileType()+" "+myObj.getDimensions());
			    }
			    else 
			    {
			    	subObj.setFileType(myObj.getFileType());
			    }

			    subObj.setFileSize(myObj.getFileSize());
			    if(myObj.getAddedDateTime()!=null)
			    {
			    	// Rows without a date keep addedDateTime unset.
			    	subObj.setAddedDateTime(mkdateObj.changeDateTimeFormat(myObj.getAddedDateTime(), "dd-MM-yyyy HH:mm"));
			    }

			    subsList.add(subObj);
			    i++;
			}
			responseObj.setObj(subsList);

			entityManager.getTransaction().commit();
			entityManager.close();

			// Reached only when no step threw, so an exception returns "failed".
			responseObj.setResponseTxt("success");
		}
		catch (Exception e)
		{ 
			e.getStackTrace(); 
		}
		logger.info(responseObj.getResponseTxt());

		return responseObj;
    }
}
