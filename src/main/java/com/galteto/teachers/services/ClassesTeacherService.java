/*
 * Lists one school's classes for a teacher view, with an optional keyword that is matched against
 * class name or course title. execute builds a JPQL query on SchoolClasses and binds the school id
 * and, when a keyword is given, a wrapped "%keyword%" pattern. It reads at most 500 rows ordered
 * by class name and copies each into a ClassesTeacherRespBean. The list goes back in a
 * ResponsePojo whose response text starts as "failed" and turns to "success" only after the
 * transaction commits.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.SchoolClasses;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.teachers.beans.ClassesTeacherRespBean;
import com.galteto.teachers.beans.RequestBeanTeachers;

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
public class ClassesTeacherService{
        private static final Logger logger = Logger.getLogger(ClassesTeacherService.class);
    @Autowired EntityManagerFactory entityManagerFactory;
    public Object execute(RequestBeanTeachers objBean){
        ResponsePojo responseObj = new ResponsePojo();
        try {
            responseObj.setResponseTxt("failed");
            logger.info("Keyword >> "+objBean.getKeyword());
            logger.info("*********************Classes******************************");
            List<ClassesTeacherRespBean> mylist = new ArrayList<ClassesTeacherRespBean>();
            EntityManager entityManager = entityManagerFactory.createEntityManager();
            entityManager.getTransaction().begin();
            String whereQry ="";
            // This test must match the one before binding :keyword. A clause without its
            // parameter, or a parameter without its clause, makes the query fail. An empty keyword
            // counts as no keyword.
            if(objBean.getKeyword()!=null && objBean.getKeyword().length()>0){
                whereQry+=" AND (className LIKE :keyword OR courseTitle LIKE :keyword) ";
            }
            TypedQuery<SchoolClasses> query = entityManager.createQuery("from " + SchoolClasses.class.getName() + " WHERE schoolId=:schoolId "+whereQry+" order by className ", SchoolClasses.class);
            query.setParameter("schoolId", objBean.getSchoolId());
            if(objBean.getKeyword()!=null && objBean.getKeyword().length()>0){
                // A keyword of "math" becomes "%math%" and matches any class name or course title
                // containing it. The one named parameter serves both LIKE conditions.
                query.setParameter("keyword","%"+objBean.getKeyword()+"%");
            }
            query.setFirstResult(0);
          // Only the first 500 rows in class-name order are returned.
          query.setMaxResults(500);
            List<?> resultList = query.getResultList();
            logger.info("Classes resultList Count: "+resultList.size());
            // i is the 1-based position in the sorted list, kept apart from the database key
            // stored as autoId; for example, the third row gets id 3.
            int i = 1;
            for (Iterator<?> iterator = resultList.iterator(); iterator.hasNext();){
              SchoolClasses myObj= (SchoolClasses)iterator.next();
              ClassesTeacherRespBean responseBeanObj = new ClassesTeacherRespBean();
                responseBeanObj.setId(i);
                responseBeanObj.setAutoId(myObj.getId());
                responseBeanObj.setClassName(myObj.getClassName());
                responseBeanObj.setCourseId(myObj.getCourseId());
                responseBeanObj.setCourseTitle(myObj.getCourseTitle());
                mylist.add(responseBeanObj);
              i++;
            }
          
            // mylist is created above and is never null here. Four rows give "Total Found: 4";
            // with no rows, obj is left unset and the message is "Records Not Found".
            if (mylist != null && mylist.size() > 0){
                responseObj.setObj(mylist);
                responseObj.setMessage("Total Found: "+mylist.size());
            }else{
                responseObj.setMessage("Records Not Found");
            }
            entityManager.getTransaction().commit();
            entityManager.close();
            // This is reached only when nothing above threw; otherwise the text stays "failed".
            responseObj.setResponseTxt("success");
        } catch (Exception e){
          e.getStackTrace();
        }
        return responseObj;
    }
}
