/*
 * Exercises the admin endpoints for course subscription packages, per-pack-type rates and exam
 * templates, course sections with their features, and the template cache, through signed calls
 * made by the base class helpers. Each test logs in a fresh admin in login(), saves its own course
 * and pack types straight through the repositories, then drives create, list, update and delete
 * calls and checks the JSON answers. Where an answer does not show a value, the row is read back
 * through a repository. Lists are read from the obj node, and responseTxt carries the outcome
 * word.
 */
package com.galteto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.fasterxml.jackson.databind.JsonNode;
import com.galteto.hibernate.entity.CacheTemplate;
import com.galteto.hibernate.entity.Courses;
import com.galteto.hibernate.entity.CoursesPackTypes;
import com.galteto.hibernate.entity.CoursesPackages;
import com.galteto.hibernate.repository.CacheTemplateRepository;
import com.galteto.hibernate.repository.CoursesFeaturesRepository;
import com.galteto.hibernate.repository.CoursesPackTypesRepository;
import com.galteto.hibernate.repository.CoursesPackagesRepository;
import com.galteto.hibernate.repository.CoursesRepository;

/** Course packages, rates, exam templates, features and sections, template cache. */
class AdminCoursePackagesTest extends ApiTestBase {

	/**
	 * Repositories used to set up rows directly and to read back what the endpoints wrote.
	 */
	@Autowired
	private CoursesRepository coursesRepo;

	@Autowired
	private CoursesPackTypesRepository packTypesRepo;

	@Autowired
	private CoursesPackagesRepository packagesRepo;

	@Autowired
	private CacheTemplateRepository cacheRepo;

	@Autowired
	private CoursesFeaturesRepository featuresRepo;

	/**
	 * Admin session made fresh before every test by login(); every signed getAs and postAs call in
	 * this class goes through it.
	 */
	private Session s;

	@BeforeEach
	void login() throws Exception {
		// A new admin with password secret is created and logged in for each test, so no test
		// leans on another test's session.
		s = adminLogin(newAdmin("secret", 1, null, null).getEmailId(), "secret");
	}

	/**
	 * Saves an active course (status 1) straight through the repository and returns its generated
	 * id as a string, the form every request parameter takes here.
	 */
	private String newCourse() {
		Courses c = new Courses();
		c.setCourseTitle(unique("Course"));
		c.setStatus(1);
		return String.valueOf(coursesRepo.save(c).getCourseId());
	}

	/**
	 * Saves a pack type with the given description, which the rate list later reports under
	 * description, and returns its generated id as a string.
	 */
	private String newPackType(String description) {
		CoursesPackTypes t = new CoursesPackTypes();
		t.setPackTypeTitle(unique("PT"));
		t.setDescription(description);
		return String.valueOf(packTypesRepo.save(t).getPackTypeId());
	}

	/**
	 * Outcome word of an answer, such as success, failed or AlreadyExistsError; path() keeps a
	 * missing field from throwing.
	 */
	private String txt(JsonNode res) {
		return res.path("responseTxt").asText();
	}

	/**
	 * Packages of one course as the obj array; tests index into it, so its order by sequence,
	 * shown in coursePackages, matters.
	 */
	private JsonNode packages(String courseId) throws Exception {
		return getAs(s, "/admin-list-subscription-courses-packages", Map.of("courseId", courseId)).path("obj");
	}

