/*
 * Exercises the parent features through the API: an admin creating, listing, editing and deleting
 * parents and their child links; self-registration gated by email and mobile OTPs; and a logged-in
 * parent adding children, reading their courses and test reports, and removing them. Tests seed
 * parents, courses and test summaries straight into the repositories, then check what the
 * endpoints return and what the database holds afterwards. Output capture lets one test see the
 * SMS line printed to standard output. Each OTP is read back from the OTP table by its token, so
 * the tests can answer the server's own challenge.
 */
package com.galteto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

import com.fasterxml.jackson.databind.JsonNode;
import com.galteto.hibernate.entity.Parents;
import com.galteto.hibernate.entity.StudentsCourses;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.entity.StudentsTestSummary;
import com.galteto.hibernate.repository.OtpRepository;
import com.galteto.hibernate.repository.ParentsChildrenRepository;
import com.galteto.hibernate.repository.ParentsRepository;
import com.galteto.hibernate.repository.StudentsCoursesRepository;
import com.galteto.hibernate.repository.StudentsTestSummaryRepository;
import com.galteto.util.system.General;

/** Parents as an admin, parent registration with OTPs, parent login, children, courses and reports. */
@ExtendWith(OutputCaptureExtension.class)
class ParentsTest extends ApiTestBase {

	@Autowired
	private ParentsRepository parentRepo;

	@Autowired
	private ParentsChildrenRepository childRepo;

	@Autowired
	private OtpRepository otpRepo;

	@Autowired
	private StudentsCoursesRepository coursesRepo;

	@Autowired
	private StudentsTestSummaryRepository summaryRepo;

	private static String txt(JsonNode res) {
		return res.path("responseTxt").asText();
	}

	private String otp(String token) {
		// Returns whatever OTP is stored under the token at the moment of the call, so checks made
		// after a resend see the value then in place.
		return String.valueOf(otpRepo.findFirstByOtpKey(token).getOtpVal());
	}

	/** A parent stored with an MD5 password, as the admin endpoint stores one. */
	private Parents newParent(String password) {
		Parents p = new Parents();
		p.setFullName("Parent " + unique(""));
		p.setMobile(uniqueMobile());
		p.setEmailId(unique("parent") + "@test.local");
		// The password is stored hashed, not plain; loginChildrenCoursesAndReports then logs in
		// with the plain text and must succeed against this hash.
		p.setPassword(new General().getMD5Hashing(password));
		p.setAccountStatus(1);
		return parentRepo.save(p);
	}

	/** Logs a parent in through POST /app/parents-login on device web; the session of its loginId and token. */
	private Session parentLogin(String userId, String password) throws Exception {
		// The obj of the response carries the loginId and token that later parent calls are signed
		// with.
		JsonNode res = call(post("/app/parents-login"), Map.of("userId", userId, "password", password, "device", "web"));
		assertEquals("success", txt(res));
		return new Session(res.path("obj").path("loginId").asText(), res.path("obj").path("token").asText());
	}

	private StudentsDetails student() throws Exception {
		// Loads the StudentsDetails row of whichever student studentLogin returns;
		// adminParentsAndChildren calls this twice and relies on getting two different students.
		return studentRepo.findFirstByLoginId(studentLogin().loginId);
	}

