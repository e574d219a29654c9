/*
 * Spring Data JPA repository that finds one test pattern by pattern id or by title, or by title
 * among patterns other than a given id.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.TestPatterns;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface TestPatternsRepository extends JpaRepository<TestPatterns, Long> {

    TestPatterns findFirstByPatternId(Integer patternId);

    TestPatterns findFirstByPatternTitle(String patternTitle);

    /**
     * Returns null when no other pattern has this title.
     */
    TestPatterns findFirstByPatternTitleAndPatternIdNot(String patternTitle, Integer patternId);
}
