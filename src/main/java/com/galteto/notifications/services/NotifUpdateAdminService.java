/*
 * Updates an existing notification identified by the request id. It loads the managed entity,
 * overwrites panel, message and status, and replaces the start and end date-times only when
 * non-trivial strings are given. It then stamps the last modifier and time and commits, so the
 * changes are flushed without an explicit save. Creator fields are not touched, and any exception,
 * including a missing entity, sets the failed response in the catch.
 */
package com.galteto.notifications.services;

import com.galteto.hibernate.entity.AdminUsers;
import com.galteto.hibernate.entity.Notifications;
import com.galteto.notifications.beans.RequestBeanNotification;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.General;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class NotifUpdateAdminService {

    private static final Logger log = Logger.getLogger(NotifUpdateAdminService.class);

    @Autowired
    private EntityManagerFactory entityManagerFactory;

    public Object execute(RequestBeanNotification objBean) throws ChangeSetPersister.NotFoundException {

        ResponsePojo responseObj = new ResponsePojo();
        EntityManager entityManager = null;
        try {
            log.info("ID >> "+objBean.getId());
            log.info("Message >> "+objBean.getMessage());
            log.info("StartDateTime >> "+objBean.getStartDateTime());
            log.info("EndDateTime >> "+objBean.getEndDateTime());
            log.info("Status >> "+objBean.getStatus());

            // Without an id the method returns before opening an entity manager; the response then
            // carries only the mandatory-fields message.
            if (objBean.getId() == null) {
                log.info("Mandatory fields are not available");
                responseObj.setMessage("Mandatory fields are not available");
                return responseObj;
            }


            MakeDate mkdateObj = new MakeDate();
            AdminUsers adminObj = (AdminUsers) objBean.getObj();
            entityManager = this.entityManagerFactory.createEntityManager();
            entityManager.getTransaction().begin();

            // find returns null when no row has this id, and the next setter then throws, which
            // the catch reports as failure.
            Notifications saveObj = entityManager.find(Notifications.class, objBean.getId());
            // Panel, message and status are copied even when null, so leaving them out of the
            // request clears the stored values.
            saveObj.setPanel(objBean.getPanel());
            saveObj.setMessage(objBean.getMessage());
            saveObj.setStatus(objBean.getStatus());

            // A date string of two characters or fewer keeps the stored date, so dates cannot be
            // cleared through this path.
            if(objBean.getStartDateTime() != null && objBean.getStartDateTime().length() > 2) {
                saveObj.setStartDateTime(mkdateObj.getStringToDate(objBean.getStartDateTime(),"yyyy-MM-dd HH:mm:ss"));
            }

            if(objBean.getEndDateTime() != null && objBean.getEndDateTime().length() > 2) {
                saveObj.setEndDateTime(mkdateObj.getStringToDate(objBean.getEndDateTime(),"yyyy-MM-dd HH:mm:ss"));
            }

            saveObj.setLastModifiedBy(adminObj.getFullName());
            saveObj.setLastModifiedDateTime(mkdateObj.getCurrentTimeStamp());

            entityManager.getTransaction().commit();
            entityManager.close();

            responseObj.setResponseTxt("success");
            responseObj.setMessage("Saved successfully");

        } catch (Exception e) {
            log.error("Notification update failed", e);
            responseObj.setResponseTxt("failed");
            responseObj.setMessage("Internal Server Error");
        } finally {
            General.release(entityManager);
        }

        return responseObj;
    }

}
