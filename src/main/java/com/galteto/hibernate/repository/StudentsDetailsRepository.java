/*
 * Spring Data JPA repository for student accounts: login and lookup by login id, mobile or email,
 * uniqueness checks that skip a student's own row, single-field updates and joins with
 * SchoolStudents. Several queries rely on MySQL functions such as NOW, IFNULL and GROUP_CONCAT.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.StudentsDetails;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface StudentsDetailsRepository extends JpaRepository<StudentsDetails, Long> {

    @Query("SELECT s.studentName FROM StudentsDetails s WHERE s.studentId=:studentId")
    String getStudentName(Integer studentId);

    @Query("SELECT studentId FROM StudentsDetails where loginId=:loginId")
    List<Integer> getIdByLoginId(String loginId);

    /**
     * Matches userId against login id, mobile or email plus the password, skipping rows with
     * status other than 1 or a deleteFlag other than 0 or null; two matching rows raise an
     * exception, none gives null.
     */
    @Query("SELECT u FROM StudentsDetails u where (u.deleteFlag=0 OR u.deleteFlag is null) AND u.status=1 AND (u.loginId=:userId OR u.mobile=:userId OR u.emailId=:userId) AND u.password=:userPass")
    StudentsDetails login(@Param("userId") String userId, @Param("userPass") String userPass);

    @Query("SELECT u FROM StudentsDetails u where u.status=1 AND (u.loginId=:userId OR u.mobile=:userId OR u.emailId=:userId) ")
    StudentsDetails findStudent(@Param("userId") String userId);

    /**
     * Any one of the three fields matching is enough to return a row.
     */
    @Query("SELECT u FROM StudentsDetails u where u.loginId=:loginId OR u.emailId=:emailId OR u.mobile=:mobile")
    StudentsDetails findLoginId(@Param("loginId") String loginId, @Param("emailId") String emailId, @Param("mobile") String mobile);

    @Query("SELECT u FROM StudentsDetails u where u.loginId=:loginId OR u.emailId=:emailId")
    StudentsDetails findLoginIdAndEmail(@Param("loginId") String loginId, @Param("emailId") String emailId);

    @Query("SELECT u FROM StudentsDetails u where u.loginId=:loginId OR u.mobile=:mobile")
    StudentsDetails findLoginId(@Param("loginId") String loginId, @Param("mobile") String mobile);


    /**
     * The studentId inequality skips the student's own row, so a non-null result is another
     * student already using this email or mobile.
     */
    @Query("SELECT u FROM StudentsDetails u where (u.emailId=:emailId OR u.mobile=:mobile) AND studentId!=:studentId ")
    StudentsDetails findEmailOrMobileIdNot(@Param("emailId") String emailId, @Param("mobile") String mobile, @Param("studentId") Integer studentId);

    @Query("SELECT u FROM StudentsDetails u where u.emailId=:emailId AND studentId!=:studentId ")
    StudentsDetails findEmailAndIdNot(@Param("emailId") String emailId, @Param("studentId") Integer studentId);

    @Query("SELECT u FROM StudentsDetails u where u.mobile=:mobile AND studentId!=:studentId ")
    StudentsDetails findMobileAndIdNot(@Param("mobile") String mobile, @Param("studentId") Integer studentId);

    StudentsDetails findFirstByLoginId(String loginId);

    StudentsDetails findFirstByMobileAndEmailId(String mobile, String emailId);
    /**
     * Words between find and By are ignored, so this returns the whole entity: a student other
     * than the given id holding this login id.
     */
    StudentsDetails findIdByStudentIdNotAndLoginId(Integer studentId, String loginId);

    StudentsDetails findByLoginIdOrEmailIdOrMobile(String loginId, String emailId, String mobile);
    StudentsDetails findFirstByMobile(String mobile);

    StudentsDetails findFirstByStudentIdAndMobile(Integer studentId, String mobile);
    StudentsDetails findByEmailId(String emailId);
    StudentsDetails findByStudentId(Integer studentId);

    /**
     * IFNULL makes a null count start from zero, so null becomes 1 and 4 becomes 5; NOW() is the
     * database server's time.
     */
    @Transactional
    @Modifying
    @Query("UPDATE StudentsDetails SET loginDateTime=NOW(), loginCount=IFNULL(loginCount, 0) + 1  where studentId=:studentId")
    void updateLoginCountAndTime(@Param("studentId") Integer studentId);

    @Transactional
    @Modifying
    @Query("UPDATE StudentsDetails SET modifiedDateTime=NOW()  where studentId=:studentId")
    void updateModifiedDateTime(@Param("studentId") Integer studentId);

    @Transactional
    @Modifying
    @Query("UPDATE StudentsDetails SET emailId=:emailId where loginId=:loginId")
    void updateEmailByLoginId(@Param("emailId") String emailId, @Param("loginId") String loginId);

    @Transactional
    @Modifying
    @Query("UPDATE StudentsDetails SET mobile=:mobile where loginId=:loginId")
    void updateMobileByLoginId(@Param("mobile") String mobile, @Param("loginId") String loginId);

    @Transactional
    @Modifying
    @Query("UPDATE StudentsDetails SET studentName=:studentName,emailId=:emailId where loginId=:loginId")
    void updateNameEmailByLoginId(@Param("studentName") String studentName, @Param("emailId") String emailId, @Param("loginId") String loginId);

    @Transactional
    @Modifying
    @Query("UPDATE StudentsDetails SET password=:password where studentId=:studentId")
    void updatePassword(@Param("password") String password, @Param("studentId") Integer studentId);

    /**
     * Each Object[] holds the StudentsDetails at 0 and a SchoolStudents at 1, newest
     * SchoolStudents id first.
     */
    @Query("SELECT a,b FROM StudentsDetails a, SchoolStudents b WHERE a.studentId=b.studentId AND a.studentId=:studentId order by b.id desc ")
    List<Object[]> findSchoolStudentsByStudentId(@Param("studentId") Integer studentId);

    /**
     * Spring Data wraps the keyword in % on both sides, so it matches anywhere in name, class,
     * mobile or email; an empty keyword matches every non-null value.
     */
    @Query("SELECT a,b FROM StudentsDetails a, SchoolStudents b WHERE a.studentId=b.studentId AND (a.studentName LIKE %:keyword% OR b.className LIKE %:keyword% OR a.mobile LIKE %:keyword% OR a.emailId LIKE %:keyword% ) order by b.id desc ")
    List<Object[]> findSchoolStudentsByKeyword(@Param("keyword") String keyword);

    /**
     * The Pageable adds offset and limit, so each call returns one page of joined rows.
     */
    @Query("SELECT a,b FROM StudentsDetails a, SchoolStudents b WHERE a.studentId=b.studentId order by b.id desc ")
    List<Object[]> findAllSchoolStudents(Pageable pageable);


    /**
     * Native MySQL update: GROUP_CONCAT joins the student's courses as title and pack type, e.g.
     * Math with Gold and Physics with Basic give "Math (Gold),Physics (Basic)"; a student with no
     * course rows gets NULL.
     */
    @Transactional
    @Modifying
    @Query(value="UPDATE st_students_details SET coursesGroup=(SELECT GROUP_CONCAT(CONCAT(b.courseTitle,' (',b.packTypeTitle,')') SEPARATOR ',') from st_students_courses b where b.student_id=:studentId ) where studentId=:studentId", nativeQuery = true)
    void updateCoursesGroupList(@Param("studentId") Integer studentId);
    @Transactional
    @Modifying
    void deleteByStudentId(Integer studentId);

}
