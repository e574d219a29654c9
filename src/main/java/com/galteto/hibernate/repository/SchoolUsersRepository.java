/*
 * Looks up school users by email, with a variant that excludes one user id, keeps their stored
 * school name in step with a school, and deletes users by id or by school.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.SchoolUsers;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface SchoolUsersRepository extends JpaRepository<SchoolUsers,Long>
{
	SchoolUsers findIdByEmailId(String emailId);

	/**
	 * Returns another user holding the email, or null; excluding schUserId lets a user keep their
	 * own address.
	 */
	SchoolUsers findIdByEmailIdAndIdNot(String emailId, Integer schUserId);

	/**
	 * Bulk rename over every user of the school, bypassing entities already loaded.
	 */
	@Modifying
	@Transactional
	@Query("Update SchoolUsers SET schoolName=:schoolName WHERE schoolId=:schoolId")
	void updateSchoolName(@Param("schoolName")String schoolName, @Param("schoolId")Integer schoolId);

	@Transactional
	@Modifying
	void deleteById(Integer id);

	@Transactional
	@Modifying
	void deleteBySchoolId(Integer schoolId);
}
