/*
 * Spring Data JPA repository for one summary row per test attempt, keyed by test session. It
 * counts finished attempts (testStatus 1), averages per schedule, stores analytics text and
 * recomputes marksObtain from StudentsTestDetails rows; native MySQL queries give rank, topper and
 * averages per test.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.StudentsTestSummary;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface StudentsTestSummaryRepository extends JpaRepository<StudentsTestSummary, Long> {

    /**
     * Returns the latest attempt, by highest id, that matches all five fields, or null.
     */
    StudentsTestSummary findFirstByStudentIdAndTemplateIdAndTestTypeAndTestModeAndTestTitleOrderByIdDesc(Integer studentId, Integer templateId, Integer testType, String testMode, String testTitle);

    StudentsTestSummary findFirstByTestSessionAndTestStatus(String testSession, Integer testStatus);

    Integer countByScheduleId(String scheduleId);

    /**
     * Binds scheduleId by parameter name; AVG over no rows gives null.
     */
    @Query("SELECT ROUND(AVG(marksObtain)) FROM StudentsTestSummary where scheduleId=:scheduleId")
    Double getAverageScoreByScheduleId(String scheduleId);

    /**
     * Each timeSpent is divided by 60 before averaging: 1800 and 2400 become 30 and 40, averaging
     * 35.
     */
    @Query("SELECT ROUND(AVG(timeSpent/60)) FROM StudentsTestSummary where scheduleId=:scheduleId")
    Double getAverageTimeByScheduleId(String scheduleId);

    /**
     * CURDATE() is the database server's date, so only finished attempts submitted on its current
     * day count.
     */
    @Query("SELECT count(id) FROM StudentsTestSummary where date(submitDateTime)=CURDATE() AND testStatus=1 AND studentId=:studentId AND testType=:testType AND templateId=:templateId ")
    Integer countTestGivenToday(Integer studentId, Integer testType, Integer templateId);

    @Query("SELECT count(id) FROM StudentsTestSummary where testStatus=1 AND studentId=:studentId AND testType=:testType AND templateId=:templateId ")
    Integer countTestGivenCourse(Integer studentId, Integer testType, Integer templateId);

    @Query("SELECT count(id) FROM StudentsTestSummary where testStatus=1 AND studentId=:studentId AND testType=:testType AND testId=:mocktestId ")
    Integer countTestGiven(Integer studentId, Integer testType, Integer mocktestId);

    /**
     * Writes both text columns on every summary row of the session.
     */
    @Transactional
    @Modifying
    @Query("UPDATE StudentsTestSummary SET analytics=:analytics,resultTestDetail=:resultTestDetail WHERE testSession=:testSession ")
    void updateAnalytics(@Param("testSession") String testSession, @Param("analytics") String analytics, @Param("resultTestDetail") String resultTestDetail);

    @Query("SELECT analytics from StudentsTestSummary WHERE testSession=:testSession ")
    String getAnalytics(@Param("testSession") String testSession);

    @Query("SELECT resultTestDetail from StudentsTestSummary WHERE testSession=:testSession ")
    String getResultTestDetail(@Param("testSession") String testSession);

    @Transactional
    @Modifying
    @Query("UPDATE StudentsTestSummary SET templateId=:newOrgId where templateId=:templateId AND studentId=:studentId ")
    void replaceOrgId(@Param("templateId") Integer templateId, @Param("studentId") Integer studentId, @Param("newOrgId") Integer newOrgId);

    /**
     * Sums the session's detail marks into marksObtain; call after detail marks change. A session
     * with no detail rows gets null.
     */
    @Transactional
    @Modifying
    @Query("UPDATE StudentsTestSummary SET marksObtain=(select sum(marks) from StudentsTestDetails WHERE testSession=:testSession) WHERE testSession=:testSession ")
    void updateMarks(@Param("testSession") String testSession);

    /**
     * Like updateMarks but also sets testStatus to 1, which the count, rank, topper and average
     * queries filter on.
     */
    @Transactional
    @Modifying
    @Query("UPDATE StudentsTestSummary SET testStatus=1, marksObtain=(select sum(marks) from StudentsTestDetails WHERE testSession=:testSession) WHERE testSession=:testSession ")
    void updateMarksFinished(@Param("testSession") String testSession);

    /**
     * Percentage is ROUND(marks_obtain*100/full_marks); rank counts finished attempts strictly
     * above scorePercentage and less those at or below. Percentages 80, 65 and 50 with 65 give
     * rank 1 and less 2. A full_marks of 0 yields NULL in MySQL, so such rows fall in neither
     * count.
     */
    @Query(value = "SELECT count(*) testCount, IFNULL(SUM(CASE WHEN ROUND(marks_obtain*100/full_marks)>:scorePercentage THEN 1 END),0) rank, " +
            "IFNULL(SUM(CASE WHEN ROUND(marks_obtain*100/full_marks)<=:scorePercentage THEN 1 END),0) less FROM st_students_test_summary where test_id=:testId AND test_type=:testType AND test_status=1 LIMIT 1 ", nativeQuery = true)
    List<Object[]> getRankDetailsByTestIdAndTestType(@Param("testId") Integer testId, @Param("testType") Integer testType, @Param("scorePercentage") Integer scorePercentage);

    /**
     * Keeps finished attempts whose marks reach the test's maximum and returns one with the
     * student's name; with a tie, no ORDER BY decides which.
     */
    @Query(value = "SELECT t.correct_count as correctCount, t.incorrect_count as incorrectCount, t.not_answer_count as notAnswerCount, t.time_spent as timeSpent, " +
            "s.studentName as studentName, t.test_session as testSession, t.marks_obtain as marksObtain FROM st_students_test_summary t, st_students_details s WHERE t.student_id=s.studentId " +
            "AND t.test_id=:testId AND t.test_status=1 AND t.marks_obtain >= (SELECT MAX(marks_obtain) FROM st_students_test_summary WHERE test_id=:testId AND test_status=1) LIMIT 1", nativeQuery = true)
    List<Object[]> getTopperDetailsByTestId(@Param("testId") Integer testId);

    /**
     * Sums marks, time and status counts over all detail rows of finished attempts, then divides
     * by num_row, the number of finished summaries: three attempts totalling 150 marks give
     * avgScore 50. Null status, NotAnswer and MarkForReview all count as not answered.
     */
    @Query(value = "SELECT ROUND(score/num_row) avgScore, ROUND(timeSpent/num_row) avgTime, ROUND(num_correct/num_row) avgCorrect, ROUND(num_incorrect/num_row) avgIncorrect, ROUND(num_not_answer/num_row) avgNotAnswer FROM (select IFNULL(SUM(d.marks),0) score,IFNULL(SUM(d.time_spent),0) timeSpent,IFNULL(SUM(CASE WHEN d.status='Correct' THEN 1 END),0) num_correct,IFNULL(SUM(CASE WHEN d.status='Incorrect' THEN 1 END),0) num_incorrect,IFNULL(SUM(CASE WHEN d.status IS NULL OR status='NotAnswer' OR status='MarkForReview' THEN 1 END),0) num_not_answer,(SELECT count(*) FROM st_students_test_summary WHERE test_id=s.test_id AND test_status=1) num_row FROM st_students_test_details d, st_students_test_summary s WHERE d.student_id=s.student_id AND d.test_session=s.test_session AND s.test_id=:testId AND s.test_status=1) a ", nativeQuery = true)
    List<Object[]> getAverageDetailsByTestId(@Param("testId") Integer testId);

    @Transactional
    @Modifying
    void deleteByStudentId(Integer studentId);
}
