/*
 * Integration tests that drive the admin student endpoints through MockMvc with the ApiTestBase
 * helpers, then check the JSON answers and the repositories directly. setUp runs before each test.
 * It signs in a new admin, whose session s signs every request, picks a random course with two
 * pack templates, and picks a random tag that goes into each mobile, login id and name a test
 * makes. Keyword filters on tag or "st"+tag then narrow lists and downloads to the rows that the
 * helpers create, student and upload made.
 */
package com.galteto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import java.io.FileReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.mock.web.MockMultipartFile;

import au.com.bytecode.opencsv.CSVReader;

import com.fasterxml.jackson.databind.JsonNode;
import com.galteto.hibernate.entity.AdminUsers;
import com.galteto.hibernate.entity.CoursesExamTemplate;
import com.galteto.hibernate.entity.StudentReg;
import com.galteto.hibernate.entity.StudentsCourses;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.entity.StudentsTestSummary;
import com.galteto.hibernate.repository.CoursesExamTemplateRepository;
import com.galteto.hibernate.repository.StudentRegRepository;
import com.galteto.hibernate.repository.StudentsCoursesRepository;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.hibernate.repository.StudentsTestSummaryRepository;

/** Admin students, students from a sheet, CSV downloads, a student's courses. */
class AdminStudentsTest extends ApiTestBase {

	/**
	 * One generator shared by all tests; it is used only for the random course id and tag.
	 */
	private static final Random RND = new Random();

	@Autowired private Environment env;
	@Autowired private CoursesExamTemplateRepository templateRepo;
	@Autowired private StudentsDetailsRepository studentRepo;
	@Autowired private StudentsCoursesRepository coursesRepo;
	@Autowired private StudentRegRepository regRepo;
	@Autowired private StudentsTestSummaryRepository summaryRepo;

	/**
	 * The admin session made in setUp; every request is signed with it.
	 */
	private Session s;
	/** a course with packs 1 (template course*10+1) and 2 (template course*10+2) */
	private int course;
	/** a prefix of this test's mobiles, loginIds and names */
	private String tag;

	@BeforeEach
	void setUp() throws Exception {
		// the sheet is saved under absolutePathTemp and the CSV files written under absolutePathContent
		Files.createDirectories(Paths.get(env.getProperty("absolutePathTemp")));
		Files.createDirectories(Paths.get(env.getProperty("absolutePathContent")));
		AdminUsers admin = newAdmin("secret", 1, null, null);
		s = adminLogin(admin.getEmailId(), "secret");
		// The range is 100000 to 100099999, so template ids course*10+pack stay at most
		// 1000999992, below Integer.MAX_VALUE, and ids made from course+1 and course+2 do too.
		course = 100000 + RND.nextInt(100000000);
		template(course, 1, "Basic");
		template(course, 2, "Premium");
		// A six-digit value from 600000 to 999998; for tag 612345 and n=1, create makes the mobile
		// 6123450001.
		tag = String.valueOf(600000 + RND.nextInt(399999));
	}

	/**
	 * Stores a template whose id is courseId*10+packTypeId, so course 123456 pack 2 gives 1234562.
	 * The templateId assertions rely on this formula, and a course and pack without such a row
	 * answers TemplateNotAssigned.
	 */
	private void template(int courseId, int packTypeId, String title) {
		CoursesExamTemplate t = new CoursesExamTemplate();
		t.setCourseId(courseId);
		t.setPackTypeId(packTypeId);
		t.setPackTypeTitle(title);
		t.setExamTemplateId(courseId * 10 + packTypeId);
		t.setExamTemplateName("Template " + title);
		templateRepo.save(t);
	}

	/** creates a student through the endpoint: loginId, mobile and e-mail are made from tag and n */
	private String create(int n, String... more) throws Exception {
		Map<String, String> p = params("studentLoginId", "st" + tag + n, "studentName", "Student " + tag + n,
				"mobile", tag + "000" + n, "emailId", "st" + tag + n + "@test.local", "newPassword", "secret" + n,
				"courseId", "" + course, "courseTitle", "Course " + tag, "packTypeId", "1", "packTypeTitle", "Basic",
				"validityDate", "2030-06-30");
		// Overrides replace the defaults. An override of null is then dropped, so the request goes
		// out without that parameter rather than with an empty value.
		p.putAll(params(more));
		p.values().removeIf(v -> v == null);
		// Only responseTxt is returned, such as success, AlreadyExistsError, failed or
		// TemplateNotAssigned.
		return postAs(s, "/admin-students-create", p).path("responseTxt").asText();
	}

