/*
 * Spring Data JPA repository that fetches one topic test management row by Integer id, or null
 * when none exists.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.TopictestManagement;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface TopictestManagementRepository extends JpaRepository<TopictestManagement, Long> {

    TopictestManagement findFirstById(Integer id);
}
