/*
 * Deletes one notification by id through the repository. It reports success only when an id is
 * supplied and deleteById returns without throwing; a missing id returns at once with the failed
 * status and a mandatory-fields message.
 */
package com.galteto.notifications.services;

import com.galteto.hibernate.repository.NotificationsRepository;
import com.galteto.notifications.beans.RequestBeanNotification;
import com.galteto.pojo.response.ResponsePojo;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NotifDeleteAdminService {

    private static final Logger log = Logger.getLogger(NotifDeleteAdminService.class);

    @Autowired
    private NotificationsRepository myRepo;

    public Object execute(RequestBeanNotification objBean) {

        ResponsePojo responseObj = new ResponsePojo();
        try {
            // Failure is preset, so the catch block only needs to log.
            responseObj.setResponseTxt("failed");
            responseObj.setMessage("Internal Server Error");


            log.info("id >> " + objBean.getId());

            if (objBean.getId() == null) {
                log.info("Mandatory fields are not available");
                responseObj.setMessage("Mandatory fields are not available");
                return responseObj;
            }


            // Any exception thrown by deleteById is caught below and logged with the id, and the
            // preset failure response is returned.
            myRepo.deleteById(objBean.getId());

            responseObj.setResponseTxt("success");
            responseObj.setMessage("Saved successfully");

        } catch (Exception e) {
            log.error("Failed to delete notification with id " + objBean.getId(), e);
        }
        return responseObj;
    }


}
