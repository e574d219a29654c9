/*
 * Spring Data JPA repository for student-course links: pair lookups, per-student lists, a bulk
 * title rename and a per-student delete.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.StudentsCourses;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface StudentsCoursesRepository extends JpaRepository<StudentsCourses, Long> {

    StudentsCourses findFirstByStudentIdAndCourseId(Integer studentId, Integer courseId);

    /**
     * Words between find and By are ignored, so this also returns the whole entity, but without
     * First two matches raise an exception.
     */
    StudentsCourses findIdByStudentIdAndCourseId(Integer studentId, Integer courseId);

    @Query("SELECT c FROM StudentsCourses c WHERE c.studentId=:studentId AND c.validTillDate is not null order by c.id ")
    List<StudentsCourses> findBySelectedCoursesByStudentId(@Param("studentId") Integer studentId);

    /**
     * Bulk JPQL update skips the persistence context; already loaded entities keep the old title.
     */
    @Modifying
    @Transactional
    @Query("Update StudentsCourses SET courseTitle=:courseTitle WHERE courseId=:courseId")
    void updateCourseTitle(@Param("courseTitle") String courseTitle, @Param("courseId") Integer courseId);

    /**
     * Each Object[] holds the StudentsCourses at 0 and its ExamTemplates at 1; courses without a
     * matching template are dropped.
     */
    @Query("SELECT c,e FROM StudentsCourses c, ExamTemplates e WHERE c.templateId=e.templateId AND c.studentId=:studentId order by c.id ")
    List<Object[]> findCoursesByStudentId(@Param("studentId") Integer studentId);

    @Transactional
    @Modifying
    void deleteByStudentId(Integer studentId);

}
