/*
 * Spring Data JPA repository for rows that tie a teacher to a school, class and subject. Two
 * finders look up an association by school, teacher, class and subject, one of them skipping a
 * given id. The other methods delete by id and school or by whole school, or rewrite the school
 * name stored on every row of a school.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.TeacherAssociation;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface TeacherAssociationRepository extends JpaRepository<TeacherAssociation, Long> {

    /**
     * Returns null when no row matches; when several rows match, only the first is returned.
     */
    TeacherAssociation findFirstBySchoolIdAndTeacherIdAndClassNameAndSubject(Integer schoolId, Integer teacherId, String className, String subject);

    /**
     * Uses the same match but skips the row whose id equals the last argument, so an existing row
     * is never reported as clashing with itself.
     */
    TeacherAssociation findFirstBySchoolIdAndTeacherIdAndClassNameAndSubjectAndIdNot(Integer schoolId,
                                                                                     Integer teacherId, String className, String subject, Integer id);

    @Transactional
    @Modifying
    void deleteByIdAndSchoolId(Integer id, Integer schoolId);

    @Modifying
    @Transactional
    @Query("Update TeacherAssociation SET schoolName=:schoolName WHERE schoolId=:schoolId")
    void updateSchoolName(@Param("schoolName") String schoolname,@Param("schoolId") Integer schoolId);

    @Transactional
    @Modifying
    void deleteBySchoolId(Integer schoolId);
}
