/*
 * Returns a searchable, sortable, size-capped list of exam templates with all their settings. Each
 * call opens an EntityManager and transaction and builds an HQL query from the optional keyword
 * and sort parameters. Rows are capped by the request's maxRows or the configured maxRows
 * property. Every column of each ExamTemplates entity is copied into an ExamTemplatesPojo, and the
 * list is wrapped in a ResponsePojo.
 */
package com.galteto.exam_templates.services;

import com.galteto.exam_templates.beans.ExamTemplatesPojo;
import com.galteto.exam_templates.beans.RequestBeanExamTemplates;
import com.galteto.hibernate.entity.ExamTemplates;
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
import org.springframework.core.env.Environment;
import org.springframework.data.crossstore.ChangeSetPersister;
import org.springframework.stereotype.Service;

@Service
public class ExamTemplatesService
{
	private static final Logger logger = Logger.getLogger(ExamTemplatesService.class);
	@Autowired
	EntityManagerFactory entityManagerFactory;

	@Autowired
	private Environment env;

	public Object execute(RequestBeanExamTemplates objBean) throws ChangeSetPersister.NotFoundException
	{
		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;

		try
		{
			// Defaults to failure, so any exception, such as a bad maxRows property or a query
			// error, leaves "failed" and "Internal Server Error" in the response.
			responseObj.setResponseTxt("failed");
			responseObj.setMessage("Internal Server Error");

			logger.info("Keyword >> " + objBean.getKeyword());
			
			// Server-side cap on rows. If the property is missing or not a number, valueOf throws
			// and the call returns the failure response.
			Integer maxRows = Integer.valueOf(env.getProperty("maxRows"));
			
			List<ExamTemplatesPojo> objList = new ArrayList<ExamTemplatesPojo>();
			ExamTemplatesPojo casBObj =null;
			MakeDate mkdateObj = new MakeDate();
			
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();
			
			
			// Starts empty so the query is unfiltered when no keyword is given. The same non-empty
			// check is repeated below before binding :keyword, and the two checks must stay in
			// step or the query will have an unbound or unknown parameter.
			String whereQry = "";
			if (objBean.getKeyword() != null && objBean.getKeyword().length() > 0)
			{
				whereQry += " AND ( templateTitle LIKE :keyword ) ";
			}
			
			
			// By default the highest templateId comes first.
			String sortby = " order by templateId desc ";
			// only plain property names with an optional asc/desc are put into the query
			if (objBean.getSortby() != null && objBean.getSortby().length() > 0
					&& objBean.getSortby().trim().matches(
							"[A-Za-z0-9_.]+(\\s+(?i:asc|desc))?(\\s*,\\s*[A-Za-z0-9_.]+(\\s+(?i:asc|desc))?)*"))
			{
				sortby = " order by " + objBean.getSortby();
			}
			// WHERE 1=1 lets the optional filter always begin with AND; keyword "bio" and sortby
			// "templateTitle asc" give "from ...ExamTemplates WHERE 1=1 AND ( templateTitle LIKE
			// :keyword ) order by templateTitle asc".
			TypedQuery<ExamTemplates> query = entityManager
					.createQuery("from " + ExamTemplates.class.getName() + " WHERE 1=1 " + whereQry + sortby + " ",
							ExamTemplates.class);			
			
			
			
			if (objBean.getKeyword() != null && objBean.getKeyword().length() > 0)
			{
				// Wrapped in % on both sides so a title containing the keyword anywhere matches;
				// "bio" becomes "%bio%".
				query.setParameter("keyword", "%" + objBean.getKeyword() + "%");
			}
			

			// Results always start at the first row; the request carries no offset.
			query.setFirstResult(0);
			// The request value is used only when it is between 1 and the configured cap. With
			// maxRows=50, a request of 20 gives at most 20 rows, while null, 0 or 80 gives at most
			// 50.
			if (objBean.getMaxRows() != null && objBean.getMaxRows().intValue() > 0 && objBean.getMaxRows().intValue()  <= maxRows.intValue())
			{
				query.setMaxResults(objBean.getMaxRows());
			} else
			{
				query.setMaxResults(maxRows);
			}
			List<?> resultListCat = query.getResultList();
			Iterator<?> iteratorCat = resultListCat.iterator();
			ExamTemplates myObj = null;
			// Counter for id, so ids run 1, 2, 3 in result order, separate from the templateId
			// kept in autoId.
			int i = 1;
			while (iteratorCat.hasNext())
			{
				myObj = (ExamTemplates) iteratorCat.next();
				casBObj = new ExamTemplatesPojo();
				casBObj.setId(i);
				casBObj.setAutoId(myObj.getTemplateId());
				casBObj.setTemplateTitle(myObj.getTemplateTitle());
				
				casBObj.setTreeviewTemplateId(myObj.getTreeviewTemplateId());
				casBObj.setTreeviewTemplateTitle(myObj.getTreeviewTemplateTitle());

				casBObj.setSelftestOptionsObjectiveId(myObj.getSelftestOptionsObjectiveId());
				casBObj.setSelftestOptionsObjectiveTitle(myObj.getSelftestOptionsObjectiveTitle());
				
				
				casBObj.setSelftestOptionsSubjectiveId(myObj.getSelftestOptionsSubjectiveId());
				casBObj.setSelftestOptionsSubjectiveTitle(myObj.getSelftestOptionsSubjectiveTitle());
				
				
				casBObj.setObjectiveExamLimitId(myObj.getObjectiveExamLimitId());
				casBObj.setObjectiveExamLimitTitle(myObj.getObjectiveExamLimitTitle());
				
				
				casBObj.setSubjectiveExamLimitId(myObj.getSubjectiveExamLimitId());
				casBObj.setSubjectiveExamLimitTitle(myObj.getSubjectiveExamLimitTitle());
				
				
				casBObj.setObjectiveQueTypeTempId(myObj.getObjectiveQueTypeTempId());
				casBObj.setObjectiveQueTypeTempTitle(myObj.getObjectiveQueTypeTempTitle());

				casBObj.setSubjectiveQueTypeTempId(myObj.getSubjectiveQueTypeTempId());
				casBObj.setSubjectiveQueTypeTempTitle(myObj.getSubjectiveQueTypeTempTitle());
				
				
				casBObj.setMocktestTemplateId(myObj.getMocktestTemplateId());
				casBObj.setMocktestTemplateTitle(myObj.getMocktestTemplateTitle());
				
				casBObj.setTopictestTemplateId(myObj.getTopictestTemplateId());
				casBObj.setTopictestTemplateTitle(myObj.getTopictestTemplateTitle());
				
				casBObj.setClasstestTemplateId(myObj.getClasstestTemplateId());
				casBObj.setClasstestTemplateTitle(myObj.getClasstestTemplateTitle());

				casBObj.setDashboardOption(myObj.getDashboardOption());
				casBObj.setReportOption(myObj.getReportOption());
				casBObj.setStudyMaterialOption(myObj.getStudyMaterialOption());
				casBObj.setSelfTestOption(myObj.getSelfTestOption());
				casBObj.setTopicTestOption(myObj.getTopicTestOption());
				casBObj.setMockTestOption(myObj.getMockTestOption());
				casBObj.setDynamicMockTestOption(myObj.getDynamicMockTestOption());
				casBObj.setClassTestOption(myObj.getClassTestOption());
				casBObj.setTeacherHelpOption(myObj.getTeacherHelpOption());
				casBObj.setTonyHelpOption(myObj.getTonyHelpOption());
				casBObj.setBenchmark(myObj.getBenchmark());
				
				casBObj.setStudyMaterialContentTypes(myObj.getStudyMaterialContentTypes());

				casBObj.setLastModifiedBy(myObj.getLastModifiedBy());
				// A null date is skipped rather than formatted, leaving lastModifiedDateTime null
				// in the output.
				if (myObj.getLastModifiedDateTime() != null)
				{
					casBObj.setLastModifiedDateTime(mkdateObj.changeDateTimeFormat(myObj.getLastModifiedDateTime(),
							"dd-MM-yyyy HH:mm:ss"));
				}
				
				objList.add(casBObj);
				i++;
			}

			// An empty result is still a success, with no obj set and the message "Records Not
			// Found".
			if (objList != null && objList.size() > 0)
			{
				responseObj.setObj(objList);
				responseObj.setMessage("Total Found: " + objList.size());
			} else
			{
				responseObj.setMessage("Records Not Found");
			}

			responseObj.setResponseTxt("success");

			entityManager.getTransaction().commit();
			entityManager.close();

		} catch (Exception e)
		{
			e.getStackTrace();
		} finally
		{
			// Runs after the commit and close in the try and also after any exception, so the
			// entity manager reaches release on every path.
			General.release(entityManager);
		}
		return responseObj;
	}
}
