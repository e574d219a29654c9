/*
 * Edits an existing course tab identified by its id. After requiring an id and a heading, it
 * rejects the change when another row of the same course already uses that heading. It then loads
 * the entity in a fresh EntityManager, overwrites its editable fields and commits, so JPA writes
 * the changes of the managed entity. The response starts as "failed" and is set to "success" only
 * after the commit block completes.
 */
package com.galteto.courses_tabs.services;

import com.galteto.courses_tabs.beans.RequestBeanCoursesTabs;
import com.galteto.hibernate.entity.CoursesTabs;
import com.galteto.hibernate.repository.CoursesTabsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.General;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CoursesTabsUpdateService {

    private static final Logger logger = Logger.getLogger(CoursesTabsUpdateService.class);

    @Autowired
    EntityManagerFactory entityManagerFactory;

    @Autowired
    private CoursesTabsRepository stRepo;

    public Object execute(RequestBeanCoursesTabs objBean) {
        ResponsePojo responseObj = new ResponsePojo();
        try {
            responseObj.setResponseTxt("failed");
            responseObj.setMessage("Internal Server Error");

            logger.info("CourseId >> " + objBean.getCourseId());
            logger.info("Heading >> " + objBean.getHeading());
            logger.info("Status >> " + objBean.getStatus());

            // Unlike creation, the id is mandatory, because the row to change is looked up by it.
            if (objBean.getId() == null || objBean.getHeading() == null) {
                logger.info("Mandatory fields are not available");
                responseObj.setMessage("Mandatory fields are not available");
                return responseObj;
            }

            // The IdNot condition excludes the row being edited, so saving a tab with its
            // unchanged heading is not reported as a duplicate.
            List<CoursesTabs> webObj = stRepo.findByCourseIdAndHeadingAndIdNot(objBean.getCourseId(), objBean.getHeading(), objBean.getId());
            logger.info("Existing >> " + webObj);

            if (webObj != null && webObj.size() > 0) {
                logger.error("Already_Exists_Error");
                responseObj.setResponseTxt("AlreadyExistsError");
                responseObj.setMessage("Already_Exists_Error");
                return responseObj;
            }

            EntityManager entityManager = entityManagerFactory.createEntityManager();
            try {
            entityManager.getTransaction().begin();

            MakeDate dateObj = new MakeDate();

            // If no row has this id, find returns null and the next setter throws. The outer catch
            // then returns the failed response.
            CoursesTabs findObj = entityManager.find(CoursesTabs.class, objBean.getId());

            // courseId and createdDateTime are left untouched, so the tab stays on its course and
            // keeps its creation time.
            findObj.setHeading(objBean.getHeading());
            findObj.setDetails(objBean.getDetails());
            // Without a tab URL, derive one from the heading
            if (objBean.getTabUrl() == null || objBean.getTabUrl().length() < 1) {
                if (objBean.getHeading() != null && objBean.getHeading().length() > 0) {
                    // This is the same slug rule as in creation: "Intro Video" becomes
                    // "intro-video".
                    findObj.setTabUrl(objBean.getHeading().toLowerCase().replaceAll(" ", "-"));
                } else {
                    findObj.setTabUrl(objBean.getTabUrl());
                }
            } else {
                findObj.setTabUrl(objBean.getTabUrl());
            }
            findObj.setMetaTitle(objBean.getMetaTitle());
            findObj.setMetaDescription(objBean.getMetaDescription());
            findObj.setMetaKeywords(objBean.getMetaKeywords());
            findObj.setStatus(objBean.getStatus());
            findObj.setSequence(objBean.getSequence());
            findObj.setLinks(objBean.getLinks());
            findObj.setModifiedDateTime(dateObj.getCurrentTimeStamp());

            // No merge or save is needed, because findObj is managed by this EntityManager and the
            // commit flushes the setter changes.
            entityManager.getTransaction().commit();
            } finally {
                // The finally block runs on both success and exception, so the EntityManager is
                // passed to General.release before the outer catch sees any error.
                General.release(entityManager);
            }

            responseObj.setResponseTxt("success");
            responseObj.setMessage("Saved successfully");

        } catch (Exception e) {
            e.getStackTrace();
        }
        return responseObj;
    }
}
