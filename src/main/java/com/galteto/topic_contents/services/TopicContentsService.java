/*
 * Searches topic contents with optional keyword, topic and template filters and returns them as a
 * list of TopicContentsPojo inside a ResponsePojo. execute builds the HQL text from only the
 * filters present and binds just the matching parameters. It then caps the row count and maps each
 * entity to a pojo with a running row number. responseTxt stays "failed" unless every row is
 * mapped.
 */
package com.galteto.topic_contents.services;

import com.galteto.hibernate.entity.TopicContentHidden;
import com.galteto.util.system.General;
import com.galteto.hibernate.entity.TopicContents;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.topic_contents.beans.RequestTopicContent;
import com.galteto.topic_contents.beans.TopicContentsPojo;
import com.galteto.util.system.MakeDate;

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
public class TopicContentsService {
	private static final Logger logger = Logger.getLogger(TopicContentsService.class);

	// plain property names, each with an optional asc/desc, separated by commas
	private static final String SORT_PATTERN = "^[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?(\\s*,\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?)*\\s*$";

	@Autowired
	EntityManagerFactory entityManagerFactory;

	public Object execute(RequestTopicContent objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;
		try {
			responseObj.setResponseTxt("failed");
			logger.info("Keyword >> " + objBean.getKeyword());
			logger.info("TopicId >> " + objBean.getTopicId());
			logger.info("TemplateId >> " + objBean.getTemplateId());
			
			// Row cap for filtered searches; it is lowered to 8 below when neither a keyword nor a
			// topic filter is set.
			Integer maxRows = 5 * 1000;

			List<TopicContentsPojo> objList = new ArrayList<TopicContentsPojo>();
			TopicContentsPojo casBObj = null;
			MakeDate mkdateObj = new MakeDate();

			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			// Collects the optional filter clauses, each starting with AND so they can follow
			// either WHERE 1=1 or the template subquery condition.
			String whereQry = "";
			if (objBean.getKeyword() != null && objBean.getKeyword().length() > 0) {
				whereQry = whereQry
						+ " AND ( topicName LIKE :keyword OR contentName LIKE :keyword OR contentType LIKE :keyword OR source LIKE :keyword OR country LIKE :keyword OR gradeName LIKE :keyword OR language LIKE :keyword ) ";
			}
			if (objBean.getTopicId() != null && objBean.getTopicId() > 0) {
				whereQry = whereQry + " AND topicId=:topicId ";
			}
			String sortby = " order by id desc ";
			// A caller sort is used only if it matches SORT_PATTERN: "topicName asc, id desc"
			// passes, while "id; x" keeps the default newest-first order by id.
			if (objBean.getSortby() != null && objBean.getSortby().length() > 0
					&& objBean.getSortby().matches(SORT_PATTERN)) {
				sortby = " order by " + objBean.getSortby();
			}
			// whereQry is either empty or a long clause, so this test means no keyword and no
			// topic filter; the template filter is not in whereQry, so a template-only search is
			// also capped at 8.
			if (whereQry.length() < 3) {
				maxRows = 8;
			}
			TypedQuery<TopicContents> query = entityManager.createQuery("from " + TopicContents.class.getName()
					+ " WHERE 1=1 " + whereQry + sortby + " ", TopicContents.class);
			// A template id replaces the query above with one restricted to content ids hidden for
			// that template, keeping the same filters and sort.
			if (objBean.getTemplateId() != null && objBean.getTemplateId() > 0) {
				query = entityManager.createQuery(
						"from " + TopicContents.class.getName() + " WHERE id IN (SELECT contentId FROM "
								+ TopicContentHidden.class.getName() + " WHERE templateId=:templateId ) "
								+ whereQry + sortby + " ",
						TopicContents.class);
			}
			// Each parameter is bound under the same test that added its clause, since JPA rejects
			// binding a name the query lacks and fails on a used name left unbound; the keyword is
			// wrapped in % for a substring match.
			if (objBean.getKeyword() != null && objBean.getKeyword().length() > 0) {
				query.setParameter("keyword", "%" + objBean.getKeyword() + "%");
			}
			if (objBean.getTopicId() != null && objBean.getTopicId() > 0) {
				query.setParameter("topicId", objBean.getTopicId());
			}
			if (objBean.getTemplateId() != null && objBean.getTemplateId() > 0) {
				query.setParameter("templateId", objBean.getTemplateId());
			}
			
			// pagination
			query.setFirstResult(0);
			// A requested maxRows applies only within 1..cap: with a keyword, 20 gives 20 rows and
			// 6000 gives 5000; with no filters, 20 gives 8.
			if (objBean.getMaxRows() != null && objBean.getMaxRows() > 0 && objBean.getMaxRows().intValue() <= maxRows.intValue())
				query.setMaxResults(objBean.getMaxRows());
			else
				query.setMaxResults(maxRows);
			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			int i = 1;
			while (iteratorCat.hasNext()) {
				TopicContents myObj = (TopicContents) iteratorCat.next();

				casBObj = new TopicContentsPojo();
				// id is the 1-based position in this result, while autoId carries the entity's own
				// id.
				casBObj.setId(i++);
				casBObj.setAutoId(myObj.getId());
				casBObj.setTopicId(myObj.getTopicId());
				casBObj.setTopicName(myObj.getTopicName());
				casBObj.setGradeId(myObj.getGradeId());
				casBObj.setHidden(myObj.getHidden());
				casBObj.setContentName(myObj.getContentName());
				casBObj.setContentUrl(myObj.getContentUrl());
				casBObj.setDescription(myObj.getDescription());
				casBObj.setGradeName(myObj.getGradeName());
				casBObj.setContentType(myObj.getContentType());
				casBObj.setSource(myObj.getSource());
				casBObj.setLanguage(myObj.getLanguage());
				casBObj.setCountry(myObj.getCountry());
				// A null sequence is sent as 0.
				if (myObj.getSequence() != null)
					casBObj.setSequence(myObj.getSequence());
				else
					casBObj.setSequence(0);
				// For File and Text sources currentFile is the last segment of the URL, e.g.
				// "uploads/math/notes.pdf" gives "notes.pdf".
				if (myObj.getSource() != null) {
					if (myObj.getSource().equals("File") || myObj.getSource().equals("Text")) {
						if (myObj.getContentUrl() != null && myObj.getContentUrl().length() > 0) {
							String urlArr[] = myObj.getContentUrl().split("/");
							String fileName = urlArr[urlArr.length - 1];
							casBObj.setCurrentFile(fileName);
						}
					}
				}
				casBObj.setModifiedBy(myObj.getModifiedBy());
				if (myObj.getModifiedDateTime() != null) {
					casBObj.setModifiedDateTime(
							mkdateObj.changeDateTimeFormat(myObj.getModifiedDateTime(), "dd-MM-yyyy HH:mm:ss"));
				}
				objList.add(casBObj);
				
			}
			responseObj.setObj(objList);
			responseObj.setResponseTxt("success");
			entityManager.getTransaction().commit();
			entityManager.close();
		} catch (Exception e) {
			// Exceptions stop here without a rethrow, so the caller gets "failed" and no list.
			e.getStackTrace();
		} finally {
			// General.release receives the manager in every outcome, including after the close
			// above and when an exception skipped it.
			General.release(entityManager);
		}
		return responseObj;
	}

}
