/*
 * Gives Languages entities only the inherited JpaRepository CRUD, paging and sorting methods,
 * keyed by Long ids.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.Languages;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface LanguagesRepository extends JpaRepository<Languages,Long>
{

}
