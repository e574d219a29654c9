/*
 * Drives the student sign-in endpoints through the helpers of ApiTestBase, posting form parameters
 * and reading the reply's responseTxt and obj fields. No reply carries the OTP itself, so each
 * flow asks for an OTP, reads its value from the OTP repository by token, and then verifies it.
 * Where a login writes a session file, the test reads the file's token back through the login-key
 * endpoint and fetches /studentdetail with the returned token. Each test builds its own student,
 * either from a fresh mobile or through studentLogin.
 */
package com.galteto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

import com.fasterxml.jackson.databind.JsonNode;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.OtpRepository;

/** Sign-up by OTP, login by password and by OTP, forgotten password, token check of a student. */
class StudentSignInTest extends ApiTestBase {

	/**
	 * Looked up only by token, to learn the OTP value that the send endpoints stored.
	 */
	@Autowired
	private OtpRepository otpRepo;

	/**
	 * Folder named by the absolutePath property, where each login leaves a student_<loginId>.json
	 * file.
	 */
	@Value("${absolutePath}")
	private String sessions;

	/**
	 * Every POST in this class goes through here: the parameters are sent as the request's
	 * parameters and the parsed JSON reply is returned.
	 */
	private JsonNode send(String path, Map<String, String> params) throws Exception {
		return call(post(path), params);
	}

	/** The OTP sent with a token, read from st_otp as the SMS gateway is not reachable. */
	private String otp(String token) {
		// If no OTP row matches the token, findFirstByOtpKey yields null here and the call fails.
		return String.valueOf(otpRepo.findFirstByOtpKey(token).getOtpVal());
	}

	/**
	 * Works for every endpoint that answers sent_otp with a token in obj.token, so both the
	 * sign-up and the login OTP flows use it.
	 */
	private String sendOtp(String path, String mobile) throws Exception {
		JsonNode res = send(path, Map.of("mobile", mobile));
		assertEquals("sent_otp", res.path("responseTxt").asText());
		return res.path("obj").path("token").asText();
	}

	private String tokenFile(String loginId) throws Exception {
		// Asks for the web device's stored key without a session; the reply's obj.token carries
		// the file's token, or a message when the file is gone.
		return call(get("/app/website-studentloginkey"), Map.of("loginId", loginId, "device", "web")).path("obj").path("token").asText();
	}

	/** Removes the student file that an earlier login wrote, so that the next login has to write its own. */
	private void removeStudentFile(String loginId) throws Exception {
		// Files.delete throws if the file is absent, so it is called only right after a login that
		// wrote it.
		Files.delete(Path.of(sessions, "student_" + loginId + ".json"));
	}

	/** The mobile that /studentdetail shows for a session: the session's token and student file are both stored. */
	private String detailMobile(String loginId, String token) throws Exception {
		// Signs the request with the given loginId and token, so a matching mobile shows the token
		// was accepted for that student.
		return getAs(new Session(loginId, token), "/studentdetail", Map.of()).path("obj").path("mobile").asText();
	}