	/**
	 * Round trip of packages: three creates, the listing and its pack type filter, an update that
	 * reorders, a delete, and a create refused for want of a title.
	 */
	@Test
	void coursePackages() throws Exception {
		String course = newCourse(), pt = newPackType("p");
		String create = "/admin-create-subscription-courses-packages";
		// Gold is the only package given the pack type, and its sequence 2 places it between
		// Silver (1) and Bronze (3).
		assertEquals("success", txt(postAs(s, create, params("courseId", course, "packTypeId", pt, "title", "Gold",
				"retailPrice", "1000", "salePrice", "750", "validityType", "2", "validityDuration", "30", "sequence", "2", "status", "1"))));
		assertEquals("success", txt(postAs(s, create, params("courseId", course, "title", "Silver", "retailPrice", "500",
				"salePrice", "500", "validityType", "2", "validityDuration", "7", "sequence", "1", "status", "1"))));
		// Bronze is created without prices, pack type, validity or status and still succeeds.
		assertEquals("success", txt(postAs(s, create, params("courseId", course, "title", "Bronze", "sequence", "3"))));
		JsonNode list = packages(course);
		// The list follows sequence, not creation order: Silver 1, Gold 2, Bronze 3.
		assertEquals(List.of("Silver", "Gold", "Bronze"), field(list, "title"));
		// Adding packTypeId narrows the list to packages of that pack type, which leaves only
		// Gold.
		assertEquals(List.of("Gold"), field(getAs(s, "/admin-list-subscription-courses-packages",
				Map.of("courseId", course, "packTypeId", pt)).path("obj"), "title"));

		// Ids are taken by position from the sequence-ordered list, so index 1 is Gold and 2 is
		// Bronze.
		String gold = list.get(1).path("autoId").asText(), bronze = list.get(2).path("autoId").asText();
		// Sequence 0 moves the renamed package ahead of Silver, which the next listing checks.
		assertEquals("success", txt(postAs(s, "/admin-update-subscription-courses-packages", params("packId", gold,
				"courseId", course, "title", "Gold+", "retailPrice", "1000", "salePrice", "900", "sequence", "0"))));
		assertEquals("success", txt(postAs(s, "/admin-delete-subscription-courses-packages", Map.of("packId", bronze))));
		list = packages(course);
		assertEquals(List.of("Gold+", "Silver"), field(list, "title"));
		// The update stamps modifiedBy with the logged-in admin's name, read here straight from
		// the row.
		assertEquals("Test Admin", packagesRepo.findFirstByPackId(Integer.valueOf(gold)).getModifiedBy());

		// Without a title the create is refused with failed and a message about missing mandatory
		// fields.
		JsonNode res = postAs(s, create, Map.of("courseId", course, "description", "no title"));
		assertEquals("failed", txt(res));
		assertEquals("Mandatory fields are not available", res.path("message").asText());
	}

	/**
	 * Discount is a whole percent of the retail price: 1000 to 750 gives 250/1000 = 25; 300 to 100
	 * gives 200/300 = 66.67, cut to 66; a sale above retail (500 to 600) and a missing sale price
	 * both give 0.
	 */
	@Test
	void packageDiscountFollowsRetailAndSalePrice() throws Exception {
		String course = newCourse();
		String create = "/admin-create-subscription-courses-packages";
		postAs(s, create, params("courseId", course, "title", "a", "sequence", "1", "retailPrice", "1000", "salePrice", "750"));
		postAs(s, create, params("courseId", course, "title", "b", "sequence", "2", "retailPrice", "300", "salePrice", "100"));
		postAs(s, create, params("courseId", course, "title", "c", "sequence", "3", "retailPrice", "500", "salePrice", "600"));
		postAs(s, create, params("courseId", course, "title", "d", "sequence", "4", "retailPrice", "500"));
		JsonNode list = packages(course);
		assertEquals(List.of("25", "66", "0", "0"), field(list, "discount"));

		// the update works the discount out again from the new prices
		postAs(s, "/admin-update-subscription-courses-packages", params("packId", list.get(2).path("autoId").asText(),
				"courseId", course, "title", "c", "sequence", "3", "retailPrice", "800", "salePrice", "600"));
		// Package c, now 800 to 600, gives 200/800 = 25.
		assertEquals("25", packages(course).get(2).path("discount").asText());
	}

