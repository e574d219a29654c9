/*
 * Looks up one active course by its URL and builds its price list for display. Each package of
 * each pack type from findAllPaidPackTypes becomes a PackageBean. Packages whose validity type is
 * 1 and that have an end date are priced from today up to that date, using the course's week,
 * month and year rates and CalculateCostService. Packages with a positive duration instead keep
 * their stored prices and get an end date counted from today. The result holds a top list, which
 * starts with a zero-priced Free Trial row and then has the first package of each pack type, plus
 * a full list grouped by pack type.
 */
package com.galteto.website.course_detail;

import com.galteto.hibernate.entity.Courses;
import com.galteto.util.system.General;
import com.galteto.hibernate.entity.CoursesPackTypes;
import com.galteto.hibernate.entity.CoursesPackages;
import com.galteto.hibernate.entity.CoursesRates;
import com.galteto.hibernate.repository.CoursesPackTypesRepository;
import com.galteto.hibernate.repository.CoursesPackagesRepository;
import com.galteto.hibernate.repository.CoursesRatesRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.services.utilz.BeanReqCalculateDaysCost;
import com.galteto.services.utilz.CalculateCostService;
import com.galteto.students_panel.beans.PackageBean;
import com.galteto.students_panel.beans.PackageTypeBean;
import com.galteto.util.system.MakeDate;

import java.math.BigDecimal;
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
public class WebCoursePackzService {
    private static final Logger logger = Logger.getLogger( WebCoursePackzService.class );
   
   @Autowired
   EntityManagerFactory entityManagerFactory;
   
   @Autowired 
   private CalculateCostService calObj;   
   
   @Autowired
   private CoursesPackagesRepository  corsPkgRepo;
   
   @Autowired
   private CoursesPackTypesRepository  corsPkRepo;
   
   @Autowired
   private CoursesRatesRepository  rateRepo;
   