	private StudentsDetails student(int n) {
		// Looks up student n by the login id that create gave it; the result is null once the
		// student is deleted or if it was never made.
		return studentRepo.findFirstByLoginId("st" + tag + n);
	}

	private List<String> listed(JsonNode list, String field) {
		List<String> out = new ArrayList<>();
		// A missing obj gives an empty list, since path returns a missing node that has no
		// elements.
		list.path("obj").forEach(o -> out.add(o.path(field).asText()));
		return out;
	}

	private List<String[]> csv(JsonNode res) throws Exception {
		String url = res.path("obj").path("url").asText();
		// Only the name after the last slash is kept and appended directly to absolutePathContent,
		// so that property must end with a separator. For example,
		// /assets/content/download-students.csv reads download-students.csv.
		String name = url.substring(url.lastIndexOf('/') + 1);
		try (CSVReader r = new CSVReader(new FileReader(env.getProperty("absolutePathContent") + name))) {
			return r.readAll();
		}
	}

	private JsonNode upload(String sheet, String... more) throws Exception {
		// The sheet goes as the uploadedFiles part, UTF-8 encoded, the extra pairs go as request
		// parameters, and the request is signed with s.
		MockMultipartFile f = new MockMultipartFile("uploadedFiles", "students.csv", "text/csv", sheet.getBytes(StandardCharsets.UTF_8));
		return call(s.sign(multipart("/admin-students-create-uploadexl").file(f)), params(more));
	}

	@Test
	void studentsCreateListUpdateBatchDelete() throws Exception {
		assertEquals("success", create(1));
		assertEquals("success", create(2, "emailId", "st" + tag + "x@test.local"));
		// Student 3 reuses student 1's mobile tag+"0001", so it is rejected and only two students
		// match the keyword below.
		assertEquals("AlreadyExistsError", create(3, "mobile", tag + "0001"));
		StudentsDetails one = student(1);
		assertEquals("Admin", one.getRegDevice());
		StudentsCourses c = coursesRepo.findFirstByStudentIdAndCourseId(one.getStudentId(), course);
		// With no packTypeId override the student gets pack 1, hence template course*10+1.
		assertEquals(course * 10 + 1, c.getTemplateId());

		JsonNode list = getAs(s, "/admin-students-list", params("keyword", "st" + tag));
		assertEquals("success", list.path("responseTxt").asText());
		assertEquals(2, list.path("obj").size());
		assertEquals(1, list.path("privileges").path("view").asInt());
		assertEquals(1, getAs(s, "/admin-students-list", params("keyword", "st" + tag, "maxRows", "1")).path("obj").size());
		// A fromDate in the future leaves no rows, and the answer is a message instead of a list.
		assertEquals("Records Not Found", getAs(s, "/admin-students-list", params("keyword", "st" + tag, "fromDate", "2999-01-01")).path("message").asText());

		Map<String, String> upd = params("id", "" + one.getStudentId(), "studentName", "Renamed " + tag, "mobile", tag + "0009", "emailId", "new" + tag + "@test.local", "newPassword", "changed");
		assertEquals("success", postAs(s, "/admin-students-update", upd).path("responseTxt").asText());
		assertEquals("Renamed " + tag, student(1).getStudentName());
		// the batch update changes nothing: OK with a school, no answer without one
		assertEquals("OK", postAs(s, "/admin-students-update-batch", params("id", "" + one.getStudentId(), "schoolId", "7", "className", "10A")).path("responseTxt").asText());
		assertTrue(postAs(s, "/admin-students-update-batch", params("id", "" + one.getStudentId())).path("responseTxt").isNull());

		assertEquals("success", postAs(s, "/admin-students-delete", params("id", "" + one.getStudentId())).path("responseTxt").asText());
		assertNull(student(1));
		// Deleting a student also removes its course rows.
		assertNull(coursesRepo.findFirstByStudentIdAndCourseId(one.getStudentId(), course));
		assertEquals(List.of("st" + tag + "2"), listed(getAs(s, "/admin-students-list", params("keyword", "st" + tag)), "loginId"));
		// A second delete of the same id fails, because the student no longer exists.
		assertEquals("failed", postAs(s, "/admin-students-delete", params("id", "" + one.getStudentId())).path("responseTxt").asText());
	}

