/*
 * Drives the school endpoints over HTTP, first as an admin who manages schools and their users,
 * classes and student associations, then as a school user who manages its own classes, students,
 * teachers and teacher associations. Each test makes its own admin, schools and uniquely named
 * data through the ApiTestBase helpers. It then checks the JSON fields responseTxt, message and
 * obj of the replies. asSchool signs a call with a school's session and fills in that school's id
 * and name. Repositories seed students and courses directly and check rows the endpoints wrote.
 */
package com.galteto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.fasterxml.jackson.databind.JsonNode;
import com.galteto.hibernate.entity.Courses;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.repository.CoursesRepository;
import com.galteto.hibernate.repository.StudentsCoursesRepository;
import com.galteto.hibernate.repository.StudentsDetailsRepository;

/** Schools as an admin, and the school user's own panel. */
class SchoolsTest extends ApiTestBase {

	/**
	 * Repositories read and write tables directly: they seed students and courses the endpoints
	 * cannot create here, and they check rows a call should have written.
	 */
	@Autowired
	private StudentsDetailsRepository studentRepo;

	@Autowired
	private StudentsCoursesRepository studentCoursesRepo;

	@Autowired
	private CoursesRepository coursesRepo;

	/**
	 * path() gives a missing node rather than null, so a reply without responseTxt yields an empty
	 * string and fails the equality check instead of throwing.
	 */
	private static String txt(JsonNode res) {
		return res.path("responseTxt").asText();
	}

	/**
	 * nextLong's upper bound is exclusive, so the result is a ten-digit number from 6000000000 to
	 * 9999999998; it is random, not guaranteed unique, so a clash with an existing mobile is
	 * unlikely but possible.
	 */
	private static String mobile() {
		return String.valueOf(ThreadLocalRandom.current().nextLong(6000000000L, 9999999999L));
	}

	/**
	 * Each call creates a brand-new admin with password "secret" and the 1 and nulls passed to
	 * newAdmin, then logs in as it, so tests never depend on an admin left by another test.
	 */
	private Session admin() throws Exception {
		return adminLogin(newAdmin("secret", 1, null, null).getEmailId(), "secret");
	}

	/**
	 * putIfAbsent lets a caller override schoolId or schoolName, as the cross-school test does to
	 * send another school's id under its own session; any method other than "GET" is sent as a
	 * POST.
	 */
	private JsonNode asSchool(School s, String method, String path, String... kv) throws Exception {
		Map<String, String> p = params(kv);
		p.putIfAbsent("schoolId", String.valueOf(s.id));
		p.putIfAbsent("schoolName", s.name);
		return method.equals("GET") ? getAs(s.user, path, p) : postAs(s.user, path, p);
	}

	/**
	 * Saved straight through the repository, not an endpoint, so the association tests get a
	 * student with a known loginId, a generated studentId and status 1 to link to a school.
	 */
	private StudentsDetails newStudent() {
		StudentsDetails st = new StudentsDetails();
		st.setLoginId(unique("stu"));
		st.setStudentName("Student " + st.getLoginId());
		st.setEmailId(st.getLoginId() + "@student.test");
		st.setMobile(mobile());
		st.setStatus(1);
		return studentRepo.save(st);
	}

