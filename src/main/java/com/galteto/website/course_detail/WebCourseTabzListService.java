/*
 * Finds one active course by its URL and lists its tabs as heading and tab URL pairs. Unlike the
 * sibling services, the response text tells the outcomes apart. It is success with the list when
 * tabs come back, course-tab-not-found when the repository returns null, and course-not-found when
 * no course matches. It stays failed for a null URL or an exception raised before the course
 * check.
 */
package com.galteto.website.course_detail;

import com.galteto.hibernate.entity.Courses;
import com.galteto.hibernate.entity.CoursesTabs;
import com.galteto.hibernate.repository.CoursesTabsRepository;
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
public class WebCourseTabzListService {
   private static final Logger logger = Logger.getLogger( WebCourseTabzListService.class );
   
   @Autowired
   EntityManagerFactory entityManagerFactory;
   
   @Autowired
   private CoursesTabsRepository objCoursesTabsRepository;              
   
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
         List<WebCourseTabzListBean> tabList = new ArrayList<WebCourseTabzListBean>();
         WebCourseTabzListBean tbObj = new WebCourseTabzListBean();
         EntityManager entityManager = entityManagerFactory.createEntityManager();
         entityManager.getTransaction().begin();                  

         // Only active courses (status 1) match, and at most one row is read.
         TypedQuery<Courses> query = entityManager.createQuery( "from " + Courses.class.getName() + " WHERE status=1 AND courseUrl=:courseUrl ", Courses.class );         
         query.setParameter("courseUrl", objBean.getCourseUrl());
         query.setFirstResult(0);
         query.setMaxResults(1);
         List<?> resultList = query.getResultList();
         for ( Iterator<?> iterator = resultList.iterator(); iterator.hasNext(); ) {
            Courses myCrsObj = (Courses) iterator.next();   
            logger.info( "CourseId: "+myCrsObj.getCourseId() );
            // The repository receives the course id and the constant 1; an empty list still counts
            // as success, with an empty tab list.
            List<CoursesTabs> tabsListObj = objCoursesTabsRepository.getTabsList(myCrsObj.getCourseId(), 1);
            logger.info( "tabsListObj: "+tabsListObj );
            if( tabsListObj != null ) {
               for ( Iterator<?> iteratorTabs = tabsListObj.iterator(); iteratorTabs.hasNext(); ) {
                  CoursesTabs myTabObj = (CoursesTabs) iteratorTabs.next();
                  tbObj = new WebCourseTabzListBean();
                  tbObj.setHeading(myTabObj.getHeading());
                  tbObj.setTabUrl(myTabObj.getTabUrl());
                  tabList.add(tbObj);   
               }   
               responseObj.setObj(tabList);
               responseObj.setResponseTxt("success");
            } else {
               responseObj.setResponseTxt("course-tab-not-found");  
            }
         }
         // The text can still be failed here only when no course matched, because each path
         // through the loop replaces it.
         if( responseObj.getResponseTxt().equals("failed")  ) {
            responseObj.setResponseTxt("course-not-found");
         }
         entityManager.getTransaction().commit ();
         entityManager.close();         
      } catch( Exception e ) {
         e.getStackTrace();
         
      }
      return responseObj;
   }
}
