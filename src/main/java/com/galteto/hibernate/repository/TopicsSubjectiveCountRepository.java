/*
 * Reads counts of subjective question types per topic from etl_topics_subjective_count, in the
 * same form as TopicsObjectiveCountRepository. The three native queries filter by a topic id list,
 * then by difficulty as well, then by grade as well. Each sums the anyType column and the four
 * subjective columns over all matching rows into one aggregated row, mapped onto
 * TopicsSubjectiveCount.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.TopicsSubjectiveCount;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface TopicsSubjectiveCountRepository extends JpaRepository<TopicsSubjectiveCount, Long> {

    /**
     * Returns null when no row has this topic id.
     */
    TopicsSubjectiveCount findFirstByTopicId(Integer id);

    @Query(value = "SELECT a.id, a.topicId, a.topicName, a.gradeId, a.gradeName, a.difficultyId, a.difficultyName, sum(a.anyType) as anyType, sum(a.subjectiveTypeShortAnswerOne)  as subjectiveTypeShortAnswerOne, sum(a.subjectiveTypeShortAnswerTwo) as subjectiveTypeShortAnswerTwo, sum(a.subjectiveTypeVeryShort) as subjectiveTypeVeryShort, sum(a.subjectiveTypeLong) as subjectiveTypeLong FROM etl_topics_subjective_count a WHERE FIND_IN_SET(a.topicId, REPLACE(:topicIds, ' ', '')) > 0 ", nativeQuery = true)
    List<TopicsSubjectiveCount> getQTCountList(@Param("topicIds") String topicIds);

    @Query(value = "SELECT a.id, a.topicId, a.topicName, a.gradeId, a.gradeName, a.difficultyId, a.difficultyName, sum(a.anyType) as anyType, sum(a.subjectiveTypeShortAnswerOne)  as subjectiveTypeShortAnswerOne, sum(a.subjectiveTypeShortAnswerTwo) as subjectiveTypeShortAnswerTwo, sum(a.subjectiveTypeVeryShort) as subjectiveTypeVeryShort, sum(a.subjectiveTypeLong) as subjectiveTypeLong FROM etl_topics_subjective_count a WHERE FIND_IN_SET(a.topicId, REPLACE(:topicIds, ' ', '')) > 0 AND a.difficultyId=:difficultyId ", nativeQuery = true)
    List<TopicsSubjectiveCount> getQTCountListByDifficultyId(@Param("topicIds") String topicIds, @Param("difficultyId") Integer difficultyId);

    @Query(value = "SELECT a.id, a.topicId, a.topicName, a.gradeId, a.gradeName, a.difficultyId, a.difficultyName, sum(a.anyType) as anyType, sum(a.subjectiveTypeShortAnswerOne)  as subjectiveTypeShortAnswerOne, sum(a.subjectiveTypeShortAnswerTwo) as subjectiveTypeShortAnswerTwo, sum(a.subjectiveTypeVeryShort) as subjectiveTypeVeryShort, sum(a.subjectiveTypeLong) as subjectiveTypeLong FROM etl_topics_subjective_count a WHERE FIND_IN_SET(a.topicId, REPLACE(:topicIds, ' ', '')) > 0 AND a.difficultyId=:difficultyId AND a.gradeId=:gradeId ", nativeQuery = true)
    List<TopicsSubjectiveCount> getQTCountListByDifficultyIdAndGradeId(@Param("topicIds") String topicIds, @Param("difficultyId") Integer difficultyId, @Param("gradeId") Integer gradeId);
}
