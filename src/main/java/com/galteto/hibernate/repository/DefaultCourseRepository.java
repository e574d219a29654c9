/*
 * Spring Data repository for DefaultCourse; findById(Integer) returns the entity or null rather
 * than an Optional.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.DefaultCourse;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface DefaultCourseRepository extends JpaRepository<DefaultCourse, Long> {

    DefaultCourse findById(Integer id );

}