	/**
	 * Two schools let the duplicate checks hit a real clash: a's name or a's email reused for a
	 * new school is refused, and b's rename and delete are checked without touching a.
	 */
	@Test
	void adminSchools() throws Exception {
		Session admin = admin();
		School a = newSchool(admin), b = newSchool(admin);
		JsonNode list = getAs(admin, "/admin-schools", params("keyword", a.name));
		// The search is by a's unique name, so the first row is a; "Main Road" is the address that
		// row is expected to carry.
		assertEquals("Main Road", list.path("obj").get(0).path("address").asText());
		assertEquals(1, list.path("privileges").path("view").asInt());
		assertEquals("AlreadyExistsError", txt(postAs(admin, "/admin-new-school",
				params("schoolName", a.name, "emailId", unique("x") + "@school.test", "fullName", "X", "newPassword", "p"))));
		assertEquals("AlreadyExistsError", txt(postAs(admin, "/admin-new-school",
				params("schoolName", unique("School "), "emailId", a.emailId, "fullName", "X", "newPassword", "p"))));

		String renamed = unique("Renamed ");
		// Renaming b is checked in three places: the school search by the new name, the new
		// address, and the schoolName stored on b's users.
		assertEquals("success", txt(postAs(admin, "/admin-update-school", params("id", "" + b.id, "schoolName", renamed, "address", "New Road"))));
		assertEquals("New Road", getAs(admin, "/admin-schools", params("keyword", renamed)).path("obj").get(0).path("address").asText());
		assertEquals(renamed, getAs(admin, "/admin-school-users", params("schoolId", "" + b.id)).path("obj").get(0).path("schoolName").asText(), "renamed in its users");
		assertEquals("AlreadyExistsError", txt(postAs(admin, "/admin-update-school", params("id", "" + b.id, "schoolName", a.name))));
		// With no id the call fails validation and answers in message rather than responseTxt.
		assertEquals("Mandatory fields are not available", postAs(admin, "/admin-update-school", params("schoolName", "x")).path("message").asText());

		assertEquals("success", txt(postAs(admin, "/admin-delete-school", params("id", "" + b.id))));
		assertEquals("Records Not Found", getAs(admin, "/admin-schools", params("keyword", renamed)).path("message").asText());
		// Deleting a school also removes its users, so the login newSchool set up for b now fails.
		assertEquals("failed", txt(schoolLogin(b.emailId, b.password)), "its users go with it");
		assertEquals("failed", txt(postAs(admin, "/admin-delete-school", params())));
	}

	/**
	 * The school starts with the user newSchool made, so adding two more gives three rows.
	 */
	@Test
	void schoolUsers() throws Exception {
		Session admin = admin();
		School s = newSchool(admin);
		String e1 = unique("u1") + "@school.test", e2 = unique("u2") + "@school.test";
		for (String e : new String[] { e1, e2 }) {
			assertEquals("success", txt(postAs(admin, "/admin-new-school-user",
					params("schoolId", "" + s.id, "schoolName", s.name, "emailId", e, "fullName", "User", "newPassword", "pw1"))));
		}
		// The school's own login email is already taken, so a user with it is refused as a
		// duplicate.
		assertEquals("AlreadyExistsError", txt(postAs(admin, "/admin-new-school-user",
				params("schoolId", "" + s.id, "emailId", s.emailId, "fullName", "Dup", "newPassword", "pw1"))));
		// No fullName or newPassword is given, which answers "failed" rather than a duplicate
		// error.
		assertEquals("failed", txt(postAs(admin, "/admin-new-school-user", params("schoolId", "" + s.id, "emailId", unique("n") + "@x"))));
		JsonNode users = getAs(admin, "/admin-school-users", params("schoolId", "" + s.id)).path("obj");
		assertEquals(3, users.size());

		int id1 = 0, id2 = 0;
		// Users are matched by email because the list order is not relied on here; an id left at 0
		// would make the later update and delete calls miss.
		for (JsonNode u : users) {
			if (u.path("emailId").asText().equals(e1)) id1 = u.path("autoId").asInt();
			if (u.path("emailId").asText().equals(e2)) id2 = u.path("autoId").asInt();
		}
		// The update also sets a new password, and the login with "pw2" proves it was stored in a
		// form the login accepts.
		assertEquals("success", txt(postAs(admin, "/admin-update-school-user", params("id", "" + id1, "emailId", e1, "fullName", "Renamed", "newPassword", "pw2"))));
		assertEquals("OK", txt(schoolLogin(e1, "pw2")));
		// Moving user 1 onto user 2's email is refused; user 2 still exists at this point, which
		// the later delete relies on.
		assertEquals("AlreadyExistsError", txt(postAs(admin, "/admin-update-school-user", params("id", "" + id1, "emailId", e2, "fullName", "X"))));

		assertEquals("success", txt(postAs(admin, "/admin-delete-school-user", params("id", "" + id2))));
		assertEquals(2, getAs(admin, "/admin-school-users", params("schoolId", "" + s.id)).path("obj").size());
		assertEquals("failed", txt(postAs(admin, "/admin-delete-school-user", params())));
	}

