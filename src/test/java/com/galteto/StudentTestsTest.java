/*
 * Drives the student test API end to end against a seeded database: study material lookup, mock,
 * dynamic mock and self-test papers, stopping and resuming, submission and marking, answer-file
 * upload, and the result, dashboard and analytics views. Before every test, template() writes a
 * fresh block of rows whose ids all derive from one random base b, so each test works on its own
 * data and assertions can name ids as b plus an offset. Tests that need finished papers go through
 * submit(), which builds the answer JSON from the seeded questions, then read stored marks back
 * through summary() or plain queries. Every expected number is worked by hand from the answer key
 * and the section or pattern marks.
 */
package com.galteto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;

import com.fasterxml.jackson.databind.JsonNode;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.util.system.InputOutputToFile;
import com.google.gson.Gson;

/**
 * Study material, taking tests (mock, dynamic mock, self test), submitting, results and analytics.
 * Each test puts a small template into the database: a topic tree Maths > Algebra, Geometry, six one-answer questions
 * (correct answers A B A A B A), a mock test with two sections (Algebra 4/-1/0, Geometry 2/-0.5/0) and a plain
 * dynamic pattern (1/-0.25/0).
 */
class StudentTestsTest extends ApiTestBase {

	/**
	 * Answer key indexed by question position: question i is stored with correctResponse
	 * KEYS.charAt(i), so questions 0 to 5 expect A, B, A, A, B, A. Every expected score below
	 * comes from comparing an answer string with this key letter by letter.
	 */
	private static final String KEYS = "ABAABA";

	/**
	 * Seeds the template rows and reads results straight from the summary and detail tables, so
	 * assertions can check stored values and not only what the API reports.
	 */
	@Autowired
	private JdbcTemplate jdbc;

	@Autowired
	private StudentsDetailsRepository studentsRepo;

	@Value("${absolutePath}")
	private String absolutePath;

	/**
	 * Folder where the subjective upload lands; the upload test checks the file appears there and
	 * is gone after removal.
	 */
	@Value("${absolutePathTemp}")
	private String tempPath;

	/**
	 * Reset by template() before each test. JUnit Jupiter makes a new test instance per method by
	 * default, so these values never carry over from one test to the next.
	 */
	private int b, tpl, tree, maths, algebra, geometry, mock, dyn;
	/**
	 * Question ids b+20 to b+25 in answer-key order; indexes 0 to 2 sit under Algebra and 3 to 5
	 * under Geometry, and submit() relies on that split to choose topic, section and marks.
	 */
	private int[] qs = new int[6];

