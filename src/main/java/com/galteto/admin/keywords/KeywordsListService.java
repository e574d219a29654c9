/*
 * Loads every Keywords row whose status is 1, ordered by keywordName, and maps each row to a
 * KeywordsPojo that holds only its id and its name as title. The read runs in its own
 * EntityManager and transaction. The ResponsePojo starts as "failed" and becomes "success" only
 * after the commit. An exception is swallowed, so callers see "failed" rather than an error.
 * General.release in finally runs on every path.
 */
package com.galteto.admin.keywords;

import com.galteto.hibernate.entity.Keywords;
import com.galteto.pojo.response.ResponsePojo;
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
public class KeywordsListService {
	private static final Logger logger = Logger
			.getLogger(KeywordsListService.class);
	@Autowired
	EntityManagerFactory entityManagerFactory;

	/**
	 * The argument is ignored, so every call returns the same active-keyword list.
	 */
	public Object execute(Object obj) throws ChangeSetPersister.NotFoundException {
		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;
		try {
			responseObj.setResponseTxt("failed");
			logger.info("");
			entityManager = entityManagerFactory
					.createEntityManager();
			entityManager.getTransaction().begin();

			List<KeywordsPojo> dataList = new ArrayList<KeywordsPojo>();
			KeywordsPojo kwdObj = null;
			TypedQuery<Keywords> query = entityManager.createQuery(
					"from " + Keywords.class.getName() + " where status=1 order by keywordName ",
					Keywords.class);
			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			while (iteratorCat.hasNext()) {
				Keywords myObj = (Keywords) iteratorCat.next();
				kwdObj = new KeywordsPojo();
				kwdObj.setId(myObj.getId());
				kwdObj.setTitle(myObj.getKeywordName());
				dataList.add(kwdObj);
			}
			responseObj.setObj(dataList);
			entityManager.getTransaction().commit();
			// On success the manager is closed here and is then also handed to General.release in
			// finally.
			entityManager.close();
			responseObj.setResponseTxt("success");
		} catch (Exception e) {
			e.getStackTrace();
		} finally {
			General.release(entityManager);
		}
		return responseObj;
	}
}