	/**
	 * Class names are unique within a school, so the repeat of "Class 6" clashes, while an unknown
	 * school id is reported as invalidSchoolId before any name check.
	 */
	@Test
	void schoolClasses() throws Exception {
		Session admin = admin();
		School s = newSchool(admin);
		for (String c : new String[] { "Class 6", "Class 7" }) {
			assertEquals("success", txt(postAs(admin, "/admin-create-schoolclasses", params("schoolId", "" + s.id, "className", c, "courseId", "11", "courseTitle", "Maths"))));
		}
		assertEquals("AlreadyExistsError", txt(postAs(admin, "/admin-create-schoolclasses", params("schoolId", "" + s.id, "className", "Class 6"))));
		assertEquals("invalidSchoolId", txt(postAs(admin, "/admin-create-schoolclasses", params("schoolId", "999999999", "className", unique("C")))));

		JsonNode list = getAs(admin, "/admin-list-schoolclasses", params("keyword", s.name)).path("obj");
		assertEquals(2, list.size());
		assertEquals(s.name, list.get(0).path("schoolName").asText());
		// The first row is taken to be "Class 7", so the test relies on the list putting the newer
		// class first; renaming that row to "Class 6" below can only clash if it is not the "Class
		// 6" row itself.
		int id7 = list.get(0).path("autoId").asInt();
		boolean nested = false;
		// /admin-school-classes groups classes under each school in a nested list; |= keeps the
		// flag true once this school's entry with both classes has been seen.
		for (JsonNode sc : getAs(admin, "/admin-school-classes", params()).path("obj")) {
			nested |= sc.path("autoId").asInt() == s.id && sc.path("list").size() == 2;
		}
		assertTrue(nested);

		assertEquals("success", txt(postAs(admin, "/admin-update-schoolclasses", params("id", "" + id7, "schoolId", "" + s.id,
				"schoolName", s.name, "className", "Class 8", "courseId", "12", "courseTitle", "Science", "templateId", "1"))));
		assertEquals("AlreadyExistsError", txt(postAs(admin, "/admin-update-schoolclasses", params("id", "" + id7, "schoolId", "" + s.id, "className", "Class 6", "templateId", "1"))));
		// Only one class is named "Class 6" after the rename, and the listing's first row now
		// shows the changed courseTitle.
		assertEquals("Science", getAs(admin, "/admin-list-schoolclasses", params("keyword", s.name)).path("obj").get(0).path("courseTitle").asText());

		assertEquals("success", txt(postAs(admin, "/admin-delete-schoolclasses", params("id", "" + id7))));
		assertEquals(1, getAs(admin, "/admin-list-schoolclasses", params("keyword", s.name)).path("obj").size());
	}

	/**
	 * Two students are linked to the same school and class so that a repeat for the first one is a
	 * duplicate, while the second one can be moved and deleted on its own.
	 */
	@Test
	void schoolAssociations() throws Exception {
		Session admin = admin();
		School s = newSchool(admin);
		postAs(admin, "/admin-create-schoolclasses", params("schoolId", "" + s.id, "className", "Class 6", "courseId", "11", "courseTitle", "Maths"));
		StudentsDetails st1 = newStudent(), st2 = newStudent();

		// The lookup checks the student by loginId and the school by id separately, answering
		// invalidStudentId or invalidSchoolId, and on success it lists the school's classes.
		JsonNode data = getAs(admin, "/admin-datafor-schoolassociation", params("studentLoginId", st1.getLoginId(), "schoolId", "" + s.id));
		assertEquals("success", txt(data));
		assertEquals("Class 6", data.path("obj").path("classesList").get(0).path("className").asText());
		assertEquals("invalidStudentId", txt(getAs(admin, "/admin-datafor-schoolassociation", params("studentLoginId", unique("no"), "schoolId", "" + s.id))));
		assertEquals("invalidSchoolId", txt(getAs(admin, "/admin-datafor-schoolassociation", params("studentLoginId", st1.getLoginId(), "schoolId", "999999999"))));

		for (StudentsDetails st : new StudentsDetails[] { st1, st2 }) {
			assertEquals("success", txt(postAs(admin, "/admin-create-schoolassociation", params("studentId", "" + st.getStudentId(),
					"schoolId", "" + s.id, "schoolName", s.name, "studentName", st.getStudentName(), "className", "Class 6", "courseId", "11"))));
		}
		// The same student, school, class and course as an existing row is a duplicate; the map is
		// reused below with an id added, so the same values sent as an update of the second row
		// clash too.
		Map<String, String> dup = params("studentId", "" + st1.getStudentId(), "schoolId", "" + s.id, "schoolName", s.name, "className", "Class 6", "courseId", "11");
		assertEquals("AlreadyExists", txt(postAs(admin, "/admin-create-schoolassociation", dup)));

		JsonNode row = getAs(admin, "/admin-list-schoolassociation", params("studentId", "" + st2.getStudentId())).path("obj").get(0);
		assertEquals(st2.getLoginId(), row.path("loginId").asText());
		assertEquals(s.name, row.path("schoolName").asText());
		// A keyword search by loginId finds only that student's one association.
		assertEquals(1, getAs(admin, "/admin-list-schoolassociation", params("keyword", st1.getLoginId())).path("obj").size());

		// The second student's row is moved to "Class 7", then deleted, after which a search by
		// that student finds no records.
		String id2 = row.path("autoId").asText();
		assertEquals("success", txt(postAs(admin, "/admin-update-schoolassociation", params("id", id2, "studentId", "" + st2.getStudentId(),
				"schoolId", "" + s.id, "schoolName", s.name, "className", "Class 7", "courseId", "12"))));
		dup.put("id", id2);
		assertEquals("AlreadyExists", txt(postAs(admin, "/admin-update-schoolassociation", dup)));
		assertEquals("Class 7", getAs(admin, "/admin-list-schoolassociation", params("studentId", "" + st2.getStudentId())).path("obj").get(0).path("className").asText());

		assertEquals("success", txt(postAs(admin, "/admin-delete-schoolassociation", params("id", id2))));
		assertEquals("Records Not Found", getAs(admin, "/admin-list-schoolassociation", params("studentId", "" + st2.getStudentId())).path("message").asText());
	}