	/**
	 * Writes a whole template before each test: topic tree, question bank, exam limits, self-test
	 * options, two patterns with sections and a definition, categories, one mock instance and one
	 * dynamic mock. Each id is b plus an offset below 100, so one test's rows stay inside its own
	 * block.
	 */
	@BeforeEach
	void template() {
		// b is a multiple of 100 from 10,000,000 to 1,999,999,900, so b + 99, the highest offset
		// used, is at most 1,999,999,999 and still fits in an int. A fresh random block per test
		// makes a primary-key clash with rows left by earlier runs unlikely.
		b = ThreadLocalRandom.current().nextInt(100000, 20000000) * 100;
		tpl = b; tree = b + 1; maths = b + 2; algebra = b + 3; geometry = b + 4; mock = b + 5; dyn = b + 6;
		// The template row points to every other piece by id: tree b+1, objective and subjective
		// self-test options b+7 and b+8, objective and subjective limits b+9 and b+13, question
		// types b+10, mock category template b+11 and dynamic template b+12. The benchmark of 60
		// is what the last self-test percentages are compared with.
		jdbc.update("INSERT INTO etl_exam_templates (template_id, template_title, treeview_template_id, selftest_options_objective_id, selftest_options_subjective_id, "
				+ "objective_exam_limit_id, subjective_exam_limit_id, objective_que_type_temp_id, mocktest_template_id, dynamic_mock_temp_id, benchmark) VALUES (?,?,?,?,?,?,?,?,?,?,60)",
				tpl, "Maths " + b, tree, b + 7, b + 8, b + 9, b + 13, b + 10, b + 11, b + 12);
		// Topic names carry b, so searches by name match only this test's topics and never those
		// of another run.
		jdbc.update("INSERT INTO etl_topics (topic_id, topic_name) VALUES (?,?),(?,?),(?,?)", maths, "Maths" + b, algebra, "Algebra" + b, geometry, "Geometry" + b);
		// Maths is the root with parent 0 and a downline listing all three topic ids; Algebra and
		// Geometry name the Maths row id b as parent and carry a dotted upline. The syllabus and
		// dynamic-pattern tests need Maths to reach both children through these rows.
		jdbc.update("INSERT INTO etl_topics_templates_treeview (id, template_id, topic_id, topic_name, topic_name_display, parent_id, upline, downline, sequence, display) VALUES "
				+ "(?,?,?,?,?,0,?,?,1,1),(?,?,?,?,?,?,?,?,1,1),(?,?,?,?,?,?,?,?,2,1)",
				b, tree, maths, "Maths" + b, "Maths", "" + maths, maths + ", " + algebra + ", " + geometry,
				b + 1, tree, algebra, "Algebra" + b, "Algebra", b, maths + "." + algebra, "" + algebra,
				b + 2, tree, geometry, "Geometry" + b, "Geometry", b, maths + "." + geometry, "" + geometry);
		// Each question goes into four tables: the bank row with choices A and B and its key
		// letter, an assessment item and a bank link under the same id, and a row tying it to the
		// mock instance with ids b+30 to b+35.
		for (int i = 0; i < 6; i++) {
			qs[i] = b + 20 + i;
			int topic = i < 3 ? algebra : geometry;
			jdbc.update("INSERT INTO etl_question_bank (id, display_id, topic_id, exam_type, question_type, question_json) VALUES (?,?,?,'objective','Multiple Choice',?)",
					qs[i], "Q" + i, topic, "{\"questionBody\":\"Question " + i + "\",\"responseChoice\":[{\"ident\":\"A\",\"mattext\":\"one\"},"
							+ "{\"ident\":\"B\",\"mattext\":\"two\"}],\"correctResponse\":\"" + KEYS.charAt(i) + "\"}");
			jdbc.update("INSERT INTO qb_assessment_item (assess_id, assess_title, exam_type) VALUES (?,'Multiple Choice','objective')", qs[i]);
			jdbc.update("INSERT INTO qb_items (item_id, qb_id) VALUES (?,?)", qs[i], topic);
			jdbc.update("INSERT INTO etl_mocktest_instance_questions (id, mocktest_instance_id, question_id, topic_id) VALUES (?,?,?,?)", b + 30 + i, mock, qs[i], topic);
		}
		// Objective limits: up to 10 questions and 60 minutes, so an objective self-test asked for
		// 90 minutes comes back at 60.
		jdbc.update("INSERT INTO etl_exam_limits_objective (id, max_questions, max_self_test_day, max_time, max_mock_test, max_mock_test_day, max_single_mock_test) VALUES (?,10,0,60,0,0,0)", b + 9);
		// Subjective limits cap time at 45 minutes, which the subjective paper request checks.
		jdbc.update("INSERT INTO etl_exam_limits_subjective (id, max_questions, max_self_test_day, max_time) VALUES (?,5,0,45)", b + 13);
		// The only subjective question, filed under Geometry: an objective Geometry paper must
		// leave it out, and a subjective one can hold nothing else.
		jdbc.update("INSERT INTO etl_question_bank (id, display_id, topic_id, exam_type, question_type, question_json) VALUES (?,'S1',?,'subjective','Descriptive',?)",
				b + 19, geometry, "{\"questionBody\":\"Prove the angle sum\"}");
		// Objective self-test defaults of 1, -0.25 and 0 marks, which the options list reports
		// back.
		jdbc.update("INSERT INTO etl_selftest_options_objective (id, total_time, total_no_of_ques, marks_correct_ans, marks_incorrect_ans, marks_not_ans) VALUES (?,20,5,1,-0.25,0)", b + 7);
		jdbc.update("INSERT INTO etl_selftest_options_subjective (id, total_time, total_no_of_ques, marks_correct_ans) VALUES (?,30,3,5)", b + 8);
		jdbc.update("INSERT INTO etl_qt_template_question_types (id, template_id, question_type_id, question_type_name) VALUES (?,?,1,'Multiple Choice')", b, b + 10);
		// Pattern b is sectioned, 6 questions at 4/-1/0; pattern b+1 is plain, 3 questions at
		// 1/-0.25/0, so a dynamic paper built from it is worth 3 marks.
		jdbc.update("INSERT INTO etl_test_patterns (pattern_id, pattern_title, exam_type, treeview_template_id, total_question, max_question_attempt, total_time, "
				+ "marks_correct_ans, marks_incorrect_ans, marks_not_ans, section_allow, approx_benchmark_min, approx_benchmark_max) VALUES "
				+ "(?,'Sectioned','Objective',?,6,0,30,4,-1,0,1,10,20),(?,'Plain','Objective',?,3,0,10,1,-0.25,0,0,1,2)", b, tree, b + 1, tree);
		// Each section holds three questions with its own marks, which makes the mock worth 3 × 4
		// + 3 × 2 = 18 rather than 6 × 4 = 24 from the pattern.
		jdbc.update("INSERT INTO etl_test_patterns_sections (section_id, pattern_id, section_name, section_time, no_question, max_question_attempt, correct_marks, incorrect_marks, no_answer_marks) VALUES "
				+ "(?,?,'Algebra',15,3,0,4,-1,0),(?,?,'Geometry',15,3,0,2,-0.5,0)", b + 40, b, b + 41, b);
		// The plain pattern draws three questions of any kind from Maths with search_recursively
		// set, so its picks may come from Algebra or Geometry.
		jdbc.update("INSERT INTO etl_test_patterns_defination (id, pattern_id, topic_id, search_recursively, no_of_questions, difficulty_name, grade_name, question_type) VALUES (?,?,?,1,3,'Any','Any','Any')", b, b + 1, maths);
		// Category b belongs to the mock template b+11 and category b+1 to the dynamic template
		// b+12, matching the ids in the template row.
		jdbc.update("INSERT INTO etl_mocktest_category (category_id, category_name, template_id, status) VALUES (?,'Full tests',?,1),(?,'Practice',?,1)", b, b + 11, b + 1, b + 12);
		// The mock instance sits in category b on the sectioned pattern b; its six questions were
		// linked inside the loop above.
		jdbc.update("INSERT INTO etl_mocktest_instances (instance_id, category_id, template_id, pattern_id, mocktest_title, no_of_question) VALUES (?,?,?,?,'Mock One',6)", mock, b, b + 11, b);
		// The dynamic mock named Practice, on the plain pattern b+1; the dynamic list shows it as
		// Practice 1.
		jdbc.update("INSERT INTO etl_mocktest_management (id, category_id, pattern_id, mocktest_title) VALUES (?,?,?,'Practice')", dyn, b + 1, b + 1);
	}

