/*
 * Spring Data JPA repository for per-question answer rows of a test attempt, keyed by test
 * session. Native MySQL queries roll these rows up into score, count and time figures per section,
 * per topic list or per topic tree branch, each returned as Object[] rows in select order.
 * updateMarks rewrites one answer's marks, whose session total
 * StudentsTestSummaryRepository.updateMarks sums from these rows.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.StudentsTestDetails;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface StudentsTestDetailsRepository extends JpaRepository<StudentsTestDetails, Long> {

    List<StudentsTestDetails> findByTestSession(String testSession);

    /**
     * Returns 1 when the session has any row with a non-empty section name, or null when it has
     * none, since no row is selected.
     */
    @Query(value = "SELECT 1 FROM st_students_test_details where section_name is not null AND LENGTH(section_name)>0 AND test_session=:testSession LIMIT 1 ", nativeQuery = true)
    Integer checkSectionAvailable(@Param("testSession") String testSession);

    /**
     * One Object[] per section in select order. Each count uses CASE returning 1 or NULL, SUM
     * skipping NULLs and IFNULL turning no match into 0: statuses Correct, Incorrect, Correct give
     * 2, 1 and 0. Ungrouped columns such as section_id and no_question_attempt come from one row
     * of the section, so noQuestionAttemptTotalMarks is that row's total_marks times its attempt
     * count, e.g. 2 times 25 gives 50.
     */
    @Query(value = "SELECT section_id as sectionId, section_name as sectionName,count(id) as totalQuestion, no_question_attempt as noQuestionAttempt, ROUND(SUM(total_marks),2) as totalScore, ROUND(SUM(marks),2) as obtainMarks, " +
            "IFNULL(SUM(CASE WHEN status='Correct' THEN 1 END),0) as correctCount, IFNULL(SUM(CASE WHEN status='Incorrect' THEN 1 END),0) as incorrectCount, " +
            "IFNULL(SUM(CASE WHEN status='NotAnswer' THEN 1 END),0) as notAnswerCount, IFNULL(SUM(time_spent),0) as timeSpent, " +
            "(total_marks*no_question_attempt) as noQuestionAttemptTotalMarks FROM st_students_test_details WHERE section_name is not null AND LENGTH(section_name)>0 AND test_session=:testSession group by section_name ", nativeQuery = true)
    List<Object[]> getSectionList(@Param("testSession") String testSession);

    /**
     * Without GROUP BY the aggregates collapse into one row, so the list holds one Object[] even
     * when nothing matches, with counts of 0. upline is used with LIKE, so the caller supplies any
     * wildcards; a detail row is counted once per treeview row it joins.
     */
    @Query(value = "SELECT count(td.id) as totalQuestion, no_question_attempt as noQuestionAttempt, ROUND(SUM(td.total_marks),2) totalScore, ROUND(SUM(td.marks),2) obtainMarks, " +
            "IFNULL(SUM(CASE WHEN td.status='Correct' THEN 1 END),0) correctCount, IFNULL(SUM(CASE WHEN td.status='Incorrect' THEN 1 END),0) incorrectCount, " +
            "IFNULL(SUM(CASE WHEN td.status='NotAnswer' THEN 1 END),0) notAnswerCount, " +
            "IFNULL(SUM(td.time_spent),0) timeSpent, " +
            "(td.total_marks*td.no_question_attempt) as noQuestionAttemptTotalMarks FROM st_students_test_details td, etl_topics_templates_treeview tv  WHERE tv.topic_id=td.topic_id and tv.template_id=:templateId and td.test_session=:testSession and td.section_id=:sectionId and tv.upline like :upline LIMIT 1 ", nativeQuery = true)
    List<Object[]> getDetailsBySection(@Param("templateId") Integer templateId, @Param("testSession") String testSession, @Param("sectionId") Integer sectionId, @Param("upline") String upline);

    // Exam details of template for topics matching the given upline
    @Query(value = "SELECT count(td.id) totalQuestion, no_question_attempt as noQuestionAttempt, ROUND(SUM(td.total_marks),2) totalScore, ROUND(SUM(td.marks),2) obtainMarks, " +
            "IFNULL(SUM(CASE WHEN td.status='Correct' THEN 1 END),0) correctCount, IFNULL(SUM(CASE WHEN td.status='Incorrect' THEN 1 END),0) incorrectCount, " +
            "IFNULL(SUM(CASE WHEN td.status='NotAnswer' THEN 1 END),0) notAnswerCount, " +
            "IFNULL(SUM(td.time_spent),0) timeSpent FROM st_students_test_details td, etl_topics_templates_treeview tv  WHERE tv.topic_id=td.topic_id and tv.template_id=:templateId and td.test_session=:testSession and tv.upline like :upline LIMIT 1 ", nativeQuery = true)
    List<Object[]> getDetailsByTemplateIdAndTestSessionAndUpline(@Param("templateId") Integer templateId, @Param("testSession") String testSession, @Param("upline") String upline);

    // All topic ids for specific test
    @Query(value = "SELECT GROUP_CONCAT(DISTINCT topic_id) detail_ids FROM st_students_test_details WHERE test_session=:testSession ", nativeQuery = true)
    String getTopicIdsByTestSession(@Param("testSession") String testSession);

    /**
     * topics is a comma-separated id list; REPLACE strips spaces before FIND_IN_SET, so "3, 7"
     * becomes "3,7" and rows of topic 7 match. The result is one aggregate row.
     */
    @Query(value = "SELECT count(id) totalQuestion, no_question_attempt as noQuestionAttempt, ROUND(SUM(total_marks),2) totalScore, ROUND(SUM(marks),2) obtainMarks, " +
            "IFNULL(SUM(CASE WHEN status='Correct' THEN 1 END),0) correctCount, IFNULL(SUM(CASE WHEN status='Incorrect' THEN 1 END),0) incorrectCount, " +
            "IFNULL(SUM(CASE WHEN status='NotAnswer' THEN 1 END),0) notAnswerCount, " +
            "IFNULL(SUM(time_spent),0) timeSpent, (total_marks*no_question_attempt) as noQuestionAttemptTotalMarks FROM st_students_test_details WHERE test_session=:testSession and section_id=:sectionId and FIND_IN_SET(topic_id, REPLACE(:topics, ' ', '')) ", nativeQuery = true)
    List<Object[]> getDetailsByTestSessionAndSectionIdAndTopics(@Param("testSession") String testSession, @Param("sectionId") Integer sectionId, @Param("topics") String topics);

    /**
     * Same roll-up over the topic list without a section filter.
     */
    @Query(value = "SELECT count(id) totalQuestion, no_question_attempt as noQuestionAttempt, ROUND(SUM(total_marks),2) totalScore, ROUND(SUM(marks),2) obtainMarks, " +
            "IFNULL(SUM(CASE WHEN status='Correct' THEN 1 END),0) correctCount, IFNULL(SUM(CASE WHEN status='Incorrect' THEN 1 END),0) incorrectCount, " +
            "IFNULL(SUM(CASE WHEN status='NotAnswer' THEN 1 END),0) notAnswerCount, " +
            "IFNULL(SUM(time_spent),0) timeSpent, (total_marks*no_question_attempt) as noQuestionAttemptTotalMarks FROM st_students_test_details WHERE test_session=:testSession and FIND_IN_SET(topic_id, REPLACE(:topics, ' ', '')) ", nativeQuery = true)
    List<Object[]> getDetailsByTestSessionAndTopics(@Param("testSession") String testSession, @Param("topics") String topics);

    /**
     * The derived table keeps one name per topic_id through MAX, so a topic listed under several
     * templates still yields one row and its marks are not multiplied; each Object[] is total
     * marks then topic name.
     */
    @Query(value="SELECT sum(a.marks) as totalMarks, b.topic_name as topicName FROM st_students_test_details a, (SELECT topic_id, MAX(topic_name) as topic_name FROM etl_topics_templates_treeview GROUP BY topic_id) b WHERE a.topic_id=b.topic_id AND test_session=:testSession group by a.topic_id ", nativeQuery = true)
    List<Object[]> getTopicMarks(@Param("testSession") String testSession);

    /**
     * Changes one question's answer and marks in the session; the summary's marksObtain keeps the
     * old total until StudentsTestSummaryRepository.updateMarks recomputes it.
     */
    @Transactional
    @Modifying
    @Query("UPDATE StudentsTestDetails SET correctAns=:correctAns, marks=:marks WHERE testSession=:testSession AND assessId=:assessId ")
    void updateMarks(@Param("correctAns") String correctAns, @Param("marks") BigDecimal marks, @Param("testSession") String testSession, @Param("assessId") Integer assessId);

    /**
     * Removes every answer row of the student in one transaction.
     */
    @Transactional
    @Modifying
    void deleteByStudentId(Integer studentId);

    /**
     * Counts the student's rows in the session having both the given status and the given help
     * value.
     */
    @Query("SELECT count(1) FROM StudentsTestDetails WHERE studentId=:studentId AND testSession=:testSession AND status=:status AND help=:help ")
    Integer countByStatusAndHelp(@Param("studentId") Integer studentId, @Param("testSession") String testSession, @Param("status") String status, @Param("help") Integer help);

    @Query("SELECT count(1) FROM StudentsTestDetails WHERE studentId=:studentId AND testSession=:testSession AND help=:help ")
    Integer countByHelp(@Param("studentId") Integer studentId, @Param("testSession") String testSession, @Param("help") Integer help);
}
