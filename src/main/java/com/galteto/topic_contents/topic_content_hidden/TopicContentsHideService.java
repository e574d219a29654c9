/*
 * Lists the template ids for which a given content is hidden, returning them as a List<Integer> in
 * the response obj.
 */
package com.galteto.topic_contents.topic_content_hidden;

import com.galteto.hibernate.entity.TopicContentHidden;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.topic_contents.beans.RequestTopicContent;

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
public class TopicContentsHideService {
	private static final Logger logger = Logger.getLogger(TopicContentsHideService.class);

	@Autowired
	EntityManagerFactory entityManagerFactory;

	public Object execute(RequestTopicContent objBean) throws ChangeSetPersister.NotFoundException {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			// contentId is required; without it "failed" is returned with no obj.
			if (objBean.getContentId() == null) {
				logger.info("Content id is not available");
				return responseObj;
			}
			List<Integer> objList = new ArrayList<Integer>();
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			// Each TopicContentHidden row for the content adds its templateId, with no
			// deduplication; a content hidden nowhere yields an empty list with success.
			TypedQuery<TopicContentHidden> query = entityManager
					.createQuery("from " + TopicContentHidden.class.getName() + " WHERE contentId=:contentId ", TopicContentHidden.class);
			query.setParameter("contentId", objBean.getContentId());
			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			while (iteratorCat.hasNext()) {
				TopicContentHidden myObj = (TopicContentHidden) iteratorCat.next();
				objList.add(myObj.getTemplateId());
			}
			responseObj.setObj(objList);
			responseObj.setResponseTxt("success");
			// The transaction wraps only this read; since success is set first, an exception from
			// the commit or close still returns "success" with the list.
			entityManager.getTransaction().commit();
			entityManager.close();
		} catch (Exception e) {
			// Errors from the lookup end here with responseTxt still "failed".
			e.getStackTrace();
		}
		return responseObj;
	}
}
