/*
 * Manages the subjects taught in each school class: duplicate checks on school, class and subject,
 * listing a class's subjects, syncing the copied school name, and deletes by school or by id
 * within a school.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.SchoolClassesSubjects;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface SchoolClassesSubjectsRepository extends JpaRepository<SchoolClassesSubjects,Long>
{
	SchoolClassesSubjects findFirstBySchoolIdAndClassNameAndSubject(Integer schoolId, String className, String subject);

	/**
	 * Excluding id lets an edited subject keep its own name; only a different row with the same
	 * school, class and subject is returned.
	 */
	SchoolClassesSubjects findFirstBySchoolIdAndClassNameAndSubjectAndIdNot(Integer schoolId, String className, String subject, Integer id);

	List<SchoolClassesSubjects> findBySchoolIdAndClassName(Integer sid, String className);

	/**
	 * Bulk update of every subject row of the school; entities already loaded in the session keep
	 * the old name.
	 */
	@Modifying
	@Transactional
	@Query("Update SchoolClassesSubjects SET schoolName=:schoolName WHERE schoolId=:schoolId")
	void updateSchoolName(@Param("schoolName")String schoolName, @Param("schoolId")Integer schoolId);

	@Transactional
	@Modifying
	void deleteBySchoolId(Integer schoolId);

	/**
	 * Both id and schoolId must match, so an id that belongs to another school deletes nothing.
	 */
	@Transactional
	@Modifying
	void deleteByIdAndSchoolId(Integer id, Integer schoolId);
}
