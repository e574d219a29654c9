/*
 * Maps st_cache_template as a cacheable JPA entity holding one row of precomputed text per
 * template_id. The row carries topic trees and topic lists in plain, learning and test variants,
 * keyword lists in plain and learning variants, smart-learning and mock-test blobs, and an update
 * timestamp. Every text column is declared LONGTEXT and held as a plain String. The entity neither
 * parses nor validates that content, and its accessors only read and write the matching field.
 */
package com.galteto.hibernate.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "st_cache_template")
@Cacheable
public class CacheTemplate implements Serializable {

	private static final long serialVersionUID = -1563006348470639669L;

	/**
	 * IDENTITY generation leaves id null until insert, when the database supplies the value.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	/**
	 * templateId is a bare integer rather than a relation, and no unique constraint is declared on
	 * it, so the mapping alone does not stop two cache rows for one template.
	 */
	@Column(name = "template_id")
	private Integer templateId;

	/**
	 * The tree and list columns of each variant are independent fields, so updating one variant
	 * leaves the others holding whatever they held before.
	 */
	@Column(name = "topic_tree", columnDefinition = "LONGTEXT")
	private String topicTree;

	@Column(name = "topic_list", columnDefinition = "LONGTEXT")
	private String topicList;

	/**
	 * There is a learning keyword list but no test keyword list column, so the test variant
	 * carries only a tree and a list.
	 */
	@Column(name = "keyword_list", columnDefinition = "LONGTEXT")
	private String keywordList;

	@Column(name = "topic_tree_learning", columnDefinition = "LONGTEXT")
	private String topicTreeLearning;

	@Column(name = "topic_list_learning", columnDefinition = "LONGTEXT")
	private String topicListLearning;

	@Column(name = "keyword_list_learning", columnDefinition = "LONGTEXT")
	private String keywordListLearning;

	@Column(name = "topic_tree_test", columnDefinition = "LONGTEXT")
	private String topicTreeTest;

	@Column(name = "topic_list_test", columnDefinition = "LONGTEXT")
	private String topicListTest;

	/**
	 * smartLearning and mockTest are stored as opaque text alongside the topic data and are not
	 * derived from it by this class.
	 */
	@Column(name = "smart_learning", columnDefinition = "LONGTEXT")
	private String smartLearning;

	@Column(name = "mock_test", columnDefinition = "LONGTEXT")
	private String mockTest;

	/**
	 * TIMESTAMP keeps both date and time. No annotation or callback fills the field in, so whoever
	 * writes the row must set it to reflect the change.
	 */
	@Column(name = "updated_date")
	@Temporal(TemporalType.TIMESTAMP)
	private Date updatedDate;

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

	public String getTopicTree() {
		return topicTree;
	}

	public void setTopicTree(String topicTree) {
		this.topicTree = topicTree;
	}

	public String getTopicList() {
		return topicList;
	}

	public void setTopicList(String topicList) {
		this.topicList = topicList;
	}

	public String getKeywordList() {
		return keywordList;
	}

	public void setKeywordList(String keywordList) {
		this.keywordList = keywordList;
	}

	public String getTopicTreeLearning() {
		return topicTreeLearning;
	}

	public void setTopicTreeLearning(String topicTreeLearning) {
		this.topicTreeLearning = topicTreeLearning;
	}

	public String getTopicListLearning() {
		return topicListLearning;
	}

	public void setTopicListLearning(String topicListLearning) {
		this.topicListLearning = topicListLearning;
	}

	public String getKeywordListLearning() {
		return keywordListLearning;
	}

	public void setKeywordListLearning(String keywordListLearning) {
		this.keywordListLearning = keywordListLearning;
	}

	public String getTopicTreeTest() {
		return topicTreeTest;
	}

	public void setTopicTreeTest(String topicTreeTest) {
		this.topicTreeTest = topicTreeTest;
	}

	public String getTopicListTest() {
		return topicListTest;
	}

	public void setTopicListTest(String topicListTest) {
		this.topicListTest = topicListTest;
	}

	public Date getUpdatedDate() {
		return updatedDate;
	}

	public void setUpdatedDate(Date updatedDate) {
		this.updatedDate = updatedDate;
	}

	public String getSmartLearning() {
		return smartLearning;
	}

	public void setSmartLearning(String smartLearning) {
		this.smartLearning = smartLearning;
	}

	public String getMockTest() {
		return mockTest;
	}

	public void setMockTest(String mockTest) {
		this.mockTest = mockTest;
	}
}
