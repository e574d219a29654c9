/*
 * Maps a row of etl_topictest_instances, keyed by a database-generated instanceId, that records a
 * management id, a template id, a topic id and a title. The id columns are plain Integers, not
 * mapped relations, so the provider neither loads nor validates the rows they refer to.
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

@Entity
@Table(name = "etl_topictest_instances")
@Cacheable
public class TopictestInstances implements Serializable {

	private static final long serialVersionUID = 694381439715657298L;

	/**
	 * The key here is instanceId, not id. IDENTITY leaves it null on a new object until persist
	 * returns the database value, so read it only after persisting.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "instance_id")
	private Integer instanceId;

	@Column(name = "topictest_mngt_id")
	private Integer topictestMngtId;

	@Column(name = "template_id")
	private Integer templateId;

	@Column(name = "topic_id")
	private Integer topicId;

	@Column(name = "topictest_title")
	private String topictestTitle;

	public Integer getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(Integer instanceId) {
		this.instanceId = instanceId;
	}

	public Integer getTopictestMngtId() {
		return topictestMngtId;
	}

	public void setTopictestMngtId(Integer topictestMngtId) {
		this.topictestMngtId = topictestMngtId;
	}

	public Integer getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}

	public Integer getTopicId() {
		return topicId;
	}

	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}

	public String getTopictestTitle() {
		return topictestTitle;
	}

	public void setTopictestTitle(String topictestTitle) {
		this.topictestTitle = topictestTitle;
	}
}
