/*
 * Builds the self-test options for a course template. It looks up the exam template by id, then
 * reads the objective and subjective option records linked from it, and turns each one found into
 * a SelfTestOptionsResponsePojo. Each entry may also carry the question types listed under its
 * matching question-type template. The result holds zero, one or two entries, objective first, and
 * "success" is set only after both lookups finish.
 */
package com.galteto.students_testdetail.services;

import com.galteto.hibernate.entity.ExamTemplates;
import com.galteto.hibernate.entity.QtTemplateQuestionTypes;
import com.galteto.hibernate.entity.SelftestOptionsObjective;
import com.galteto.hibernate.entity.SelftestOptionsSubjective;
import com.galteto.hibernate.repository.ExamTemplatesRepository;
import com.galteto.hibernate.repository.QtTemplateQuestionTypesRepository;
import com.galteto.hibernate.repository.SelftestOptionsObjectiveRepository;
import com.galteto.hibernate.repository.SelftestOptionsSubjectiveRepository;
import com.galteto.pojo.response.QuestionTypePojo;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.pojo.response.SelfTestOptionsResponsePojo;
import com.galteto.students_testdetail.beans.RequestBeanTestDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SelfTestOptionsService {

	private static final Logger logger = Logger.getLogger(SelfTestOptionsService.class);

	/**
	 * Resolves the request's template id to the exam template, whose columns hold the ids of every
	 * other record read here.
	 */
	@Autowired
	private ExamTemplatesRepository examTempRepo;

	/**
	 * Objective and subjective option records are fetched by the ids stored on the exam template,
	 * not by the request's template id.
	 */
	@Autowired
	private SelftestOptionsObjectiveRepository sooRepo;

	@Autowired
	private SelftestOptionsSubjectiveRepository sosRepo;

	/**
	 * Lists question types by question-type template id, and is shared by the objective and
	 * subjective branches.
	 */
	@Autowired
	private QtTemplateQuestionTypesRepository qtqtRepo;

	/**
	 * Returns a ResponsePojo whose obj, when set, is the list of option entries; objBean needs
	 * only a template id.
	 */
	public Object doExecute(RequestBeanTestDetail objBean) {

		ResponsePojo responseObj = new ResponsePojo();

		try {

			// Starts as "failed" so every early return and any exception caught below report
			// failure; "success" is written only as the last step of the try block.
			responseObj.setResponseTxt("failed");

			logger.info("TemplateId: " + objBean.getTemplateId());

			if (objBean.getTemplateId() == null) {
				logger.info("Course TemplateId is not available");
				responseObj.setMessage("Course TemplateId is not available");
				return responseObj;
			}

			List<SelfTestOptionsResponsePojo> dataList = new ArrayList<SelfTestOptionsResponsePojo>();

			SelfTestOptionsResponsePojo responseBeanObj = null;

			ExamTemplates examTempObj = examTempRepo.findFirstByTemplateId(objBean.getTemplateId());

			logger.info("examTempObj: " + examTempObj);

			if (examTempObj == null) {
				logger.info("InvalidCourseTemplateId");
				responseObj.setMessage("Invalid Course TemplateId");
				return responseObj;
			}
			logger.info("SelftestOptionsObjectiveId: " + examTempObj.getSelftestOptionsObjectiveId());
			SelftestOptionsObjective sooObj = sooRepo.findFirstById(examTempObj.getSelftestOptionsObjectiveId());
			logger.info("sooObj: " + sooObj);
			// A missing objective record just leaves that entry out, and the subjective lookup
			// still runs.
			if (sooObj != null) {

				logger.info("sooObj ID: " + sooObj.getId());

				responseBeanObj = new SelfTestOptionsResponsePojo();

				responseBeanObj.setExamType("objective");
				responseBeanObj.setDuration(sooObj.getTotalTime());
				responseBeanObj.setTotalQuestions(sooObj.getTotalNoOfQues());
				responseBeanObj.setMarksCorrectAns(sooObj.getMarksCorrectAns());
				responseBeanObj.setMarksIncorrectAns(sooObj.getMarksIncorrectAns());
				responseBeanObj.setMarksNotAnswer(sooObj.getMarksNotAns());

				// Question types are attached only for a positive type-template id; for null or
				// zero the entry gets no question type list from this branch.
				if (examTempObj.getObjectiveQueTypeTempId() != null
						&& examTempObj.getObjectiveQueTypeTempId() > 0) {

					List<QuestionTypePojo> questionTypeBeanList = new ArrayList<QuestionTypePojo>();

					QuestionTypePojo questionTypeBeanObj = null;

					List<QtTemplateQuestionTypes> qtqtObj = qtqtRepo
							.findByTemplateId(examTempObj.getObjectiveQueTypeTempId());

					Iterator<?> iteratorCat = qtqtObj.iterator();

					// Each row becomes one QuestionTypePojo in query order, carrying the type id
					// and name; an empty query result gives an empty list.
					while (iteratorCat.hasNext()) {

						QtTemplateQuestionTypes qtqtMyObj = (QtTemplateQuestionTypes) iteratorCat.next();

						questionTypeBeanObj = new QuestionTypePojo();

						questionTypeBeanObj.setTypeId(qtqtMyObj.getQuestionTypeId());
						questionTypeBeanObj.setTypeTitle(qtqtMyObj.getQuestionTypeName());

						questionTypeBeanList.add(questionTypeBeanObj);

					}

					responseBeanObj.setQuestionTypeList(questionTypeBeanList);

				}

				dataList.add(responseBeanObj);

				logger.info("Objective ZZZZZZZZZZZZZZZZZZZZZZ");

			}

			logger.info("SelftestOptionsSubjectiveId: " + examTempObj.getSelftestOptionsSubjectiveId());
			SelftestOptionsSubjective sosObj = sosRepo.findFirstById(examTempObj.getSelftestOptionsSubjectiveId());
			logger.info("sosObj: " + sosObj);
			if (sosObj != null) {

				logger.info("sosObj ID: " + sosObj.getId());

				responseBeanObj = new SelfTestOptionsResponsePojo();

				responseBeanObj.setExamType("subjective");
				responseBeanObj.setDuration(sosObj.getTotalTime());
				responseBeanObj.setTotalQuestions(sosObj.getTotalNoOfQues());
				responseBeanObj.setMarksCorrectAns(sosObj.getMarksCorrectAns());
				// Subjective options carry no incorrect or not-answered marking, so both values
				// are fixed at 0.0 instead of being read from the record.
				responseBeanObj.setMarksIncorrectAns(0.0);
				responseBeanObj.setMarksNotAnswer(0.0);

				if (examTempObj.getSubjectiveQueTypeTempId() != null
						&& examTempObj.getSubjectiveQueTypeTempId() > 0) {

					List<QuestionTypePojo> questionTypeBeanList = new ArrayList<QuestionTypePojo>();

					QuestionTypePojo questionTypeBeanObj = null;

					List<QtTemplateQuestionTypes> qtqtObj = qtqtRepo
							.findByTemplateId(examTempObj.getSubjectiveQueTypeTempId());

					Iterator<?> iteratorCat = qtqtObj.iterator();

					while (iteratorCat.hasNext()) {

						QtTemplateQuestionTypes qtqtMyObj = (QtTemplateQuestionTypes) iteratorCat.next();

						questionTypeBeanObj = new QuestionTypePojo();

						questionTypeBeanObj.setTypeId(qtqtMyObj.getQuestionTypeId());
						questionTypeBeanObj.setTypeTitle(qtqtMyObj.getQuestionTypeName());

						questionTypeBeanList.add(questionTypeBeanObj);

					}

					responseBeanObj.setQuestionTypeList(questionTypeBeanList);

				}

				dataList.add(responseBeanObj);

				logger.info("Subjective ZZZZZZZZZZZZZZZZZZZZZZ");

			}

			// The count equals the number of option kinds found: both records give "Total Found:
			// 2", one gives "Total Found: 1", and none gives "Records Not Found" with no obj,
			// still marked success.
			if (dataList != null && dataList.size() > 0) {

				responseObj.setObj(dataList);
				responseObj.setMessage("Total Found: " + dataList.size());

			} else {
				responseObj.setMessage("Records Not Found");
			}

			responseObj.setResponseTxt("success");

		} catch (Exception e) {
			e.getStackTrace();
		}

		return responseObj;
	}

}