	/**
	 * Checks how validity dates are stored and shown, which packages the repository query treats
	 * as on sale, and two refused calls.
	 */
	@Test
	void packageValidityDateAndTheOnSaleRule() throws Exception {
		String course = newCourse(), pt = newPackType("v");
		String create = "/admin-create-subscription-courses-packages";
		// validityType 1 carries a fixed date; type 2 carries a duration instead.
		postAs(s, create, params("courseId", course, "packTypeId", pt, "title", "future", "sequence", "1", "status", "1",
				"validityType", "1", "validityDate", "2099-03-04"));
		postAs(s, create, params("courseId", course, "packTypeId", pt, "title", "past", "sequence", "2", "status", "1",
				"validityType", "1", "validityDate", "2001-01-01"));
		// A date of 0 sent with a duration is stored as no date, so this package's listed
		// validityDate is JSON null.
		postAs(s, create, params("courseId", course, "packTypeId", pt, "title", "duration", "sequence", "3", "status", "1",
				"validityType", "2", "validityDuration", "30", "validityDate", "0"));
		postAs(s, create, params("courseId", course, "packTypeId", pt, "title", "inactive", "sequence", "4", "status", "0",
				"validityType", "2", "validityDuration", "30"));
		JsonNode list = packages(course);
		// Dates go in as yyyy-MM-dd and come back as dd-MM-yyyy: 2099-03-04 lists as 04-03-2099.
		assertEquals("04-03-2099", list.get(0).path("validityDate").asText());
		assertTrue(list.get(2).path("validityDate").isNull());

		// an update without a date keeps the one stored
		postAs(s, "/admin-update-subscription-courses-packages", params("packId", list.get(0).path("autoId").asText(),
				"courseId", course, "packTypeId", pt, "title", "future", "sequence", "1", "status", "1", "validityType", "1"));
		assertEquals("04-03-2099", packages(course).get(0).path("validityDate").asText());

		// The repository query for a course and pack type returns only the packages on sale: past,
		// with an expired date, and inactive, with status 0, are left out, while future and
		// duration remain.
		List<String> onSale = new ArrayList<>();
		for (CoursesPackages p : packagesRepo.findByCourseIdAndPackTypeId(Integer.valueOf(course), Integer.valueOf(pt)))
			onSale.add(p.getTitle());
		assertEquals(List.of("future", "duration"), onSale);

		// Updating a packId that matches no row answers with an Internal Server Error message.
		assertEquals("Internal Server Error", postAs(s, "/admin-update-subscription-courses-packages",
				Map.of("packId", "0", "courseId", course, "title", "none")).path("message").asText());
		// Delete without packId answers Id is not available.
		assertEquals("Id is not available",
				postAs(s, "/admin-delete-subscription-courses-packages", Map.of()).path("message").asText());
	}

	/**
	 * Rates are kept per course and pack type; the list reports each pack type's description, not
	 * the packTypeTitle sent.
	 */
	@Test
	void courseRates() throws Exception {
		String course = newCourse(), ptA = newPackType("Pack A"), ptB = newPackType("Pack B");
		assertEquals("success", txt(postAs(s, "/admin-create-courses-rate", Map.of("courseId", course, "packTypeId", ptA,
				"packTypeTitle", "A", "weekRate", "10", "monthRate", "35", "yearRate", "300"))));
		assertEquals("success", txt(postAs(s, "/admin-create-courses-rate", Map.of("courseId", course, "packTypeId", ptB,
				"packTypeTitle", "B", "weekRate", "5", "monthRate", "15", "yearRate", "150"))));
		JsonNode list = getAs(s, "/admin-list-courses-rate", Map.of("courseId", course)).path("obj");
		assertEquals(List.of("Pack A", "Pack B"), field(list, "description"));
		// With no sortBy the rows come back in creation order, so A is at index 0 and B at 1.
		String idA = list.get(0).path("autoId").asText(), idB = list.get(1).path("autoId").asText();

		// Only weekRate is sent with the update; the next listing shows it became 20.
		assertEquals("success", txt(postAs(s, "/admin-update-courses-rate", Map.of("id", idB, "courseId", course,
				"packTypeId", ptB, "packTypeTitle", "B", "weekRate", "20"))));
		// sortBy names a column and a direction; weekRate desc puts B (20) ahead of A (10).
		list = getAs(s, "/admin-list-courses-rate", Map.of("courseId", course, "sortBy", "weekRate desc")).path("obj");
		assertEquals(List.of(idB, idA), field(list, "autoId"));
		assertEquals(20, list.get(0).path("weekRate").asInt());
		// a sort that is not plain field names is left out
		list = getAs(s, "/admin-list-courses-rate", Map.of("courseId", course, "sortBy", "weekRate; delete")).path("obj");
		// The ignored sort falls back to the same A, B order as no sortBy at all.
		assertEquals(List.of(idA, idB), field(list, "autoId"));

		assertEquals("success", txt(postAs(s, "/admin-delete-courses-rate", Map.of("id", idA))));
		assertEquals(List.of(idB), field(getAs(s, "/admin-list-courses-rate", Map.of("courseId", course)).path("obj"), "autoId"));
		// Without a packTypeTitle the create is refused; the next test shows the rates themselves
		// may be left out.
		assertEquals("Mandatory fields are not available",
				postAs(s, "/admin-create-courses-rate", Map.of("courseId", course, "packTypeId", ptA)).path("message").asText());
	}

