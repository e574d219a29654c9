/*
 * Spring Data JPA repository for LiveClasses with Long keys; queries are derived from method
 * names.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.LiveClasses;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface LiveClassesRepository extends JpaRepository<LiveClasses,Long>
{
	List<LiveClasses> findAllByTeacherId(Integer teacherId);

	/**
	 * Same teacherId query as above, but taking a String argument.
	 */
	List<LiveClasses> findAllByTeacherId(String teacherId);

	/**
	 * Integer overload of the inherited Long-keyed deleteById, run inside a transaction.
	 */
	@Transactional
	@Modifying
	void deleteById(Integer id);
}
