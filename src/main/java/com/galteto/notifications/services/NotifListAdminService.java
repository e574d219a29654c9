/*
 * Builds the admin list of notifications, optionally filtered by a keyword matched anywhere in the
 * message or panel, newest id first. Each entity is copied into a response object with a display
 * sequence number, formatted date strings and a status label. Success is set even when nothing
 * matches, with a message saying whether records were found; only an exception keeps the preset
 * failure. The finally block passes the entity manager to General.release, even when creating it
 * failed and it is still null.
 */
package com.galteto.notifications.services;

import com.galteto.hibernate.entity.Notifications;
import com.galteto.notifications.beans.RequestBeanNotification;
import com.galteto.pojo.response.NotificantionPojo;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.MakeDate;
import com.galteto.util.system.General;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class NotifListAdminService {

    private static final Logger log = Logger.getLogger(NotifListAdminService.class);

    @Autowired
    private EntityManagerFactory entityManagerFactory;

    public Object execute(RequestBeanNotification objBean) throws ChangeSetPersister.NotFoundException {

        ResponsePojo responseObj = new ResponsePojo();
        EntityManager entityManager = null;
        try {
            responseObj.setResponseTxt("failed");
            responseObj.setMessage("Internal Server Error");

            log.info("Keyword >> "+objBean.getKeyword());


            MakeDate mkdateObj = new MakeDate();

            entityManager = this.entityManagerFactory.createEntityManager();
            entityManager.getTransaction().begin();

            List<NotificantionPojo> mylist = new ArrayList<NotificantionPojo>();

            // WHERE 1=1 lets the keyword clause be appended with a leading AND without checking
            // whether it is the first condition.
            String whereQry = " WHERE 1=1 ";
            if (objBean.getKeyword() != null && objBean.getKeyword().length() > 0) {
                whereQry +=" AND (message LIKE :keyword OR panel LIKE :keyword ) ";
            }

            TypedQuery<Notifications> query = entityManager.createQuery("from " + Notifications.class.getName() + whereQry + " order by id desc ", Notifications.class);

            // The same null-and-length test guards both the clause and the binding, so the named
            // parameter is bound exactly when the query text uses it.
            if (objBean.getKeyword() != null && objBean.getKeyword().length() > 0) {
                // Percent signs on both sides make LIKE match a substring: keyword abc becomes
                // %abc%, matching any message or panel that contains abc.
                query.setParameter("keyword", "%"+ objBean.getKeyword() +"%");
            }


            List<?> resultListCat = query.getResultList();
            Iterator<?> iteratorCat = resultListCat.iterator();

            // i is a 1-based running number in result order, so rows with ids 9, 7 and 4 get id 1,
            // 2 and 3, while autoId keeps 9, 7 and 4.
            int i = 1;
            while (iteratorCat.hasNext()) {
                Notifications myObj = (Notifications) iteratorCat.next();
                NotificantionPojo clsObj = new NotificantionPojo();

                clsObj.setId(i);
                clsObj.setAutoId(myObj.getId());
                clsObj.setPanel(myObj.getPanel());
                clsObj.setMessage(myObj.getMessage());

                // Null dates are left unset in the response rather than formatted; stored dates
                // come back as dd-MM-yyyy HH:mm, without seconds.
                if(myObj.getStartDateTime() != null) {
                    clsObj.setStartDateTime(mkdateObj.dateToStringIST(myObj.getStartDateTime(),"dd-MM-yyyy HH:mm"));
                }

                if(myObj.getEndDateTime() != null) {
                    clsObj.setEndDateTime(mkdateObj.dateToStringIST(myObj.getEndDateTime(),"dd-MM-yyyy HH:mm"));
                }

                clsObj.setStatus(myObj.getStatus());

                // Only status 1 reads Active; any other value, such as 0 or 2, is labelled
                // Inactive.
                if(myObj.getStatus()==1) {
                    clsObj.setStatusLabel("Active");
                }else{
                    clsObj.setStatusLabel("Inactive");
                }

                clsObj.setCreatedBy(myObj.getCreatedBy());

                if(myObj.getCreatedDateTime() != null) {
                    clsObj.setCreatedDateTime(mkdateObj.dateToStringIST(myObj.getCreatedDateTime(),"dd-MM-yyyy HH:mm"));
                }

                clsObj.setLastModifiedBy(myObj.getLastModifiedBy());

                if(myObj.getLastModifiedDateTime() != null) {
                    clsObj.setLastModifiedDateTime(mkdateObj.dateToStringIST(myObj.getLastModifiedDateTime(),"dd-MM-yyyy HH:mm"));
                }

                mylist.add(clsObj);
                i++;
            }

            if (mylist != null && mylist.size() > 0) {
                responseObj.setObj(mylist);
                responseObj.setMessage("Total Found: "+mylist.size());
            } else {
                responseObj.setMessage("Records Not Found");
            }

            responseObj.setResponseTxt("success");
            entityManager.getTransaction().commit();
            entityManager.close();

        } catch (Exception e) {
            log.error("Failed to list notifications", e);
        } finally {
            General.release(entityManager);
        }
        return responseObj;
    }


}