	/** Submits a test: one answer letter per question ('-' unanswered); marks are the section's or the pattern's. */
	private String submit(Session s, int testId, int testType, String mode, String title, int totalTime, int remaining, int[] questions,
			String answers, double[][] marks, int[] help) throws Exception {
		// Builds one entry per question in the order given. Each question must be one of qs: the
		// scan below has no bound and throws ArrayIndexOutOfBoundsException for any other id, so a
		// question outside the bank has to be posted as hand-written JSON.
		List<Map<String, Object>> set = new ArrayList<>();
		for (int i = 0; i < questions.length; i++) {
			Map<String, Object> q = new LinkedHashMap<>();
			int k = 0;
			// k is the question's position in qs, which decides its topic, its section and which
			// marks row applies.
			while (qs[k] != questions[i])
				k++;
			q.put("questionId", questions[i]);
			q.put("topicId", k < 3 ? algebra : geometry);
			// Only mock tests (type 3) carry section id, section name and the three-question
			// attempt limit; self tests send none of these.
			if (testType == 3) {
				q.put("sectionId", k < 3 ? b + 40 : b + 41);
				q.put("sectionName", k < 3 ? "Algebra" : "Geometry");
				q.put("noQuestionAttempt", 3);
			}
			// Question i is timed at 50 × (i + 1) seconds, so six questions sum to 50 + 100 + … +
			// 300 = 1050 s. The stored time_spent is different: 30 minutes less 600 s remaining
			// gives 1200.
			q.put("timeSpent", 50 * (i + 1));
			q.put("help", help == null ? 0 : help[i]);
			// A '-' leaves studentResponse out entirely rather than sending it empty, and that
			// question is then counted as not answered.
			if (answers.charAt(i) != '-')
				q.put("studentResponse", String.valueOf(answers.charAt(i)));
			// Geometry questions of a mock take row 1 of the marks and every other question row 0,
			// so SELF_MARKS needs only one row.
			double[] m = marks[testType == 3 && k >= 3 ? 1 : 0];
			q.put("correctAnswerMarks", m[0]);
			q.put("incorrectAnswerMarks", m[1]);
			q.put("notAnswerMarks", m[2]);
			set.add(q);
		}
		// totalQuestion is the number of questions actually sent, not the pattern's count.
		Map<String, Object> ans = new LinkedHashMap<>();
		ans.put("templateId", tpl);
		ans.put("testId", testId);
		ans.put("testType", testType);
		ans.put("testMode", mode);
		ans.put("testTitle", title);
		ans.put("totalTime", totalTime);
		ans.put("remainingTime", remaining);
		ans.put("totalQuestion", questions.length);
		ans.put("packTypeTitle", "FREE");
		ans.put("questionSet", set);
		// The answers travel as one form field holding the JSON text. A reply other than success
		// fails the calling test here, and the returned testSession keys every later lookup.
		JsonNode res = postAs(s, "/testsubmit", params("ansdetails", json.writeValueAsString(ans)));
		assertEquals("success", res.path("responseTxt").asText());
		return res.path("obj").path("testSession").asText();
	}

	/**
	 * Row 0 is Algebra and row 1 Geometry, each as correct, incorrect and not-answered marks,
	 * matching sections b+40 and b+41.
	 */
	private static final double[][] MOCK_MARKS = { { 4, -1, 0 }, { 2, -0.5, 0 } };
	private static final double[][] SELF_MARKS = { { 1, -0.25, 0 } };

	/**
	 * queryForMap needs exactly one row for the session and throws on none or several, so each
	 * call also checks that a single summary was written. Decimal columns come back as BigDecimal,
	 * hence compareTo in the callers, which ignores scale such as 6.50 against 6.5.
	 */
	private Map<String, Object> summary(String session) {
		return jdbc.queryForMap("SELECT full_marks, marks_obtain, correct_count, incorrect_count, not_answer_count, total_question, time_spent, test_status "
				+ "FROM st_students_test_summary WHERE test_session=?", session);
	}

