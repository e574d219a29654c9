/*
 * Reads every Languages row, sorted by languageName, inside one transaction and copies each row's
 * id and name into a LanguagePojo. It returns the list in a ResponsePojo as its obj. The
 * responseTxt is preset to "failed" and becomes "success" only after the list is stored. The
 * argument to execute is not read.
 */
package com.galteto.languages.language;

import com.galteto.hibernate.entity.Languages;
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
import org.springframework.stereotype.Service;

/**
description	-	Lists the languages
*/
@Service
@SuppressWarnings({"Duplicates"})
public class LanguageService {
	private static final Logger logger = Logger.getLogger(LanguageService.class);
	@Autowired
	EntityManagerFactory entityManagerFactory;

	public Object execute(Object obj) {
		

		// response bean object
		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;

		try {

			// Preset so that an exception before the list is built returns "failed" to the
			// controller.
			responseObj.setResponseTxt("failed");

			logger.info("Languages");
			List<LanguagePojo> objList=new ArrayList<LanguagePojo>();
			LanguagePojo casBObj=null;

			// Created per call and handed to General.release in the finally block.
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			// The query string is built from the entity's class name and sorts by languageName in
			// ascending order. An empty table gives an empty list, which still ends in "success".
			TypedQuery<Languages> query = entityManager.createQuery("from "+Languages.class.getName()+" order by languageName ",Languages.class);
			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			while(iteratorCat.hasNext()){
				// The query is typed to Languages, so this cast holds for every element.
				Languages myObj=(Languages) iteratorCat.next();

				casBObj=new LanguagePojo();
				// Only the id and name are copied into the response object; other entity fields
				// never reach the client.
				casBObj.setLanguageId(myObj.getLanguageId());
				casBObj.setLanguageName(myObj.getLanguageName());

				objList.add(casBObj);
			}

			// The list is attached before responseTxt is set to "success".
			responseObj.setObj(objList);

			responseObj.setResponseTxt("success");

			entityManager.getTransaction().commit();
			entityManager.close();

			return responseObj;

		} catch(Exception e) {
			e.getStackTrace();
		} finally {
			// Runs after the return in the try and after any exception; entityManager is still
			// null if createEntityManager threw.
			General.release(entityManager);
		}

		// Reached only after an exception; responseTxt then holds whatever value was last set
		// before the throw.
		return responseObj;
	}
}
