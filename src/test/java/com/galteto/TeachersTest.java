/*
 * Exercises the teacher endpoints end to end over HTTP, checking each JSON response and, where a
 * response alone cannot show the effect, the database rows, the captured sent mails or the console
 * output. Tests that need a teacher build a fresh Teacher, which creates an admin, then a school
 * through that admin, then the teacher through the school user, and finally logs the teacher in,
 * so each such test works inside its own school. Some tests write template, pattern and question
 * bank rows straight through the JdbcTemplate before calling the endpoints that read them.
 * classTakesTest and takeClassTest chain a schedule, two student sign-ins and two submissions, so
 * the dashboard and report tests start from known scores and times.
 */
package com.galteto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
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
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;

import com.fasterxml.jackson.databind.JsonNode;

/** Teachers as the admin sees them, their registration, login, classes, students, associations, live classes, scheduled tests and reports. */
@ExtendWith(OutputCaptureExtension.class)
class TeachersTest extends ApiTestBase {

	/**
	 * Used to read values the endpoints never return, such as OTPs and reset keys, and to seed
	 * rows that no endpoint under test creates.
	 */
	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * Secret from the application settings; meetingClaims uses it to recompute the meeting token's
	 * signature, so the test fails if the server signs with any other key.
	 */
	@Value("${jitsiAppSecret}")
	private String jitsiSecret;

	/**
	 * Format of every date-time sent as startTime or testDateTime, e.g. a start one day ahead is
	 * sent as 2-digit fields with a space between date and time and no fraction of a second.
	 */
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/** A teacher that the school user of a new school added, logged in; the school user adds its students. */
	private class Teacher {
		/**
		 * Both ids are taken from the login response, not from the creation call, so they are what
		 * the server itself ties to the session.
		 */
		final int id, schoolId;
		final String loginId, role;
		/**
		 * Holds the school user that creates the teacher and later adds students in student(); the
		 * school name is resent with each new student.
		 */
		final School school;
		/**
		 * Session rebuilt from the login's loginId and token; every teacher call made through get
		 * and post carries it.
		 */
		final Session s;

		/**
		 * Order matters: the admin must exist before the school, and the school user before the
		 * teacher it creates. Each constructor call makes a new admin and school, so two Teachers
		 * never share a school. Any step that does not answer success or OK fails the test at
		 * once.
		 */
		Teacher(String role) throws Exception {
			this.role = role;
			school = newSchool(adminLogin(newAdmin("secret", 1, null, null).getEmailId(), "secret"));
			loginId = unique("t");
			// The password "tpw" is set here and reused by the login on the next line;
			// loginAndPasswordReset relies on it still working before the reset.
			assertEquals("success", postAs(school.user, "/newteachercreation", params("loginId", loginId, "teacherName", "Teacher " + loginId,
					"emailId", loginId + "@t.test", "newPassword", "tpw", "role", role)).path("responseTxt").asText());
			JsonNode res = teacherLogin(loginId, "tpw");
			id = res.path("teacherId").asInt();
			schoolId = res.path("schoolId").asInt();
			s = new Session(res.path("loginId").asText(), res.path("token").asText());
		}

		/**
		 * The key-value arguments are handed to params, so they must come in pairs of key then
		 * value.
		 */
		JsonNode get(String path, String... kv) throws Exception {
			return getAs(s, path, params(kv));
		}

		JsonNode post(String path, String... kv) throws Exception {
			return postAs(s, path, params(kv));
		}

		/** A student that the school user adds to a class with the course Maths 6; it signs in with the mobile returned and "spw". */
		String student(String name, String className) throws Exception {
			// A random mobile; two students of one test could in principle draw the same number,
			// but the range is wide.
			String mobile = mobile();
			// Only the school user may add students, so the student lands in the teacher's school
			// rather than being created by the teacher.
			assertEquals("success", postAs(school.user, "/newschoolstudent", params("schoolId", schoolId + "", "schoolName", school.name, "studentName", name,
					"mobile", mobile, "className", className, "courseId", "11", "courseTitle", "Maths 6", "newPassword", "spw")).path("responseTxt").asText());
			return mobile;
		}
	}

	/**
	 * Builds an insert whose columns are the map's keys in the map's own order and returns the
	 * generated key named by key. Copying into a LinkedHashMap of Objects gives
	 * executeAndReturnKey the value type it takes without changing the order; the key comes back
	 * as a Number and is cut to an int.
	 */
	private int insert(String table, String key, Map<String, String> row) {
		return new SimpleJdbcInsert(jdbc).withTableName(table).usingColumns(row.keySet().toArray(new String[0]))
				.usingGeneratedKeyColumns(key).executeAndReturnKey(new LinkedHashMap<String, Object>(row)).intValue();
	}

	/**
	 * Draws from 0 up to 999,999,998 and adds nine billion, so each number has ten digits starting
	 * with 9, e.g. 123,456,789 gives 9123456789.
	 */
	private static String mobile() {
		return String.valueOf(9_000_000_000L + ThreadLocalRandom.current().nextLong(999_999_999L));
	}

	private JsonNode teacherLogin(String userId, String password) throws Exception {
		// Posted without a session; the "web" device is sent so the server takes the password path
		// rather than the token path seen in loginAndPasswordReset.
		JsonNode res = call(post("/app/teacherlogin"), params("userId", userId, "password", password, "device", "web"));
		// Fails the calling test on any answer but OK, so a call to this method is itself an
		// assertion that the login works.
		assertEquals("OK", res.path("responseTxt").asText());
		return res;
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
		// queryForObject throws if no row has the key, so a missing OTP fails the test rather than
		// yielding a default.
		return jdbc.queryForObject("SELECT otp_val FROM st_otp WHERE otp_key=?", Integer.class, key);
	}

