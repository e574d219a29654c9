/*
 * Reads and deletes rows of the template topic tree in etl_topics_templates_treeview, where each
 * row holds a topic with its parentId and a dotted upline path. Derived finders walk the tree by
 * template and parent. Native queries use the upline to find the top-level topics that appear in a
 * student's test session, or to list topics under a path prefix.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.TopicsTemplatesTreeview;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface TopicsTemplatesTreeviewRepository extends JpaRepository<TopicsTemplatesTreeview, Long> {

    TopicsTemplatesTreeview findByTemplateIdAndTopicIdAndParentId(Integer tempId, Integer topicId, Integer parentId);

    @Query(value = "SELECT id, topic_id as topicId, topic_name as topicName, upline from etl_topics_templates_treeview where template_id=:templateId and topic_id IN ( SELECT substring_index(tv.upline,'.',1) topPath FROM etl_topics_templates_treeview tv, st_students_test_details td WHERE tv.topic_id=td.topic_id and tv.template_id=:templateId and td.test_session=:testSession group by substring_index(tv.upline,'.',1)) ", nativeQuery = true)
    List<Object[]> getTopicsByTempIdAndSession(@Param("templateId") Integer templateId, @Param("testSession") String testSession);

    @Query(value = "SELECT id, topic_id as topicId, topic_name as topicName, upline from etl_topics_templates_treeview where template_id=:templateId AND topic_id IN ( SELECT substring_index(tv.upline,'.',1) topPath FROM etl_topics_templates_treeview tv, st_students_test_details td WHERE tv.topic_id = td.topic_id and tv.template_id=:templateId and td.test_session=:testSession and td.section_id=:sectionId  group by substring_index(tv.upline,'.',1)) ", nativeQuery = true)
    List<Object[]> getTopicsList(@Param("templateId") Integer tempId, @Param("testSession") String testSession, @Param("sectionId") Integer sectionId);

    /**
     * Returns null when the template has no child under this parent.
     */
    TopicsTemplatesTreeview findFirstByTemplateIdAndParentId(Integer tempId, Integer parentId);

    List<TopicsTemplatesTreeview> findByTemplateIdAndParentId(Integer tempId, Integer parentId);

    TopicsTemplatesTreeview findFirstByParentId(Integer parentId);

    @Query(value = "SELECT topic_id FROM etl_topics_templates_treeview WHERE template_id=:templateId AND upline like :upline ", nativeQuery = true)
    List<Integer> getTopicsByTempIdAndUpline(@Param("templateId") Integer templateId, @Param("upline") String upline);

    @Query(value = "SELECT downline FROM etl_topics_templates_treeview WHERE template_id=:templateId AND topic_id=:topicId ", nativeQuery = true)
    String getDownlineByTopicId(@Param("templateId") Integer templateId, @Param("topicId") Integer topicId);

    @Transactional
    @Modifying
    void deleteById(Integer id);

    @Transactional
    @Modifying
    void deleteByTemplateId(Integer templateId);
}
