/*
 * Records that a content is hidden for a template, inserting at most one TopicContentHidden row
 * for each contentId and templateId pair through the repository.
 */
package com.galteto.topic_contents.topic_content_hidden;

import com.galteto.hibernate.entity.TopicContentHidden;
import com.galteto.hibernate.repository.TopicContentHiddenRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.topic_contents.beans.RequestTopicContent;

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
public class TopicContentHideCreationService {
	private static final Logger logger = Logger.getLogger(TopicContentHideCreationService.class);
	@Autowired
	EntityManagerFactory entityManagerFactory;
	@Autowired
	private TopicContentHiddenRepository myRepo;

	@SuppressWarnings("unchecked")
	public Object execute(RequestTopicContent objBean) throws ChangeSetPersister.NotFoundException {
		ResponsePojo responseObj = new ResponsePojo();
		try {
			responseObj.setResponseTxt("failed");
			logger.info("ContentId >> " + objBean.getContentId());
			logger.info("TemplateId >> " + objBean.getTemplateId());
			// Both ids are required; if either is null nothing is queried and "failed" is
			// returned.
			if (objBean.getContentId() == null || objBean.getTemplateId() == null) {
				logger.info("Data is not available");
				return responseObj;
			}
			EntityManager entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			TypedQuery<TopicContentHidden> query = entityManager
					.createQuery("from " + TopicContentHidden.class.getName()
							+ " WHERE contentId=:contentId AND templateId=:templateId ", TopicContentHidden.class);
			query.setParameter("contentId", objBean.getContentId());
			query.setParameter("templateId", objBean.getTemplateId());
			// The lookup runs inside the manually opened transaction, but the insert below goes
			// through myRepo rather than entityManager.
			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			// Inserts only when no row exists for the pair, so repeating a request adds no
			// duplicate and still reports success.
			if (!iteratorCat.hasNext()) {
				TopicContentHidden saveObj = new TopicContentHidden();
				saveObj.setContentId(objBean.getContentId());
				saveObj.setTemplateId(objBean.getTemplateId());
				// templateTitle is copied from the request without any check.
				saveObj.setTemplateTitle(objBean.getTemplateTitle());
				myRepo.save(saveObj);
			}
			responseObj.setResponseTxt("success");
			entityManager.getTransaction().commit();
			entityManager.close();
			responseObj.setResponseTxt("success");
		} catch (Exception e) {
			// An exception from the lookup or the save leaves responseTxt "failed"; one from the
			// commit or close comes after it was already set to "success".
			e.getStackTrace();
		}
		return responseObj;
	}

}
