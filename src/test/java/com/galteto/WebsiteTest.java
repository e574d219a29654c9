/*
 * Integration tests call the website-facing HTTP endpoints through MockMvc GET and POST requests,
 * then check the JSON reply and the rows saved in the repositories. Each test that needs catalogue
 * data builds a new Site. Site saves a category, two courses, packages, rates, a tab, promo codes,
 * ratings and exam templates under a random website id, so lookups by websiteId or webUrl find
 * that test's rows. read and send wrap the inherited call with GET or POST, and texts turns one
 * field of each array element into a list of strings. The tests check success replies and the
 * "failed" or named codes that come back when parameters are missing or name the wrong course,
 * pack, website or student.
 */
package com.galteto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.fasterxml.jackson.databind.JsonNode;
import com.galteto.hibernate.entity.Courses;
import com.galteto.hibernate.entity.CoursesCategory;
import com.galteto.hibernate.entity.CoursesExamTemplate;
import com.galteto.hibernate.entity.CoursesPackTypes;
import com.galteto.hibernate.entity.CoursesPackages;
import com.galteto.hibernate.entity.CoursesRates;
import com.galteto.hibernate.entity.CoursesTabs;
import com.galteto.hibernate.entity.ExamTemplates;
import com.galteto.hibernate.entity.Promocode;
import com.galteto.hibernate.entity.Rating;
import com.galteto.hibernate.entity.TopicContents;
import com.galteto.hibernate.repository.CoursesCategoryRepository;
import com.galteto.hibernate.repository.CoursesExamTemplateRepository;
import com.galteto.hibernate.repository.CoursesPackTypesRepository;
import com.galteto.hibernate.repository.CoursesPackagesRepository;
import com.galteto.hibernate.repository.CoursesRatesRepository;
import com.galteto.hibernate.repository.CoursesRepository;
import com.galteto.hibernate.repository.CoursesTabsRepository;
import com.galteto.hibernate.repository.ExamTemplatesRepository;
import com.galteto.hibernate.repository.PromocodeRepository;
import com.galteto.hibernate.repository.RatingRepository;
import com.galteto.hibernate.repository.StudentsCoursesRepository;
import com.galteto.hibernate.repository.TopicContentsRepository;

/** Catalogue, sitemaps, contact form and e-mails, partner sign-up, and the website's sign-up with a course. */
class WebsiteTest extends ApiTestBase {

	/**
	 * Site uses these repositories to save fixture rows, and the tests use them to check what
	 * sign-up or upgrade stored.
	 */
	@Autowired private CoursesCategoryRepository categoryRepo;
	@Autowired private CoursesRepository courseRepo;
	@Autowired private CoursesPackTypesRepository packTypeRepo;
	@Autowired private CoursesPackagesRepository packRepo;
	@Autowired private CoursesRatesRepository rateRepo;
	@Autowired private CoursesTabsRepository tabRepo;
	@Autowired private CoursesExamTemplateRepository courseTemplateRepo;
	@Autowired private ExamTemplatesRepository templateRepo;
	@Autowired private PromocodeRepository promoRepo;
	@Autowired private RatingRepository ratingRepo;
	@Autowired private StudentsCoursesRepository studentCourseRepo;
	@Autowired private TopicContentsRepository contentRepo;

	/**
	 * Milliseconds in a day, held as a long so that int day counts multiplied by it are computed
	 * in long. For example, 60 * DAY is 5,184,000,000, which is larger than the int maximum of
	 * 2,147,483,647.
	 */
	private static final long DAY = 24L * 3600 * 1000;

