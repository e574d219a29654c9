/*
 * Reads schools by school id, name or website, checks for name clashes while excluding one school,
 * and deletes a school by its school id.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.Schools;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface SchoolsRepository extends JpaRepository<Schools,Long>
{
	Schools findBySchoolId(Integer schoolId);

	Schools findIdBySchoolId(Integer schoolId);

	Schools findIdBySchoolName(String schoolName);

	/**
	 * Returns another school with the same name, or null; the given schoolId is skipped, so a
	 * school never clashes with itself.
	 */
	Schools findIdBySchoolNameAndSchoolIdNot(String schoolName, Integer schoolId);

	/**
	 * Returns the whole Schools row for the id, as findBySchoolId does.
	 */
	Schools findWebsiteIdBySchoolId(Integer schoolId);

	List<Schools> findByWebsiteId(Integer websiteId);

	@Transactional
	@Modifying
	void deleteBySchoolId(Integer schoolId);
}