	@Test
	void adminParentsAndChildren() throws Exception {
		Session admin = adminLogin(newAdmin("secret", 1, null, null).getEmailId(), "secret");
		String name = unique("Meena "), mobile = uniqueMobile(), email = unique("meena") + "@test.local";
		Map<String, String> form = Map.of("fullName", name, "mobile", mobile, "emailId", email, "accountStatus", "1", "newPassword", "pw123");
		assertEquals("success", txt(postAs(admin, "/admin-create-parents", form)));
		// Posting the identical form again is refused, and the response names the mobile, although
		// the email is a duplicate as well.
		assertEquals("AlreadyExistsErrorMobile", txt(postAs(admin, "/admin-create-parents", form)));
		// A fresh mobile with the same email isolates the email check.
		assertEquals("AlreadyExistsErrorEmailId", txt(postAs(admin, "/admin-create-parents", Map.of("fullName", "X", "mobile", uniqueMobile(), "emailId", email))));
		// With only fullName the create fails instead of naming a duplicate.
		assertEquals("failed", txt(postAs(admin, "/admin-create-parents", Map.of("fullName", "X"))));
		JsonNode list = getAs(admin, "/admin-list-parents", Map.of("keyword", name));
		assertEquals(1, list.path("obj").size());
		// The stored status 1 comes back as the text Active.
		assertEquals("Active", list.path("obj").get(0).path("accountStatus").asText());
		String id = list.path("obj").get(0).path("autoId").asText();

		String newMobile = uniqueMobile();
		assertEquals("success", txt(postAs(admin, "/admin-update-parents", Map.of("id", id, "fullName", name + " R", "mobile", newMobile, "emailId", email, "accountStatus", "0"))));
		// The parent is looked up by the new mobile, which proves the update changed the mobile;
		// the next lines check the name and accountStatus 0.
		Parents p = parentRepo.findByMobile(newMobile);
		assertEquals(name + " R", p.getFullName());
		assertEquals(0, p.getAccountStatus());

		StudentsDetails a = student(), b = student();
		assertEquals("success", txt(postAs(admin, "/admin-parents-add-students", Map.of("parentId", id, "studentLoginId", a.getLoginId()))));
		assertEquals("success", txt(postAs(admin, "/admin-parents-add-students", Map.of("parentId", id, "studentLoginId", b.getLoginId()))));
		assertEquals("AlreadyExists", txt(postAs(admin, "/admin-parents-add-students", Map.of("parentId", id, "studentLoginId", a.getLoginId()))));
		assertEquals("InvalidStudentId", txt(postAs(admin, "/admin-parents-add-students", Map.of("parentId", id, "studentLoginId", unique("nobody")))));
		JsonNode children = getAs(admin, "/admin-parents-children", Map.of("parentId", id)).path("obj");
		assertEquals(2, children.size());
		// The order of the children list is not assumed: the row whose studentLoginId is a's
		// supplies the autoId to delete.
		String rowA = children.get(0).path("studentLoginId").asText().equals(a.getLoginId()) ? children.get(0).path("autoId").asText() : children.get(1).path("autoId").asText();
		assertEquals("success", txt(postAs(admin, "/admin-delete-parents-children", Map.of("id", rowA))));
		children = getAs(admin, "/admin-parents-children", Map.of("parentId", id)).path("obj");
		assertEquals(1, children.size());
		assertEquals(b.getLoginId(), children.get(0).path("studentLoginId").asText());

		assertEquals("success", txt(postAs(admin, "/admin-delete-parents", Map.of("id", id))));
		// Deleting the parent also removes its remaining child link to b.
		assertNull(parentRepo.findByMobile(newMobile));
		assertNull(childRepo.findByParentIdAndStudentLoginId(p.getParentId(), b.getLoginId()));
	}

