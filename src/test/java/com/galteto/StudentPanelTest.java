/*
 * Exercises the student panel over HTTP as a logged-in student: profile and OTP-guarded mobile,
 * email and deletion changes, photo upload, course catalogue and prices, promo codes, payment
 * tokens with gateway call-backs, feedback, OpenAI solutions and password reset. Catalogue seeds a
 * whole website through plain SQL inserts, because the tables it fills have no endpoints or
 * entities here. OTP values are read back from the OTP repository by token, and sent mails from
 * the captured mail list, so each check can use the real or a deliberately wrong code. Dates and
 * times are made relative to now, so the expected validity dates and the test windows hold
 * whenever the tests run.
 */
package com.galteto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;

import com.fasterxml.jackson.databind.JsonNode;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.OtpRepository;

/** The student panel logged in as a student: profile, courses, payments (with the website's promo check), feedback, OpenAI, mobile password reset. */
class StudentPanelTest extends ApiTestBase {

	/**
	 * JDBC seeds and reads the tables directly, the OTP repository reveals the code sent for a
	 * token, and tempFolder is where an uploaded photo is expected to land.
	 */
	@Autowired private JdbcTemplate jdbc;
	@Autowired private OtpRepository otpRepo;
	@Value("${absolutePathTemp}") private String tempFolder;

	/** Inserts a row and answers its generated id. */
	private int insert(String table, String columns, Object... values) {
		// One placeholder per value: three values give "?,?,?"; the number of columns must match,
		// and with no values repeat(-1) throws.
		String sql = "INSERT INTO " + table + " (" + columns + ") VALUES (?" + ",?".repeat(values.length - 1) + ")";
		KeyHolder key = new GeneratedKeyHolder();
		// RETURN_GENERATED_KEYS makes the insert hand back its auto-increment key, which getKey
		// reads; a table without one would leave the key null.
		jdbc.update(c -> {
			PreparedStatement ps = c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			for (int i = 0; i < values.length; i++) ps.setObject(i + 1, values[i]);
			return ps;
		}, key);
		return key.getKey().intValue();
	}

	/**
	 * fromToday is added to today's date, so negative values give past dates; the promo windows
	 * and till-date packages are built from it.
	 */
	private static java.sql.Date day(int fromToday) {
		return java.sql.Date.valueOf(LocalDate.now().plusDays(fromToday));
	}

	private static Timestamp at(int minutesFromNow) {
		return Timestamp.valueOf(LocalDateTime.now().plusMinutes(minutesFromNow));
	}

	/**
	 * The result lies from 100000 to 1000099999, within int range, and is random rather than
	 * unique, so a clash with an existing id is unlikely but possible.
	 */
	private static int someId() {
		return (int) (100000 + Math.random() * 1_000_000_000);
	}

	/** A website with a category, a course (a pack type with a 365-day and a till-date package, rates, templates) and another course (a paid and a free package); promo codes. */
	private class Catalogue {
		/**
		 * Every code and title is unique, so promo and pack-type lookups cannot match rows left by
		 * another test.
		 */
		final String webUrl = unique("web") + ".test", packType = unique("GOLD"), percent = unique("P"), fixed = unique("F"),
				expired = unique("E"), otherOnly = unique("O"), partner = unique("tec");
		/**
		 * Ids of the two courses, the pack type and four packages: byDuration and tillDate belong
		 * to course, otherPaid and free to other.
		 */
		final int course, other, packTypeId, byDuration, tillDate, otherPaid, free;

		/**
		 * The order matters: pack() reads packTypeId, which is only set after the pack-type
		 * insert, and the rates and templates need both course ids.
		 */
		Catalogue() {
			int website = insert("st_websites", "title,web_url", "Site", webUrl);
			int cat = insert("st_courses_category", "website_id,web_url,category_name,status,order_by", website, webUrl, "Science", 1, 1);
			course = course(website, cat, "Physics", 1);
			other = course(website, cat, "Chemistry", 2);
			packTypeId = insert("st_courses_pack_types", "pack_type_title,description", packType, "All tests");
			byDuration = pack(course, 2, 365, null, 1000, 800);
			tillDate = pack(course, 1, null, day(60), null, null);
			otherPaid = pack(other, 2, 30, null, 500, 400);
			free = pack(other, 2, 15, null, 300, 0);
			// The week, month and year rates are set only for the first course, which is why the
			// till-date package of the other course has no price.
			insert("st_courses_rates", "course_id,pack_type_id,pack_type_title,week_rate,month_rate,year_rate", course, packTypeId, packType, 10, 8, 5);
			// Each course gets a FREE template under pack type 1 and one under the new pack type.
			for (int c : new int[] { course, other }) {
				template(c, 1, "FREE");
				template(c, packTypeId, packType);
			}
			// percent is bound to the first course and otherOnly to the second; fixed and expired
			// use course id 0. expired ended yesterday, while the others end today, and all
			// started two days ago.
			promo(percent, "Percent", 10, course, 0);
			promo(fixed, "Fixed", 100, 0, 0);
			promo(expired, "Percent", 50, 0, -1);
			promo(otherOnly, "Percent", 5, other, 0);
			insert("st_partners", "promo_code", partner);
		}

