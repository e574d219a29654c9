/*
 * Spring Data repository for Grades, with only the inherited CRUD and paging methods.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.Grades;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface GradesRepository extends JpaRepository<Grades, Long> {

}
