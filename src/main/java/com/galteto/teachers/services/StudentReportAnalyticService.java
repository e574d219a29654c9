/*
 * Searches the students enrolled in one class of one school, optionally narrowed by a keyword, and
 * returns their login ids and names in a ResponsePojo. doExecute builds the HQL text, binds the
 * parameters that text needs, and reads at most 500 StudentsDetails rows in name order, numbering
 * them from 1. The status stays "failed" unless the whole sequence completes. Exceptions are
 * caught and not rethrown.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.SchoolStudents;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.StudentReportAnalyticBean;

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
public class StudentReportAnalyticService
{
	
	private static final Logger logger	=	Logger.getLogger(StudentReportAnalyticService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;   

	public Object doExecute(RequestBeanTeachers objBean) throws ChangeSetPersister.NotFoundException 
	{
		ResponsePojo responseObj=new ResponsePojo();
		try
		{
			responseObj.setResponseTxt("failed");
			logger.info("schoolId >>> "+objBean.getSchoolId());
			logger.info("className >>> "+objBean.getClassName());
			logger.info("subject >>> "+objBean.getSubject());
			logger.info("studentName >>> "+objBean.getStudentName());
				
			List<StudentReportAnalyticBean> mylist=new ArrayList<>();
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
	
			// Extra filter text appended to the query. It stays empty unless a non-empty
			// studentName is given.
			String whereSql="";
			
			if(objBean.getStudentName() != null && objBean.getStudentName().length() > 0)
			{
				// One keyword is matched against five columns joined with OR, so a row qualifies
				// if any of them contains it.
				whereSql = whereSql + " AND (studentName like :keyword OR admissionNumber like :keyword OR emailId like :keyword OR mobile like :keyword OR studentId like :keyword) ";
			}
			
			
			// The subquery picks the studentIds linked to the given school and class in
			// SchoolStudents. Only students present there can be returned.
			TypedQuery<StudentsDetails> query=entityManager.createQuery(
					"from "+StudentsDetails.class.getName()+" where studentId IN (select t.studentId from "+SchoolStudents.class.getName()+" t where t.schoolId=:schoolId AND t.className=:className) "+whereSql+" order by studentName ",StudentsDetails.class);
			query.setParameter("schoolId" ,objBean.getSchoolId());
			query.setParameter("className" ,objBean.getClassName());
			
			// This must use the same test as the clause above. Binding keyword without the clause,
			// or adding the clause without the binding, makes the query fail, and the catch then
			// leaves "failed".
			if(objBean.getStudentName() != null && objBean.getStudentName().length() > 0)
			{
				// The input is wrapped in % on both sides for a substring match. For example "ra"
				// becomes "%ra%", which matches "Maira" and "Ezra".
				query.setParameter("keyword" ,"%"+objBean.getStudentName()+"%");
			}
			
			// Caps the result at the first 500 rows in name order, so further students are not
			// returned.
			query.setFirstResult(0);
			query.setMaxResults(500);
			List resultListCat=query.getResultList();
			Iterator iteratorCat=resultListCat.iterator();
			int i = 1;
			while(iteratorCat.hasNext())
            {
				StudentsDetails myObj=(StudentsDetails)iteratorCat.next();

				StudentReportAnalyticBean serviceObj = new StudentReportAnalyticBean();

				serviceObj.setId(i);
				serviceObj.setLoginId(myObj.getLoginId());
				serviceObj.setStudentName(myObj.getStudentName());
				
				mylist.add(serviceObj);
				i++;
            }
			
			entityManager.getTransaction().commit();
			entityManager.close();
		
			if(mylist!=null && mylist.size()>0)
			{
				responseObj.setObj(mylist);
				responseObj.setMessage("Total Found: "+mylist.size());
			}
			else
			{
				responseObj.setMessage("Records Not Found");
			}	
			
			responseObj.setResponseTxt("success");
		} 
		catch(Exception e)
		{
			e.getStackTrace();
		}
		
		return responseObj;
	}
	
	
	
}
