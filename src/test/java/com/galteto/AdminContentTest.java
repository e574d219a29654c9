/*
 * Exercises the admin content endpoints end to end: topic and keyword contents and their hiding
 * per template, uploaded allied and content files, notifications shown to a panel, stored OpenAI
 * solutions and course ratings. Before each test a new type-1 admin is logged in and kept in s,
 * which signs most calls and every upload, while the role test logs in limited admins of its own.
 * Rows are isolated by random ids and unique tags, and the file tests read the storage folders
 * from the Spring Environment to check that files appear and disappear both on disk and at the
 * served URL.
 */
package com.galteto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMultipartHttpServletRequestBuilder;

import com.fasterxml.jackson.databind.JsonNode;
import com.galteto.hibernate.entity.QuestionBank;
import com.galteto.hibernate.entity.QuestionGrouped;
import com.galteto.hibernate.repository.QuestionBankRepository;
import com.galteto.hibernate.repository.QuestionGroupedRepository;

/** Topic and keyword contents, their hidden lists, allied files, notifications, OpenAI solutions, ratings. */
class AdminContentTest extends ApiTestBase {

	/**
	 * Supplies absolutePathFM and absolutePathContent, the folders that the file tests inspect
	 * directly.
	 */
	@Autowired
	private Environment env;

	/**
	 * Used to save a question and a grouped sub-question directly, since no endpoint in this test
	 * creates them.
	 */
	@Autowired
	private QuestionBankRepository questionRepo;

	@Autowired
	private QuestionGroupedRepository groupedRepo;

	/**
	 * Session of the admin made in login(); it is replaced before each test, so no session carries
	 * over from one test to the next.
	 */
	private Session s;

	@BeforeEach
	void login() throws Exception {
		s = adminLogin(newAdmin("secret", 1, null, null).getEmailId(), "secret");
	}

	/**
	 * Random id from 100000 up to below 2000000000, used for topic and template ids so that lists
	 * filtered by them start empty.
	 */
	private static int uniqueInt() {
		return ThreadLocalRandom.current().nextInt(100000, 2000000000);
	}

	private static String txt(JsonNode res) {
		return res.path("responseTxt").asText();
	}

	/**
	 * Collects the text of each array element; used where obj is a plain array of template ids
	 * rather than of objects.
	 */
	private static List<String> values(JsonNode list) {
		List<String> out = new ArrayList<>();
		list.forEach(n -> out.add(n.asText()));
		return out;
	}

	/**
	 * Builds a multipart request with one file in the named part and no content type, signs it
	 * with s, then sends it through call() with the extra key/value fields as parameters.
	 */
	private JsonNode upload(String path, String part, String fileName, byte[] bytes, String... kv) throws Exception {
		MockMultipartHttpServletRequestBuilder req = multipart(path);
		req.file(new MockMultipartFile(part, fileName, null, bytes));
		return call(s.sign(req), params(kv));
	}

	/**
	 * Fetches a URL unsigned and returns the raw body, so served files can be compared byte for
	 * byte; a deleted file comes back as an empty body.
	 */
	private byte[] served(String url) throws Exception {
		return mvc.perform(get(url)).andReturn().getResponse().getContentAsByteArray();
	}

	/**
	 * Last path segment, so /assets/fm/fm-x-es.pdf gives fm-x-es.pdf, which is the file's name
	 * inside its folder.
	 */
	private static String fileOf(String url) {
		return url.substring(url.lastIndexOf('/') + 1);
	}

