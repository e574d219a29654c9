/*
 * Drives the admin catalogue endpoints over HTTP through the helpers inherited from ApiTestBase
 * and checks the JSON answers they give. Each test logs in an admin, creates rows through POST
 * endpoints, reads them back through list endpoints, then updates, deletes and probes the failure
 * and duplicate answers. outcome() folds responseTxt and message into one string so a single
 * comparison checks both, and byField() finds rows by value so most checks do not depend on list
 * order. Rows are kept apart from other tests by unique tags or random website ids, and some tests
 * write or read tables directly through JdbcTemplate to set up or observe state that no endpoint
 * answer shows.
 */
package com.galteto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import com.fasterxml.jackson.databind.JsonNode;
import com.galteto.hibernate.entity.AdminUsers;

/** Websites, reference lists, course categories, courses, course tabs, promo codes. */
class AdminCatalogueTest extends ApiTestBase {

	/**
	 * Expected outcome() strings for a save, a delete and a refused duplicate; they pin the exact
	 * wording the endpoints return, so any change of message text fails these tests.
	 */
	private static final String SAVED = "success/Saved successfully";
	private static final String DELETED = "success/Deleted successfully";
	private static final String EXISTS = "AlreadyExistsError/Already_Exists_Error";

	/**
	 * Direct database access, used to seed reference tables and to check side effects in other
	 * tables, such as the copied course title and the removed course tabs.
	 */
	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * Creates an admin with password secret and logs it in; userType 0 passes 1 as newAdmin's
	 * third argument and any other type passes null, while privileges goes through unchanged.
	 * roleAdminsAreHeldToTheirPrivileges uses type 0 with privilege strings, and the other tests
	 * use type 1 with null.
	 */
	private Session admin(int userType, String privileges) throws Exception {
		AdminUsers a = newAdmin("secret", userType, userType == 0 ? 1 : null, privileges);
		return adminLogin(a.getEmailId(), "secret");
	}

	/**
	 * Joins the two fields with a slash, so success and Saved successfully become success/Saved
	 * successfully; a missing field reads as an empty string through path().asText(), so an answer
	 * without a message gives success/.
	 */
	private static String outcome(JsonNode res) {
		return res.path("responseTxt").asText() + "/" + res.path("message").asText();
	}

	/**
	 * Linear search for the first element whose field, read as text, equals value, or null when
	 * none does; callers that chain .path() on the result throw a NullPointerException if the
	 * expected row is absent, which fails the test at that point.
	 */
	private static JsonNode byField(JsonNode list, String field, String value) {
		for (JsonNode n : list) {
			if (value.equals(n.path(field).asText())) {
				return n;
			}
		}
		return null;
	}

	/** A website id that no other test uses, so that lists filtered by it hold only this test's rows. */
	private static String newWebsiteId() {
		// The range runs from 100000 up to Integer.MAX_VALUE exclusive, which keeps the id above
		// small ids such as the website 1 passed in promoCodes and makes a clash between runs
		// unlikely but not impossible.
		return String.valueOf(ThreadLocalRandom.current().nextInt(100000, Integer.MAX_VALUE));
	}

	/**
	 * Creates a course under categoryId 1 and returns its autoId as text by listing the website's
	 * courses and matching on the title; the title must be unique within the website for the
	 * lookup to find the new row, and the SAVED check fails first if the create is refused.
	 */
	private String newCourse(Session s, String websiteId, String title) throws Exception {
		assertEquals(SAVED, outcome(postAs(s, "/admin-new-subscription-courses", params("websiteId", websiteId, "categoryId", "1",
				"categoryName", "Cat", "courseTitle", title, "status", "1"))));
		JsonNode list = getAs(s, "/admin-subscription-courses", params("websiteId", websiteId)).path("obj");
		return byField(list, "courseTitle", title).path("autoId").asText();
	}