	/**
	 * An admin creates one active teacher with a password and one inactive teacher without one. It
	 * then checks that a duplicate email or login id is refused on create and a duplicate email on
	 * update, that the update and delete take effect, and that deleting the second teacher leaves
	 * the first able to log in.
	 */
	@Test
	void adminManagesTeachers() throws Exception {
		Session admin = adminLogin(newAdmin("secret", 1, null, null).getEmailId(), "secret");
		String a = unique("ta"), b = unique("tb");
		assertEquals("OK", postAs(admin, "/admin-create-teachers", params("teacherName", "Asha", "emailId", a + "@t.test", "mobile", mobile(),
				"myloginId", a, "accountStatus", "1", "newPassword", "pw1")).path("responseTxt").asText());
		assertEquals("OK", postAs(admin, "/admin-create-teachers", params("teacherName", "Binu", "emailId", b + "@t.test", "mobile", mobile(),
				"myloginId", b, "accountStatus", "0")).path("responseTxt").asText());
		// A new login id with an email already taken by a: the email check is what fails.
		assertEquals("AlreadyExistsErrorEmailId", postAs(admin, "/admin-create-teachers", params("teacherName", "X", "emailId", a + "@t.test",
				"myloginId", unique("tc"), "accountStatus", "1")).path("responseTxt").asText());
		// A new email with a's login id: the login id check is what fails.
		assertEquals("AlreadyExistsErrorLoginId", postAs(admin, "/admin-create-teachers", params("teacherName", "X", "emailId", unique("e") + "@t.test",
				"myloginId", a, "accountStatus", "1")).path("responseTxt").asText());

		// The unique login id as keyword narrows the list to exactly one teacher; status 0 on
		// create is shown as "Inactive".
		JsonNode list = getAs(admin, "/admin-list-teachers", params("keyword", b)).path("obj");
		assertEquals(1, list.size());
		assertEquals("Inactive", list.get(0).path("accountStatus").asText());
		String id = list.get(0).path("autoId").asText();
		assertEquals("OK", postAs(admin, "/admin-update-teachers", params("id", id, "teacherName", "Binu Das", "emailId", b + "@t.test",
				"myloginId", b, "accountStatus", "1")).path("responseTxt").asText());
		// Changing b's email to a's is refused even though the update targets b's own row by id.
		assertEquals("AlreadyExistsErrorEmailId", postAs(admin, "/admin-update-teachers", params("id", id, "teacherName", "Binu",
				"emailId", a + "@t.test", "myloginId", b, "accountStatus", "1")).path("responseTxt").asText());
		assertEquals("Binu Das", getAs(admin, "/admin-list-teachers", params("keyword", b)).path("obj").get(0).path("teacherName").asText());
		assertEquals("success", postAs(admin, "/admin-delete-teachers", params("id", id)).path("responseTxt").asText());
		// After the delete the same keyword search answers with a message instead of a list.
		assertEquals("Records Not Found", getAs(admin, "/admin-list-teachers", params("keyword", b)).path("message").asText());
		teacherLogin(a, "pw1");
	}

	/**
	 * Takes the OTP flow from email and mobile checks to web registration, then resends OTPs as
	 * the registered teacher. CapturedOutput lets the test see the SMS line written to standard
	 * output.
	 */
	@Test
	void registrationWithOtps(CapturedOutput output) throws Exception {
		String email = unique("reg") + "@t.test", phone = mobile();
		JsonNode res = call(post("/app/teacher-checkexistsemail"), params("email", email));
		assertEquals("success", res.path("responseTxt").asText());
		// The token answered by the check is the key of the OTP row, which is how the test reads
		// the code without the mail.
		String emailKey = res.path("token").asText();
		int emailOtp = otp(emailKey);
		assertEquals(emailOtp + " is your verification code", mailsTo(email).get(0).path("subject").asText());

		res = call(post("/app/teacher-checkexistsmobile"), params("mobile", phone));
		String mobileKey = res.path("token").asText();
		// otp+1 is always a wrong code, e.g. a stored 4821 is sent as 4822.
		assertEquals("InvalidOTP", call(post("/app/teacher-verifyotp"), params("token", mobileKey, "otpNumber", String.valueOf(otp(mobileKey) + 1))).path("responseTxt").asText());
		// The email's code sent with the mobile's key is refused, so a code is checked against its
		// own key and not against any live OTP.
		assertEquals("InvalidOTP", call(post("/app/teacher-verifyotp"), params("token", mobileKey, "otpNumber", String.valueOf(emailOtp))).path("responseTxt").asText());
		assertEquals("success", call(post("/app/teacher-verifyotp"), params("token", mobileKey, "otpNumber", String.valueOf(otp(mobileKey)))).path("responseTxt").asText());

		res = call(post("/app/teacher-web-registration"), params("teacherName", "Chitra", "mobile", phone, "email", email, "newPassword", "pass123"));
		assertEquals("success", res.path("responseTxt").asText());
		assertEquals("TEACHER", res.path("role").asText());
		// A self-registered teacher has a school whose name is the teacher's own login id.
		assertEquals(res.path("loginId").asText(), res.path("schoolName").asText());
		// Only the mobile clashes here, since no email is sent; MobileExists shows the mobile is
		// checked at registration, not only by the check endpoint.
		assertEquals("MobileExists", call(post("/app/teacher-web-registration"), params("teacherName", "Chitra", "mobile", phone, "newPassword", "x12")).path("responseTxt").asText());
		assertEquals("EmailExists", call(post("/app/teacher-checkexistsemail"), params("email", email)).path("responseTxt").asText());
		assertEquals("MobileExists", call(post("/app/teacher-checkexistsmobile"), params("mobile", phone)).path("responseTxt").asText());

		JsonNode login = teacherLogin(email, "pass123");
		Session s = new Session(login.path("loginId").asText(), login.path("token").asText());
		String other = unique("reg") + "@t.test";
		String otherKey = call(post("/app/teacher-checkexistsemail"), params("email", other)).path("token").asText();
		// The resend takes a fresh email and the key from its own check.
		assertEquals("OK", postAs(s, "/teacher-resend-otpemailaddress", params("email", other, "token", otherKey)).path("responseTxt").asText());
		List<JsonNode> mails = mailsTo(other);
		// Two mails to the new address, one from the check and one from the resend, with the same
		// subject, so the resend repeats the existing code.
		assertEquals(2, mails.size());
		assertEquals(mails.get(0).path("subject"), mails.get(1).path("subject"));
		// The resend still checks the address: the teacher's own registered email is refused even
		// with a valid key.
		assertEquals("EmailExists", postAs(s, "/teacher-resend-otpemailaddress", params("email", email, "token", otherKey)).path("responseTxt").asText());
		String newPhone = mobile();
		// Length of the output so far; the next check looks only at text written after it, so the
		// earlier mobile check's log can't satisfy it.
		int logged = output.getOut().length();
		assertEquals("OK", postAs(s, "/teacher-resend-otpmobilenumber", params("mobile", newPhone, "token", mobileKey)).path("responseTxt").asText());
		assertTrue(output.getOut().substring(logged).contains("SendSMS Mobile: " + newPhone)); // the resent OTP goes to the mobile
		// A new Teacher is built only for its school user to add a student, whose mobile then has
		// to be refused.
		String studentPhone = new Teacher("TEACHER").student("Asha", "6A");
		// A student's mobile counts as taken too, so the mobile check covers students as well as
		// teachers.
		assertEquals("MobileExists", postAs(s, "/teacher-resend-otpmobilenumber", params("mobile", studentPhone, "token", mobileKey)).path("responseTxt").asText());
	}

