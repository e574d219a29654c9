/*
 * Lists the live classes a student can see right now. The student's class names and school ids are
 * read from the school-student repository, and both lists must be non-empty before classes are
 * queried. The query picks today's classes that match any of those schools and classes. Each match
 * becomes a LiveClassPojo numbered by its position. Its meeting number is filled only when
 * MakeDate's minute difference between now and the start time is zero or less. No matches still
 * gives "success".
 */
package com.galteto.students_panel.services;

import com.galteto.hibernate.entity.LiveClasses;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.SchoolStudentsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_panel.beans.LiveClassPojo;
import com.galteto.students_panel.beans.RequestStudentPanel;
import com.galteto.util.system.General;
import com.galteto.util.system.MakeDate;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LiveClassService {

	private static final Logger logger = Logger.getLogger(LiveClassService.class);

	@Autowired
	private EntityManagerFactory entityManagerFactory;

	@Autowired
	private SchoolStudentsRepository ssRepo;

	@SuppressWarnings("all")
	public Object execute(RequestStudentPanel objBean) {

		ResponsePojo responseObj = new ResponsePojo();

		try {

			responseObj.setResponseTxt("failed");

			if (objBean.getObj() == null) {
				logger.info("Student details not available");
				return responseObj;
			}

			// The transaction begins before the repository calls and ends either through
			// General.release on the early return or through the commit below.
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			StudentsDetails studentObj = (StudentsDetails) objBean.getObj();

			List<String> classNames = ssRepo.getClassNamesByStudentId(studentObj.getStudentId());
			List<Integer> schoolList = ssRepo.getSchoolIdsByStudentId(studentObj.getStudentId());

			// With no classes or no schools nothing can match, so the response stays "failed"
			// rather than "success" with no records.
			if (classNames == null || classNames.size() < 1 || schoolList == null || schoolList.size() < 1) {
				logger.info("No Required Data Available");
				General.release(entityManager);
				return responseObj;
			}

			logger.info("schoolList: " + schoolList);
			logger.info("Class Names: " + classNames);

			MakeDate mkdate = new MakeDate();

			List<LiveClassPojo> mylist = new ArrayList<>();

			// A class qualifies from two hours before its start until its duration in minutes has
			// passed, on the same calendar day. Example with start 10:00 and duration 60: at 8:30,
			// 10:00 minus 2h is 8:00, which is not after 8:30, and elapsed is −90, which is at
			// most 60, so the class is listed. At 11:05 elapsed is 65, so it is dropped. At 7:59
			// the first test fails. Rows come newest id first, at most 500.
			TypedQuery<LiveClasses> query = entityManager.createQuery("from " + LiveClasses.class.getName()
					+ " where date(startTime)=CURDATE() AND SUBTIME(time(startTime),'2:0:0')<=CURTIME() AND ((TIME_TO_SEC(CURTIME()) - TIME_TO_SEC(startTime))/60)<=duration AND status=1 AND schoolId IN (:schoolIds) AND className IN (:classNames) order by id desc ",
					LiveClasses.class);

			query.setParameter("schoolIds", schoolList);
			query.setParameter("classNames", classNames);
			query.setFirstResult(0);
			query.setMaxResults(500);

			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			int i = 1;

			while (iteratorCat.hasNext()) {

				LiveClasses myObj = (LiveClasses) iteratorCat.next();

				LiveClassPojo serviceObj = new LiveClassPojo();

				// The display id is the 1-based position in id-descending order; the stored id is
				// kept separately in autoId.
				serviceObj.setId(i);
				serviceObj.setAutoId(myObj.getId());
				serviceObj.setDuration(myObj.getDuration());
				serviceObj.setSubject(myObj.getSubject());
				serviceObj.setNote(myObj.getNote());

				Long minutes = mkdate.getMinutesDifferenceInDates(new Date(), myObj.getStartTime());

				// For a positive difference the meeting number field is left unset.
				if (minutes <= 0) {
					 serviceObj.setMeetingNumber(myObj.getMeetingNumber());
				}

				if (myObj.getStartTime() != null) {
					// The start time is sent as a "yyyy-MM-dd HH:mm:ss" string; a null start time
					// leaves the field unset.
					serviceObj.setStartTime(mkdate.changeDateTimeFormat(myObj.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
				}

				mylist.add(serviceObj);

				i++;
			}

			// An empty result still counts as "success", with the message "Records Not Found" and
			// no list.
			if (mylist != null && mylist.size() > 0) {
				responseObj.setObj(mylist);
				responseObj.setMessage("Total Found: " + mylist.size());
			} else {
				responseObj.setMessage("Records Not Found");
			}

			responseObj.setResponseTxt("success");

			entityManager.getTransaction().commit();
			entityManager.close();

		} catch (Exception e) {
			e.getStackTrace();
		}

		return responseObj;
	}

}