	/** A website of its own with one category, two courses, a paid pack type (two packages, rates), a tab, promo codes, ratings and templates. */
	private class Site {
		/**
		 * Math.random() is in [0, 1), so the id falls between 100000 and about 1,000,100,000,
		 * which still fits in an int; each Site draws its own id, making a clash with another
		 * Site's rows unlikely.
		 */
		final int websiteId = (int) (100000 + Math.random() * 1_000_000_000);
		final String webUrl = unique("web") + ".test";
		/**
		 * course carries the packages, rates, tab, promo codes, ratings and two templates; other
		 * only gets a FREE template. freeTemplate and goldTemplate keep template ids so sign-up
		 * results can be compared against them.
		 */
		Courses course, other;
		CoursesPackages byDuration, tillDate;
		int freeTemplate, goldTemplate;

		/**
		 * The order of steps matters: the category is saved before the courses copy its id, and
		 * course is assigned before pack, promo and rating read course.getCourseId().
		 */
		Site() {
			CoursesCategory cat = new CoursesCategory();
			cat.setWebsiteId(websiteId);
			cat.setWebUrl(webUrl);
			cat.setCategoryName("Banking");
			cat.setCategoryUrl("Banking Exams");
			cat.setStatus(1);
			cat.setOrderBy(1);
			categoryRepo.save(cat);
			// course has its exam 30 days out and order 1; other has its exam 10 days out and
			// order 2. The tests expect course first in the category listing and other first among
			// upcoming exams.
			course = course(cat, unique("po"), 30, 1);
			other = course(cat, unique("clerk"), 10, 2);
			// Nested features JSON whose first feature's first item has the title "Mock tests",
			// which the details test reads back; course is saved again because it was already
			// stored by course(...).
			course.setFeaturesCache("[{\"autoId\":1,\"courseId\":1,\"title\":\"What you get\",\"description\":\"All\",\"list\":[{\"autoId\":2,\"title\":\"Mock tests\",\"list\":[{\"optionFlag\":true,\"optionLabel\":\"20\"}]}]}]");
			courseRepo.save(course);
			// The GOLD pack type is looked up by title and created only if absent, so repeated
			// Site instances share one GOLD row.
			CoursesPackTypes gold = packTypeRepo.findFirstByPackTypeTitle("GOLD");
			if (gold == null) {
				gold = new CoursesPackTypes();
				gold.setPackTypeTitle("GOLD");
				packTypeRepo.save(gold);
			}
			// byDuration has validity type 2, lasts 365 days and gets sequence 1; tillDate has
			// validity type 1, ends 60 days from now and gets sequence 2. The tests expect
			// byDuration to be listed first.
			byDuration = pack(gold, 2, 365, null);
			tillDate = pack(gold, 1, null, new Date(System.currentTimeMillis() + 60 * DAY));
			// Rates for course under GOLD are 10 per week, 8 per month and 5 per year. The details
			// test only asserts that tillDate's derived sale price is positive and below its
			// retail price.
			CoursesRates rate = new CoursesRates();
			rate.setCourseId(course.getCourseId());
			rate.setPackTypeId(gold.getPackTypeId());
			rate.setWeekRate(BigDecimal.TEN);
			rate.setMonthRate(BigDecimal.valueOf(8));
			rate.setYearRate(BigDecimal.valueOf(5));
			rateRepo.save(rate);
			CoursesTabs tab = new CoursesTabs();
			tab.setCourseId(course.getCourseId());
			tab.setHeading("Syllabus");
			tab.setTabUrl("syllabus");
			// The links value joins two entries with "####"; the tab's url "syllabus" is what the
			// details and sitemap tests look up.
			tab.setLinks("Quant####Reasoning");
			tab.setStatus(1);
			tab.setSequence(1);
			tabRepo.save(tab);
			// Active started a day ago, ends in 5 days and is public; Expired ended 5 days ago;
			// Hidden is within its dates but has displayPublic 0. Only Active is expected in the
			// promo list.
			promo("Active", -1, 5, 1);
			promo("Expired", -10, -5, 1);
			promo("Hidden", -1, 5, 0);
			// Two ratings are shown (status 1) and one is hidden. That gives totalRating 2, an
			// average of (5 + 4) / 2 = 4.5, and one five-star rating out of two, so starFive is
			// "50".
			rating(5, 1);
			rating(4, 1);
			rating(1, 0);
			// Template links use pack type 0 with the title FREE for each course, plus a GOLD link
			// for course only; a pack sign-up on course is expected to store goldTemplate.
			freeTemplate = template(course, 0, "FREE");
			template(other, 0, "FREE");
			goldTemplate = template(course, gold.getPackTypeId(), gold.getPackTypeTitle());
		}

