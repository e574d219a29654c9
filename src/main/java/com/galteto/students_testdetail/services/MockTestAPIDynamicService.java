/*
 * Builds the data for one mock test attempt: it checks the student's attempt limits, returns a
 * cached copy of the test if one exists, and otherwise builds the test from randomly picked
 * questions and caches it. doExecute drives the whole flow. It calls getSectionArr to expand the
 * pattern's sections into one slot string per question, and getQuestionsByTopicId to draw random
 * question ids for each pattern definition over plain JDBC. Question rows are then read through a
 * per-call EntityManager, turned into QuestionSetBean entries, grouped into SectionSetBeans and
 * wrapped in a single TestingPageBean. The built list is stored as JSON in CacheMocktest so later
 * calls for the same test id reuse it.
 */
package com.galteto.students_testdetail.services;

import com.galteto.hibernate.entity.CacheMocktest;
import com.galteto.hibernate.entity.ExamLimitsObjective;
import com.galteto.hibernate.entity.ExamLimitsSubjective;
import com.galteto.hibernate.entity.ExamTemplates;
import com.galteto.hibernate.entity.MocktestManagement;
import com.galteto.hibernate.entity.QuestionBank;
import com.galteto.hibernate.entity.QuestionGrouped;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.entity.TestPatterns;
import com.galteto.hibernate.entity.TestPatternsDefination;
import com.galteto.hibernate.entity.TestPatternsSections;
import com.galteto.hibernate.mysqltables.MysqlTableNames;
import com.galteto.hibernate.repository.CacheMocktestRepository;
import com.galteto.hibernate.repository.ExamLimitsObjectiveRepository;
import com.galteto.hibernate.repository.ExamLimitsSubjectiveRepository;
import com.galteto.hibernate.repository.ExamTemplatesRepository;
import com.galteto.hibernate.repository.MocktestManagementRepository;
import com.galteto.hibernate.repository.StudentsTestSummaryRepository;
import com.galteto.hibernate.repository.TestPatternsDefinationRepository;
import com.galteto.hibernate.repository.TestPatternsRepository;
import com.galteto.pojo.response.QTPojo;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_testdetail.beans.BeanQuestionSet;
import com.galteto.students_testdetail.beans.QuestionNumbersBean;
import com.galteto.students_testdetail.beans.QuestionSetBean;
import com.galteto.students_testdetail.beans.RequestBeanTestDetail;
import com.galteto.students_testdetail.beans.SectionSetBeans;
import com.galteto.students_testdetail.beans.TestingPageBean;
import com.galteto.topics.beans.RequestBeanTopics;
import com.galteto.topics.services.TreeviewTopicsService;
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

/**
 * Registered as a Spring service, so by default one instance serves every request; per-request
 * building state lives in the locals of doExecute.
 */
@Service
public class MockTestAPIDynamicService {
	private static final Logger logger = Logger.getLogger(MockTestAPIDynamicService.class);
	/**
	 * Source of the EntityManager that doExecute opens per call; getSectionArr and the
	 * QuestionBank and QuestionGrouped lookups all share that one instance.
	 */
	@Autowired
	EntityManagerFactory entityManagerFactory; 
	
	@Autowired
	private MocktestManagementRepository mockMngRepo;
	
	@Autowired
	private TestPatternsRepository ptrnRepo;
	
	@Autowired
	private TestPatternsDefinationRepository tpdRepo;
	
	@Autowired
	private ExamTemplatesRepository examTempRepo;
	@Autowired
	private ExamLimitsObjectiveRepository limitObjRepo;
	@Autowired
	private ExamLimitsSubjectiveRepository limitSubRepo;
	
	/**
	 * Counts earlier attempts per student; every count here passes the same type value 5 that the
	 * cache rows are written with.
	 */
	@Autowired
	private StudentsTestSummaryRepository testSumryRepo;
	
	/**
	 * Supplies the topic id list used for the qb_id IN filter when a pattern definition asks for a
	 * recursive search.
	 */
	@Autowired
	private TreeviewTopicsService topicUtilObj;
	
	@Autowired 
	CacheMocktestRepository objCacheMocktestRepo;
	
	/**
	 * Gives the plain JDBC connection that getQuestionsByTopicId uses for the random pick,
	 * separate from the JPA EntityManager.
	 */
	@Autowired
	DataSource appDataSource;
	
	Connection conn;
	PreparedStatement ps, psX;
	ResultSet rs, rsX;
	