		int course(int website, int cat, String title, int order) {
			return insert("st_courses", "websiteId,web_url,category_id,category_name,course_title,course_sub_title,status,order_by",
					website, webUrl, cat, "Science", title, title + " in depth", 1, order);
		}

		/**
		 * Validity type 2 is used with a day count and type 1 with a till date; every package is
		 * stored with discount 20, status 1 and sequence 1.
		 */
		int pack(int courseId, int validityType, Integer days, java.sql.Date till, Integer retail, Integer sale) {
			return insert("st_courses_packages", "courseId,pack_type_id,pack_type_title,title,validity_type,validity_duration,validityDate,retail_price,sale_price,discount,status,sequence",
					courseId, packTypeId, packType, "Pack", validityType, days, till, retail, sale, 20, 1, 1);
		}

		void template(int courseId, int typeId, String typeTitle) {
			int t = insert("etl_exam_templates", "template_title,dashboard_option", typeTitle, 1);
			insert("st_courses_exam_template", "course_id,exam_template_id,pack_type_id,pack_type_title", courseId, t, typeId, typeTitle);
		}

		void promo(String code, String type, int discount, int courseId, int endDays) {
			insert("st_promocode", "web_url,course_id,code,discount_type,discount,description,status,display_public,start_date,end_date",
					webUrl, courseId, code, type, discount, code, 1, 1, day(-2), day(endDays));
		}
	}

	/**
	 * Reads the code the server saved for a token, so a test can answer the OTP without receiving
	 * the SMS or mail.
	 */
	private String otp(String token) {
		return String.valueOf(otpRepo.findFirstByOtpKey(token).getOtpVal());
	}

	/**
	 * Adding one always gives a different number, so the code is surely wrong; the OTP must be
	 * numeric for parseInt.
	 */
	private static String wrong(String otp) {
		return String.valueOf(Integer.parseInt(otp) + 1);
	}

	private StudentsDetails row(Session s) {
		return studentRepo.findFirstByLoginId(s.loginId);
	}

	/**
	 * Only the first recipient of the first personalization is compared, which is how the captured
	 * mails name their addressee.
	 */
	private List<JsonNode> mailsTo(String email) throws Exception {
		List<JsonNode> out = new ArrayList<>();
		sentMails().forEach(m -> {
			if (m.path("personalizations").path(0).path("to").path(0).path("email").asText().equals(email)) out.add(m);
		});
		return out;
	}

	/** The package of a price list (/categoryandcourses' twoPriceList or the promo check's obj) by its pack id. */
	private static JsonNode pack(JsonNode packTypes, int packId) {
		for (JsonNode type : packTypes)
			for (JsonNode p : type.path("list"))
				if (p.path("packId").asInt() == packId) return p;
		return null;
	}

	/**
	 * DATE() drops the time of day, so the result compares with LocalDate.now() plus a day count.
	 */
	private LocalDate validTill(int studentId, int courseId) {
		return jdbc.queryForObject("SELECT DATE(valid_till_date) FROM st_students_courses WHERE student_id=? AND courseId=?", LocalDate.class, studentId, courseId);
	}

