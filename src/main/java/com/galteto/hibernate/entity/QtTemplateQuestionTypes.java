/*
 * Maps etl_qt_template_question_types. Each row links a template id to one question type id plus
 * that type's name. The links are plain Integer columns rather than JPA relationships, so loading
 * a row triggers no join, fetch or cascade to a template or type entity.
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
 * The persistent class for the etl_qt_template_question_types database table.
 * 
 */
@Entity
@Table(name = "etl_qt_template_question_types")
@Cacheable
public class QtTemplateQuestionTypes implements Serializable {

	private static final long serialVersionUID = 2778097497237765369L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "template_id")
	private Integer templateId;

	@Column(name = "question_type_id")
	private Integer questionTypeId;

	/**
	 * questionTypeName is stored beside questionTypeId, and this class does nothing to keep the
	 * two in step.
	 */
	@Column(name = "question_type_name")
	private String questionTypeName;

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

	public Integer getQuestionTypeId() {
		return questionTypeId;
	}

	public void setQuestionTypeId(Integer questionTypeId) {
		this.questionTypeId = questionTypeId;
	}

	public String getQuestionTypeName() {
		return questionTypeName;
	}

	public void setQuestionTypeName(String questionTypeName) {
		this.questionTypeName = questionTypeName;
	}
}