	@Test
	void registeredStudents() throws Exception {
		String[][] rows = { { "Meena", "2026-01-05 10:00:00" }, { "Kiran", "2026-02-10 11:00:00" }, { "Meera", "2026-03-15 12:00:00" } };
		for (String[] r : rows) {
			StudentReg reg = new StudentReg();
			reg.setSname(r[0] + tag);
			// All three names have five letters, so all three rows share the phone tag+"5".
			reg.setPhoneNo(tag + r[0].length());
			reg.setRegDevice("android");
			reg.setRegistrationDate(Timestamp.valueOf(r[1]));
			regRepo.save(reg);
		}
		JsonNode all = getAs(s, "/admin-reg-students", params("keyword", tag));
		// The list comes newest registration first: March, then February, then January.
		assertEquals(List.of("Meera" + tag, "Kiran" + tag, "Meena" + tag), listed(all, "sname"));
		// Dates come back as dd-MM-yyyy HH:mm.
		assertEquals("15-03-2026 12:00", all.path("obj").get(0).path("registrationDate").asText());
		// Only Kiran's 10 February registration falls inside the February range.
		assertEquals(List.of("Kiran" + tag), listed(getAs(s, "/admin-reg-students", params("keyword", tag, "fromDate", "2026-02-01", "toDate", "2026-02-28")), "sname"));
	}

	@Test
	void studentsFromSheet() throws Exception {
		create(1);
		// Each row holds name, mobile, e-mail and password, with no header row; the third row
		// reuses student 1's mobile tag+"0001".
		String sheet = "Priya Sen," + tag + "1001,priya" + tag + "@test.local,pass01\n"
				+ "Arjun Das," + tag + "1002,arjun" + tag + "@test.local,pw\n"
				+ "Same Mobile," + tag + "0001,same" + tag + "@test.local,pass03\n";
		JsonNode res = upload(sheet, "courseId", "" + course, "courseTitle", "Course " + tag, "packTypeId", "2", "packTypeTitle", "Premium", "validityDate", "2030-01-31");
		assertEquals("OK", res.path("responseTxt").asText());
		StudentsDetails priya = studentRepo.findFirstByMobile(tag + "1001");
		// The login id is the mobile, the first three letters of the name in lower case and two
		// digits, for example 6123451001pri42.
		assertTrue(priya.getLoginId().matches(tag + "1001pri\\d\\d"));
		assertEquals("priya" + tag + "@test.local", priya.getEmailId());
		// Login finds the student under the MD5 hash of the sheet's password.
		assertNotNull(studentRepo.login(priya.getLoginId(), new com.galteto.util.system.General().getMD5Hashing("pass01")));
		StudentsCourses c = coursesRepo.findFirstByStudentIdAndCourseId(priya.getStudentId(), course);
		assertEquals("Premium", c.getPackTypeTitle());
		assertEquals("2030-01-31", new SimpleDateFormat("yyyy-MM-dd").format(c.getValidTillDate()));
		// a password of two letters is not set; a mobile that a student has already is skipped
		assertNull(studentRepo.findFirstByMobile(tag + "1002").getPassword());
		// Student 1 keeps its own e-mail, so the sheet row carrying its mobile changed nothing.
		assertEquals("st" + tag + "1@test.local", student(1).getEmailId());
		// Three students match the tag: student 1, Priya and Arjun.
		assertEquals(3, getAs(s, "/admin-students-list", params("keyword", tag)).path("obj").size());
	}

	@Test
	void shortRowIsSkipped() throws Exception {
		String sheet = "Nisha Pal," + tag + "2001,nisha" + tag + "@test.local,pass11\n"
				+ "Bad Row," + tag + "2002\n"
				+ "Om Prakash," + tag + "2003,om" + tag + "@test.local,pass13\n"
				+ "Al," + tag + "2004,al" + tag + "@test.local,pass14\n";
		// courseTitle and packTypeTitle are left out here, and the students are still made.
		JsonNode res = upload(sheet, "courseId", "" + course, "packTypeId", "1");
		assertEquals("OK", res.path("responseTxt").asText());
		assertNotNull(studentRepo.findFirstByMobile(tag + "2001"));
		assertNull(studentRepo.findFirstByMobile(tag + "2002"));
		assertNotNull(studentRepo.findFirstByMobile(tag + "2003"));
		assertNotNull(studentRepo.findFirstByMobile(tag + "2004"));
		// without a sheet nothing is made
		assertEquals("OK", call(s.sign(multipart("/admin-students-create-uploadexl")), params("courseId", "" + course)).path("responseTxt").asText());
	}