	@Test
	void topicContents() throws Exception {
		String topic = String.valueOf(uniqueInt());
		// Intro is created with sequence 2 and Notes with none; the second create answers with the
		// topic's list, in which Notes comes before Intro.
		assertEquals("success", txt(postAs(s, "/exams-topic-contents-create", params("topicId", topic, "topicName", "Algebra",
				"contentName", "Intro", "source", "URL", "contentUrl", "http://localhost/v1", "sequence", "2"))));
		JsonNode list = postAs(s, "/exams-topic-contents-create", params("topicId", topic, "topicName", "Algebra",
				"contentName", "Notes", "source", "URL", "contentUrl", "http://localhost/v2")).path("obj");
		assertEquals(List.of("Notes", "Intro"), field(list, "contentName"));
		String id = list.get(1).path("autoId").asText();

		// The update omits sequence, and the row then reads sequence 0 while keeping its place
		// after Notes.
		postAs(s, "/exams-topic-contents-update", params("id", id, "topicId", topic, "topicName", "Algebra",
				"contentName", "Intro 2", "source", "URL", "contentUrl", "http://localhost/v3"));
		list = getAs(s, "/admin-topic-contents", params("topicId", topic)).path("obj");
		assertEquals(List.of("Notes", "Intro 2"), field(list, "contentName"));
		assertEquals("http://localhost/v3", list.get(1).path("contentUrl").asText());
		assertEquals(0, list.get(1).path("sequence").asInt());

		assertEquals("success", txt(postAs(s, "/exams-topic-contents-delete", params("id", id))));
		assertEquals(List.of("Notes"), field(getAs(s, "/admin-topic-contents", params("topicId", topic)).path("obj"), "contentName"));
		// A create with only topicId sent fails.
		assertEquals("failed", txt(postAs(s, "/exams-topic-contents-create", params("topicId", topic))));
	}

	@Test
	void hiddenTopicContentsFilterTheListByTemplate() throws Exception {
		hiddenContents("topicId", String.valueOf(uniqueInt()), "/exams-topic-contents-create", "/admin-topic-contents",
				"/exams-topic-content-hidden-create", "/exams-topic-content-hidden-delete", "/admin-topic-content-hidden-list");
	}

	@Test
	void keywordContents() throws Exception {
		String keyword = unique("kw");
		// The lists returned hold only rows under this unique keywordName, even though keywordId 3
		// is fixed.
		postAs(s, "/admin-keyword-contents-create", params("keywordId", "3", "keywordName", keyword, "contentName", "Video",
				"source", "URL", "contentUrl", "http://localhost/k1", "sequence", "4"));
		JsonNode list = postAs(s, "/admin-keyword-contents-create", params("keywordId", "3", "keywordName", keyword,
				"contentName", "Text", "source", "Text", "description", "plain words")).path("obj");
		// Text, sent without a sequence, lists before Video, which keeps its sequence 4.
		assertEquals(List.of("Text", "Video"), field(list, "contentName"));
		assertEquals(4, list.get(1).path("sequence").asInt());
		String id = list.get(1).path("autoId").asText();

		list = postAs(s, "/admin-keyword-contents-update", params("id", id, "keywordId", "3", "keywordName", keyword,
				"contentName", "Video 2", "source", "URL", "contentUrl", "http://localhost/k2")).path("obj");
		assertEquals(List.of("Text", "Video 2"), field(list, "contentName"));
		assertEquals("http://localhost/k2", list.get(1).path("contentUrl").asText());

		// The delete sends keywordName as well and answers with the rows that remain.
		list = postAs(s, "/admin-keyword-contents-delete", params("id", id, "keywordName", keyword)).path("obj");
		assertEquals(List.of("Text"), field(list, "contentName"));
		// Create and update fail when only keywordName is sent.
		assertEquals("failed", txt(postAs(s, "/admin-keyword-contents-create", params("keywordName", keyword))));
		assertEquals("failed", txt(postAs(s, "/admin-keyword-contents-update", params("keywordName", keyword))));
	}

	@Test
	void hiddenKeywordContentsFilterTheListByTemplate() throws Exception {
		hiddenContents("keywordName", unique("kw"), "/admin-keyword-contents-create", "/admin-keyword-contents",
				"/admin-create-keyword-content-hidden", "/admin-delete-keyword-content-hidden", "/admin-read-keyword-content-hidden");
	}