	/**
	 * Covers a failed login, login by the last login's token, and the reset flow: an unknown
	 * email, the mailed key, a bad key, the reset itself, and that the key cannot be used twice.
	 */
	@Test
	void loginAndPasswordReset() throws Exception {
		Teacher t = new Teacher("TEACHER");
		String email = t.loginId + "@t.test";
		// The teacher's email works as the user id too; only the password is wrong.
		assertEquals("failed", call(post("/app/teacherlogin"), params("userId", email, "password", "wrong", "device", "web")).path("responseTxt").asText());
		// the token of the last login signs the teacher in again
		assertEquals("OK", call(post("/app/teacherlogin"), params("token", t.s.token, "device", "app")).path("responseTxt").asText());

		assertEquals("InvalidEmailId", call(post("/app/sendresetpasswordkeyteacher"), params("emailId", unique("none") + "@t.test")).path("responseTxt").asText());
		assertEquals("OK", call(post("/app/sendresetpasswordkeyteacher"), params("emailId", email)).path("responseTxt").asText());
		// The reset key is read from the teacher's row because the response does not return it;
		// the mail must carry the same value.
		String key = jdbc.queryForObject("SELECT resetPasswordToken FROM st_teachers WHERE id=?", String.class, t.id);
		assertTrue(mailsTo(email).get(0).path("content").get(0).path("value").asText().contains(key));
		// Any text other than the stored key is refused; here the key with a prefix.
		assertEquals("InvalidToken", call(post("/app/savenewpasswordteacher"), params("token", "bad" + key, "newPassword", "new1")).path("responseTxt").asText());
		assertEquals("OK", call(post("/app/savenewpasswordteacher"), params("token", key, "newPassword", "new1")).path("responseTxt").asText());
		// The old password "tpw" stops working as soon as the reset succeeds.
		assertEquals("failed", call(post("/app/teacherlogin"), params("userId", t.loginId, "password", "tpw", "device", "web")).path("responseTxt").asText());
		teacherLogin(email, "new1");
		assertEquals("InvalidToken", call(post("/app/savenewpasswordteacher"), params("token", key, "newPassword", "new2")).path("responseTxt").asText());
		// the reset used up the token, so an empty one finds no teacher
		assertEquals("failed", call(post("/app/savenewpasswordteacher"), params("token", "", "newPassword", "new3")).path("responseTxt").asText());
		// The empty-token call changed nothing: new1 still works.
		teacherLogin(email, "new1");
	}

	/**
	 * Creates two classes, refuses a duplicate class name, lists and filters by keyword, and
	 * updates a class.
	 */
	@Test
	void teacherClasses() throws Exception {
		Teacher t = new Teacher("TEACHER");
		assertEquals("success", t.post("/teacher-create-classes", "className", "6A", "courseId", "11", "courseTitle", "Maths 6").path("responseTxt").asText());
		assertEquals("success", t.post("/teacher-create-classes", "className", "7B", "courseId", "12", "courseTitle", "Science 7").path("responseTxt").asText());
		// The name alone makes a duplicate: 6A is refused even with another course.
		assertEquals("AlreadyExistsError", t.post("/teacher-create-classes", "className", "6A", "courseId", "12").path("responseTxt").asText());
		JsonNode list = t.get("/teacher-classes").path("obj");
		assertEquals(List.of("6A", "7B"), field(list, "className"));
		// The keyword matches the course title, not only the class name.
		assertEquals(List.of("7B"), field(t.get("/teacher-classes", "keyword", "Science").path("obj"), "className"));
		// Index 1 is 7B, since the list came back as 6A then 7B.
		String id = list.get(1).path("autoId").asText();
		// An update with a class name but no course fields fails; the next line sends them all.
		assertEquals("failed", t.post("/teacher-update-classes", "id", id, "className", "7C").path("responseTxt").asText());
		assertEquals("success", t.post("/teacher-update-classes", "id", id, "className", "7C", "courseId", "12", "courseTitle", "Sc", "templateId", "6").path("responseTxt").asText());
		assertEquals(List.of("6A", "7C"), field(t.get("/teacher-classes").path("obj"), "className"));
	}

	/**
	 * Students added by the school user are listed, searched, looked up for courses, added to a
	 * further class, moved, removed, and counted on the class dashboard.
	 */
	@Test
	void teacherStudents() throws Exception {
		Teacher t = new Teacher("TEACHER");
		t.student("Ravi", "6A");
		t.student("Meena", "6A");
		t.post("/teacher-create-classes", "className", "6A", "courseId", "11", "courseTitle", "Maths 6");
		JsonNode res = t.get("/teacher-list-students");
		// Sorted by name, so Meena comes before Ravi though Ravi was added first; index 0 is Meena
		// and index 1 is Ravi.
		assertEquals(List.of("Meena", "Ravi"), field(res.path("list"), "studentName"));
		assertEquals(List.of("6A"), field(res.path("listTwo"), "className"));
		assertEquals(List.of("Meena"), field(t.get("/teacher-list-students", "keyword", "Mee").path("list"), "studentName"));
		String meena = res.path("list").get(0).path("autoId").asText(), ravi = res.path("list").get(1).path("autoId").asText();
		String raviSid = res.path("list").get(1).path("sid").asText();
		assertTrue(res.path("list").get(1).path("studentId").asText().startsWith("ra"));
		// the course that the school gave the student
		assertEquals(List.of("Maths 6"), field(t.get("/teacher-student-courses", "sid", raviSid).path("list"), "courseTitle"));
		// Without a sid the courses call fails.
		assertEquals("failed", t.get("/teacher-student-courses").path("responseTxt").asText());

		// Adding Ravi to 7C gives a second row for the same student, so the list grows to three;
		// repeating it is refused.
		assertEquals("success", t.post("/teacher-create-students", "autoId", ravi, "className", "7C", "courseId", "12", "templateId", "6").path("responseTxt").asText());
		assertEquals("AlreadyExists", t.post("/teacher-create-students", "autoId", ravi, "className", "7C", "courseId", "12", "templateId", "6").path("responseTxt").asText());
		// Update moves Meena's row to 7C instead of adding one.
		assertEquals("success", t.post("/teacher-update-students", "autoId", meena, "className", "7C", "courseId", "12", "templateId", "6").path("responseTxt").asText());
		// Three rows: Ravi and Meena in 7C and Ravi's first row in 6A.
		assertEquals(List.of("7C", "7C", "6A"), field(t.get("/teacher-list-students").path("list"), "className"));
		// Removal takes both the row's autoId and the student's sid; afterwards two rows remain.
		assertEquals("success", t.post("/teacher-remove-students", "autoId", ravi, "sid", raviSid).path("responseTxt").asText());
		assertEquals(List.of("Ravi", "Meena"), field(t.get("/teacher-list-students").path("list"), "studentName"));

		// Both 7C students appear with 0 given tests, since none has taken a test.
		JsonNode dash = t.get("/teacher-dashboard-students", "schoolId", String.valueOf(t.schoolId), "className", "7C");
		assertEquals(List.of("Meena", "Ravi"), field(dash.path("classTestList"), "studentName"));
		assertEquals(List.of("0", "0"), field(dash.path("mockTestList"), "givenTest"));
	}