	/**
	 * A course holds at most one rate and one exam template per pack type; create and update both
	 * answer AlreadyExistsError on a clash.
	 */
	@Test
	void oneRateAndOneExamTemplatePerCourseAndPackType() throws Exception {
		String course = newCourse(), ptA = newPackType("a"), ptB = newPackType("b");
		postAs(s, "/admin-create-courses-rate", Map.of("courseId", course, "packTypeId", ptA, "packTypeTitle", "A"));
		postAs(s, "/admin-create-courses-rate", Map.of("courseId", course, "packTypeId", ptB, "packTypeTitle", "B"));
		// The same course and pack type A again clashes with the first rate.
		assertEquals("AlreadyExistsError", txt(postAs(s, "/admin-create-courses-rate",
				Map.of("courseId", course, "packTypeId", ptA, "packTypeTitle", "A"))));
		String idB = getAs(s, "/admin-list-courses-rate", Map.of("courseId", course)).path("obj").get(1).path("autoId").asText();
		// Moving rate B onto pack type A clashes with the A row.
		assertEquals("AlreadyExistsError", txt(postAs(s, "/admin-update-courses-rate",
				Map.of("id", idB, "courseId", course, "packTypeId", ptA, "packTypeTitle", "A"))));

		// These exam templates carry only an examTemplateId, no names; the clashes below show they
		// were stored.
		postAs(s, "/admin-create-courses-extemp", Map.of("courseId", course, "packTypeId", ptA, "examTemplateId", "1"));
		postAs(s, "/admin-create-courses-extemp", Map.of("courseId", course, "packTypeId", ptB, "examTemplateId", "2"));
		assertEquals("AlreadyExistsError", txt(postAs(s, "/admin-create-courses-extemp",
				Map.of("courseId", course, "packTypeId", ptA, "examTemplateId", "3"))));
		idB = getAs(s, "/admin-list-courses-extemp", Map.of("courseId", course)).path("obj").get(1).path("autoId").asText();
		assertEquals("AlreadyExistsError", txt(postAs(s, "/admin-update-courses-extemp",
				Map.of("id", idB, "courseId", course, "packTypeId", ptA, "examTemplateId", "2"))));
		// the row itself does not count as a duplicate
		assertEquals("success", txt(postAs(s, "/admin-update-courses-extemp",
				Map.of("id", idB, "courseId", course, "packTypeId", ptB, "examTemplateId", "4"))));
	}

	/**
	 * Round trip of exam templates: create two, change one's template id and name, delete the
	 * other, then check the remaining row.
	 */
	@Test
	void courseExamTemplates() throws Exception {
		String course = newCourse(), ptA = newPackType("a"), ptB = newPackType("b");
		assertEquals("success", txt(postAs(s, "/admin-create-courses-extemp", Map.of("courseId", course, "packTypeId", ptA,
				"packTypeTitle", "A", "examTemplateId", "11", "examTemplateName", "Tpl A"))));
		assertEquals("success", txt(postAs(s, "/admin-create-courses-extemp", Map.of("courseId", course, "packTypeId", ptB,
				"packTypeTitle", "B", "examTemplateId", "12", "examTemplateName", "Tpl B"))));
		JsonNode list = getAs(s, "/admin-list-courses-extemp", Map.of("courseId", course)).path("obj");
		assertEquals(List.of("Tpl A", "Tpl B"), field(list, "examTemplateName"));
		String idA = list.get(0).path("autoId").asText(), idB = list.get(1).path("autoId").asText();

		assertEquals("success", txt(postAs(s, "/admin-update-courses-extemp", Map.of("id", idB, "courseId", course,
				"packTypeId", ptB, "packTypeTitle", "B", "examTemplateId", "13", "examTemplateName", "Tpl C"))));
		assertEquals("success", txt(postAs(s, "/admin-delete-courses-extemp", Map.of("id", idA))));
		list = getAs(s, "/admin-list-courses-extemp", Map.of("courseId", course)).path("obj");
		assertEquals(List.of("Tpl C"), field(list, "examTemplateName"));
		// examTemplateId comes back as the 13 set by the update.
		assertEquals("13", list.get(0).path("examTemplateId").asText());
		// Without examTemplateId the create is refused with the mandatory-fields message.
		assertEquals("Mandatory fields are not available", postAs(s, "/admin-create-courses-extemp",
				Map.of("courseId", course, "packTypeId", ptA)).path("message").asText());
	}

	/**
	 * Sections of a course, each carrying its features in a nested list, and each feature carrying
	 * its options in a further list.
	 */
	private JsonNode sections(String courseId) throws Exception {
		return getAs(s, "/admin-list-course-section", Map.of("courseId", courseId)).path("obj");
	}

