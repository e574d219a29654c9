/*
 * Builds the teacher dashboard list of schedules for one school, filtered by comma-separated class
 * and subject lists. doExecute checks three inputs, splits the two lists and runs one
 * StudentsTestSummary query with fixed testStatus and testType values. It maps each row to a
 * TeacherDashboardBean holding schedule id, title and submit date. Only a run that finishes
 * without an exception reports "success".
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.StudentsTestSummary;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.TeacherDashboardBean;
import com.galteto.util.system.MakeDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TeachDBService
{
	
	private static final Logger logger	=	Logger.getLogger(TeachDBService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;

	public Object doExecute(RequestBeanTeachers objBean) 
	{
		ResponsePojo responseObj=new ResponsePojo();
		try
		{
			responseObj.setResponseTxt("failed");
			
			logger.info("schoolId >>> "+objBean.getSchoolId());
			logger.info("subjectList >>> "+objBean.getSubjectList());
			logger.info("classList >>> "+objBean.getClassList());
			
			// If any of the three inputs is missing, the call returns "failed" before any database
			// work.
			if(objBean.getSchoolId() == null || objBean.getSubjectList() == null || objBean.getClassList() == null)
			{
				return responseObj;
			}
			
			List<TeacherDashboardBean> mylist=new ArrayList<>();
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			MakeDate dateObj = new MakeDate();
			
			logger.info("schoolId >>> "+objBean.getSchoolId());
			logger.info("subjectList >>> "+objBean.getSubjectList());
			logger.info("classList >>> "+objBean.getClassList());
			
			// Splits on commas without trimming. "6,7" gives ["6","7"], while "6, 7" gives ["6","
			// 7"], and the second value must then match exactly, leading space included.
			List<String> classList = Arrays.asList(objBean.getClassList().split(","));
			List<String> subjectList = Arrays.asList(objBean.getSubjectList().split(","));
			
			// Both lists are bound to IN parameters, so a row matches when its className is any
			// listed class and its subject is any listed subject. Rows are grouped by scheduleId
			// and sorted by id descending.
			TypedQuery<StudentsTestSummary> query=entityManager.createQuery(
					"from "+StudentsTestSummary.class.getName()+" where testStatus=1 AND testType=4 AND schoolId=?1 AND className IN (?2) AND subject IN (?3) " +
					" group by scheduleId order by id desc ",StudentsTestSummary.class);
			query.setParameter(1 ,objBean.getSchoolId());
			query.setParameter(2 ,classList);
			query.setParameter(3 ,subjectList);
			// At most 100 rows are taken, from the start of the sorted result.
			query.setFirstResult(0);
			query.setMaxResults(100);
			List resultListCat=query.getResultList();
			Iterator iteratorCat=resultListCat.iterator();
			while(iteratorCat.hasNext())
            {
				StudentsTestSummary myObj=(StudentsTestSummary)iteratorCat.next();
				TeacherDashboardBean serviceObj = new TeacherDashboardBean();

				serviceObj.setScheduleId(myObj.getScheduleId());
				serviceObj.setTestTitle(myObj.getTestTitle());
				// The shown date is the submit time formatted as dd-MM-yyyy. It is left unset when
				// the row has none.
				if(myObj.getSubmitDateTime() != null)
				{
					serviceObj.setTestDate(dateObj.dateToString(myObj.getSubmitDateTime(),"dd-MM-yyyy"));
				}
				
				mylist.add(serviceObj);
            }
			
			entityManager.getTransaction().commit();
			entityManager.close();
	
			// An empty result still counts as "success", with the message "Records Not Found".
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
