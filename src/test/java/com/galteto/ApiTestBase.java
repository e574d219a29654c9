package com.galteto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galteto.hibernate.entity.AdminUsers;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.AdminUsersRepository;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.util.system.General;

/** Runs the whole service against its own MariaDB database; each test makes its own rows and logs in through the endpoints. */
@SpringBootTest
@AutoConfigureMockMvc
@TestPropertySource(properties = {
		"spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/${testDatabase:galteto_test}?createDatabaseIfNotExist=true",
		"spring.jpa.hibernate.ddl-auto=create",
		"dataRoot=${java.io.tmpdir}/galteto-test" })
public abstract class ApiTestBase {

	@Autowired
	protected MockMvc mvc;

	@Autowired
	protected AdminUsersRepository adminRepo;

	@Autowired
	protected StudentsDetailsRepository studentRepo;

	@Value("${sendgridHost}")
	private String mailHost;

	protected final ObjectMapper json = new ObjectMapper();

	/** The mails that the mail API stand-in (stubs/MailApiStub.java) has recorded, oldest first. */
	protected JsonNode sentMails() throws Exception {
		// The recorded list is kept outside the service, so it also holds mails from earlier tests
		// in the same run. Callers therefore compare counts or search by address and never expect
		// it to be empty.
		return json.readTree(new URL("http://" + mailHost + "/v3/mail/sent"));
	}

	/** The last mail that the stand-in recorded for the address, or a missing node when none was sent to it. */
	protected JsonNode lastMailTo(String email) throws Exception {
		JsonNode mails = sentMails();
		// Walks from the end so that the newest mail to the address wins over older ones from
		// earlier steps or tests.
		for (int i = mails.size() - 1; i >= 0; i--) {
			// Only the first recipient of the first personalization is compared. path() yields
			// missing nodes, so a mail without recipients gives an empty string and is skipped
			// instead of throwing.
			if (email.equals(mails.get(i).path("personalizations").path(0).path("to").path(0).path("email").asText())) {
				return mails.get(i);
			}
		}
		return json.missingNode();
	}

	/** Form parameters from name, value pairs. */
	protected static Map<String, String> params(String... kv) {
		// LinkedHashMap keeps the parameter order and, unlike Map.of, stays mutable, so
		// schoolLogin can add the password afterwards.
		Map<String, String> m = new LinkedHashMap<>();
		// Reads two entries at a time, so an odd count throws ArrayIndexOutOfBoundsException on
		// the last name. A repeated name keeps its first position but takes the later value.
		for (int i = 0; i < kv.length; i += 2)
			m.put(kv[i], kv[i + 1]);
		return m;
	}

	/** One field of each element of a JSON list. */
	protected static List<String> field(JsonNode list, String name) {
		List<String> out = new ArrayList<>();
		// An element without the field adds an empty string, so the result always has one entry
		// per element.
		list.forEach(n -> out.add(n.path(name).asText()));
		return out;
	}

	protected static String unique(String prefix) {
		// Eight hex characters of a random UUID, for example "admin" followed by "3f9a1c0e". This
		// keeps e-mails and login ids apart across tests that share one database.
		return prefix + UUID.randomUUID().toString().substring(0, 8);
	}

	/** A 10-digit mobile number that no other test uses. */
	protected static String uniqueMobile() {
		// 9_000_000_000 plus a floored value below 999_999_999 gives a number from 9000000000 to
		// 9999999998, so it is always ten digits starting with 9.
		return String.valueOf(9_000_000_000L + (long) (Math.random() * 999_999_999L));
	}

	/** An active admin: userType 1 is a full admin, 0 with a role and privileges a role-based one. */
	protected AdminUsers newAdmin(String password, int userType, Integer roleId, String privileges) {
		AdminUsers admin = new AdminUsers();
		admin.setEmailId(unique("admin") + "@test.local");
		admin.setLoginId(unique("login"));
		admin.setFullName("Test Admin");
		// The password is hashed the way General hashes it so that adminlogin, given the plain
		// password, matches this row.
		admin.setPassword(new General().getMD5Hashing(password));
		admin.setUserType(userType);
		admin.setRoleId(roleId);
		admin.setPrivileges(privileges);
		admin.setStatus(1);
		return adminRepo.save(admin);
	}