	/**
	 * Manages teacher-class-subject associations, then seeds rows so the subject list shows both
	 * the teacher's own subjects and those of a class the teacher leads, and lists only active
	 * courses of a site in order.
	 */
	@Test
	void associationsSubjectsCourses() throws Exception {
		Teacher t = new Teacher("TEACHER");
		String school = String.valueOf(t.schoolId);
		assertEquals("success", t.post("/teacher-new-teacherassociation", "className", "6A", "subject", "Maths").path("responseTxt").asText());
		assertEquals("success", t.post("/teacher-new-teacherassociation", "className", "7C", "subject", "Science").path("responseTxt").asText());
		assertEquals("AlreadyExistsError", t.post("/teacher-new-teacherassociation", "className", "6A", "subject", "Maths").path("responseTxt").asText());
		JsonNode list = t.get("/teacher-list-teacherassociation", "schoolId", school);
		// Newest first: Science was added after Maths.
		assertEquals(List.of("Science", "Maths"), field(list.path("teacherAssociations"), "subject"));
		assertTrue(list.path("subjects").isArray());
		String id = list.path("teacherAssociations").get(0).path("autoId").asText();
		// Editing the Science row into 6A Maths, which already exists, is refused.
		assertEquals("AlreadyExistsError", t.post("/teacher-edit-teacherassociation", "teacherAssociationId", id, "className", "6A", "subject", "Maths").path("responseTxt").asText());
		// With its id in hand at index 0, the row becomes 7C English; the keyword search finds it
		// by subject.
		assertEquals("success", t.post("/teacher-edit-teacherassociation", "teacherAssociationId", id, "className", "7C", "subject", "English").path("responseTxt").asText());
		assertEquals(List.of("English"), field(t.get("/teacher-list-teacherassociation", "schoolId", school, "keyword", "Eng").path("teacherAssociations"), "subject"));
		assertEquals("success", t.post("/teacher-delete-teacherassociation", "teacherAssociationId", id).path("responseTxt").asText());
		assertEquals(List.of("Maths"), field(t.get("/teacher-list-teacherassociation", "schoolId", school).path("teacherAssociations"), "subject"));

		// subjects: an association with a template; a class teacher gets every subject of the class
		jdbc.update("UPDATE st_teacher_association SET organisationId=5, templateId=5, classTeacher=0 WHERE schoolId=?", t.schoolId);
		// A class-teacher row for 8A with template 6; its subject "All" is not itself listed.
		insert("st_teacher_association", "id", params("schoolId", school, "className", "8A", "subject", "All", "teacherId", String.valueOf(t.id),
				"teacherLoginId", t.loginId, "teacher_name", "T", "classTeacher", "1", "organisationId", "6", "templateId", "6"));
		// The school's subject for 8A, which reaches the list only through the class-teacher row
		// above.
		insert("st_school_classes_subjects", "id", params("school_id", school, "class_name", "8A", "subject", "Physics"));
		JsonNode subjects = t.get("/teacher-subjects");
		// Physics comes from 8A and Maths from the teacher's own association; English was deleted.
		assertEquals(List.of("Physics", "Maths"), field(subjects.path("list"), "subject"));
		// Teachers are null for the TEACHER role; a PRINCIPAL gets a list, as the next lines show.
		assertTrue(subjects.path("teachers").isNull());
		Teacher principal = new Teacher("PRINCIPAL");
		// Moves t's associations into the principal's school, so the principal sees t among its
		// teachers.
		jdbc.update("UPDATE st_teacher_association SET schoolId=? WHERE teacherId=?", principal.schoolId, t.id);
		assertEquals(List.of(t.id + ""), field(principal.get("/teacher-subjects").path("teachers"), "teacherId"));

		// A random site id keeps these courses apart from the rows of other runs.
		int site = ThreadLocalRandom.current().nextInt(100000, 999999);
		insert("st_courses", "courseId", params("websiteId", site + "", "course_title", "B", "status", "1", "order_by", "2"));
		insert("st_courses", "courseId", params("websiteId", site + "", "course_title", "A", "status", "1", "order_by", "1"));
		insert("st_courses", "courseId", params("websiteId", site + "", "course_title", "Off", "status", "0", "order_by", "3"));
		// The status 0 course is left out and the rest are ordered by order_by, so A (1) comes
		// before B (2) though inserted after it.
		assertEquals(List.of("A", "B"), field(t.get("/teacher-courses", "websiteId", site + "").path("obj"), "courseTitle"));
	}