	@Test
	void registrationWithEmailAndMobileOtps(CapturedOutput output) throws Exception {
		Session gate = studentLogin();
		String email = unique("lata") + "@test.local", mobile = uniqueMobile();
		// Checking an unregistered email answers with a token, and the mail sent to that address
		// carries the OTP stored under that token in its subject.
		String emailToken = postAs(gate, "/parent-checkexistsemail", Map.of("email", email)).path("token").asText();
		assertTrue(lastMailTo(email).path("subject").asText().contains(otp(emailToken)));
		int mails = sentMails().size();
		assertEquals("OK", txt(postAs(gate, "/parent-resend-otpemailaddress", Map.of("email", email, "token", emailToken))));
		// A resend adds exactly one mail, and the subject checked next still matches the OTP
		// stored for the same token.
		assertEquals(mails + 1, sentMails().size());
		assertTrue(lastMailTo(email).path("subject").asText().contains(otp(emailToken)));
		// The email OTP is verified here; the registration below uses the mobile token instead.
		assertEquals("success", txt(postAs(gate, "/parent-verifyotp", Map.of("token", emailToken, "otpNumber", otp(emailToken)))));

		String mobileToken = postAs(gate, "/parent-checkexistsmobile", Map.of("mobile", mobile)).path("token").asText();
		// The output length is taken before the resend, so only text printed by the resend is
		// searched.
		int logged = output.getOut().length();
		assertEquals("OK", txt(postAs(gate, "/parent-resend-otpmobilenumber", Map.of("mobile", mobile, "token", mobileToken))));
		assertTrue(output.getOut().substring(logged).contains("SendSMS Mobile: " + mobile)); // the resent OTP goes to the mobile
		// The registration carries the mobile token and its OTP, together with the profile and the
		// email verified above.
		Map<String, String> reg = Map.of("token", mobileToken, "otpNumber", otp(mobileToken), "fullName", "Lata Iyer", "mobile", mobile, "email", email, "newPassword", "pw789");
		JsonNode created = postAs(gate, "/parent-registration", reg);
		assertEquals("success", txt(created));
		assertEquals("Lata Iyer", created.path("obj").path("fullName").asText());
		// Replaying the same registration is refused because the mobile is now taken; the next
		// three checks show that the email and the mobile both count as taken.
		assertEquals("MobileExists", txt(postAs(gate, "/parent-registration", reg)));
		assertEquals("EmailExists", txt(postAs(gate, "/parent-checkexistsemail", Map.of("email", email))));
		assertEquals("MobileExists", txt(postAs(gate, "/parent-checkexistsmobile", Map.of("mobile", mobile))));
		assertEquals("EmailExists", txt(postAs(gate, "/parent-resend-otpemailaddress", Map.of("email", email, "token", emailToken))));
		parentLogin(email, "pw789");

		String webMobile = uniqueMobile();
		// The web registration takes no OTP; the literal "undefined" given as the email is stored
		// as no email, as the next line checks.
		JsonNode web = postAs(gate, "/parent-web-registration", Map.of("fullName", "Gopal Das", "mobile", webMobile, "email", "undefined", "newPassword", "pw000"));
		assertEquals("success", txt(web));
		assertNull(parentRepo.findByMobile(webMobile).getEmailId());
		assertEquals("MobileExists", txt(postAs(gate, "/parent-web-registration", Map.of("fullName", "G", "mobile", webMobile, "newPassword", "pw000"))));
		// Without fullName the web registration fails.
		assertEquals("failed", txt(postAs(gate, "/parent-web-registration", Map.of("mobile", uniqueMobile(), "newPassword", "pw000"))));
		// the token of a registration logs the parent in by itself
		JsonNode byToken = call(post("/app/parents-login"), Map.of("token", web.path("token").asText(), "device", "web"));
		assertEquals("Gopal Das", byToken.path("obj").path("fullName").asText());
		parentLogin(webMobile, "pw000");
	}

	@Test
	void wrongOrForeignOtpRegistersNoParent() throws Exception {
		Session gate = studentLogin();
		String mobile = uniqueMobile();
		String token = postAs(gate, "/parent-checkexistsmobile", Map.of("mobile", mobile)).path("token").asText();
		String other = postAs(gate, "/parent-checkexistsmobile", Map.of("mobile", uniqueMobile())).path("token").asText();
		// Derives a wrong OTP from the real one. For 123456 this gives 123456 % 900000 + 100001 =
		// 223457, and for 950000 it gives 50000 + 100001 = 150001. The result always differs from
		// the input, since equality would need a multiple of 900000 to equal 100001.
		String wrong = String.valueOf(Integer.parseInt(otp(token)) % 900000 + 100001);
		assertEquals("InvalidOTP", txt(postAs(gate, "/parent-verifyotp", Map.of("token", token, "otpNumber", wrong))));
		// The OTP of another token is refused too, so an OTP counts only with its own token.
		assertEquals("InvalidOTP", txt(postAs(gate, "/parent-verifyotp", Map.of("token", token, "otpNumber", otp(other)))));
		// Without otpNumber the check fails rather than reporting a wrong OTP.
		assertEquals("failed", txt(postAs(gate, "/parent-verifyotp", Map.of("token", token))));
		assertEquals("InvalidOTP", txt(postAs(gate, "/parent-registration", Map.of("token", token, "otpNumber", wrong, "fullName", "X", "mobile", mobile, "newPassword", "pw789"))));
		assertNull(parentRepo.findByMobile(mobile));
	}