	@Test
	void profileMobileAndEmailChangeWithOtps() throws Exception {
		Session s = studentLogin();
		StudentsDetails st = row(s);
		JsonNode detail = getAs(s, "/studentdetail", Map.of()).path("obj");
		assertEquals(st.getEmailId(), detail.path("emailId").asText());
		assertEquals("Active", detail.path("status").asText());

		// The student's own current mobile counts as taken.
		assertEquals("mobile_exists", postAs(s, "/verify-exist-mobile-send-otp", Map.of("mobile", st.getMobile())).path("responseTxt").asText());
		String mobile = uniqueMobile();
		String token = postAs(s, "/verify-exist-mobile-send-otp", Map.of("mobile", mobile)).path("obj").path("token").asText();
		// A token and mobile with the wrong code answer invalid_otp, while the checks below get
		// the right code but the wrong mobile.
		assertEquals("invalid_otp", postAs(s, "/verify-otp-update-mobile", Map.of("mobile", mobile, "token", token, "otpNumber", wrong(otp(token)))).path("responseTxt").asText());
		// the token names the mobile it was sent to: another mobile is refused
		assertEquals("failed", postAs(s, "/verify-otp-update-mobile", Map.of("mobile", uniqueMobile(), "token", token, "otpNumber", otp(token))).path("responseTxt").asText());
		// An empty mobile or one shortened to its last five digits does not match the token
		// either.
		assertEquals("failed", postAs(s, "/verify-otp-update-mobile", Map.of("mobile", "", "token", token, "otpNumber", otp(token))).path("responseTxt").asText());
		assertEquals("failed", postAs(s, "/verify-otp-update-mobile", Map.of("mobile", mobile.substring(5), "token", token, "otpNumber", otp(token))).path("responseTxt").asText());
		assertEquals("student_updated", postAs(s, "/verify-otp-update-mobile", Map.of("mobile", mobile, "token", token, "otpNumber", otp(token))).path("responseTxt").asText());
		assertEquals(mobile, row(s).getMobile());

		String mobile2 = uniqueMobile(), email = unique("new") + "@test.local";
		// token was issued for the first mobile, so it cannot confirm mobile2 on the other update
		// endpoint, which answers "InvalidOTP" instead of "invalid_otp".
		assertEquals("InvalidOTP", postAs(s, "/student-profile-mobile-update", Map.of("mobile", mobile2, "token", token, "otpNumber", otp(token))).path("responseTxt").asText(), "the token is for the first mobile");
		String token2 = postAs(s, "/verify-exist-mobile-send-otp", Map.of("mobile", mobile2)).path("obj").path("token").asText();
		assertEquals("InvalidOTP", postAs(s, "/student-profile-mobile-update", Map.of("mobile", mobile2, "token", token2, "otpNumber", wrong(otp(token2)))).path("responseTxt").asText());
		assertEquals("success", postAs(s, "/student-profile-mobile-update", Map.of("mobile", mobile2, "token", token2, "otpNumber", otp(token2))).path("responseTxt").asText());
		// The email update needs otpNumber; with it, the OTP of the first mobile token is accepted
		// for a new email.
		assertEquals("failed", postAs(s, "/student-profile-email-update", Map.of("email", email, "token", token)).path("responseTxt").asText());
		assertEquals("success", postAs(s, "/student-profile-email-update", Map.of("email", email, "token", token, "otpNumber", otp(token))).path("responseTxt").asText());
		assertEquals(mobile2, row(s).getMobile());
		assertEquals(email, row(s).getEmailId());
		// This endpoint changes the email without any token or OTP.
		assertEquals("student_updated", postAs(s, "/student-email-update", Map.of("email", "2" + email)).path("responseTxt").asText());
		assertEquals("2" + email, row(s).getEmailId());
	}

	@Test
	void pictureUploadAndRemoval() throws Exception {
		Session s = studentLogin();
		// The bytes start like a PNG signature but the file is not a full image; the upload is
		// expected to accept it.
		MockMultipartFile pic = new MockMultipartFile("uploadedFiles", "face.png", "image/png", new byte[] { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 });
		JsonNode up = json.readTree(mvc.perform(s.sign(multipart("/student-profile-pics-upload").file(pic))).andReturn().getResponse().getContentAsString());
		assertEquals("success", up.path("responseTxt").asText());
		String photo = row(s).getPhoto();
		// The reply gives the public URL under /assets/temp/ with the file name saved as the
		// student's photo, and the file must exist in the temp folder.
		assertEquals("/assets/temp/" + photo, up.path("obj").path("virtualUrlFile").asText());
		File file = new File(tempFolder, photo);
		assertTrue(file.isFile());

		// A name with "../" is refused even though it leads back to the same file.
		assertEquals("failed", postAs(s, "/student-profile-pics-remove", Map.of("fileName", "../" + photo)).path("responseTxt").asText());
		assertEquals("success", postAs(s, "/student-profile-pics-remove", Map.of("fileName", photo)).path("responseTxt").asText());
		assertFalse(file.exists());
		// After removal the file is gone and the photo is an empty string rather than null.
		assertEquals("", row(s).getPhoto());
	}

