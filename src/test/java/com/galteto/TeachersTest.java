package com.galteto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;

import com.fasterxml.jackson.databind.JsonNode;

/** J34, J42 to J49: teachers as the admin sees them, their registration, login, classes, students, associations, live classes, scheduled tests and reports. */
class TeachersTest extends ApiTestBase {

	@Autowired
	private JdbcTemplate jdbc;

	@Value("${jitsiAppSecret}")
	private String jitsiSecret;

	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/** A teacher of its own new school, logged in. */
	private class Teacher {
		final int id, schoolId;
		final String loginId, loginToken, role;
		final Session s;

		Teacher(String role) throws Exception {
			this.role = role;
			schoolId = insert("st_schools", "school_id", params("school_name", unique("school"), "status", "1"));
			loginId = unique("t");
			loginToken = unique("lt");
			id = insert("st_teachers", "id", params("login_id", loginId, "emailId", loginId + "@t.test", "mobile", mobile(),
					"password", md5("pw"), "teacher_name", "Teacher " + loginId, "accountStatus", "1", "role", role,
					"school_id", String.valueOf(schoolId), "school_name", "S", "login_token", loginToken));
			s = teacherLogin(loginId, "pw");
		}

		JsonNode get(String path, String... kv) throws Exception {
			return getAs(s, path, params(kv));
		}

		JsonNode post(String path, String... kv) throws Exception {
			return postAs(s, path, params(kv));
		}

		int student(String name, String className) {
			String login = unique("st");
			int sid = insert("st_students_details", "studentId", params("loginId", login, "emailId", login + "@s.test", "studentName", name,
					"sname", name, "status", "1", "phone_no", mobile(), "school_id", String.valueOf(schoolId), "class_name", className));
			return insert("st_school_students", "id", params("studentId", String.valueOf(sid), "studentName", name,
					"schoolId", String.valueOf(schoolId), "className", className, "courseId", "11", "organisationId", "5"));
		}
	}

	private int insert(String table, String key, Map<String, String> row) {
		return new SimpleJdbcInsert(jdbc).withTableName(table).usingColumns(row.keySet().toArray(new String[0]))
				.usingGeneratedKeyColumns(key).executeAndReturnKey(new LinkedHashMap<String, Object>(row)).intValue();
	}

	private static String mobile() {
		return String.valueOf(9_000_000_000L + ThreadLocalRandom.current().nextLong(999_999_999L));
	}

	private String md5(String s) {
		return jdbc.queryForObject("SELECT MD5(?)", String.class, s);
	}

	private Session teacherLogin(String userId, String password) throws Exception {
		JsonNode res = call(post("/app/teacherlogin"), params("userId", userId, "password", password, "device", "web"));
		assertEquals("OK", res.path("responseTxt").asText());
		return new Session(res.path("loginId").asText(), res.path("token").asText());
	}

	private List<JsonNode> mailsTo(String email) throws Exception {
		List<JsonNode> out = new ArrayList<>();
		sentMails().forEach(m -> {
			if (m.toString().contains("\"" + email + "\""))
				out.add(m);
		});
		return out;
	}

	private int otp(String key) {
		return jdbc.queryForObject("SELECT otp_val FROM st_otp WHERE otp_key=?", Integer.class, key);
	}

	private void summary(String session, String login, String scheduleId, int schoolId, String className, int testType,
			String full, String marks, int correct, int incorrect, int timeSpent, String submitted) {
		insert("st_students_test_summary", "id", params("test_session", session, "login_id", login, "test_type", String.valueOf(testType),
				"test_title", "Quiz " + testType, "test_status", "1", "full_marks", full, "marks_obtain", marks, "correct_count",
				String.valueOf(correct), "incorrect_count", String.valueOf(incorrect), "total_question", "4", "time_spent",
				String.valueOf(timeSpent), "answer_division", "x", "schedule_id", scheduleId, "school_id", String.valueOf(schoolId),
				"class_name", className, "subject", "Maths", "start_date", submitted, "submit_date_time", submitted));
	}

