/*
 * Searches stored promo codes and turns them into display beans for the admin list. An optional
 * keyword is matched as a substring against five text columns; rows come highest id first and at
 * most 500 are read. Each entity is copied into a PromoBean, with dates written as dd-MM-yyyy and
 * the status and visibility numbers turned into labels. The ResponsePojo starts as "failed" and
 * becomes "success" only when the whole read completes.
 */
package com.galteto.promocode.services;

import com.galteto.hibernate.entity.Promocode;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.promocode.beans.PromoBean;
import com.galteto.promocode.beans.RequestBeanPromocode;
import com.galteto.util.system.MakeDate;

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
public class PromoAdminService {
    private static final Logger logger = Logger.getLogger(PromoAdminService.class);
    
	@Autowired
    EntityManagerFactory entityManagerFactory;
	
	/**
	 * The preset "failed" / "Internal Server Error" values are what the caller sees if anything
	 * throws before responseTxt is set to success.
	 */
	public Object execute(RequestBeanPromocode objBean){
		ResponsePojo responseObj = new ResponsePojo();
	 	try {
	 		responseObj.setResponseTxt("failed");
	 		responseObj.setMessage("Internal Server Error");
	 		
			logger.info("Keyword >> "+objBean.getKeyword());
			
			MakeDate mkdateObj = new MakeDate();
			
			EntityManager entityManager = entityManagerFactory.createEntityManager();
  			entityManager.getTransaction().begin();
			
			List<PromoBean> mylist = new ArrayList<PromoBean>();
		 	
			
			// The always-true "1=1" lets the keyword condition be appended with a leading AND
			// whether or not it is used.
			String whereQry = " WHERE 1=1 ";
			if(objBean.getKeyword() != null && objBean.getKeyword().length() > 0){
				// A single named parameter is reused across all five columns, so it is bound only
				// once below; the column names are entity property names in the JPQL.
				whereQry = whereQry + " AND (code LIKE :keyword OR discountType LIKE :keyword OR description LIKE :keyword OR webUrl LIKE :keyword OR courseTitle LIKE :keyword ) ";
			}
		 	
		 	TypedQuery<Promocode> query = entityManager.createQuery("from "+Promocode.class.getName()+whereQry+" order by id desc ", Promocode.class);
		 	if(objBean.getKeyword() != null && objBean.getKeyword().length() > 0){
		 		// The keyword is wrapped in percent signs for a contains match: "SUM" becomes
		 		// "%SUM%" and matches a code "SUMMER10".
		 		query.setParameter("keyword", "%"+objBean.getKeyword()+"%");
		 	}
	        
		 	query.setFirstResult(0);
		 	// There is no paging input: only the first 500 rows of the ordered result are read,
		 	// and any further rows are never returned.
		 	query.setMaxResults(500);
		 	
	        List<?> resultListCat = query.getResultList();
	        Iterator<?> iteratorCat = resultListCat.iterator();
	        // i is a 1-based row number used as the bean's id, separate from the real primary key
	        // kept in autoId; the third row gets id 3 whatever its key is.
	        int i = 1;
	        while(iteratorCat.hasNext()){
	        	Promocode myObj = (Promocode) iteratorCat.next();
	        	
	        	PromoBean clsObj = new PromoBean();
	        	clsObj.setId(i);
	        	clsObj.setAutoId(myObj.getId());
	        	clsObj.setDiscount(myObj.getDiscount());
	        	clsObj.setCode(myObj.getCode());
	        	clsObj.setDiscountType(myObj.getDiscountType());
	        	
	        	if(myObj.getStartDate() != null) {
	        		// Dates are shown as dd-MM-yyyy, while the create and update services parse
	        		// yyyy-MM-dd; a null date leaves the bean field unset.
	        		clsObj.setStartDate(mkdateObj.dateToString(myObj.getStartDate(), "dd-MM-yyyy"));
	        	}
	        	if(myObj.getEndDate() != null) {
	        		clsObj.setEndDate(mkdateObj.dateToString(myObj.getEndDate(), "dd-MM-yyyy"));
	        	}
	        	
	        	// A null status or any value other than 1 shows as "Not Active"; visibility below
	        	// follows the same rule with "Public" / "Private".
	        	if(myObj.getStatus() != null && myObj.getStatus() == 1) {
	        		clsObj.setStatus("Active");
	        	} else {
	        		clsObj.setStatus("Not Active");
	        	}
	        	if(myObj.getDisplayPublic() != null && myObj.getDisplayPublic() == 1) {
	        		clsObj.setDisplayPublic("Public");
	        	} else {
	        		clsObj.setDisplayPublic("Private");
	        	}
	        	clsObj.setDescription(myObj.getDescription());
	        	clsObj.setWebsiteId(myObj.getWebsiteId());
	        	clsObj.setWebUrl(myObj.getWebUrl());
	        	clsObj.setCourseId(myObj.getCourseId());
	        	clsObj.setCourseTitle(myObj.getCourseTitle());
	        	
	        	mylist.add(clsObj);
	        	i = i + 1;
	        }
	     	// mylist is never null here; an empty result still counts as success, with no obj set
	     	// and the message "Records Not Found".
	     	if(mylist != null && mylist.size() > 0){
	       		responseObj.setObj(mylist);
	            responseObj.setMessage("Total Found: "+mylist.size());
	    	} else {
	            responseObj.setMessage("Records Not Found");
	    	}
            responseObj.setResponseTxt("success");
            
	        // The transaction wraps only this read; commit and close are reached only when no
	        // exception was thrown earlier.
	        entityManager.getTransaction().commit();
			entityManager.close();
			
        } catch (Exception e) {
            e.getStackTrace();
        }
		return responseObj;
	}
}
