/*
 * Builds the test-taking page for one topic mock test and stores it as a JSON cache. One
 * connection runs up to three queries in turn: the pattern row gives title, time and marks, the
 * generated-question query lists the test's questions, and a "Common Data" question triggers a
 * further query for its grouped sub-questions. Each question is turned into a QuestionSetBean by
 * QuestionHtml.getXmlParser and paired with a QuestionNumbersBean that shares a running index, and
 * all of them go into a single section. The page is cached only when more than two questions were
 * built, and the response is "success" unless testId is null or an exception occurs.
 */
package com.galteto.teachers.services;

import com.galteto.hibernate.entity.CacheTopictest;
import com.galteto.hibernate.mysqltables.MysqlTableNames;
import com.galteto.hibernate.repository.CacheTopictestRepository;
import com.galteto.pojo.response.BeanQuestion;
import com.galteto.pojo.response.QuestionHtml;
import com.galteto.pojo.response.ResponsePojo;
import com.galteto.students_testdetail.beans.QuestionNumbersBean;
import com.galteto.students_testdetail.beans.QuestionSetBean;
import com.galteto.students_testdetail.beans.SectionSetBeans;
import com.galteto.students_testdetail.beans.TestingPageBean;
import com.galteto.teachers.beans.RequestBeanTeachers;
import com.galteto.util.questioncd.QuestionMapperBeanCD;
import com.galteto.util.questioncd.XmlToJsonCD;
import com.google.gson.Gson;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TeacherTopicTestAPIService  {

	private static final Logger logger = Logger.getLogger(TeacherTopicTestAPIService.class);
	
	@Autowired
	EntityManagerFactory entityManagerFactory;

	@Autowired
	private CacheTopictestRepository objCacheTopictestRepo;

	@Autowired
	DataSource appDataSource;


	public Object doExecute(RequestBeanTeachers objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		// Declared outside the try so the finally block can close whatever was opened;
		// closeQuietly skips nulls, so an early failure leaves nothing half-handled.
		Connection conn = null;
		PreparedStatement ps = null;
		PreparedStatement psX = null;
		PreparedStatement ps1 = null;
		ResultSet rs = null;
		ResultSet rsX = null;
		ResultSet rs1 = null;

		try {
			responseObj.setResponseTxt("failed");

			// Without a test id nothing is queried and the response stays "failed".
			if (objBean.getTestId() == null) {
				return responseObj;
			}

			List<TestingPageBean> mylist = new ArrayList<TestingPageBean>();
		
			List<QuestionNumbersBean> questionNumbersList = new ArrayList<QuestionNumbersBean>();
			
			List<SectionSetBeans> sectionSetList = new ArrayList<SectionSetBeans>();
			SectionSetBeans sectionSetBeanObj = new SectionSetBeans();
			
			List<QuestionSetBean> questionSetList = new ArrayList<QuestionSetBean>();
			

			TestingPageBean testingPageBeanObj = new TestingPageBean();
			int questionIndex = 0;

			conn = appDataSource.getConnection();

			if (conn != null) {
	
				// Joins the three pattern tables on pattern_id; only the first matching row is
				// used, and it stays open because its marks columns are read for every question
				// below.
				psX = conn.prepareStatement("SELECT "
						+ "m.pattern_id,m.mocktest_title,m.mocktest_id,tpp.total_time,tpp.marks_correct,tpp.marks_incorrect,tpp.marks_not_attempted  FROM " + MysqlTableNames.getTopicPatternMocktestAssociation() + " m, "
						+ MysqlTableNames.getTemplateTopicPatternAssociation() + " t, " + MysqlTableNames.getTopicPatternParameter()
						+ " tpp where m.pattern_id=t.pattern_id AND tpp.pattern_id=m.pattern_id AND m.mocktest_id=? ");
				
				psX.setInt(1, objBean.getTestId());
				rsX = psX.executeQuery();
				if (rsX.next()) {
					testingPageBeanObj.setTestId(rsX.getInt("mocktest_id"));
					testingPageBeanObj.setTestName(rsX.getString("mocktest_title"));
					
					// The page starts with test type 2, no section lock and the first question.
					testingPageBeanObj.setTestType(2);
					testingPageBeanObj.setSectionLock("No_Lock");
					testingPageBeanObj.setLastQuestionIndex(0);
					testingPageBeanObj.setTotalTime(rsX.getInt("total_time"));
					// remainingTime is total_time multiplied by 60, so a total_time of 30 gives
					// 1800.
					testingPageBeanObj.setRemainingTime(rsX.getInt("total_time") * 60);


					// One row per generated question of this test, joined with the item and
					// assessment tables on question_id; qb_id supplies each question's topic id.
					String sql=		"SELECT m.question_id, m.no_of_question, t.qb_id, q.assess_id, q.assess_title, q.assess_text, q.display_id FROM "+MysqlTableNames.getTopicMocktestGeneratedQuestion()+" m, "+
					MysqlTableNames.getQbItems()+" t, "+MysqlTableNames.getQbAssessmentItem()+" q WHERE m.question_id=t.item_id AND m.question_id=q.assess_id AND m.mocktest_id=?";
					
					ps = conn.prepareStatement(sql);
					ps.setInt(1, objBean.getTestId());
					logger.info("quesions query: " + ps);

					rs = ps.executeQuery();
					while (rs.next()) {

						// A Common Data item expands into its grouped sub-questions.
							if (rs.getString("assess_title").equals("Common Data") || rs.getString("assess_title").equals("Common Data (5)")) {
			
								// The Common Data item's assess_text is parsed only to take its
								// shared description, which is copied onto every sub-question
								// below.
								QuestionMapperBeanCD questionObj = (QuestionMapperBeanCD) new XmlToJsonCD()
										.parse(rs.getString("assess_text"));
								
								// no_of_question is concatenated into LIMIT, so a value of 3 takes
								// at most three grouped items of this assessment.
								ps1 = conn.prepareStatement("SELECT * FROM "
										+ MysqlTableNames.getQbGroupedItem() + " WHERE assess_id=? LIMIT "+rs.getInt("no_of_question"));
									
								ps1.setInt(1, rs.getInt("question_id"));
								rs1 = ps1.executeQuery();
							
								while (rs1.next()) {
									QuestionSetBean questionSetBeanObj=new QuestionSetBean();
									logger.info("Common Data Assess Id: " + (rs1.getInt("item_id")*10000));
									logger.info("Common Data Assess Title: " + rs1.getString("item_title"));
									
									logger.info(" PASSING TO PARSER ");
									logger.info("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
									

									BeanQuestion bqObj = new BeanQuestion();
									// A sub-question's id is item_id times 10000, so item 12
									// becomes 120000; the question-number entry below uses the
									// same value.
									bqObj.setQuestionId((rs1.getInt("item_id") * 10000));
			
									bqObj.setItemId(rs1.getInt("item_id"));
									bqObj.setQuestionDisplayId(rs1.getString("display_id"));
									
									bqObj.setQuestionType(rs1.getString("item_title"));
									bqObj.setQuestionTypeLabel(rs1.getString("item_title"));
									bqObj.setQuestionBody(rs1.getString("item_text"));
									bqObj.setCommonDataDescription(questionObj.getItem().getDescription());

									// getXmlParser returns a new bean that replaces the one
									// created at the top of the loop.
									questionSetBeanObj = new QuestionHtml().getXmlParser(bqObj, false,false);
	
									questionSetBeanObj.setTopicId(String.valueOf(rs.getInt("qb_id")));
									questionSetBeanObj.setTimeSpent(0);
									questionSetBeanObj.setCssName("qbg-not-visited");
									questionSetBeanObj.setBackgroundImg("url('./not-visited.png')");
								
									// add correct, wrong and not answered
								
									questionSetBeanObj.setCorrectAnswerMarks(rsX.getDouble("marks_correct"));
									// Marks come from the single pattern row, so every question of
									// the test carries the same correct, incorrect and unanswered
									// marks.
									questionSetBeanObj.setIncorrectAnswerMarks(rsX.getDouble("marks_incorrect"));
									questionSetBeanObj.setNotAnswerMarks(rsX.getDouble("marks_not_attempted"));

									QuestionNumbersBean questionNumbersBeanObj = new QuestionNumbersBean();
									// The index is shared by both branches, so the numbering runs
									// 0, 1, 2 and so on across plain questions and sub-questions
									// in query order.
									questionNumbersBeanObj.setQuestionIndex(questionIndex);
									questionNumbersBeanObj.setQuestionId(rs1.getInt("item_id")*10000);

									questionNumbersList.add(questionNumbersBeanObj);
									questionSetList.add(questionSetBeanObj);

									logger.info("questionIndex: " + questionIndex);
									questionIndex++;

								}

								// ps1 and rs1 are reopened for each Common Data row, so each pair
								// is closed here before the next; the finally block sees only the
								// last pair.
								rs1.close();
								ps1.close();

							} else {
								QuestionSetBean questionSetBeanObj=new QuestionSetBean();
								logger.info("QbGroupedItem Assess Id: " + rs.getInt("question_id"));
								logger.info("QbGroupedItem Assess Title: " + rs.getString("assess_title"));
								
								logger.info(" PASSING TO PARSER ");

								logger.info("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");


								BeanQuestion bqObj = new BeanQuestion();
								bqObj.setQuestionId(rs.getInt("question_id"));
								// Plain questions carry no item id and no shared description, and
								// keep question_id as their id.
								bqObj.setItemId(null);
								bqObj.setQuestionDisplayId(String.valueOf(rs.getInt("display_id")));
								
								bqObj.setQuestionType(rs.getString("assess_title"));
								bqObj.setQuestionTypeLabel(rs.getString("assess_title"));
								bqObj.setQuestionBody(rs.getString("assess_text"));
								bqObj.setCommonDataDescription(null);

								questionSetBeanObj = new QuestionHtml().getXmlParser(bqObj, false,false);
								
								questionSetBeanObj.setTopicId(String.valueOf(rs.getInt("qb_id")));
								questionSetBeanObj.setTimeSpent(0);
								questionSetBeanObj.setCssName("qbg-not-visited");
								questionSetBeanObj.setBackgroundImg("url('./not-visited.png')");

								// add correct, wrong and not answered

								questionSetBeanObj.setCorrectAnswerMarks(rsX.getDouble("marks_correct"));
								questionSetBeanObj.setIncorrectAnswerMarks(rsX.getDouble("marks_incorrect"));
								questionSetBeanObj.setNotAnswerMarks(rsX.getDouble("marks_not_attempted"));
			
								QuestionNumbersBean questionNumbersBeanObj = new QuestionNumbersBean();
								questionNumbersBeanObj.setQuestionIndex(questionIndex);
								// assess_id equals question_id through the join condition, so this
								// id matches the one given to the parser.
								questionNumbersBeanObj.setQuestionId(rs.getInt("assess_id"));
							
								questionNumbersList.add(questionNumbersBeanObj);
								
								questionSetList.add(questionSetBeanObj);
								
								logger.info("questionIndex: " + questionIndex);
								questionIndex++;

							}

		
					}
					rs.close();
					ps.close();

				}
			}
				
			// The finally block closes these again through closeQuietly, and closing an already
			// closed JDBC object has no effect.
			rsX.close();
			psX.close();
			conn.close();

			// All questions of the test go into one section.
			sectionSetBeanObj.setQuestionNumbers(questionNumbersList);
			sectionSetList.add(sectionSetBeanObj);

			testingPageBeanObj.setSectionSet(sectionSetList);
			
			testingPageBeanObj.setQuestionSet(questionSetList);

			mylist.add(testingPageBeanObj);

			// LOADING CACHE
		
			if(mylist!=null && questionSetList.size()>2) {
				
				Gson gson = new Gson();
				
				CacheTopictest objPgprepCacheTopictest = new CacheTopictest();
				
				objPgprepCacheTopictest.setMocktestId(objBean.getTestId());
				objPgprepCacheTopictest.setTestDetail(gson.toJson(mylist));
				objCacheTopictestRepo.save(objPgprepCacheTopictest);
				
	
				logger.info("CACHE CREATED");
			}
			
			logger.info("**************************************************************************");
			if(questionSetList!=null) {
				logger.info("questionSetList Count: " + questionSetList.size());
			}
			logger.info("TOPIC TEST API CREATED");
			logger.info("**************************************************************************");
		

			// mylist always holds the one page bean here, so the message reads "Total Found: 1"
			// even when no pattern row matched.
			if (mylist != null && mylist.size() > 0) {
				responseObj.setObj(mylist);
				responseObj.setMessage("Total Found: " + mylist.size());
			} else {
				responseObj.setMessage("Records Not Found");
			}

			responseObj.setResponseTxt("success");

		} catch (Exception e) {
			e.getStackTrace();
		} finally {
			closeQuietly(rs1);
			closeQuietly(ps1);
			closeQuietly(rs);
			closeQuietly(ps);
			closeQuietly(rsX);
			closeQuietly(psX);
			closeQuietly(conn);
		}

		return responseObj;
	}

	/**
	 * Closes a non-null resource and logs any failure as a warning, so one failed close does not
	 * stop the remaining closes in the finally block.
	 */
	private void closeQuietly(AutoCloseable resource) {
		if (resource != null) {
			try {
				resource.close();
			} catch (Exception e) {
				logger.warn("Failed to close resource", e);
			}
		}
	}

}