	@Test
	void j34AdminManagesTeachers() throws Exception {
		Session admin = adminLogin(newAdmin("secret", 1, null, null).getEmailId(), "secret");
		String a = unique("ta"), b = unique("tb");
		assertEquals("OK", postAs(admin, "/admin-create-teachers", params("teacherName", "Asha", "emailId", a + "@t.test", "mobile", mobile(),
				"myloginId", a, "accountStatus", "1", "newPassword", "pw1")).path("responseTxt").asText());
		assertEquals("OK", postAs(admin, "/admin-create-teachers", params("teacherName", "Binu", "emailId", b + "@t.test", "mobile", mobile(),
				"myloginId", b, "accountStatus", "0")).path("responseTxt").asText());
		assertEquals("AlreadyExistsErrorEmailId", postAs(admin, "/admin-create-teachers", params("teacherName", "X", "emailId", a + "@t.test",
				"myloginId", unique("tc"), "accountStatus", "1")).path("responseTxt").asText());
		assertEquals("AlreadyExistsErrorLoginId", postAs(admin, "/admin-create-teachers", params("teacherName", "X", "emailId", unique("e") + "@t.test",
				"myloginId", a, "accountStatus", "1")).path("responseTxt").asText());

		JsonNode list = getAs(admin, "/admin-list-teachers", params("keyword", b)).path("obj");
		assertEquals(1, list.size());
		assertEquals("Inactive", list.get(0).path("accountStatus").asText());
		String id = list.get(0).path("autoId").asText();
		assertEquals("OK", postAs(admin, "/admin-update-teachers", params("id", id, "teacherName", "Binu Das", "emailId", b + "@t.test",
				"myloginId", b, "accountStatus", "1")).path("responseTxt").asText());
		assertEquals("AlreadyExistsErrorEmailId", postAs(admin, "/admin-update-teachers", params("id", id, "teacherName", "Binu",
				"emailId", a + "@t.test", "myloginId", b, "accountStatus", "1")).path("responseTxt").asText());
		assertEquals("Binu Das", getAs(admin, "/admin-list-teachers", params("keyword", b)).path("obj").get(0).path("teacherName").asText());
		assertEquals("success", postAs(admin, "/admin-delete-teachers", params("id", id)).path("responseTxt").asText());
		assertEquals("Records Not Found", getAs(admin, "/admin-list-teachers", params("keyword", b)).path("message").asText());
		teacherLogin(a, "pw1");
	}

	@Test
	void j42RegistrationWithOtps() throws Exception {
		String email = unique("reg") + "@t.test", phone = mobile();
		JsonNode res = call(post("/app/teacher-checkexistsemail"), params("email", email));
		assertEquals("success", res.path("responseTxt").asText());
		String emailKey = res.path("token").asText();
		int emailOtp = otp(emailKey);
		assertEquals(emailOtp + " is your verification code", mailsTo(email).get(0).path("subject").asText());

		res = call(post("/app/teacher-checkexistsmobile"), params("mobile", phone));
		String mobileKey = res.path("token").asText();
		assertEquals("InvalidOTP", call(post("/app/teacher-verifyotp"), params("token", mobileKey, "otpNumber", String.valueOf(otp(mobileKey) + 1))).path("responseTxt").asText());
		assertEquals("InvalidOTP", call(post("/app/teacher-verifyotp"), params("token", mobileKey, "otpNumber", String.valueOf(emailOtp))).path("responseTxt").asText());
		assertEquals("success", call(post("/app/teacher-verifyotp"), params("token", mobileKey, "otpNumber", String.valueOf(otp(mobileKey)))).path("responseTxt").asText());

		res = call(post("/app/teacher-web-registration"), params("teacherName", "Chitra", "mobile", phone, "email", email, "newPassword", "pass123"));
		assertEquals("success", res.path("responseTxt").asText());
		assertEquals("TEACHER", res.path("role").asText());
		assertEquals(res.path("loginId").asText(), res.path("schoolName").asText());
		assertEquals("MobileExists", call(post("/app/teacher-web-registration"), params("teacherName", "Chitra", "mobile", phone, "newPassword", "x12")).path("responseTxt").asText());
		assertEquals("EmailExists", call(post("/app/teacher-checkexistsemail"), params("email", email)).path("responseTxt").asText());
		assertEquals("MobileExists", call(post("/app/teacher-checkexistsmobile"), params("mobile", phone)).path("responseTxt").asText());

		Session s = teacherLogin(email, "pass123");
		String other = unique("reg") + "@t.test";
		String otherKey = call(post("/app/teacher-checkexistsemail"), params("email", other)).path("token").asText();
		assertEquals("OK", postAs(s, "/teacher-resend-otpemailaddress", params("email", other, "token", otherKey)).path("responseTxt").asText());
		List<JsonNode> mails = mailsTo(other);
		assertEquals(2, mails.size());
		assertEquals(mails.get(0).path("subject"), mails.get(1).path("subject"));
		assertEquals("EmailExists", postAs(s, "/teacher-resend-otpemailaddress", params("email", email, "token", otherKey)).path("responseTxt").asText());
		assertEquals("OK", postAs(s, "/teacher-resend-otpmobilenumber", params("mobile", mobile(), "token", mobileKey)).path("responseTxt").asText());
		String studentPhone = mobile();
		insert("st_students_details", "studentId", params("loginId", unique("st"), "phone_no", studentPhone, "status", "1"));
		assertEquals("MobileExists", postAs(s, "/teacher-resend-otpmobilenumber", params("mobile", studentPhone, "token", mobileKey)).path("responseTxt").asText());
	}

