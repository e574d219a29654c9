/*
 * Spring Data JPA repository that looks up a single topic by name or by Integer topic id; each
 * lookup returns null when nothing matches.
 */
package com.galteto.hibernate.repository;

import com.galteto.hibernate.entity.Topics;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface TopicsRepository extends JpaRepository<Topics, Long> {

    Topics findByTopicName(String topicName);

    Topics findByTopicId(Integer id);

}