		/**
		 * Builds and saves a live course (status 1) in this site's website and category.
		 * examInDays is counted from now, and the saved entity is returned so its generated id can
		 * be read.
		 */
		Courses course(CoursesCategory cat, String url, int examInDays, int order) {
			Courses c = new Courses();
			c.setWebsiteId(websiteId);
			c.setWebUrl(webUrl);
			c.setCategoryId(cat.getCategoryId());
			c.setCategoryName(cat.getCategoryName());
			c.setCourseTitle("Course " + url);
			c.setCourseUrl(url);
			c.setStatus(1);
			c.setOrderBy(order);
			c.setExamDate(new Date(System.currentTimeMillis() + examInDays * DAY));
			return courseRepo.save(c);
		}

		/**
		 * Every pack is attached to the field course, whatever the type, so a pack id sent with
		 * other's course id is rejected by the sign-up and upgrade endpoints in the tests. The
		 * prices are retail 1000, sale 700 and a 30 discount; either days or till is null,
		 * depending on validityType.
		 */
		CoursesPackages pack(CoursesPackTypes type, int validityType, Integer days, Date till) {
			CoursesPackages p = new CoursesPackages();
			p.setCourseId(course.getCourseId());
			p.setPackTypeId(type.getPackTypeId());
			p.setPackTypeTitle(type.getPackTypeTitle());
			p.setTitle("Pack " + validityType);
			p.setRetailPrice(BigDecimal.valueOf(1000));
			p.setSalePrice(BigDecimal.valueOf(700));
			p.setDiscount(30);
			p.setValidityType(validityType);
			p.setValidityDuration(days);
			p.setValidityDate(till);
			p.setStatus(1);
			p.setSequence(validityType == 2 ? 1 : 2);
			return packRepo.save(p);
		}

		/**
		 * startDays and endDays are day offsets from now (negative means past); each promo gets
		 * its own code from unique("C").
		 */
		void promo(String description, int startDays, int endDays, int displayPublic) {
			Promocode p = new Promocode();
			p.setWebsiteId(websiteId);
			p.setCourseId(course.getCourseId());
			p.setCode(unique("C"));
			p.setDescription(description);
			p.setStatus(1);
			p.setDisplayPublic(displayPublic);
			p.setStartDate(new Date(System.currentTimeMillis() + startDays * DAY));
			p.setEndDate(new Date(System.currentTimeMillis() + endDays * DAY));
			promoRepo.save(p);
		}

		/**
		 * The student name is derived from the star count, and status decides whether the rating
		 * is shown.
		 */
		void rating(int stars, int status) {
			Rating r = new Rating();
			r.setCourseId(course.getCourseId());
			r.setRating(stars);
			r.setStudentName("Rater " + stars);
			r.setStatus(status);
			r.setCreatedDateTime(new Date());
			ratingRepo.save(r);
		}

		/**
		 * The ExamTemplates row is saved first so its id can be copied into the
		 * CoursesExamTemplate link, which ties course, pack type id and title together. The
		 * template id is returned.
		 */
		int template(Courses c, int packTypeId, String title) {
			ExamTemplates t = new ExamTemplates();
			t.setTemplateTitle(title);
			templateRepo.save(t);
			CoursesExamTemplate ct = new CoursesExamTemplate();
			ct.setCourseId(c.getCourseId());
			ct.setPackTypeId(packTypeId);
			ct.setPackTypeTitle(title);
			ct.setExamTemplateId(t.getTemplateId());
			courseTemplateRepo.save(ct);
			return t.getTemplateId();
		}
	}

