/*
 * Spring Data repository for cached mock tests, keyed by mocktest id and test type.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.CacheMocktest;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CacheMocktestRepository extends JpaRepository<CacheMocktest, Long> {

    /**
     * Returns null when nothing matches; more than one match raises an exception.
     */
    CacheMocktest findByMocktestIdAndTestType(Integer mocktestId,Integer testType);

}