	/**
	 * Help search, syllabus, content details and the topic-content check over three content rows,
	 * one of them hidden.
	 */
	@Test
	void studyMaterial() throws Exception {
		Session s = studentLogin("Reader");
		// Rows b and b+2 belong to Algebra and b+1 to Geometry; b+2 is hidden, so every list below
		// expects it to be missing.
		jdbc.update("INSERT INTO st_topic_contents (id, topicId, topic_name, content_name, content_type, content_url, description, hidden, language, sequence) VALUES "
				+ "(?,?,?,'Linear equations','video','https://videos.test.local/linear','Solve x+a=b',0,'English',1),"
				+ "(?,?,?,'Triangles','pdf','https://docs.test.local/triangles.pdf','Angle sum',0,'Hindi',2),"
				+ "(?,?,?,'Hidden','pdf','https://docs.test.local/hidden.pdf','-',1,'English',3)",
				b, algebra, "Algebra" + b, b + 1, geometry, "Geometry" + b, b + 2, algebra, "Algebra" + b);
		jdbc.update("INSERT INTO st_keyword_content (id, keyword_id, keyword_name, content_name, content_type, content_url, hidden) VALUES (?,?,?,'Quadratic formula','video','https://videos.test.local/q',0)",
				b, b, "quadratic" + b);
		// A topic search for Algebra returns only its visible item; a keyword search for the
		// quadratic keyword follows.
		JsonNode help = getAs(s, "/helpcontent", params("templateId", "" + tpl, "searchFlag", "Topic", "searchQuery", "Algebra" + b));
		assertEquals(List.of("Linear equations"), field(help.path("obj"), "contentTitle"));
		help = getAs(s, "/helpcontent", params("templateId", "" + tpl, "searchFlag", "Keyword", "searchQuery", "quadratic" + b));
		assertEquals(List.of("Quadratic formula"), field(help.path("obj"), "contentTitle"));
		// the syllabus of a topic takes its whole downline and lists the languages when there are several
		JsonNode syl = getAs(s, "/syllabus", params("templateId", "" + tpl, "topicId", "" + maths));
		assertEquals(List.of("Linear equations", "Triangles"), field(syl.path("obj").path("list"), "contentTitle"));
		assertEquals("[\"English\",\"Hindi\"]", syl.path("obj").path("listTwo").toString());
		// Searching Maths by name with nonRecursive set still yields the two visible items.
		syl = getAs(s, "/syllabus", params("templateId", "" + tpl, "searchFlag", "Topic", "searchQuery", "Maths" + b, "nonRecursive", "1"));
		assertEquals("success", syl.path("responseTxt").asText());
		assertEquals(2, syl.path("obj").path("list").size());
		// Details by content id b give its description; without an id the call fails.
		JsonNode det = getAs(s, "/smartlearning-details", params("id", "" + b));
		assertEquals("Solve x+a=b", det.path("obj").path("description").asText());
		assertEquals("failed", getAs(s, "/smartlearning-details", params()).path("responseTxt").asText());
		// Algebra has content rows and the extra topic b+50 has none, so only Algebra passes the
		// content-exists check below.
		jdbc.update("INSERT INTO pgprep_assessment_treeview VALUES (?,?,?),(?,?,?)", algebra, "Algebra" + b, "Maths" + b, b + 50, "Empty" + b, "Maths" + b);
		jdbc.update("INSERT INTO template_assessment_treeview VALUES (?,?,'Active'),(?,?,'Active')", tpl, algebra, tpl, b + 50);
		assertEquals("success", getAs(s, "/topiccontentexists", params("templateId", "" + tpl, "topicId", "" + algebra)).path("responseTxt").asText());
		assertEquals("failed", getAs(s, "/topiccontentexists", params("templateId", "" + tpl, "topicId", "" + (b + 50))).path("responseTxt").asText());
	}

	/**
	 * Lists the mock and dynamic tests of the template and the self-test options.
	 */
	@Test
	void mockTestListsAndSelfTestOptions() throws Exception {
		Session s = studentLogin("Lister");
		// First test of the first category, which is Mock One.
		JsonNode list = getAs(s, "/mocktestlist", params("templateId", "" + tpl)).path("obj").get(0).path("testList").get(0);
		assertEquals("Mock One", list.path("testName").asText());
		// 3 x 4 + 3 x 2 by sections, not 6 x 4 by the pattern
		assertEquals(18.0, list.path("totalMarks").asDouble());
		// Question ranges follow the three-and-three section split.
		assertEquals(List.of("1-3", "4-6"), field(list.path("sectionSet"), "questionRange"));
		JsonNode dynList = getAs(s, "/mocktestlist-dynamics", params("templateId", "" + tpl)).path("obj").get(0).path("testList").get(0);
		assertEquals("Practice 1", dynList.path("testName").asText());
		// Three questions at 1 mark each from the plain pattern.
		assertEquals(3.0, dynList.path("totalMarks").asDouble());
		JsonNode opts = getAs(s, "/selftestformoptions", params("templateId", "" + tpl)).path("obj");
		// Both option sets appear, objective first, the objective one with the marks seeded for
		// b+7.
		assertEquals(List.of("objective", "subjective"), field(opts, "examType"));
		assertEquals(-0.25, opts.get(0).path("marksIncorrectAns").asDouble());
		assertEquals(List.of("Multiple Choice"), field(opts.get(0).path("questionTypeList"), "typeTitle"));
		// Template b+99 was never seeded, so the list fails.
		assertEquals("failed", getAs(s, "/mocktestlist", params("templateId", "" + (b + 99))).path("responseTxt").asText());
		assertEquals("failed", getAs(s, "/selftestformoptions", params()).path("responseTxt").asText());
	}

