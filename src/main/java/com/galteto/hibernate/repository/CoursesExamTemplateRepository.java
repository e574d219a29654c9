/*
 * Spring Data repository linking courses to exam templates per pack type, with lookups on course
 * and pack type and derived deletes.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.CoursesExamTemplate;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface CoursesExamTemplateRepository extends JpaRepository<CoursesExamTemplate, Long> {

    /**
     * The findFirst forms return the first match or null, so several rows for one course and pack
     * type raise no error.
     */
    CoursesExamTemplate findFirstByCourseIdAndPackTypeId(Integer courseId, Integer packTypeId);
    
    CoursesExamTemplate findFirstByCourseIdAndPackTypeTitle(Integer courseId, String packTypeTitle);

    /**
     * Any row meeting the second group also meets the first, so the result is every row with this
     * courseId and packTypeId whatever examTemplateId holds; the single return type means more
     * than one such row raises an exception.
     */
    @Query(value = "SELECT a FROM CoursesExamTemplate a WHERE (a.courseId=:courseId AND a.packTypeId=:packTypeId) OR (a.courseId=:courseId AND a.packTypeId=:packTypeId AND a.examTemplateId=:examTemplateId) ")
    CoursesExamTemplate findCourseIdAndPackTypeIdAndExamTemplateId(@Param("courseId") Integer courseId, @Param("packTypeId") Integer packTypeId, @Param("examTemplateId") Integer examTemplateId);

    /**
     * Same match as above, minus the row whose id is given.
     */
    @Query(value = "SELECT a FROM CoursesExamTemplate a WHERE ((a.courseId=:courseId AND a.packTypeId=:packTypeId) OR (a.courseId=:courseId AND a.packTypeId=:packTypeId AND a.examTemplateId=:examTemplateId)) AND a.id!=:id ")
    CoursesExamTemplate findCourseIdAndPackTypeIdAndExamTemplateIdAndIdNot(@Param("courseId") Integer courseId, @Param("packTypeId") Integer packTypeId, @Param("examTemplateId") Integer examTemplateId, @Param("id") Integer id);

    @Transactional
    @Modifying
    void deleteByCourseId(Integer courseId);

    @Transactional
    @Modifying
    void deleteById(Integer id);
    
}
