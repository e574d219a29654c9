/*
 * Spring Data repository for course tabs, with lookups by heading and URL and derived deletes.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.CoursesTabs;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface CoursesTabsRepository extends JpaRepository<CoursesTabs, Long> {

    /**
     * LENGTH(tabUrl)>0 drops tabs with an empty URL, and a null URL fails the test as well; the
     * caller chooses which status to list.
     */
    @Query(value = "SELECT a FROM CoursesTabs a WHERE LENGTH(a.tabUrl)>0 AND a.courseId=:courseId AND a.status=:status order by a.sequence asc")
    List<CoursesTabs> getTabsList(@Param("courseId") Integer courseId, @Param("status") Integer status);

    List<CoursesTabs> findByCourseIdAndHeading(Integer courseId, String heading);

    /**
     * Lists the course's other tabs with the same heading, skipping the row with this id.
     */
    List<CoursesTabs> findByCourseIdAndHeadingAndIdNot(Integer courseId, String heading, Integer id);

    CoursesTabs findFirstByCourseIdAndTabUrl(Integer courseId, String tabUrl);

    @Transactional
    @Modifying
    void deleteByCourseId(Integer courseId);

    @Transactional
    @Modifying
    void deleteById(Integer id);

}