	@Test
	void adminWebsites() throws Exception {
		Session s = admin(1, null);
		// The tag is the prefix of both titles and appears in both URLs, so the keyword search
		// below finds exactly these two sites.
		String tag = unique("site");
		assertEquals(SAVED, outcome(postAs(s, "/admin-newwebsite", params("title", tag + "A", "webUrl", "https://" + tag + "a.test"))));
		assertEquals(SAVED, outcome(postAs(s, "/admin-newwebsite", params("title", tag + "B", "webUrl", "https://" + tag + "b.test"))));
		JsonNode list = getAs(s, "/admin-websites", params("keyword", tag)).path("obj");
		assertEquals(2, list.size());
		String a = byField(list, "title", tag + "A").path("autoId").asText();
		String b = byField(list, "title", tag + "B").path("autoId").asText();

		// Renaming A to C and deleting B must leave exactly one row, and both its title and its
		// URL must show the update.
		assertEquals(SAVED, outcome(postAs(s, "/admin-updatewebsite", params("id", a, "title", tag + "C", "webUrl", "https://" + tag + "c.test"))));
		assertEquals(DELETED, outcome(postAs(s, "/admin-deletewebsite", params("id", b))));
		list = getAs(s, "/admin-websites", params("keyword", tag)).path("obj");
		assertEquals(1, list.size());
		assertEquals(tag + "C", list.get(0).path("title").asText());
		assertEquals("https://" + tag + "c.test", list.get(0).path("webUrl").asText());

		// The create without webUrl is refused with the general mandatory-fields answer.
		assertEquals("failed/Mandatory fields are not available", outcome(postAs(s, "/admin-newwebsite", params("title", tag + "D"))));
	}

	@Test
	void referenceLists() throws Exception {
		Session s = admin(1, null);
		String tag = unique("ref");
		// Names go in B before A, so an A-before-B result in every list can only come from sorting
		// by name, not from insertion order.
		jdbc.update("INSERT INTO st_country (country) VALUES (?), (?)", tag + "B", tag + "A");
		jdbc.update("INSERT INTO st_grades (grade_name) VALUES (?), (?)", tag + "B", tag + "A");
		jdbc.update("INSERT INTO st_languages (language_name) VALUES (?), (?)", tag + "B", tag + "A");
		// X is inserted with status 0 so that the check after the loop can show that the keywords
		// list leaves out inactive rows.
		jdbc.update("INSERT INTO st_keywords (keyword_name, status) VALUES (?, 1), (?, 1), (?, 0)", tag + "B", tag + "A", tag + "X");
		jdbc.update("INSERT INTO etl_exam_templates (template_title) VALUES (?), (?)", tag + "B", tag + "A");

		// Each pair holds an endpoint and the JSON field carrying the name; the keywords endpoint
		// exposes keyword_name as title.
		String[][] lists = { { "/admin-country", "country" }, { "/admin-grades", "gradeName" },
				{ "/admin-languages", "languageName" }, { "/admin-keywords", "title" },
				{ "/admin-exam-templates-list", "templateTitle" } };
		for (String[] l : lists) {
			JsonNode res = getAs(s, l[0], params());
			assertEquals("success", res.path("responseTxt").asText(), l[0]);
			// findValuesAsText collects the field from every row into a list, and its toString is
			// searched with indexOf, so for a list like [.., tagA, tagB] the index of A falls
			// below that of B.
			String names = res.path("obj").findValuesAsText(l[1]).toString();
			// ordered by name
			assertTrue(names.indexOf(tag + "A") >= 0 && names.indexOf(tag + "A") < names.indexOf(tag + "B"), l[0] + names);
		}
		assertNull(byField(getAs(s, "/admin-keywords", params()).path("obj"), "title", tag + "X"));

		// These changes go straight to the tables, so the lists read next show that the endpoints
		// return current table contents: the renamed grade appears only as C, the deleted B is
		// gone, and the keyword set to status 0 drops out while B stays.
		jdbc.update("UPDATE st_grades SET grade_name=? WHERE grade_name=?", tag + "C", tag + "A");
		jdbc.update("DELETE FROM st_grades WHERE grade_name=?", tag + "B");
		jdbc.update("UPDATE st_keywords SET status=0 WHERE keyword_name=?", tag + "A");
		JsonNode grades = getAs(s, "/admin-grades", params()).path("obj");
		assertNotNull(byField(grades, "gradeName", tag + "C"));
		assertNull(byField(grades, "gradeName", tag + "A"));
		assertNull(byField(grades, "gradeName", tag + "B"));
		JsonNode keywords = getAs(s, "/admin-keywords", params()).path("obj");
		assertNull(byField(keywords, "title", tag + "A"));
		assertNotNull(byField(keywords, "title", tag + "B"));
	}