	@Test
	void deleteRequestByMailedOtpAndUndo() throws Exception {
		Session s = studentLogin();
		StudentsDetails st = row(s);
		// The OTP goes out by mail: the latest mail to the student carries it.
		String token = postAs(s, "/delete-student-send-otp", Map.of()).path("obj").path("token").asText();
		String otp = otp(token);
		List<JsonNode> mails = mailsTo(st.getEmailId());
		assertTrue(mails.get(mails.size() - 1).path("content").path(0).path("value").asText().contains(otp));

		assertEquals("invalid_otp", postAs(s, "/verify-otp-delete-student-request", Map.of("token", token, "otpNumber", wrong(otp))).path("responseTxt").asText());
		assertNull(row(s).getDeleteFlag());
		assertEquals("success", postAs(s, "/verify-otp-delete-student-request", Map.of("token", token, "otpNumber", otp)).path("responseTxt").asText());
		// A correct OTP sets the delete flag to 1 and records the request date; before that the
		// flag is null.
		assertEquals(1, row(s).getDeleteFlag());
		assertNotNull(row(s).getDeletionReqDate());
		// the OTP is used up
		assertEquals("invalid_otp", postAs(s, "/student-profile-req-delete-xx", Map.of("token", token, "otpNumber", otp)).path("responseTxt").asText());

		// Undo needs no OTP and sets the flag to 0, not back to null.
		assertEquals("success", postAs(s, "/student-profile-delete-undo", Map.of()).path("responseTxt").asText());
		assertEquals(0, row(s).getDeleteFlag());
		assertNull(row(s).getDeletionReqDate());
	}

	@Test
	void coursesPricesSelectionAndPackTypes() throws Exception {
		// The catalogue's website has one category with both courses, ordered by their order_by of
		// 1 and 2.
		Catalogue c = new Catalogue();
		Session s = studentLogin();
		JsonNode cats = getAs(s, "/categoryandcourses", Map.of("domainName", c.webUrl)).path("obj");
		assertEquals(1, cats.size());
		JsonNode courses = cats.path(0).path("coursesList");
		assertEquals(List.of(c.course, c.other), List.of(courses.path(0).path("courseId").asInt(), courses.path(1).path("courseId").asInt()));
		JsonNode prices = courses.path(0).path("twoPriceList");
		assertEquals(c.packType, prices.path(0).path("packType").asText());
		assertEquals(800, pack(prices, c.byDuration).path("salePrice").asInt());
		// a till-date package is priced by its days left and the course's week, month and year rates
		JsonNode till = pack(prices, c.tillDate);
		// 60 days are left to the till date, and the prices come from the course rates. The test
		// expects 340 against a retail of 476; (476 - 340) / 476 is 28.6 percent, shown as 29.
		assertEquals(60, till.path("validityDuration").asInt());
		assertEquals(340, till.path("salePrice").asInt());
		assertEquals(476, till.path("retailPrice").asInt());
		assertEquals(29, till.path("discount").asInt());
		// a till-date package of a course with no rates is listed unpriced, and the listing goes on
		int unpriced = c.pack(c.other, 1, null, day(30), null, null);
		courses = getAs(s, "/categoryandcourses", Map.of("domainName", c.webUrl)).path("obj").path(0).path("coursesList");
		assertEquals(30, pack(courses.path(1).path("twoPriceList"), unpriced).path("validityDuration").asInt());
		// Without domainName the listing answers "failed".
		assertEquals("failed", getAs(s, "/categoryandcourses", Map.of()).path("responseTxt").asText());

		// Selecting a course gives a free trial: the reply lists the FREE template first, and the
		// course is valid for two days from today.
		JsonNode selected = getAs(s, "/selectmycourse", Map.of("courseId", String.valueOf(c.course)));
		assertEquals("success", selected.path("responseTxt").asText());
		assertEquals("FREE", selected.path("obj").path(0).path("packTypeTitle").asText());
		// Selecting the same course again answers course_already_taken.
		assertEquals("course_already_taken", getAs(s, "/selectmycourse", Map.of("courseId", String.valueOf(c.course))).path("responseTxt").asText());
		assertEquals(LocalDate.now().plusDays(2), validTill(row(s).getStudentId(), c.course));
		assertEquals(c.course, getAs(s, "/fetchmycourses", Map.of()).path("obj").path(0).path("courseId").asInt());
		assertEquals(List.of(c.course), json.convertValue(getAs(s, "/myselectedcourses", Map.of()).path("obj"), List.class));

		// The index of the course last opened is stored on the student as it was sent.
		assertEquals("success", postAs(s, "/lastopenedcourse", Map.of("openedCourseIndex", "2")).path("responseTxt").asText());
		assertEquals(2, row(s).getOpenedCourse());
		List<String> types = new ArrayList<>();
		getAs(s, "/course-packtypes", Map.of()).path("obj").forEach(t -> types.add(t.path("packTypeTitle").asText()));
		assertTrue(types.contains(c.packType));
	}

