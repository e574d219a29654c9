/*
 * Integration tests of the service's core. They cover table creation at start, the token gate that
 * forwards unsigned or wrongly signed requests, the app version lookup, and admin login with the
 * navigation it returns. They also cover the admin user and role endpoints and the per-module
 * privilege check. Requests go through MockMvc with the ApiTestBase helpers, the privilege checks
 * also call getAdminDetails directly, and names and e-mails come from unique so each test works on
 * rows of its own.
 */
package com.galteto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.fasterxml.jackson.databind.JsonNode;
import com.galteto.authorization.beans.LoggedUserPojo;
import com.galteto.authorization.beans.RequestBeanAuth;
import com.galteto.authorization.services.TokenUserDetailsService;
import com.galteto.hibernate.entity.AdminUsers;
import com.galteto.hibernate.entity.MobileAppVersion;
import com.galteto.hibernate.repository.AdminUsersRolesRepository;
import com.galteto.hibernate.repository.MobileAppVersionRepository;
import com.galteto.util.module.PrivilegesBeans;

/** Start, token gate, app version, admin login, admin users, roles and privileges. */
class CoreTest extends ApiTestBase {

	@Autowired
	private MobileAppVersionRepository versionRepo;

	@Autowired
	private AdminUsersRolesRepository rolesRepo;

	/**
	 * Called directly in adminDetails, without any HTTP request.
	 */
	@Autowired
	private TokenUserDetailsService tokenUserDetails;

	@Test
	void serviceStartsAndCreatesItsTables() {
		// A count is never negative, so these checks pass whenever the repositories can query
		// their tables and fail only if a query throws.
		assertTrue(adminRepo.count() >= 0);
		assertTrue(versionRepo.count() >= 0);
	}

	@Test
	void tokenGate() throws Exception {
		AdminUsers admin = newAdmin("secret", 1, null, null);
		Session s = adminLogin(admin.getEmailId(), "secret");
		// This session has the right login id but a wrong token.
		Session wrong = new Session(s.loginId, "not-the-token");
		// MockMvc records the forward that the interceptor makes instead of following it
		assertEquals("/app/invalidtoken", mvc.perform(get("/admin-list-users")).andReturn().getResponse().getForwardedUrl());
		assertEquals("/app/invalidtoken", mvc.perform(wrong.sign(get("/admin-list-users"))).andReturn().getResponse().getForwardedUrl());
		// an empty token for a login that has no token file is no token
		Session none = new Session(unique("nobody"), "");
		assertEquals("/app/invalidtoken", mvc.perform(none.sign(get("/admin-list-users"))).andReturn().getResponse().getForwardedUrl());
		// The forward target answers invalidToken itself when it is requested.
		assertEquals("invalidToken", call(get("/app/invalidtoken"), Map.of()).path("responseTxt").asText());
		// The correct session passes the gate.
		assertEquals("success", getAs(s, "/admin-list-users", Map.of()).path("responseTxt").asText());
	}

	@Test
	void mobileAppVersion() throws Exception {
		// A unique OS type makes the saved row the only one the lookup can find.
		String os = unique("os");
		MobileAppVersion v = new MobileAppVersion();
		v.setOsType(os);
		v.setVersion("2.4.1");
		v.setUrl("http://localhost/app");
		v.setMandatoryUpdate(1);
		versionRepo.save(v);
		JsonNode res = call(get("/app/mobile-app-version"), Map.of("osType", os));
		assertEquals("success", res.path("responseTxt").asText());
		assertEquals("2.4.1", res.path("version").asText());
		// mandatoryUpdate, stored as 1, comes back as true.
		assertTrue(res.path("mandatoryUpdate").asBoolean());
		// An OS type with no row gives SomethingWrong, while a request without osType gives
		// failed.
		assertEquals("SomethingWrong", call(get("/app/mobile-app-version"), Map.of("osType", unique("none"))).path("responseTxt").asText());
		assertEquals("failed", call(get("/app/mobile-app-version"), Map.of()).path("responseTxt").asText());
	}

