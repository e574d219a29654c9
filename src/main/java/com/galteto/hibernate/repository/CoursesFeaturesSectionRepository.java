/*
 * Spring Data repository for feature sections; deleteById takes an Integer, so it is a derived
 * delete query separate from the inherited Long version.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.CoursesFeaturesSection;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface CoursesFeaturesSectionRepository extends JpaRepository<CoursesFeaturesSection, Long> {

    @Transactional
    @Modifying
    void deleteById(Integer id);
    
}