	/**
	 * Loads a mock paper, stops it with one answer, resumes it, stops again in the same session
	 * and finally drops it.
	 */
	@Test
	void mockTestStartStopResumeAndDrop() throws Exception {
		Session s = studentLogin("Taker");
		Map<String, String> paper = params("testType", "3", "testId", "" + mock, "templateId", "" + tpl);
		JsonNode page = getAs(s, "/testdetails", paper).path("obj").get(0);
		assertEquals(6, page.path("questionSet").size());
		// Pattern b allows sections, and the paper comes back partially locked with the two
		// section names in order.
		assertEquals("Partially_Lock", page.path("sectionLock").asText());
		assertEquals(List.of("Algebra", "Geometry"), field(page.path("sectionSet"), "sectionName"));
		// Index 4 is qs[4], a Geometry question, so it carries that section's 2 and -0.5 instead
		// of the pattern's 4 and -1.
		JsonNode q5 = page.path("questionSet").get(4);
		assertEquals(2.0, q5.path("correctAnswerMarks").asDouble());
		assertEquals(-0.5, q5.path("incorrectAnswerMarks").asDouble());
		assertEquals("two", q5.path("responseChoice").get(1).path("mattext").asText());
		// the second time the paper comes from the cache
		assertEquals(page, getAs(s, "/testdetails", paper).path("obj").get(0));
		// Test id b+99 does not exist, and the reply is a server error rather than failed.
		assertEquals("Internal Server Error", getAs(s, "/testdetails", params("testType", "3", "testId", "" + (b + 99), "templateId", "" + tpl)).path("responseTxt").asText());

		((com.fasterxml.jackson.databind.node.ObjectNode) page.path("questionSet").get(0)).put("studentResponse", "A");
		((com.fasterxml.jackson.databind.node.ObjectNode) page).put("remainingTime", 1500);
		// The paper is edited in place, first answer A and 1500 s left, and sent back as a
		// one-element JSON array, the same shape the detail call returns.
		String detail = "[" + json.writeValueAsString(page) + "]";
		Map<String, String> stop = params("templateId", "" + tpl, "testName", "Mock One", "testId", "" + mock, "testType", "3", "testDetail", detail);
		assertEquals("success", postAs(s, "/teststop", stop).path("responseTxt").asText());
		// The stopped paper shows as the running test, and its session is what the resume call
		// needs.
		JsonNode running = getAs(s, "/testcurrentrunning", params("templateId", "" + tpl));
		assertEquals("Mock One", running.path("testName").asText());
		String session = running.path("testSession").asText();
		JsonNode resumed = getAs(s, "/testdetailexisting", params("testSession", session, "templateId", "" + tpl)).path("obj").get(0);
		assertEquals(1500, resumed.path("remainingTime").asInt());
		assertEquals("A", resumed.path("questionSet").get(0).path("studentResponse").asText());
		assertEquals("Question 0", resumed.path("questionSet").get(0).path("questionBody").asText());
		// An unknown session yields a null obj rather than a failed reply.
		assertTrue(getAs(s, "/testdetailexisting", params("testSession", "no-such-session", "templateId", "" + tpl)).path("obj").isNull());
		// stopping again in the same session keeps one summary
		stop.put("testSession", session);
		// Sending testSession makes the stop update the existing summary. queryForObject below
		// throws on two rows, so reading help_counter 2 proves there is still one.
		stop.put("helpCounter", "2");
		assertEquals("success", postAs(s, "/teststop", stop).path("responseTxt").asText());
		assertEquals(2, jdbc.queryForObject("SELECT help_counter FROM st_students_test_summary WHERE test_session=?", Integer.class, session));
		// Without a test id or details the stop fails.
		assertEquals("failed", postAs(s, "/teststop", params("templateId", "" + tpl)).path("responseTxt").asText());
		// Dropping the running test works once; afterwards both a second drop and the running
		// check fail.
		assertEquals("success", getAs(s, "/testrunningdelete", params("templateId", "" + tpl)).path("responseTxt").asText());
		assertEquals("failed", getAs(s, "/testrunningdelete", params("templateId", "" + tpl)).path("responseTxt").asText());
		assertEquals("failed", getAs(s, "/testcurrentrunning", params("templateId", "" + tpl)).path("responseTxt").asText());
	}

	@Test
	void selfTestAndDynamicMockPapersComeFromTheQuestionBank() throws Exception {
		Session s = studentLogin("Picker");
		// Asks for 5 Geometry questions over 90 minutes. Only three objective Geometry questions
		// exist, so the paper holds those three and the time is cut to the objective limit of 60.
		JsonNode self = getAs(s, "/testdetails", params("testType", "1", "templateId", "" + tpl, "searchFlag", "Topic", "searchQuery", "Geometry" + b,
				"totalQuestion", "5", "totalTime", "90", "marksCorrectAnswer", "1", "marksIncorrectAnswer", "-0.25", "marksNotAttempted", "0",
				"questionType", "Any", "examType", "objective"));
		JsonNode paper = self.path("obj").get(0);
		List<String> ids = field(paper.path("questionSet"), "questionId");
		// Picking order is not fixed, so the ids are sorted; decimal strings of equal length sort
		// the same as their numbers.
		ids.sort(null);
		assertEquals(List.of("" + qs[3], "" + qs[4], "" + qs[5]), ids);
		assertEquals(60, paper.path("totalTime").asInt());
		assertEquals(-0.25, paper.path("questionSet").get(0).path("incorrectAnswerMarks").asDouble());
		// No Geometry question is of type True False, so the search comes back with a message
		// rather than a paper.
		JsonNode none = getAs(s, "/testdetails", params("testType", "1", "templateId", "" + tpl, "searchFlag", "Topic", "searchQuery", "Geometry" + b,
				"questionType", "True False", "examType", "objective"));
		assertEquals("No question available with your search criteria.", none.path("responseTxt").asText());
		// a subjective paper takes the template's subjective limits: at most 45 minutes, not the objective 60
		JsonNode subjective = getAs(s, "/testdetails", params("testType", "1", "templateId", "" + tpl, "searchFlag", "Topic", "searchQuery", "Geometry" + b,
				"totalTime", "90", "questionType", "Any", "examType", "subjective")).path("obj").get(0);
		assertEquals(45, subjective.path("totalTime").asInt());
		assertEquals(List.of("" + (b + 19)), field(subjective.path("questionSet"), "questionId"));
		// the dynamic pattern asks for three questions anywhere under Maths
		JsonNode dynPaper = getAs(s, "/testdetails", params("testType", "5", "testId", "" + dyn, "templateId", "" + tpl)).path("obj").get(0);
		assertEquals(3, dynPaper.path("questionSet").size());
		assertEquals("Practice", dynPaper.path("testName").asText());
		for (JsonNode q : dynPaper.path("questionSet"))
			assertTrue(List.of("" + algebra, "" + geometry).contains(q.path("topicId").asText()));
	}

