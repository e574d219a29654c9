/*
 * Spring Data JPA repository for the per-topic definition rows of a test pattern. It offers
 * duplicate checks on pattern and topic, a listing per pattern and a delete by pattern and
 * section.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.TestPatternsDefination;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface TestPatternsDefinationRepository extends JpaRepository<TestPatternsDefination, Long> {

    TestPatternsDefination findFirstByPatternIdAndTopicId(Integer patternId, Integer topicId);

    /**
     * Ignores the row with the given id, so null means no other row uses this pattern and topic.
     */
    TestPatternsDefination findFirstByPatternIdAndTopicIdAndIdNot(Integer patternId, Integer topicId, Integer id);

    List<TestPatternsDefination> findByPatternId(Integer patternId);

    @Transactional
    @Modifying
    void deleteByPatternIdAndSectionId(Integer patternId, Integer sectionId);
}
