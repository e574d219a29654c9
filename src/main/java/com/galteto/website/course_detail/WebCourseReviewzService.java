/*
 * Finds one active course by its URL and hands its course id to RatingListService, then returns
 * the RatingResponseBean it gives back as the response object. A null URL gives failed, and
 * manifest.json gives success with no object. If no course matches, the response is still success
 * but carries no object.
 */
package com.galteto.website.course_detail;

import com.galteto.hibernate.entity.Courses;
import com.galteto.util.system.General;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.website.rating.RatingListService;
import com.galteto.website.rating.RatingReqBean;
import com.galteto.website.rating.RatingResponseBean;

import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WebCourseReviewzService {
    private static final Logger logger = Logger.getLogger( WebCourseReviewzService.class );
   
   @Autowired
   EntityManagerFactory entityManagerFactory;    
      
   @Autowired
   private RatingListService objRatingListService;
   
   public Object execute( Object obj ) {
      ReqWebCorsDBean objBean = (ReqWebCorsDBean)obj;
      ResponsePojo responseObj = new ResponsePojo();               
      try {                  
         responseObj.setResponseTxt("failed");         
         logger.info( "CourseUrl: "+objBean.getCourseUrl() );
         if( objBean.getCourseUrl() == null ) return responseObj;
         
         if( objBean.getCourseUrl() != null && objBean.getCourseUrl().equals("manifest.json" ) ) {            
            responseObj.setResponseTxt("success");         
            return responseObj;
         }

         // The inner try releases the manager through General.release even when the query or the
         // rating service throws.
         EntityManager entityManager = entityManagerFactory.createEntityManager();
         try {
         entityManager.getTransaction().begin();                  

         // Matches only active courses (status 1) and reads at most one row, so the rating service
         // is called once at most.
         TypedQuery<Courses> query = entityManager.createQuery( "from " + Courses.class.getName() + " WHERE status=1 AND courseUrl=:courseUrl ", Courses.class );         
         query.setParameter("courseUrl", objBean.getCourseUrl());
         query.setFirstResult(0);
         query.setMaxResults(1);
         List<?> resultList = query.getResultList();
         for ( Iterator<?> iterator = resultList.iterator(); iterator.hasNext(); ) {
            Courses myCrsObj = (Courses) iterator.next();   
            RatingReqBean ratingReq = new RatingReqBean();
            ratingReq.setCourseId(myCrsObj.getCourseId());
            // The result is cast to RatingResponseBean, so the rating service must return that
            // type; anything else throws and leaves the response at failed.
            RatingResponseBean ratingResponseObj = (RatingResponseBean)objRatingListService.execute( ratingReq );
            responseObj.setObj(ratingResponseObj);   
         }
         entityManager.getTransaction().commit ();
         } finally {
            General.release(entityManager);
         }
         // Reached only when nothing above threw.
         responseObj.setResponseTxt("success");         
      } catch( Exception e ) {
         e.getStackTrace();
      }
      return responseObj;
   }   
}