	@Test
	void adminLoginAndNavigationByRole() throws Exception {
		AdminUsers full = newAdmin("pw-full", 1, null, null);
		JsonNode res = call(post("/app/adminlogin"),
				Map.of("userId", full.getEmailId(), "password", "pw-full", "device", "web"));
		assertEquals("success", res.path("responseTxt").asText());
		// An admin made with flag 1 and no privileges gets all 20 modules, the same count
		// /admin-roles-modules lists, and is redirected to students.
		assertEquals(20, res.path("obj").path("navigation").size());
		assertEquals("students", res.path("obj").path("redirectUrl").asText());
		assertFalse(res.path("obj").path("token").asText().isEmpty());

		// Privileges are #Module@actions pairs. This admin sees only the two named modules, in
		// that order, and is redirected to the first.
		AdminUsers roleBased = newAdmin("pw-role", 0, 7, "#Courses@1#Promo_Codes@123");
		res = call(post("/app/adminlogin"),
				Map.of("userId", roleBased.getEmailId(), "password", "pw-role", "device", "web"));
		assertEquals(List.of("courses", "promocodes"), field(res.path("obj").path("navigation"), "url"));
		assertEquals("courses", res.path("obj").path("redirectUrl").asText());

		res = call(post("/app/adminlogin"),
				Map.of("userId", full.getEmailId(), "password", "wrong", "device", "web"));
		assertEquals("invalid_details", res.path("responseTxt").asText());
	}

	@Test
	void adminUsers() throws Exception {
		Session s = adminLogin(newAdmin("secret", 1, null, null).getEmailId(), "secret");
		String email = unique("user") + "@test.local";
		assertEquals("success", postAs(s, "/admin-new-users", Map.of("emailId", email, "fullName", "First Name",
				"status", "1", "userType", "1", "password", "pw1")).path("responseTxt").asText());
		JsonNode list = getAs(s, "/admin-list-users", Map.of("keyword", email)).path("obj");
		assertEquals(1, list.size());
		// userType 1 is listed as Admin.
		assertEquals("Admin", list.get(0).path("userType").asText());
		String id = list.get(0).path("autoId").asText();
		assertFalse(adminLogin(email, "pw1").token.isEmpty());
		// A second user with the same e-mail is refused even when only a name is given.
		assertEquals("AlreadyExistsError", postAs(s, "/admin-new-users", Map.of("emailId", email, "fullName", "Same Email")).path("responseTxt").asText());

		assertEquals("success", postAs(s, "/admin-update-users", Map.of("id", id, "emailId", email, "fullName", "Second Name",
				"status", "0", "userType", "1")).path("responseTxt").asText());
		list = getAs(s, "/admin-list-users", Map.of("keyword", email)).path("obj");
		assertEquals("Second Name", list.get(0).path("fullName").asText());
		// status 0 is listed as Inactive.
		assertEquals("Inactive", list.get(0).path("status").asText());

		assertEquals("failed", postAs(s, "/admin-new-users", Map.of("fullName", "No Email")).path("responseTxt").asText());
		String noPassword = unique("user") + "@test.local";
		assertEquals("success", postAs(s, "/admin-new-users", Map.of("emailId", noPassword, "fullName", "No Password", "status", "1", "userType", "1")).path("responseTxt").asText());
		// A user created without a password cannot sign in with 123456; adminLogin returns an
		// empty token when login fails.
		assertTrue(adminLogin(noPassword, "123456").token.isEmpty(), "no well-known default password");
		assertEquals("success", postAs(s, "/admin-delete-users", Map.of("id", id)).path("responseTxt").asText());
		// Once deleted, the user no longer matches its e-mail.
		assertEquals(0, getAs(s, "/admin-list-users", Map.of("keyword", email)).path("obj").size());
	}