	/**
	 * The student is put in class 10A of a random school, and four tests are scheduled for 10A:
	 * one started ten minutes ago, one six hours ahead, one fifty hours ago, and one at another
	 * school.
	 */
	@Test
	void classTestsAndLiveClassesOfTheStudentsSchoolAndClass() throws Exception {
		Session s = studentLogin();
		int studentId = row(s).getStudentId(), school = someId(), template = someId();
		insert("st_school_students", "studentId,schoolId,className", studentId, school, "10A");
		String cols = "schedule_id,topic_test_id,test_title,class_name,school_id,template_id,total_time,test_date_time";
		insert("st_students_schedule_class_test", cols, "S1", 501, "Started", "10A", school, template, 30, at(-10));
		insert("st_students_schedule_class_test", cols, "S2", 502, "Later today", "10A", school, template, 30, at(360));
		insert("st_students_schedule_class_test", cols, "S3", 503, "Long over", "10A", school, template, 30, at(-3000));
		insert("st_students_schedule_class_test", cols, "S4", 504, "Other school", "10A", school + 1, template, 30, at(-10));
		JsonNode tests = getAs(s, "/classtestlist", Map.of("templateId", String.valueOf(template))).path("obj");
		// Only the started and the later-today tests are listed: the long-past one and the other
		// school's are left out.
		assertEquals(2, tests.size());
		assertEquals("Started", tests.path(0).path("testTitle").asText());
		assertEquals(501, tests.path(0).path("topicTestId").asInt());
		// a test that has not begun does not give its topic test away
		assertTrue(tests.path(1).path("topicTestId").isNull());
		// Without templateId the call answers "failed".
		assertEquals("failed", getAs(s, "/classtestlist", Map.of()).path("responseTxt").asText());

		String liveCols = "school_id,class_name,subject,duration,start_time,status,meeting_number";
		// Both live classes start now, but only the one for 10A, the student's class, is listed.
		insert("st_live_classes", liveCols, school, "10A", "Physics", 60, at(0), 1, "M-1");
		insert("st_live_classes", liveCols, school, "10B", "Physics", 60, at(0), 1, "M-2");
		JsonNode live = getAs(s, "/myliveclasses", Map.of()).path("obj");
		assertEquals(1, live.size());
		assertEquals("M-1", live.path(0).path("meetingNumber").asText());
	}

	private JsonNode promoCheck(Session s, Catalogue c, int courseId, String code) throws Exception {
		return getAs(s, "/verifypromocodes-multiple-pricing", Map.of("courseId", String.valueOf(courseId), "promoCode", code, "webUrl", c.webUrl));
	}

	/**
	 * Prices with the percent code: 800 less 10% is 720, which is 28% below the retail 1000, and
	 * the till-date price 340 less 10% is 306. The fixed code takes 100 off each: 700 and 240.
	 */
	@Test
	void promoCodesPercentFixedPartnerAndRefused() throws Exception {
		Catalogue c = new Catalogue();
		Session s = studentLogin();
		JsonNode percent = promoCheck(s, c, c.course, c.percent).path("obj");
		assertEquals(720, pack(percent, c.byDuration).path("salePrice").asInt());
		assertEquals(28, pack(percent, c.byDuration).path("discount").asInt());
		assertEquals(306, pack(percent, c.tillDate).path("salePrice").asInt());
		JsonNode fixed = promoCheck(s, c, c.course, c.fixed).path("obj");
		assertEquals(700, pack(fixed, c.byDuration).path("salePrice").asInt());
		assertEquals(240, pack(fixed, c.tillDate).path("salePrice").asInt());
		// partner codes (starting with "tec") take the configured percent
		assertEquals(720, pack(promoCheck(s, c, c.course, c.partner).path("obj"), c.byDuration).path("salePrice").asInt());
		// A code for the other course, an expired one, an unknown tec code and an unknown code are
		// each refused with "invalid".
		for (String code : List.of(c.otherOnly, c.expired, unique("tec"), unique("none")))
			assertEquals("invalid", promoCheck(s, c, c.course, code).path("responseTxt").asText(), code);
		// Without a promo code the check answers "failed".
		assertEquals("failed", getAs(s, "/verifypromocodes-multiple-pricing", Map.of("courseId", String.valueOf(c.course))).path("responseTxt").asText());
		// the website's check needs no login
		JsonNode web = call(get("/app/web-verifypromocode-multiple-pricing"), Map.of("courseId", String.valueOf(c.other), "promoCode", c.otherOnly, "webUrl", c.webUrl));
		assertEquals("success", web.path("responseTxt").asText());
		assertEquals(380, pack(web.path("obj"), c.otherPaid).path("salePrice").asInt());
	}

