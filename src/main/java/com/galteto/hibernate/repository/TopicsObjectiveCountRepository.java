/*
 * Reads counts of objective question types per topic from etl_topics_objective_count. The three
 * native queries share one SELECT and differ only in their filters: a list of topic ids, then a
 * difficulty as well, then a grade as well. Each query sums every question-type column over all
 * matching rows. With no GROUP BY, the result is one aggregated row whose non-summed columns come
 * from one of the matched rows, and that row is mapped back onto TopicsObjectiveCount.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.TopicsObjectiveCount;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface TopicsObjectiveCountRepository extends JpaRepository<TopicsObjectiveCount, Long> {

    /**
     * Returns null when no row has this topic id.
     */
    TopicsObjectiveCount findFirstByTopicId(Integer id);

    @Query(value = "SELECT a.id, a.topicId, a.topicName, a.gradeId, a.gradeName, a.difficultyId, a.difficultyName, sum(a.anyType) as anyType, sum(a.multipleChoice)  as multipleChoice, sum(a.mcAssertionReason) as mcAssertionReason, sum(a.mcMatchingType) as mcMatchingType, sum(a.multipleResponse) as multipleResponse, sum(a.mrMatchingType) as mrMatchingType, sum(a.commonData) as commonData, sum(a.trueFalse) as trueFalse, sum(a.fillInBlank) as fillInBlank, sum(a.multipleChoiceFive) as multipleChoiceFive, sum(a.selectionType) as selectionType, sum(a.commonData5) as commonData5, sum(a.integerType) as integerType FROM etl_topics_objective_count a WHERE FIND_IN_SET(a.topicId, REPLACE(:topicIds, ' ', '')) > 0 ", nativeQuery = true)
    List<TopicsObjectiveCount> getQTCountList(@Param("topicIds") String topicIds);

    @Query(value = "SELECT a.id, a.topicId, a.topicName, a.gradeId, a.gradeName, a.difficultyId, a.difficultyName, sum(a.anyType) as anyType, sum(a.multipleChoice)  as multipleChoice, sum(a.mcAssertionReason) as mcAssertionReason, sum(a.mcMatchingType) as mcMatchingType, sum(a.multipleResponse) as multipleResponse, sum(a.mrMatchingType) as mrMatchingType, sum(a.commonData) as commonData, sum(a.trueFalse) as trueFalse, sum(a.fillInBlank) as fillInBlank, sum(a.multipleChoiceFive) as multipleChoiceFive, sum(a.selectionType) as selectionType, sum(a.commonData5) as commonData5, sum(a.integerType) as integerType FROM etl_topics_objective_count a WHERE FIND_IN_SET(a.topicId, REPLACE(:topicIds, ' ', '')) > 0 AND a.difficultyId=:difficultyId ", nativeQuery = true)
    List<TopicsObjectiveCount> getQTCountListByDifficultyId(@Param("topicIds") String topicIds, @Param("difficultyId") Integer difficultyId);


    @Query(value = "SELECT a.id, a.topicId, a.topicName, a.gradeId, a.gradeName, a.difficultyId, a.difficultyName, sum(a.anyType) as anyType, sum(a.multipleChoice)  as multipleChoice, sum(a.mcAssertionReason) as mcAssertionReason, sum(a.mcMatchingType) as mcMatchingType, sum(a.multipleResponse) as multipleResponse, sum(a.mrMatchingType) as mrMatchingType, sum(a.commonData) as commonData, sum(a.trueFalse) as trueFalse, sum(a.fillInBlank) as fillInBlank, sum(a.multipleChoiceFive) as multipleChoiceFive, sum(a.selectionType) as selectionType, sum(a.commonData5) as commonData5, sum(a.integerType) as integerType FROM etl_topics_objective_count a WHERE FIND_IN_SET(a.topicId, REPLACE(:topicIds, ' ', '')) > 0 AND a.difficultyId=:difficultyId AND a.gradeId=:gradeId ", nativeQuery = true)
    List<TopicsObjectiveCount> getQTCountListByDifficultyIdAndGradeId(@Param("topicIds") String topicIds, @Param("difficultyId") Integer difficultyId, @Param("gradeId") Integer gradeId);

}
