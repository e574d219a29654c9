/*
 * Loads one student row by id inside a JPA transaction and copies the fields meant for the client
 * into a StudentsDetailsPojo, which is returned inside a ResponsePojo. The caller must first put a
 * StudentsDetails into the request bean's obj field; only its student id is read.
 */
package com.galteto.students.backups;

import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_prelogin.beans.RequestStudentPreLogin;
import com.galteto.util.system.General;

import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StudentDetailService {
	@Autowired 
	EntityManagerFactory entityManagerFactory;
	
	public Object execute(RequestStudentPreLogin objBean)
	{		
		ResponsePojo responseObj = new ResponsePojo();	
		StudentsDetails myObj ;
		StudentsDetailsPojo studentsObj ;
		EntityManager entityManager = null;
		try {			
				entityManager = entityManagerFactory.createEntityManager();
				entityManager.getTransaction().begin();				
				TypedQuery<StudentsDetails> queryCat  = entityManager.createQuery("from "+StudentsDetails.class.getName()+" where studentId=:studentId "
						,StudentsDetails.class);			     
				// A null obj, or one that is not a StudentsDetails, throws here, and the method
				// then returns a response with no obj set.
				queryCat.setParameter("studentId", ((StudentsDetails) objBean.getObj()).getStudentId());
			    // Only the first match is fetched, so the loop below runs once or not at all. With
			    // no match, the response keeps no obj.
			    queryCat.setFirstResult(0); queryCat.setMaxResults(1);	
			    List<?> resultListCat = queryCat.getResultList(); 
			    for (Iterator<?> iteratorCat = resultListCat.iterator(); iteratorCat.hasNext();) { 
					myObj = (StudentsDetails)iteratorCat.next();
					studentsObj  = new StudentsDetailsPojo();
					studentsObj.setStudentName(myObj.getStudentName());
					studentsObj.setStudentImage(myObj.getPhoto());	
					studentsObj.setEmailId(myObj.getEmailId());
					studentsObj.setMobile(myObj.getMobile());
					// Status 1 reads as "Active"; every other value, such as 0, reads as
					// "Inactive".
					if(myObj.getStatus() == 1) 
						studentsObj.setStatus("Active");						
					else 
						studentsObj.setStatus("Inactive");						
					
					studentsObj.setCreatedDateTime(myObj.getCreatedDateTime());		
					responseObj.setObj(studentsObj);
				}//end for loop	
			   entityManager.getTransaction().commit();
			   entityManager.close();		                
		}catch(Exception e){
			e.getStackTrace();
		}finally{
			General.release(entityManager);
		}
		return responseObj;	
	}	
}