	@Test
	void j43LoginAndPasswordReset() throws Exception {
		Teacher t = new Teacher("TEACHER");
		String email = t.loginId + "@t.test";
		assertEquals("failed", call(post("/app/teacherlogin"), params("userId", email, "password", "wrong", "device", "web")).path("responseTxt").asText());
		assertEquals("OK", call(post("/app/teacherlogin"), params("token", t.loginToken, "device", "app")).path("responseTxt").asText());

		assertEquals("InvalidEmailId", call(post("/app/sendresetpasswordkeyteacher"), params("emailId", unique("none") + "@t.test")).path("responseTxt").asText());
		assertEquals("OK", call(post("/app/sendresetpasswordkeyteacher"), params("emailId", email)).path("responseTxt").asText());
		String key = jdbc.queryForObject("SELECT resetPasswordToken FROM st_teachers WHERE id=?", String.class, t.id);
		assertTrue(mailsTo(email).get(0).path("content").get(0).path("value").asText().contains(key));
		assertEquals("InvalidToken", call(post("/app/savenewpasswordteacher"), params("token", "bad" + key, "newPassword", "new1")).path("responseTxt").asText());
		assertEquals("OK", call(post("/app/savenewpasswordteacher"), params("token", key, "newPassword", "new1")).path("responseTxt").asText());
		assertEquals("failed", call(post("/app/teacherlogin"), params("userId", t.loginId, "password", "pw", "device", "web")).path("responseTxt").asText());
		teacherLogin(email, "new1");
		assertEquals("InvalidToken", call(post("/app/savenewpasswordteacher"), params("token", key, "newPassword", "new2")).path("responseTxt").asText());
	}

	@Test
	void j44Classes() throws Exception {
		Teacher t = new Teacher("TEACHER");
		assertEquals("success", t.post("/teacher-create-classes", "className", "6A", "courseId", "11", "courseTitle", "Maths 6").path("responseTxt").asText());
		assertEquals("success", t.post("/teacher-create-classes", "className", "7B", "courseId", "12", "courseTitle", "Science 7").path("responseTxt").asText());
		assertEquals("AlreadyExistsError", t.post("/teacher-create-classes", "className", "6A", "courseId", "12").path("responseTxt").asText());
		JsonNode list = t.get("/teacher-classes").path("obj");
		assertEquals(List.of("6A", "7B"), field(list, "className"));
		assertEquals(List.of("7B"), field(t.get("/teacher-classes", "keyword", "Science").path("obj"), "className"));
		String id = list.get(1).path("autoId").asText();
		assertEquals("failed", t.post("/teacher-update-classes", "id", id, "className", "7C").path("responseTxt").asText());
		assertEquals("success", t.post("/teacher-update-classes", "id", id, "className", "7C", "courseId", "12", "courseTitle", "Sc", "templateId", "6").path("responseTxt").asText());
		assertEquals(List.of("6A", "7C"), field(t.get("/teacher-classes").path("obj"), "className"));
	}