	/**
	 * The login reply carries the school id, a website id of 1 and a generated loginId starting
	 * with "school"; a wrong or missing password both answer "failed".
	 */
	@Test
	void schoolUserLogin() throws Exception {
		School s = newSchool(admin());
		JsonNode ok = schoolLogin(s.emailId, s.password);
		assertEquals("OK", txt(ok));
		assertEquals(s.id, ok.path("obj").path("schoolId").asInt());
		assertEquals(1, ok.path("obj").path("websiteId").asInt());
		assertTrue(ok.path("obj").path("loginId").asText().startsWith("school"));
		assertEquals("failed", txt(schoolLogin(s.emailId, "wrong")));
		assertEquals("failed", txt(schoolLogin(s.emailId, null)));
		// a new login replaces the token of the earlier one; its session passes the token gate
		s.user = new Session(ok.path("obj").path("loginId").asText(), ok.path("obj").path("token").asText());
		assertEquals("success", txt(asSchool(s, "GET", "/classes")));
	}

	/**
	 * Classes made by a school user take the school from the session's parameters, and the list
	 * holds just these two, newest first, so the first row is "Class 10".
	 */
	@Test
	void schoolUserClasses() throws Exception {
		School s = newSchool(admin());
		for (String c : new String[] { "Class 9", "Class 10" }) {
			assertEquals("success", txt(asSchool(s, "POST", "/newclasscreation", "className", c, "courseId", "21", "courseTitle", "Physics")));
		}
		assertEquals("AlreadyExistsError", txt(asSchool(s, "POST", "/newclasscreation", "className", "Class 9")));
		JsonNode list = asSchool(s, "GET", "/classes").path("obj");
		assertEquals(2, list.size());
		String id10 = list.get(0).path("autoId").asText();
		assertEquals("success", txt(asSchool(s, "POST", "/classupdatesave", "id", id10, "className", "Class 10B", "courseId", "22", "courseTitle", "Chemistry")));
		assertEquals("Chemistry", asSchool(s, "GET", "/classes", "keyword", "10B").path("obj").get(0).path("courseTitle").asText());
		// Without an id the update fails validation and answers in message.
		assertEquals("Mandatory fields are not available", asSchool(s, "POST", "/classupdatesave", "className", "X").path("message").asText());
	}