	/** The token headers of a session: device, loginId, token. */
	protected static class Session {
		public final String loginId, token;
		public Session(String loginId, String token) {
			this.loginId = loginId;
			this.token = token;
		}
		public MockHttpServletRequestBuilder sign(MockHttpServletRequestBuilder req) {
			// Every signed request carries all three headers. The token gate turns a request away
			// when the token does not belong to the login id.
			return req.header("device", "web").header("loginId", loginId).header("token", token);
		}
	}

	protected JsonNode call(MockHttpServletRequestBuilder req, Map<String, String> params) throws Exception {
		params.forEach(req::param);
		// The HTTP status is never checked. Callers judge each call only by the JSON body, usually
		// its responseTxt.
		String body = mvc.perform(req).andReturn().getResponse().getContentAsString();
		return json.readTree(body);
	}

	protected Session adminLogin(String emailId, String password) throws Exception {
		JsonNode res = call(post("/app/adminlogin"), Map.of("userId", emailId, "password", password, "device", "web"));
		// A failed login has no obj, so loginId and token come back as empty strings instead of
		// throwing. Tests that need a real session assert on them.
		return new Session(res.path("obj").path("loginId").asText(), res.path("obj").path("token").asText());
	}

	/**
	 * A new active student, stored as the website sign-up stores one (password "secret", MD5 as General hashes it),
	 * logged in through POST /app/login on device web: the login writes its token and student_{loginId}.json.
	 * Its row: studentRepo.findFirstByLoginId(session.loginId).
	 */
	protected Session studentLogin() throws Exception {
		return studentLogin("Test Student");
	}

	protected Session studentLogin(String name) throws Exception {
		StudentsDetails student = new StudentsDetails();
		// The login id is 32 hex characters: the random UUID with its dashes removed.
		student.setLoginId(UUID.randomUUID().toString().replaceAll("-", ""));
		student.setEmailId(unique("student") + "@test.local");
		student.setMobile(uniqueMobile());
		student.setStudentName(name);
		student.setPassword(new General().getMD5Hashing("secret"));
		student.setStatus(1);
		// The login below finds the student by the e-mail it is given, so the row must be saved
		// first.
		studentRepo.save(student);
		return studentLogin(student.getEmailId(), "secret");
	}

	/** A student's session from POST /app/login on device web. */
	protected Session studentLogin(String userId, String password) throws Exception {
		JsonNode res = call(post("/app/login"), Map.of("userId", userId, "password", password, "device", "web"));
		return new Session(res.path("obj").path("loginId").asText(), res.path("obj").path("token").asText());
	}

	/** A school made through the admin endpoint, its first user's e-mail and password, and that user's session. */
	protected static class School {
		int id;
		/**
		 * Every school gets this same password. Only its name and e-mail are unique.
		 */
		String name, emailId, password = "pw-school";
		Session user;
	}

	protected JsonNode schoolLogin(String userId, String password) throws Exception {
		Map<String, String> p = params("userId", userId, "device", "web");
		// A null password leaves the parameter out entirely, so a login without a password can be
		// tested. This is different from sending an empty one.
		if (password != null) {
			p.put("password", password);
		}
		return call(post("/app/schooluserlogin"), p);
	}

	protected School newSchool(Session admin) throws Exception {
		School s = new School();
		s.name = unique("School ");
		s.emailId = unique("head") + "@school.test";
		assertEquals("success", postAs(admin, "/admin-new-school", params("schoolName", s.name, "websiteId", "1", "webUrl", "school.test",
				"address", "Main Road", "emailId", s.emailId, "fullName", "Head", "newPassword", s.password)).path("responseTxt").asText());
		// The school's id is read back by searching its unique name. An empty result has no
		// element 0, so path() is called on null and throws a NullPointerException.
		s.id = getAs(admin, "/admin-schools", params("keyword", s.name)).path("obj").get(0).path("autoId").asInt();
		// The school's first user logs in with the emailId and newPassword that were given to the
		// creation endpoint.
		JsonNode obj = schoolLogin(s.emailId, s.password).path("obj");
		s.user = new Session(obj.path("loginId").asText(), obj.path("token").asText());
		return s;
	}

	protected JsonNode getAs(Session s, String path, Map<String, String> params) throws Exception {
		return call(s.sign(get(path)), params);
	}

	protected JsonNode postAs(Session s, String path, Map<String, String> params) throws Exception {
		return call(s.sign(post(path)), params);
	}
}