	@Test
	void submitMarksRightWrongAndUnansweredBySectionThenUpdateMarks() throws Exception {
		Session s = studentLogin("Marked");
		// Algebra: right (+4), wrong (-1), none (0); Geometry: right (+2), wrong (-0.5), right (+2)
		String session = submit(s, mock, 3, "", "Mock One", 30, 600, qs, "AA-AAA", MOCK_MARKS, null);
		// time_spent 1200 is 30 minutes less the 600 s remaining, not the 1050 s summed over
		// questions; test_status reads 1 after the submit.
		Map<String, Object> sum = summary(session);
		assertEquals(0, new BigDecimal("18").compareTo((BigDecimal) sum.get("full_marks")));
		assertEquals(0, new BigDecimal("6.5").compareTo((BigDecimal) sum.get("marks_obtain")));
		assertEquals(List.of(3, 2, 1, 6, 1200, 1), List.of(sum.get("correct_count"), sum.get("incorrect_count"), sum.get("not_answer_count"),
				sum.get("total_question"), sum.get("time_spent"), sum.get("test_status")));
		// Detail rows, read in insertion order, match the six outcomes of AA-AAA against the key.
		assertEquals(List.of("Correct", "Incorrect", "NotAnswer", "Correct", "Incorrect", "Correct"),
				jdbc.queryForList("SELECT status FROM st_students_test_details WHERE test_session=? ORDER BY id", String.class, session));
		// marks_division holds each section as id~correct;incorrect;not-answered followed by a
		// bar, in section order.
		assertEquals(b + 40 + "~4.0;-1.0;0.0|" + (b + 41) + "~2.0;-0.5;0.0|",
				jdbc.queryForObject("SELECT marks_division FROM st_students_test_summary WHERE test_session=?", String.class, session));

		// a teacher's mark on the unanswered question adds to the total
		assertEquals("success", postAs(s, "/updatemarks-test", params("testSession", session, "questionId", "" + qs[2], "marks", "3", "correctResponse", "A")).path("responseTxt").asText());
		assertEquals(0, new BigDecimal("9.5").compareTo((BigDecimal) summary(session).get("marks_obtain")));
		// Re-marking qs[1] from -1 to 0 raises the total by 1, from 9.5 to 10.5; finishTest is
		// sent along with it.
		assertEquals("success", postAs(s, "/updatemarks-test", params("testSession", session, "questionId", "" + qs[1], "marks", "0", "correctResponse", "B", "finishTest", "1")).path("responseTxt").asText());
		assertEquals(0, new BigDecimal("10.5").compareTo((BigDecimal) summary(session).get("marks_obtain")));
		// Without marks or a correct response the update fails.
		assertEquals("failed", postAs(s, "/updatemarks-test", params("testSession", session, "questionId", "" + qs[1])).path("responseTxt").asText());

		// a question that the bank does not hold has no right answer, whatever the submission says
		Map<String, Object> q = Map.of("questionId", b + 99, "topicId", algebra, "studentResponse", "A", "correctResponse", "A",
				"correctAnswerMarks", 4, "incorrectAnswerMarks", -1, "notAnswerMarks", 0);
		JsonNode res = postAs(s, "/testsubmit", params("ansdetails", json.writeValueAsString(Map.of("templateId", tpl, "testId", b + 52, "testType", 1,
				"testMode", "", "testTitle", "Forged", "totalTime", 10, "remainingTime", 5, "totalQuestion", 1, "packTypeTitle", "FREE", "questionSet", List.of(q)))));
		// A correct count of 0 shows the posted correctResponse did not make the answer right.
		assertEquals(0, summary(res.path("obj").path("testSession").asText()).get("correct_count"));
	}

	@Test
	void subjectiveAnswerFileUploadedAndRemoved() throws Exception {
		Session s = studentLogin("Writer");
		MockMultipartFile file = new MockMultipartFile("uploadedFiles", "answer.txt", "text/plain", "my answer".getBytes());
		// The reply gives the stored file name, which the test reads back instead of assuming
		// answer.txt, and the URL it is served under.
		JsonNode up = json.readTree(mvc.perform(s.sign(multipart("/student-subjective-tempfile-upload").file(file))).andReturn().getResponse().getContentAsString());
		String name = up.path("obj").path("fileName").asText();
		assertTrue(new File(tempPath, name).isFile());
		assertEquals("/assets/temp/" + name, up.path("obj").path("virtualUrlFile").asText());
		// A name that climbs out of the temp folder toward a login token file is refused.
		assertEquals("failed", postAs(s, "/student-subjective-tempfile-remove", params("fileName", "../sessions/token_web_" + s.loginId + ".txt")).path("responseTxt").asText());
		// The real name is removed and the file is gone from the temp folder.
		assertEquals("success", postAs(s, "/student-subjective-tempfile-remove", params("fileName", name)).path("responseTxt").asText());
		assertFalse(new File(tempPath, name).exists());
	}

