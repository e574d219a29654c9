/*
 * Manages a school's class names: lookups by school and class name, a name-clash check that skips
 * one id, copying a new school name onto every class of a school, and deletes.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.SchoolClasses;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface SchoolClassesRepository extends JpaRepository<SchoolClasses,Long>
{
	/**
	 * Uses the same criteria as findBySchoolIdAndClassName; both return the whole entity or null,
	 * and raise an exception if a school holds the class name twice.
	 */
	SchoolClasses getIdBySchoolIdAndClassName(Integer schoolId, String className);

	SchoolClasses findBySchoolIdAndClassName(Integer schoolId, String className);

	SchoolClasses findFirstBySchoolIdAndClassNameAndIdNot(Integer schoolId, String className, Integer id);

	/**
	 * Bulk update that rewrites schoolName on every row with that schoolId and bypasses entities
	 * already loaded in the session.
	 */
	@Modifying
	@Transactional
	@Query("Update SchoolClasses SET schoolName=:schoolName WHERE schoolId=:schoolId")
	void updateSchoolName(@Param("schoolName")String schoolName, @Param("schoolId")Integer schoolId);

	@Transactional
	@Modifying
	void deleteBySchoolId(Integer schoolId);

	@Transactional
	@Modifying
	void deleteById(Integer id);
}
