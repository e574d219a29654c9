/*
 * Maps a row of etl_topics, pairing a database-generated topicId with its topicName, as a JPA
 * entity with plain accessors.
 */
package com.galteto.hibernate.entity;

import java.io.Serializable;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The persistent class for the etl_topics database table.
 * 
 */
@Entity
@Table(name = "etl_topics")
@Cacheable
public class Topics implements Serializable {

	private static final long serialVersionUID = 1001016421294103094L;

	/**
	 * IDENTITY leaves topicId null on a new Topics until persist writes back the key the database
	 * assigns.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "topic_id")
	private Integer topicId;

	@Column(name = "topic_name")
	private String topicName;

	public Integer getTopicId() {
		return topicId;
	}

	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}
}