	@Test
	void courseCategories() throws Exception {
		Session s = admin(1, null);
		// A fresh website id makes the category list for it hold exactly the two categories
		// created here.
		String web = newWebsiteId();
		assertEquals(SAVED, outcome(postAs(s, "/admin-new-subscription-courses-category", params("categoryName", "School Exams",
				"websiteId", web, "status", "1", "shortDescription", "Boards"))));
		assertEquals(SAVED, outcome(postAs(s, "/admin-new-subscription-courses-category", params("categoryName", "Entrance Exams",
				"websiteId", web, "status", "1", "orderBy", "2"))));
		JsonNode list = getAs(s, "/admin-subscription-courses-categories", params("websiteId", web)).path("obj");
		assertEquals(2, list.size());
		JsonNode school = byField(list, "categoryName", "School Exams");
		// The URL is made from the name with the space replaced by a hyphen, School Exams giving
		// School-Exams, and orderBy reads 0 when it was not sent.
		assertEquals("School-Exams", school.path("categoryUrl").asText());
		assertEquals(0, school.path("orderBy").asInt());
		String entrance = byField(list, "categoryName", "Entrance Exams").path("autoId").asText();

		// The update renames the category to Board Exams and sets status 0; the list afterwards
		// shows the rebuilt URL and status 0, so inactive categories still appear in this admin
		// list.
		assertEquals(SAVED, outcome(postAs(s, "/admin-update-subscription-courses-category", params("id", school.path("autoId").asText(),
				"categoryName", "Board Exams", "websiteId", web, "status", "0", "orderBy", "1"))));
		assertEquals(DELETED, outcome(postAs(s, "/admin-delete-subscription-courses-category", params("id", entrance))));
		list = getAs(s, "/admin-subscription-courses-categories", params("websiteId", web)).path("obj");
		assertEquals(1, list.size());
		assertEquals("Board-Exams", list.get(0).path("categoryUrl").asText());
		assertEquals(0, list.get(0).path("status").asInt());

		// A create without categoryName fails with this message, whose wording differs from the
		// other endpoints' missing-field answers.
		assertEquals("failed/Category_Name is not available",
				outcome(postAs(s, "/admin-new-subscription-courses-category", params("websiteId", web))));
	}

	@Test
	void adminCourses() throws Exception {
		Session s = admin(1, null);
		String web = newWebsiteId();
		String maths = newCourse(s, web, "Class 10 Maths");
		String physics = newCourse(s, web, "Class 12 Physics");
		assertEquals(2, getAs(s, "/admin-subscription-courses", params("websiteId", web)).path("obj").size());
		// An enrolment row with the old title and a tab for physics are written directly, so the
		// effects of the update and the delete on other tables can be checked afterwards.
		jdbc.update("INSERT INTO st_students_courses (courseId, courseTitle, loginId) VALUES (?, 'Class 10 Maths', ?)", maths, unique("stu"));
		jdbc.update("INSERT INTO st_courses_tabs (course_id, heading) VALUES (?, 'Overview')", physics);

		// The rename is sent with courseTitleChanged set and an exam date in year-month-day form,
		// which the list returns as day-month-year, while the course URL becomes
		// Class-10-Mathematics.
		assertEquals(SAVED, outcome(postAs(s, "/admin-update-subscription-courses", params("id", maths, "websiteId", web, "categoryId", "1",
				"categoryName", "Cat", "courseTitle", "Class 10 Mathematics", "status", "1", "examDate", "2027-03-01",
				"courseTitleChanged", "1"))));
		assertEquals(DELETED, outcome(postAs(s, "/admin-delete-subscription-courses", params("id", physics))));
		JsonNode list = getAs(s, "/admin-subscription-courses", params("websiteId", web)).path("obj");
		assertEquals(1, list.size());
		assertEquals("Class-10-Mathematics", list.get(0).path("courseUrl").asText());
		assertEquals("01-03-2027", list.get(0).path("examDate").asText());
		// the new title reaches the students' courses; the deleted course takes its tabs along
		assertEquals("Class 10 Mathematics", jdbc.queryForObject("SELECT courseTitle FROM st_students_courses WHERE courseId=?", String.class, maths));
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM st_courses_tabs WHERE course_id=?", Integer.class, physics));

		// The create is refused for the missing category even though a courseTitle is present.
		assertEquals("failed/Category name is not available",
				outcome(postAs(s, "/admin-new-subscription-courses", params("websiteId", web, "courseTitle", "No category"))));
	}