	/**
	 * The second student has no email or password, which is accepted; the duplicate checks look at
	 * mobile and email separately, and a student without a className is refused.
	 */
	@Test
	void schoolUserStudents() throws Exception {
		School s = newSchool(admin());
		String m1 = mobile(), e1 = unique("s1") + "@student.test";
		assertEquals("success", txt(asSchool(s, "POST", "/newschoolstudent", "studentName", "Asha Rao", "emailId", e1, "mobile", m1,
				"className", "Class 9", "courseId", "21", "courseTitle", "Physics", "newPassword", "spw")));
		assertEquals("success", txt(asSchool(s, "POST", "/newschoolstudent", "studentName", "Ben Lal", "mobile", mobile(), "className", "Class 10", "courseId", "22")));
		assertEquals("AlreadyExistsMobileError", txt(asSchool(s, "POST", "/newschoolstudent", "studentName", "Dup", "mobile", m1, "className", "Class 9")));
		assertEquals("AlreadyExistsEmailError", txt(asSchool(s, "POST", "/newschoolstudent", "studentName", "Dup", "emailId", e1, "mobile", mobile(), "className", "Class 9")));
		assertEquals("failed", txt(asSchool(s, "POST", "/newschoolstudent", "studentName", "No class", "mobile", mobile())));

		JsonNode list = asSchool(s, "GET", "/schoolstudents").path("students");
		assertEquals(2, list.size());
		// The keyword matches the email, and the listing names the mobile phoneNo; sid is the
		// student's id and autoId the school-student row's id.
		JsonNode asha = asSchool(s, "GET", "/schoolstudents", "keyword", e1).path("students").get(0);
		assertEquals("Asha Rao", asha.path("studentName").asText());
		assertEquals(m1, asha.path("phoneNo").asText());
		assertEquals(21, asha.path("courseId").asInt());
		// The new student gets a course row of their own for courseId 21, found by the sid from
		// the listing.
		assertNotNull(studentCoursesRepo.findFirstByStudentIdAndCourseId(asha.path("sid").asInt(), 21), "the course is the new student's");

		String e2 = unique("s1b") + "@student.test";
		// The edit changes name, email and class but keeps the mobile, so the mobile duplicate
		// check must not count the student's own row.
		assertEquals("success", txt(asSchool(s, "POST", "/editschoolstudent", "autoId", asha.path("autoId").asText(), "sid", asha.path("sid").asText(),
				"studentName", "Asha R", "emailId", e2, "mobile", m1, "className", "Class 10", "courseId", "22")));
		JsonNode edited = asSchool(s, "GET", "/schoolstudents", "keyword", e2).path("students").get(0);
		assertEquals("Class 10", edited.path("className").asText());
		String benSid = asSchool(s, "GET", "/schoolstudents", "keyword", "Ben Lal").path("students").get(0).path("sid").asText();
		// autoId and sid must belong together: Asha's row with Ben's sid is refused.
		assertEquals("failed", txt(asSchool(s, "POST", "/editschoolstudent", "autoId", asha.path("autoId").asText(), "sid", benSid,
				"studentName", "X", "className", "Class 9")), "the row is not that student's");
	}

	/**
	 * A student of school a joins school b by sending duplicate=1 with their existing sid, so no
	 * new student is created; a second identical join is refused.
	 */
	@Test
	void existingStudentJoinsAnotherSchoolOnce() throws Exception {
		Session admin = admin();
		School a = newSchool(admin), b = newSchool(admin);
		String m = mobile();
		asSchool(a, "POST", "/newschoolstudent", "studentName", "Cara", "mobile", m, "className", "Class 9", "courseId", "21");
		// The mobile is the only handle on the student school a created, so the repository finds
		// the sid by it.
		String sid = String.valueOf(studentRepo.findFirstByMobile(m).getStudentId());
		String[] join = { "duplicate", "1", "sid", sid, "studentName", "Cara", "mobile", m, "className", "Class 5", "courseId", "21" };
		assertEquals("success", txt(asSchool(b, "POST", "/newschoolstudent", join)));
		assertEquals("AlreadyExistsSubjectsAndBatch", txt(asSchool(b, "POST", "/newschoolstudent", join)));
		// School b's only student is the one from school a, under the same sid.
		assertEquals(sid, asSchool(b, "GET", "/schoolstudents").path("students").get(0).path("sid").asText());
	}