	@Test
	void signUpByOtpThenNameAndEmail() throws Exception {
		String mobile = uniqueMobile(), email = unique("su") + "@test.local";
		// A five-digit number is refused before any OTP is stored.
		assertEquals("failed", send("/app/sendotp", Map.of("mobile", "12345")).path("responseTxt").asText());
		String token = sendOtp("/app/sendotp", mobile);
		assertTrue(token.endsWith(mobile));
		assertEquals("sent_otp", send("/app/resendotp", Map.of("token", token)).path("responseTxt").asText());
		assertEquals("invalid_token", send("/app/resendotp", Map.of("token", unique("x") + mobile)).path("responseTxt").asText());

		JsonNode created = send("/app/verifyotp", Map.of("token", token, "otpNumber", otp(token), "device", "web"));
		assertEquals("new_student_created", created.path("responseTxt").asText());
		String loginId = created.path("obj").path("loginId").asText();
		// A student made by OTP is first named by its mobile, until the name update below.
		assertEquals(mobile, studentRepo.findFirstByLoginId(loginId).getStudentName());
		assertEquals(mobile, detailMobile(loginId, created.path("obj").path("token").asText()));

		assertEquals("student_updated", send("/app/signup-update-student-name", Map.of("loginId", loginId, "studentName", "Asha Rao", "email", email)).path("responseTxt").asText());
		// An unknown loginId is reported as invalid_token, not as a missing student.
		assertEquals("invalid_token", send("/app/signup-update-student-name", Map.of("loginId", unique("none"), "studentName", "X")).path("responseTxt").asText());
		assertEquals("email_exists", send("/app/website-checkemailexists", Map.of("email", email)).path("responseTxt").asText());
		assertEquals("email_not_exists", send("/app/website-checkemailexists", Map.of("email", "new" + email)).path("responseTxt").asText());
		// With no email parameter the check answers enter_your_email rather than email_not_exists.
		assertEquals("enter_your_email", send("/app/website-checkemailexists", Map.of()).path("responseTxt").asText());
		assertEquals("student_updated", send("/app/signup-update-emailid", Map.of("loginId", loginId, "email", "new" + email)).path("responseTxt").asText());
		StudentsDetails st = studentRepo.findFirstByLoginId(loginId);
		assertEquals("Asha Rao", st.getStudentName());
		assertEquals("new" + email, st.getEmailId());
	}

	@Test
	void wrongOtpIsRefusedAndCreatesNoStudent() throws Exception {
		String mobile = uniqueMobile();
		String token = sendOtp("/app/sendotp", mobile);
		// One more than the stored OTP, so it is never the right value; for example, 4821 gives
		// 4822.
		String wrong = String.valueOf(Integer.parseInt(otp(token)) + 1);
		assertEquals("invalid_otp", send("/app/verifyotp", Map.of("token", token, "otpNumber", wrong)).path("responseTxt").asText());
		// Without otpNumber the call fails outright instead of answering invalid_otp.
		assertEquals("failed", send("/app/verifyotp", Map.of("token", token)).path("responseTxt").asText());
		// Neither refused attempt left a student for this mobile.
		assertNull(studentRepo.findFirstByMobile(mobile));
		// an OTP belongs to its own token only
		String other = sendOtp("/app/sendotp", uniqueMobile());
		assertEquals("invalid_otp", send("/app/verifyotp", Map.of("token", token, "otpNumber", otp(other))).path("responseTxt").asText());
	}

	@Test
	void tokenOfAReturningStudentIsWrittenThenRemoved() throws Exception {
		String mobile = uniqueMobile();
		String first = sendOtp("/app/sendotp", mobile);
		// The first verify creates the student; its reply is read only for loginId.
		String loginId = send("/app/verifyotp", Map.of("token", first, "otpNumber", otp(first), "device", "web")).path("obj").path("loginId").asText();
		send("/app/signup-update-student-name", Map.of("loginId", loginId, "studentName", "Ravi"));

		String again = sendOtp("/app/sendotp", mobile);
		// The same mobile now has a student, so verifyotp answers old_student and writes a token
		// file for the device.
		JsonNode old = send("/app/verifyotp", Map.of("token", again, "otpNumber", otp(again), "device", "web"));
		assertEquals("old_student", old.path("responseTxt").asText());
		String token = old.path("obj").path("token").asText();
		assertEquals(token, tokenFile(loginId));
		assertEquals(mobile, detailMobile(loginId, token));
		Session s = new Session(loginId, token);
		// A null forwarded URL means the request was not sent on to /app/invalidtoken, so the
		// token was accepted.
		assertNull(mvc.perform(s.sign(get("/token/authorization"))).andReturn().getResponse().getForwardedUrl());

		assertEquals("success", send("/app/student-remove-token", Map.of("loginId", loginId, "device", "web")).path("responseTxt").asText());
		// After removal the key lookup puts this message where the token was.
		assertEquals("File does not exist", tokenFile(loginId));
		// The same signed session that passed before is now forwarded to /app/invalidtoken.
		assertEquals("/app/invalidtoken", mvc.perform(s.sign(get("/token/authorization"))).andReturn().getResponse().getForwardedUrl());
		assertEquals("invalid_loginid", send("/app/student-remove-token", Map.of("loginId", unique("none"), "device", "web")).path("responseTxt").asText());
		assertEquals("invalid_student_details", call(get("/app/website-studentloginkey"), Map.of("loginId", unique("none"), "device", "web")).path("responseTxt").asText());
	}

