/*
 * Spring Data repository for course categories, scoped by website id.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.CoursesCategory;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface CoursesCategoryRepository extends JpaRepository<CoursesCategory, Long> {

    CoursesCategory findIdByCategoryNameAndWebsiteId(String categoryName, Integer websiteId);

    /**
     * Finds another category with the same name on the website, ignoring the row whose id is
     * categoryId; null means no other row uses that name.
     */
    CoursesCategory findIdByCategoryNameAndWebsiteIdAndCategoryIdNot(String categoryName, Integer websiteId, Integer categoryId);

    @Query(value = "SELECT c FROM CoursesCategory c WHERE c.status=1 AND c.websiteId=:websiteId order by c.orderBy")
    List<CoursesCategory> findByWebsiteId(@Param("websiteId") Integer webSiteId);

    @Transactional
    @Modifying
    void deleteByCategoryId(Integer categroyId);

}