	/**
	 * The map is copied because Map.of is immutable; courseId and packId always override anything
	 * in more.
	 */
	private JsonNode payToken(Session s, int courseId, int packId, Map<String, String> more) throws Exception {
		Map<String, String> params = new java.util.HashMap<>(more);
		params.put("courseId", String.valueOf(courseId));
		params.put("packId", String.valueOf(packId));
		return getAs(s, "/paymenttokengenerate-multiple-pricing", params);
	}

	/**
	 * A null session sends the gateway's post unsigned; the mihpayid is unique each time and txnid
	 * names the payment token.
	 */
	private MockHttpServletResponse callBack(String path, Session s, String status, String txnid) throws Exception {
		var req = post(path).param("mihpayid", unique("pg")).param("status", status).param("txnid", txnid);
		return mvc.perform(s == null ? req : s.sign(req)).andReturn().getResponse();
	}

	/**
	 * Counts recorded payments of a student, to show that failed, unknown or repeated call-backs
	 * add none.
	 */
	private int payments(int studentId) {
		return jdbc.queryForObject("SELECT COUNT(*) FROM st_payment_transaction WHERE student_id=?", Integer.class, studentId);
	}

	@Test
	void paymentTokenThenGatewayCallBackGrantsOnlyOnSuccess() throws Exception {
		Catalogue c = new Catalogue();
		Session s = studentLogin();
		int studentId = row(s).getStudentId();
		// The percent code brings the 800 package to 720, and the reply holds a token plus a
		// 128-character hash, of which only the length is checked.
		JsonNode pay = payToken(s, c.course, c.byDuration, Map.of("promoCode", c.percent, "webUrl", c.webUrl, "courseTitle", "Physics"));
		assertEquals("success", pay.path("responseTxt").asText());
		assertEquals(720, pay.path("amount").asInt());
		String token = pay.path("token").asText();
		assertEquals(128, pay.path("hashCode").asText().length());
		// A pack id that does not exist answers "failed".
		assertEquals("failed", payToken(s, c.course, someId(), Map.of()).path("responseTxt").asText());

		// a failed or unknown payment grants nothing
		assertEquals(302, callBack("/app/paygateresponse", null, "failure", token).getStatus());
		callBack("/app/paygateresponse", null, "success", unique("unknown"));
		assertEquals(0, payments(studentId));
		assertTrue(getAs(s, "/fetchmycourses", Map.of()).path("obj").isNull());

		// A success for the real token sends the browser on to /payment-response and grants the
		// course's pack type for the package's 365 days.
		MockHttpServletResponse done = callBack("/app/paygateresponse", null, "success", token);
		assertEquals("http://localhost/payment-response", done.getHeader("Location"));
		JsonNode mine = getAs(s, "/fetchmycourses", Map.of()).path("obj").path(0);
		assertEquals(c.packType, mine.path("packTypeTitle").asText());
		assertEquals(LocalDate.now().plusDays(365), validTill(studentId, c.course));
		// the payload is used up: the same call-back again grants and records nothing more
		callBack("/app/paygateresponse", null, "success", token);
		assertEquals(1, payments(studentId));
		// The single transaction holds the discounted 720, the course, and the promo code used.
		JsonNode trans = getAs(s, "/paymenttransactions", Map.of()).path("obj").path(0);
		assertEquals(720, trans.path("amount").asInt());
		assertEquals(c.course, trans.path("courseId").asInt());
		assertEquals(c.percent, jdbc.queryForObject("SELECT promo_code FROM st_payment_transaction WHERE student_id=?", String.class, studentId));
	}