	@Test
	void loginByPasswordAndByOtp() throws Exception {
		Session s = studentLogin();
		assertFalse(s.token.isEmpty());
		StudentsDetails st = studentRepo.findFirstByLoginId(s.loginId);
		// studentLogin leaves the count at 1, which the mobile login below reads as firstTimeUser
		// 1.
		assertEquals(1, st.getLoginCount());
		assertEquals("invalid_details", send("/app/login", Map.of("userId", st.getEmailId(), "password", "wrong", "device", "web")).path("responseTxt").asText());
		// Without a device parameter the reply's message field says so; responseTxt is not checked
		// here.
		assertEquals("Device is not available", send("/app/login", Map.of("userId", st.getEmailId(), "password", "secret")).path("message").asText());
		JsonNode byMobile = send("/app/login", Map.of("userId", st.getMobile(), "password", "secret", "device", "app"));
		assertEquals("success", byMobile.path("responseTxt").asText());
		assertEquals(1, byMobile.path("obj").path("firstTimeUser").asInt()); // the count read was 1: first time until two logins

		// verify-mobile-send-otp and verifyotp-login: a full login
		assertEquals("mobile_not_exists", send("/app/verify-mobile-send-otp", Map.of("mobile", uniqueMobile())).path("responseTxt").asText());
		String token = sendOtp("/app/verify-mobile-send-otp", st.getMobile());
		// Removed between the send and the verify, so the detail check below can only pass if
		// verifyotp-login writes a new file.
		removeStudentFile(s.loginId);
		// "1" stands in for a wrong OTP; the stored value is not checked against it.
		assertEquals("invalid_otp", send("/app/verifyotp-login", Map.of("token", token, "otpNumber", "1", "device", "web")).path("responseTxt").asText());
		JsonNode login = send("/app/verifyotp-login", Map.of("token", token, "otpNumber", otp(token), "device", "web"));
		assertEquals(s.loginId, login.path("obj").path("loginId").asText());
		assertEquals(st.getMobile(), detailMobile(s.loginId, login.path("obj").path("token").asText()));

		// login-sendotp, login-resendotp and login-verifyotp: a token for the device
		assertEquals("mobile_not_exists", send("/app/login-sendotp", Map.of("mobile", uniqueMobile())).path("responseTxt").asText());
		token = sendOtp("/app/login-sendotp", st.getMobile());
		// Removed again so the login-verifyotp step below has to write its own file too.
		removeStudentFile(s.loginId);
		assertEquals("sent_otp", send("/app/login-resendotp", Map.of("token", token)).path("responseTxt").asText());
		assertEquals("invalid_otp", send("/app/login-verifyotp", Map.of("token", token, "otpNumber", "1", "device", "web")).path("responseTxt").asText());
		JsonNode otpLogin = send("/app/login-verifyotp", Map.of("token", token, "otpNumber", otp(token), "device", "web"));
		assertEquals("success", otpLogin.path("responseTxt").asText());
		// The file written for web holds exactly the token that login-verifyotp returned.
		assertEquals(otpLogin.path("obj").path("token").asText(), tokenFile(s.loginId));
		assertEquals(st.getMobile(), detailMobile(s.loginId, otpLogin.path("obj").path("token").asText()));
	}

	@Test
	void inactiveOrDeletedStudentCannotLogIn() throws Exception {
		Session s = studentLogin();
		StudentsDetails st = studentRepo.findFirstByLoginId(s.loginId);
		// First the delete flag alone blocks login; it is then cleared so that the status check is
		// tested by itself.
		st.setDeleteFlag(1);
		studentRepo.save(st);
		assertEquals("invalid_details", send("/app/login", Map.of("userId", st.getEmailId(), "password", "secret", "device", "web")).path("responseTxt").asText());
		st.setDeleteFlag(0);
		st.setStatus(0);
		studentRepo.save(st);
		// The loginId is also accepted as userId; with status 0 the right password is still
		// refused.
		assertEquals("invalid_details", send("/app/login", Map.of("userId", st.getLoginId(), "password", "secret", "device", "web")).path("responseTxt").asText());
	}

