/*
 * Returns the tabs of one course, ordered by their sequence field, as CoursesTabsPojo rows. It
 * opens its own EntityManager from the injected factory and runs a JPQL query inside a
 * transaction. Each entity is copied into a pojo that adds a 1-based row number. The response is
 * preset to "failed" and becomes "success" once the rows are gathered, even when none match.
 */
package com.galteto.courses_tabs.services;

import com.galteto.courses_tabs.beans.CoursesTabsPojo;
import com.galteto.courses_tabs.beans.RequestBeanCoursesTabs;
import com.galteto.hibernate.entity.CoursesTabs;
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
public class CoursesTabsListService {

    private static final Logger logger = Logger.getLogger(CoursesTabsListService.class);

    @Autowired
    EntityManagerFactory entityManagerFactory;

    public Object execute(RequestBeanCoursesTabs objBean) {
        ResponsePojo responseObj = new ResponsePojo();
        try {

            responseObj.setResponseTxt("failed");
            responseObj.setMessage("Internal Server Error");

            logger.info("CourseId >> " + objBean.getCourseId());

            // courseId is the only filter for the query, so the request is rejected without it,
            // before any EntityManager is opened.
            if (objBean.getCourseId() == null) {
                logger.error("Mandatory fields are not available");
                responseObj.setMessage("Mandatory fields are not available");
                return responseObj;
            }

            EntityManager entityManager = entityManagerFactory.createEntityManager();
            entityManager.getTransaction().begin();

            List<CoursesTabsPojo> mylist = new ArrayList<>();

            // The entity name is built from the class name. The named parameter keeps the course
            // id out of the query text, and ORDER BY sequence fixes the row numbering below.
            String qry = "from " + CoursesTabs.class.getName() + " WHERE courseId=:courseId ORDER BY sequence ";
            TypedQuery<CoursesTabs> query = entityManager.createQuery(qry, CoursesTabs.class);
            query.setParameter("courseId", objBean.getCourseId());

            List<?> resultListCat = query.getResultList();
            Iterator<?> iteratorCat = resultListCat.iterator();
            int i = 1;
            while (iteratorCat.hasNext()) {

                CoursesTabs myObj = (CoursesTabs) iteratorCat.next();

                CoursesTabsPojo clsObj = new CoursesTabsPojo();
                // The id is the display position, not the database key. Three tabs with sequence
                // 5, 1 and 3 come back as ids 1, 2 and 3 in sequence order 1, 3, 5, while autoId
                // holds each row's real key, which update and delete expect as id.
                clsObj.setId(i);
                clsObj.setAutoId(myObj.getId());
                clsObj.setCourseId(myObj.getCourseId());
                clsObj.setStatus(myObj.getStatus());
                clsObj.setHeading(myObj.getHeading());
                clsObj.setDetails(myObj.getDetails());
                clsObj.setTabUrl(myObj.getTabUrl());
                clsObj.setMetaTitle(myObj.getMetaTitle());
                clsObj.setMetaDescription(myObj.getMetaDescription());
                clsObj.setMetaKeywords(myObj.getMetaKeywords());
                clsObj.setSequence(myObj.getSequence());
                mylist.add(clsObj);

                i++;
            }

            // An empty result still ends as "success", with the "Records Not Found" message and no
            // list attached.
            if (mylist != null && mylist.size() > 0) {
                responseObj.setObj(mylist);
                responseObj.setMessage("Total Found: " + mylist.size());
            } else {
                responseObj.setMessage("Records Not Found");
            }
            responseObj.setResponseTxt("success");

            // The transaction wraps only reads. The commit and the close end it once the rows have
            // been copied into the pojos.
            entityManager.getTransaction().commit();
            entityManager.close();

        } catch (Exception e) {
            e.getStackTrace();
        }

        return responseObj;
    }

}
