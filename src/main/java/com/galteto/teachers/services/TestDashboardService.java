/*
 * Builds the dashboard for one test schedule from StudentsTestSummary rows. The title, student
 * count and average score and time are filled only when at least one row exists for the schedule.
 * Per-student scores and the average accuracy come from rows with a marks division and positive
 * full marks. Students are then counted into fixed percentage bands. An exception is swallowed,
 * and the bean is returned as filled so far.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.StudentsTestSummary;
import com.galteto.hibernate.repository.StudentsTestSummaryRepository;
import com.galteto.teachers.beans.MeritStudentsBean;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.teachers.beans.StudentsBean;
import com.galteto.teachers.beans.TestDashboardResponseBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TestDashboardService {
	private static final Logger logger = Logger.getLogger(TestDashboardService.class);
	@Autowired EntityManagerFactory entityManagerFactory;
	@Autowired private StudentsTestSummaryRepository ptsRepoObj;
	
    public Object doExecute(RequestBeanTeachers objBean){
    	TestDashboardResponseBean dataObj = new TestDashboardResponseBean();
        try {
        	EntityManager entityManager = entityManagerFactory.createEntityManager();
            entityManager.getTransaction().begin();
            
            logger.info("ScheduleId >>> "+objBean.getScheduleId());
			
			// Reused as a formatting buffer: values are rounded to two decimals and parsed back,
			// e.g. 72.456 becomes "72.46" and then 72.46. Locale.ROOT keeps a dot as the decimal
			// separator, so Double.valueOf can parse the text.
			String str = "0";
			
			TypedQuery<StudentsTestSummary> queryTS = entityManager.createQuery("from "+StudentsTestSummary.class.getName()+" where scheduleId=:scheduleId ", StudentsTestSummary.class);
			queryTS.setParameter("scheduleId", objBean.getScheduleId());
				
			queryTS.setFirstResult(0);
	        // One row is enough to know the schedule has results and to read its title; with none,
	        // title, count and averages stay unset.
	        queryTS.setMaxResults(1);
			List<?> resultListTS = queryTS.getResultList();
			Iterator<?> iteratorTS = resultListTS.iterator();
			if(iteratorTS.hasNext()) {
				StudentsTestSummary myObj=(StudentsTestSummary)iteratorTS.next();
				dataObj.setTestTitle(myObj.getTestTitle());
				dataObj.setTotalStudents(this.ptsRepoObj.countByScheduleId(objBean.getScheduleId()));
				str = String.format(Locale.ROOT, "%1.2f", this.ptsRepoObj.getAverageScoreByScheduleId(objBean.getScheduleId()));
				dataObj.setAverageScore(Double.valueOf(str));
				str = String.format(Locale.ROOT, "%1.2f", this.ptsRepoObj.getAverageTimeByScheduleId(objBean.getScheduleId()));
				dataObj.setAverageTime(Double.valueOf(str));		
			}
			
			List<StudentsBean> studentsList = new ArrayList<>();
			StudentsBean studentsBeanObj = null;
			
			// The fullMarks>0 filter keeps the percentage division below from dividing by zero.
			TypedQuery<StudentsTestSummary> query3 = entityManager.createQuery("from "+StudentsTestSummary.class.getName()+" where marksDivision is not null and fullMarks>0 and scheduleId=:scheduleId ", StudentsTestSummary.class);
			query3.setParameter("scheduleId", objBean.getScheduleId());
			
			List<?> resultListCat = query3.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			
			int i=0;
			Double accuracyTotal =0.0, totalAttempted = 0.0;
			
	        while(iteratorCat.hasNext()) {
	        	StudentsTestSummary myObj=(StudentsTestSummary)iteratorCat.next();
	        	
	        	// Attempted is correct plus incorrect, e.g. 8 and 2 give 10 and a ratio of 0.8. A
	        	// student with no attempts adds nothing but is still counted in i, which lowers
	        	// the average.
	        	totalAttempted=Double.valueOf(myObj.getCorrectCount())+Double.valueOf(myObj.getIncorrectCount());
	        	if(totalAttempted>0)
	        		accuracyTotal=accuracyTotal+(Double.valueOf(myObj.getCorrectCount())/totalAttempted);
	        	
	        	studentsBeanObj = new StudentsBean();
	        	studentsBeanObj.setTestSession(myObj.getTestSession());
	        	// Percentage rounded up to a whole number, e.g. 37 of 40 gives 3700/40 = 92.5,
	        	// which becomes 93.
	        	studentsBeanObj.setScore(myObj.getMarksObtain().multiply(new BigDecimal("100")).divide(myObj.getFullMarks(), 0, RoundingMode.CEILING));
	        	studentsList.add(studentsBeanObj);
	        	i=i+1;         
	        }
	        
	        if(i>0) {
	        	// Averages the per-student ratios, so the result is a fraction between 0 and 1,
	        	// e.g. 0.8 and 0.5 give 0.65.
	        	str = String.format(Locale.ROOT, "%1.2f", (Double.valueOf(accuracyTotal)/i));
	        	dataObj.setAverageAccuracy(Double.valueOf(str));
	        }
			
	        dataObj.setStudentsList(studentsList);
	        
			// Labels line up by index with the "min$max" bounds below; the last band's -100 floor
			// catches every percentage up to 40.
			String[] scoreRange= { ">90", "81-90","71-80","61-70","51-60","41-50","<41"};
			String[] scoreRangeArr= { "91$100", "81$90","71$80","61$70","51$60","41$50","-100$40"};
			List<MeritStudentsBean> meritStudentsList = new ArrayList<>();
			MeritStudentsBean meritStudentsBeanObj = null;
			
			i=0;
			for (String myRange : scoreRangeArr) {
				// Each band matches percentages above min-1 and at most max, e.g. "81$90" selects
				// >80 and <=90, so 80.5 falls in "81-90". The "$" is escaped because split takes a
				// regex. Unlike the student list, this query applies no marks-division or
				// full-marks filter.
				TypedQuery<StudentsTestSummary> queryPTS = entityManager.createQuery("from "+StudentsTestSummary.class.getName()+" where ((marksObtain*100)/fullMarks)>"+(Integer.valueOf(myRange.split("\\$")[0])-1)+" AND ((marksObtain*100)/fullMarks)<="+myRange.split("\\$")[1]+" AND scheduleId=:scheduleId ", StudentsTestSummary.class);
				queryPTS.setParameter("scheduleId", objBean.getScheduleId());
				// Empty bands are left out, so the list can hold fewer than seven entries.
				if(queryPTS.getResultList().size()>0) {
					meritStudentsBeanObj = new MeritStudentsBean();
					
					meritStudentsBeanObj.setScoreRange(scoreRange[i]);
					meritStudentsBeanObj.setMinScore(Integer.valueOf(myRange.split("\\$")[0]));
					meritStudentsBeanObj.setMaxScore(Integer.valueOf(myRange.split("\\$")[1]));
					meritStudentsBeanObj.setTotalStudents(queryPTS.getResultList().size());
					meritStudentsList.add(meritStudentsBeanObj);
				}
				i=i+1;		
			}
			
			dataObj.setMeritStudents(meritStudentsList);
		        
			entityManager.getTransaction().commit();
			entityManager.close();
			
        }catch(Exception e) { e.getStackTrace(); }
        
		return dataObj;
    }
}