	@Test
	void studentsDownloadHoldsTheListedStudentsAndTheirCourses() throws Exception {
		create(1);
		// Student 2 takes pack 2 of the same course.
		create(2, "packTypeId", "2", "packTypeTitle", "Premium");
		StudentsDetails one = student(1);
		template(course + 1, 2, "Premium");
		// Gives student 1 a second course, so its CSV row carries two course cells.
		postAs(s, "/admin-newcourse-student", params("id", "" + one.getStudentId(), "studentId", "" + one.getStudentId(),
				"courseId", "" + (course + 1), "courseTitle", "Second " + tag, "packTypeId", "2", "packTypeTitle", "Premium"));
		// The listing with the same keyword gives the set of login ids the download is expected to
		// hold.
		List<String> listed = listed(getAs(s, "/admin-students-list", params("keyword", "st" + tag)), "loginId");

		JsonNode res = getAs(s, "/admin-download-students", params("keyword", "st" + tag));
		assertEquals("success", res.path("responseTxt").asText());
		assertEquals("/assets/content/download-students.csv", res.path("obj").path("url").asText());
		List<String[]> rows = csv(res);
		// Five Course columns follow the fixed fields, and a student's courses fill them from
		// column 9 on.
		assertArrayEquals(new String[] { "id", "LoginId", "Email", "Name", "Mobile", "Date", "Device", "Academy", "School", "Course", "Course", "Course", "Course", "Course" }, rows.get(0));
		List<String> inCsv = new ArrayList<>();
		rows.subList(1, rows.size()).forEach(r -> inCsv.add(r[1]));
		// Both sides are sorted before comparing, since the row order of the file is not checked
		// against the list's order.
		assertEquals(listed.stream().sorted().toList(), inCsv.stream().sorted().toList());
		String[] first = rows.stream().filter(r -> r[1].equals("st" + tag + "1")).findFirst().get();
		// Columns 0, 4 and 6 hold id, mobile and device; Admin is the device of students made
		// through the create endpoint.
		assertEquals(List.of("" + one.getStudentId(), tag + "0001", "Admin"), List.of(first[0], first[4], first[6]));
		// Each course cell reads as the course title followed by the pack title in brackets.
		assertEquals(List.of("Course " + tag + " (Basic)", "Second " + tag + " (Premium)"), List.of(first[9], first[10]));
		// A future fromDate leaves nothing to write, and the answer is failed.
		assertEquals("failed", getAs(s, "/admin-download-students", params("keyword", "st" + tag, "fromDate", "2999-01-01")).path("responseTxt").asText());
	}

	@Test
	void tempStudentsDownload() throws Exception {
		for (String name : new String[] { "Asha", "Ravi" }) {
			StudentReg reg = new StudentReg();
			reg.setSname(name + tag);
			// Asha and Ravi both have four letters, so both rows get the phone tag+"4" and the
			// time 2026-04-04 09:00:00.
			reg.setPhoneNo(tag + name.length());
			reg.setRegistrationDate(Timestamp.valueOf("2026-04-0" + name.length() + " 09:00:00"));
			regRepo.save(reg);
		}
		List<String[]> rows = csv(getAs(s, "/admin-download-temp-students", params("keyword", tag)));
		assertArrayEquals(new String[] { "id", "Name", "Mobile", "Date" }, rows.get(0));
		assertEquals(List.of("Asha" + tag, "Ravi" + tag), List.of(rows.get(1)[1], rows.get(2)[1]));
		// The date column holds only yyyy-MM-dd, without the time.
		assertEquals("2026-04-04", rows.get(1)[3]);
	}

