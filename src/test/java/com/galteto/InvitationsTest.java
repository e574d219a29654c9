/*
 * Drives the invitation endpoints end to end: a student invites a teacher, or a teacher invites a
 * student, and the invitee then lists and counts pending invitations and accepts or declines one
 * by its token. Small helpers wrap each endpoint and read its JSON, while the repositories let
 * tests create teachers directly and check the school-student rows that an acceptance writes.
 * Every call goes through the student's own session, even calls made for a teacher. Which side
 * acts is set only by the actionById or actionBy parameter.
 */
package com.galteto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.fasterxml.jackson.databind.JsonNode;
import com.galteto.hibernate.entity.StudentsDetails;
import com.galteto.hibernate.entity.Teachers;
import com.galteto.hibernate.repository.InvitationsRepository;
import com.galteto.hibernate.repository.SchoolStudentsRepository;
import com.galteto.hibernate.repository.TeachersRepository;

/** Invitations between a student and a teacher: invite, list, counter, accept or decline. */
class InvitationsTest extends ApiTestBase {

	@Autowired
	private TeachersRepository teachRepo;

	@Autowired
	private SchoolStudentsRepository schoolStudentsRepo;

	@Autowired
	private InvitationsRepository inviRepo;

	private static String txt(JsonNode res) {
		return res.path("responseTxt").asText();
	}

	/** A teacher of a school of its own. */
	private Teachers teacher() {
		Teachers t = new Teachers();
		t.setLoginId(unique("teach"));
		t.setEmailId(unique("teacher") + "@test.local");
		t.setMobile(uniqueMobile());
		t.setTeacherName(unique("Teacher "));
		// The school id is drawn at random from 100000 up to but not including 2000000000, so two
		// teachers are unlikely to share a school, and rows found for it belong to this test.
		t.setSchoolId(ThreadLocalRandom.current().nextInt(100000, 2000000000));
		t.setSchoolName(unique("School "));
		t.setAccountStatus(1);
		return teachRepo.save(t);
	}

	private JsonNode invite(Session s, String invitedTo, String userId, String byId) throws Exception {
		// Map.of rejects null values, so this helper always sends all three fields; the
		// missing-field case below builds its own map instead.
		return postAs(s, "/web-invite", Map.of("invitedTo", invitedTo, "invitedToUserId", userId, "actionById", byId));
	}

	private JsonNode list(Session s, String invitedTo, String id) throws Exception {
		return getAs(s, "/web-invitations", Map.of("invitedTo", invitedTo, "actionById", id)).path("list");
	}

	private int counter(Session s, String invitedTo, String id) throws Exception {
		return getAs(s, "/web-invitation-counter", Map.of("invitedTo", invitedTo, "actionById", id)).path("counter").asInt();
	}

	private JsonNode act(Session s, String token, String myStatus, String actionBy) throws Exception {
		// The status field is always "1"; only myStatus (Accepted or Declined) and actionBy (the
		// side answering) vary between calls.
		return postAs(s, "/web-actionon-invitation", Map.of("token", token, "status", "1", "myStatus", myStatus, "actionBy", actionBy));
	}

	@Test
	void studentInvitesTeacherWhoAccepts() throws Exception {
		Session s = studentLogin();
		StudentsDetails st = studentRepo.findFirstByLoginId(s.loginId);
		Teachers t = teacher();
		// The counter is read before inviting, so later checks compare against this baseline
		// rather than assume it starts at zero.
		int before = counter(s, "Teacher", t.getLoginId());

		assertEquals("success", txt(invite(s, "Teacher", t.getEmailId(), s.loginId)));
		assertTrue(lastMailTo(t.getEmailId()).path("subject").asText().contains(st.getStudentName()));
		// The same teacher, reached through its mobile instead of its email, is still recognised
		// as already invited.
		assertEquals("AlreadyInvited", txt(invite(s, "Teacher", t.getMobile(), s.loginId)));
		assertEquals("InvalidUserId", txt(invite(s, "Teacher", unique("nobody"), s.loginId)));
		// Without invitedToUserId the request fails outright rather than reporting an unknown
		// user.
		assertEquals("failed", txt(postAs(s, "/web-invite", Map.of("invitedTo", "Teacher", "actionById", s.loginId))));

		JsonNode inv = list(s, "Teacher", t.getLoginId());
		assertEquals(1, inv.size());
		assertEquals(st.getStudentName(), inv.get(0).path("invitedByName").asText());
		assertEquals(before + 1, counter(s, "Teacher", t.getLoginId()));

		// Accepting as the teacher mails the student and adds the student to the teacher's school;
		// the pending list then empties and the counter drops back to the baseline.
		assertEquals("success", txt(act(s, inv.get(0).path("token").asText(), "Accepted", "Teacher")));
		assertTrue(lastMailTo(st.getEmailId()).path("subject").asText().startsWith("Invitation accepted by `" + t.getTeacherName()));
		assertEquals(1, schoolStudentsRepo.findBySchoolIdAndStudentId(t.getSchoolId(), st.getStudentId()).size());
		assertEquals(0, list(s, "Teacher", t.getLoginId()).size());
		assertEquals(before, counter(s, "Teacher", t.getLoginId()));
		// an answered invitation is gone: a second answer finds nothing
		assertEquals("failed", txt(act(s, inv.get(0).path("token").asText(), "Accepted", "Teacher")));
	}