	/**
	 * Teachers are unique by loginId within the school, and a teacher needs a loginId; status is
	 * shown as "Active" or "Not Active" text.
	 */
	@Test
	void teachersAndTheirAssociation() throws Exception {
		School s = newSchool(admin());
		String l1 = unique("tch"), l2 = unique("tch");
		for (String l : new String[] { l1, l2 }) {
			assertEquals("success", txt(asSchool(s, "POST", "/newteachercreation", "loginId", l, "teacherName", "T " + l, "emailId", l + "@t.test", "newPassword", "tpw", "role", "teacher")));
		}
		assertEquals("AlreadyExistsError", txt(asSchool(s, "POST", "/newteachercreation", "loginId", l1, "teacherName", "Dup")));
		assertEquals("failed", txt(asSchool(s, "POST", "/newteachercreation", "teacherName", "No login")));
		JsonNode teachers = asSchool(s, "GET", "/teachers").path("obj");
		assertEquals(2, teachers.size());
		JsonNode t1 = asSchool(s, "GET", "/teachers", "keyword", l1).path("obj").get(0);
		assertEquals("Active", t1.path("accountStatus").asText());
		// accountStatusChk "false" switches the teacher off, and no newPassword is sent, so only
		// name, email and status change.
		assertEquals("success", txt(asSchool(s, "POST", "/teacherupdatesave", "id", t1.path("autoId").asText(), "emailId", "new@t.test",
				"teacherName", "Renamed", "accountStatusChk", "false")));
		t1 = asSchool(s, "GET", "/teachers", "keyword", l1).path("obj").get(0);
		assertEquals("Not Active", t1.path("accountStatus").asText());
		assertEquals("Renamed", t1.path("teacherName").asText());

		String tid = t1.path("autoId").asText();
		// One teacher gets two subjects in the same class; the pair of teacher, class and subject
		// is unique, so a repeat of Maths is refused.
		for (String subject : new String[] { "Physics", "Maths" }) {
			assertEquals("success", txt(asSchool(s, "POST", "/newteacherassociation", "teacherId", tid, "teacherName", "Renamed",
					"teacherLoginId", l1, "className", "Class 9", "subject", subject, "classTeacher", "1")));
		}
		assertEquals("AlreadyExistsError", txt(asSchool(s, "POST", "/newteacherassociation", "teacherId", tid, "className", "Class 9", "subject", "Maths")));
		assertEquals("failed", txt(asSchool(s, "POST", "/newteacherassociation", "className", "Class 9")));
		JsonNode assoc = asSchool(s, "GET", "/teacherassociation").path("teacherAssociations");
		assertEquals(2, assoc.size());
		// The first association is taken to be Maths, the newer one, so the list is relied on to
		// put the newest first.
		String maths = assoc.get(0).path("autoId").asText();
		assertEquals("success", txt(asSchool(s, "POST", "/editteacherassociation", "teacherAssociationId", maths, "teacherId", tid,
				"className", "Class 10", "subject", "Maths", "classTeacher", "0")));
		// Moving Maths back to "Class 9" as Physics would copy the remaining association, so it is
		// refused.
		assertEquals("AlreadyExistsError", txt(asSchool(s, "POST", "/editteacherassociation", "teacherAssociationId", maths, "teacherId", tid,
				"className", "Class 9", "subject", "Physics")));
		assertEquals("Class 10", asSchool(s, "GET", "/teacherassociation", "keyword", "Class 10").path("teacherAssociations").get(0).path("className").asText());
		assertEquals("success", txt(asSchool(s, "POST", "/deleteteacherassociation", "teacherAssociationId", maths)));
		assertEquals(1, asSchool(s, "GET", "/teacherassociation").path("teacherAssociations").size());
	}