	@Test
	void academyDownloadJoinsStudentsCoursesAndTests() throws Exception {
		create(1);
		// Only student 2 has school 7 and class 10A, which the filters below select.
		create(2, "packTypeId", "2", "packTypeTitle", "Premium", "schoolId", "7", "schoolName", "Green " + tag, "className", "10A");
		summary(student(1), 1, 2, "Algebra", "2026-05-08 10:20:00");
		summary(student(2), 2, 4, "Class Test", "2026-05-09 11:00:00");
		JsonNode res = postAs(s, "/admin-download-academy-students", params("keyword", "st" + tag));
		assertEquals("success", res.path("responseTxt").asText());
		List<String[]> rows = csv(res);
		assertEquals("Subscription Type", rows.get(0)[10]);
		// The CSV holds a header and one row for each of the two test summaries.
		assertEquals(3, rows.size());
		// Test type 2 prints as Topic Test. The numbers are total time 30, full marks 40, marks 30
		// and their percentage, 30/40 = 75, and the row ends with the pack title and course title.
		assertArrayEquals(new String[] { "st" + tag + "1", "Student " + tag + "1", "2026-05-08", "10:20:00", "Topic Test", "Algebra", "30", "40", "30", "75", "Basic", "Course " + tag },
				rows.stream().filter(r -> r[0].equals("st" + tag + "1")).findFirst().get());
		assertEquals("st" + tag + "2", csv(postAs(s, "/admin-download-academy-students", params("keyword", "st" + tag, "schoolId", "7", "className", "10A"))).get(1)[0]);
		// Class 10B matches no student, so the answer is dataNotFound.
		assertEquals("dataNotFound", postAs(s, "/admin-download-academy-students", params("keyword", "st" + tag, "schoolId", "7", "className", "10B")).path("responseTxt").asText());
		// Test type 4 prints as Class Test and belongs only to student 2's summary.
		assertEquals("Class Test", csv(postAs(s, "/admin-download-academy-students", params("keyword", "st" + tag, "testType", "4"))).get(1)[4]);
		// Only the 9 May test falls in the range, which gives the header plus one row.
		assertEquals(2, csv(postAs(s, "/admin-download-academy-students", params("keyword", "st" + tag, "fromDate", "2026-05-09", "toDate", "2026-05-09"))).size());
	}

	/**
	 * Records a finished test for st on the pack template course*10+pack, with 30 of 40 marks and
	 * a total time of 30.
	 */
	private void summary(StudentsDetails st, int pack, int testType, String title, String when) {
		StudentsTestSummary t = new StudentsTestSummary();
		t.setStudentId(st.getStudentId());
		t.setTemplateId(course * 10 + pack);
		t.setTestType(testType);
		t.setTestTitle(title);
		t.setTotalTime(30);
		t.setFullMarks(new BigDecimal(40));
		t.setMarksObtain(new BigDecimal(30));
		t.setSubmitDateTime(Timestamp.valueOf(when));
		summaryRepo.save(t);
	}

	@Test
	void studentCourses() throws Exception {
		create(1);
		String id = "" + student(1).getStudentId();
		// Kept so the end of the test can check that course changes leave the student's creation
		// time as it was.
		Timestamp made = student(1).getCreatedDateTime();
		template(course + 1, 1, "Basic");
		// The same map is posted three times: as a new course, as a repeat, and then with a course
		// that has no template.
		Map<String, String> add = params("id", id, "studentId", id, "courseId", "" + (course + 1), "courseTitle", "Extra", "packTypeId", "1", "packTypeTitle", "Basic", "validityDate", "2031-12-31");
		assertEquals("success", postAs(s, "/admin-newcourse-student", add).path("responseTxt").asText());
		assertEquals("AlreadyExistsError", postAs(s, "/admin-newcourse-student", add).path("responseTxt").asText());
		add.put("courseId", "" + (course + 2));
		// course+2 has no template row, so no course is added.
		assertEquals("TemplateNotAssigned", postAs(s, "/admin-newcourse-student", add).path("responseTxt").asText());

		JsonNode list = getAs(s, "/admin-student-courses", params("studentId", id));
		assertEquals(List.of("Course " + tag, "Extra"), listed(list, "courseTitle"));
		// validTillDate comes back formatted as dd-MM-yyyy.
		assertEquals("31-12-2031", list.path("obj").get(1).path("validTillDate").asText());
		String first = list.path("obj").get(0).path("autoId").asText();
		String extra = list.path("obj").get(1).path("autoId").asText();

		// changePack 1 moves the course to pack 2, so its template becomes course*10+2, for
		// example 1234562 for course 123456.
		Map<String, String> upd = params("id", first, "courseId", "" + course, "packTypeId", "2", "packTypeTitle", "Premium", "validityDate", "2032-01-15", "changePack", "1");
		assertEquals("success", postAs(s, "/admin-student-course-update", upd).path("responseTxt").asText());
		JsonNode one = getAs(s, "/admin-student-courses", params("studentId", id)).path("obj").get(0);
		assertEquals(List.of("15-01-2032", "Premium", "" + (course * 10 + 2)), List.of(one.path("validTillDate").asText(), one.path("packTypeTitle").asText(), one.path("templateId").asText()));
		upd.put("packTypeId", "3");
		// Pack 3 has no template for this course.
		assertEquals("TemplateNotAssigned", postAs(s, "/admin-student-course-update", upd).path("responseTxt").asText());
		upd.remove("validityDate");
		// The same update fails once validityDate is removed.
		assertEquals("failed", postAs(s, "/admin-student-course-update", upd).path("responseTxt").asText());

		assertEquals("success", postAs(s, "/admin-student-course-delete", params("id", extra)).path("responseTxt").asText());
		assertEquals(List.of("Course " + tag), listed(getAs(s, "/admin-student-courses", params("studentId", id)), "courseTitle"));
		assertEquals(made, student(1).getCreatedDateTime());
	}