	@Test
	void j45Students() throws Exception {
		Teacher t = new Teacher("TEACHER");
		int ravi = t.student("Ravi", "6A"), meena = t.student("Meena", "6A");
		t.post("/teacher-create-classes", "className", "6A", "courseId", "11", "courseTitle", "Maths 6");
		JsonNode res = t.get("/teacher-list-students");
		assertEquals(List.of("Meena", "Ravi"), field(res.path("list"), "studentName"));
		assertEquals(List.of("6A"), field(res.path("listTwo"), "className"));
		assertEquals(List.of("Meena"), field(t.get("/teacher-list-students", "keyword", "Mee").path("list"), "studentName"));
		String raviSid = res.path("list").get(1).path("sid").asText();
		assertTrue(res.path("list").get(1).path("studentId").asText().startsWith("st"));

		assertEquals("success", t.post("/teacher-create-students", "autoId", String.valueOf(ravi), "className", "7C", "courseId", "12", "templateId", "6").path("responseTxt").asText());
		assertEquals("AlreadyExists", t.post("/teacher-create-students", "autoId", String.valueOf(ravi), "className", "7C", "courseId", "12", "templateId", "6").path("responseTxt").asText());
		assertEquals("success", t.post("/teacher-update-students", "autoId", String.valueOf(meena), "className", "7C", "courseId", "12", "templateId", "6").path("responseTxt").asText());
		assertEquals(List.of("7C", "7C", "6A"), field(t.get("/teacher-list-students").path("list"), "className"));
		assertEquals("success", t.post("/teacher-remove-students", "autoId", String.valueOf(ravi), "sid", raviSid).path("responseTxt").asText());
		assertEquals(List.of("Ravi", "Meena"), field(t.get("/teacher-list-students").path("list"), "studentName"));

		insert("st_students_courses", "id", params("sid", raviSid, "courseId", "11", "courseTitle", "Maths 6", "templateId", "5"));
		assertEquals(List.of("Maths 6"), field(t.get("/teacher-student-courses", "sid", raviSid).path("list"), "courseTitle"));
		assertEquals("failed", t.get("/teacher-student-courses").path("responseTxt").asText());

		JsonNode dash = t.get("/teacher-dashboard-students", "schoolId", String.valueOf(t.schoolId), "className", "7C");
		assertEquals(List.of("Meena", "Ravi"), field(dash.path("classTestList"), "studentName"));
		assertEquals(List.of("0", "0"), field(dash.path("mockTestList"), "givenTest"));
	}

	@Test
	void j46AssociationsSubjectsCourses() throws Exception {
		Teacher t = new Teacher("TEACHER");
		String school = String.valueOf(t.schoolId);
		assertEquals("success", t.post("/teacher-new-teacherassociation", "className", "6A", "subject", "Maths").path("responseTxt").asText());
		assertEquals("success", t.post("/teacher-new-teacherassociation", "className", "7C", "subject", "Science").path("responseTxt").asText());
		assertEquals("AlreadyExistsError", t.post("/teacher-new-teacherassociation", "className", "6A", "subject", "Maths").path("responseTxt").asText());
		JsonNode list = t.get("/teacher-list-teacherassociation", "schoolId", school);
		assertEquals(List.of("Science", "Maths"), field(list.path("teacherAssociations"), "subject"));
		assertTrue(list.path("subjects").isArray());
		String id = list.path("teacherAssociations").get(0).path("autoId").asText();
		assertEquals("AlreadyExistsError", t.post("/teacher-edit-teacherassociation", "teacherAssociationId", id, "className", "6A", "subject", "Maths").path("responseTxt").asText());
		assertEquals("success", t.post("/teacher-edit-teacherassociation", "teacherAssociationId", id, "className", "7C", "subject", "English").path("responseTxt").asText());
		assertEquals(List.of("English"), field(t.get("/teacher-list-teacherassociation", "schoolId", school, "keyword", "Eng").path("teacherAssociations"), "subject"));
		assertEquals("success", t.post("/teacher-delete-teacherassociation", "teacherAssociationId", id).path("responseTxt").asText());
		assertEquals(List.of("Maths"), field(t.get("/teacher-list-teacherassociation", "schoolId", school).path("teacherAssociations"), "subject"));

		// subjects: an association with a template; a class teacher gets every subject of the class
		jdbc.update("UPDATE st_teacher_association SET organisationId=5, templateId=5, classTeacher=0 WHERE schoolId=?", t.schoolId);
		insert("st_teacher_association", "id", params("schoolId", school, "className", "8A", "subject", "All", "teacherId", String.valueOf(t.id),
				"teacherLoginId", t.loginId, "teacher_name", "T", "classTeacher", "1", "organisationId", "6", "templateId", "6"));
		insert("st_school_classes_subjects", "id", params("school_id", school, "class_name", "8A", "subject", "Physics"));
		JsonNode subjects = t.get("/teacher-subjects");
		assertEquals(List.of("Physics", "Maths"), field(subjects.path("list"), "subject"));
		assertTrue(subjects.path("teachers").isNull());
		Teacher principal = new Teacher("PRINCIPAL");
		jdbc.update("UPDATE st_teacher_association SET schoolId=? WHERE teacherId=?", principal.schoolId, t.id);
		assertEquals(List.of(t.id + ""), field(principal.get("/teacher-subjects").path("teachers"), "teacherId"));

		int site = ThreadLocalRandom.current().nextInt(100000, 999999);
		insert("st_courses", "courseId", params("websiteId", site + "", "course_title", "B", "status", "1", "order_by", "2"));
		insert("st_courses", "courseId", params("websiteId", site + "", "course_title", "A", "status", "1", "order_by", "1"));
		insert("st_courses", "courseId", params("websiteId", site + "", "course_title", "Off", "status", "0", "order_by", "3"));
		assertEquals(List.of("A", "B"), field(t.get("/teacher-courses", "websiteId", site + "").path("obj"), "courseTitle"));
	}