	/**
	 * School a gets one row of each kind, and school b must neither see nor change any of them;
	 * teacherId "1" is just a value, as no teacher with that id is looked up here.
	 */
	@Test
	void schoolUserSeesAndDeletesOnlyOwnSchoolRows() throws Exception {
		Session admin = admin();
		School a = newSchool(admin), b = newSchool(admin);
		asSchool(a, "POST", "/newclasscreation", "className", "A only");
		asSchool(a, "POST", "/newschoolstudent", "studentName", "A student", "mobile", mobile(), "className", "A only");
		asSchool(a, "POST", "/newteachercreation", "loginId", unique("tch"), "teacherName", "A teacher");
		asSchool(a, "POST", "/newteacherassociation", "teacherId", "1", "className", "A only", "subject", "Art");
		assertEquals("Records Not Found", asSchool(b, "GET", "/classes").path("message").asText());
		assertEquals(0, asSchool(b, "GET", "/schoolstudents").path("students").size());
		assertEquals("Records Not Found", asSchool(b, "GET", "/teachers").path("message").asText());
		assertEquals(0, asSchool(b, "GET", "/teacherassociation").path("teacherAssociations").size());

		String aAssoc = asSchool(a, "GET", "/teacherassociation").path("teacherAssociations").get(0).path("autoId").asText();
		// The delete's reply is not checked; the proof is that a's association is still there
		// afterwards.
		asSchool(b, "POST", "/deleteteacherassociation", "teacherAssociationId", aAssoc);
		assertEquals(1, asSchool(a, "GET", "/teacherassociation").path("teacherAssociations").size());
		// nor does it change a row of another school
		String aClass = asSchool(a, "GET", "/classes").path("obj").get(0).path("autoId").asText();
		assertEquals("failed", txt(asSchool(b, "POST", "/classupdatesave", "id", aClass, "className", "Taken")));
		String aTeacher = asSchool(a, "GET", "/teachers").path("obj").get(0).path("autoId").asText();
		assertEquals("failed", txt(asSchool(b, "POST", "/teacherupdatesave", "id", aTeacher, "emailId", "b@t.test", "teacherName", "Taken", "newPassword", "bpw")));
		assertEquals("failed", txt(asSchool(b, "POST", "/editteacherassociation", "teacherAssociationId", aAssoc, "teacherId", "1", "className", "Taken", "subject", "Art")));
		JsonNode aStudent = asSchool(a, "GET", "/schoolstudents").path("students").get(0);
		// schoolId is set to a's id here, overriding the one asSchool adds, and the edit is still
		// refused under b's session.
		assertEquals("failed", txt(asSchool(b, "POST", "/editschoolstudent", "schoolId", "" + a.id, "autoId", aStudent.path("autoId").asText(),
				"sid", aStudent.path("sid").asText(), "studentName", "Taken", "className", "Taken")));
		assertEquals("A only", asSchool(a, "GET", "/classes").path("obj").get(0).path("className").asText());
		assertEquals("A teacher", asSchool(a, "GET", "/teachers").path("obj").get(0).path("teacherName").asText());
		assertEquals("A only", asSchool(a, "GET", "/teacherassociation").path("teacherAssociations").get(0).path("className").asText());
		assertEquals("A student", asSchool(a, "GET", "/schoolstudents").path("students").get(0).path("studentName").asText());
		// a class name is unique within a school only
		assertEquals("success", txt(asSchool(b, "POST", "/newclasscreation", "className", "A only")));
	}

	/**
	 * Each subject-association endpoint is called with the school's signed session plus an emailId
	 * header, school, class and subject, and each one answers HTTP 400.
	 */
	@Test
	void subjectAssociationAnswersBadRequestAsWritten() throws Exception {
		School s = newSchool(admin());
		String[][] calls = { { "GET", "/list-subjectassociation" }, { "POST", "/add-subjectassociation" },
				{ "POST", "/edit-subjectassociation" }, { "POST", "/delete-subjectassociation" } };
		for (String[] c : calls) {
			// This goes through MockMvc directly rather than getAs or postAs, because the helpers
			// read a JSON body while only the status code is checked here.
			int status = mvc.perform(s.user.sign(c[0].equals("GET") ? get(c[1]) : post(c[1])).header("emailId", s.emailId)
					.param("schoolId", "" + s.id).param("className", "Class 9").param("subject", "Physics"))
					.andReturn().getResponse().getStatus();
			assertEquals(400, status, c[1]);
		}
	}

	@Test
	void websiteCourses() throws Exception {
		School s = newSchool(admin());
		// A random website id keeps out courses of other tests, so only the three saved below can
		// match.
		int website = ThreadLocalRandom.current().nextInt(100000, 2000000000);
		// Two active courses and one with status 0: the listing answers only the two active ones,
		// and the course URL shows which status a row had.
		for (int status : new int[] { 1, 1, 0 }) {
			Courses c = new Courses();
			c.setWebsiteId(website);
			c.setCourseTitle(unique("Course "));
			c.setCourseUrl("course-" + status);
			c.setStatus(status);
			coursesRepo.save(c);
		}
		JsonNode res = asSchool(s, "GET", "/website-courses", "websiteId", "" + website);
		assertEquals("success", txt(res));
		assertEquals(2, res.path("obj").size());
		assertEquals("course-1", res.path("obj").get(0).path("courseUrl").asText());
		// The call without websiteId answers "failed".
		assertEquals("failed", txt(asSchool(s, "GET", "/website-courses")));
	}
}
