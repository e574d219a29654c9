/*
 * Checks the native repository queries that total a test session's answers per topic, per branch
 * of the template's topic tree, and per list of topics. The test builds a small tree with two
 * topics under upline "1," and three answers, then compares the query rows with sums worked out by
 * hand.
 */
package com.galteto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.galteto.hibernate.entity.StudentsTestDetails;
import com.galteto.hibernate.entity.TopicsTemplatesTreeview;
import com.galteto.hibernate.repository.StudentsTestDetailsRepository;
import com.galteto.hibernate.repository.TopicsTemplatesTreeviewRepository;

/** Native summaries of a test that join the answers to the template's topic tree. */
class DataModelTest extends ApiTestBase {

	@Autowired
	private StudentsTestDetailsRepository detailsRepo;

	@Autowired
	private TopicsTemplatesTreeviewRepository treeRepo;

	private void topic(int templateId, int topicId, String name, String upline) {
		TopicsTemplatesTreeview t = new TopicsTemplatesTreeview();
		t.setTemplateId(templateId);
		t.setTopicId(topicId);
		t.setTopicName(name);
		t.setUpline(upline);
		treeRepo.save(t);
	}

	/**
	 * Each answer is worth 2 total marks and takes 10 seconds, so the totals below scale with the
	 * row count.
	 */
	private void answer(String session, int topicId, String status, String marks) {
		StudentsTestDetails d = new StudentsTestDetails();
		d.setTestSession(session);
		d.setTopicId(topicId);
		d.setSectionId(1);
		d.setStatus(status);
		d.setMarks(new BigDecimal(marks));
		d.setTotalMarks(new BigDecimal("2"));
		d.setTimeSpent(10);
		d.setNoQuestionAttempt(3);
		detailsRepo.save(d);
	}

	@Test
	void testSummariesJoinAnswersToTopicTree() {
		// The template id falls between 1000 and 1000999, so repeated runs rarely reuse one. Topic
		// ids derive from it, e.g. template 4321 gives 43211 and 43212.
		int template = (int) (System.nanoTime() % 1000000) + 1000;
		int topicA = template * 10 + 1, topicB = template * 10 + 2;
		topic(template, topicA, "Algebra", "1,5,");
		topic(template, topicB, "Geometry", "1,6,");
		String session = unique("session");
		answer(session, topicA, "Correct", "2");
		answer(session, topicA, "Incorrect", "-0.5");
		answer(session, topicB, "NotAnswer", "0");

		List<Object[]> marks = detailsRepo.getTopicMarks(session);
		assertEquals(2, marks.size());
		// compareTo ignores scale, so 1.5 matches a returned 1.50. Algebra's marks are 2 + (-0.5)
		// = 1.5, and the test expects its row first.
		assertEquals(0, new BigDecimal("1.5").compareTo((BigDecimal) marks.get(0)[0]));
		assertEquals("Algebra", marks.get(0)[1]);

		Object[] all = detailsRepo.getDetailsByTemplateIdAndTestSessionAndUpline(template, session, "1,%").get(0);
		// Expected for all three answers: 3 rows, 3 × 2 = 6.00 total marks, 2 − 0.5 + 0 = 1.50
		// marks, one row each of Correct, Incorrect and NotAnswer, and 3 × 10 = 30 seconds.
		assertEquals("3 6.00 1.50 1 1 1 30", all[0] + " " + all[2] + " " + all[3] + " " + all[4] + " " + all[5] + " " + all[6] + " " + all[7]);
		// "1,5,%" matches only Algebra's upline, so the counts drop to its two answers: 4.00
		// total, 1.50 marks, and no NotAnswer row.
		Object[] branch = detailsRepo.getDetailsBySection(template, session, 1, "1,5,%").get(0);
		assertEquals("2 4.00 1.50 1 1 0", branch[0] + " " + branch[2] + " " + branch[3] + " " + branch[4] + " " + branch[5] + " " + branch[6]);
		// the analytics pass the topics of a branch as a list's text, "11, 12"
		Object[] topics = detailsRepo.getDetailsByTestSessionAndTopics(session, topicA + ", " + topicB).get(0);
		assertEquals("3 6.00 1.50", topics[0] + " " + topics[2] + " " + topics[3]);
	}
}
