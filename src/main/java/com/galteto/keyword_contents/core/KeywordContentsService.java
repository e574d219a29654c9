/*
 * Runs a filtered, sorted JPQL search over KeywordContent and maps each row to a
 * KeywordContentsPojo for the admin listing. Optional keyword (substring match over seven columns)
 * and exact keywordName filters extend the WHERE clause. A positive templateId limits rows to ids
 * listed in KeywordContentHidden for that template. At most 5000 rows come back, or 5 when no
 * filter and no template is given.
 */
package com.galteto.keyword_contents.core;

import com.galteto.hibernate.entity.KeywordContent;
import com.galteto.hibernate.entity.KeywordContentHidden;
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
public class KeywordContentsService {

	private static final Logger logger = Logger.getLogger(KeywordContentsService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	
	/**
	 * Builds the query text and binds its parameters under identical conditions, reads up to
	 * maxRows rows and copies them into pojos. The list goes in obj, with a count message.
	 */
	public Object execute(RequestKeywordContent objBean) throws ChangeSetPersister.NotFoundException {
		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;
		try {
			// Set first so that any exception below leaves the reply marked "failed".
			responseObj.setResponseTxt("failed");
			logger.info("Keyword >> "+objBean.getKeyword());
			logger.info("keywordName >> "+objBean.getKeywordName());
			logger.info("TemplateId >> "+objBean.getTemplateId());
			Integer maxRows = 5000;
			MakeDate mkdateObj = new MakeDate();
			List<KeywordContentsPojo> subsList = new ArrayList<KeywordContentsPojo>();
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			// Each added clause starts with AND so it can follow the "WHERE 1=1" or the template
			// subquery unchanged.
			String whereQry = "";
			
			//Filters
			if(objBean.getKeyword()!=null && objBean.getKeyword().length()>0) 				
				whereQry = whereQry + " AND ( keywordName LIKE :keyword OR contentName LIKE :keyword OR contentType LIKE :keyword OR source LIKE :keyword "
						+ "OR country LIKE :keyword OR gradeName LIKE :keyword OR language LIKE :keyword ) ";
			
			//Filters
			if(objBean.getKeywordName()!=null && objBean.getKeywordName().length()>0) 				
				whereQry = whereQry + " AND keywordName=:keywordName ";
			
			//Sorting; only plain field names and directions are put into the query
			String sortby = " order by id desc ";
			// For example "sequence asc, id desc" passes; a value containing quotes or parentheses
			// fails and keeps the id-desc default.
			if(objBean.getSortby()!=null && objBean.getSortby().length()>0
					&& objBean.getSortby().matches("[A-Za-z0-9_.,\\s]+")) 				
				sortby = " order by "+objBean.getSortby();
			// With no keyword, no keywordName and no positive templateId, only the first 5 rows
			// are fetched.
			if(whereQry.length()<1 && !(objBean.getTemplateId()!=null && objBean.getTemplateId()>0)) {
				maxRows = 5;
			}
			logger.info("whereQry >> "+whereQry);
			
			
			TypedQuery<KeywordContent> query = entityManager.createQuery("from " + KeywordContent.class.getName() + " WHERE 1=1 "+whereQry+sortby+" ",KeywordContent.class);
			if(objBean.getTemplateId()!=null && objBean.getTemplateId()>0) {
				// Replaces the base query; both forms hold the same named parameters, so the
				// bindings below fit either.
				query = entityManager.createQuery("from " + KeywordContent.class.getName() + " WHERE id IN"
						+ " (SELECT contentId FROM " + KeywordContentHidden.class.getName() + " WHERE templateId=:templateId ) "+whereQry+sortby+" ",KeywordContent.class);
			}			
			
			// Binding a name the query lacks would throw, so each parameter is set under exactly
			// the condition that added it.
			if(objBean.getKeyword()!=null && objBean.getKeyword().length()>0) 				
				query.setParameter("keyword", "%"+objBean.getKeyword()+"%");
			
			if(objBean.getKeywordName()!=null && objBean.getKeywordName().length()>0) 				
				query.setParameter("keywordName", objBean.getKeywordName());
			
			if(objBean.getTemplateId()!=null && objBean.getTemplateId()>0) 				
				query.setParameter("templateId", objBean.getTemplateId());
			
			query.setFirstResult(0);
			query.setMaxResults(maxRows);
			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			// 1-based row number for display; the database id goes to autoId instead.
			int i = 1;
			while (iteratorCat.hasNext()) {
				KeywordContent myObj = (KeywordContent) iteratorCat.next();
				KeywordContentsPojo casBObj = new KeywordContentsPojo();
				casBObj.setId(i);
				casBObj.setAutoId(myObj.getId());
				casBObj.setKeywordId(myObj.getKeywordId());
				casBObj.setKeywordName(myObj.getKeywordName());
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
				if(myObj.getSequence()!=null) {
					casBObj.setSequence(myObj.getSequence());
				}else{
					casBObj.setSequence(0);
				}	
				if(myObj.getSource()!=null && (myObj.getSource().equals("File") || myObj.getSource().equals("Text")) 
						&& myObj.getContentUrl()!=null && myObj.getContentUrl().length()>0) {
					// Keeps the last path segment, e.g. "uploads/notes.pdf" gives "notes.pdf";
					// split drops trailing empty strings, so "docs/a.pdf/" also gives "a.pdf".
					String[] urlArr = myObj.getContentUrl().split("/");
					String fileName = urlArr[urlArr.length-1];
					casBObj.setCurrentFile(fileName);
				}				
				casBObj.setModifiedBy(myObj.getModifiedBy());
				if(myObj.getModifiedDateTime() != null) {
					casBObj.setModifiedDateTime(mkdateObj.changeDateTimeFormat(myObj.getModifiedDateTime(), "dd-MM-yyyy HH:mm:ss"));
				}
				subsList.add(casBObj);
				i++;
			}


			if (subsList != null) {
				// e.g. "Total Found: 0" when nothing matched.
				responseObj.setMessage("Total Found: " + subsList.size());
			}
			responseObj.setObj(subsList);
			entityManager.getTransaction().commit();
			entityManager.close();
			// Marked "success" only after the commit finishes.
			responseObj.setResponseTxt("success");

		} catch (Exception e) {
			// responseTxt stays "failed"; if the failure came at commit, obj and message are
			// already set.
			logger.error("Keyword contents query failed", e);
		} finally {
			General.release(entityManager);
		}
		return responseObj;
	}
}
