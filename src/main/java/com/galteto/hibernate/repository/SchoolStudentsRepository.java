/*
 * Tracks student enrolments in schools, where each row holds school, student, course and class
 * name. Offers listings by student; distinct school ids, class names and school names for a
 * student; duplicate checks over school, student, course and class; a bulk rename of the stored
 * school name; and deletes scoped by id, student, school or combinations of these.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.SchoolStudents;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface SchoolStudentsRepository extends JpaRepository<SchoolStudents,Long>
{
	List<SchoolStudents> findByStudentId(Integer studentId);

	SchoolStudents findByIdAndSchoolIdAndStudentId(Integer id, Integer schoolId, Integer studentId);

	List<SchoolStudents> findBySchoolIdAndStudentId(Integer schoolId, Integer studentId);

	/**
	 * Returns each school id once even if the student has several rows in that school; an unknown
	 * student yields an empty list.
	 */
	@Query("SELECT distinct(schoolId) FROM SchoolStudents WHERE studentId=:studentId")
	List<Integer> getSchoolIdsByStudentId(@Param("studentId")Integer studentId);

	@Query("SELECT distinct(className) FROM SchoolStudents WHERE studentId=:studentId")
	List<String> getClassNamesByStudentId(@Param("studentId")Integer studentId);

	@Query("SELECT distinct(schoolName) FROM SchoolStudents WHERE studentId=:studentId")
	List<String> getSchoolNamesByStudentId(@Param("studentId")Integer studentId);

	SchoolStudents findFirstBySchoolIdAndStudentIdAndCourseIdAndClassName(Integer schoolId, Integer studentId, Integer courseId, String className);

	/**
	 * Returns a different enrolment with the same school, student, course and class, skipping row
	 * id so an edited row is not compared with itself.
	 */
	SchoolStudents findFirstBySchoolIdAndStudentIdAndCourseIdAndClassNameAndIdNot(Integer schoolId, Integer studentId, Integer courseId, String className, Integer id);

	SchoolStudents findFirstByIdAndSchoolId(Integer id, Integer schoolId);

	/**
	 * All three ids must match, so a row that belongs to another student or school is left alone.
	 */
	@Transactional
	@Modifying
	void deleteByIdAndStudentIdAndSchoolId(Integer id, Integer studentId, Integer schoolId);

	/**
	 * Bulk update; entities already loaded in the session keep the previous school name until they
	 * are reloaded.
	 */
	@Modifying
	@Transactional
	@Query("Update SchoolStudents SET schoolName=:schoolName WHERE schoolId=:schoolId")
	void updateSchoolName(@Param("schoolName")String schoolName, @Param("schoolId")Integer schoolId);

	@Transactional
	@Modifying
	void deleteBySchoolId(Integer schoolId);

	@Transactional
	@Modifying
	void deleteById(Integer id);

	@Transactional
	@Modifying
	void deleteByStudentId(Integer studentId);
}
