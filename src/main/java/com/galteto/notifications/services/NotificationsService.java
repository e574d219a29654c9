/*
 * Returns the messages of up to five live notifications for one panel, newest id first. A
 * notification is live when its status is 1 and the current database time lies between its start
 * and end date-times, both ends inclusive. Only the message text is copied into each result bean,
 * and success is set even when no rows match.
 */
package com.galteto.notifications.services;

import com.galteto.hibernate.entity.Notifications;
import com.galteto.notifications.beans.NotificationBeans;
import com.galteto.notifications.beans.RequestBeanNotification;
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
public class NotificationsService {

    private static final Logger log = Logger.getLogger(NotificationsService.class);

    @Autowired
    private EntityManagerFactory entityManagerFactory;

    public Object execute(RequestBeanNotification objBean) {

        ResponsePojo responseObj = new ResponsePojo();
        try {
            responseObj.setResponseTxt("failed");
            responseObj.setMessage("Internal Server Error");


            log.info("Panel: "+objBean.getPanel());

            // A null panel returns the preset failure response without querying.
            if (objBean.getPanel() == null) {
                return responseObj;
            }


            List<NotificationBeans> list = new ArrayList<NotificationBeans>();
            EntityManager entityManager = this.entityManagerFactory.createEntityManager();
            entityManager.getTransaction().begin();


              // Rows with a null start or end date-time fail the comparison and are never
              // returned.
              TypedQuery<Notifications> query = entityManager.createQuery("from " + Notifications.class.getName() + " where status=1 and panel=:panel and startDateTime<=NOW() and NOW()<=endDateTime order by id desc ", Notifications.class);
             query.setParameter("panel", objBean.getPanel());

            // Offset 0 with a limit of 5 keeps only the highest ids among live rows; for example,
            // seven live rows return only the five with the highest ids.
            query.setFirstResult(0);
            query.setMaxResults(5);

            List<?> resultListCat = query.getResultList();
            Iterator<?> iteratorCat = resultListCat.iterator();
            while (iteratorCat.hasNext()) {
                Notifications myObj = (Notifications) iteratorCat.next();
                NotificationBeans subObj = new NotificationBeans();

                subObj.setMessage(myObj.getMessage());
                list.add(subObj);
            }

            if (list != null && list.size() > 0) {
                responseObj.setObj(list);
                responseObj.setMessage("Total Found: "+list.size());
            } else {
                responseObj.setMessage("Records Not Found");
            }

            entityManager.getTransaction().commit();
            entityManager.close();

            responseObj.setResponseTxt("success");

        } catch (Exception e) {
            // A caught exception leaves the preset failure values in the response.
            e.getStackTrace();
        }
        return responseObj;
    }



}
