/*
 * Validates a new course tab from the admin request bean and stores it. The response starts as
 * "failed" with a generic message and switches to "success" only after the repository save, so an
 * early return or an exception leaves the failure visible to the controller. A heading is
 * required, and the course must not already have a tab with the same heading. A missing tab URL is
 * derived from the heading before the fields are copied into a new CoursesTabs entity.
 */
package com.galteto.courses_tabs.services;

import com.galteto.courses_tabs.beans.RequestBeanCoursesTabs;
import com.galteto.hibernate.entity.CoursesTabs;
import com.galteto.hibernate.repository.CoursesTabsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.MakeDate;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CoursesTabsCreationService {

    private static final Logger logger = Logger.getLogger(CoursesTabsCreationService.class);

    @Autowired
    private CoursesTabsRepository myRepo;

    public Object execute(RequestBeanCoursesTabs objBean) {
        ResponsePojo responseObj = new ResponsePojo();
        try {
            responseObj.setResponseTxt("failed");
            responseObj.setMessage("Internal Server Error");

            logger.info("CourseId >> " + objBean.getCourseId());
            logger.info("Heading >> " + objBean.getHeading());
            logger.info("Status >> " + objBean.getStatus());

            // The heading is the only field checked here; courseId is not validated before the
            // lookup below.
            if (objBean.getHeading() == null) {
                logger.info("Heading is not available");
                responseObj.setMessage("Heading is not available");
                return responseObj;
            }

            // Derived repository query for rows that match both the course id and the heading. Any
            // hit rejects the request with the AlreadyExistsError text, which callers can tell
            // apart from a plain failure.
            List<CoursesTabs> webObj = myRepo.findByCourseIdAndHeading(objBean.getCourseId(), objBean.getHeading());
            logger.info("Existing >> " + webObj);

            if (webObj != null && webObj.size() > 0) {
                logger.error("Already_Exists_Error");
                responseObj.setResponseTxt("AlreadyExistsError");
                responseObj.setMessage("Already_Exists_Error");
                return responseObj;
            }

            MakeDate dateObj = new MakeDate();

            CoursesTabs saveObj = new CoursesTabs();

            saveObj.setCourseId(objBean.getCourseId());
            saveObj.setHeading(objBean.getHeading());
            saveObj.setDetails(objBean.getDetails());
            // Without a tab URL, derive one from the heading
            if (objBean.getTabUrl() == null || objBean.getTabUrl().length() < 1) {
                if (objBean.getHeading() != null && objBean.getHeading().length() > 0) {
                    // Lowercases the heading with the default locale and turns each single space
                    // into a hyphen. For example, "Getting Started Now" becomes
                    // "getting-started-now", while two spaces in a row give two hyphens.
                    saveObj.setTabUrl(objBean.getHeading().toLowerCase().replaceAll(" ", "-"));
                } else {
                    // This branch is reached only for an empty heading string, since a null
                    // heading was rejected above. The null or empty tab URL is stored as given.
                    saveObj.setTabUrl(objBean.getTabUrl());
                }
            } else {
                saveObj.setTabUrl(objBean.getTabUrl());
            }
            saveObj.setMetaTitle(objBean.getMetaTitle());
            saveObj.setMetaDescription(objBean.getMetaDescription());
            saveObj.setMetaKeywords(objBean.getMetaKeywords());
            saveObj.setStatus(objBean.getStatus());
            saveObj.setSequence(objBean.getSequence());
            saveObj.setLinks(objBean.getLinks());
            // Both timestamps are taken from the same MakeDate, so creation and modification times
            // are set together on insert.
            saveObj.setCreatedDateTime(dateObj.getCurrentTimeStamp());
            saveObj.setModifiedDateTime(dateObj.getCurrentTimeStamp());

            // The save comes before the status switch, so a failing save leaves "failed" in the
            // response.
            myRepo.save(saveObj);

            responseObj.setResponseTxt("success");
            responseObj.setMessage("Saved successfully");

        } catch (Exception e) {
            e.getStackTrace();
        }
        return responseObj;
    }
}