	@Test
	void mockResultsRanksAveragesAndSectionSummaries() throws Exception {
		Session asha = studentLogin("Asha"), ravi = studentLogin("Ravi");
		String a = submit(asha, mock, 3, "", "Mock One", 30, 600, qs, "AA-AAA", MOCK_MARKS, null); // 6.5 of 18, 1200 s
		String r = submit(ravi, mock, 3, "", "Mock One", 30, 900, qs, "ABAAB-", MOCK_MARKS, null); // 16 of 18, 900 s
		// a topic that another template's tree holds too is summed once
		jdbc.update("INSERT INTO etl_topics_templates_treeview (id, template_id, topic_id, topic_name, topic_name_display, parent_id, upline, downline, sequence, display) VALUES (?,?,?,?,?,0,?,?,1,1)",
				b + 3, b + 14, algebra, "Algebra" + b, "Algebra", "" + algebra, "" + algebra);
		// a paper stopped and not finished counts in no average
		Session kiran = studentLogin("Kiran");
		// Kiran opens the same paper and stops it unfinished; the counts below still name two
		// students, so that paper is left out.
		JsonNode paper = getAs(kiran, "/testdetails", params("testType", "3", "testId", "" + mock, "templateId", "" + tpl)).path("obj").get(0);
		assertEquals("success", postAs(kiran, "/teststop", params("templateId", "" + tpl, "testName", "Mock One", "testId", "" + mock, "testType", "3",
				"testDetail", "[" + json.writeValueAsString(paper) + "]")).path("responseTxt").asText());

		// Asha has 6.5 of 18, 36.1 %, reported as 36; with 3 right of 5 attempted her correct
		// share is 60.
		JsonNode an = getAs(asha, "/analytics", params("testSession", a));
		// Ravi scored more: Asha is second of two and at the 50th percentile
		assertEquals(List.of(2, 50, 2, 36), List.of(an.path("rank").asInt(), an.path("percentile").asInt(), an.path("totalStudent").asInt(), an.path("percentageMarks").asInt()));
		assertEquals(60.0, an.path("percentageCorrectAttemptedQuestions").asDouble());
		// Asha's Algebra: 4 − 1 + 0 = 3 of 12, 25 %. Geometry: 2 − 0.5 + 2 = 3.5 of 6, 58.33 %,
		// and 12:30 is 200 + 250 + 300 = 750 s from the helper's question times.
		JsonNode algebraSec = an.path("sectionSet").get(0), geometrySec = an.path("sectionSet").get(1);
		assertEquals(List.of(12.0, 3.0, 25.0, 1, 1, 1), List.of(algebraSec.path("sectionTotalScore").asDouble(), algebraSec.path("sectionScore").asDouble(),
				algebraSec.path("percentage").asDouble(), algebraSec.path("correctQuestions").asInt(), algebraSec.path("incorrectQuestions").asInt(), algebraSec.path("unattemptedQuestions").asInt()));
		assertEquals(List.of(6.0, 3.5, 58.33, "12:30"), List.of(geometrySec.path("sectionTotalScore").asDouble(), geometrySec.path("sectionScore").asDouble(),
				geometrySec.path("percentage").asDouble(), geometrySec.path("timeSpent").asText()));
		// topic-wise under each section: Maths, then its sub-topic
		assertEquals("Algebra" + b, algebraSec.path("children").get(0).path("children").get(0).path("sectionName").asText());
		// Topper is Ravi, right on the first five of ABAAB-: 16 of 18, 88.9 % shown as 89. The
		// average's 61 matches 11 of 18 once the score is rounded.
		JsonNode topper = an.path("topperCompare").get(0), avg = an.path("topperCompare").get(1);
		assertEquals(List.of(16.0, 89, 5, 0, 1), List.of(topper.path("score").asDouble(), topper.path("scorePercentage").asInt(),
				topper.path("correctQuestions").asInt(), topper.path("incorrectQuestions").asInt(), topper.path("unattemptedQuestions").asInt()));
		// averages over both students: score round(22.5 / 2), time (1050 + 1050) / 2 s, correct (3 + 5) / 2, not answered (1 + 1) / 2
		assertEquals(List.of(11.0, 61, 4, 1, 1, "17:30"), List.of(avg.path("score").asDouble(), avg.path("scorePercentage").asInt(), avg.path("correctQuestions").asInt(),
				avg.path("incorrectQuestions").asInt(), avg.path("unattemptedQuestions").asInt(), avg.path("timeSpent").asText()));
		// Row 1 holds the topper's Algebra and Geometry marks, 12 and 4, and row 2 Asha's, 3 and
		// 3.5; Algebra staying at 12 shows the second tree row for it did not double the sum.
		JsonNode topicMarks = an.path("topperTopicMarksList");
		assertEquals("[12.0,4.0]", topicMarks.get(1).path("data").toString());
		assertEquals("[3.0,3.5]", topicMarks.get(2).path("data").toString());
		// Ravi sees himself first at the 100th percentile.
		JsonNode top = getAs(ravi, "/analytics", params("testSession", r));
		assertEquals(List.of(1, 100), List.of(top.path("rank").asInt(), top.path("percentile").asInt()));

		// The result view takes the session with an mt prefix for mock tests; in the Algebra
		// section the blank question's status comes out as the text null.
		JsonNode view = call(get("/app/testresultview"), params("testSession", "mt" + a)).get(0);
		assertEquals(List.of(3, 2, 1), List.of(view.path("correctCount").asInt(), view.path("incorrectCount").asInt(), view.path("notAnsweredCount").asInt()));
		assertEquals(List.of("Correct", "Incorrect", "null"), field(view.path("sectionSet").get(0).path("questionNumbers"), "answerStatus"));
		// An unknown session gives an empty list rather than an error.
		assertEquals(0, call(get("/app/testresultview"), params("testSession", "mtno-such-session")).size());

		// Dashboard uses Asha's mock: 36 %, then 3, 2 and 1 of 6 questions as 50, 33.33 and 16.67,
		// and the same 60 accuracy as the analytics.
		JsonNode dash = getAs(asha, "/dashboard", params("templateId", "" + tpl)).path("obj").get(0);
		assertEquals("Mock Test", dash.path("testType").asText());
		assertEquals(36, dash.path("testLastTestsY").get(0).path("y").asInt());
		assertEquals(List.of(50.0, 33.33, 16.67), List.of(dash.path("testLastReport").get(0).path("y").asDouble(), dash.path("testLastReport").get(1).path("y").asDouble(),
				dash.path("testLastReport").get(2).path("y").asDouble()));
		assertEquals(60.0, dash.path("testAccuracy").get(0).path("y").asDouble());
		JsonNode reports = getAs(asha, "/reportanalytics", params("templateId", "" + tpl)).path("obj");
		assertEquals(List.of("Mock Test"), field(reports, "testType"));
		// The 1200 s of time_spent written as hours, minutes and seconds.
		assertEquals("00:20:00", reports.get(0).path("timeSpent").asText());

		// no test session: nothing to work out
		assertTrue(getAs(asha, "/analytics", params()).path("testSession").isNull());
		// Learning analytics and the dashboard both fail without their parameter.
		assertEquals("failed", getAs(asha, "/learning-analytics", params()).path("responseTxt").asText());
		assertEquals("failed", getAs(asha, "/dashboard", params()).path("responseTxt").asText());
	}