	@Test
	void createChecksDuplicatesAndMandatoryFields() throws Exception {
		assertEquals("success", create(1));
		// with mobile and e-mail: login, e-mail or mobile of another student
		assertEquals("AlreadyExistsError", create(2, "studentLoginId", "st" + tag + "1"));
		assertEquals("AlreadyExistsError", create(3, "emailId", "st" + tag + "1@test.local"));
		// without mobile: login or e-mail of another student
		assertEquals("AlreadyExistsError", create(4, "mobile", null, "emailId", "st" + tag + "1@test.local"));
		assertEquals("AlreadyExistsError", create(5, "mobile", null, "studentLoginId", "st" + tag + "1"));
		// without e-mail: login or mobile
		assertEquals("AlreadyExistsError", create(6, "emailId", null, "mobile", tag + "0001"));
		// Leaving out courseId or packTypeId fails outright. Pack 3, which has no template, gives
		// TemplateNotAssigned and leaves no student behind.
		assertEquals("failed", create(7, "courseId", null));
		assertEquals("failed", create(8, "packTypeId", null));
		assertEquals("TemplateNotAssigned", create(9, "packTypeId", "3"));
		assertNull(student(9));
	}

	@Test
	void updateChecksDuplicatesOfOtherStudents() throws Exception {
		create(1);
		create(2);
		String id = "" + student(2).getStudentId();
		// Each of these sends a mobile or an e-mail that belongs to student 1.
		assertEquals("AlreadyExistsError", postAs(s, "/admin-students-update", params("id", id, "mobile", tag + "0001", "emailId", "st" + tag + "2@test.local")).path("responseTxt").asText());
		assertEquals("AlreadyExistsError", postAs(s, "/admin-students-update", params("id", id, "emailId", "st" + tag + "1@test.local")).path("responseTxt").asText());
		assertEquals("AlreadyExistsError", postAs(s, "/admin-students-update", params("id", id, "mobile", tag + "0001")).path("responseTxt").asText());
		// its own mobile and e-mail are no duplicate; a short password leaves the password as it was
		String pw = student(2).getPassword();
		assertEquals("success", postAs(s, "/admin-students-update", params("id", id, "studentName", "Same", "mobile", tag + "0002", "emailId", "st" + tag + "2@test.local", "newPassword", "ab")).path("responseTxt").asText());
		assertEquals(pw, student(2).getPassword());
		// Without an id there is no student to update.
		assertEquals("failed", postAs(s, "/admin-students-update", params("studentName", "No id")).path("responseTxt").asText());
	}

	@Test
	void answeredMistakesGiveTheirConnectionsBack() throws Exception {
		// the pool holds 10 connections: each answer below must give its connection back
		create(1);
		create(2);
		String id = "" + student(2).getStudentId();
		Map<String, String> dupMobile = params("id", id, "mobile", tag + "0001");
		Map<String, String> dupCourse = params("id", id, "studentId", id, "courseId", "" + course, "packTypeId", "1");
		// Eleven rounds go past the pool's ten connections, so a connection kept by any of these
		// four error answers would leave none for create(3) at the end.
		for (int i = 0; i < 11; i++) {
			assertEquals("AlreadyExistsError", postAs(s, "/admin-students-update", dupMobile).path("responseTxt").asText());
			assertEquals("AlreadyExistsError", postAs(s, "/admin-newcourse-student", dupCourse).path("responseTxt").asText());
			// The sheet's only row has two columns and is skipped, yet the answer is still OK.
			assertEquals("OK", upload("Bad Row," + tag + "3000\n", "courseId", "" + course).path("responseTxt").asText());
			// No test summaries exist for these students, so the answer is dataNotFound.
			assertEquals("dataNotFound", postAs(s, "/admin-download-academy-students", params("keyword", "st" + tag)).path("responseTxt").asText());
		}
		assertEquals("success", create(3));
	}
}
