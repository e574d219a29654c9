/*
 * Lists up to 100 ratings, newest id first, optionally filtered by a keyword matched against
 * course name, student name, email and mobile. Each entity is copied into a RatingsPojo with a
 * 1-based row number, a status label and a dd-MM-yyyy date. An empty result still answers
 * "success", only with a different message.
 */
package com.galteto.admin_ratings.ratings;

import com.galteto.hibernate.entity.Rating;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_ratings.ratings.RequestBeanRating;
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
public class RatingListAdmService {

	private static final Logger logger = Logger.getLogger(RatingListAdmService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	public Object execute(RequestBeanRating objBean) {

		ResponsePojo responseObj = new ResponsePojo();
		
		try {
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");
	        
	        logger.info("Keyword >> " + objBean.getKeyword());
			
			MakeDate mkdateObj = new MakeDate();

			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			List<RatingsPojo> mylist = new ArrayList<RatingsPojo>();
			
			// The always-true 1=1 lets the optional keyword clause begin with AND without checking
			// whether a condition already exists.
			String whereQry = " WHERE 1=1 ";

			if (objBean.getKeyword() != null && objBean.getKeyword().length() > 0) {
				// One named parameter serves all four columns, so the single setParameter below
				// fills every LIKE.
				whereQry += " AND (courseName LIKE :keyword OR studentName LIKE :keyword OR email LIKE :keyword OR mobile LIKE :keyword ) ";
			}

			// newest ratings first
			TypedQuery<Rating> queryCat = entityManager
					.createQuery(
							"from " + Rating.class.getName() + whereQry + " order by id desc ",
							Rating.class);
			
			if (objBean.getKeyword() != null && objBean.getKeyword().length() > 0) {
				// The keyword is wrapped in wildcards for a substring match. For example, keyword
				// "ab" becomes "%ab%" and matches "Lab Course".
				queryCat.setParameter("keyword", "%" + objBean.getKeyword() + "%");
			}
			
			queryCat.setFirstResult(0);
			// Only the first 100 rows are fetched, and with the descending id order these are the
			// 100 highest ids.
			queryCat.setMaxResults(100);
			List<?> resultListCat = queryCat.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			int i = 1;
			while (iteratorCat.hasNext()) {
				Rating myObj = (Rating) iteratorCat.next();
				
				RatingsPojo beanObj = new RatingsPojo();
				// id is the row position in this result (first row 1, third row 3), while autoId
				// keeps the database id for later edits.
				beanObj.setId(i);
				beanObj.setAutoId(myObj.getId());
				beanObj.setCourseId(myObj.getCourseId());
				beanObj.setCourseName(myObj.getCourseName());
				beanObj.setRating(myObj.getRating());
				beanObj.setStudentName(myObj.getStudentName());
				beanObj.setEmail(myObj.getEmail());
				beanObj.setMobile(myObj.getMobile());
				beanObj.setRemarks(myObj.getRemarks());
				
				// Status 1 maps to "Active"; 0 or any other value maps to "Inactive".
				if (myObj.getStatus() == 1) {
					beanObj.setStatus("Active");
				} else {
					beanObj.setStatus("Inactive");
				}
				if (myObj.getCreatedDateTime() != null) {
					beanObj.setCreatedDateTime(mkdateObj.changeDateTimeFormat(myObj.getCreatedDateTime(), "dd-MM-yyyy"));
				}

				mylist.add(beanObj);
				i++;
			}

			if (mylist != null && mylist.size() > 0) {
				responseObj.setObj(mylist);
				responseObj.setMessage("Total Found: " + mylist.size());
			} else {
				responseObj.setMessage("Records Not Found");
			}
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