	@Test
	void teacherInvitationsAcceptedByTheStudentOrDeclined() throws Exception {
		Session s = studentLogin();
		StudentsDetails st = studentRepo.findFirstByLoginId(s.loginId);
		Teachers t1 = teacher(), t2 = teacher();
		assertEquals("success", txt(invite(s, "Student", st.getEmailId(), t1.getLoginId())));
		assertTrue(lastMailTo(st.getEmailId()).path("subject").asText().contains(t1.getTeacherName()));
		assertEquals("success", txt(invite(s, "Student", st.getMobile(), t2.getLoginId())));
		// The student's list holds both invitations with t2's first, so index 0 is t2's and index
		// 1 below is t1's.
		JsonNode inv = list(s, "Student", s.loginId);
		assertEquals(2, inv.size());
		assertEquals(t2.getTeacherName(), inv.get(0).path("invitedByName").asText());

		int mails = sentMails().size();
		String declined = inv.get(0).path("token").asText();
		assertEquals("success", txt(act(s, declined, "Declined", "Student")));
		// Declining sends no mail: the sent count is the same as before the answer.
		assertEquals(mails, sentMails().size());
		assertEquals(0, schoolStudentsRepo.findBySchoolIdAndStudentId(t2.getSchoolId(), st.getStudentId()).size());
		// A declined invitation row is deleted, not just marked, so its token no longer resolves.
		assertNull(inviRepo.findByToken(declined));

		assertEquals("success", txt(act(s, inv.get(1).path("token").asText(), "Accepted", "Student")));
		assertTrue(lastMailTo(t1.getEmailId()).path("subject").asText().startsWith("Invitation accepted by `" + st.getStudentName()));
		assertEquals(1, schoolStudentsRepo.findBySchoolIdAndStudentId(t1.getSchoolId(), st.getStudentId()).size());
		assertEquals(0, list(s, "Student", s.loginId).size());
	}

	@Test
	void aStudentAlreadyInTheSchoolGetsNoSecondRowNorMail() throws Exception {
		Session s = studentLogin();
		StudentsDetails st = studentRepo.findFirstByLoginId(s.loginId);
		Teachers t = teacher();
		invite(s, "Student", st.getLoginId(), t.getLoginId());
		act(s, list(s, "Student", s.loginId).get(0).path("token").asText(), "Accepted", "Student");
		invite(s, "Student", st.getLoginId(), t.getLoginId());
		int mails = sentMails().size();
		// Accepting a second invitation to a school the student already belongs to still succeeds,
		// but the two checks below show it adds no mail and no second school-student row.
		assertEquals("success", txt(act(s, list(s, "Student", s.loginId).get(0).path("token").asText(), "Accepted", "Student")));
		assertEquals(mails, sentMails().size());
		assertEquals(1, schoolStudentsRepo.findBySchoolIdAndStudentId(t.getSchoolId(), st.getStudentId()).size());

		// Each of these four calls fails: an unknown token, a request without status and actionBy,
		// and a counter or list for an id that matches nobody.
		assertEquals("failed", txt(act(s, unique("none"), "Accepted", "Student")));
		assertEquals("failed", txt(postAs(s, "/web-actionon-invitation", Map.of("token", unique("none"), "myStatus", "Accepted"))));
		assertEquals("failed", txt(getAs(s, "/web-invitation-counter", Map.of("invitedTo", "Student", "actionById", unique("nobody")))));
		assertEquals("failed", txt(getAs(s, "/web-invitations", Map.of("invitedTo", "Teacher", "actionById", unique("nobody")))));
	}
}
