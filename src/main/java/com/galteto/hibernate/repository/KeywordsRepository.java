/*
 * Gives Keywords entities only the inherited JpaRepository CRUD, paging and sorting methods, keyed
 * by Long ids.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.Keywords;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface KeywordsRepository extends JpaRepository<Keywords,Long>
{

}
