/*
 * Looks up keyword content by name and deletes it by an Integer id, alongside the inherited
 * Long-keyed CRUD methods.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.KeywordContent;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface KeywordContentRepository extends JpaRepository<KeywordContent,Long>
{
	/**
	 * Returns the whole KeywordContent entity whose contentName matches, or null when none does.
	 */
	KeywordContent getIdByContentName(String contentName);

	@Transactional
	@Modifying
	void deleteById(Integer contetId);
}
