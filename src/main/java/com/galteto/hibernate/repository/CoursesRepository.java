/*
 * Spring Data repository for courses, mixing derived lookups, JPQL queries and native MySQL
 * statements against st_courses and st_courses_packages.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.Courses;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface CoursesRepository extends JpaRepository<Courses, Long>{
	/**
	 * Returns the first match or null; the list form below returns every row with the id.
	 */
	Courses findFirstByCourseId(Integer courseId); 
	List<Courses> findByCourseId(Integer courseId);

    Courses findIdByCourseTitleAndWebsiteIdAndCategoryId(String courseTitle,Integer websiteId,Integer categoryId);

    Courses findIdByCourseTitleAndWebsiteIdAndCategoryIdAndCourseIdNot(String courseTitle,Integer websiteId,Integer categoryId,Integer courseId);

    @Query(value = "SELECT c FROM Courses c WHERE c.status=1 AND c.websiteId=:websiteId AND c.categoryId=:categoryId order by c.orderBy")
    List<Courses> findByWebsiteIdAndCategoryId(@Param("websiteId") Integer websiteId,@Param("categoryId")  Integer categroyId);

    /**
     * Sets the course validityDate to the latest validityDate among its packages, whatever their
     * status; with two packages the later date wins, and with no packages the subquery yields NULL
     * and the column is cleared.
     */
    @Modifying
    @Transactional
    @Query(value = "Update st_courses c SET c.validityDate=(SELECT p.validityDate FROM st_courses_packages p WHERE p.courseId=:courseId ORDER By validityDate DESC LIMIT 1 ) WHERE c.courseId=:courseId", nativeQuery = true)
    void updateValidityDate(@Param("courseId") Integer courseId);

    /**
     * Bulk JPQL update whose parameters come cache text first and course id second.
     */
    @Modifying
    @Transactional
    @Query("update Courses SET featuresCache=:featuresCache WHERE courseId=:courseId")
    void updateFeaturesCache(@Param("featuresCache") String featuresCache,@Param("courseId") Integer courseId);
    
    /**
     * Native query returning active courses of a website whose examDate is today or later,
     * earliest first, capped at maxRows rows.
     */
    @Query(value = "SELECT c.* FROM st_courses c WHERE websiteId=:websiteId AND c.examDate>=CURDATE() AND c.status=1 ORDER BY c.examDate LIMIT :maxRows ", nativeQuery = true)
    List<Courses> upcomingExams(@Param("websiteId") Integer websiteId, @Param("maxRows") Integer maxRows);

    @Transactional
    @Modifying    
    void deleteByCourseId(Integer courseId);

}
