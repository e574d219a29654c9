/*
 * JPA entity for the st_keyword_content_hidden table, linking a content id to a template id and
 * storing the template title alongside. The ids are plain integer columns rather than mapped
 * associations, so the entity neither loads nor checks any related rows. The title is a stored
 * copy that the entity does not refresh.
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
 * The persistent class for the st_keyword_content_hidden database table.
 * 
 */
@Entity
@Table(name = "st_keyword_content_hidden")
@Cacheable
public class KeywordContentHidden implements Serializable {

	private static final long serialVersionUID = 2132119618617863593L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	/**
	 * A bare boxed integer, so an unset value persists as SQL NULL and no foreign key is declared
	 * at this level.
	 */
	@Column(name = "content_id")
	private Integer contentId;

	@Column(name = "template_id")
	private Integer templateId;

	@Column(name = "template_title")
	private String templateTitle;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getContentId() {
		return contentId;
	}

	public void setContentId(Integer contentId) {
		this.contentId = contentId;
	}

	public Integer getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}

	public String getTemplateTitle() {
		return templateTitle;
	}

	public void setTemplateTitle(String templateTitle) {
		this.templateTitle = templateTitle;
	}
}