	/**
	 * Sections and features: features hang under a section, an update can move a feature to
	 * another section, and a feature or section missing its key field is refused.
	 */
	@Test
	void courseFeaturesAndSections() throws Exception {
		String course = newCourse();
		assertEquals("success", txt(postAs(s, "/admin-create-course-section", Map.of("courseId", course, "title", "Highlights"))));
		assertEquals("success", txt(postAs(s, "/admin-create-course-section", Map.of("courseId", course, "title", "Support"))));
		JsonNode list = sections(course);
		assertEquals(List.of("Highlights", "Support"), field(list, "title"));
		String sec1 = list.get(0).path("autoId").asText(), sec2 = list.get(1).path("autoId").asText();

		// Options are sent as a JSON array string in featureOptionJson; the listing returns them
		// parsed, under the feature's own list.
		String options = "[{\"optionFlag\":true,\"optionLabel\":\"Yes\"},{\"optionFlag\":false,\"optionLabel\":\"No\"}]";
		assertEquals("success", txt(postAs(s, "/admin-create-course-feature", Map.of("courseId", course, "sectionId", sec1,
				"title", "Videos", "featureOptionJson", options))));
		assertEquals("success", txt(postAs(s, "/admin-create-course-feature", Map.of("courseId", course, "sectionId", sec1, "title", "Notes"))));
		assertEquals("success", txt(postAs(s, "/admin-create-course-feature", Map.of("courseId", course, "sectionId", sec2, "title", "Chat"))));
		// Features of the first section only; Chat sits under the second.
		JsonNode features = sections(course).get(0).path("list");
		assertEquals(List.of("Videos", "Notes"), field(features, "title"));
		assertEquals(List.of("Yes", "No"), field(features.get(0).path("list"), "optionLabel"));

		String notes = features.get(1).path("autoId").asText();
		// Moving Notes to section 2 leaves section 1 with only Videos, which is deleted next, so
		// section 1 ends up empty.
		assertEquals("success", txt(postAs(s, "/admin-update-course-feature", Map.of("id", notes, "courseId", course,
				"sectionId", sec2, "title", "Notes 2"))));
		assertEquals("success", txt(postAs(s, "/admin-delete-course-feature", Map.of("id", features.get(0).path("autoId").asText()))));
		assertEquals("success", txt(postAs(s, "/admin-update-course-section", Map.of("id", sec1, "courseId", course,
				"title", "Highlights 2", "description", "d"))));
		list = sections(course);
		assertEquals(List.of("Highlights 2", "Support"), field(list, "title"));
		// Section 1 now holds no feature.
		assertEquals(0, list.get(0).path("list").size());
		// Notes 2 is listed in section 2 ahead of Chat.
		assertEquals(List.of("Notes 2", "Chat"), field(list.get(1).path("list"), "title"));

		assertEquals("success", txt(postAs(s, "/admin-delete-course-section", Map.of("id", sec1))));
		assertEquals(List.of("Support"), field(sections(course), "title"));
		// A feature with no sectionId and a section with no title are both refused with failed.
		assertEquals("failed", txt(postAs(s, "/admin-create-course-feature", Map.of("courseId", course, "title", "no section"))));
		assertEquals("failed", txt(postAs(s, "/admin-create-course-section", Map.of("courseId", course))));
	}