	@Test
	void courseTabs() throws Exception {
		Session s = admin(1, null);
		// The tabs belong to a course created on a fresh website.
		String course = newCourse(s, newWebsiteId(), "Tabbed");
		assertEquals(SAVED, outcome(postAs(s, "/admin-subscription-new-course-tab", params("courseId", course, "heading", "Syllabus Overview",
				"status", "1", "sequence", "2"))));
		assertEquals(SAVED, outcome(postAs(s, "/admin-subscription-new-course-tab", params("courseId", course, "heading", "Exam Pattern",
				"tabUrl", "pattern", "status", "1", "sequence", "1"))));
		JsonNode list = getAs(s, "/admin-subscription-course-tabs", params("courseId", course)).path("obj");
		// Tabs come back in ascending sequence, 1 before 2, not in creation order; a tabUrl that
		// is sent is kept as given, and a missing one is made from the heading in lower case with
		// hyphens.
		assertEquals("[Exam Pattern, Syllabus Overview]", list.findValuesAsText("heading").toString());
		assertEquals("[pattern, syllabus-overview]", list.findValuesAsText("tabUrl").toString());

		// Index 1 is Syllabus Overview; renaming it without sending a tabUrl rebuilds its URL as
		// full-syllabus, and the delete then removes Exam Pattern at index 0.
		assertEquals(SAVED, outcome(postAs(s, "/admin-subscription-update-course-tab", params("id", list.get(1).path("autoId").asText(),
				"courseId", course, "heading", "Full Syllabus", "status", "1", "sequence", "0"))));
		assertEquals(DELETED, outcome(postAs(s, "/admin-subscription-delete-course-tab", params("id", list.get(0).path("autoId").asText()))));
		list = getAs(s, "/admin-subscription-course-tabs", params("courseId", course)).path("obj");
		assertEquals(1, list.size());
		assertEquals("full-syllabus", list.get(0).path("tabUrl").asText());

		// A create without a heading fails with a message that names the heading.
		assertEquals("failed/Heading is not available", outcome(postAs(s, "/admin-subscription-new-course-tab", params("courseId", course))));
	}

	@Test
	void promoCodes() throws Exception {
		Session s = admin(1, null);
		// The upper-cased tag prefixes both codes, and the keyword search with it finds exactly
		// these two.
		String tag = unique("PROMO").toUpperCase();
		assertEquals(SAVED, outcome(postAs(s, "/admin-new-promo-code", params("websiteId", "1", "code", tag + "A", "discountType", "percent",
				"discount", "10", "status", "1", "displayPublic", "1", "startDate", "2026-01-01", "endDate", "2027-12-31"))));
		assertEquals(SAVED, outcome(postAs(s, "/admin-new-promo-code", params("websiteId", "1", "code", tag + "B", "discountType", "flat",
				"discount", "50", "status", "0", "displayPublic", "0"))));
		JsonNode list = getAs(s, "/admin-promo-codes", params("keyword", tag)).path("obj");
		assertEquals(2, list.size());
		JsonNode a = byField(list, "code", tag + "A");
		JsonNode b = byField(list, "code", tag + "B");
		// Status and displayPublic come back as labels, 1 as Active and Public and 0 as Not Active
		// and Private, and the dates come back in day-month-year form.
		assertEquals("Active/Public/01-01-2026/31-12-2027", a.path("status").asText() + "/" + a.path("displayPublic").asText()
				+ "/" + a.path("startDate").asText() + "/" + a.path("endDate").asText());
		assertEquals("Not Active/Private", b.path("status").asText() + "/" + b.path("displayPublic").asText());

		// The update changes B to code C with discount 75 and status 1, so the single remaining
		// row reads C/75/Active.
		assertEquals(SAVED, outcome(postAs(s, "/admin-update-promo-code", params("id", b.path("autoId").asText(), "code", tag + "C",
				"discountType", "flat", "discount", "75", "status", "1", "displayPublic", "1"))));
		// the code answers a deletion with its save message
		assertEquals(SAVED, outcome(postAs(s, "/admin-delete-promo-code", params("id", a.path("autoId").asText()))));
		list = getAs(s, "/admin-promo-codes", params("keyword", tag)).path("obj");
		assertEquals(1, list.size());
		assertEquals(tag + "C/75/Active", list.get(0).path("code").asText() + "/" + list.get(0).path("discount").asText()
				+ "/" + list.get(0).path("status").asText());

		// With only a discount sent, the create is refused with the general mandatory-fields
		// answer.
		assertEquals("failed/Mandatory fields are not available", outcome(postAs(s, "/admin-new-promo-code", params("discount", "5"))));
	}

