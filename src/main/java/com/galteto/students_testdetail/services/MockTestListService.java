/*
 * Builds the mock-test catalogue for one exam template. The code finds the template, then its
 * categories with status 1, then each category's test instances and, for each instance, its
 * pattern and (when sections are allowed) its sections. Each instance whose pattern exists becomes
 * a TestListPojo with question counts, time, marking scheme and a computed total; instances
 * without a pattern are dropped. Entries are grouped per category into MockTestListPojo and
 * returned in a ResponsePojo. The response text starts as "failed" and becomes "success" only when
 * the whole walk finishes without an exception.
 */
package com.galteto.students_testdetail.services;

import com.galteto.hibernate.entity.ExamTemplates;
import com.galteto.hibernate.entity.MocktestCategory;
import com.galteto.hibernate.entity.MocktestInstances;
import com.galteto.hibernate.entity.TestPatterns;
import com.galteto.hibernate.entity.TestPatternsSections;
import com.galteto.hibernate.repository.ExamTemplatesRepository;
import com.galteto.hibernate.repository.MocktestCategoryRepository;
import com.galteto.hibernate.repository.MocktestInstancesRepository;
import com.galteto.hibernate.repository.TestPatternsRepository;
import com.galteto.hibernate.repository.TestPatternsSectionsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.pojo.response.TestListPojo;
import com.galteto.pojo.response.TestSectionSetPojo;
import com.galteto.students_testdetail.beans.MockTestListPojo;
import com.galteto.students_testdetail.beans.RequestBeanTestDetail;
import com.galteto.util.system.General;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MockTestListService {

	private static final Logger logger = Logger.getLogger(MockTestListService.class);
	@Autowired
	private EntityManagerFactory entityManagerFactory;
	@Autowired
	private ExamTemplatesRepository examTempRepo;
	@Autowired
	private MocktestCategoryRepository catRepo;
	@Autowired
	private MocktestInstancesRepository mockInsRepo;
	@Autowired
	private TestPatternsRepository ptrnRepo;
	@Autowired
	private TestPatternsSectionsRepository sectionRepo;

	/**
	 * Returns as soon as the template id is null or no template matches, leaving "failed". An
	 * empty category list still ends in "success", with no data and no message set.
	 */
	public Object execute(RequestBeanTestDetail objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;
		try {
			responseObj.setResponseTxt("failed");
			logger.info("Exam TemplateId: " + objBean.getTemplateId());
			// Returning here happens before any EntityManager exists, so the finally block
			// releases null.
			if (objBean.getTemplateId() == null)
				return responseObj;
			entityManager = entityManagerFactory.createEntityManager();
			entityManager.getTransaction().begin();

			ExamTemplates examTempObj = examTempRepo.findFirstByTemplateId(objBean.getTemplateId());
			if (examTempObj == null) {
				logger.info("ExamTemplates Data Not Available");
				return responseObj;
			}

			logger.info("MocktestTemplateId: " + examTempObj.getMocktestTemplateId());
			List<MocktestCategory> catListObj = catRepo.findByTemplateIdAndStatus(examTempObj.getMocktestTemplateId(),
					1);
			if (catListObj != null && catListObj.size() > 0) {
				logger.info("Total Category: " + catListObj.size());
				List<MockTestListPojo> dataList = new ArrayList<>();
				List<TestListPojo> testList = new ArrayList<>();
				List<TestSectionSetPojo> sectionSetListObj = new ArrayList<>();
				// Holds the section-based total for the current instance and is reset for each
				// pattern that allows sections.
				Double totalMarks = 0.0;

				for (Iterator<?> iteratorAA = catListObj.iterator(); iteratorAA.hasNext();) {
					MocktestCategory myObjCat = (MocktestCategory) iteratorAA.next();
					MockTestListPojo mockTestBeanObj = new MockTestListPojo();
					mockTestBeanObj.setCategoryId(myObjCat.getCategoryId());
					mockTestBeanObj.setCategoryName(myObjCat.getCategoryName());
					// A fresh list per category keeps one category's tests out of the next
					// category's entry.
					testList = new ArrayList<>();
					List<MocktestInstances> resultListMI = mockInsRepo.findByCategoryId(myObjCat.getCategoryId());
					for (Iterator<?> iteratorMI = resultListMI.iterator(); iteratorMI.hasNext();) {
						MocktestInstances myObjMI = (MocktestInstances) iteratorMI.next();
						TestPatterns ptrnObj = ptrnRepo.findFirstByPatternId(myObjMI.getPatternId());
						if (ptrnObj != null) {
							TestListPojo testListBeanObj = new TestListPojo();
							testListBeanObj.setMocktestId(myObjMI.getInstanceId());
							testListBeanObj.setTestName(myObjMI.getMocktestTitle());
							testListBeanObj.setTotalQuestions(ptrnObj.getTotalQuestion());
							testListBeanObj.setNoQuestionAttempt(ptrnObj.getMaxQuestionAttempt());
							testListBeanObj.setTestTotalTime(ptrnObj.getTotalTime());
							testListBeanObj.setCorrectAnsMark(ptrnObj.getMarksCorrectAns());
							testListBeanObj.setWrongAnsMark(ptrnObj.getMarksIncorrectAns());
							testListBeanObj.setNoAnsMark(ptrnObj.getMarksNotAns());
							// The pattern total is attempts allowed times marks per correct
							// answer, e.g. 50 × 2 = 100. If attempts is null or 0, total questions
							// is used instead, e.g. 60 × 2 = 120. If neither product applies, the
							// total stays unset.
							if (ptrnObj.getMaxQuestionAttempt() != null && ptrnObj.getMaxQuestionAttempt() > 0
									&& ptrnObj.getMarksCorrectAns() != null && ptrnObj.getMarksCorrectAns() > 0) {
								testListBeanObj
										.setTotalMarks(ptrnObj.getMaxQuestionAttempt() * ptrnObj.getMarksCorrectAns());
							} else {
								if (ptrnObj.getTotalQuestion() != null && ptrnObj.getTotalQuestion() > 0
										&& ptrnObj.getMarksCorrectAns() != null && ptrnObj.getMarksCorrectAns() > 0) {
									testListBeanObj
											.setTotalMarks(ptrnObj.getTotalQuestion() * ptrnObj.getMarksCorrectAns());
								}
							}

							// This list is reset per instance so that an instance without sections
							// never gets the previous instance's sections.
							sectionSetListObj = new ArrayList<>();
							int startNum = 1;
							int endNum = 0;
							if (ptrnObj.getSectionAllow() != null && ptrnObj.getSectionAllow() > 0) {
								totalMarks = 0.0;
								TestSectionSetPojo sectionSetBeanObj = null;
								List<TestPatternsSections> resultListSections = sectionRepo
										.findByPatternId(myObjMI.getPatternId());
								for (Iterator<?> iteratorSections = resultListSections.iterator(); iteratorSections
										.hasNext();) {
									TestPatternsSections myObjTPS = (TestPatternsSections) iteratorSections.next();
									sectionSetBeanObj = new TestSectionSetPojo();
									// sectionName, questionRange, totalTime
									sectionSetBeanObj.setSectionId(myObjTPS.getSectionId());
									sectionSetBeanObj.setSectionName(myObjTPS.getSectionName());
									// Question ranges run on across sections. For example,
									// sections of 20 and 30 questions give "1-20" and then
									// "21-50".
									endNum = endNum + myObjTPS.getNoQuestion();
									sectionSetBeanObj.setQuestionRange(startNum + "-" + endNum);
									sectionSetBeanObj.setTotalTime(myObjTPS.getSectionTime());
									sectionSetBeanObj.setCorrectMarks(myObjTPS.getCorrectMarks());
									sectionSetBeanObj.setIncorrectMarks(myObjTPS.getIncorrectMarks());
									sectionSetBeanObj.setNotAnswerMarks(myObjTPS.getNoAnswerMarks());
									sectionSetBeanObj.setNoQuestionAttempt(myObjTPS.getMaxQuestionAttempt());
									sectionSetListObj.add(sectionSetBeanObj);
									startNum += myObjTPS.getNoQuestion();
									// A section counts attempts × correct marks when both are
									// positive, and otherwise question count × correct marks. For
									// example, 15 attempts × 2 = 30, plus a 30-question section
									// with 0 attempts at 1 mark each = 30, gives 60.
									if (myObjTPS.getMaxQuestionAttempt() > 0 && myObjTPS.getCorrectMarks() > 0) {
										totalMarks = totalMarks + (myObjTPS.getMaxQuestionAttempt()
												* (double) myObjTPS.getCorrectMarks());
									} else {
										totalMarks = totalMarks + (myObjTPS.getNoQuestion()
												* (double) myObjTPS.getCorrectMarks());
									}
								}
								// The section sum replaces the pattern-based total only when it is
								// positive.
								if (totalMarks > 0)
									testListBeanObj.setTotalMarks(totalMarks);
							}

							if (sectionSetListObj != null && sectionSetListObj.size() > 0) {
								testListBeanObj.setSectionSet(sectionSetListObj);
							}
							testList.add(testListBeanObj);
						}
					}
					mockTestBeanObj.setTestList(testList);
					dataList.add(mockTestBeanObj);
				}

				if (dataList != null && dataList.size() > 0) {
					responseObj.setObj(dataList);
					// The count reported is the number of categories, not the number of tests.
					responseObj.setMessage("Total Found: " + dataList.size());
				} else {
					responseObj.setMessage("Records Not Found");
				}

			}

			// Reached only when nothing above threw, so any exception leaves "failed" and no data
			// attached.
			responseObj.setResponseTxt("success");
			entityManager.getTransaction().commit();
			entityManager.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			General.release(entityManager);
		}
		return responseObj;
	}

}