	/**
	 * Import copies a course's sections with their features and options onto another course, and
	 * deleting a section removes its features from the source only.
	 */
	@Test
	void sectionDeleteTakesItsFeaturesAndImportCopiesBoth() throws Exception {
		String from = newCourse(), to = newCourse();
		postAs(s, "/admin-create-course-section", Map.of("courseId", from, "title", "S1", "description", "d1"));
		postAs(s, "/admin-create-course-section", Map.of("courseId", from, "title", "S2"));
		JsonNode list = sections(from);
		String sec1 = list.get(0).path("autoId").asText(), sec2 = list.get(1).path("autoId").asText();
		postAs(s, "/admin-create-course-feature", Map.of("courseId", from, "sectionId", sec1, "title", "F1",
				"featureOptionJson", "[{\"optionFlag\":true,\"optionLabel\":\"Yes\"}]"));
		postAs(s, "/admin-create-course-feature", Map.of("courseId", from, "sectionId", sec2, "title", "F2"));

		// Import needs courseIdFrom; without it the answer is failed.
		assertEquals("failed", txt(getAs(s, "/admin-import-course-section", Map.of("courseId", to))));
		// Copies from's sections, descriptions, features and their options onto to.
		assertEquals("success", txt(getAs(s, "/admin-import-course-section", Map.of("courseId", to, "courseIdFrom", from))));
		JsonNode copied = sections(to);
		assertEquals(List.of("S1", "S2"), field(copied, "title"));
		assertEquals("d1", copied.get(0).path("description").asText());
		assertEquals(List.of("F1"), field(copied.get(0).path("list"), "title"));
		assertEquals("Yes", copied.get(0).path("list").get(0).path("list").get(0).path("optionLabel").asText());
		assertEquals(List.of("F2"), field(copied.get(1).path("list"), "title"));

		// listing with cache=1 stores the sections on the course; a deleted section takes its features along
		getAs(s, "/admin-list-course-section", Map.of("courseId", from, "cache", "1"));
		// featuresCache holds the same section tree as JSON, with each section's features under
		// list.
		JsonNode cache = json.readTree(coursesRepo.findFirstByCourseId(Integer.valueOf(from)).getFeaturesCache());
		assertEquals(List.of("S1", "S2"), field(cache, "title"));
		assertEquals("F1", cache.get(0).path("list").get(0).path("title").asText());
		assertEquals("success", txt(postAs(s, "/admin-delete-course-section", Map.of("id", sec1))));
		// No feature row keeps sec1's id once the section is deleted.
		assertEquals(0, featuresRepo.findAll().stream().filter(f -> f.getSectionId().toString().equals(sec1)).count());
		assertEquals(List.of("S2"), field(sections(from), "title"));
		// The copies made for to are separate rows, so both of its sections survive the delete in
		// from.
		assertEquals(2, sections(to).size());
	}

	/**
	 * CacheTemplate rows are read back through /templatecache and /templatecache-section, with
	 * null for the fields a row does not have.
	 */
	@Test
	void templateCache() throws Exception {
		// The highest t1 is 1,999,999,999, so t2 = t1 + 1 is at most 2,000,000,000 and stays
		// inside int range.
		int t1 = ThreadLocalRandom.current().nextInt(1_000_000, 2_000_000_000), t2 = t1 + 1;
		CacheTemplate c1 = new CacheTemplate();
		c1.setTemplateId(t1);
		// 500 entries of 8 characters each, plus the opening bracket and the last entry, make
		// 4,009 characters, so the round trip shows the column keeps long text whole.
		String tree = "[" + "\"topic\",".repeat(500) + "\"tree1\"]"; // a real tree is far longer than 255 characters
		c1.setTopicTree(tree);
		c1.setKeywordList("[kw1]");
		c1.setSmartLearning("{sl}");
		c1 = cacheRepo.save(c1);
		CacheTemplate c2 = new CacheTemplate();
		c2.setTemplateId(t2);
		c2.setTopicListTest("[test2]");
		c2.setMockTest("{mt}");
		c2 = cacheRepo.save(c2);

		// /templatecache returns the topic tree, keyword list and smart learning for t1;
		// smartLearning comes back under smartLearningJson.
		JsonNode res = getAs(s, "/templatecache", Map.of("templateId", String.valueOf(t1)));
		assertEquals("success", txt(res));
		assertEquals(tree, res.path("topicTree").asText());
		assertEquals("[kw1]", res.path("keywordList").asText());
		assertEquals("{sl}", res.path("smartLearningJson").asText());
		// The section endpoint reads t2; mockTest comes back as mockTestJson.
		res = getAs(s, "/templatecache-section", Map.of("templateId", String.valueOf(t2)));
		assertEquals("[test2]", res.path("topicListTest").asText());
		assertEquals("{mt}", res.path("mockTestJson").asText());

		// Changed and deleted rows are read fresh: the new mock test shows, and a deleted template
		// still answers success but with null fields.
		c2.setMockTest("{mt2}");
		cacheRepo.save(c2);
		cacheRepo.delete(c1);
		assertEquals("{mt2}", getAs(s, "/templatecache", Map.of("templateId", String.valueOf(t2))).path("mockTestJson").asText());
		res = getAs(s, "/templatecache-section", Map.of("templateId", String.valueOf(t1)));
		assertEquals("success", txt(res));
		assertTrue(res.path("topicTree").isNull());

		// Without templateId both endpoints answer failed.
		assertEquals("failed", txt(getAs(s, "/templatecache", Map.of())));
		assertEquals("failed", txt(getAs(s, "/templatecache-section", Map.of())));
		// An unsigned request made straight through MockMvc is forwarded to /app/invalidtoken
		// instead of being answered.
		assertEquals("/app/invalidtoken", mvc.perform(get("/templatecache").param("templateId", String.valueOf(t2)))
				.andReturn().getResponse().getForwardedUrl());
	}
}
