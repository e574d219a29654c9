/*
 * Lists the scheduled tests that one teacher created in one school, newest first, and returns them
 * in a ResponsePojo. doExecute checks both ids, opens its own EntityManager and transaction, and
 * runs one query on StudentsScheduleClassTest. It copies each row into a ScheduleResponsePojo and
 * commits before closing. The response says "failed" until the last step, so only a run that
 * completes without an exception reports "success".
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.StudentsScheduleClassTest;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.teachers.beans.ScheduleRequestPojo;
import com.galteto.teachers.beans.ScheduleResponsePojo;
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
public class ScheduleService
{
	
	private static final Logger logger	=	Logger.getLogger(ScheduleService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;

	/**
	 * Returns the ResponsePojo on every path. Any exception is caught here and not rethrown, so
	 * callers must read responseTxt instead of expecting an error.
	 */
	public Object doExecute(ScheduleRequestPojo objBean) 
	{
		ResponsePojo responseObj=new ResponsePojo();
		try
		{
			responseObj.setResponseTxt("failed");

			logger.info("ScheduleService schoolId >>> "+objBean.getSchoolId());
			logger.info("ScheduleService LoginId >>> "+objBean.getLoginId());
			
			// Both ids are bound as query parameters below. If either is missing the call ends
			// before an EntityManager is opened, and the response keeps "failed".
			if(objBean.getSchoolId() == null || objBean.getLoginId() == null)
			{
				return responseObj;
			}
			
			List<ScheduleResponsePojo> mylist=new ArrayList<>();
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			MakeDate mkdate = new MakeDate();
			
			// Rows are filtered by school and by creator, where the creator is the caller's
			// loginId. They are sorted by id descending, so the highest id comes first.
			TypedQuery<StudentsScheduleClassTest> query=entityManager.createQuery(
					"from "+StudentsScheduleClassTest.class.getName()+" where schoolId=?1 AND createdById=?2 order by id desc ",StudentsScheduleClassTest.class);
			query.setParameter(1 ,objBean.getSchoolId());
			query.setParameter(2 ,objBean.getLoginId());
			
			List resultListCat=query.getResultList();
			Iterator iteratorCat=resultListCat.iterator();
			
			// Running 1-based position in the result. For rows with ids 9, 7 and 4, the responses
			// get id 1, 2, 3 and autoId 9, 7, 4.
			int i = 1;
			while(iteratorCat.hasNext())
            {
				StudentsScheduleClassTest myObj=(StudentsScheduleClassTest)iteratorCat.next();
				ScheduleResponsePojo serviceObj = new ScheduleResponsePojo();
				
				serviceObj.setId(i);
				serviceObj.setAutoId(myObj.getId());
				serviceObj.setScheduleId(myObj.getScheduleId());
				serviceObj.setTestTitle(myObj.getTestTitle());
				serviceObj.setQuestionType(myObj.getQuestionType());
				serviceObj.setClassName(myObj.getClassName());
				// topicId is always 0 in this listing, and organisationId is filled from the row's
				// templateId.
				serviceObj.setTopicId(0);
				serviceObj.setSubject(myObj.getSubject());
				serviceObj.setOrganisationId(myObj.getTemplateId());
				// A row without a test time leaves testDateTime unset instead of passing null to
				// MakeDate.
				if(myObj.getTestDateTime() != null)
				{
					serviceObj.setTestDateTime(mkdate.changeDateTimeFormat(myObj.getTestDateTime(),"yyyy-MM-dd HH:mm:ss"));
				}
				serviceObj.setTopicTestId(myObj.getTopicTestId());
				serviceObj.setTotalQuestion(myObj.getTotalQuestion());
				serviceObj.setTotalTime(myObj.getTotalTime());
				serviceObj.setTotalMark(myObj.getTotalMark());
				serviceObj.setMarkCorrectAns(myObj.getMarkCorrectAns());
				serviceObj.setMarkIncorrectAns(myObj.getMarkIncorrectAns());
				serviceObj.setMarkNotAttempt(myObj.getMarkNotAttempt());
				serviceObj.setCreatedById(myObj.getCreatedById());
				
				mylist.add(serviceObj);
				i++;
            }
			
			// An empty result still ends in "success", with the message "Records Not Found" and no
			// obj set.
			if(mylist!=null && mylist.size()>0)
			{
				responseObj.setObj(mylist);
				responseObj.setMessage("Total Found: "+mylist.size());
			}
			else
			{
				responseObj.setMessage("Records Not Found");
			}	
			
			entityManager.getTransaction().commit();
			entityManager.close();
			
			responseObj.setResponseTxt("success");
		} 
		catch(Exception e)
		{
			e.getStackTrace();
		}
		
		return responseObj;
	}
	
}
