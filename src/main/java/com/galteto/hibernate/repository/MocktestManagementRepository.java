/*
 * Lists mocktest management rows for a category and fetches one by Integer id.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.MocktestManagement;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface MocktestManagementRepository extends JpaRepository<MocktestManagement,Long>
{
	List<MocktestManagement> findByCategoryId(Integer categoryId);

	/**
	 * Returns the first row with that id, or null when there is none.
	 */
	MocktestManagement findFirstById(Integer id);
}