	/** Two contents under one topic or keyword, one hidden for two templates; a template's list holds only what it hides. */
	private void hiddenContents(String filter, String value, String create, String list, String hide, String unhide,
			String hiddenList) throws Exception {
		// Two random template ids, so that each list filtered by a template starts empty.
		String t1 = String.valueOf(uniqueInt()), t2 = String.valueOf(uniqueInt());
		JsonNode rows = null;
		// Each create answers with the current list, where the newer row comes first, so after
		// Shown and then Hidden, index 0 of the last answer is Hidden.
		for (String name : List.of("Shown", "Hidden"))
			rows = postAs(s, create, params(filter, value, "contentName", name, "source", "URL")).path("obj");
		String hidden = rows.get(0).path("autoId").asText();

		// The first two hides send templateTitle and the third repeats the t2 pair without it;
		// each hide answers with the template ids that hide this content.
		postAs(s, hide, params("contentId", hidden, "templateId", t1, "templateTitle", "T1"));
		postAs(s, hide, params("contentId", hidden, "templateId", t2, "templateTitle", "T2"));
		JsonNode res = postAs(s, hide, params("contentId", hidden, "templateId", t2));
		assertEquals(List.of(t1, t2), values(res.path("obj")), "a second hide of the same pair adds no row");
		// The t1 list is also filtered by the topic or keyword value, and Shown is left out
		// because only Hidden is hidden for t1.
		assertEquals(List.of("Hidden"), field(getAs(s, list, params("templateId", t1, filter, value)).path("obj"), "contentName"));

		res = postAs(s, unhide, params("contentId", hidden, "templateId", t1));
		assertEquals(List.of(t2), values(res.path("obj")));
		// Without the topic or keyword filter, the t1 list is empty once t1 no longer hides
		// anything.
		assertEquals(0, getAs(s, list, params("templateId", t1)).path("obj").size());
		assertEquals(List.of(t2), values(getAs(s, hiddenList, params("contentId", hidden)).path("obj")));
		// A hide without templateId and an unhide without contentId both fail.
		assertEquals("failed", txt(postAs(s, hide, params("contentId", hidden))));
		assertEquals("failed", txt(postAs(s, unhide, params("templateId", t2))));
	}

	@Test
	void alliedFilesLandInTheFmFolderAndAreServedBack() throws Exception {
		// the folder is made on the first upload
		FileUtils.deleteQuietly(new File(env.getProperty("absolutePathFM")));
		// The PDF is only text bytes, while the PNG is a real 4 by 3 image, whose size comes back
		// in fileType as png 4X3.
		byte[] pdf = "allied pdf body".getBytes(StandardCharsets.UTF_8);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
		assertEquals("success", txt(upload("/admin-upload-files-allied", "uploadedFiles", "Class Notes.PDF", pdf)));
		assertEquals("success", txt(upload("/admin-upload-files-allied", "uploadedFiles", "My Photo (1).PNG", png.toByteArray())));

		// The PNG, uploaded second, is at index 0 because the list shows the newest first.
		JsonNode list = getAs(s, "/admin-list-files-allied", params()).path("obj");
		JsonNode image = list.get(0), doc = list.get(1);
		// the name is fm-<8 hex>- and the last six characters of the original, lower-cased, without brackets
		assertTrue(image.path("fileName").asText().matches("/assets/fm/fm-[0-9a-f]{8}-1\\.png"), image.toString());
		// Class Notes.PDF ends in es.PDF, giving -es.pdf; My Photo (1).PNG ends in 1).PNG, which
		// loses the bracket and gives -1.png.
		assertTrue(doc.path("fileName").asText().matches("/assets/fm/fm-[0-9a-f]{8}-es\\.pdf"), doc.toString());
		assertEquals("Image", image.path("fileTyp").asText());
		assertEquals("png 4X3", image.path("fileType").asText());
		// The stored file sits in the absolutePathFM folder under the name taken from the URL, and
		// it is not executable.
		File onDisk = new File(env.getProperty("absolutePathFM"), fileOf(doc.path("fileName").asText()));
		assertTrue(onDisk.isFile());
		assertFalse(onDisk.canExecute());
		assertArrayEquals(pdf, served(doc.path("fileName").asText()));

		// The delete removes the disk file, makes the URL serve an empty body and drops the row
		// from the list; an upload with no file and a delete of id 0 both fail.
		assertEquals("success", txt(postAs(s, "/admin-delete-files-allied", params("id", doc.path("autoId").asText()))));
		assertFalse(onDisk.exists());
		assertEquals(0, served(doc.path("fileName").asText()).length);
		assertFalse(field(getAs(s, "/admin-list-files-allied", params()).path("obj"), "fileName").contains(doc.path("fileName").asText()));
		assertEquals("failed", txt(postAs(s, "/admin-upload-files-allied", params())));
		assertEquals("failed", txt(postAs(s, "/admin-delete-files-allied", params("id", "0"))));
		// a name shorter than six characters is kept whole
		assertEquals("success", txt(upload("/admin-upload-files-allied", "uploadedFiles", "a.pdf", pdf)));
		// Index 0 is the newest upload, a.pdf, which keeps its whole name after the prefix.
		assertTrue(getAs(s, "/admin-list-files-allied", params()).path("obj").get(0).path("fileName").asText().endsWith("-a.pdf"));
	}

