/*
 * Spring Data repository for course features, offering derived deletes by course, by section and
 * by id, each opening its own transaction when none is already active.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.CoursesFeatures;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface CoursesFeaturesRepository extends JpaRepository<CoursesFeatures, Long> {

    @Transactional
    @Modifying
    void deleteByCourseId(Integer courseId);

    @Transactional
    @Modifying
    void deleteBySectionId(Integer sectionId);

    @Transactional
    @Modifying
    void deleteById(Integer id);
    
}
