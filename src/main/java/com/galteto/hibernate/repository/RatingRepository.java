/*
 * Deletes rating rows by Integer id in its own transaction, alongside the inherited Long-keyed
 * CRUD methods.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.Rating;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface RatingRepository extends JpaRepository<Rating,Long>
{
	@Transactional
	@Modifying
	void deleteById(Integer id);
}
