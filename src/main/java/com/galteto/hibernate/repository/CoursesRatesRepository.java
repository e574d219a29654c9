/*
 * Spring Data repository for course rates per course and pack type.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.CoursesRates;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface CoursesRatesRepository extends JpaRepository<CoursesRates, Long> {

    CoursesRates findFirstByCourseIdAndPackTypeId(Integer courseId, Integer packTypeId);

    /**
     * Finds a rate for the same course and pack type other than the row with this id, or null.
     */
    CoursesRates findFirstByCourseIdAndPackTypeIdAndIdNot(Integer courseId, Integer packTypeId, Integer id);

    /**
     * Derived deletes load the matching rows and remove each one.
     */
    @Transactional
    @Modifying    
    void deleteByCourseId(Integer courseId);

    @Transactional
    @Modifying
    void deleteById(Integer id);

}