	@Test
	void contentFilesLandInTheContentFolderAndAreRemovedWithTheirRow() throws Exception {
		String topic = String.valueOf(uniqueInt());
		byte[] body = "sheet body".getBytes(StandardCharsets.UTF_8);
		// The upload uses source File; the URL is content- with 32 hex characters and digits, then
		// the last six characters of Work Sheet.pdf, et.pdf, while currentFile holds the bare
		// stored name.
		JsonNode row = upload("/exams-topic-contents-create", "uploadedFile", "Work Sheet.pdf", body, "topicId", topic,
				"contentName", "Sheet", "source", "File").path("obj").get(0);
		String url = row.path("contentUrl").asText();
		assertTrue(url.matches("/assets/content/content-[0-9a-f]{32}\\d+-et\\.pdf"), url);
		assertEquals(fileOf(url), row.path("currentFile").asText());
		assertArrayEquals(body, served(url));

		// a change to text writes the text as an HTML page beside it and drops the old file
		row = postAs(s, "/exams-topic-contents-update", params("id", row.path("autoId").asText(), "topicId", topic,
				"contentName", "Sheet", "source", "Text", "description", "<b>bold</b>", "currentFile", fileOf(url))).path("obj").get(0);
		assertFalse(new File(env.getProperty("absolutePathContent"), fileOf(url)).exists());
		String page = row.path("contentUrl").asText();
		// The served page carries the description inside its body tags.
		assertTrue(new String(served(page), StandardCharsets.UTF_8).contains("<body><b>bold</b></body>"));

		// Deleting the row also removes the HTML page from the content folder.
		postAs(s, "/exams-topic-contents-delete", params("id", row.path("autoId").asText()));
		assertFalse(new File(env.getProperty("absolutePathContent"), fileOf(page)).exists());

		// keyword contents keep their uploads in the same folder
		String keyword = unique("kw");
		// map.png ends in ap.png, so the stored name takes the keycont- prefix and the -ap.png
		// ending.
		row = upload("/admin-keyword-contents-create", "uploadedFile", "map.png", body, "keywordName", keyword,
				"contentName", "Map", "source", "File").path("obj").get(0);
		assertTrue(row.path("contentUrl").asText().matches("/assets/content/keycont-[0-9a-f]{32}\\d+-ap\\.png"));
		postAs(s, "/admin-keyword-contents-delete", params("id", row.path("autoId").asText()));
		assertFalse(new File(env.getProperty("absolutePathContent"), row.path("currentFile").asText()).exists());
	}

