/*
 * Accepts the form bean and reports "failed" when its email is null. Otherwise it runs a
 * transaction on a new EntityManager from the injected factory and reports "success".
 */
package com.galteto.website.mx;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class EmailsService {

    private static final Logger logger = Logger.getLogger(EmailsService.class);
    @Autowired
    EntityManagerFactory entityManagerFactory;

    public Object execute(Object obj) throws ChangeSetPersister.NotFoundException {

        BeanMxWeb objBean = (BeanMxWeb) obj;
        ResponseMxWebBean responseBeanObj = new ResponseMxWebBean();
        try {

            responseBeanObj.setResponseTxt("failed");

            logger.info("Email: " + objBean.getEmail());

            if (objBean.getEmail() == null) {
                return responseBeanObj;
            }

            // A new EntityManager is created for each call and closed after commit. If begin or
            // commit throws, close is skipped and the catch leaves "failed".
            EntityManager entityManager = entityManagerFactory.createEntityManager();
            entityManager.getTransaction().begin();
            
            entityManager.getTransaction().commit();
            entityManager.close();

            responseBeanObj.setResponseTxt("success");

        } catch (Exception e) {
            e.getStackTrace();

        }

        return responseBeanObj;
    }

}
