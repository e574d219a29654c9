/*
 * Spring Data repository for cached topic tests, looked up by mocktest id, returning null when
 * absent.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.CacheTopictest;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CacheTopictestRepository extends JpaRepository<CacheTopictest, Long> {

    CacheTopictest findByMocktestId(Integer mocktestId);
    
}