	@Test
	void j47LiveClassesAndMeetingToken() throws Exception {
		Teacher t = new Teacher("TEACHER");
		String start = LocalDateTime.now().plusDays(1).format(TIME);
		String[] auth = { "schoolId", t.schoolId + "", "loginId", t.loginId, "token", t.loginToken };
		assertEquals("success", t.post("/teacher-save-liveclasses", concat(auth, "className", "6A", "subject", "Maths", "startTime", start, "duration", "45", "status", "1")).path("responseTxt").asText());
		assertEquals("AlreadyExistsError", t.post("/teacher-save-liveclasses", concat(auth, "className", "6A", "subject", "Maths", "startTime", start, "duration", "30", "status", "1")).path("responseTxt").asText());
		assertEquals("failed", t.post("/teacher-save-liveclasses", "schoolId", t.schoolId + "", "loginId", t.loginId, "token", "wrong", "className", "7C", "subject", "Science", "startTime", start).path("responseTxt").asText());
		assertEquals("success", t.post("/teacher-save-liveclasses", concat(auth, "className", "7C", "subject", "Science", "startTime", LocalDateTime.now().minusDays(1).format(TIME), "duration", "30", "status", "1")).path("responseTxt").asText());

		JsonNode list = t.get("/teacher-liveclasses", "teacherId", t.id + "").path("list");
		assertEquals(List.of("Maths", "Science"), field(list, "subject"));
		assertEquals(List.of("Active", "Not Active"), field(list, "status"));
		String id = list.get(1).path("autoId").asText();
		assertEquals("failed", t.get("/teacher-delete-liveclasses", "id", id, "schoolId", t.schoolId + "", "loginId", t.loginId, "token", "wrong").path("responseTxt").asText());
		assertEquals("success", t.get("/teacher-delete-liveclasses", concat(auth, "id", id)).path("responseTxt").asText());
		assertEquals(List.of("Maths"), field(t.get("/teacher-liveclasses", "teacherId", t.id + "").path("list"), "subject"));

		JsonNode claims = meetingClaims(t, "Chitra Nair", "true");
		assertEquals("Chitra Nair", claims.path("context").path("user").path("name").asText());
		assertTrue(claims.path("context").path("user").path("moderator").asBoolean());
	}

	private static String[] concat(String[] a, String... b) {
		String[] out = new String[a.length + b.length];
		System.arraycopy(a, 0, out, 0, a.length);
		System.arraycopy(b, 0, out, a.length, b.length);
		return out;
	}

