/*
 * Lists up to 500 live classes belonging to one teacher, turning each LiveClasses row into a
 * LiveClassTeachBean with formatted dates and a display status. Rows come ordered by stored
 * status, then by start time newest first. Each bean carries a 1-based position as id and the
 * database key as autoId. The beans go back in a LiveClassTeachResponseBean list together with the
 * "success" text.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.LiveClasses;
import com.galteto.teachers.beans.LiveClassTeachBean;
import com.galteto.teachers.beans.LiveClassTeachResponseBean;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.util.system.MakeDate;

import java.sql.Timestamp;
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
public class LiveClassTeachService {
    private static final Logger logger = Logger.getLogger(LiveClassTeachService.class);
  @Autowired EntityManagerFactory entityManagerFactory;
  public Object doExecute(RequestBeanTeachers objBean){
    LiveClassTeachResponseBean responseObj = new LiveClassTeachResponseBean();
    try {
      responseObj.setResponseTxt("failed");
      logger.info("TeacherId >>> "+objBean.getTeacherId());
      // A null teacher id returns "failed" without running a query.
      if(objBean.getTeacherId()==null){
        return responseObj;
      }
      EntityManager entityManager = entityManagerFactory.createEntityManager();
      entityManager.getTransaction().begin();
      MakeDate mkdate = new MakeDate();
      List<LiveClassTeachBean> dataList = new ArrayList<>();
      // Status sorts ascending, so rows are grouped by stored status value; within each group the
      // latest start time comes first.
      TypedQuery<LiveClasses> query = entityManager.createQuery("from "+LiveClasses.class.getName()+" where teacherId=:teacherId order by status,startTime desc ", LiveClasses.class);
      query.setParameter("teacherId", objBean.getTeacherId());
      query.setFirstResult(0);
      query.setMaxResults(500);
      List<?> resultListCat = query.getResultList();
      // i counts from 1 in query order and is separate from the database key.
      int i = 1;
      for (Iterator<?> iteratorCat = resultListCat.iterator(); iteratorCat.hasNext();){
        LiveClasses myObj = (LiveClasses)iteratorCat.next();
        LiveClassTeachBean serviceObj = new LiveClassTeachBean();
        serviceObj.setId(i);
        serviceObj.setAutoId(myObj.getId());
        serviceObj.setDuration(myObj.getDuration());
        serviceObj.setClassName(myObj.getClassName());
        serviceObj.setSubject(myObj.getSubject());
        serviceObj.setMeetingNumber(myObj.getMeetingNumber());
        serviceObj.setMeetingPassword(myObj.getMeetingNumber());
        serviceObj.setNote(myObj.getNote());
        if(myObj.getModifiedDateTime()!=null){
          // The modified time is cut to minutes. A null value leaves the field unset.
          serviceObj.setModifiedDateTime(mkdate.changeDateTimeFormat(myObj.getModifiedDateTime(), "yyyy-MM-dd HH:mm"));
        }
        if(myObj.getStartTime()!=null){
          serviceObj.setStartTime(mkdate.changeDateTimeFormat(myObj.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
        }
        // A null status, or any value other than 1, shows as "Not Active".
        if(myObj.getStatus()!=null && myObj.getStatus().intValue()==1){
          serviceObj.setStatus("Active");
        }else{ 
          serviceObj.setStatus("Not Active");
        }
        // a class whose start time plus duration has passed is shown as not active
        if(myObj.getStartTime()!=null && myObj.getDuration()!=null){
          // The end time is the start time plus the duration in minutes, worked out through
          // MakeDate. A class starting at 10:00:00 with a duration of 45 ends at 10:45:00, so at
          // 10:46 it shows "Not Active" even though its stored status is 1.
          Timestamp meetingTime  = mkdate.addMinuteToTime(mkdate.changeDateTimeFormat(myObj.getStartTime(), "yyyy-MM-dd HH:mm:ss"),myObj.getDuration());
          Timestamp currentTime  = new java.sql.Timestamp(new java.util.Date().getTime()); 
          // compareTo must be greater than 0, so a class at exactly its end time keeps its status.
          if (currentTime.compareTo(meetingTime) > 0){
            serviceObj.setStatus("Not Active");
          }

        }
        dataList.add(serviceObj); 
        i++;
      }
      responseObj.setList(dataList);
      responseObj.setResponseTxt("success");
      entityManager.getTransaction().commit();
      entityManager.close();
      // On the normal path the method returns here. The final return is reached only after an
      // exception, and it hands back the response as it stood at that point.
      return responseObj;
    } catch (Exception e){
      e.getStackTrace();
    }
    return responseObj;
  }
}