	@Test
	void adminNotifications() throws Exception {
		String panel = unique("panel"), tag = unique("msg");
		// The active notice has status 1 and a window that spans the present, and the copy named
		// off differs only in its message and status.
		Map<String, String> active = params("panel", panel, "message", tag + " exam week", "status", "1",
				"startDateTime", "2020-01-01 00:00:00", "endDateTime", "2099-01-01 00:00:00");
		assertEquals("success", txt(postAs(s, "/admin-new-notifications", active)));
		Map<String, String> off = new HashMap<>(active);
		off.put("message", tag + " staff meeting");
		off.put("status", "0");
		postAs(s, "/admin-new-notifications", off);

		JsonNode list = getAs(s, "/admin-list-notifications", params("keyword", tag)).path("obj");
		// The inactive notice, created second, comes first, and the end time comes back as
		// day-month-year with hours and minutes.
		assertEquals(List.of("Inactive", "Active"), field(list, "statusLabel"));
		assertEquals("01-01-2099 00:00", list.get(0).path("endDateTime").asText());
		// The panel feed shows only the active notice that lies within its window.
		assertEquals(List.of(tag + " exam week"), field(getAs(s, "/panel-notifications", params("panel", panel)).path("obj"), "message"));

		// Setting status 1 on the first row brings both notices into the panel feed.
		off.put("id", list.get(0).path("autoId").asText());
		off.put("status", "1");
		assertEquals("success", txt(postAs(s, "/admin-update-notifications", off)));
		assertEquals(2, getAs(s, "/panel-notifications", params("panel", panel)).path("obj").size());

		// Index 1 is the exam-week notice, so after its delete only the staff-meeting one remains.
		postAs(s, "/admin-delete-notifications", params("id", list.get(1).path("autoId").asText()));
		assertEquals(List.of(tag + " staff meeting"), field(getAs(s, "/admin-list-notifications", params("keyword", tag)).path("obj"), "message"));
		// A create without a message fails, the panel feed without a panel fails, and an unsigned
		// request is forwarded to the invalid-token page.
		assertEquals("Mandatory fields are not available", postAs(s, "/admin-new-notifications", params("panel", panel)).path("message").asText());
		assertEquals("failed", txt(getAs(s, "/panel-notifications", params())));
		assertEquals("/app/invalidtoken", mvc.perform(get("/panel-notifications").param("panel", panel)).andReturn().getResponse().getForwardedUrl());
	}

	@Test
	void openAISolutionsReview() throws Exception {
		// The sub-question points at the question through its id and uses the question's display
		// id with a appended.
		QuestionBank q = new QuestionBank();
		q.setDisplayId(unique("Q"));
		q.setQuestionType("MCQ");
		q.setQuestionJson("{\"q\":\"2+2\"}");
		q = questionRepo.save(q);
		QuestionGrouped sub = new QuestionGrouped();
		sub.setQuestionId(q.getId());
		sub.setDisplayId(q.getDisplayId() + "a");
		sub = groupedRepo.save(sub);
		String qid = String.valueOf(q.getId());

		assertEquals("success", txt(postAs(s, "/admin-create-openai", params("questionId", qid, "solution", "Four", "status", "pending"))));
		postAs(s, "/admin-create-openai", params("questionId", qid, "solution", "Add them", "status", "pending"));
		JsonNode list = getAs(s, "/admin-list-openai", params("questionId", qid)).path("obj");
		// The solutions come back newest first, Add them before Four.
		assertEquals(List.of("Add them", "Four"), field(list, "solution"));

		// The details answer pairs the question found by questionId with the sub-question found by
		// itemId.
		JsonNode details = getAs(s, "/admin-openai-question-details", params("questionId", qid, "itemId", String.valueOf(sub.getId()))).path("obj");
		assertEquals(q.getDisplayId(), details.path("question").path("displayId").asText());
		assertEquals(sub.getDisplayId(), details.path("subQuestion").path("displayId").asText());

		// Index 1 is Four, which is marked approved, so the status filter then returns only it;
		// deleting index 0, Add them, leaves Four.
		postAs(s, "/admin-update-openai", params("id", list.get(1).path("autoId").asText(), "questionId", qid, "solution", "Four", "status", "approved"));
		assertEquals(List.of("Four"), field(getAs(s, "/admin-list-openai", params("questionId", qid, "status", "approved")).path("obj"), "solution"));
		postAs(s, "/admin-delete-openai", params("id", list.get(0).path("autoId").asText()));
		assertEquals(List.of("Four"), field(getAs(s, "/admin-list-openai", params("questionId", qid)).path("obj"), "solution"));
		// An update without an id and a details request without ids both fail.
		assertEquals("failed", txt(postAs(s, "/admin-update-openai", params("solution", "x"))));
		assertEquals("failed", txt(getAs(s, "/admin-openai-question-details", params())));
	}

