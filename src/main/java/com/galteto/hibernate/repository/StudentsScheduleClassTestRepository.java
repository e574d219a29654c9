/*
 * Spring Data JPA repository for StudentsScheduleClassTest rows.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.StudentsScheduleClassTest;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface StudentsScheduleClassTestRepository extends JpaRepository<StudentsScheduleClassTest, Long> {

    /**
     * The schedule id is a String here; returns the first match or null.
     */
    StudentsScheduleClassTest findFirstByScheduleId(String scheduleId);
}