	@Test
	void duplicatesAreRefusedOnCreateAndUpdate() throws Exception {
		Session s = admin(1, null);
		String tag = unique("dup");
		String web = newWebsiteId();
		// These setup creates are not asserted; the duplicate checks below rely on both sites
		// having been saved.
		postAs(s, "/admin-newwebsite", params("title", tag + "A", "webUrl", "https://" + tag + "a.test"));
		postAs(s, "/admin-newwebsite", params("title", tag + "B", "webUrl", "https://" + tag + "b.test"));
		String siteB = byField(getAs(s, "/admin-websites", params("keyword", tag)).path("obj"), "title", tag + "B").path("autoId").asText();
		// A new site with A's title but a fresh URL is refused, and so is moving B to A's URL
		// while B keeps its own title, so both the title and the URL take part in the duplicate
		// check.
		assertEquals(EXISTS, outcome(postAs(s, "/admin-newwebsite", params("title", tag + "A", "webUrl", "https://" + tag + "other.test"))));
		assertEquals(EXISTS, outcome(postAs(s, "/admin-updatewebsite", params("id", siteB, "title", tag + "B", "webUrl", "https://" + tag + "a.test"))));

		postAs(s, "/admin-new-subscription-courses-category", params("categoryName", tag, "websiteId", web));
		assertEquals(EXISTS, outcome(postAs(s, "/admin-new-subscription-courses-category", params("categoryName", tag, "websiteId", web))));
		// the same name is free on another website
		assertEquals(SAVED, outcome(postAs(s, "/admin-new-subscription-courses-category", params("categoryName", tag, "websiteId", newWebsiteId()))));

		String course = newCourse(s, web, tag + "A");
		String other = newCourse(s, web, tag + "B");
		// A course title already used on the website is refused on create, and on update when
		// another course takes it.
		assertEquals(EXISTS, outcome(postAs(s, "/admin-new-subscription-courses", params("websiteId", web, "categoryId", "1",
				"categoryName", "Cat", "courseTitle", tag + "A"))));
		assertEquals(EXISTS, outcome(postAs(s, "/admin-update-subscription-courses", params("id", other, "websiteId", web, "categoryId", "1",
				"categoryName", "Cat", "courseTitle", tag + "A"))));

		// Tab headings clash only within one course: the same heading is saved under the other
		// course.
		postAs(s, "/admin-subscription-new-course-tab", params("courseId", course, "heading", "Overview"));
		assertEquals(EXISTS, outcome(postAs(s, "/admin-subscription-new-course-tab", params("courseId", course, "heading", "Overview"))));
		assertEquals(SAVED, outcome(postAs(s, "/admin-subscription-new-course-tab", params("courseId", other, "heading", "Overview"))));

		// Only a code is sent for these setup creates; the lookup of B and the checks after it
		// assume both were saved.
		postAs(s, "/admin-new-promo-code", params("code", tag + "A"));
		postAs(s, "/admin-new-promo-code", params("code", tag + "B"));
		String promoB = byField(getAs(s, "/admin-promo-codes", params("keyword", tag)).path("obj"), "code", tag + "B").path("autoId").asText();
		assertEquals(EXISTS, outcome(postAs(s, "/admin-new-promo-code", params("code", tag + "A"))));
		assertEquals(EXISTS, outcome(postAs(s, "/admin-update-promo-code", params("id", promoB, "code", tag + "A"))));
	}

