/*
 * Creates one notification row from an admin request. It checks that a message is present and
 * copies panel, message and status from the request bean. It parses the optional start and end
 * date-times, stamps creator and last modifier with the admin's full name and the current
 * timestamp, and saves through the notifications repository. The response starts as a failure and
 * is switched to success only after the save returns, so an exception leaves the caller with the
 * failed response.
 */
package com.galteto.notifications.services;

import com.galteto.hibernate.entity.AdminUsers;
import com.galteto.hibernate.entity.Notifications;
import com.galteto.hibernate.repository.NotificationsRepository;
import com.galteto.notifications.beans.RequestBeanNotification;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NotifCreationAdminService {

    private static final Logger log = Logger.getLogger(NotifCreationAdminService.class);

    @Autowired
    private EntityManagerFactory entityManagerFactory;

    @Autowired
    private NotificationsRepository stRepo;

    public Object execute(RequestBeanNotification objBean) {

        ResponsePojo responseObj = new ResponsePojo();
        try {
            // Failure is preset, so an early return or a caught exception reports failure without
            // further work.
            responseObj.setResponseTxt("failed");
            responseObj.setMessage("Internal Server Error");


            log.info("Message >> "+objBean.getMessage());
            log.info("StartDateTime >> "+objBean.getStartDateTime());
            log.info("EndDateTime >> "+objBean.getEndDateTime());
            log.info("Status >> "+objBean.getStatus());

            // Only the message is required; panel, status and both dates may be null.
            if (objBean.getMessage() == null) {
                log.info("Mandatory fields are not available");
                responseObj.setMessage("Mandatory fields are not available");
                return responseObj;
            }


            MakeDate mkdateObj = new MakeDate();
            // The request's generic object is cast to the logged-in admin; if it is not an
            // AdminUsers the cast throws, and the catch returns the preset failure.
            AdminUsers adminObj = (AdminUsers) objBean.getObj();
            EntityManager entityManager = this.entityManagerFactory.createEntityManager();
            try {
            entityManager.getTransaction().begin();

            Notifications saveObj = new Notifications();
            saveObj.setPanel(objBean.getPanel());
            saveObj.setMessage(objBean.getMessage());
            saveObj.setStatus(objBean.getStatus());

            // Strings of two characters or fewer, such as an empty string, are treated as absent
            // and leave the column unset.
            if(objBean.getStartDateTime() != null && objBean.getStartDateTime().length() > 2) {
                saveObj.setStartDateTime(mkdateObj.getStringToDate(objBean.getStartDateTime(),"yyyy-MM-dd HH:mm:ss"));
            }

            if(objBean.getEndDateTime() != null && objBean.getEndDateTime().length() > 2) {
                saveObj.setEndDateTime(mkdateObj.getStringToDate(objBean.getEndDateTime(),"yyyy-MM-dd HH:mm:ss"));
            }

            // On creation the creator and the last modifier are the same admin, and both
            // timestamps are taken from the current time.
            saveObj.setCreatedBy(adminObj.getFullName());
            saveObj.setCreatedDateTime(mkdateObj.getCurrentTimeStamp());

            saveObj.setLastModifiedBy(adminObj.getFullName());
            saveObj.setLastModifiedDateTime(mkdateObj.getCurrentTimeStamp());

            stRepo.save(saveObj);

            log.info("SAVED");
            responseObj.setResponseTxt("success");
            responseObj.setMessage("Saved successfully");
            entityManager.getTransaction().commit();
            } finally {
                General.release(entityManager);
            }
        } catch (Exception e) {
            log.error("Notification creation failed", e);
        }
        return responseObj;
    }


}