   /**
    * The response text starts as failed and becomes success only after the whole lookup completes,
    * so any exception thrown before that point leaves it at failed with whatever object was
    * already set.
    */
   public Object execute( Object obj ) {
      ReqWebCorsDBean objBean = (ReqWebCorsDBean)obj;
      ResponsePojo responseObj = new ResponsePojo();               
      try {                  
         responseObj.setResponseTxt("failed");         
         logger.info( "CourseUrl: "+objBean.getCourseUrl() );
         // A null URL returns failed at once, before any database work.
         if( objBean.getCourseUrl() == null ) return responseObj;

         // The URL manifest.json is answered as a success with no object and no query.
         if( objBean.getCourseUrl() != null && objBean.getCourseUrl().equals("manifest.json" ) ) {            
            responseObj.setResponseTxt("success");         
            return responseObj;
         }

         // The inner try ensures General.release runs on this manager even when a query or
         // repository call throws.
         EntityManager entityManager = entityManagerFactory.createEntityManager();
         try {
         entityManager.getTransaction().begin();                  

         MakeDate dateObj = new MakeDate();

         // Only active courses (status 1) match, and at most one row is read, so the loop below
         // runs once or not at all; with no match the response carries no object but still ends as
         // success.
         TypedQuery<Courses> query = entityManager.createQuery( "from " + Courses.class.getName() + " WHERE status=1 AND courseUrl=:courseUrl ", Courses.class );         
         query.setParameter("courseUrl", objBean.getCourseUrl());
         query.setFirstResult(0);
         query.setMaxResults(1);
         List<?> resultList = query.getResultList();
         for ( Iterator<?> iterator = resultList.iterator(); iterator.hasNext(); ) {
            Courses myCrsObj = (Courses) iterator.next();
            CoursesRates rateObj = null;
            PackageBean coursePriceBeanObj = null;
            PackageTypeBean packTypeObj = null;
            
            // Get List of Package Types
            List<CoursesPackTypes> packTypesAllList = corsPkRepo.findAllPaidPackTypes();            
            // A null pack-type list leaves the response without an object.
            if( packTypesAllList != null ) {
               
               // p counts packages within the current pack type and is reset to 1 for each type,
               // so only that type's first package reaches the top list.
               int p = 0;
               WebCoursePackzListBean packzLstObj = new WebCoursePackzListBean();
               WebCoursePackzTopBean topPackzObj = new WebCoursePackzTopBean();
               List<WebCoursePackzTopBean>  topPackzList = new ArrayList<WebCoursePackzTopBean>();
               topPackzObj = new WebCoursePackzTopBean();
               // The Free Trial row is always first in the top list, with pack id 0, price 0 and
               // day price 0.
               topPackzObj.setPackId(0); 
               topPackzObj.setPackType("Free Trial"); 
               topPackzObj.setPrice( new BigDecimal(0) ); 
               topPackzObj.setDayPrice(0); 
               topPackzList.add(topPackzObj);
               
               List<PackageTypeBean> packageTypeList = new ArrayList<PackageTypeBean>();
               for ( Iterator<?> iteratorPTL = packTypesAllList.iterator(); iteratorPTL.hasNext(); ) {
                  
                  CoursesPackTypes myObjPTL = (CoursesPackTypes)iteratorPTL.next();
                  // A new PackageTypeBean is made for each pack type, but it is only kept if its
                  // pack type title gets set, which happens only when the type has at least one
                  // package.
                  packTypeObj = new PackageTypeBean(); 
                  logger.info( "CourseId: "+myCrsObj.getCourseId() );
                  logger.info( "PackTypeId: "+myObjPTL.getPackTypeId() );
                  p = 1;
                  List<CoursesPackages> packages = corsPkgRepo.findByCourseIdAndPackTypeId(myCrsObj.getCourseId(), myObjPTL.getPackTypeId());
                  logger.info( "XX packages: "+packages );
                  if( packages != null ) {
                     List<PackageBean> packTypeList = new ArrayList<PackageBean>();                  

                     for ( Iterator<?> iteratorP = packages.iterator(); iteratorP.hasNext(); ) {                     
                        CoursesPackages myPackObj = (CoursesPackages)iteratorP.next();
                        logger.info( "PackId: "+myPackObj.getPackId() );
                        coursePriceBeanObj = new PackageBean();                     
                        coursePriceBeanObj.setPackId( myPackObj.getPackId() );
                        coursePriceBeanObj.setCourseId( myPackObj.getCourseId() );
                        coursePriceBeanObj.setTitle( myPackObj.getTitle() );
                        coursePriceBeanObj.setDescription( myPackObj.getDescription() );
                        coursePriceBeanObj.setValidityType(myPackObj.getValidityType());
                        coursePriceBeanObj.setValidityDuration( myPackObj.getValidityDuration() );                                       
                        
                        // Fixed-end-date case: validity type 1 and a non-null end date; the stored
                        // duration is replaced by the days left from now until that date.
                        if( myPackObj.getValidityType() != null && myPackObj.getValidityType().equals(1) && myPackObj.getValidityDate() != null ) {
                           coursePriceBeanObj.setValidityDate( dateObj.dateToString( myPackObj.getValidityDate(), "dd-MM-yyyy" ) );
                           
                           Integer validityDuration = dateObj.getDaysBetweenDates( new Date(), myPackObj.getValidityDate() );
                           logger.info( "Duration in Days:- "+validityDuration );
                           coursePriceBeanObj.setValidityDuration( validityDuration );                           
                           // Rates are looked up per course and pack type; without a rate row the
                           // sale and retail prices stay unset, so this package gets no day price
                           // and its top row has no price.
                           rateObj = rateRepo.findFirstByCourseIdAndPackTypeId(myCrsObj.getCourseId(), myObjPTL.getPackTypeId());                        
                           
                           if( rateObj != null ) {
                           BeanReqCalculateDaysCost objjBean = new BeanReqCalculateDaysCost();
                           objjBean.setCalcuateForDays(validityDuration);
                           logger.info( "Duration in Days:- "+validityDuration );
                           objjBean.setWeekRate( rateObj.getWeekRate().doubleValue() );
                           objjBean.setMonthRate(rateObj.getMonthRate().doubleValue());
                           objjBean.setYearRate(rateObj.getYearRate().doubleValue() );                           
                           
                           // The sale amount comes from the day count and the three rates, the
                           // retail amount is derived from the sale amount, and the discount from
                           // both.
                           double saleAmount = calObj.saleAmount(objjBean);
                           logger.info( "saleAmount:- "+saleAmount );
                           double retailAmount = calObj.retailAmount(saleAmount);
                           logger.info( "retailAmount:- "+retailAmount );
                           
                           coursePriceBeanObj.setRetailPrice( BigDecimal.valueOf(retailAmount) );
                           coursePriceBeanObj.setSalePrice( BigDecimal.valueOf(saleAmount) );
                           coursePriceBeanObj.setDiscount( calObj.discount(saleAmount, retailAmount) );
                           }
                           
                           logger.info( "XXX SalePrice:- "+coursePriceBeanObj.getSalePrice() );
                        } else if( myPackObj.getValidityDuration() != null && myPackObj.getValidityDuration() > 0 ) {
                           coursePriceBeanObj.setRetailPrice( myPackObj.getRetailPrice() );
                           coursePriceBeanObj.setSalePrice( myPackObj.getSalePrice() );
                           coursePriceBeanObj.setDiscount( myPackObj.getDiscount() );

                           Date datte = dateObj.getAfterDaysDate(myPackObj.getValidityDuration(), "dd-MM-yyyy");
                           if( datte != null ) {
                              coursePriceBeanObj.setValidityDate( dateObj.dateToString( datte, "dd-MM-yyyy" ) );
                           }
                        } 
                                                
                        // The day price is the sale price divided by the duration, with the
                        // fraction dropped, and is set only when the sale price is greater than
                        // the duration and the duration is positive; for example 999 over 30 days
                        // gives 33, while 20 over 30 days leaves it unset.
                        if( coursePriceBeanObj.getSalePrice() != null && coursePriceBeanObj.getValidityDuration() != null && coursePriceBeanObj.getSalePrice().compareTo(new BigDecimal(coursePriceBeanObj.getValidityDuration())) == 1 && coursePriceBeanObj.getValidityDuration() > 0 ) {
                           coursePriceBeanObj.setDayPrice((int)(coursePriceBeanObj.getSalePrice().doubleValue() / coursePriceBeanObj.getValidityDuration()) );
                        }                        
                        
                        // Only the first package of each pack type (p is 1) adds a row to the top
                        // list, carrying that package's sale price and day price.
                        if( p == 1 ) {
                           topPackzObj = new WebCoursePackzTopBean();
                           topPackzObj.setPackId(myPackObj.getPackId()); 
                           topPackzObj.setPackType(myPackObj.getPackTypeTitle()); 
                           topPackzObj.setPrice( coursePriceBeanObj.getSalePrice() ); 
                           topPackzObj.setDayPrice( coursePriceBeanObj.getDayPrice() ); 
                           topPackzList.add(topPackzObj);
                        }
                        // Every package goes into the full list, whether or not it was priced.
                        packTypeList.add(coursePriceBeanObj);
                        p++;
                     }
                     if( packTypeList != null && packTypeList.size() > 0 ) {
                        packTypeObj.setList(packTypeList);
                        packTypeObj.setPackType(myObjPTL.getPackTypeTitle());
                     }                     
                  }
                  if( packTypeObj != null && packTypeObj.getPackType() != null && packTypeObj.getPackType().length() > 0 ) {
                     packageTypeList.add(packTypeObj);
                  }
               }
               packzLstObj.setTopList(topPackzList);
               packzLstObj.setFullList(packageTypeList);
               responseObj.setObj(packzLstObj);
            }
         }
         // The transaction covers only the course query made through this manager; the repository
         // calls run outside it.
         entityManager.getTransaction().commit ();
         } finally {
            General.release(entityManager);
         }
         responseObj.setResponseTxt("success");         
      } catch( Exception e ) {
         e.getStackTrace();
      }
      return responseObj;
   }   
}