	@Test
	void selfTestLearningAnalyticsAndLastSelfTestPercentage() throws Exception {
		// Takes a Learning Session on Algebra and a Competitive Session on Geometry, then reads
		// the analytics and last-percentage views.
		Session s = studentLogin("Learner");
		// right, wrong, unanswered, right with help: 1 - 0.25 + 0 + 1 of 4
		String learn = submit(s, b + 50, 1, "Learning Session", "Algebra" + b, 10, 300, new int[] { qs[0], qs[1], qs[2], qs[3] }, "AA-A", SELF_MARKS, new int[] { 0, 0, 0, 1 });
		// BB against key letters B and A: one right, one wrong, used by the Competitive Session
		// check at the end.
		submit(s, b + 51, 1, "Competitive Session", "Geometry" + b, 5, 100, new int[] { qs[4], qs[5] }, "BB", SELF_MARKS, null);
		// All four questions use SELF_MARKS row 0; the help flag on the fourth leaves its +1
		// unchanged.
		assertEquals(0, new BigDecimal("1.75").compareTo((BigDecimal) summary(learn).get("marks_obtain")));

		// Marks per outcome echo the submitted 1, -0.25 and 0.
		JsonNode an = getAs(s, "/analytics", params("testSession", learn));
		assertEquals(List.of(1.0, -0.25, 0.0), List.of(an.path("correctMarks").asDouble(), an.path("incorrectMarks").asDouble(), an.path("notAnsweredMarks").asDouble()));
		// alone on this test: 43.75 % rounds to 44, first and at the 100th percentile
		assertEquals(List.of(1, 100), List.of(an.path("rank").asInt(), an.path("percentile").asInt()));

		// Two right, one wrong and one blank of four give 50, 25 and 25. The one helped question
		// was right; of the three without help one is right and one wrong, and the blank is not
		// listed.
		JsonNode la = getAs(s, "/learning-analytics", params("testSession", learn)).path("obj");
		assertEquals(List.of(50.0, 25.0, 25.0), List.of(la.path("overallResultList").get(0).path("y").asDouble(), la.path("overallResultList").get(1).path("y").asDouble(),
				la.path("overallResultList").get(2).path("y").asDouble()));
		assertEquals("Correct: 1/1", la.path("resultWithHelpList").get(0).path("name").asText());
		assertEquals(List.of("Correct: 1/2", "Incorrect: 1/2"), field(la.path("resultWithoutHelpList"), "name"));
		// 33.33 is under the benchmark of 60, so the bar is orange.
		assertEquals(33.33, la.path("progressBarObj").path("percentage").asDouble());
		assertEquals("orange", la.path("progressBarObj").path("barColor").asText());
		// the second call reads the cached analytics
		assertEquals(la, getAs(s, "/learning-analytics", params("testSession", learn)).path("obj"));
		// Self-test sessions take the st prefix; all four questions sit in one section.
		JsonNode view = call(get("/app/testresultview"), params("testSession", "st" + learn)).get(0);
		assertEquals(List.of("Correct", "Incorrect", "NotAnswer", "Correct"), field(view.path("sectionSet").get(0).path("questionNumbers"), "answerStatus"));

		// The latest Learning Session on Algebra gives the same 33.33 as the progress bar.
		JsonNode lm = getAs(s, "/last-self-test-percentage", params("templateId", "" + tpl, "testType", "1", "testMode", "Learning Session", "topicName", "Algebra" + b)).path("obj");
		assertEquals(List.of("33.33", "orange"), List.of(lm.path("percentage").asText(), lm.path("barColor").asText()));
		JsonNode cm = getAs(s, "/last-self-test-percentage", params("templateId", "" + tpl, "testType", "1", "testMode", "Competitive Session", "topicName", "Geometry" + b)).path("obj");
		assertEquals(List.of("50.0", "orange"), List.of(cm.path("percentage").asText(), cm.path("barColor").asText())); // under the benchmark of 60
		// No self test was taken on a topic named none, so the lookup fails.
		assertEquals("failed", getAs(s, "/last-self-test-percentage", params("templateId", "" + tpl, "testType", "1", "testMode", "Competitive Session", "topicName", "none")).path("responseTxt").asText());
	}
}
