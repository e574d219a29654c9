/*
 * Deletes one scheduled class test record that matches the request's id, topic test id and login
 * id, and returns a response bean whose text is "OK" on removal or "failed" otherwise. Each call
 * opens its own entity manager and transaction, queries for the match, reloads it by id, removes
 * it and commits.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.StudentsScheduleClassTest;
import com.galteto.teachers.beans.SaveScheduleResponseBean;
import com.galteto.teachers.beans.ScheduleRequestPojo;

import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeleteScheduleService {
  private static final Logger logger = Logger.getLogger(DeleteScheduleService.class);
  @Autowired EntityManagerFactory entityManagerFactory;
  public Object doExecute(ScheduleRequestPojo objBean) {
    SaveScheduleResponseBean dataObj = new SaveScheduleResponseBean();
    try {
      // The "failed" default stays unless a row is removed, so missing ids, no matching row, or an
      // exception before removal all return "failed".
      dataObj.setResponseTxt("failed");
      if(objBean.getId()==null || objBean.getTopicTestId()==null){
         return dataObj;
      }
      logger.info("Id: "+objBean.getId());
      logger.info("TopicTestId: "+objBean.getTopicTestId());
      EntityManager entityManager = entityManagerFactory.createEntityManager();
      entityManager.getTransaction().begin();
      // The createdById condition limits deletion to rows created by the requesting login id.
      TypedQuery<StudentsScheduleClassTest> querya = entityManager.createQuery("from " + StudentsScheduleClassTest.class.getName() + " where id=:id AND topicTestId=:topicTestId AND createdById=:createdById ", StudentsScheduleClassTest.class);
      querya.setParameter("id", objBean.getId()); 
      querya.setParameter("topicTestId", objBean.getTopicTestId());
      querya.setParameter("createdById", objBean.getLoginId());
      querya.setFirstResult(0);
      // With at most one result, the loop body runs at most once, so commit is reached at most
      // once.
      querya.setMaxResults(1);
      List<?> resultList = querya.getResultList();
      for (Iterator<?> iterator = resultList.iterator(); iterator.hasNext();) {
        StudentsScheduleClassTest myObj = (StudentsScheduleClassTest) iterator.next(); 
        // Reloading by primary key gives remove an instance that is managed by this entity
        // manager.
        StudentsScheduleClassTest findObj = entityManager.find(StudentsScheduleClassTest.class, myObj.getId());
        if (findObj != null) {
          entityManager.remove(findObj);
          entityManager.getTransaction().commit();
          dataObj.setResponseTxt("OK");
          logger.info("**************************************************************"); 
          logger.info("Successfully Id: "+objBean.getId());
          logger.info("**************************************************************");
        }
      } 
      entityManager.close();
       
    } catch (Exception e){
      e.getStackTrace();
    }
    return dataObj;
  }
}
