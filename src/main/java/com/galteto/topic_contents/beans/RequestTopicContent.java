/*
 * Collects the fields a topic-content request can carry: content identity and metadata, grade,
 * locale, visibility and ordering, uploaded files, and search options. It only stores and returns
 * them.
 */
package com.galteto.topic_contents.beans;

import java.util.List;
import org.springframework.web.multipart.MultipartFile;

/**
 * Every property is a reference type, so any field the request leaves out stays null; callers must
 * check before unboxing hidden, sequence, maxRows or any of the ids.
 */
public class RequestTopicContent {

	/**
	 * Declared as Object, so any value fits and users must cast it themselves.
	 */
	private Object obj;
	/**
	 * Both id and contentId exist; this class does not relate them, so each is set and read on its
	 * own.
	 */
	private Integer id;
	private Integer topicId;
	private String topicName;
	private String contentName;
	private String contentType;
	private String contentUrl;
	private String description;
	private String source;
	private Integer gradeId;
	private String gradeName;
	private String language;
	private String country;
	/**
	 * Integer rather than boolean, so this class fixes no set of values for hidden; null means not
	 * given.
	 */
	private Integer hidden;
	private Integer sequence;
	/**
	 * currentFile is a String kept beside the uploadedFile list; the two are set independently and
	 * nothing here keeps them consistent.
	 */
	private String currentFile;
	/**
	 * A list of Spring MultipartFile parts, held as the same list reference the setter receives
	 * and null until set.
	 */
	private List<MultipartFile> uploadedFile;
	/**
	 * keyword, sortby and maxRows have no defaults; an unset maxRows is null, not zero.
	 */
	private String keyword;
	private String sortby;
	private Integer maxRows;
	private Integer contentId;
	private Integer templateId;
	/**
	 * templateId and templateTitle are stored separately; nothing keeps the title consistent with
	 * the id.
	 */
	private String templateTitle;

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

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

	public String getCurrentFile() {
		return currentFile;
	}

	public void setCurrentFile(String currentFile) {
		this.currentFile = currentFile;
	}

	public List<MultipartFile> getUploadedFile() {
		return uploadedFile;
	}

	public void setUploadedFile(List<MultipartFile> uploadedFile) {
		this.uploadedFile = uploadedFile;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getSortby() {
		return sortby;
	}

	public void setSortby(String sortby) {
		this.sortby = sortby;
	}

	public Integer getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(Integer maxRows) {
		this.maxRows = maxRows;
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
