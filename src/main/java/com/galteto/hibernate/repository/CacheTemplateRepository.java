/*
 * Spring Data repository for CacheTemplate rows, offering only the inherited CRUD and paging
 * methods.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.CacheTemplate;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CacheTemplateRepository extends JpaRepository<CacheTemplate, Long> {

}
