/*
 * Links parents to students by login id: looks up one link and deletes links by row id, student
 * login id or parent id.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.ParentsChildren;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface ParentsChildrenRepository extends JpaRepository<ParentsChildren,Long>
{
	/**
	 * Returns null when the parent has no link to that login; duplicate links for one pair raise
	 * an exception because a single entity is returned.
	 */
	ParentsChildren findByParentIdAndStudentLoginId(Integer parentId,String studentLoginId);

	@Transactional
	@Modifying
	void deleteById(Integer id);

	/**
	 * Removes every link for that student login, across all parents.
	 */
	@Transactional
	@Modifying
	void deleteByStudentLoginId(String studentLoginId);

	@Transactional
	@Modifying
	void deleteByParentId(Integer parentId);
}
