/*
 * Maps one row of st_topic_contents to a JPA entity holding a content item's name, type, URL,
 * description, source, grade, language, country, hidden flag, sequence and last-edit stamp, with
 * plain accessors and no logic. Topic and grade are each stored both as an id and as a copied
 * name, and nothing here keeps the pair in step, so an update to one must set the other too. The
 * provider reads and writes the fields directly through the column mappings.
 */
package com.galteto.hibernate.entity;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The persistent class for the st_topic_contents database table.
 * 
 */
@Entity
@Table(name = "st_topic_contents")
@Cacheable
public class TopicContents implements Serializable {

	/**
	 * Fixed explicitly so the serialized form stays stable across compatible field changes.
	 */
	private static final long serialVersionUID = 2191575365069103949L;

	/**
	 * IDENTITY means id stays null on a new object until persist writes back the database-assigned
	 * value.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "topicId")
	private Integer topicId;

	@Column(name = "topic_name")
	private String topicName;

	@Column(name = "content_name")
	private String contentName;

	@Column(name = "content_type")
	private String contentType;

	@Column(name = "content_url")
	private String contentUrl;

	/**
	 * columnDefinition only affects schema generation, where it creates a LONGTEXT column instead
	 * of the default short VARCHAR; it does not alter an existing table.
	 */
	@Column(name = "description", columnDefinition = "LONGTEXT")
	private String description;

	@Column(name = "source")
	private String source;

	@Column(name = "grade_id")
	private Integer gradeId;

	@Column(name = "grade_name")
	private String gradeName;

	@Column(name = "language")
	private String language;

	@Column(name = "country")
	private String country;

	/**
	 * hidden is a nullable Integer rather than a boolean, so a NULL column reads back as null, and
	 * code testing it must handle that case before unboxing.
	 */
	@Column(name = "hidden")
	private Integer hidden;

	/**
	 * sequence is only stored here; this class does not sort rows by it.
	 */
	@Column(name = "sequence")
	private Integer sequence;

	@Column(name = "slug")
	private String slug;

	@Column(name = "modified_by")
	private String modifiedBy;

	/**
	 * Nothing in the class sets modifiedBy or modifiedDateTime automatically, so they change only
	 * when a caller sets them on an edit.
	 */
	@Column(name = "modified_date_time")
	private Timestamp modifiedDateTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public String getContentName() {
		return contentName;
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public Integer getGradeId() {
		return gradeId;
	}

	public void setGradeId(Integer gradeId) {
		this.gradeId = gradeId;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public Integer getHidden() {
		return hidden;
	}

	public void setHidden(Integer hidden) {
		this.hidden = hidden;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public String getSlug() {
		return slug;
	}

	public void setSlug(String slug) {
		this.slug = slug;
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

	public Timestamp getModifiedDateTime() {
		return modifiedDateTime;
	}

	public void setModifiedDateTime(Timestamp modifiedDateTime) {
		this.modifiedDateTime = modifiedDateTime;
	}
}