	/**
	 * Saves live classes with the school, login id and token of the teacher's login, refuses a
	 * duplicate and a wrong token, lists with status, deletes, and checks the name and moderator
	 * claims of a meeting token.
	 */
	@Test
	void liveClassesAndMeetingToken() throws Exception {
		Teacher t = new Teacher("TEACHER");
		String start = LocalDateTime.now().plusDays(1).format(TIME);
		// the token that the teacher's login gave
		String[] auth = { "schoolId", t.schoolId + "", "loginId", t.loginId, "token", t.s.token };
		assertEquals("success", t.post("/teacher-save-liveclasses", concat(auth, "className", "6A", "subject", "Maths", "startTime", start, "duration", "45", "status", "1")).path("responseTxt").asText());
		// Same class, subject and start with another duration counts as the same live class.
		assertEquals("AlreadyExistsError", t.post("/teacher-save-liveclasses", concat(auth, "className", "6A", "subject", "Maths", "startTime", start, "duration", "30", "status", "1")).path("responseTxt").asText());
		assertEquals("failed", t.post("/teacher-save-liveclasses", "schoolId", t.schoolId + "", "loginId", t.loginId, "token", "wrong", "className", "7C", "subject", "Science", "startTime", start).path("responseTxt").asText());
		// A start one day in the past is accepted and then listed as "Not Active", while the
		// future one is "Active".
		assertEquals("success", t.post("/teacher-save-liveclasses", concat(auth, "className", "7C", "subject", "Science", "startTime", LocalDateTime.now().minusDays(1).format(TIME), "duration", "30", "status", "1")).path("responseTxt").asText());

		JsonNode list = t.get("/teacher-liveclasses", "teacherId", t.id + "").path("list");
		assertEquals(List.of("Maths", "Science"), field(list, "subject"));
		assertEquals(List.of("Active", "Not Active"), field(list, "status"));
		// Index 1 is the past Science class.
		String id = list.get(1).path("autoId").asText();
		// Deleting also takes the token and refuses a wrong one.
		assertEquals("failed", t.get("/teacher-delete-liveclasses", "id", id, "schoolId", t.schoolId + "", "loginId", t.loginId, "token", "wrong").path("responseTxt").asText());
		assertEquals("success", t.get("/teacher-delete-liveclasses", concat(auth, "id", id)).path("responseTxt").asText());
		assertEquals(List.of("Maths"), field(t.get("/teacher-liveclasses", "teacherId", t.id + "").path("list"), "subject"));

		JsonNode claims = meetingClaims(t, "Chitra Nair", "true");
		assertEquals("Chitra Nair", claims.path("context").path("user").path("name").asText());
		assertTrue(claims.path("context").path("user").path("moderator").asBoolean());
	}

	/**
	 * Copies a then b into a new array, e.g. a of 6 and b of 2 gives 8 entries; neither input
	 * changes.
	 */
	private static String[] concat(String[] a, String... b) {
		String[] out = new String[a.length + b.length];
		System.arraycopy(a, 0, out, 0, a.length);
		System.arraycopy(b, 0, out, a.length, b.length);
		return out;
	}

