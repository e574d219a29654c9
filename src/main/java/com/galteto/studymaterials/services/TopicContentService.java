/*
 * Looks up study-material content for an exam template and returns it as a list of beans, plus the
 * distinct languages found when there is more than one. doExecute checks the template id and loads
 * the template through examTempRepo. It then opens its own EntityManager and transaction, and
 * either hands a keyword search to searchByKeyword or builds a topic filter and queries
 * TopicContents. The topic filter covers one topic or that topic's whole downline, which
 * getTopicDownline reads as a comma-separated id string from tttRepo under the template's treeview
 * id. Both query paths map rows to TopicContentBean the same way, with a blank language shown as
 * English.
 */
package com.galteto.studymaterials.services;

import com.galteto.hibernate.entity.ExamTemplates;
import com.galteto.hibernate.entity.KeywordContent;
import com.galteto.hibernate.entity.TopicContents;
import com.galteto.hibernate.entity.Topics;
import com.galteto.hibernate.repository.ExamTemplatesRepository;
import com.galteto.hibernate.repository.TopicsRepository;
import com.galteto.hibernate.repository.TopicsTemplatesTreeviewRepository;
import com.galteto.pojo.response.ListResponsePojo;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.studymaterials.beans.RequestBeanStudymaterials;
import com.galteto.studymaterials.beans.TopicContentBean;
import com.galteto.util.system.General;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class TopicContentService {

  private static final Logger logger = Logger.getLogger(TopicContentService.class);
  /**
   * doExecute creates its EntityManagers from this factory rather than using a shared one, so it
   * begins and commits the transaction itself.
   */
  @Autowired
  EntityManagerFactory entityManagerFactory;

  @Autowired
  private ExamTemplatesRepository examTempRepo;

  /**
   * Supplies the downline id string that getTopicDownline parses.
   */
  @Autowired
  private TopicsTemplatesTreeviewRepository tttRepo;

  @Autowired
  private TopicsRepository topicRepo;


  /**
   * Returns a ResponsePojo whose text is "failed", "success" or "not_found", with a
   * ListResponsePojo in obj on the last two.
   */
  public Object doExecute(RequestBeanStudymaterials objBean) {
    ResponsePojo responseObj = new ResponsePojo();
    EntityManager entityManager = null;
    try {
      // Set first so that every early return, and any exception caught below, reports "failed".
      responseObj.setResponseTxt("failed");
      logger.info("Exam Template Id >> " + objBean.getTemplateId());
      logger.info("Topic Id >> " + objBean.getTopicId());
      logger.info("SearchQuery >> " + objBean.getSearchQuery());
      logger.info("SearchFlag >> " + objBean.getSearchFlag());
      logger.info("NonRecursive >> " + objBean.getNonRecursive());
      // A null, zero or negative template id stops here before any lookup.
      if (objBean.getTemplateId() == null || objBean.getTemplateId() < 1) {
        return responseObj;
      }
      ExamTemplates examTempObj = examTempRepo.findFirstByTemplateId(objBean.getTemplateId());
      if (examTempObj == null) {
        logger.info("ExamTemplates Data Not Available");
        return responseObj;
      }
      logger.info("Treeview Template Id >> " + examTempObj.getTreeviewTemplateId());
      logger.info("Treeview Template Title >> " + examTempObj.getTreeviewTemplateTitle());
      entityManager = entityManagerFactory.createEntityManager();
      entityManager.getTransaction().begin();
      // A keyword search needs both the "Keyword" flag and a non-empty query; otherwise the topic
      // path runs, and the query may still be used there as a topic name.
      if (objBean.getSearchFlag() != null && "Keyword".equals(objBean.getSearchFlag())
          && objBean.getSearchQuery() != null && objBean.getSearchQuery().length() > 0) {
        // The caller's EntityManager and transaction are passed in, so the commit and close below
        // come after the search returns.
        ResponsePojo resObj = searchByKeyword(objBean, entityManager);
        entityManager.getTransaction().commit();
        entityManager.close();
        responseObj.setObj(resObj.getObj());
        // Reported as success whatever the keyword list holds, even when it is empty.
        responseObj.setResponseTxt("success");
        return responseObj;
      } else {
        String whereQry = "";
        // Default row cap for topic content; a positive maxRows in the request replaces it.
        Integer maxRows = 500;
        if (objBean.getSearchFlag() != null && "Topic".equals(objBean.getSearchFlag())
            && objBean.getSearchQuery() != null && objBean.getSearchQuery().length() > 0) {
          // The search query is matched as an exact topic name; if no topic matches, whereQry
          // stays empty and the result is "not_found".
          Topics topicObj = topicRepo.findByTopicName(objBean.getSearchQuery());
          if (topicObj != null) {
            // A positive nonRecursive limits the filter to the single topic; otherwise all ids in
            // the topic's downline are included.
            if (objBean.getNonRecursive() != null && objBean.getNonRecursive() > 0) {
              whereQry += " and topicId=" + topicObj.getTopicId();
            } else {
              List<Integer> templateTopics =
                  getTopicDownline(examTempObj.getTreeviewTemplateId(), topicObj.getTopicId());
              // An empty downline adds no filter, so no content query runs.
              if (templateTopics.size() > 0) {
                // strip the brackets of List.toString() to get a comma separated id list
                whereQry += " and topicId IN (" + templateTopics.toString().substring(1,
                    templateTopics.toString().length() - 1) + ") ";
              }
            }
          }
        } else if (objBean.getTopicId() != null && objBean.getTopicId() > 0) {
          // Used only when no topic search is given; the request's topicId picks the topic in
          // place of a name lookup.
          if (objBean.getNonRecursive() != null && objBean.getNonRecursive() > 0) {
            whereQry += " and topicId=" + objBean.getTopicId();
          } else {
            List<Integer> templateTopics =
                getTopicDownline(examTempObj.getTreeviewTemplateId(), objBean.getTopicId());
            if (templateTopics.size() > 0) {
              // For a downline [4, 9, 12] this appends " and topicId IN (4, 9, 12) ".
              whereQry += " and topicId IN (" + templateTopics.toString().substring(1,
                  templateTopics.toString().length() - 1) + ") ";
            }
          }
        }
        if (objBean.getMaxRows() != null && objBean.getMaxRows() > 0) {
          maxRows = objBean.getMaxRows();
        }
        logger.info("whereQryAAA >> " + whereQry);
        List<TopicContentBean> dataList = new ArrayList<TopicContentBean>();
        List<String> languageList = new ArrayList<String>();
        // Every filter fragment is longer than two characters, so this is false only when no topic
        // filter was built, and then dataList stays empty.
        if (whereQry.length() > 2) {
          // Only rows with hidden=0 are read, ordered by sequence and capped at maxRows from the
          // first row.
          TypedQuery<TopicContents> query =
              entityManager.createQuery("from " + TopicContents.class.getName() + " where hidden=0 "
                  + whereQry + " order by sequence ", TopicContents.class);
          query.setFirstResult(0);
          query.setMaxResults(maxRows);
          List<?> resultList = query.getResultList();
          for (final Iterator<?> iterator = resultList.iterator(); iterator.hasNext();) {
            final TopicContents myObjCors = (TopicContents) iterator.next();
            TopicContentBean topicContentBeanObj = new TopicContentBean();
            topicContentBeanObj.setId(myObjCors.getId());
            topicContentBeanObj.setContentTitle(myObjCors.getContentName());
            topicContentBeanObj.setContentType(myObjCors.getContentType());
            // A null or empty stored language is shown to the client as English.
            if (myObjCors.getLanguage() != null && myObjCors.getLanguage().length() > 0) {
              topicContentBeanObj.setLanguage(myObjCors.getLanguage());
            } else {
              topicContentBeanObj.setLanguage("English");
            }
            // A URL of 15 characters or fewer is not copied, so the bean's contentUrl stays unset.
            if (myObjCors.getContentUrl() != null && myObjCors.getContentUrl().length() > 15) {
              topicContentBeanObj.setContentUrl(myObjCors.getContentUrl());
            }
            // Collects each distinct stored language value in first-seen order; this uses the raw
            // value, not the English default set above.
            if (languageList.indexOf(myObjCors.getLanguage()) == -1) {
              languageList.add(myObjCors.getLanguage());
            }
            dataList.add(topicContentBeanObj);
          }
        }

        logger.info("FINISHED");
        entityManager.getTransaction().commit();
        entityManager.close();

        ListResponsePojo listObj = new ListResponsePojo();
        listObj.setList(dataList);
        // The language list is attached only when at least two distinct values were seen.
        if (languageList != null && languageList.size() > 1) {
          listObj.setListTwo(languageList);
        }

        responseObj.setObj(listObj);
        // An empty result, including one where no filter was built, gives "not_found" but still
        // carries the empty list in obj.
        if (dataList != null && dataList.size() > 0) {
          responseObj.setResponseTxt("success");
        } else {
          responseObj.setResponseTxt("not_found");
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // Runs on every exit, including the early returns and the keyword branch that has already
      // closed the EntityManager.
      General.release(entityManager);
    }
    return responseObj;
  }


  /**
   * Matches KeywordContent rows whose keywordName equals the search query exactly, bound as a
   * named parameter. It maps them like the topic path and returns the list in obj; any exception
   * is caught, leaving obj unset.
   */
  public ResponsePojo searchByKeyword(RequestBeanStudymaterials objBean,
      EntityManager entityManager) throws ChangeSetPersister.NotFoundException {
    List<TopicContentBean> dataList = new ArrayList<TopicContentBean>();
    List<String> languageList = new ArrayList<String>();
    ResponsePojo responseObj = new ResponsePojo();
    try {
      logger.info("Search Keyword: " + objBean.getSearchQuery());
      // The default cap here is 200, lower than the 500 used for topic content.
      Integer maxRows = 200;
      if (objBean.getMaxRows() != null && objBean.getMaxRows() > 0) {
        maxRows = objBean.getMaxRows();
      }
      TypedQuery<KeywordContent> query =
          entityManager.createQuery("from " + KeywordContent.class.getName()
              + " where hidden=0 AND keywordName=:keywordName ", KeywordContent.class);
      query.setParameter("keywordName", objBean.getSearchQuery());
      query.setFirstResult(0);
      query.setMaxResults(maxRows);
      List<?> resultList = query.getResultList();
      for (final Iterator<?> iterator = resultList.iterator(); iterator.hasNext();) {
        final KeywordContent myObjCors = (KeywordContent) iterator.next();
        TopicContentBean topicContentBeanObj = new TopicContentBean();
        topicContentBeanObj.setId(myObjCors.getId());
        topicContentBeanObj.setContentTitle(myObjCors.getContentName());
        topicContentBeanObj.setContentType(myObjCors.getContentType());
        if (myObjCors.getLanguage() != null && myObjCors.getLanguage().length() > 0) {
          topicContentBeanObj.setLanguage(myObjCors.getLanguage());
        } else {
          topicContentBeanObj.setLanguage("English");
        }
        if (myObjCors.getContentUrl() != null && myObjCors.getContentUrl().length() > 15) {
          topicContentBeanObj.setContentUrl(myObjCors.getContentUrl());
        }
        if (languageList.indexOf(myObjCors.getLanguage()) == -1) {
          languageList.add(myObjCors.getLanguage());
        }
        dataList.add(topicContentBeanObj);
      }
      ListResponsePojo listObj = new ListResponsePojo();
      listObj.setList(dataList);
      // As in doExecute, languages go in listTwo only when more than one distinct value appears.
      if (languageList != null && languageList.size() > 1) {
        listObj.setListTwo(languageList);
      }
      responseObj.setObj(listObj);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return responseObj;
  }


  /**
   * Returns the topic ids under topicId in the given treeview template, as stored by tttRepo; a
   * null or non-positive topicId, an empty downline or any failure gives an empty list.
   */
  public List<Integer> getTopicDownline(Integer templateId, Integer topicId) {
    List<Integer> topicList = new ArrayList<Integer>();
    try {
      logger.info("getTopicDownline >>> " + topicId);
      if (topicId != null && topicId > 0) {
        String downline = tttRepo.getDownlineByTopicId(templateId, topicId);
        logger.info("downline >>> " + downline);
        if (downline != null && downline.length() > 0) {
          // The stored string must be ids separated by exactly a comma and a space, so "3, 7, 12"
          // gives [3, 7, 12]. Any other separator makes parseInt throw, the exception is caught,
          // and topicList stays empty.
          int[] ids = Arrays.stream(downline.trim().split(", ")).mapToInt(Integer::parseInt).toArray();
          topicList = Arrays.stream(ids).boxed().collect(Collectors.toList());
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return topicList;
  }


}