	/**
	 * The student first takes the free trial, and buying the till-date package then replaces it.
	 */
	@Test
	void tillDatePriceWebsiteSuccessAndFreePackageGrantedAtOnce() throws Exception {
		Catalogue c = new Catalogue();
		Session s = studentLogin();
		int studentId = row(s).getStudentId();
		getAs(s, "/selectmycourse", Map.of("courseId", String.valueOf(c.course)));
		// the free trial becomes the paid package
		JsonNode pay = payToken(s, c.course, c.tillDate, Map.of());
		// With no promo code the till-date price is the 340 from the listing, and the course
		// becomes valid up to the package's till date, 60 days from today.
		assertEquals(340, pay.path("amount").asInt());
		// The website's success route is called with the student's session, and it redirects with
		// the student id in the query.
		MockHttpServletResponse done = callBack("/website-pgsuccess", s, "success", pay.path("token").asText());
		assertEquals("http://localhost/payment-success?sid=" + studentId, done.getHeader("Location"));
		assertEquals(LocalDate.now().plusDays(60), validTill(studentId, c.course));

		// a package that costs nothing is granted at once, with no gateway
		JsonNode free = payToken(s, c.other, c.free, Map.of());
		assertTrue(free.path("token").isNull());
		List<String> granted = new ArrayList<>();
		free.path("organisations").forEach(o -> granted.add(o.path("courseId").asInt() + " " + o.path("packTypeTitle").asText()));
		assertEquals(List.of(c.course + " " + c.packType, c.other + " " + c.packType), granted);
		assertEquals(LocalDate.now().plusDays(15), validTill(studentId, c.other));
		// A zero-amount transaction is still recorded for the free package.
		assertEquals(0, jdbc.queryForObject("SELECT amount FROM st_payment_transaction WHERE student_id=? AND course_id=?", Integer.class, studentId, c.other));
	}

	/**
	 * Two feedback types are inserted in reverse order with high positions, and the list must put
	 * the lower position first.
	 */
	@Test
	void feedbackSupportQuestionAndRating() throws Exception {
		Session s = studentLogin();
		StudentsDetails st = row(s);
		String second = unique("T"), first = unique("T");
		insert("st_feedback_type", "type,position", second, 900001);
		insert("st_feedback_type", "type,position", first, 900000);
		List<String> types = new ArrayList<>();
		getAs(s, "/feedbacktypes", Map.of()).path("obj").forEach(t -> types.add(t.path("type").asText()));
		assertTrue(types.indexOf(first) < types.indexOf(second));

		String subject = unique("Video");
		// The details contain HTML, which must reach the mail body escaped, with the student's
		// email; the mail subject is the subject followed by the type.
		assertEquals("success", postAs(s, "/student-feedback", Map.of("subject", subject, "type", first, "details", "It <b>stops</b>")).path("responseTxt").asText());
		JsonNode mail = null;
		for (JsonNode m : mailsTo("feedback@localhost")) if (m.path("subject").asText().equals(subject + " " + first)) mail = m;
		String body = mail.path("content").path(0).path("value").asText();
		assertTrue(body.contains(st.getEmailId()) && body.contains("It &lt;b&gt;stops&lt;/b&gt;"));

		String question = unique("Q");
		// A support question needs a questionId, and one mail is sent per question.
		assertEquals("failed", postAs(s, "/teacher-support-question", Map.of("feedback", "no question")).path("responseTxt").asText());
		assertEquals("success", postAs(s, "/teacher-support-question", Map.of("questionId", question, "feedback", "B is wrong", "courseName", "Physics")).path("responseTxt").asText());
		assertEquals(1, mailsTo("feedback@localhost").stream().filter(m -> m.path("subject").asText().equals("Feedback on Question: " + question)).count());

		String course = String.valueOf(someId());
		// A rating needs more than a course id, and the same student's second rating for that
		// course answers "given".
		assertEquals("failed", postAs(s, "/rating-create", Map.of("courseId", course)).path("responseTxt").asText());
		assertEquals("success", postAs(s, "/rating-create", Map.of("courseId", course, "courseName", "Physics", "rating", "4", "remarks", "Good")).path("responseTxt").asText());
		assertEquals("given", postAs(s, "/rating-create", Map.of("courseId", course, "rating", "5")).path("responseTxt").asText());
		// The stored rating carries the student's mobile and status 0.
		assertEquals(st.getMobile(), jdbc.queryForObject("SELECT mobile FROM st_rating WHERE course_id=? AND rating=4 AND status=0", String.class, Integer.valueOf(course)));
	}