	@Test
	void missingIdsAndNamesGetTheCodesFailureAnswers() throws Exception {
		Session s = admin(1, null);
		// Each call leaves out an id or name that the endpoint needs; some answers name the field
		// and others use the general mandatory-fields wording.
		assertEquals("failed/Title is not available", outcome(postAs(s, "/admin-updatewebsite", params("id", "1", "webUrl", "https://x.test"))));
		assertEquals("failed/Id is not available", outcome(postAs(s, "/admin-deletewebsite", params())));
		assertEquals("failed/Id is not available", outcome(postAs(s, "/admin-delete-subscription-courses-category", params())));
		assertEquals("failed/Id is not available", outcome(postAs(s, "/admin-update-subscription-courses", params("categoryName", "Cat"))));
		assertEquals("failed/Id is not available", outcome(postAs(s, "/admin-delete-subscription-courses", params())));
		// This one is a GET, and the course-tab list is refused without a courseId.
		assertEquals("failed/Mandatory fields are not available", outcome(getAs(s, "/admin-subscription-course-tabs", params())));
		assertEquals("failed/Mandatory fields are not available", outcome(postAs(s, "/admin-subscription-update-course-tab", params("heading", "H"))));
		assertEquals("failed/Id is not available", outcome(postAs(s, "/admin-subscription-delete-course-tab", params())));
		assertEquals("failed/Mandatory fields are not available", outcome(postAs(s, "/admin-update-promo-code", params("code", "X"))));
		assertEquals("failed/Mandatory fields are not available", outcome(postAs(s, "/admin-delete-promo-code", params())));
	}

	@Test
	void roleAdminsAreHeldToTheirPrivileges() throws Exception {
		String web = newWebsiteId();
		// viewer holds #Courses@1 and editor #Courses@1234; below, viewer may list courses but is
		// refused create, update and delete, while editor creates and deletes.
		Session viewer = admin(0, "#Courses@1");
		Session editor = admin(0, "#Courses@1234");
		String course = newCourse(editor, web, "Role course");

		JsonNode list = getAs(viewer, "/admin-subscription-courses", params("websiteId", web));
		assertEquals("success", list.path("responseTxt").asText());
		// The list answer carries the caller's privileges, and for viewer create reads 0.
		assertEquals(0, list.path("privileges").path("create").asInt());
		assertEquals("NoAuthorization", postAs(viewer, "/admin-new-subscription-courses", params("categoryName", "Cat", "courseTitle", "X"))
				.path("responseTxt").asText());
		assertEquals("NoAuthorization", postAs(viewer, "/admin-update-subscription-courses", params("id", course)).path("responseTxt").asText());
		assertEquals("NoAuthorization", postAs(viewer, "/admin-delete-subscription-courses", params("id", course)).path("responseTxt").asText());
		// The refused update and delete changed nothing, so editor still sees one course.
		assertEquals(1, getAs(editor, "/admin-subscription-courses", params("websiteId", web)).path("obj").size());
		// keywords need the Study Material (Topic) module
		assertEquals("NoAuthorization", getAs(viewer, "/admin-keywords", params()).path("responseTxt").asText());
		assertEquals("success", getAs(admin(0, "#Study_Material_(Topic)@1"), "/admin-keywords", params()).path("responseTxt").asText());

		assertEquals(DELETED, outcome(postAs(editor, "/admin-delete-subscription-courses", params("id", course))));
		// Once the only course is deleted, the list's message reads Records Not Found.
		assertEquals("Records Not Found", getAs(editor, "/admin-subscription-courses", params("websiteId", web)).path("message").asText());
	}
}
