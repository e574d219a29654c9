/*
 * Finds promo codes by code, with a variant that excludes one id, lists publicly displayed active
 * codes for a website and course, and deletes codes by Integer id.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.Promocode;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface PromocodeRepository extends JpaRepository<Promocode,Long>
{
	Promocode findIdByCode(String code);

	Promocode findIdByCodeAndIdNot(String code, Integer promoCodeId);

	/**
	 * Start and end dates are inclusive against CURDATE(), and a code whose courseId is null or
	 * below 1 applies to any course; for courseId 5, rows with 5, null or 0 match but 7 does not.
	 * Results are ordered by id.
	 */
	@Query("SELECT p FROM Promocode p WHERE CURDATE()>=p.startDate AND CURDATE()<=p.endDate AND p.status=1"
			+ " AND p.displayPublic=1 AND p.websiteId=:websiteId" + " AND (p.courseId=:courseId OR p.courseId is null OR p.courseId<1) order by p.id")
	List<Promocode> findTop3ByWebsiteIdAndCourseId(@Param("websiteId") Integer webId, @Param("courseId") Integer courseId);

	@Transactional
	@Modifying
	void deleteById(Integer id);
}