	@Test
	void adminRatings() throws Exception {
		String course = unique("course");
		// ratingDate comes back as createdDateTime in day-month-year form, and status comes back
		// as an Active or Inactive label.
		assertEquals("success", txt(postAs(s, "/admin-ratings-create", params("courseId", "4", "courseName", course, "rating", "5",
				"studentName", "Asha", "status", "1", "ratingDate", "2026-11-01"))));
		postAs(s, "/admin-ratings-create", params("courseId", "4", "courseName", course, "rating", "3", "studentName", "Ravi", "status", "0"));
		JsonNode list = getAs(s, "/admin-ratings", params("keyword", course)).path("obj");
		// Ravi, created second, comes first because the list shows the newest first.
		assertEquals(List.of("Ravi", "Asha"), field(list, "studentName"));
		assertEquals(List.of("Inactive", "Active"), field(list, "status"));
		assertEquals("01-11-2026", list.get(1).path("createdDateTime").asText());

		// The update moves Ravi to rating 4 and status 1, which then reads Active.
		postAs(s, "/admin-ratings-update", params("id", list.get(0).path("autoId").asText(), "rating", "4", "studentName", "Ravi", "status", "1"));
		list = getAs(s, "/admin-ratings", params("keyword", course)).path("obj");
		assertEquals(List.of("4", "Active"), List.of(list.get(0).path("rating").asText(), list.get(0).path("status").asText()));

		// The delete answers with this message, and a create with only a rating sent fails.
		assertEquals("Deleted successfully", postAs(s, "/admin-ratings-delete", params("id", list.get(1).path("autoId").asText())).path("message").asText());
		assertEquals(List.of("Ravi"), field(getAs(s, "/admin-ratings", params("keyword", course)).path("obj"), "studentName"));
		assertEquals("Mandatory fields are not available", postAs(s, "/admin-ratings-create", params("rating", "2")).path("message").asText());
	}

	@Test
	void roleBasedAdminGetsOnlyTheStudyMaterialActionsItsRoleAllows() throws Exception {
		// viewer holds Study Material (Topic) at @1 and Courses at @1234, while other holds only
		// Courses; viewer may read topic and keyword contents but is refused every write path
		// below, and other is refused the reads.
		Session viewer = adminLogin(newAdmin("pw", 0, 3, "#Study_Material_(Topic)@1#Courses@1234").getEmailId(), "pw");
		Session other = adminLogin(newAdmin("pw", 0, 3, "#Courses@1234").getEmailId(), "pw");
		assertEquals("success", txt(getAs(viewer, "/admin-topic-contents", params())));
		assertEquals("success", txt(getAs(viewer, "/admin-keyword-contents", params())));
		for (String path : List.of("/exams-topic-contents-create", "/exams-topic-contents-update", "/exams-topic-contents-delete",
				"/exams-topic-content-hidden-create", "/exams-topic-content-hidden-delete", "/admin-keyword-contents-create",
				"/admin-keyword-contents-update", "/admin-keyword-contents-delete", "/admin-create-keyword-content-hidden",
				"/admin-delete-keyword-content-hidden"))
			assertEquals("NoAuthorization", txt(postAs(viewer, path, params("id", "1", "contentName", "x"))), path);
		for (String path : List.of("/admin-topic-contents", "/admin-topic-content-hidden-list", "/admin-keyword-contents",
				"/admin-read-keyword-content-hidden"))
			assertEquals("NoAuthorization", txt(getAs(other, path, params())), path);
	}
}
