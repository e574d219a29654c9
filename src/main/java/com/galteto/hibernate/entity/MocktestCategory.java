/*
 * JPA entity for the etl_mocktest_category table: a cacheable category with a generated
 * category_id, a name, a template id and an integer status.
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
@Table(name = "etl_mocktest_category")
@Cacheable
public class MocktestCategory implements Serializable {

	private static final long serialVersionUID = 251906191816714088L;

	/**
	 * The primary key is stored under the column name category_id, which the
	 * etl_mocktest_instances and etl_mocktest_management tables also use as a column name.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "category_id")
	private Integer categoryId;

	@Column(name = "category_name")
	private String categoryName;

	/**
	 * A bare integer with no mapped association, so loading a category loads no template with it.
	 */
	@Column(name = "template_id")
	private Integer templateId;

	@Column(name = "status")
	private Integer status;

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public Integer getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
