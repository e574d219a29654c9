/*
 * Spring Data repository for course packages, with lookups by pack and course and two queries that
 * keep only packages still valid today.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.CoursesPackages;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface CoursesPackagesRepository extends JpaRepository<CoursesPackages, Long> {
	List<CoursesPackages> findByCourseId( Integer courseId);

	CoursesPackages findFirstByPackId(Integer packId);
	
	CoursesPackages findFirstByPackIdAndCourseId(Integer packId,Integer courseId);

	CoursesPackages findFirstByCourseIdAndPackTypeId(Integer courseId, Integer packTypeId);

	/**
	 * Keeps active packages where validityType 1 has a validityDate of today or later, or where
	 * validityType is 2 whatever its date; a type 1 package dated yesterday is dropped while a
	 * type 2 one is kept. Results follow sequence.
	 */
	@Query(value = "SELECT p FROM CoursesPackages p WHERE p.courseId=:courseId AND p.packTypeId=:packTypeId AND p.status=1 AND ((p.validityType=1 AND p.validityDate>=CURDATE()) OR p.validityType=2 ) order by p.sequence ")
	List<CoursesPackages> findByCourseIdAndPackTypeId(@Param("courseId") Integer courseId,
			@Param("packTypeId") Integer packTypeId);

	/**
	 * Checks only the date, not validityType or pack type, and sorts by packId.
	 */
	@Query(value = "SELECT p FROM CoursesPackages p WHERE p.validityDate>=CURDATE() AND p.status=1 AND p.courseId=:courseId order by p.packId")
	List<CoursesPackages> findPackagesByCourseId(@Param("courseId") Integer courseId);

	@Transactional
	@Modifying
	void deleteByPackId(Integer packId);
}