	@Test
	void openAiSolutionsAddAndList() throws Exception {
		Session s = studentLogin();
		String question = String.valueOf(someId()), fromItem = String.valueOf(someId());
		int topic = insert("etl_topics", "topic_name", "Kinematics");
		int item = insert("etl_question_grouped", "question_id", Integer.valueOf(fromItem));
		assertEquals("failed", getAs(s, "/openai-list", Map.of("questionId", question)).path("responseTxt").asText());
		// Without a solution the add fails.
		assertEquals("failed", postAs(s, "/openai-addnew", Map.of("questionId", question)).path("responseTxt").asText());
		assertEquals("success", postAs(s, "/openai-addnew", Map.of("questionId", question, "topicId", String.valueOf(topic), "solution", "v = u + at")).path("responseTxt").asText());
		// one solution a question
		assertEquals("failed", postAs(s, "/openai-addnew", Map.of("questionId", question, "solution", "other")).path("responseTxt").asText());
		assertEquals("v = u + at", getAs(s, "/openai-list", Map.of("questionId", question)).path("obj").path("solution").asText());
		assertEquals("Kinematics", jdbc.queryForObject("SELECT topic_name FROM st_questions_openai WHERE question_id=?", String.class, Integer.valueOf(question)));
		// a grouped item's solution is kept under the item's question
		assertEquals("success", postAs(s, "/openai-addnew", Map.of("questionId", String.valueOf(someId()), "itemId", String.valueOf(item), "solution", "from item")).path("responseTxt").asText());
		assertEquals("from item", getAs(s, "/openai-list", Map.of("questionId", fromItem)).path("obj").path("solution").asText());
	}

	@Test
	void mobilePasswordResetByOtp() throws Exception {
		Session s = studentLogin();
		StudentsDetails st = row(s);
		// An unknown user id answers InvalidUserId, and a known one gets a reset token.
		assertEquals("InvalidUserId", postAs(s, "/sendresetpasswordotpmobile", Map.of("userId", unique("none"))).path("responseTxt").asText());
		JsonNode sent = postAs(s, "/sendresetpasswordotpmobile", Map.of("userId", st.getLoginId()));
		assertEquals("sent_otp", sent.path("responseTxt").asText());
		String token = sent.path("resetPasswordToken").asText();
		// no new password before the OTP is verified
		assertEquals("InvalidToken", postAs(s, "/savenewpassword", Map.of("token", token, "newPassword", "hacked")).path("responseTxt").asText());
		// A wrong code is refused, then the right one unlocks a single password change: the same
		// token is refused after it is used.
		assertEquals("invalid_otp", postAs(s, "/verifyforgotpasswordotp", Map.of("resetPasswordToken", token, "otpNumber", wrong(otp(token)))).path("responseTxt").asText());
		assertEquals("success", postAs(s, "/verifyforgotpasswordotp", Map.of("resetPasswordToken", token, "otpNumber", otp(token))).path("responseTxt").asText());
		assertEquals("success", postAs(s, "/savenewpassword", Map.of("token", token, "newPassword", "fresh1")).path("responseTxt").asText());
		assertEquals("InvalidToken", postAs(s, "/savenewpassword", Map.of("token", token, "newPassword", "again")).path("responseTxt").asText());
		// The new password works at the normal login, whose token gives a fresh session.
		JsonNode login = call(post("/app/login"), Map.of("userId", st.getLoginId(), "password", "fresh1", "device", "web"));
		assertEquals("success", login.path("responseTxt").asText());
		s = new Session(st.getLoginId(), login.path("obj").path("token").asText());

		// the resend gives a new OTP; the website verifies it under "token"
		String token2 = postAs(s, "/resend-resetpassword-otpmobile", Map.of("userId", st.getMobile())).path("resetPasswordToken").asText();
		// The resend answers a new token ending with the mobile, and the website verifies it with
		// "token" as the parameter name.
		assertTrue(token2.endsWith(st.getMobile()));
		assertEquals("invalid_otp", postAs(s, "/web-verify-forgotpassword", Map.of("token", token2, "otpNumber", wrong(otp(token2)))).path("responseTxt").asText());
		assertEquals("success", postAs(s, "/web-verify-forgotpassword", Map.of("token", token2, "otpNumber", otp(token2))).path("responseTxt").asText());
		assertEquals("success", postAs(s, "/savenewpassword", Map.of("token", token2, "newPassword", "fresh2")).path("responseTxt").asText());
		// After the second reset the student logs in by mobile with the new password.
		assertEquals("success", call(post("/app/login"), Map.of("userId", st.getMobile(), "password", "fresh2", "device", "web")).path("responseTxt").asText());
	}
}
