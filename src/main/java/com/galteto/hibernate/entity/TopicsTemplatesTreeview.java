/*
 * Maps a row of etl_topics_templates_treeview, which holds a topic reference under a template
 * together with a parentId, upline and downline strings, a sequence and a display value. The
 * entity only stores these values. It neither builds any structure from them nor checks that
 * parentId, upline and downline agree, so code that moves a row must update all three together.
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
 * The persistent class for the etl_topics_templates_treeview database table.
 * 
 */
@Entity
@Table(name = "etl_topics_templates_treeview")
@Cacheable
public class TopicsTemplatesTreeview implements Serializable {

	private static final long serialVersionUID = -2310006635629486879L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "template_id")
	private Integer templateId;

	@Column(name = "topic_id")
	private Integer topicId;

	@Column(name = "topic_name")
	private String topicName;

	/**
	 * topicNameDisplay is a column separate from topicName, and changing one does not change the
	 * other.
	 */
	@Column(name = "topic_name_display")
	private String topicNameDisplay;

	/**
	 * parentId is a plain Integer, not a mapped relation, so loading a row never loads its parent
	 * and the provider does not follow the reference.
	 */
	@Column(name = "parent_id")
	private Integer parentId;

	@Column(name = "upline")
	private String upline;

	/**
	 * TEXT applies to generated schema only, letting downline hold longer values than the default
	 * 255-character VARCHAR that upline gets.
	 */
	@Column(name = "downline", columnDefinition = "TEXT")
	private String downline;

	@Column(name = "sequence")
	private Integer sequence;

	/**
	 * display and sequence are stored only; this class neither filters rows by display nor orders
	 * them by sequence.
	 */
	@Column(name = "display")
	private Integer display;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public String getTopicNameDisplay() {
		return topicNameDisplay;
	}

	public void setTopicNameDisplay(String topicNameDisplay) {
		this.topicNameDisplay = topicNameDisplay;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public String getUpline() {
		return upline;
	}

	public void setUpline(String upline) {
		this.upline = upline;
	}

	public String getDownline() {
		return downline;
	}

	public void setDownline(String downline) {
		this.downline = downline;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public Integer getDisplay() {
		return display;
	}

	public void setDisplay(Integer display) {
		this.display = display;
	}
}