	/**
	 * Returns a ResponsePojo whose obj is a one-element TestingPageBean list on success. Every
	 * early exit returns the same object, so its text is whatever was last set: either the preset
	 * error text or a limit message. Limits are checked before the cache lookup, so a student over
	 * a limit is refused even when a cached test exists.
	 */
	public Object doExecute(RequestBeanTestDetail objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		EntityManager entityManager = null;
		try {
			// Preset so that every early return and every caught exception reports an error unless
			// a later step overwrites it.
			responseObj.setResponseTxt("Internal Server Error");
			logger.info("Template Id: "+objBean.getTemplateId());
			logger.info("Test Id: "+objBean.getTestId());
			logger.info("Subscription Type: "+objBean.getSubscriptionType());
			logger.info("Test Type: "+objBean.getTestType());
			// Both ids key the later lookups, so the call stops here when either is absent.
			if(objBean.getTestId() == null || objBean.getTemplateId() == null) {return responseObj;}
			// The request carries the student entity in its generic obj slot; the cast relies on
			// the caller having put a StudentsDetails there.
			StudentsDetails stuObj = (StudentsDetails)objBean.getObj();
			
			// FREE subscriptions get one attempt per template: any earlier count above zero, such
			// as 1, refuses the request before any pattern limit is read.
			if("FREE".equals(objBean.getSubscriptionType())) {
				Integer countTestGivenOrg = testSumryRepo.countTestGivenCourse(
						stuObj.getStudentId(), 5, objBean.getTemplateId());
				
				if(countTestGivenOrg != null && countTestGivenOrg>0) {
					
					responseObj.setResponseTxt("Maximum number of Mock Test limit have been Exceeded");
					return responseObj;
				}
			}
			
			// The test row supplies the pattern id; the template supplies the ids of its objective
			// and subjective limit rows.
			MocktestManagement mockMngObj = mockMngRepo.findFirstById(objBean.getTestId());
			if(mockMngObj ==null) {
				logger.info("MocktestManagement Is Not Available");
				return responseObj;
			}
			ExamTemplates examTempObj = examTempRepo.findFirstByTemplateId(objBean.getTemplateId());
			if(examTempObj ==null) {
				logger.info("ExamTemplates Data Not Available");
				return responseObj;
			}
			
			// When no pattern row is found, all limit checks are skipped and building goes on.
			TestPatterns ptrnObj = ptrnRepo.findFirstByPatternId(mockMngObj.getPatternId());
			if(ptrnObj != null) {
				// Only the exact text Subjective selects the subjective limit row; any other exam
				// type, or null, falls through to the objective one.
				if(ptrnObj.getExamType()!=null && ptrnObj.getExamType().equals("Subjective")) {
					ExamLimitsSubjective limitSubObj = limitSubRepo.findFirstById(examTempObj.getSubjectiveExamLimitId());
					if(limitSubObj ==null) {
						logger.info("ExamLimitsTemplates Data Is Not Available");
						return responseObj;
					}
					// Each limit is enforced only when it is set above zero, and the comparison is
					// strict: with a maximum of 3, a count of 3 passes and a count of 4 is
					// refused. The overall and per-day counts are per template; the single-test
					// count is per test id.
					if(limitSubObj.getMaxMockTest()!=null && limitSubObj.getMaxMockTest()>0) {
						Integer totalCounterCourse = testSumryRepo.countTestGivenCourse(
								stuObj.getStudentId(), 5, objBean.getTemplateId());
						
						if(totalCounterCourse > limitSubObj.getMaxMockTest()) {
							responseObj.setResponseTxt("Maximum number of Mock Test limit have been Exceeded");
							logger.info(responseObj.getResponseTxt());
							return responseObj;
						}
					}
					if(limitSubObj.getMaxMockTestDay()!=null && limitSubObj.getMaxMockTestDay()>0) {
						Integer totalCounterToday = testSumryRepo.countTestGivenToday(
								stuObj.getStudentId(), 5, objBean.getTemplateId());
						
						if(totalCounterToday>limitSubObj.getMaxMockTestDay()) {
							responseObj.setResponseTxt("Maximum number of Mock Test Per Day limit have been Exceeded.");
							logger.info(responseObj.getResponseTxt());
							return responseObj;
						}
					}
					if(limitSubObj.getMaxSingleMockTest()!=null && limitSubObj.getMaxSingleMockTest()>0) {
						Integer singleCounter = testSumryRepo.countTestGiven(
								stuObj.getStudentId(), 5, objBean.getTestId());
						
						if(singleCounter > limitSubObj.getMaxSingleMockTest()) {
							responseObj.setResponseTxt("Maximum number of Mock Test limit have been Exceeded for this Mock Test.");
							logger.info(responseObj.getResponseTxt());
							return responseObj;
						}
					}
					
				} else {
					// Runs the same three checks as the subjective branch, using the objective
					// limit row that the template names.
					ExamLimitsObjective limitObjObj = limitObjRepo.findFirstById(examTempObj.getObjectiveExamLimitId());
					if(limitObjObj ==null) {
						logger.info("ExamLimitsTemplates Data Is Not Available");
						return responseObj;
					}
					if(limitObjObj.getMaxMockTest()!=null && limitObjObj.getMaxMockTest()>0) {
						Integer totalCounterCourse = testSumryRepo.countTestGivenCourse(
								stuObj.getStudentId(), 5, objBean.getTemplateId());
						
						if(totalCounterCourse > limitObjObj.getMaxMockTest()) {
							responseObj.setResponseTxt("Maximum number of Mock Test limit have been Exceeded");
							logger.info(responseObj.getResponseTxt());
							return responseObj;
						}
					}
					if(limitObjObj.getMaxMockTestDay()!=null && limitObjObj.getMaxMockTestDay()>0) {
						Integer totalCounterToday = testSumryRepo.countTestGivenToday(
								stuObj.getStudentId(), 5, objBean.getTemplateId());
						
						if(totalCounterToday>limitObjObj.getMaxMockTestDay()) {
							responseObj.setResponseTxt("Maximum number of Mock Test Per Day limit have been Exceeded.");
							logger.info(responseObj.getResponseTxt());
							return responseObj;
						}
					}
					if(limitObjObj.getMaxSingleMockTest()!=null && limitObjObj.getMaxSingleMockTest()>0) {
						Integer singleCounter = testSumryRepo.countTestGiven(
								stuObj.getStudentId(), 5, objBean.getTestId());
						
						if(singleCounter > limitObjObj.getMaxSingleMockTest()) {
							responseObj.setResponseTxt("Maximum number of Mock Test limit have been Exceeded for this Mock Test.");
							logger.info(responseObj.getResponseTxt());
							return responseObj;
						}
					}
				}
			}
			List<TestingPageBean> dataList = new ArrayList<TestingPageBean>();
			logger.info("Start Getting Mocktest From Cache");
				// The cache row is keyed by test id and the same type value that is written when
				// the cache is saved further down.
				CacheMocktest objCacheMocktest = objCacheMocktestRepo.findByMocktestIdAndTestType(objBean.getTestId(), 5);
				logger.info("PgprepCacheMocktest Object: "+objCacheMocktest);
				// A row is used only if its id is positive and its detail is longer than 50
				// characters, so an empty or near-empty JSON array leads to a rebuild.
				if(objCacheMocktest!= null && objCacheMocktest.getId()>0 && objCacheMocktest.getTestDetail().length()>50){
					ObjectMapper mapper = new ObjectMapper();
					// The stored JSON was written by Gson from the same TestingPageBean list, so
					// Jackson and Gson must agree on the bean field names.
					dataList = mapper.readValue(objCacheMocktest.getTestDetail(), new TypeReference<List<TestingPageBean>>(){});
					if(dataList!=null && dataList.size()>0) {
						responseObj.setObj(dataList);
						responseObj.setMessage("Total Found: "+dataList.size());
					} else {
						responseObj.setMessage("Records Not Found");
					}
					logger.info("Mocktest Created From Cache");
					responseObj.setResponseTxt("success");
					return responseObj;
				}
				logger.info("Mocktest cache was not created");
			
			// Holds the question numbers of the section being filled. It is replaced with a new
			// list whenever a new section starts, while each SectionSetBeans already added keeps a
			// reference to its own list.
			List<QuestionNumbersBean> questionNumbersList = new ArrayList<QuestionNumbersBean>();
		
			
			List<SectionSetBeans> sectionSetList = new ArrayList<SectionSetBeans>();
				// Used as is when sections are off: every question number ends up in this one
				// section, which is added after the loop.
				SectionSetBeans sectionSetBeanObj = new SectionSetBeans();
			
				List<QuestionSetBean> questionSetList = new ArrayList<QuestionSetBean>();
				
				// Sum of section minutes, added once per question placed in a timed section; it is
				// only compared with zero to choose the section lock.
				Integer totalAllSectionTime = 0; 
				// Highest section order seen so far; a larger order in the next slot starts a new
				// section. Orders start at 1, so the first sectioned question always opens a
				// section.
				int currentSectionOrder = 0;
			
			// This transaction only wraps reads; the cache save later goes through the repository,
			// not through this EntityManager.
			entityManager=entityManagerFactory.createEntityManager();
		    entityManager.getTransaction().begin();
		    
		    TestingPageBean testingPageBeanObj = new TestingPageBean();
			// Position of the next question across all definitions. It selects that question's
			// slot in sectionList and is stored in each QuestionNumbersBean.
			int questionIndex = 0;
			logger.info("Get Mocktest details");
				testingPageBeanObj.setTestId(mockMngObj.getId());
				testingPageBeanObj.setTestName(mockMngObj.getMocktestTitle());
				testingPageBeanObj.setTestType(5);
				testingPageBeanObj.setSectionLock("No_Lock");
				testingPageBeanObj.setLastQuestionIndex(0);
				
				logger.info("Mocktest Id: "+mockMngObj.getId());
				logger.info("Mocktest Generated Title: "+mockMngObj.getMocktestTitle());
				List<String> sectionList = new ArrayList<String>();
				Boolean sectionAllow = false;
				if(ptrnObj!=null) {
					testingPageBeanObj.setTotalTime(ptrnObj.getTotalTime());
					// Pattern time is in minutes and remaining time is in seconds, so 90 minutes
					// gives 5400.
					testingPageBeanObj.setRemainingTime(ptrnObj.getTotalTime()*60);
					testingPageBeanObj.setNoQuestionAttempt(ptrnObj.getMaxQuestionAttempt());
					if(ptrnObj.getSectionAllow() !=null && ptrnObj.getSectionAllow()>0) {
						logger.info("Section Allow: "+ptrnObj.getSectionAllow());
						sectionAllow = true;
						// Holds one string per question slot, in section order; the field layout
						// is read in the question branches below.
						sectionList = getSectionArr(entityManager, mockMngObj.getPatternId());
					}
				}
				List<TestPatternsDefination> resultListTPD = tpdRepo.findByPatternId(ptrnObj.getPatternId());
				if(resultListTPD !=null) {
					logger.info("TestPatternsDefination Count: "+resultListTPD.size());
				}
				// Each pattern definition adds its own random batch of questions. The order of the
				// definitions fixes the order of the questions, and with it which section slots
				// they fill.
				Iterator<TestPatternsDefination> iteratorTPD = resultListTPD.iterator(); 
    			while (iteratorTPD.hasNext()) {
    				TestPatternsDefination myObjTPD = iteratorTPD.next();
    				
    				// A new bean per definition carries that definition's filters into the random
    				// question query.
    				RequestBeanTestDetail objRMBean = new RequestBeanTestDetail();
    				objRMBean.setExamType(ptrnObj.getExamType());
    				objRMBean.setTreeviewTemplateId(ptrnObj.getTreeviewTemplateId());
    				objRMBean.setTopicId(myObjTPD.getTopicId());
    				objRMBean.setSearchRecursively(myObjTPD.getSearchRecursively());
    				objRMBean.setNoOfQuestions(myObjTPD.getNoOfQuestions());
    				objRMBean.setDifficultyId(myObjTPD.getDifficultyId());
    				objRMBean.setDifficultyName(myObjTPD.getDifficultyName());
    				objRMBean.setGradeId(myObjTPD.getGradeId());
    				objRMBean.setGradeName(myObjTPD.getGradeName());
    				objRMBean.setQuestionTypeId(myObjTPD.getQuestionTypeId());
    				objRMBean.setQuestionType(myObjTPD.getQuestionType());
    				List<QTPojo> questionList = getQuestionsByTopicId(objRMBean);
    				// If any one definition yields no questions, the whole call ends with the
    				// preset error text and everything built so far is dropped.
    				if(questionList==null || questionList.size()<1) {return responseObj;}
    				
					logger.info("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
					ObjectMapper objectMapper = new ObjectMapper();
					for(int i=0; i < questionList.size(); i++) {
						QTPojo qtObj = questionList.get(i);
						// Reloads each picked id as a QuestionBank entity; an id with no row is
						// skipped and does not advance questionIndex.
						TypedQuery<QuestionBank> queryASTM = entityManager.createQuery("from "+QuestionBank.class.getName()+" where id=:id",
								QuestionBank.class);
						queryASTM.setParameter("id",qtObj.getAssessId());
						queryASTM.setFirstResult(0);
						queryASTM.setMaxResults(1);
						List<?> resultListASTM  = queryASTM.getResultList();
						Iterator<?> iteratorASTM = resultListASTM.iterator(); 
    					if(iteratorASTM.hasNext()) {
    						QuestionBank myObjASTM = (QuestionBank) iteratorASTM.next();
    						
    						logger.info("Question Id: "+myObjASTM.getId());
    						// Both common-data type labels take the grouped path: the parent JSON
    						// supplies the shared description and the grouped row supplies the
    						// question itself.
    						if("Common Data".equals(myObjASTM.getQuestionType()) || "Common Data (5)".equals(myObjASTM.getQuestionType())) {
    								//GET COMMON DATA PREPARED FROM JSON
        							BeanQuestionSet quesCDObj = objectMapper.readValue(myObjASTM.getQuestionJson(),
        										BeanQuestionSet.class);
    								// Because setMaxResults(1) follows, each common-data parent
    								// yields at most one grouped question per pick.
    								TypedQuery<QuestionGrouped> queryGBGI = entityManager.createQuery(
	    									"from "+QuestionGrouped.class.getName()+" where questionId=:questionId ",
	    											QuestionGrouped.class);
	    							queryGBGI.setParameter("questionId",myObjASTM.getId());
	    							queryGBGI.setFirstResult(0);
	    							queryGBGI.setMaxResults(1);
	    							List<?> resultListGBGI  = queryGBGI.getResultList();
	    							Iterator<?> iteratorGBGI = resultListGBGI.iterator(); 
		        					while (iteratorGBGI.hasNext()) {
		        						QuestionGrouped myObjGBGI = (QuestionGrouped) iteratorGBGI.next();
		        						QuestionSetBean questionSetBeanObj = new QuestionSetBean();
		        						
		        						// grouped questions get an id outside the plain question id range
		    							logger.info("QuestionQrouped Id: "+(myObjGBGI.getId()*10000));
		    							logger.info("QuestionQrouped Question type: "+myObjGBGI.getQuestionType());
		    							logger.info(" PASSING TO PARSER ");
		    							logger.info("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
		    							// For grouped id 7, questionId becomes 70000 while itemId
		    							// keeps 7; the same scaled id goes into the question
		    							// numbers below.
		    							questionSetBeanObj.setQuestionId((myObjGBGI.getId() * 10000)); 
		    							questionSetBeanObj.setItemId(myObjGBGI.getId());
		    								questionSetBeanObj.setQuestionDisplayId(String.valueOf(myObjGBGI.getDisplayId()));
		    								questionSetBeanObj.setQuestionType(myObjGBGI.getQuestionType()); 
		    								questionSetBeanObj.setQuestionTypeLabel(myObjGBGI.getQuestionType());
		    								//GET QUESTION DATA PREPARED FROM JSON
		    								questionSetBeanObj.setCommonDataDescription(quesCDObj.getCommonDataDescription());
		    									BeanQuestionSet qusGroupObj = objectMapper.readValue(myObjGBGI.getQuestionJson(),BeanQuestionSet.class);
		    								questionSetBeanObj.setQuestionBody(qusGroupObj.getQuestionBody());
		    								questionSetBeanObj.setColumns(qusGroupObj.getColumns());
		    								questionSetBeanObj.setResponseChoice(qusGroupObj.getResponseChoice());
		    								
			    							questionSetBeanObj.setTopicId(String.valueOf(myObjASTM.getTopicId()));
			    							questionSetBeanObj.setTimeSpent(0);
			    							questionSetBeanObj.setCssName("qbg-not-visited");
			    							questionSetBeanObj.setBackgroundImg("url('./not-visited.png')");
			    							
			    							// The slot string is split on #. Index 0 is the name,
			    							// 1 the order, 2 the minutes, 3 to 5 the marks for
			    							// correct, incorrect and unanswered, 6 the section id,
			    							// 7 the question count and 8 the attempt limit.
			    							if(sectionAllow==true) {
											String[] sectionArr = sectionList.get(questionIndex).split("#");
				    							if(sectionArr[0] !=null) {
				    								questionSetBeanObj.setSectionName(sectionArr[0]);
				    								questionSetBeanObj.setSectionOrder(Integer.valueOf(sectionArr[1]));
				    								// Section minutes are converted to seconds, so 20
				    								// gives 1200.
				    								questionSetBeanObj.setSectionTime(Integer.valueOf(sectionArr[2])*60);
				    								questionSetBeanObj.setCorrectAnswerMarks(Double.valueOf(sectionArr[3]));
				    								questionSetBeanObj.setIncorrectAnswerMarks(Double.valueOf(sectionArr[4]));
				    								questionSetBeanObj.setNotAnswerMarks(Double.valueOf(sectionArr[5]));
				    								questionSetBeanObj.setSectionId(Integer.valueOf(sectionArr[6]));
				    								questionSetBeanObj.setNoQuestion(Integer.valueOf(sectionArr[7]));
				    								questionSetBeanObj.setNoQuestionAttempt(Integer.valueOf(sectionArr[8]));
				    							   
				    								if(
														sectionArr[2]!=null && Integer.valueOf(sectionArr[2])>0) {
				    									totalAllSectionTime = totalAllSectionTime+ Integer.valueOf(sectionArr[2]);
				    								}
				    								logger.info("currentSectionOrder CD: "+currentSectionOrder);
				    								logger.info("sectionArr[1] CD: "+sectionArr[1]);
				    							    // Opening a new section creates a new numbers list
				    							    // and attaches it, so later questions with the same
				    							    // order append to that list through the shared
				    							    // reference.
				    							    if(currentSectionOrder < Integer.valueOf(sectionArr[1])) {
				    							    		sectionSetBeanObj = new SectionSetBeans();
				    								 	sectionSetBeanObj.setSectionName(sectionArr[0]);
				    								 	if(sectionArr[2]!=null && Integer.valueOf(sectionArr[2])>0) {
				    								 		sectionSetBeanObj.setSectionTime(Integer.valueOf(sectionArr[2])*60);
				    								 	}
				    								 	
				    								 	questionNumbersList = new ArrayList<QuestionNumbersBean>();
							    						QuestionNumbersBean questionNumbersBeanObj = new QuestionNumbersBean();
							    						questionNumbersBeanObj.setQuestionIndex(questionIndex);
							    						questionNumbersBeanObj.setQuestionId((myObjGBGI.getId() * 10000));
							    						questionNumbersList.add(questionNumbersBeanObj);
							    						sectionSetBeanObj.setQuestionNumbers(questionNumbersList);
				    								 } else {
				    									QuestionNumbersBean questionNumbersBeanObj = new QuestionNumbersBean();
							    						questionNumbersBeanObj.setQuestionIndex(questionIndex);
							    						questionNumbersBeanObj.setQuestionId((myObjGBGI.getId() * 10000));
							    						questionNumbersList.add(questionNumbersBeanObj);
				    								 }
				    								
				    								
				    							    // The section bean is added to the result once, when
				    							    // its first question arrives. The order is then
				    							    // raised, so the next slot with the same order goes
				    							    // to the else branch above.
				    							    if(currentSectionOrder < Integer.valueOf(sectionArr[1])) {
				    							    		sectionSetList.add(sectionSetBeanObj);
				    							    		currentSectionOrder =  Integer.valueOf(sectionArr[1]);
				    							    }
				    							 }
			    							} else {
			    								// Without sections, every question takes the
			    								// pattern-wide marks and its number goes into the
			    								// single default section.
			    								questionSetBeanObj.setCorrectAnswerMarks(ptrnObj.getMarksCorrectAns());
		    									questionSetBeanObj.setIncorrectAnswerMarks(ptrnObj.getMarksIncorrectAns());
		    									questionSetBeanObj.setNotAnswerMarks(ptrnObj.getMarksNotAns());
				    							
		    									QuestionNumbersBean questionNumbersBeanObj = new QuestionNumbersBean();
			    								questionNumbersBeanObj.setQuestionIndex(questionIndex);
			    								questionNumbersBeanObj.setQuestionId((myObjGBGI.getId() * 10000));
			    								questionNumbersList.add(questionNumbersBeanObj);
			    							}
			    							//FILL QUESTION SET DATA
        									questionSetList.add(questionSetBeanObj);
        									
        									logger.info("questionIndex: "+questionIndex);
        									questionIndex++;
		        					}
    							
    						} else {
    								// Plain question: the bank id is used directly as questionId,
    								// and there is neither an item id nor a shared description.
    								QuestionSetBean questionSetBeanObj = new QuestionSetBean();
    								logger.info("Question Id: "+myObjASTM.getId());
    								logger.info("Question Question Type: "+myObjASTM.getQuestionType());
    								logger.info(" PASSING TO PARSER ");
    								logger.info("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
    									
    								questionSetBeanObj.setQuestionId(myObjASTM.getId());
    								questionSetBeanObj.setItemId(null);
    									questionSetBeanObj.setQuestionDisplayId(String.valueOf(myObjASTM.getDisplayId()));
    									questionSetBeanObj.setQuestionType(myObjASTM.getQuestionType());
    									questionSetBeanObj.setQuestionTypeLabel(myObjASTM.getQuestionType());
    									questionSetBeanObj.setCommonDataDescription(null);
    									//GET QUESTION DATA PREPARED FROM JSON
    									BeanQuestionSet qusMainObj = objectMapper.readValue(myObjASTM.getQuestionJson(),
    											BeanQuestionSet.class);
    									questionSetBeanObj.setQuestionBody(qusMainObj.getQuestionBody());
    									questionSetBeanObj.setColumns(qusMainObj.getColumns());
    									questionSetBeanObj.setResponseChoice(qusMainObj.getResponseChoice());
    								
    								questionSetBeanObj.setTopicId(String.valueOf(myObjASTM.getTopicId()));
    								questionSetBeanObj.setTimeSpent(0);
    								questionSetBeanObj.setCssName("qbg-not-visited");
	    							questionSetBeanObj.setBackgroundImg("url('./not-visited.png')");
	    							
	    							if(sectionAllow ==true) {
    								// Uses the same slot layout and section grouping as the
    								// grouped branch, with the bank id as the question number.
    								String[] sectionArr = sectionList.get(questionIndex).split("#");
		    							if(sectionArr[0] !=null) {
		    								logger.info("SectionName: "+sectionArr[0]);
		    								questionSetBeanObj.setSectionName(sectionArr[0]);
		    								questionSetBeanObj.setSectionOrder(Integer.valueOf(sectionArr[1]));
		    								logger.info("SectionTime AA: "+sectionArr[2]);
		    								if(sectionArr[2]!=null && Integer.valueOf(sectionArr[2])>0) {
		    									totalAllSectionTime = totalAllSectionTime+ Integer.valueOf(sectionArr[2]);
		    								}
		    								logger.info("totalAllSectionTime AA: "+totalAllSectionTime);
		    								questionSetBeanObj.setSectionTime(Integer.valueOf(sectionArr[2])*60);
		    								logger.info("SectionTime BB: "+questionSetBeanObj.getSectionTime());
		    								questionSetBeanObj.setCorrectAnswerMarks(Double.valueOf(sectionArr[3]));
		    								questionSetBeanObj.setIncorrectAnswerMarks(Double.valueOf(sectionArr[4]));
		    								questionSetBeanObj.setNotAnswerMarks(Double.valueOf(sectionArr[5]));
		    								questionSetBeanObj.setSectionId(Integer.valueOf(sectionArr[6]));
		    								questionSetBeanObj.setNoQuestion(Integer.valueOf(sectionArr[7]));
		    								questionSetBeanObj.setNoQuestionAttempt(Integer.valueOf(sectionArr[8]));
		    							   
		    								logger.info("currentSectionOrder: "+currentSectionOrder);
		    								logger.info("sectionArr[1]: "+sectionArr[1]);
		    							    if(currentSectionOrder < Integer.valueOf(sectionArr[1])) {
		    							    		sectionSetBeanObj = new SectionSetBeans();
		    								 	sectionSetBeanObj.setSectionName(sectionArr[0]);
		    								 	if(sectionArr[2]!=null && Integer.valueOf(sectionArr[2])>0) {
		    								 		sectionSetBeanObj.setSectionTime(Integer.valueOf(sectionArr[2])*60);
		    								 	}
			    								
		    								 	questionNumbersList = new ArrayList<QuestionNumbersBean>();
			    								QuestionNumbersBean questionNumbersBeanObj = new QuestionNumbersBean();
			    								questionNumbersBeanObj.setQuestionIndex(questionIndex);
			    								questionNumbersBeanObj.setQuestionId(myObjASTM.getId());
			    								questionNumbersList.add(questionNumbersBeanObj);
			    								sectionSetBeanObj.setQuestionNumbers(questionNumbersList);
		    								 } else {
		    									QuestionNumbersBean questionNumbersBeanObj = new QuestionNumbersBean();
			    								questionNumbersBeanObj.setQuestionIndex(questionIndex);
			    								questionNumbersBeanObj.setQuestionId(myObjASTM.getId());
			    								questionNumbersList.add(questionNumbersBeanObj);
		    								 }
		    								if(currentSectionOrder < Integer.valueOf(sectionArr[1])) {
			    								 sectionSetList.add(sectionSetBeanObj);
		    									currentSectionOrder =  Integer.valueOf(sectionArr[1]);
			    							 }
		    							}
	    							} else {
	    								questionSetBeanObj.setCorrectAnswerMarks(ptrnObj.getMarksCorrectAns());
	    								questionSetBeanObj.setIncorrectAnswerMarks(ptrnObj.getMarksIncorrectAns());
	    								questionSetBeanObj.setNotAnswerMarks(ptrnObj.getMarksNotAns());
			    							
										QuestionNumbersBean questionNumbersBeanObj = new QuestionNumbersBean();
			    						questionNumbersBeanObj.setQuestionIndex(questionIndex);
			    						questionNumbersBeanObj.setQuestionId(myObjASTM.getId());
			    						questionNumbersList.add(questionNumbersBeanObj);
									 }
	    							
	    							questionSetList.add(questionSetBeanObj);
    								
    								logger.info("questionIndex: "+questionIndex);
    								questionIndex++;
    								
    							}
    					}
					}
    			} 
    			
    			// Sectioned tests have already added their sections inside the loop; only the
    			// no-section case still needs its single section filled and added.
    			if(sectionAllow ==false) {
					sectionSetBeanObj.setQuestionNumbers(questionNumbersList);
					sectionSetList.add(sectionSetBeanObj);
				}
    			// Any timed section switches the lock from No_Lock to Partially_Lock.
    			if(totalAllSectionTime>0) {
					testingPageBeanObj.setSectionLock("Partially_Lock");
				}
				testingPageBeanObj.setSectionSet(sectionSetList);
				testingPageBeanObj.setQuestionSet(questionSetList);
				dataList.add(testingPageBeanObj);
			entityManager.getTransaction().commit();
		    entityManager.close();
		    	// Only tests with more than two questions are cached, so a two-question build is
		    	// returned but rebuilt on the next call.
		    	if(dataList!=null && questionSetList.size()>2) {
		    		Gson gson = new Gson();
			    	CacheMocktest objPgprepCacheMocktest = new CacheMocktest();
			    		objPgprepCacheMocktest.setMocktestId(objBean.getTestId());
			    		// The whole one-element list is stored, which matches the
			    		// List<TestingPageBean> shape that the cache path reads back.
			    		objPgprepCacheMocktest.setTestDetail(gson.toJson(dataList));
			    		objPgprepCacheMocktest.setTestType(5);
			    	
			    	objCacheMocktestRepo.save(objPgprepCacheMocktest);
			    	logger.info("CACHE CREATED");
		    	}
		    logger.info("**************************************************************************");
		    if(sectionSetList !=null) {
		    		logger.info("sectionSetList Count: "+sectionSetList.size());
		    }
		    if(questionSetList !=null) {
				logger.info("questionSetList Count: "+questionSetList.size());
			}
		    logger.info("TEST API CREATED");
		    logger.info("**************************************************************************");
		    // dataList holds only the one TestingPageBean added above, so the message reads Total
		    // Found: 1.
		    if(dataList!=null && dataList.size()>0) {
				responseObj.setObj(dataList);
				responseObj.setMessage("Total Found: "+dataList.size());
			} else {
				responseObj.setMessage("Records Not Found");
			}
			responseObj.setResponseTxt("success");
			return responseObj;
		} catch(Exception e) {
			// Any failure, including bad question JSON or a non-numeric slot field, is logged, and
			// the response keeps the preset error text.
			logger.error("Error while building mock test", e);
		} finally {
			General.release(entityManager);
		}
		return responseObj;
	}
	//GET SECTION ARRAY
	private List<String> getSectionArr(EntityManager entityManager, Integer patternId) {
		// Expands the pattern's sections, ordered by section id, into one #-joined string per
		// question slot. For example, section A with 3 questions and section B with 2 give five
		// strings: A's three with order 1 and B's two with order 2, so questions at index 3 and 4
		// fall in B. The order is a running count, not the section id.
		List<String> sectionList = new ArrayList<String>();
		logger.info("SectionArr patternId >>> "+patternId);
		Integer maxQuestionAttempt = 0;
		// Ordering by sectionId fixes which section comes first, and so the slot order that
		// doExecute consumes.
		TypedQuery<TestPatternsSections> queryMSM = entityManager.createQuery("from "+TestPatternsSections.class.getName()+" where patternId="+patternId
				+" order by sectionId asc ", TestPatternsSections.class);
  		List<?> resultListMSM  = queryMSM.getResultList();
		Iterator<?> iteratorMSM = resultListMSM.iterator(); 
		int sectionOrder=0;
			while (iteratorMSM.hasNext()) {
				TestPatternsSections myObjTPS = (TestPatternsSections) iteratorMSM.next();
				sectionOrder = sectionOrder + 1;
				
				// The entry is repeated noQuestion times, so sectionList has one entry per
				// question slot. A section with zero questions adds no entries but still uses up
				// an order number.
				for(int i =1; i<= myObjTPS.getNoQuestion(); i++) {
					maxQuestionAttempt = myObjTPS.getMaxQuestionAttempt();
					// The attempt limit falls back to the section's question count when it is
					// unset or zero, so 10 questions with a limit of 0 give 10.
					if(maxQuestionAttempt == null || maxQuestionAttempt.equals(0)) {
						maxQuestionAttempt = myObjTPS.getNoQuestion();
					}
					sectionList.add(myObjTPS.getSectionName() 
							+"#"+sectionOrder
							+"#"+myObjTPS.getSectionTime() 
							+"#"+myObjTPS.getCorrectMarks() 
							+"#"+myObjTPS.getIncorrectMarks()
							+"#"+myObjTPS.getNoAnswerMarks() 
							+"#"+myObjTPS.getSectionId() 
							+"#"+myObjTPS.getNoQuestion()
							+"#"+maxQuestionAttempt
						);
					
				}
			}
		return sectionList;
	}
	//START: GET QUESTION RECORDS BY TOPIC ID
    public List<QTPojo> getQuestionsByTopicId(RequestBeanTestDetail objBean) {
    		// Draws up to NoOfQuestions random pairs of assess id and topic id that match the
    		// definition's topic and exam type and the optional difficulty, grade and question
    		// type filters. It returns an empty list when the topic id is missing or not positive.
    		logger.info("ExamType: "+objBean.getExamType());
    		logger.info("TreeviewTemplateId: "+objBean.getTreeviewTemplateId());
    		logger.info("TopicId: "+objBean.getTopicId());
    		logger.info("SearchRecursively: "+objBean.getSearchRecursively());
    		logger.info("NoOfQuestions: "+objBean.getNoOfQuestions());
    		
    		logger.info("Difficulty ID: "+objBean.getDifficultyId());
    		logger.info("Difficulty Name: "+objBean.getDifficultyName());
    		logger.info("Grade ID: "+objBean.getGradeId());
    		logger.info("Grade Name: "+objBean.getGradeName());
    		logger.info("QuestionTypeId: "+objBean.getQuestionTypeId());
    		logger.info("QuestionType: "+objBean.getQuestionType());
    		
        	List<QTPojo> list = new ArrayList<QTPojo>();
    		QTPojo qtObj = new QTPojo();
        	
    		try {
    			// A missing or non-positive count defaults to 1, and the default is written back
    			// into the caller's bean.
    			if(objBean.getNoOfQuestions() == null || objBean.getNoOfQuestions()<1) {
    				objBean.setNoOfQuestions(1);
    			}
    			Connection conn = appDataSource.getConnection();
    			if(conn !=null && objBean.getTopicId() !=null && objBean.getTopicId() > 0) {
    				String whereQry = "" ;
    				// A recursive search needs both the flag equal to 1 and a positive treeview
    				// template; otherwise only the single topic is matched.
    				if(objBean.getSearchRecursively() !=null && objBean.getSearchRecursively() == 1 
    						&& objBean.getTreeviewTemplateId()!=null && objBean.getTreeviewTemplateId()>0) {
    						RequestBeanTopics objRM = new RequestBeanTopics();
    							objRM.setTopicId(objBean.getTopicId());
    							objRM.setTemplateId(objBean.getTreeviewTemplateId());
    						List<Integer> templateTopics = topicUtilObj.doExecute(objRM);
    						if(templateTopics.size()>0) {
    							logger.info("Template Topics: "+templateTopics.toString());
    							// List.toString gives [3, 5, 9], and stripping the brackets leaves
    							// 3, 5, 9 for the IN list.
    							whereQry = whereQry +" AND t.qb_id IN ("
    									+ templateTopics.toString().substring(1, templateTopics.toString().length()-1)+") ";
        					}
    				} else {
    					whereQry = whereQry+" AND t.qb_id="+objBean.getTopicId();
    				}
    				
    				// This check ignores case, unlike the Subjective check in doExecute; anything
    				// else, including null, queries objective items.
    				if(objBean.getExamType() !=null && objBean.getExamType().equalsIgnoreCase("subjective")) {
    					whereQry = whereQry +" AND q.exam_type='subjective' " ;
    				} else {
    					whereQry = whereQry +" AND q.exam_type='objective' " ;
    				}
    				// An empty value or Any means no filter; otherwise the value is bound later as
    				// a parameter.
    				boolean hasDifficulty = objBean.getDifficultyName() !=null && objBean.getDifficultyName().length()>0
    						&& !"Any".equalsIgnoreCase(objBean.getDifficultyName());
    				if(hasDifficulty) {
    					whereQry = whereQry +" AND q.assess_difficulty=? " ;
					}
    					
    					boolean hasGrade = objBean.getGradeName() !=null && objBean.getGradeName().length()>0
        						&& !"Any".equalsIgnoreCase(objBean.getGradeName());
    					if(hasGrade) {
    						whereQry = whereQry +" AND q.assess_class=? " ;
						}
    					if(objBean.getQuestionType() !=null && objBean.getQuestionType().length()>0
        						&& !"Any".equalsIgnoreCase(objBean.getQuestionType())) {
    						whereQry = whereQry +" and q.assess_title=? " ;
						}
					// ORDER BY RAND() with LIMIT picks a random subset, so each build can draw
					// different questions and may return fewer than asked when too few rows match.
					String sqlAA="SELECT q.assess_id,t.qb_id FROM "+MysqlTableNames.getQbAssessmentItem()+" q, "+MysqlTableNames.getQbItems()+" t "
							+" WHERE q.assess_id=t.item_id "+whereQry
							+" ORDER BY RAND() LIMIT "+objBean.getNoOfQuestions()+"";
					PreparedStatement stmtBB = conn.prepareStatement(sqlAA);
					// Placeholders are bound in the order they were appended: difficulty, then
					// grade, then question type. The appending block and this binding block must
					// keep the same order.
					int paramIndex = 1;
					if(hasDifficulty) {
						stmtBB.setString(paramIndex++,objBean.getDifficultyName());
					}
					if(hasGrade) {
						stmtBB.setString(paramIndex++,objBean.getGradeName());
					}
						if(objBean.getQuestionType() !=null && objBean.getQuestionType().length()>0
        						&& !"Any".equalsIgnoreCase(objBean.getQuestionType())) {
    						stmtBB.setString(paramIndex++,objBean.getQuestionType());
    						}
					logger.info("Query: "+stmtBB);
					ResultSet myRow = stmtBB.executeQuery();
						while(myRow.next()) {
							qtObj = new QTPojo();
								qtObj.setAssessId(myRow.getInt("assess_id"));
								// qb_id is read as a string and parsed, so a non-numeric value
								// throws, and the rows collected so far are returned.
								qtObj.setTopicId(Integer.valueOf(myRow.getString("qb_id")));
							list.add(qtObj);
						} 
					myRow.close();stmtBB.close();
    			}
    			conn.close();
			} catch(Exception e) {e.printStackTrace();}
    		return list;
    }
}