	@Test
	void loginChildrenCoursesAndReports() throws Exception {
		Parents parent = newParent("pw123");
		assertEquals("failed", txt(call(post("/app/parents-login"), Map.of("userId", parent.getEmailId(), "password", "wrong", "device", "web"))));
		Session s = parentLogin(parent.getMobile(), "pw123");
		// A parent's loginId is "login" followed by its numeric parentId.
		assertEquals("login" + parent.getParentId(), s.loginId);

		StudentsDetails child = student();
		StudentsCourses course = new StudentsCourses();
		course.setStudentId(child.getStudentId());
		course.setCourseId(11);
		course.setCourseTitle("Class 10 Maths");
		course.setTemplateId(101);
		coursesRepo.save(course);
		// Seeds four summaries: two finished ones on template 101 (type 1 and type 3), one with
		// status 0 on 101, and one on template 102. The reports for 101 below return only the two
		// finished ones.
		summary(child, 101, 1, 1, "Algebra", "40", "28", 754);
		summary(child, 101, 1, 3, "Mock 1", "100", "61.5", 3725);
		summary(child, 101, 0, 1, "Unfinished", "40", "0", 0);
		summary(child, 102, 1, 1, "Physics", "40", "30", 600);

		String parentId = String.valueOf(parent.getParentId());
		assertEquals("InvalidStudentId", txt(postAs(s, "/parents-add-students", Map.of("parentId", parentId, "studentLoginId", unique("nobody")))));
		// The child is added by its mobile, and the returned list shows the link stored under the
		// child's loginId.
		JsonNode added = postAs(s, "/parents-add-students", Map.of("parentId", parentId, "studentLoginId", child.getMobile()));
		assertEquals("success", txt(added));
		assertEquals(child.getLoginId(), added.path("list").get(0).path("studentLoginId").asText());
		assertEquals("AlreadyExists", txt(postAs(s, "/parents-add-students", Map.of("parentId", parentId, "studentLoginId", child.getLoginId()))));

		JsonNode kid = getAs(s, "/parents-childrens", Map.of()).path("list").get(0);
		assertEquals(101, kid.path("courses").get(0).path("templateId").asInt());
		JsonNode courses = getAs(s, "/parent-student-courses", Map.of("studentLoginId", child.getLoginId()));
		assertEquals("Class 10 Maths", courses.path("list").get(0).path("courseTitle").asText());
		// Without studentLoginId the course lookup fails.
		assertEquals("failed", txt(getAs(s, "/parent-student-courses", Map.of())));

		JsonNode reports = getAs(s, "/parents-studentreports", Map.of("studentLoginId", child.getLoginId(), "templateId", "101")).path("list");
		assertEquals(2, reports.size());
		// Mock 1 comes first because summary gives it a later submit time than Algebra (see the
		// Timestamp line in summary).
		assertEquals("Mock 1", reports.get(0).path("mockTestName").asText());
		assertEquals("Mock Test", reports.get(0).path("testType").asText());
		// The 3725 seconds spent are formatted as 01:02:05, that is 1 hour, 2 minutes and 5
		// seconds; type 3 reads as Mock Test and type 1 as Self Test.
		assertEquals("01:02:05", reports.get(0).path("timeSpent").asText());
		assertEquals("Self Test", reports.get(1).path("testType").asText());
		// Algebra's marks of 28 come back as the number 28.0.
		assertEquals(28.0, reports.get(1).path("marksObtain").asDouble());
		// Without templateId the reports call fails.
		assertEquals("failed", txt(getAs(s, "/parents-studentreports", Map.of("studentLoginId", child.getLoginId()))));
		// The dashboard takes the numeric studentId, not the login id that the other parent calls
		// use.
		JsonNode dashboard = getAs(s, "/dashboard-for-parent", Map.of("studentId", "" + child.getStudentId(), "templateId", "101"));
		assertEquals("success", txt(dashboard));
		assertEquals("Self Assessor Mock Test", dashboard.path("obj").get(0).path("testType").asText() + " " + dashboard.path("obj").get(1).path("testType").asText());
		// The expected 50.0 matches correctCount 2 out of totalQuestion 4 as set by summary, not
		// Mock 1's 61.5 out of 100 marks.
		assertEquals(50.0, dashboard.path("obj").get(1).path("testLastReport").get(0).path("y").asDouble());

		// The autoId of the child link, taken from the children list, is what removes it.
		assertEquals("success", txt(postAs(s, "/parents-remove-students", Map.of("autoId", kid.path("autoId").asText()))));
		assertEquals(0, getAs(s, "/parents-childrens", Map.of()).path("list").size());
	}

