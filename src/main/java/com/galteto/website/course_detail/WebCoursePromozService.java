/*
 * Finds one active course by its URL and returns up to three promo code descriptions for it. A
 * code qualifies if it is active and public, today falls within its start and end dates, it
 * belongs to the course's website, and it names this course or no course. The response text is
 * failed for a null URL or any exception, and success otherwise, even when no course matches.
 */
package com.galteto.website.course_detail;

import com.galteto.hibernate.entity.Courses;
import com.galteto.util.system.General;
import com.galteto.hibernate.entity.Promocode;
import com.galteto.pojo.response.ResponsePojo;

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
public class WebCoursePromozService {
    private static final Logger logger = Logger.getLogger( WebCoursePromozService.class );
   
   @Autowired
   EntityManagerFactory entityManagerFactory;    
      
   public Object execute( Object obj ) {
      ReqWebCorsDBean objBean = (ReqWebCorsDBean)obj;
      // Declared outside the try so that the finally block can release it; it is still null if the
      // method returns or throws before it is created.
      EntityManager entityManager = null;
      ResponsePojo responseObj = new ResponsePojo();               
      try {                  
         responseObj.setResponseTxt("failed");         
         logger.info( "CourseUrl: "+objBean.getCourseUrl() );
         if( objBean.getCourseUrl() == null ) return responseObj;
         if( objBean.getCourseUrl() != null && objBean.getCourseUrl().equals("manifest.json" ) ) {            
            responseObj.setResponseTxt("success");         
            return responseObj;
         }
         entityManager = entityManagerFactory.createEntityManager();
         entityManager.getTransaction().begin();                  
         CoursePromozBean coursePromoBeanObj = null;         

         TypedQuery<Courses> query = entityManager.createQuery( "from " + Courses.class.getName() + " WHERE status=1 AND courseUrl=:courseUrl ", Courses.class );         
         query.setParameter("courseUrl", objBean.getCourseUrl());
         query.setFirstResult(0);
         query.setMaxResults(1);
         List<?> resultList = query.getResultList();
         for ( Iterator<?> iterator = resultList.iterator(); iterator.hasNext(); ) {
            Courses myCrsObj = (Courses) iterator.next();
            // Retrive Promocode
            List<CoursePromozBean> promoList   = new ArrayList<CoursePromozBean>();
            // The date bounds are inclusive on both ends. A courseId that is null or below 1 marks
            // a code that applies to every course on the website. Results are ordered by id.
            TypedQuery<Promocode> queryPC = entityManager.createQuery( "from " + Promocode.class.getName() + " WHERE CURDATE()>=startDate AND CURDATE()<=endDate AND status=1 AND displayPublic=1 AND websiteId=:websiteId AND (courseId=:courseId OR courseId is null OR courseId<1) order by id  ", Promocode.class );
            queryPC.setParameter("websiteId", myCrsObj.getWebsiteId());
            queryPC.setParameter("courseId", myCrsObj.getCourseId());
            queryPC.setFirstResult(0);
            // Only the first three qualifying codes by id are returned.
            queryPC.setMaxResults(3);
            List<?> resultPCList = queryPC.getResultList();

            for ( Iterator<?> iteratorPC = resultPCList.iterator(); iteratorPC.hasNext(); ) {
               Promocode myPCObj = (Promocode) iteratorPC.next();
               coursePromoBeanObj = new CoursePromozBean();
               // Only the description of each code is copied into the response.
               coursePromoBeanObj.setDescription( myPCObj.getDescription() );               
               promoList.add(coursePromoBeanObj);   
            }  
            responseObj.setObj(promoList);
         }
         entityManager.getTransaction().commit ();
         entityManager.close();
         // Success is set even when no course matched, in which case the response has no object.
         responseObj.setResponseTxt("success");         
      } catch( Exception e ) {
         e.getStackTrace();
      } finally {
         General.release(entityManager);
      }
      return responseObj;
   }   
}