	@Test
	void forgottenPasswordByMailOtp() throws Exception {
		Session s = studentLogin();
		StudentsDetails st = studentRepo.findFirstByLoginId(s.loginId);
		assertEquals("InvalidUserId", send("/app/create-forget-password-token", Map.of("userId", unique("none"))).path("responseTxt").asText());
		JsonNode created = send("/app/create-forget-password-token", Map.of("userId", st.getMobile()));
		assertEquals("success", created.path("responseTxt").asText());
		// Only the tail of the email is shown in clear, and the mobile keeps its first five digits
		// and masks the rest.
		assertTrue(created.path("obj").path("emailId").asText().endsWith("*****@test.local"));
		assertEquals(st.getMobile().substring(0, 5) + "*****", created.path("obj").path("mobile").asText());
		String token = created.path("obj").path("token").asText(), ident = created.path("obj").path("tokenIdentify").asText();

		JsonNode mail = null;
		// Several mails may have been sent during the run; the loop keeps the last one addressed
		// to this student's email.
		for (JsonNode m : sentMails()) {
			if (st.getEmailId().equals(m.path("personalizations").path(0).path("to").path(0).path("email").asText())) mail = m;
		}
		String subject = mail.path("subject").asText();
		// The OTP is whatever follows the last '.' of the subject, and the body must repeat it.
		String otp = subject.substring(subject.lastIndexOf('.') + 1);
		assertTrue(mail.path("content").path(0).path("value").asText().contains(otp));

		// The right token with a wrong OTP gives InvalidOTP, while a wrong token with the right
		// OTP gives InvalidToken.
		assertEquals("InvalidOTP", send("/app/verify-forget-password-token", Map.of("tokenIdentify", ident, "token", token, "newPassword", "brandnew", "otp", "1")).path("responseTxt").asText());
		assertEquals("InvalidToken", send("/app/verify-forget-password-token", Map.of("tokenIdentify", ident, "token", "other", "newPassword", "brandnew", "otp", otp)).path("responseTxt").asText());
		// A missing newPassword fails even with the right token and OTP.
		assertEquals("failed", send("/app/verify-forget-password-token", Map.of("tokenIdentify", ident, "token", token, "otp", otp)).path("responseTxt").asText());
		assertEquals("success", send("/app/verify-forget-password-token", Map.of("tokenIdentify", ident, "token", token, "newPassword", "brandnew", "otp", otp)).path("responseTxt").asText());
		// a reset is used once
		assertEquals("InvalidToken", send("/app/verify-forget-password-token", Map.of("tokenIdentify", ident, "token", token, "newPassword", "again", "otp", otp)).path("responseTxt").asText());
		// After the reset the old password no longer logs in and the new one does.
		assertEquals("invalid_details", send("/app/login", Map.of("userId", st.getEmailId(), "password", "secret", "device", "web")).path("responseTxt").asText());
		assertEquals("success", send("/app/login", Map.of("userId", st.getEmailId(), "password", "brandnew", "device", "web")).path("responseTxt").asText());
	}

	@Test
	void tokenAuthorizationOfAStudent() throws Exception {
		Session s = studentLogin();
		// The module and action headers ride along with the signed request; the reply echoes the
		// session's student.
		JsonNode res = call(s.sign(get("/token/authorization")).header("module", "profile").header("action", "View"), Map.of());
		assertEquals("success", res.path("responseTxt").asText());
		assertEquals(s.loginId, res.path("obj").path("loginId").asText());
		// The name comes from the student that studentLogin sets up.
		assertEquals("Test Student", res.path("obj").path("studentName").asText());
		Session wrong = new Session(s.loginId, "not-the-token");
		assertEquals("/app/invalidtoken", mvc.perform(wrong.sign(get("/token/authorization"))).andReturn().getResponse().getForwardedUrl());
	}
}