	/**
	 * Saves one test summary for the student. Status, type, marks and seconds vary per call, while
	 * the question counts stay fixed at 4 in total, 2 correct, 1 incorrect and 1 unanswered.
	 */
	private void summary(StudentsDetails st, int templateId, int status, int type, String title, String full, String got, int secs) {
		StudentsTestSummary t = new StudentsTestSummary();
		t.setStudentId(st.getStudentId());
		t.setTemplateId(templateId);
		t.setTestStatus(status);
		t.setTestType(type);
		t.setTestTitle(title);
		t.setFullMarks(new BigDecimal(full));
		t.setMarksObtain(new BigDecimal(got));
		t.setTimeSpent(secs);
		t.setTotalQuestion(4);
		t.setCorrectCount(2);
		t.setIncorrectCount(1);
		t.setNotAnswerCount(1);
		// The seconds are added as milliseconds, so within one test a summary with more seconds
		// spent gets a later submit time; the report order checked above depends on this.
		t.setSubmitDateTime(new Timestamp(System.currentTimeMillis() + secs));
		summaryRepo.save(t);
	}

	@Test
	void aParentSeesAndRemovesOnlyItsOwnChildren() throws Exception {
		Parents a = newParent("pw"), b = newParent("pw");
		Session sa = parentLogin(a.getEmailId(), "pw"), sb = parentLogin(b.getEmailId(), "pw");
		StudentsDetails child = student();
		postAs(sa, "/parents-add-students", Map.of("parentId", String.valueOf(a.getParentId()), "studentLoginId", child.getLoginId()));
		String row = getAs(sa, "/parents-childrens", Map.of()).path("list").get(0).path("autoId").asText();

		// Parent b, logged in separately, sees none of a's children.
		assertEquals(0, getAs(sb, "/parents-childrens", Map.of()).path("list").size());
		// b cannot remove a's link row by its autoId, and the next line shows a still has it.
		assertEquals("failed", txt(postAs(sb, "/parents-remove-students", Map.of("autoId", row))));
		assertEquals(1, getAs(sa, "/parents-childrens", Map.of()).path("list").size());
		// a session that is not a parent's passes the token gate but not the parent's token check
		assertEquals("invalidToken", txt(getAs(studentLogin(), "/parents-childrens", Map.of())));
		// an account switched off cannot log in
		b.setAccountStatus(0);
		parentRepo.save(b);
		assertEquals("failed", txt(call(post("/app/parents-login"), Map.of("userId", b.getEmailId(), "password", "pw", "device", "web"))));
	}
}