	@Test
	void rolesAndPrivileges() throws Exception {
		Session s = adminLogin(newAdmin("secret", 1, null, null).getEmailId(), "secret");
		assertEquals(20, getAs(s, "/admin-roles-modules", Map.of()).path("obj").size());
		String role = unique("Role");
		assertEquals("success", postAs(s, "/admin-new-role", Map.of("roleName", role, "description", "d",
				"privileges", "#Courses@1")).path("responseTxt").asText());
		// The role name alone is enough for the duplicate to be found.
		assertEquals("AlreadyExistsError", postAs(s, "/admin-new-role", Map.of("roleName", role)).path("responseTxt").asText());
		JsonNode list = getAs(s, "/admin-list-role", Map.of("keyword", role)).path("obj");
		assertEquals(1, list.size());
		String roleId = list.get(0).path("autoId").asText();

		// a user of the role takes its privileges, and a change of the role reaches the user
		String email = unique("user") + "@test.local";
		postAs(s, "/admin-new-users", Map.of("emailId", email, "fullName", "Role User", "status", "1", "userType", "0",
				"password", "pw2", "roleId", roleId, "roleName", role));
		// At creation the user copies the role's privilege string.
		assertEquals("#Courses@1", adminRepo.findByEmailId(email).getPrivileges());
		// signed in as itself, with a session of its own, it may list courses but not create one
		Session viewer = adminLogin(email, "pw2");
		// The session's login id is 32 characters long and is not the e-mail.
		assertEquals(32, viewer.loginId.length());
		// #Courses@1 grants view on courses, so the list answers with view 1 while creating a
		// course is refused.
		assertEquals(1, getAs(viewer, "/admin-subscription-courses", Map.of()).path("privileges").path("view").asInt());
		assertEquals("NoAuthorization", postAs(viewer, "/admin-new-subscription-courses",
				Map.of("categoryName", "Cat", "courseTitle", "X")).path("responseTxt").asText());
		// nor may it download the students, which its role does not name
		assertEquals("NoAuthorization", getAs(viewer, "/admin-download-students", Map.of()).path("responseTxt").asText());
		// Renaming the role and changing its privileges reaches its existing user, as the next
		// checks show.
		assertEquals("success", postAs(s, "/admin-update-role", Map.of("id", roleId, "roleName", role + "x",
				"privileges", "#Courses@123#Users@1")).path("responseTxt").asText());
		AdminUsers user = adminRepo.findByEmailId(email);
		assertEquals("#Courses@123#Users@1", user.getPrivileges());
		assertEquals(role + "x", user.getRoleName());

		assertEquals("success", postAs(s, "/admin-delete-role", Map.of("id", roleId)).path("responseTxt").asText());
		// After deletion the role is no longer found by its id.
		assertEquals(null, rolesRepo.findByRoleId(Integer.valueOf(roleId)));
	}

	@Test
	void privilegesOfRoleBasedAdminFollowModuleAndAction() throws Exception {
		// Read from the checks below, digit 1 grants view, 3 update and 4 delete, create is
		// covered by neither 1 nor 4, and Promo_Codes is not named at all.
		AdminUsers roleBased = newAdmin("pw", 0, 3, "#Students@14#Courses@3");
		String loginId = adminLogin(roleBased.getEmailId(), "pw").loginId;
		assertEquals("success", adminDetails(loginId, "Students", "view").getResponseTxt());
		assertEquals("success", adminDetails(loginId, "Students", "Delete").getResponseTxt());
		assertEquals("NoAuthorization", adminDetails(loginId, "Students", "create").getResponseTxt());
		assertEquals("success", adminDetails(loginId, "Courses", "Update").getResponseTxt());
		assertEquals("NoAuthorization", adminDetails(loginId, "Promo_Codes", "View").getResponseTxt());

		AdminUsers full = newAdmin("pw", 1, null, null);
		LoggedUserPojo fullRes = adminDetails(adminLogin(full.getEmailId(), "pw").loginId, "Promo_Codes", "Delete");
		assertEquals("success", fullRes.getResponseTxt());
		// The flag-1 admin has every module, here Promo_Codes, with delete set to 1 in its
		// privileges bean.
		assertEquals(1, ((PrivilegesBeans) fullRes.getPrivileges()).getDelete());
	}

	/**
	 * Builds the request the token layer receives. Actions are passed in mixed case (view, Delete,
	 * Update), and each one is honoured.
	 */
	private LoggedUserPojo adminDetails(String loginId, String module, String action) {
		RequestBeanAuth req = new RequestBeanAuth();
		req.setLoginId(loginId);
		req.setModule(module);
		req.setAction(action);
		return (LoggedUserPojo) tokenUserDetails.getAdminDetails(req);
	}
}
