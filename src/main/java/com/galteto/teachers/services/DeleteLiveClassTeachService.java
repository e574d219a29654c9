/*
 * Deletes one live class for a teacher after checking that teacher's login credentials. doExecute
 * first resolves the teacher from school id, login id and token through TeachersRepository. Only
 * when a teacher comes back does it query the LiveClasses row matching both the requested id and
 * that teacher's id, so a class owned by someone else is never found. The response text becomes
 * "success" only when a row is removed and the transaction commits.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.LiveClasses;
import com.galteto.hibernate.entity.Teachers;
import com.galteto.hibernate.repository.TeachersRepository;
import com.galteto.teachers.beans.LiveClassTeachResponseBean;
import com.galteto.teachers.beans.RequestBeanTeachers;

import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeleteLiveClassTeachService {
    private static final Logger logger = Logger.getLogger(DeleteLiveClassTeachService.class);
  @Autowired EntityManagerFactory entityManagerFactory;
  @Autowired private TeachersRepository teachRepo;
  public Object doExecute(RequestBeanTeachers objBean){
    LiveClassTeachResponseBean responseObj = new LiveClassTeachResponseBean();
    try {
      responseObj.setResponseTxt("failed");
      logger.info("schoolId >>> "+objBean.getSchoolId());
      logger.info("LoginId >>> "+objBean.getLoginId());
      logger.info("Token >>> "+objBean.getToken());
      // All four values are required. Any null returns "failed" before the database is touched.
      if(objBean.getId()==null || objBean.getSchoolId()==null || objBean.getLoginId()==null || objBean.getToken()==null){
        return responseObj;
      }
      Teachers teachObj  = teachRepo.getIdBySchoolIdAndLoginIdAndLoginToken(objBean.getSchoolId(), objBean.getLoginId(),  objBean.getToken());
      // A null here means no teacher matches that school, login and token; it is treated the same
      // as missing input.
      if(teachObj==null){
        return responseObj;
      }
      logger.info("Verified ID: "+teachObj.getId());
      EntityManager entityManager = entityManagerFactory.createEntityManager();
      entityManager.getTransaction().begin();
      // The teacherId condition ties the delete to the verified teacher. A request for id 42 owned
      // by another teacher returns an empty list, and nothing is removed.
      TypedQuery<LiveClasses> querya = entityManager.createQuery("from " + LiveClasses.class.getName() + " where id=:id AND teacherId=:teacherId ", LiveClasses.class);
      querya.setParameter("id", objBean.getId()); 
      querya.setParameter("teacherId", teachObj.getId());
      querya.setFirstResult(0);
      // With at most one row, the loop body and its commit run no more than once.
      querya.setMaxResults(1);
      List<?> resultList = querya.getResultList();
      for (Iterator<?> iterator = resultList.iterator(); iterator.hasNext();) {
        LiveClasses myObj = (LiveClasses) iterator.next(); 
        // find on the same entity manager returns the managed instance for that key, which is the
        // form remove requires.
        LiveClasses findObj = entityManager.find(LiveClasses.class, myObj.getId());
        if (findObj != null) {
          entityManager.remove(findObj);
          // When no row matched, the loop body never runs and the response stays "failed".
          entityManager.getTransaction().commit();
          responseObj.setResponseTxt("success");
          logger.info("**************************************************************"); 
          logger.info("Successfully Id: "+objBean.getId());
          logger.info("**************************************************************");
        }
      } 
      entityManager.close();
    } catch (Exception e){
      e.getStackTrace();
    }
    return responseObj;
  }
}
