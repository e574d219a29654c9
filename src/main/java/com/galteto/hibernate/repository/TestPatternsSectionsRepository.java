/*
 * Spring Data JPA repository for the sections of a test pattern. It lists sections by pattern,
 * looks them up by name with or without an excluded section id, and runs a bulk update that stores
 * each section's question total.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.TestPatternsSections;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface TestPatternsSectionsRepository extends JpaRepository<TestPatternsSections, Long> {

    List<TestPatternsSections> findByPatternId(Integer patternId);

    @Modifying
    @Transactional
    @Query("Update TestPatternsSections a SET a.noQuestion=(SELECT sum(noOfQuestions) FROM TestPatternsDefination b WHERE b.sectionId=:sectionId) WHERE a.sectionId=:sectionId")
    void updateNoOfQuestionToSection(@Param("sectionId") Integer sectionId);

    TestPatternsSections findFirstByPatternIdAndSectionName(Integer patternId, String sectionName);

    /**
     * Returns null when no other section of the pattern has this name.
     */
    TestPatternsSections findFirstByPatternIdAndSectionNameAndSectionIdNot(Integer patternId, String sectionName,
                                                                           Integer sectionId);
}