	/**
	 * GET request through the inherited call, with params as request parameters.
	 */
	private JsonNode read(String path, Map<String, String> params) throws Exception {
		return call(get(path), params);
	}

	/**
	 * POST counterpart of read.
	 */
	private JsonNode send(String path, Map<String, String> params) throws Exception {
		return call(post(path), params);
	}

	/**
	 * Jackson's path returns a missing node instead of null, so an absent field becomes "" and an
	 * absent list yields an empty result. Numbers come back as text, which is why the tests
	 * compare against "" + id.
	 */
	private static List<String> texts(JsonNode list, String field) {
		List<String> out = new ArrayList<>();
		list.forEach(n -> out.add(n.path(field).asText()));
		return out;
	}

	/**
	 * Covers category listing, upcoming exams, course details with features, promos, packs, tabs
	 * and ratings, standalone pricing, rating lists and meta details, each with its
	 * missing-parameter reply.
	 */
	@Test
	void catalogueDetailsPricingRatingsAndMeta() throws Exception {
		Site site = new Site();
		JsonNode cats = read("/app/website-categoryandcourses", Map.of("webUrl", site.webUrl));
		assertEquals(List.of("Banking"), texts(cats.path("obj"), "categoryName"));
		// Courses inside the category follow orderBy: course (1) before other (2).
		assertEquals(List.of(site.course.getCourseUrl(), site.other.getCourseUrl()), texts(cats.path("obj").path(0).path("coursesList"), "courseUrl"));
		assertEquals("failed", read("/app/website-categoryandcourses", Map.of()).path("responseTxt").asText());
		JsonNode exams = read("/app/upcoming-exams", Map.of("websiteId", "" + site.websiteId));
		// Upcoming exams follow the exam date: other (10 days) comes before course (30 days).
		assertEquals(List.of(site.other.getCourseTitle(), site.course.getCourseTitle()), texts(exams.path("obj"), "courseTitle"));

		JsonNode d = read("/app/website-course-details-mpricing", Map.of("courseUrl", site.course.getCourseUrl())).path("obj");
		assertEquals("Mock tests", d.path("featuresList").path(0).path("list").path(0).path("title").asText());
		// only the promo code that is public and within its dates
		assertEquals(List.of("Active"), texts(d.path("promoList"), "description"));
		JsonNode packs = d.path("priceList").path(0).path("list");
		// Packs follow sequence: byDuration (1) before tillDate (2); ids are compared as text.
		assertEquals(List.of("" + site.byDuration.getPackId(), "" + site.tillDate.getPackId()), texts(packs, "packId"));
		assertEquals(700, packs.path(0).path("salePrice").asInt());
		// a one-year pack runs until this day next year
		assertEquals(LocalDate.now().plusDays(365).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), packs.path(0).path("validityDate").asText());
		// a pack with a validity date is priced from the rates for the days left
		assertTrue(packs.path(1).path("salePrice").asInt() > 0 && packs.path(1).path("retailPrice").asInt() > packs.path(1).path("salePrice").asInt());
		assertEquals(List.of("syllabus"), texts(d.path("tabs"), "tabUrl"));
		assertEquals(2, d.path("ratingReviewsObj").path("rating").path("totalRating").asInt());
		assertEquals("4.5", d.path("ratingReviewsObj").path("rating").path("averageRating").asText());
		assertEquals("50", d.path("ratingReviewsObj").path("rating").path("starFive").asText());
		// Adding tabUrl makes the details reply also carry the matching tab in tabObj.
		JsonNode tab = read("/app/website-course-details-mpricing", Map.of("courseUrl", site.course.getCourseUrl(), "tabUrl", "syllabus")).path("obj");
		assertEquals("Syllabus", tab.path("tabObj").path("heading").asText());

