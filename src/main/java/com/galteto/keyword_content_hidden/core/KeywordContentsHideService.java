/*
 * Returns the template ids recorded for one content id, wrapped in a ResponsePojo. The response
 * starts as "failed", and a null content id returns at once. Otherwise the method opens an
 * EntityManager and queries the KeywordContentHidden rows inside a transaction. It collects each
 * row's template id, marks the response "success" and commits. Any exception is caught, and the
 * response is returned with whatever text it held at that point.
 */
package com.galteto.keyword_content_hidden.core;

import com.galteto.hibernate.entity.KeywordContentHidden;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.util.system.General;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class KeywordContentsHideService
{
    private static final Logger logger = Logger.getLogger(KeywordContentsHideService.class);

    @Autowired
    EntityManagerFactory entityManagerFactory;

    public Object execute(RequestKywrdHideContent objBean)
    {
        ResponsePojo responseObj = new ResponsePojo();
        try
        {
            // Default outcome, replaced only once the query and collection have run, so the early
            // return and any exception before then report failure.
            responseObj.setResponseTxt("failed");

            if (objBean.getContentId()==null)
            {
                logger.info("Content id is not available");
                return responseObj;
            }

            // Holds one template id per matching row, in result order with duplicates kept; no
            // matching row gives an empty list, and that still counts as success.
            List<Integer> objList = new ArrayList<>();
            EntityManager entityManager = entityManagerFactory.createEntityManager();
            EntityTransaction entityTransaction = entityManager.getTransaction();
            try
            {
            entityTransaction.begin();

            // HQL over the entity class name, with the content id bound as a named parameter
            // rather than concatenated into the query text.
            TypedQuery<KeywordContentHidden> query = entityManager.createQuery("from " + KeywordContentHidden.class.getName() + " WHERE contentId=:contentId ", KeywordContentHidden.class);
            query.setParameter("contentId", objBean.getContentId());

            List<?> resultListCat = query.getResultList();
            Iterator<?> iteratorCat = resultListCat.iterator();

            while (iteratorCat.hasNext())
            {
                KeywordContentHidden myObj = (KeywordContentHidden) iteratorCat.next();
                objList.add(myObj.getTemplateId());
            }

            responseObj.setObj(objList);
            responseObj.setResponseTxt("success");

            entityTransaction.commit();
            }
            finally
            {
                // Runs whether the query succeeds or throws, so the EntityManager opened above
                // reaches General.release on both paths.
                General.release(entityManager);
            }
        }
        catch (Exception e)
        {
            e.getStackTrace();
        }
        return responseObj;
    }
}