	/** The claims of a meeting token, once its HS256 signature is checked with the secret of the settings. */
	private JsonNode meetingClaims(Teacher t, String... userAndModerator) throws Exception {
		Map<String, String> q = params("userName", userAndModerator[0]);
		if (userAndModerator.length > 1)
			q.put("moderator", userAndModerator[1]);
		JsonNode res = getAs(t.s, "/jitsimeeting", q);
		assertEquals("success", res.path("responseTxt").asText());
		String[] parts = res.path("obj").path("token").asText().split("\\.");
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(jitsiSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
		String sig = Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8)));
		assertEquals(sig, parts[2]);
		assertEquals("HS256", json.readTree(Base64.getUrlDecoder().decode(parts[0])).path("alg").asText());
		return json.readTree(Base64.getUrlDecoder().decode(parts[1]));
	}

	@Test
	void meetingTokenClaims() throws Exception {
		Teacher t = new Teacher("TEACHER");
		JsonNode claims = meetingClaims(t, "Ravi");
		assertEquals("galteto", claims.path("iss").asText());
		assertEquals("jitsi", claims.path("aud").asText());
		assertEquals("*", claims.path("room").asText());
		assertFalse(claims.path("context").path("user").path("moderator").asBoolean());
		long now = System.currentTimeMillis() / 1000;
		assertTrue(Math.abs(claims.path("iat").asLong() - now) < 60);
		assertTrue(claims.path("exp").asLong() > now + 3600);
	}

	@Test
	void j48ScheduledTestsTestDetailsAndDashboards() throws Exception {
		Teacher t = new Teacher("TEACHER");
		String when = LocalDateTime.now().plusDays(2).withNano(0).format(TIME);
		String[] test = { "loginId", t.loginId, "schoolId", t.schoolId + "", "templateId", "5", "className", "6A", "subject", "Maths",
				"topicTestId", "1", "questionType", "MCQ", "testDateTime", when, "totalQuestion", "4" };
		assertEquals("OK", t.post("/teacherscheduledtestsave", concat(test, "testTitle", "Fractions", "totalTime", "20", "markCorrectAns", "2", "markIncorrectAns", "-0.5", "markNotAttempt", "0")).path("responseTxt").asText());
		assertEquals("AlreadyExistsError", t.post("/teacherscheduledtestsave", concat(test, "totalTime", "20", "markCorrectAns", "2")).path("responseTxt").asText());
		assertEquals("OK", t.post("/teacherscheduledtestsave", "loginId", t.loginId, "schoolId", t.schoolId + "", "className", "7C", "topicTestId", "2",
				"testDateTime", when, "totalQuestion", "5", "testTitle", "T", "totalTime", "2", "markCorrectAns", "0.5").path("responseTxt").asText());
		JsonNode list = t.get("/teacherscheduledtest", "schoolId", t.schoolId + "", "loginId", t.loginId).path("obj");
		assertEquals(List.of("Class Test", "Fractions"), field(list, "testTitle"));
		// a short title, under 5 minutes and under 1 mark per answer take the defaults; the full mark follows the mark per answer
		assertEquals(List.of("5", "20"), field(list, "totalTime"));
		assertEquals(List.of("5.0", "8.0"), field(list, "totalMark"));
		String id = list.get(0).path("autoId").asText();
		assertEquals("OK", t.post("/teacherscheduledtestsave", "id", id, "loginId", t.loginId, "className", "7C", "topicTestId", "2", "testDateTime", when,
				"totalQuestion", "5", "testTitle", "Matter", "totalTime", "15", "markCorrectAns", "1").path("responseTxt").asText());
		assertEquals("Matter", t.get("/teacherscheduledtest", "schoolId", t.schoolId + "", "loginId", t.loginId).path("obj").get(0).path("testTitle").asText());
		assertEquals("failed", t.get("/teacherscheduledtestdelete", "id", id, "topicTestId", "9").path("responseTxt").asText());
		assertEquals("OK", t.get("/teacherscheduledtestdelete", "id", id, "topicTestId", "2").path("responseTxt").asText());
		list = t.get("/teacherscheduledtest", "schoolId", t.schoolId + "", "loginId", t.loginId).path("obj");
		assertEquals(1, list.size());

		// test details from the question bank: two questions and a common-data item with two of its three sub-questions
		int pattern = insert("topic_pattern_parameter", "pattern_id", params("total_time", "30", "marks_correct", "4", "marks_incorrect", "-1", "marks_not_attempted", "0"));
		jdbc.update("INSERT INTO template_topic_pattern_association (pattern_id) VALUES (?)", pattern);
		int mock = insert("topic_pattern_mocktest_association", "mocktest_id", params("pattern_id", pattern + "", "mocktest_title", "Fractions topic test"));
		int q1 = insert("qb_assessment_item", "assess_id", params("assess_title", "Multiple Choice", "display_id", "11", "assess_text",
				"<item><questionBody><![CDATA[Is <b>1/2</b> + 1/4 = 3/4?]]></questionBody><responseChoice>Yes</responseChoice><responseChoice>No</responseChoice></item>"));
		int cd = insert("qb_assessment_item", "assess_id", params("assess_title", "Common Data", "display_id", "12", "assess_text", "<item><description>A pizza has 8 slices.</description></item>"));
		int g1 = insert("qb_grouped_item", "item_id", params("assess_id", cd + "", "item_title", "Multiple Choice", "display_id", "12a", "item_text", "<item><questionBody>One slice?</questionBody></item>"));
		insert("qb_grouped_item", "item_id", params("assess_id", cd + "", "item_title", "Multiple Choice", "display_id", "12b", "item_text", "<item><questionBody>Two slices?</questionBody></item>"));
		insert("qb_grouped_item", "item_id", params("assess_id", cd + "", "item_title", "Multiple Choice", "display_id", "12c", "item_text", "<item><questionBody>Not asked</questionBody></item>"));
		for (int q : new int[] { q1, cd }) {
			jdbc.update("INSERT INTO qb_items (item_id, qb_id) VALUES (?, 31)", q);
			jdbc.update("INSERT INTO topic_mocktest_generated_question (mocktest_id, question_id, no_of_question) VALUES (?, ?, ?)", mock, q, q == cd ? 2 : 1);
		}
		JsonNode page = t.get("/teacher-testdetails", "testId", mock + "", "testType", "2").path("obj").get(0);
		assertEquals("Fractions topic test", page.path("testName").asText());
		assertEquals(1800, page.path("remainingTime").asInt());
		JsonNode qs = page.path("questionSet");
		assertEquals(List.of(q1 + "", g1 * 10000 + "", (g1 + 1) * 10000 + ""), field(qs, "questionId"));
		assertEquals("Is <b>1/2</b> + 1/4 = 3/4?<ol type=\"A\"><li>Yes</li><li>No</li></ol>", qs.get(0).path("questionBody").asText());
		assertEquals("Multiple-Choice", qs.get(0).path("questionType").asText());
		assertEquals("A pizza has 8 slices.", qs.get(2).path("commonDataDescription").asText());
		assertEquals(List.of("4.0", "4.0", "4.0"), field(qs, "correctAnswerMarks"));
		assertEquals(List.of("0", "1", "2"), field(page.path("sectionSet").get(0).path("questionNumbers"), "questionIndex"));
		assertEquals(1, jdbc.queryForObject("SELECT count(*) FROM st_cache_topictest WHERE mocktest_id=?", Integer.class, mock));
		assertEquals("failed", t.get("/teacher-testdetails", "testType", "2").path("responseTxt").asText());

		String schedule = list.get(0).path("scheduleId").asText();
		summary(unique("ts"), "ravi", schedule, t.schoolId, "6A", 4, "8", "8", 4, 0, 600, "2026-12-01 10:20:00");
		JsonNode board = t.get("/teacherdashboard", "schoolId", t.schoolId + "", "classList", "6A,7C", "subjectList", "Maths,Science").path("obj");
		assertEquals(List.of(schedule), field(board, "scheduleId"));
		assertEquals("01-12-2026", board.get(0).path("testDate").asText());
		assertEquals("Records Not Found", t.get("/teacherdashboard", "schoolId", t.schoolId + "", "classList", "7C", "subjectList", "Maths").path("message").asText());
		assertEquals("Quiz 4", t.get("/testdashboard", "scheduleId", schedule).path("testTitle").asText());
	}

	@Test
	void testDashboardFiguresOnKnownMarks() throws Exception {
		Teacher t = new Teacher("TEACHER");
		String schedule = unique("sch");
		// 8/8, 3.5/8 and 5.5/8 marks; 4-0, 2-1 and 3-1 right-wrong; 10, 15 and 20 minutes
		summary(unique("ts"), "a", schedule, t.schoolId, "6A", 4, "8", "8", 4, 0, 600, "2026-12-01 10:20:00");
		summary(unique("ts"), "b", schedule, t.schoolId, "6A", 4, "8", "3.5", 2, 1, 900, "2026-12-01 10:25:00");
		summary(unique("ts"), "c", schedule, t.schoolId, "6A", 4, "8", "5.5", 3, 1, 1200, "2026-12-01 10:30:00");
		JsonNode d = t.get("/testdashboard", "scheduleId", schedule);
		assertEquals(3, d.path("totalStudents").asInt());
		assertEquals(6.0, d.path("averageScore").asDouble());
		assertEquals(15.0, d.path("averageTime").asDouble());
		assertEquals(0.81, d.path("averageAccuracy").asDouble());
		assertEquals(List.of("100", "44", "69"), field(d.path("studentsList"), "score"));
		assertEquals(List.of(">90", "61-70", "41-50"), field(d.path("meritStudents"), "scoreRange"));
		assertEquals(List.of("1", "1", "1"), field(d.path("meritStudents"), "totalStudents"));
	}

	@Test
	void j49Reports() throws Exception {
		Teacher t = new Teacher("TEACHER");
		t.student("Ravi", "6A");
		t.student("Meena", "6A");
		JsonNode students = t.get("/studentswisereportanalytics", "schoolId", t.schoolId + "", "className", "6A").path("obj");
		assertEquals(List.of("Meena", "Ravi"), field(students, "studentName"));
		String ravi = students.get(1).path("loginId").asText();
		assertEquals(List.of(ravi), field(t.get("/studentswisereportanalytics", "schoolId", t.schoolId + "", "className", "6A", "studentName", "Rav").path("obj"), "loginId"));

		String schedule = unique("sch");
		summary(unique("ts"), ravi, schedule, t.schoolId, "6A", 4, "8", "5.5", 3, 1, 600, "2026-12-01 10:20:00");
		summary(unique("ts"), ravi, null, t.schoolId, null, 1, "10", "6", 3, 0, 3725, "2026-12-02 11:00:00");
		summary(unique("ts"), ravi, null, t.schoolId, null, 3, "20", "0", 0, 2, 75, "2026-12-03 11:00:00");
		JsonNode reports = t.get("/teacher-studentreports", "studentLoginId", ravi).path("obj");
		assertEquals(List.of("Mock Test", "Self Test", "Class Test"), field(reports, "testType"));
		assertEquals(List.of("0", "60", "68.75"), field(reports, "percentage"));
		assertEquals(List.of("00:01:15", "01:02:05", "00:10:00"), field(reports, "timeSpent"));
		assertEquals("failed", t.get("/teacher-studentreports").path("responseTxt").asText());

		assertEquals(List.of(schedule), field(t.get("/classwisereportanalytics", "schoolId", t.schoolId + "", "className", "6A").path("obj"), "scheduleId"));
		assertEquals(List.of(schedule), field(t.get("/classwisereportanalytics", "schoolId", t.schoolId + "", "className", "6A", "fromDate", "2026-11-30", "toDate", "2026-12-01").path("obj"), "scheduleId"));
		assertEquals("Records Not Found", t.get("/classwisereportanalytics", "schoolId", t.schoolId + "", "className", "6A", "subject", "Maths", "fromDate", "2026-12-02").path("message").asText());

		JsonNode dash = t.get("/teacher-dashboard-students", "schoolId", t.schoolId + "", "className", "6A", "filterDate", "2026-12-01");
		assertEquals(List.of("0", "1"), field(dash.path("classTestList"), "givenTest"));
		assertEquals("68.75", dash.path("classTestList").get(1).path("percentage").asText());
		assertEquals(List.of("0", "0"), field(dash.path("selfTestList"), "givenTest"));
	}

	@Test
	void teacherSeesOnlyItsOwnSchool() throws Exception {
		Teacher a = new Teacher("TEACHER"), b = new Teacher("TEACHER");
		a.post("/teacher-create-classes", "className", "6A", "courseId", "11");
		b.post("/teacher-create-classes", "className", "6A", "courseId", "11");
		int hers = b.student("Other", "6A");
		a.student("Mine", "6A");
		assertEquals(1, a.get("/teacher-classes").path("obj").size());
		assertEquals(List.of("Mine"), field(a.get("/teacher-list-students").path("list"), "studentName"));
		assertEquals("failed", a.post("/teacher-create-students", "autoId", hers + "", "className", "7C", "courseId", "12", "templateId", "6").path("responseTxt").asText());
		assertEquals("failed", a.post("/teacher-update-students", "autoId", hers + "", "className", "7C", "courseId", "12", "templateId", "6").path("responseTxt").asText());
		String sid = b.get("/teacher-list-students").path("list").get(0).path("sid").asText();
		a.post("/teacher-remove-students", "autoId", hers + "", "sid", sid);
		assertEquals(List.of("6A"), field(b.get("/teacher-list-students").path("list"), "className"));

		b.post("/teacher-new-teacherassociation", "className", "6A", "subject", "Maths");
		String assoc = b.get("/teacher-list-teacherassociation", "schoolId", b.schoolId + "").path("teacherAssociations").get(0).path("autoId").asText();
		assertEquals("failed", a.post("/teacher-edit-teacherassociation", "teacherAssociationId", assoc, "className", "X", "subject", "Y").path("responseTxt").asText());
		a.post("/teacher-delete-teacherassociation", "teacherAssociationId", assoc);
		assertEquals(List.of("Maths"), field(b.get("/teacher-list-teacherassociation", "schoolId", b.schoolId + "").path("teacherAssociations"), "subject"));
		assertEquals("failed", a.post("/teacher-save-liveclasses", "schoolId", b.schoolId + "", "loginId", b.loginId, "token", a.loginToken,
				"className", "6A", "subject", "Maths", "startTime", LocalDateTime.now().format(TIME)).path("responseTxt").asText());
	}
}