		// Pricing by courseId alone lists both GOLD packs.
		JsonNode pricing = read("/app/website-course-pricing", Map.of("courseId", "" + site.course.getCourseId()));
		assertEquals(2, pricing.path("obj").path("priceList").path(0).path("list").size());
		assertEquals("failed", read("/app/website-course-pricing", Map.of()).path("responseTxt").asText());

		// the course's shown ratings, newest first
		assertEquals(List.of("4", "5"), texts(read("/app/website-ratings", Map.of("courseId", "" + site.course.getCourseId())).path("obj"), "rating"));
		assertEquals("success", read("/app/website-meta-details", Map.of("pageUrl", "/courses")).path("responseTxt").asText());
		assertEquals("failed", read("/app/website-meta-details", Map.of()).path("responseTxt").asText());
	}

	/**
	 * Checks the site sitemap entries built from the category url and the course tab, then the
	 * content and topic sitemaps.
	 */
	@Test
	void websiteSitemaps() throws Exception {
		Site site = new Site();
		List<String> locs = texts(read("/app/website-sitemap", Map.of("websiteId", "" + site.websiteId)).path("obj"), "loc");
		// The category url text "Banking Exams" appears lowercased and hyphenated in the location.
		assertTrue(locs.contains("https://learning-site.example/courses/banking-exams"));
		assertTrue(locs.contains("https://learning-site.example/course/" + site.course.getCourseUrl() + "/syllabus"));
		assertEquals("failed", read("/app/website-sitemap", Map.of()).path("responseTxt").asText());

		// The start parameter is given this test's prefix, so only the content saved here should
		// match. Its slug "Algebra Basics" is expected as algebra-basics under the notes content
		// type.
		String prefix = unique("Topic");
		TopicContents content = new TopicContents();
		content.setContentName(prefix + " algebra");
		content.setContentType("notes");
		content.setSlug("Algebra Basics");
		contentRepo.save(content);
		JsonNode contents = read("/app/sitemap-contents", Map.of("start", prefix));
		assertEquals(List.of("https://learning-site.example/smart-learning/notes/algebra-basics"), texts(contents.path("obj"), "loc"));
		assertEquals("success", read("/app/sitemap-topics", Map.of()).path("responseTxt").asText());
	}

	/**
	 * Posts the contact form, finds the outgoing mail through sentMails and checks its subject,
	 * recipient and body, then checks the newsletter-style e-mail endpoint.
	 */
	@Test
	void contactFormMailsTheFormsFields() throws Exception {
		String name = unique("Kiran ");
		JsonNode res = send("/app/website-contactusform", Map.of("fullName", name, "email", "kiran@test.local", "mobile", "9000011111", "subject", "Fees", "message", "What does Gold cost?"));
		assertEquals("success", res.path("responseTxt").asText());
		// Keeps the last sent mail whose subject contains this test's name; if none matches, mail
		// stays null and the next assertion throws.
		JsonNode mail = null;
		for (JsonNode m : sentMails()) {
			if (m.path("subject").asText().contains(name)) mail = m;
		}
		assertEquals("Website Contact Form: Fees " + name + " - 9000011111", mail.path("subject").asText());
		assertEquals("feedback@localhost", mail.path("personalizations").path(0).path("to").path(0).path("email").asText());
		String body = mail.path("content").path(0).path("value").asText();
		assertTrue(body.contains("Email: kiran@test.local") && body.contains("Message: What does Gold cost?"));
		// Without mobile, subject and message the form is refused.
		assertEquals("failed", send("/app/website-contactusform", Map.of("fullName", name, "email", "kiran@test.local")).path("responseTxt").asText());
		assertEquals("success", send("/app/website-emails", Map.of("email", "a@test.local")).path("responseTxt").asText());
		assertEquals("failed", send("/app/website-emails", Map.of()).path("responseTxt").asText());
	}

	/**
	 * Website sign-up with a course: login shows the FREE enrolment; duplicate e-mail or mobile, a
	 * course from another website, missing fields and a pack from another course are refused; a
	 * pack sign-up stores the GOLD template.
	 */
	@Test
	void websiteSignUpWithACourse() throws Exception {
		Site site = new Site();
		String mobile = uniqueMobile(), email = unique("web") + "@test.local";
		Map<String, String> form = Map.of("studentName", "Web Kid", "email", email, "mobile", mobile, "newPassword", "webpass", "courseId", "" + site.course.getCourseId(), "websiteId", "" + site.websiteId);
		assertEquals("success", send("/app/website-newstudentregistration", form).path("responseTxt").asText());
		// Logs in by e-mail with the newPassword given at sign-up; the first listed course should
		// be the FREE enrolment with freeTemplate.
		JsonNode login = send("/app/login", Map.of("userId", email, "password", "webpass", "device", "web"));
		assertEquals(site.course.getCourseId(), login.path("obj").path("courses").path(0).path("courseId").asInt());
		assertEquals("FREE", login.path("obj").path("courses").path(0).path("packTypeTitle").asText());
		assertEquals(site.freeTemplate, login.path("obj").path("courses").path(0).path("templateId").asInt());
		// the same e-mail or the same mobile is taken
		assertEquals("email_or_mobile_exists", send("/app/website-newstudentregistration", Map.of("email", email, "mobile", uniqueMobile(), "courseId", "" + site.course.getCourseId(), "websiteId", "" + site.websiteId)).path("responseTxt").asText());
		assertEquals("email_or_mobile_exists", send("/app/website-newstudentregistration", Map.of("email", unique("o") + "@test.local", "mobile", mobile, "courseId", "" + site.course.getCourseId(), "websiteId", "" + site.websiteId)).path("responseTxt").asText());
		// websiteId + 1 does not own course, so the course is rejected even with fresh e-mail and
		// mobile.
		assertEquals("course_invalid", send("/app/website-newstudentregistration", Map.of("email", unique("o") + "@test.local", "mobile", uniqueMobile(), "newPassword", "x", "courseId", "" + site.course.getCourseId(), "websiteId", "" + (site.websiteId + 1))).path("responseTxt").asText());
		assertEquals("failed", send("/app/website-newstudentregistration", Map.of("mobile", uniqueMobile())).path("responseTxt").asText());
		// with a pack: its pack type and template
		String gold = uniqueMobile();
		// Signing up with byDuration on its own course should enrol with the GOLD template, which
		// is checked through the stored student-course row.
		send("/app/website-newstudentregistration", Map.of("studentName", "Gold Kid", "email", unique("g") + "@test.local", "mobile", gold, "newPassword", "x", "courseId", "" + site.course.getCourseId(), "websiteId", "" + site.websiteId, "packId", "" + site.byDuration.getPackId()));
		Integer goldId = studentRepo.findFirstByMobile(gold).getStudentId();
		assertEquals(site.goldTemplate, studentCourseRepo.findFirstByStudentIdAndCourseId(goldId, site.course.getCourseId()).getTemplateId());
		// another course's pack saves no one, so the same mobile signs up after
		String again = uniqueMobile(), againEmail = unique("a") + "@test.local";
		assertEquals("failed", send("/app/website-newstudentregistration", Map.of("studentName", "Again Kid", "email", againEmail, "mobile", again, "newPassword", "x", "courseId", "" + site.other.getCourseId(), "websiteId", "" + site.websiteId, "packId", "" + site.byDuration.getPackId())).path("responseTxt").asText());
		assertEquals("success", send("/app/website-newstudentregistration", Map.of("studentName", "Again Kid", "email", againEmail, "mobile", again, "newPassword", "x", "courseId", "" + site.other.getCourseId(), "websiteId", "" + site.websiteId)).path("responseTxt").asText());
	}

	/**
	 * Partner sign-up: registration needs version, rejects duplicate mobiles and foreign packs,
	 * then the test fetches the student id, adds a course and upgrades with a pack.
	 */
	@Test
	void partnerSiteSignUpCoursesAndUpgrade() throws Exception {
		Site site = new Site();
		String mobile = uniqueMobile(), email = unique("p") + "@test.local";
		String course = "" + site.course.getCourseId(), other = "" + site.other.getCourseId();
		JsonNode reg = send("/app/webdotin-new-registration", Map.of("version", "1", "studentName", "Partner Kid", "mobile", mobile, "email", email, "password", "pw", "courseId", course));
		assertEquals("success", reg.path("responseTxt").asText());
		assertEquals("success", call(post("/app/login"), Map.of("userId", email, "password", "pw", "device", "web")).path("responseTxt").asText());
		// The student id from registration is reused by the later fetch, new-course and upgrade
		// calls.
		String id = reg.path("studentId").asText();
		assertEquals("MobileExists", send("/app/webdotin-new-registration", Map.of("version", "1", "studentName", "Partner Kid", "mobile", mobile, "courseId", course)).path("responseTxt").asText());
		// Without version the reply's responseTxt is JSON null rather than an error code.
		assertTrue(send("/app/webdotin-new-registration", Map.of("studentName", "No version", "mobile", uniqueMobile(), "courseId", course)).path("responseTxt").isNull());
		String again = uniqueMobile();
		// byDuration belongs to course, not other, so this fails; the retry with the same mobile
		// and no pack succeeds, which shows the failed call left no student behind.
		assertEquals("failed", send("/app/webdotin-new-registration", Map.of("version", "1", "studentName", "Again Kid", "mobile", again, "password", "pw", "courseId", other, "packId", "" + site.byDuration.getPackId())).path("responseTxt").asText());
		assertEquals("success", send("/app/webdotin-new-registration", Map.of("version", "1", "studentName", "Again Kid", "mobile", again, "password", "pw", "courseId", other)).path("responseTxt").asText());
		assertEquals(id, send("/app/webdotin-fetch-studentid", Map.of("mobile", mobile, "email", email)).path("obj").path("studentId").asText());
		assertEquals("not_found", send("/app/webdotin-fetch-studentid", Map.of("mobile", uniqueMobile())).path("responseTxt").asText());

		// The student already has course from registration.
		assertEquals("CourseAlreadyExists", send("/app/webdotin-new-course", Map.of("version", "1", "studentId", id, "mobile", mobile, "courseId", course)).path("responseTxt").asText());
		assertEquals("success", send("/app/webdotin-new-course", Map.of("version", "1", "studentId", id, "mobile", mobile, "courseId", other)).path("responseTxt").asText());
		// A mobile that does not belong to this student id is refused.
		assertEquals("InvalidStudentId", send("/app/webdotin-new-course", Map.of("version", "1", "studentId", id, "mobile", uniqueMobile(), "courseId", other)).path("responseTxt").asText());

		// The pack does not belong to other, so the upgrade is refused; on course it succeeds,
		// switches the enrolment to goldTemplate and puts course's title into the student's
		// coursesGroup.
		assertEquals("PackInvalid", send("/app/webdotin-upgrade-course", Map.of("version", "1", "studentId", id, "mobile", mobile, "courseId", other, "packId", "" + site.byDuration.getPackId())).path("responseTxt").asText());
		assertEquals("success", send("/app/webdotin-upgrade-course", Map.of("version", "1", "studentId", id, "mobile", mobile, "courseId", course, "packId", "" + site.byDuration.getPackId())).path("responseTxt").asText());
		assertEquals(site.goldTemplate, studentCourseRepo.findFirstByStudentIdAndCourseId(Integer.valueOf(id), site.course.getCourseId()).getTemplateId());
		assertTrue(studentRepo.findByStudentId(Integer.valueOf(id)).getCoursesGroup().contains(site.course.getCourseTitle()));
	}
}
