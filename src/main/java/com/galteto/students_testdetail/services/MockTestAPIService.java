/*
 * Builds the test paper that a student's client shows for one mock-test instance, and enforces the
 * student's attempt limits before doing so. doExecute looks up the instance, its exam template and
 * its test pattern, then applies the objective or subjective limit record. If a cached JSON paper
 * exists it returns that. Otherwise it assembles a fresh paper from the instance's question rows,
 * the question bank and grouped sub-questions, and caches it when it holds more than two
 * questions. getSectionArr expands the pattern's sections into one '#'-delimited descriptor per
 * question slot, which doExecute reads in the same order as the questions it emits. Every outcome
 * comes back inside a ResponsePojo, and exceptions are logged rather than thrown.
 */
package com.galteto.students_testdetail.services;

import com.galteto.hibernate.entity.CacheMocktest;
import com.galteto.hibernate.entity.ExamLimitsObjective;
import com.galteto.hibernate.entity.ExamLimitsSubjective;
import com.galteto.hibernate.entity.ExamTemplates;
import com.galteto.hibernate.entity.MocktestInstanceQuestions;
import com.galteto.hibernate.entity.MocktestInstances;
import com.galteto.hibernate.entity.QuestionBank;
import com.galteto.hibernate.entity.QuestionGrouped;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.entity.TestPatterns;
import com.galteto.hibernate.entity.TestPatternsSections;
import com.galteto.hibernate.repository.CacheMocktestRepository;
import com.galteto.hibernate.repository.ExamLimitsObjectiveRepository;
import com.galteto.hibernate.repository.ExamLimitsSubjectiveRepository;
import com.galteto.hibernate.repository.ExamTemplatesRepository;
import com.galteto.hibernate.repository.MocktestInstanceQuestionsRepository;
import com.galteto.hibernate.repository.MocktestInstancesRepository;
import com.galteto.hibernate.repository.StudentsTestSummaryRepository;
import com.galteto.hibernate.repository.TestPatternsRepository;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_testdetail.beans.BeanQuestionSet;
import com.galteto.students_testdetail.beans.QuestionNumbersBean;
import com.galteto.students_testdetail.beans.QuestionSetBean;
import com.galteto.students_testdetail.beans.RequestBeanTestDetail;
import com.galteto.students_testdetail.beans.SectionSetBeans;
import com.galteto.students_testdetail.beans.TestingPageBean;
import com.galteto.util.system.General;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;
import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MockTestAPIService {
	
/**
 * Shared log4j logger; most build steps log their progress through it.
 */
private static final Logger logger = Logger.getLogger(MockTestAPIService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;
	@Autowired
	private MocktestInstancesRepository mockInstRepo;
	 
    @Autowired
    private MocktestInstanceQuestionsRepository mockInstQRepo;
    
    @Autowired
    private TestPatternsRepository ptrnRepo;
    
    @Autowired
    private ExamTemplatesRepository examTempRepo;
    
    @Autowired
    private ExamLimitsObjectiveRepository limitObjRepo;
    
    @Autowired
    private ExamLimitsSubjectiveRepository limitSubRepo;
    
    @Autowired
    private StudentsTestSummaryRepository testSumryRepo;
    
	@Autowired
	CacheMocktestRepository objCacheMocktestRepo; 
	
    @Autowired
    DataSource appDataSource;
	Connection conn;
	PreparedStatement ps, psX;
    ResultSet rs, rsX;
		
	/**
	 * Returns a ResponsePojo typed as Object. On success its obj is a list holding one
	 * TestingPageBean and its text is "success". Failures come back as the same object with an
	 * error text and no payload.
	 */
	public Object doExecute(RequestBeanTestDetail objBean) {
		ResponsePojo responseObj =new ResponsePojo();
		try {
			// Preset failure text, so every early return and every caught exception reports an
			// error unless a later step overwrites it.
			responseObj.setResponseTxt("Internal Server Error");
			logger.info("Template Id: " + objBean.getTemplateId());
			logger.info("Test Id: " + objBean.getTestId());
			logger.info("Subscription Type: " + objBean.getSubscriptionType());
	        // Both ids are required; if either is null the response goes back with the preset
	        // error text.
	        if((objBean.getTestId()!=null) && (objBean.getTemplateId()!=null)) {
	        	// The caller must place a StudentsDetails in the request's obj. Any other type
	        	// throws ClassCastException, which the outer catch logs.
	        	StudentsDetails stuObj = ((StudentsDetails)objBean.getObj());
				MocktestInstances mockInstObj =  mockInstRepo.findFirstByInstanceId(objBean.getTestId());
				if(mockInstObj==null) {
					logger.info("MocktestInstances Is Not Available");
					return responseObj;
				}
				ExamTemplates examTempObj = examTempRepo.findFirstByTemplateId(objBean.getTemplateId());
				if(examTempObj==null) {
					logger.info("ExamTemplates Data Not Available");
					return responseObj;
				}
				
				// Limits are looked up through the pattern, so when no pattern exists for the
				// instance every limit check is skipped.
				TestPatterns ptrnObj=ptrnRepo.findFirstByPatternId(mockInstObj.getPatternId());
				if(ptrnObj!=null) {
					// Only the exact string "Subjective" selects the subjective limits; any other
					// exam type, including null, uses the objective limit record.
					if (ptrnObj.getExamType()!=null && ptrnObj.getExamType().equals("Subjective")) { //Subjective
						ExamLimitsSubjective limitSubObj = limitSubRepo.findFirstById(examTempObj.getSubjectiveExamLimitId());
						if(limitSubObj==null) {
							logger.info("ExamLimitsTemplates Data Is Not Available");
							return responseObj;
						}
						// A limit of null or zero means unlimited. The comparison is strictly
						// greater-than, so with a maximum of 5, a count of 5 passes and a count of
						// 6 is refused. Test type 3 is the same type this paper and its cache row
						// carry.
						if((limitSubObj.getMaxMockTest()!=null) && (limitSubObj.getMaxMockTest()>0)) {
							// This course-wide count is keyed by student, type and template id.
							Integer totalCounterCourse = testSumryRepo.countTestGivenCourse(stuObj.getStudentId(), 3, objBean.getTemplateId());
							if (totalCounterCourse > limitSubObj.getMaxMockTest()) { //Max Test Reached
								responseObj.setResponseTxt("Maximum number of Mock Test limit have been Exceeded");
								logger.info(responseObj.getResponseTxt());
								return responseObj;
							}
						}
						if((limitSubObj.getMaxMockTestDay()!=null) && (limitSubObj.getMaxMockTestDay()>0)) {
							// Uses the same student, type and template arguments as the
							// course-wide count, but against the per-day counter and the per-day
							// maximum.
							Integer totalCounterToday = testSumryRepo.countTestGivenToday(stuObj.getStudentId(), 3, objBean.getTemplateId());
							if (totalCounterToday > limitSubObj.getMaxMockTestDay()) { //Max Test Reached
								responseObj.setResponseTxt("Maximum number of Mock Test Per Day limit have been Exceeded.");
								logger.info(responseObj.getResponseTxt());
								return responseObj;
							}
						}
						if((limitSubObj.getMaxSingleMockTest()!=null) && (limitSubObj.getMaxSingleMockTest()>0)) {
							// This single-test count is keyed by the instance id instead of the
							// template id.
							Integer singleCounter = testSumryRepo.countTestGiven(stuObj.getStudentId(), 3, objBean.getTestId());
							if (singleCounter > limitSubObj.getMaxSingleMockTest()) { //Max Test Reached
								responseObj.setResponseTxt("Maximum number of Mock Test limit have been Exceeded for this Mock Test.");
								logger.info(responseObj.getResponseTxt());
								return responseObj;
							}
						}					
					} else { //Objective
						// Mirrors the subjective branch check for check, but reads the template's
						// objective limit id.
						ExamLimitsObjective limitObjObj = limitObjRepo.findFirstById(examTempObj.getObjectiveExamLimitId());
						if(limitObjObj==null) {
							logger.info("ExamLimitsTemplates Data Is Not Available");
							return responseObj;
						}
						
						
						if((limitObjObj.getMaxMockTest()!=null) && (limitObjObj.getMaxMockTest()>0)) {
							Integer totalCounterCourse = testSumryRepo.countTestGivenCourse(stuObj.getStudentId(), 3, objBean.getTemplateId());
							if (totalCounterCourse > limitObjObj.getMaxMockTest()) { //Max Test Reached
								responseObj.setResponseTxt("Maximum number of Mock Test limit have been Exceeded");
								logger.info(responseObj.getResponseTxt());	
								return responseObj;
							}
						}
						
						
						if((limitObjObj.getMaxMockTestDay()!=null) && limitObjObj.getMaxMockTestDay()>0) {
							Integer totalCounterToday = testSumryRepo.countTestGivenToday(stuObj.getStudentId(), 3, objBean.getTemplateId());
							if (totalCounterToday > limitObjObj.getMaxMockTestDay()) { //Max Test Reached
								responseObj.setResponseTxt("Maximum number of Mock Test Per Day limit have been Exceeded.");
								logger.info(responseObj.getResponseTxt());
								return responseObj;
							}
						}
						
						
						if((limitObjObj.getMaxSingleMockTest()!=null) && (limitObjObj.getMaxSingleMockTest()>0)) {
							Integer singleCounter = testSumryRepo.countTestGiven(stuObj.getStudentId(), 3, objBean.getTestId());
							if (singleCounter > limitObjObj.getMaxSingleMockTest()) { //Max Test Reached
								responseObj.setResponseTxt("Maximum number of Mock Test limit have been Exceeded for this Mock Test.");
								logger.info(responseObj.getResponseTxt());
								return responseObj;
							}
						}					
					}
				}
				 
				List<TestingPageBean> dataList=new ArrayList<TestingPageBean>();
				logger.info("***************************************************************");
				logger.info("Start Getting Mocktest From Cache");
				
				// The cache is keyed by instance id and test type 3, so each mock-test instance
				// has at most one lookup target here.
				CacheMocktest objCacheMocktest = objCacheMocktestRepo.findByMocktestIdAndTestType(objBean.getTestId(), 3);
				logger.info("PgprepCacheMocktest Object: " + objCacheMocktest);
				// A cache row counts as a hit only with a positive id and more than 50 characters
				// of detail. A shorter row is treated as missing, so the paper is rebuilt and
				// saved again.
				if(objCacheMocktest!=null && objCacheMocktest.getId()>0 && objCacheMocktest.getTestDetail().length()>50) {
					logger.info("Found Mocktest in Cache <<<<<<<<<<<<");
					ObjectMapper mapper = new ObjectMapper();
					// Jackson reads what Gson wrote when the cache entry was created, so
					// TestingPageBean's field names must map the same way in both libraries.
					dataList = mapper.readValue(objCacheMocktest.getTestDetail(), new TypeReference<List<TestingPageBean>>(){});
					if (dataList!=null && dataList.size()>0) {
						responseObj.setObj(dataList);
						responseObj.setMessage("Total Found: "+dataList.size());
					} else {
						responseObj.setMessage("Records Not Found");
					}
					logger.info("Mocktest Created From Cache <<<<<<<<<<<<<<<<<");
					responseObj.setResponseTxt("success");
					return responseObj;
				} else {
					 logger.info("***************************************************************");
					 logger.info("Mocktest cache was not created");
					 
					 // questionNumbersList holds the entries of the section currently being
					 // filled. sectionSetBeanObj is that section's bean, and when sections are off
					 // it is the single default section.
					 List<QuestionNumbersBean> questionNumbersList = new ArrayList<QuestionNumbersBean>();
					 List<SectionSetBeans> sectionSetList = new ArrayList<SectionSetBeans>();
					 SectionSetBeans sectionSetBeanObj = new SectionSetBeans();
					 List<QuestionSetBean> questionSetList = new ArrayList<QuestionSetBean>();
					 
					 // Sums section minutes once per question slot, not once per section. A
					 // section of 10 questions at 20 minutes adds 200. The sum is only tested for
					 // being above zero.
					 Integer totalAllSectionTime=0;
					 // Section orders from getSectionArr start at 1, so starting at 0 makes the
					 // first sectioned question always open a new section.
					 int currentSectionOrder=0;
					 
					 // A fresh EntityManager serves only this build. The finally block releases it
					 // on every path, including the early return when no question rows exist.
					 EntityManager entityManager = entityManagerFactory.createEntityManager();
					 try {
					 entityManager.getTransaction().begin();
					 
					 TestingPageBean testingPageBeanObj = new TestingPageBean();
					 // j is the index of the next emitted question. It indexes sectionList and is
					 // stored as questionIndex, and it advances only when a question is actually
					 // added.
					 int j=0;
					 logger.info("Get Mocktest details");
					 
					 //Step: Get Mocktest details
					 testingPageBeanObj.setTestId(mockInstObj.getInstanceId());
					 testingPageBeanObj.setTestType(3);
					 testingPageBeanObj.setTestName(mockInstObj.getMocktestTitle());
					 // Default lock state; it becomes Partially_Lock below if any section carries
					 // a positive time.
					 testingPageBeanObj.setSectionLock("No_Lock");
					 testingPageBeanObj.setLastQuestionIndex(0);
					 
					 logger.info("Mocktest Instance Id: " + mockInstObj.getInstanceId());
					 logger.info("Mocktest Generated Title: " + mockInstObj.getMocktestTitle());
					 
					 //Step: Check whether sections exist
					 List<String> sectionList = new ArrayList<String>();
					 Boolean sectionAllow = false;
		        	 if(ptrnObj!=null) {
		        		testingPageBeanObj.setTotalTime(ptrnObj.getTotalTime());
		        		// The pattern stores minutes and the remaining time is in seconds, so 90
		        		// minutes becomes 5400.
		        		testingPageBeanObj.setRemainingTime(ptrnObj.getTotalTime()*60);
		        		testingPageBeanObj.setNoQuestionAttempt(ptrnObj.getMaxQuestionAttempt());
		        		// Sections are on only when sectionAllow is positive; null or zero keeps
		        		// pattern-wide marks and a single section.
		        		if((ptrnObj.getSectionAllow()!=null) && (ptrnObj.getSectionAllow()>0)) {
		        			logger.info("Section Allow: " +ptrnObj.getSectionAllow());							        			
		        			sectionAllow = true;
		        			sectionList = getSectionArr(entityManager, mockInstObj.getPatternId());
		        		}
		        	}
		        	
					//Step: Get Mocktest Questions of Standard/Group/CommonData
					ObjectMapper objectMapper = new ObjectMapper();
					
					// A null result aborts with the error text. An empty list falls through and
					// produces a paper with no questions, which is not cached.
					List<MocktestInstanceQuestions> resultListMIQ =  mockInstQRepo.findByMocktestInstanceId(mockInstObj.getInstanceId());
					if(resultListMIQ==null) {
						logger.info("MocktestInstanceQuestions Is Not Available");
						return responseObj;
					}
					logger.info("MocktestInstanceQuestions resultListMQA Size: " + resultListMIQ.size());
					Iterator<?> iteratorMIQ = resultListMIQ.iterator();
					while (iteratorMIQ.hasNext()) {
						MocktestInstanceQuestions myObjMIQ  = (MocktestInstanceQuestions)iteratorMIQ.next();
						logger.info("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
						logger.info("Question Id: "+myObjMIQ.getQuestionId());
						// One QuestionBank row is fetched per instance question. If none matches,
						// the row is skipped silently and j does not advance.
						TypedQuery<QuestionBank> queryASTM = entityManager.createQuery("from "+QuestionBank.class.getName()+" where id=:id",QuestionBank.class);
						queryASTM.setParameter("id",myObjMIQ.getQuestionId());
						queryASTM.setFirstResult(0);
						queryASTM.setMaxResults(1);
						
						List<?> resultListASTM = queryASTM.getResultList();
						Iterator<?> iteratorASTM = resultListASTM.iterator();
						if (iteratorASTM.hasNext()) {
							QuestionBank myObjASTM  = (QuestionBank)iteratorASTM.next();
							logger.info("QuestionBank Id: "+myObjASTM.getId());
							
							// Both "Common Data" labels take this path. The parent's JSON supplies
							// only the shared description, and the grouped row supplies the body,
							// columns and choices.
							if("Common Data".equals(myObjASTM.getQuestionType()) || "Common Data (5)".equals(myObjASTM.getQuestionType())) {
				        		 BeanQuestionSet quesCDObj = objectMapper.readValue(myObjASTM.getQuestionJson(), BeanQuestionSet.class);
				        		 TypedQuery<QuestionGrouped> queryGBGI = entityManager.createQuery("from "+QuestionGrouped.class.getName()+" where questionId=:questionId",QuestionGrouped.class);
									queryGBGI.setParameter("questionId",myObjASTM.getId());
									queryGBGI.setFirstResult(0);
									// Only the first grouped row for the parent is used, so each
									// common-data entry yields exactly one question.
									queryGBGI.setMaxResults(1);
									
									List<?> resultListGBGI = queryGBGI.getResultList();
									Iterator<?> iteratorGBGI = resultListGBGI.iterator();
									if (iteratorGBGI.hasNext()) {
										QuestionGrouped myObjGBGI  = (QuestionGrouped)iteratorGBGI.next();
										QuestionSetBean questionSetBeanObj = new QuestionSetBean();
										logger.info("QuestionQrouped Id: " + (myObjGBGI.getId()*10000));
										logger.info("QuestionQrouped Question type: " + (myObjGBGI.getQuestionType()));
										logger.info(" PASSING TO PARSER ");
										logger.info("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
										// Grouped ids are scaled by 10000, so grouped id 7 becomes
										// question id 70000, while itemId keeps the raw 7. The
										// question-number entries below use the same scaled id so
										// the two lists line up.
										questionSetBeanObj.setQuestionId((myObjGBGI.getId()*10000));
										questionSetBeanObj.setItemId(myObjGBGI.getId());
										questionSetBeanObj.setQuestionDisplayId(myObjGBGI.getDisplayId()+"");
										questionSetBeanObj.setQuestionType(myObjGBGI.getQuestionType());
										questionSetBeanObj.setQuestionTypeLabel(myObjGBGI.getQuestionType());
										questionSetBeanObj.setCommonDataDescription(quesCDObj.getCommonDataDescription());
										
										BeanQuestionSet qusGroupObj = objectMapper.readValue(myObjGBGI.getQuestionJson(),BeanQuestionSet.class);
										questionSetBeanObj.setQuestionBody(qusGroupObj.getQuestionBody());
										questionSetBeanObj.setColumns(qusGroupObj.getColumns());
										questionSetBeanObj.setResponseChoice(qusGroupObj.getResponseChoice());
										questionSetBeanObj.setTopicId(myObjMIQ.getTopicId()+"");
										questionSetBeanObj.setTimeSpent(0);
										questionSetBeanObj.setCssName("qbg-not-visited");
										questionSetBeanObj.setBackgroundImg("url('./not-visited.png')");
										
										if(Boolean.TRUE.equals(sectionAllow)) {
											// There must be at least as many section slots as
											// emitted questions. A slot past the end throws
											// IndexOutOfBoundsException, which the outer catch
											// turns into the error response. Fields are: name,
											// order, minutes, correct, incorrect and unanswered
											// marks, section id, question count, and attempt
											// limit.
											String[] sectionArr = (sectionList.get(j)).split("#");
											if(sectionArr[0]!=null) {
												questionSetBeanObj.setSectionName(sectionArr[0]);
												questionSetBeanObj.setSectionOrder(Integer.valueOf(sectionArr[1]));
												// Section minutes are stored on the question as
												// seconds, so 15 becomes 900.
												questionSetBeanObj.setSectionTime(Integer.valueOf(sectionArr[2])*60);
												questionSetBeanObj.setCorrectAnswerMarks(Double.valueOf(sectionArr[3]));
												questionSetBeanObj.setIncorrectAnswerMarks(Double.valueOf(sectionArr[4]));
												questionSetBeanObj.setNotAnswerMarks(Double.valueOf(sectionArr[5]));	
												questionSetBeanObj.setSectionId(Integer.valueOf(sectionArr[6]));
												questionSetBeanObj.setNoQuestion(Integer.valueOf(sectionArr[7]));	
												questionSetBeanObj.setNoQuestionAttempt(Integer.valueOf(sectionArr[8]));
												if(sectionArr[2]!=null && (Integer.valueOf(sectionArr[2]))>0) {
													totalAllSectionTime = totalAllSectionTime + (Integer.valueOf(sectionArr[2]));
												}
												
												logger.info("currentSectionOrder CD: " + currentSectionOrder);
												logger.info("sectionArr[1] CD: " + sectionArr[1]);
												// Slots arrive grouped by section, so a rise in
												// order marks the first question of a new section. A
												// fresh numbers list is started and attached to the
												// new section bean, and later appends to that list
												// reach the bean through the shared reference.
												if(currentSectionOrder<(Integer.valueOf(sectionArr[1]))) {
													sectionSetBeanObj = new SectionSetBeans();
													sectionSetBeanObj.setSectionName(sectionArr[0]);
													if(sectionArr[2]!=null && (Integer.valueOf(sectionArr[2]))>0) {
														sectionSetBeanObj.setSectionTime((Integer.valueOf(sectionArr[2]))*60);
													}
													questionNumbersList = new ArrayList<QuestionNumbersBean>();
													QuestionNumbersBean questionNumbersBeanObj = new QuestionNumbersBean();
													questionNumbersBeanObj.setQuestionIndex(j);
													questionNumbersBeanObj.setQuestionId(myObjGBGI.getId()*10000);
													questionNumbersList.add(questionNumbersBeanObj);
													sectionSetBeanObj.setQuestionNumbers(questionNumbersList);
												} else {
													QuestionNumbersBean questionNumbersBeanObj = new QuestionNumbersBean();
													questionNumbersBeanObj.setQuestionIndex(j);
													questionNumbersBeanObj.setQuestionId(myObjGBGI.getId()*10000);
													questionNumbersList.add(questionNumbersBeanObj);
												}
												
												// The same comparison must still see the old
												// currentSectionOrder, so the order is updated only
												// after both checks. Each section bean is therefore
												// added to sectionSetList exactly once.
												if(currentSectionOrder<(Integer.valueOf(sectionArr[1]))) {
													sectionSetList.add(sectionSetBeanObj);
													currentSectionOrder = (Integer.valueOf(sectionArr[1]));
												}
											}
										} else {
											// Without sections, marks come from the pattern and
											// every question number goes into the single list
											// attached to the default section after the loop.
											questionSetBeanObj.setCorrectAnswerMarks(ptrnObj.getMarksCorrectAns());
											questionSetBeanObj.setIncorrectAnswerMarks(ptrnObj.getMarksIncorrectAns());
											questionSetBeanObj.setNotAnswerMarks(ptrnObj.getMarksNotAns());	
											QuestionNumbersBean questionNumbersBeanObj = new QuestionNumbersBean();
											questionNumbersBeanObj.setQuestionIndex(j);
											questionNumbersBeanObj.setQuestionId(myObjGBGI.getId()*10000);
											questionNumbersList.add(questionNumbersBeanObj);
										}
										questionSetList.add(questionSetBeanObj);
										logger.info("questionIndex: "+j);
										j++;
									}
							} else {
								//Standard question
								QuestionSetBean questionSetBeanObj = new QuestionSetBean();
								logger.info("Question Id: "+myObjASTM.getId());
								logger.info("Question Type: " + myObjASTM.getQuestionType());
								logger.info(" PASSING TO PARSER ");
								logger.info("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
								// Plain questions use their raw bank id, and itemId stays null,
								// which sets them apart from grouped entries.
								questionSetBeanObj.setQuestionId(myObjASTM.getId());
								questionSetBeanObj.setItemId(null);
								questionSetBeanObj.setQuestionDisplayId(myObjASTM.getDisplayId()+"");
								questionSetBeanObj.setQuestionType(myObjASTM.getQuestionType());
								questionSetBeanObj.setQuestionTypeLabel(myObjASTM.getQuestionType());
								questionSetBeanObj.setCommonDataDescription(null);
								
								BeanQuestionSet qusMainObj = objectMapper.readValue(myObjASTM.getQuestionJson(), BeanQuestionSet.class);
								questionSetBeanObj.setQuestionBody(qusMainObj.getQuestionBody());
								questionSetBeanObj.setColumns(qusMainObj.getColumns());
								questionSetBeanObj.setResponseChoice(qusMainObj.getResponseChoice());
								questionSetBeanObj.setTopicId(myObjMIQ.getTopicId()+"");
								questionSetBeanObj.setTimeSpent(0);
								
								questionSetBeanObj.setCssName("qbg-not-visited");
								questionSetBeanObj.setBackgroundImg("url('./not-visited.png')");
								
								if(Boolean.TRUE.equals(sectionAllow)) {
									// Same slot layout and section bookkeeping as the common-data
									// branch, keyed on the bank id instead of the scaled grouped
									// id.
									String[] sectionArr = (sectionList.get(j)).split("#");
									if(sectionArr[0]!=null) {
										logger.info("SectionName: " + sectionArr[0]);
										questionSetBeanObj.setSectionName(sectionArr[0]);
										questionSetBeanObj.setSectionOrder(Integer.valueOf(sectionArr[1]));
										logger.info("SectionTime AA: " + sectionArr[2]);
										if(sectionArr[2]!=null && (Integer.valueOf(sectionArr[2]))>0) {
											totalAllSectionTime = totalAllSectionTime + (Integer.valueOf(sectionArr[2]));
										}
										logger.info("totalAllSectionTime AA: " + totalAllSectionTime);
										questionSetBeanObj.setSectionTime(Integer.valueOf(sectionArr[2])*60);
										logger.info("SectionTime BB: " + questionSetBeanObj.getSectionTime());
										questionSetBeanObj.setCorrectAnswerMarks(Double.valueOf(sectionArr[3]));
										questionSetBeanObj.setIncorrectAnswerMarks(Double.valueOf(sectionArr[4]));
										questionSetBeanObj.setNotAnswerMarks(Double.valueOf(sectionArr[5]));	
										questionSetBeanObj.setSectionId(Integer.valueOf(sectionArr[6]));
										questionSetBeanObj.setNoQuestion(Integer.valueOf(sectionArr[7]));	
										questionSetBeanObj.setNoQuestionAttempt(Integer.valueOf(sectionArr[8]));
										
										logger.info("currentSectionOrder: " + currentSectionOrder);
										logger.info("sectionArr[1]: " + sectionArr[1]);
										// Opens a new section when the order rises, exactly as in
										// the common-data branch.
										if(currentSectionOrder<(Integer.valueOf(sectionArr[1]))) {
											sectionSetBeanObj = new SectionSetBeans();
											sectionSetBeanObj.setSectionName(sectionArr[0]);
											if(sectionArr[2]!=null && (Integer.valueOf(sectionArr[2]))>0) {
												sectionSetBeanObj.setSectionTime((Integer.valueOf(sectionArr[2]))*60);
											}
											questionNumbersList = new ArrayList<QuestionNumbersBean>();
											QuestionNumbersBean questionNumbersBeanObj = new QuestionNumbersBean();
											questionNumbersBeanObj.setQuestionIndex(j);
											questionNumbersBeanObj.setQuestionId(myObjASTM.getId());
											questionNumbersList.add(questionNumbersBeanObj);
											sectionSetBeanObj.setQuestionNumbers(questionNumbersList);
										} else {
											QuestionNumbersBean questionNumbersBeanObj = new QuestionNumbersBean();
											questionNumbersBeanObj.setQuestionIndex(j);
											questionNumbersBeanObj.setQuestionId(myObjASTM.getId());
											questionNumbersList.add(questionNumbersBeanObj);
										}
										
										if(currentSectionOrder<(Integer.valueOf(sectionArr[1]))) {
											sectionSetList.add(sectionSetBeanObj);
											currentSectionOrder = (Integer.valueOf(sectionArr[1]));
										}
										
									}
								} else {
									// Unsectioned plain questions take pattern-wide marks, as in
									// the common-data branch.
									questionSetBeanObj.setCorrectAnswerMarks(ptrnObj.getMarksCorrectAns());
									questionSetBeanObj.setIncorrectAnswerMarks(ptrnObj.getMarksIncorrectAns());
									questionSetBeanObj.setNotAnswerMarks(ptrnObj.getMarksNotAns());	
									QuestionNumbersBean questionNumbersBeanObj = new QuestionNumbersBean();
									questionNumbersBeanObj.setQuestionIndex(j);
									questionNumbersBeanObj.setQuestionId(myObjASTM.getId());
									questionNumbersList.add(questionNumbersBeanObj);
								}
								questionSetList.add(questionSetBeanObj);
								logger.info("questionIndex: "+j);
								j++;
							}
						}
					}
					
					// When sections are on, each section bean was already added during the loop.
					// Otherwise the one default bean receives every question number here.
					if(Boolean.FALSE.equals(sectionAllow)) {
						sectionSetBeanObj.setQuestionNumbers(questionNumbersList);
						sectionSetList.add(sectionSetBeanObj);
					}
					
					// Any positive section minute anywhere switches the paper to Partially_Lock.
					if(totalAllSectionTime>0) {
						testingPageBeanObj.setSectionLock("Partially_Lock");
					}
					 
					testingPageBeanObj.setSectionSet(sectionSetList);
					testingPageBeanObj.setQuestionSet(questionSetList);
					dataList.add(testingPageBeanObj);
					
					// The transaction only wrapped read queries. The entity manager is closed here
					// and then handed to General.release in finally as well.
					entityManager.getTransaction().commit();
					entityManager.close();
					 } finally {
						General.release(entityManager);
					 }
						
					//----------------CREATING CACHE MOCKTEST TEST PAPER------------------//
					if (dataList!=null && questionSetList.size()>2) {
				         Gson gson = new Gson(); 
				         CacheMocktest objPgprepCacheMocktest = new CacheMocktest();
				         objPgprepCacheMocktest.setMocktestId(objBean.getTestId());
				         // Gson serialises the whole one-element list, and the cache-hit path
				         // reads it back with Jackson.
				         objPgprepCacheMocktest.setTestDetail(gson.toJson(dataList));
				         objPgprepCacheMocktest.setTestType(3);
				         objCacheMocktestRepo.save(objPgprepCacheMocktest);
				         logger.info("CACHE CREATED");
					}
					//*********************************CACHE END***************************//
					logger.info("**************************************************************************");
					if(sectionSetList!=null) {
						logger.info("sectionSetList Count: " + sectionSetList.size());
					}
					if(questionSetList!=null) {
						logger.info("questionSetList Count: " + questionSetList.size());
					}
					logger.info("TEST API CREATED");
					logger.info("**************************************************************************");
		        }
				// On the build path dataList holds exactly one bean, so the message reads "Total
				// Found: 1".
				if (dataList!=null && dataList.size()>0) {
					responseObj.setObj(dataList);
					responseObj.setMessage("Total Found: "+dataList.size());
				} else {
					responseObj.setMessage("Records Not Found");
				}
				responseObj.setResponseTxt("success"); 
			
	        } else {	        	
	        	return responseObj;
	        }
		} catch (Exception e) {
			  // Every exception is swallowed after logging. The caller receives whatever text had
			  // been set, normally "Internal Server Error".
			  logger.error("Error while creating mock test", e);
		}
			return responseObj;
	}
	
	/**
	 * Returns one descriptor string per question slot. Sections are ordered by section id and
	 * numbered 1, 2, 3 by position. For sections A (3 questions, 20 minutes, attempt limit 0) and
	 * B (2 questions), it yields three "A#1#20#...#3#3" entries followed by two "B#2#..." entries.
	 */
	private List<String> getSectionArr(EntityManager entityManager, Integer patternId) {
		List<String> sectionList = new ArrayList<String>();
		logger.info("SectionArr patternId >>> "+patternId);
		Integer maxQuestionAttempt=0;
		TypedQuery<TestPatternsSections> queryMSM = entityManager.createQuery("from "+TestPatternsSections.class.getName()+" where patternId=" +patternId+" order by sectionId asc ",TestPatternsSections.class);
		List<?> resultListMSM = queryMSM.getResultList();
		Iterator<?> iteratorMSM = resultListMSM.iterator();
		int sectionOrder=0;
		while (iteratorMSM.hasNext()) {
			TestPatternsSections myObjTPS  = (TestPatternsSections)iteratorMSM.next();
			sectionOrder++;
			// A section with zero questions adds no slots, yet sectionOrder still advances, so the
			// next section's order skips a number; the strict greater-than check in doExecute
			// still opens it.
			for(int i=1;i<=myObjTPS.getNoQuestion();i++) {
				maxQuestionAttempt = myObjTPS.getMaxQuestionAttempt();
				// A null or zero attempt limit falls back to the section's question count, so
				// every question may be attempted.
				if(maxQuestionAttempt==null || maxQuestionAttempt.equals(0)) {
					maxQuestionAttempt = myObjTPS.getNoQuestion();
				}
				// Field order must match the indexes doExecute reads after splitting on '#'. A
				// section name containing '#' would shift every later field.
				sectionList.add(myObjTPS.getSectionName()+"#"+sectionOrder+"#"+myObjTPS.getSectionTime()+"#"+myObjTPS.getCorrectMarks()+"#"+myObjTPS.getIncorrectMarks()+"#"+myObjTPS.getNoAnswerMarks()+"#"+myObjTPS.getSectionId()+"#"+myObjTPS.getNoQuestion()+"#"+maxQuestionAttempt);
			}
		}
		return sectionList;
	}
}
