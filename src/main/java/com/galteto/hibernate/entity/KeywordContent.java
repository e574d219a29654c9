/*
 * JPA entity for the st_keyword_content table. Each row attaches one piece of content, with its
 * name, type, URL, description and source, to a keyword, and tags it with a grade, language and
 * country. The keyword and the grade are each stored twice, once as an id and once as a copied
 * name. Those names are therefore plain columns that the entity does not keep in step with the
 * Keywords or Grades rows. The row also carries an integer hidden flag, a sequence number and
 * modifier details, and the class is marked cacheable.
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
 * The persistent class for the st_keyword_content database table.
 * 
 */
@Entity
@Table(name = "st_keyword_content")
@Cacheable
public class KeywordContent implements Serializable {

	private static final long serialVersionUID = 1615659596466767352L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	/**
	 * A plain integer column, not a JPA relationship, so loading this entity does not fetch the
	 * keyword, and nothing at the entity level checks that the id exists.
	 */
	@Column(name = "keyword_id")
	private Integer keywordId;

	@Column(name = "keyword_name")
	private String keywordName;

	@Column(name = "content_name")
	private String contentName;

	@Column(name = "content_type")
	private String contentType;

	@Column(name = "content_url")
	private String contentUrl;

	/**
	 * columnDefinition matters only when the schema is generated; there it makes the column
	 * LONGTEXT, so long descriptions are not limited to the default VARCHAR length of 255.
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
	 * Stored as an integer rather than a boolean, so any value can be written; the entity does not
	 * restrict it to 0 or 1.
	 */
	@Column(name = "hidden")
	private Integer hidden;

	/**
	 * The entity applies no ordering itself; queries must sort on this column to use it.
	 */
	@Column(name = "sequence")
	private Integer sequence;

	@Column(name = "modified_by")
	private String modifiedBy;

	/**
	 * Set by callers; nothing in the entity stamps it on update.
	 */
	@Column(name = "modified_date_time")
	private Timestamp modifiedDateTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getKeywordId() {
		return keywordId;
	}

	public void setKeywordId(Integer keywordId) {
		this.keywordId = keywordId;
	}

	public String getKeywordName() {
		return keywordName;
	}

	public void setKeywordName(String keywordName) {
		this.keywordName = keywordName;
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