	/** The claims of a meeting token, once its HS256 signature is checked with the secret of the settings. */
	private JsonNode meetingClaims(Teacher t, String... userAndModerator) throws Exception {
		// The first argument is the user name; a second, if given, is sent as moderator, otherwise
		// the parameter is left out.
		Map<String, String> q = params("userName", userAndModerator[0]);
		if (userAndModerator.length > 1)
			q.put("moderator", userAndModerator[1]);
		JsonNode res = getAs(t.s, "/jitsimeeting", q);
		assertEquals("success", res.path("responseTxt").asText());
		// A signed token has three dot-separated base64url parts: header, claims and signature;
		// the dot is escaped because split takes a regex.
		String[] parts = res.path("obj").path("token").asText().split("\\.");
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(jitsiSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
		// HMAC-SHA256 over header, dot and claims exactly as received, encoded as base64url
		// without padding, so it compares as text with the third part.
		String sig = Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8)));
		assertEquals(sig, parts[2]);
		// The header must also name HS256, so a token signed another way fails even before the
		// claims are read.
		assertEquals("HS256", json.readTree(Base64.getUrlDecoder().decode(parts[0])).path("alg").asText());
		return json.readTree(Base64.getUrlDecoder().decode(parts[1]));
	}

	/**
	 * Checks the fixed claims of a meeting token and that its issue and expiry times are sensible.
	 */
	@Test
	void meetingTokenClaims() throws Exception {
		Teacher t = new Teacher("TEACHER");
		JsonNode claims = meetingClaims(t, "Ravi");
		assertEquals("galteto", claims.path("iss").asText());
		assertEquals("jitsi", claims.path("aud").asText());
		assertEquals("*", claims.path("room").asText());
		// No moderator parameter was sent, and the claim comes back false.
		assertFalse(claims.path("context").path("user").path("moderator").asBoolean());
		long now = System.currentTimeMillis() / 1000;
		// iat and exp are in seconds, so now is taken in seconds too; iat may differ by under a
		// minute, and exp must be over an hour ahead.
		assertTrue(Math.abs(claims.path("iat").asLong() - now) < 60);
		assertTrue(claims.path("exp").asLong() > now + 3600);
	}

	/**
	 * Saves, lists, edits and deletes scheduled tests, then seeds a question bank pattern and
	 * checks the test paper the teacher sees and that it is cached.
	 */
	@Test
	void scheduledTestsTestDetailsAndDashboards() throws Exception {
		Teacher t = new Teacher("TEACHER");
		// Nanoseconds are dropped so the time sent matches the whole-second format.
		String when = LocalDateTime.now().plusDays(2).withNano(0).format(TIME);
		String[] test = { "loginId", t.loginId, "schoolId", t.schoolId + "", "templateId", "5", "className", "6A", "subject", "Maths",
				"topicTestId", "1", "questionType", "MCQ", "testDateTime", when, "totalQuestion", "4" };
		assertEquals("OK", t.post("/teacherscheduledtestsave", concat(test, "testTitle", "Fractions", "totalTime", "20", "markCorrectAns", "2", "markIncorrectAns", "-0.5", "markNotAttempt", "0")).path("responseTxt").asText());
		// The same schedule fields as the first save, so it is refused though title and marks
		// differ.
		assertEquals("AlreadyExistsError", t.post("/teacherscheduledtestsave", concat(test, "totalTime", "20", "markCorrectAns", "2")).path("responseTxt").asText());
		// A short title "T", 2 minutes and 0.5 marks a right answer show the defaults in the list
		// below.
		assertEquals("OK", t.post("/teacherscheduledtestsave", "loginId", t.loginId, "schoolId", t.schoolId + "", "className", "7C", "topicTestId", "2",
				"testDateTime", when, "totalQuestion", "5", "testTitle", "T", "totalTime", "2", "markCorrectAns", "0.5").path("responseTxt").asText());
		JsonNode list = t.get("/teacherscheduledtest", "schoolId", t.schoolId + "", "loginId", t.loginId).path("obj");
		assertEquals(List.of("Class Test", "Fractions"), field(list, "testTitle"));
		// a short title, under 5 minutes and under 1 mark per answer take the defaults; the full mark follows the mark per answer
		assertEquals(List.of("5", "20"), field(list, "totalTime"));
		// The full mark is questions times mark per answer: 5 × 1, after 0.5 is raised to the
		// default 1, gives 5.0, and 4 × 2 gives 8.0.
		assertEquals(List.of("5.0", "8.0"), field(list, "totalMark"));
		// Index 0 is the 7C schedule, which the edit then renames.
		String id = list.get(0).path("autoId").asText();
		assertEquals("OK", t.post("/teacherscheduledtestsave", "id", id, "loginId", t.loginId, "className", "7C", "topicTestId", "2", "testDateTime", when,
				"totalQuestion", "5", "testTitle", "Matter", "totalTime", "15", "markCorrectAns", "1").path("responseTxt").asText());
		assertEquals("Matter", t.get("/teacherscheduledtest", "schoolId", t.schoolId + "", "loginId", t.loginId).path("obj").get(0).path("testTitle").asText());
		// A wrong topicTestId for the schedule is refused.
		assertEquals("failed", t.get("/teacherscheduledtestdelete", "id", id, "topicTestId", "9").path("responseTxt").asText());
		// A student session cannot delete the teacher's schedule even with the right ids.
		assertEquals("failed", getAs(studentLogin(), "/teacherscheduledtestdelete", params("id", id, "topicTestId", "2")).path("responseTxt").asText(), "not its schedule");
		assertEquals("OK", t.get("/teacherscheduledtestdelete", "id", id, "topicTestId", "2").path("responseTxt").asText());
		list = t.get("/teacherscheduledtest", "schoolId", t.schoolId + "", "loginId", t.loginId).path("obj");
		assertEquals(1, list.size());

		// test details from the question bank: two questions and a common-data item with two of its three sub-questions
		int pattern = insert("topic_pattern_parameter", "pattern_id", params("total_time", "30", "marks_correct", "4", "marks_incorrect", "-1", "marks_not_attempted", "0"));
		jdbc.update("INSERT INTO template_topic_pattern_association (pattern_id) VALUES (?)", pattern);
		// The mock test that the paper is built from; its id is sent as testId.
		int mock = insert("topic_pattern_mocktest_association", "mocktest_id", params("pattern_id", pattern + "", "mocktest_title", "Fractions topic test"));
		int q1 = insert("qb_assessment_item", "assess_id", params("assess_title", "Multiple Choice", "display_id", "11", "assess_text",
				"<item><questionBody><![CDATA[Is <b>1/2</b> + 1/4 = 3/4?]]></questionBody><responseChoice>Yes</responseChoice><responseChoice><b>No</b></responseChoice></item>"));
		int cd = insert("qb_assessment_item", "assess_id", params("assess_title", "Common Data", "display_id", "12", "assess_text", "<item><description>A pizza has 8 slices.</description></item>"));
		// g1 is the first sub-question; 12b is inserted right after, and the assertions take its
		// id to be g1 + 1.
		int g1 = insert("qb_grouped_item", "item_id", params("assess_id", cd + "", "item_title", "Multiple Choice", "display_id", "12a", "item_text", "<item><questionBody>One slice?</questionBody></item>"));
		insert("qb_grouped_item", "item_id", params("assess_id", cd + "", "item_title", "Multiple Choice", "display_id", "12b", "item_text", "<item><questionBody>Two slices?</questionBody></item>"));
		insert("qb_grouped_item", "item_id", params("assess_id", cd + "", "item_title", "Multiple Choice", "display_id", "12c", "item_text", "<item><questionBody>Not asked</questionBody></item>"));
		for (int q : new int[] { q1, cd }) {
			jdbc.update("INSERT INTO qb_items (item_id, qb_id) VALUES (?, 31)", q);
			// One question from the plain item and two from the common-data item, so 12c is not
			// asked.
			jdbc.update("INSERT INTO topic_mocktest_generated_question (mocktest_id, question_id, no_of_question) VALUES (?, ?, ?)", mock, q, q == cd ? 2 : 1);
		}
		JsonNode page = t.get("/teacher-testdetails", "testId", mock + "", "testType", "2").path("obj").get(0);
		assertEquals("Fractions topic test", page.path("testName").asText());
		assertEquals(1800, page.path("remainingTime").asInt());
		JsonNode qs = page.path("questionSet");
		// Each sub-question's id is its grouped item id times 10000, e.g. g1 = 7 gives 70000 and
		// 80000; the plain item keeps its own id.
		assertEquals(List.of(q1 + "", g1 * 10000 + "", (g1 + 1) * 10000 + ""), field(qs, "questionId"));
		// The body is the CDATA text with its markup kept, followed by the choices as an ordered
		// list lettered A.
		assertEquals("Is <b>1/2</b> + 1/4 = 3/4?<ol type=\"A\"><li>Yes</li><li><b>No</b></li></ol>", qs.get(0).path("questionBody").asText());
		assertEquals("Multiple-Choice", qs.get(0).path("questionType").asText());
		// The common-data text appears on its sub-questions; index 2 is the second one.
		assertEquals("A pizza has 8 slices.", qs.get(2).path("commonDataDescription").asText());
		assertEquals(List.of("4.0", "4.0", "4.0"), field(qs, "correctAnswerMarks"));
		// One section numbering all three questions from 0.
		assertEquals(List.of("0", "1", "2"), field(page.path("sectionSet").get(0).path("questionNumbers"), "questionIndex"));
		// Opening the paper left one cache row for the mock test.
		assertEquals(1, jdbc.queryForObject("SELECT count(*) FROM st_cache_topictest WHERE mocktest_id=?", Integer.class, mock));
		assertEquals("failed", t.get("/teacher-testdetails", "testType", "2").path("responseTxt").asText());

	}

	/**
	 * Ravi and Meena, whom the school user puts in class 6A, take the teacher's Maths test of two questions (2 marks a right
	 * answer, -0.5 a wrong one) from their class test list: Ravi answers both right in 10 minutes, Meena one right and one
	 * wrong in 20. Answers the test's schedule id.
	 */
	private String classTakesTest(Teacher t) throws Exception {
		// Both students are added by the school user to 6A with the password "spw" that
		// takeClassTest signs in with.
		String ravi = t.student("Ravi", "6A"), meena = t.student("Meena", "6A");
		// The random base is a multiple of ten, so template, test and the two questions take b to
		// b + 3 without meeting the next base, e.g. b = 1234560 gives template 1234560, test
		// 1234561 and questions 1234562 and 1234563.
		int b = ThreadLocalRandom.current().nextInt(100000, 20000000) * 10, template = b, test = b + 1;
		jdbc.update("INSERT INTO etl_exam_templates (template_id, template_title, objective_exam_limit_id) VALUES (?,'Maths 6',?)", template, b);
		jdbc.update("INSERT INTO etl_exam_limits_objective (id, max_mock_test, max_mock_test_day, max_single_mock_test) VALUES (?,0,0,0)", b);
		// Limits and test settings share the base id b: 30 minutes, 2 marks right, -0.5 wrong, 0
		// not answered.
		jdbc.update("INSERT INTO etl_topictest_management (id, exam_type, total_time, marks_correct_ans, marks_incorrect_ans, marks_not_ans) VALUES (?,'Objective',30,2,-0.5,0)", b);
		jdbc.update("INSERT INTO etl_topictest_instances (instance_id, topictest_mngt_id, template_id, topictest_title) VALUES (?,?,?,'Fractions')", test, b, template);
		for (int q = b + 2; q <= b + 3; q++) {
			jdbc.update("INSERT INTO etl_question_bank (id, display_id, topic_id, exam_type, question_type, question_json) VALUES (?,?,1,'objective','Multiple Choice',?)", q, "Q" + q,
					"{\"questionBody\":\"Half of " + q + "?\",\"responseChoice\":[{\"ident\":\"A\",\"mattext\":\"one\"},{\"ident\":\"B\",\"mattext\":\"two\"}],\"correctResponse\":\"A\"}");
			jdbc.update("INSERT INTO etl_topictest_instance_questions (topictest_instance_id, question_id, topic_id) VALUES (?,?,1)", test, q);
		}
		// The schedule starts ten minutes before now, in 6A, with the same marks as the test
		// settings.
		assertEquals("OK", t.post("/teacherscheduledtestsave", "loginId", t.loginId, "schoolId", t.schoolId + "", "templateId", template + "", "className", "6A",
				"subject", "Maths", "topicTestId", test + "", "testDateTime", LocalDateTime.now().minusMinutes(10).withNano(0).format(TIME), "totalQuestion", "2",
				"testTitle", "Fractions", "totalTime", "30", "markCorrectAns", "2", "markIncorrectAns", "-0.5", "markNotAttempt", "0").path("responseTxt").asText());
		takeClassTest(ravi, template, "AA", 600);
		takeClassTest(meena, template, "AB", 1200);
		// The schedule is the first in the list; this teacher's school has no other.
		return t.get("/teacherscheduledtest", "schoolId", t.schoolId + "", "loginId", t.loginId).path("obj").get(0).path("scheduleId").asText();
	}

	/** A student signs in, opens the class test of its list, answers it (a letter a question) and submits it after the seconds given. */
	private void takeClassTest(String mobile, int template, String answers, int seconds) throws Exception {
		// Signs in with the mobile as user id and the password given by student().
		Session st = studentLogin(mobile, "spw");
		JsonNode test = getAs(st, "/classtestlist", params("templateId", template + "")).path("obj").get(0);
		JsonNode paper = getAs(st, "/testdetails", params("testType", "2", "testId", test.path("topicTestId").asText(), "templateId", template + "")).path("obj").get(0);
		List<Map<String, Object>> set = new ArrayList<>();
		for (int i = 0; i < answers.length(); i++) {
			JsonNode q = paper.path("questionSet").get(i);
			// One entry a question, in the paper's order, with the student's letter and the marks
			// the paper states.
			set.add(Map.of("questionId", q.path("questionId").asInt(), "topicId", q.path("topicId").asInt(), "studentResponse", answers.substring(i, i + 1),
					"correctAnswerMarks", q.path("correctAnswerMarks").decimalValue(), "incorrectAnswerMarks", q.path("incorrectAnswerMarks").decimalValue(),
					"notAnswerMarks", q.path("notAnswerMarks").decimalValue()));
		}
		// Map.of gives an immutable map, so it is copied into a LinkedHashMap before remainingTime
		// is added.
		Map<String, Object> ans = new LinkedHashMap<>(Map.of("templateId", template, "testId", test.path("topicTestId").asInt(), "testType", 4,
				"testTitle", test.path("testTitle").asText(), "totalTime", test.path("totalTime").asInt(), "totalQuestion", answers.length(),
				"scheduleId", test.path("scheduleId").asText(), "subject", test.path("subject").asText(), "questionSet", set));
		// Remaining seconds are the full time less the time taken, e.g. 30 × 60 − 600 = 1200 for
		// Ravi.
		ans.put("remainingTime", test.path("totalTime").asInt() * 60 - seconds);
		assertEquals("success", postAs(st, "/testsubmit", params("ansdetails", json.writeValueAsString(ans))).path("responseTxt").asText());
	}

	@Test
	void classTestResultsOnTheDashboards() throws Exception {
		Teacher t = new Teacher("TEACHER");
		String schedule = classTakesTest(t);
		JsonNode board = t.get("/teacherdashboard", "schoolId", t.schoolId + "", "classList", "6A,7C", "subjectList", "Maths,Science").path("obj");
		assertEquals(List.of(schedule), field(board, "scheduleId"));
		// The schedule was made today, so its date shows as today in day-month-year form.
		assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), board.get(0).path("testDate").asText());
		assertEquals("Records Not Found", t.get("/teacherdashboard", "schoolId", t.schoolId + "", "classList", "7C", "subjectList", "Maths").path("message").asText());

		// Ravi 4 of 4 marks in 10 minutes, Meena 1.5 of 4 in 20: the averages are rounded
		JsonNode d = t.get("/testdashboard", "scheduleId", schedule);
		assertEquals("Fractions", d.path("testTitle").asText());
		assertEquals(2, d.path("totalStudents").asInt());
		// (4 + 1.5) / 2 = 2.75, shown as 3.0; the time average is (10 + 20) / 2 = 15 minutes.
		assertEquals(3.0, d.path("averageScore").asDouble());
		assertEquals(15.0, d.path("averageTime").asDouble());
		// Three right answers out of four given.
		assertEquals(0.75, d.path("averageAccuracy").asDouble());
		// Scores are percentages of 4 marks: 4 gives 100 and 1.5 gives 37.5, shown as 38.
		assertEquals(List.of("100", "38"), field(d.path("studentsList"), "score"));
		assertEquals(List.of(">90", "<41"), field(d.path("meritStudents"), "scoreRange"));
	}

	@Test
	void teacherReports() throws Exception {
		Teacher t = new Teacher("TEACHER");
		String schedule = classTakesTest(t), today = LocalDate.now().toString();
		JsonNode students = t.get("/studentswisereportanalytics", "schoolId", t.schoolId + "", "className", "6A").path("obj");
		assertEquals(List.of("Meena", "Ravi"), field(students, "studentName"));
		// Index 1 is Ravi, as the list is sorted by name.
		String ravi = students.get(1).path("loginId").asText();
		assertEquals(List.of(ravi), field(t.get("/studentswisereportanalytics", "schoolId", t.schoolId + "", "className", "6A", "studentName", "Rav").path("obj"), "loginId"));
		JsonNode reports = t.get("/teacher-studentreports", "studentLoginId", ravi).path("obj");
		assertEquals(List.of("Class Test"), field(reports, "testType"));
		// Ravi submitted after 600 seconds, shown as ten minutes.
		assertEquals(List.of("00:10:00"), field(reports, "timeSpent"));
		// Without a studentLoginId the reports call fails.
		assertEquals("failed", t.get("/teacher-studentreports").path("responseTxt").asText());

		assertEquals(List.of(schedule), field(t.get("/classwisereportanalytics", "schoolId", t.schoolId + "", "className", "6A").path("obj"), "scheduleId"));
		assertEquals(List.of(schedule), field(t.get("/classwisereportanalytics", "schoolId", t.schoolId + "", "className", "6A", "fromDate", today, "toDate", today).path("obj"), "scheduleId"));
		// A fromDate of tomorrow leaves no schedule.
		assertEquals("Records Not Found", t.get("/classwisereportanalytics", "schoolId", t.schoolId + "", "className", "6A", "subject", "Maths",
				"fromDate", LocalDate.now().plusDays(1).toString()).path("message").asText());

		JsonNode dash = t.get("/teacher-dashboard-students", "schoolId", t.schoolId + "", "className", "6A", "filterDate", today);
		assertEquals(List.of("Meena", "Ravi"), field(dash.path("classTestList"), "studentName"));
		assertEquals(List.of("1", "1"), field(dash.path("classTestList"), "givenTest"));
		// Meena's 1.5 of 4 marks is 37.5 here, not rounded as on the test dashboard.
		assertEquals("37.5", dash.path("classTestList").get(0).path("percentage").asText());
		assertEquals(List.of("0", "0"), field(dash.path("selfTestList"), "givenTest"));
		String asha = t.student("Asha", "6A");
		// The mobile sent as studentName still finds Asha, so that filter matches the mobile as
		// well as the name.
		assertEquals(List.of("Asha"), field(t.get("/studentswisereportanalytics", "schoolId", t.schoolId + "", "className", "6A", "studentName", asha).path("obj"), "studentName"));
	}

	@Test
	void teacherSeesOnlyItsOwnSchool() throws Exception {
		Teacher a = new Teacher("TEACHER"), b = new Teacher("TEACHER");
		a.post("/teacher-create-classes", "className", "6A", "courseId", "11");
		b.post("/teacher-create-classes", "className", "6A", "courseId", "11");
		b.student("Other", "6A");
		a.student("Mine", "6A");
		String hers = b.get("/teacher-list-students").path("list").get(0).path("autoId").asText();
		assertEquals(1, a.get("/teacher-classes").path("obj").size());
		assertEquals(List.of("Mine"), field(a.get("/teacher-list-students").path("list"), "studentName"));
		// a cannot add b's student to a class, nor move it on the next line.
		assertEquals("failed", a.post("/teacher-create-students", "autoId", hers + "", "className", "7C", "courseId", "12", "templateId", "6").path("responseTxt").asText());
		assertEquals("failed", a.post("/teacher-update-students", "autoId", hers + "", "className", "7C", "courseId", "12", "templateId", "6").path("responseTxt").asText());
		String sid = b.get("/teacher-list-students").path("list").get(0).path("sid").asText();
		// The result is not checked; b's list below shows the student still in 6A.
		a.post("/teacher-remove-students", "autoId", hers + "", "sid", sid);
		assertEquals(List.of("6A"), field(b.get("/teacher-list-students").path("list"), "className"));

		b.post("/teacher-new-teacherassociation", "className", "6A", "subject", "Maths");
		String assoc = b.get("/teacher-list-teacherassociation", "schoolId", b.schoolId + "").path("teacherAssociations").get(0).path("autoId").asText();
		assertEquals("failed", a.post("/teacher-edit-teacherassociation", "teacherAssociationId", assoc, "className", "X", "subject", "Y").path("responseTxt").asText());
		a.post("/teacher-delete-teacherassociation", "teacherAssociationId", assoc);
		assertEquals(List.of("Maths"), field(b.get("/teacher-list-teacherassociation", "schoolId", b.schoolId + "").path("teacherAssociations"), "subject"));
		// b's school and login id with a's token fail, so the token must belong to the login id
		// sent.
		assertEquals("failed", a.post("/teacher-save-liveclasses", "schoolId", b.schoolId + "", "loginId", b.loginId, "token", a.s.token,
				"className", "6A", "subject", "Maths", "startTime", LocalDateTime.now().format(TIME)).path("responseTxt").asText());
		String start = LocalDateTime.now().plusDays(1).format(TIME);
		b.post("/teacher-save-liveclasses", "schoolId", b.schoolId + "", "loginId", b.loginId, "token", b.s.token, "className", "6A", "subject", "Maths", "startTime", start);
		String herClass = b.get("/teacher-liveclasses", "teacherId", b.id + "").path("list").get(0).path("autoId").asText();
		// a's own credentials with b's live class id fail, and b's class keeps its subject.
		assertEquals("failed", a.post("/teacher-save-liveclasses", "id", herClass, "schoolId", a.schoolId + "", "loginId", a.loginId, "token", a.s.token,
				"className", "7C", "subject", "Science", "startTime", start).path("responseTxt").asText());
		assertEquals(List.of("Maths"), field(b.get("/teacher-liveclasses", "teacherId", b.id + "").path("list"), "subject"));
	}
}
