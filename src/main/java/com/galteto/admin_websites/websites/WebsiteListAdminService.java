/*
 * Lists website records for admins, optionally filtered by a keyword matched against title or URL.
 * execute builds the query, fetches up to 500 rows with the highest ids first, and maps each row
 * to a WebsitesPojo. The list and a count message are returned in a ResponsePojo.
 */
package com.galteto.admin_websites.websites;

import com.galteto.hibernate.entity.Websites;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.pojo.response.WebsitesPojo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/*
*	Class Name		:	WebsiteListAdminService	
*	Action Type		:	This Class is used to list websites
*   Return Type 	:	Object
*
*/

@Service
public class WebsiteListAdminService {
    private static final Logger logger = Logger.getLogger(WebsiteListAdminService.class);
    
    @Autowired
    EntityManagerFactory entityManagerFactory;

    public Object execute(RequestBeanWebsites objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		try {	
    	    	
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
			logger.info( new StringBuilder("Keyword >> ").append(objBean.getKeyword()).toString()); 

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			List<WebsitesPojo> mylist=new ArrayList<WebsitesPojo>();  
			
			// The always-true condition lets the keyword clause be appended with AND without
			// checking whether a WHERE already exists.
			String whereQry = new String(" WHERE 1=1 "); 
			if(objBean.getKeyword()!=null && objBean.getKeyword().length()>0){
				whereQry = whereQry + " AND (title LIKE :keyword OR webUrl LIKE :keyword ) ";
			}
			TypedQuery<Websites> query=entityManager.createQuery(
					new StringBuilder("from ").append(Websites.class.getName()).append(whereQry).append(" order by id desc ").toString(),
					Websites.class 
			); 

			// The parameter is bound only when the clause was added, because JPA rejects an
			// unknown parameter name.
			if(objBean.getKeyword()!=null && objBean.getKeyword().length()>0){
				query.setParameter("keyword", new StringBuilder("%").
						append(objBean.getKeyword()).append("%").toString());
			}
			query.setFirstResult(0); 
			// Combined with the id-descending order, this returns at most the 500 highest ids.
			query.setMaxResults(500); 
			List<?> resultListCat=query.getResultList();

			Iterator<?> iteratorCat = resultListCat.iterator();				
			// i numbers the rows from 1 in result order, while autoId keeps the database id; the
			// first row gets id 1 whatever its key.
			int i = 1;	
			while(iteratorCat.hasNext()) {
				Websites myObj =(Websites) iteratorCat.next();						

				WebsitesPojo clsObj = new WebsitesPojo();
				clsObj.setId(i);
				clsObj.setAutoId(myObj.getId());
				clsObj.setTitle(myObj.getTitle()); 
				clsObj.setWebUrl(myObj.getWebUrl()); 
				mylist.add(clsObj);
				i++;
			} 
			// No matches still count as success, but obj stays unset and the message reads
			// "Records Not Found".
			if(mylist!=null && mylist.size()>0) {
				responseObj.setObj(mylist); 
				responseObj.setMessage("Total Found: " + mylist.size());
			} else {
				responseObj.setMessage("Records Not Found"); 
			} 

			// Success is set before the commit, so an exception thrown by commit is caught below
			// after responseTxt already says success.
			responseObj.setResponseTxt("success");
			entityManager.getTransaction().commit();
			entityManager.close();
		} catch (Exception e) {
			e.getStackTrace();
		}
		return responseObj;
    }
}
