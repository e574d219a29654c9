/*
 * Holds one exam template row for a list response. ExamTemplatesService creates one instance per
 * entity, copies values in through the setters and places the instances in the ResponsePojo. The
 * fields fall into id/title pairs for each linked template or option set, integer option flags,
 * and audit text. Every field is a wrapper type or a String, so a value the entity lacks stays
 * null rather than zero, and no setter checks or converts its argument.
 */
package com.galteto.exam_templates.beans;

public class ExamTemplatesPojo {
	/**
	 * Position of the row within the returned list, counted from 1 by ExamTemplatesService rather
	 * than read from the database, so the third row returned has id 3 whatever its templateId is.
	 */
	private Integer id;
	/**
	 * Database key of the template, copied from the entity's templateId; use this, not id, to
	 * refer back to the stored record.
	 */
	private Integer autoId;
	
	/**
	 * Each Integer here pairs with the title field of the same prefix below. The service copies
	 * both halves of a pair from the entity together, so a change to one side of a pairing should
	 * be mirrored on the other.
	 */
	private Integer classtestTemplateId;
	private Integer mocktestTemplateId;
	private Integer topictestTemplateId;
	private Integer treeviewTemplateId;
	private Integer selftestOptionsObjectiveId;
	private Integer selftestOptionsSubjectiveId;
	private Integer objectiveExamLimitId;
	private Integer subjectiveExamLimitId;
	private Integer objectiveQueTypeTempId;
	private Integer subjectiveQueTypeTempId;
	
	/**
	 * Name of the template itself; the keyword search in ExamTemplatesService matches the entity's
	 * templateTitle with LIKE.
	 */
	private String templateTitle;
	/**
	 * Display text for the matching id above, copied as is from the entity; nothing here looks the
	 * title up from the id or checks that the two agree.
	 */
	private String classtestTemplateTitle;
	private String mocktestTemplateTitle;
	private String topictestTemplateTitle;
	private String treeviewTemplateTitle;
	private String selftestOptionsObjectiveTitle;
	private String selftestOptionsSubjectiveTitle;
	private String objectiveExamLimitTitle;
	private String subjectiveExamLimitTitle;
	private String objectiveQueTypeTempTitle;
	private String subjectiveQueTypeTempTitle;
	private String lastModifiedBy;
	/**
	 * Text already formatted by the service with the pattern dd-MM-yyyy HH:mm:ss. It stays null
	 * when the entity has no modification time, so clients must handle a missing value.
	 */
	private String lastModifiedDateTime;
	
	/**
	 * Option values are copied straight from the entity's same-named getters; this class gives no
	 * meaning to any particular number.
	 */
	private Integer dashboardOption;
	private Integer reportOption;
	private Integer studyMaterialOption;
	private Integer selfTestOption;
	private Integer topicTestOption;
	private Integer mockTestOption;
	private Integer dynamicMockTestOption;
	private Integer classTestOption;
	private Integer teacherHelpOption;
	private Integer tonyHelpOption;	
	/**
	 * Copied from the entity like the option fields, with no range check.
	 */
	private Integer benchmark;
	
	/**
	 * A single String copied unchanged from the entity; any structure inside it is left to the
	 * reader to parse.
	 */
	private String studyMaterialContentTypes;
	
	
	

	/**
	 * Returns the 1-based row position, not a database key.
	 */
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Returns the stored template key to send back when acting on this row.
	 */
	public Integer getAutoId() {
		return autoId;
	}

	public void setAutoId(Integer autoId) {
		this.autoId = autoId;
	}

	public Integer getClasstestTemplateId() {
		return classtestTemplateId;
	}

	public void setClasstestTemplateId(Integer classtestTemplateId) {
		this.classtestTemplateId = classtestTemplateId;
	}

	public Integer getMocktestTemplateId() {
		return mocktestTemplateId;
	}

	public void setMocktestTemplateId(Integer mocktestTemplateId) {
		this.mocktestTemplateId = mocktestTemplateId;
	}

	public Integer getTopictestTemplateId() {
		return topictestTemplateId;
	}

	public void setTopictestTemplateId(Integer topictestTemplateId) {
		this.topictestTemplateId = topictestTemplateId;
	}

	public Integer getTreeviewTemplateId() {
		return treeviewTemplateId;
	}

	public void setTreeviewTemplateId(Integer treeviewTemplateId) {
		this.treeviewTemplateId = treeviewTemplateId;
	}

	public Integer getSelftestOptionsObjectiveId() {
		return selftestOptionsObjectiveId;
	}

	public void setSelftestOptionsObjectiveId(Integer selftestOptionsObjectiveId) {
		this.selftestOptionsObjectiveId = selftestOptionsObjectiveId;
	}

	public Integer getSelftestOptionsSubjectiveId() {
		return selftestOptionsSubjectiveId;
	}

	public void setSelftestOptionsSubjectiveId(Integer selftestOptionsSubjectiveId) {
		this.selftestOptionsSubjectiveId = selftestOptionsSubjectiveId;
	}

	public Integer getObjectiveExamLimitId() {
		return objectiveExamLimitId;
	}

	public void setObjectiveExamLimitId(Integer objectiveExamLimitId) {
		this.objectiveExamLimitId = objectiveExamLimitId;
	}

	public Integer getSubjectiveExamLimitId() {
		return subjectiveExamLimitId;
	}

	public void setSubjectiveExamLimitId(Integer subjectiveExamLimitId) {
		this.subjectiveExamLimitId = subjectiveExamLimitId;
	}

	public Integer getObjectiveQueTypeTempId() {
		return objectiveQueTypeTempId;
	}

	public void setObjectiveQueTypeTempId(Integer objectiveQueTypeTempId) {
		this.objectiveQueTypeTempId = objectiveQueTypeTempId;
	}

	public Integer getSubjectiveQueTypeTempId() {
		return subjectiveQueTypeTempId;
	}

	public void setSubjectiveQueTypeTempId(Integer subjectiveQueTypeTempId) {
		this.subjectiveQueTypeTempId = subjectiveQueTypeTempId;
	}

	public String getTemplateTitle() {
		return templateTitle;
	}

	public void setTemplateTitle(String templateTitle) {
		this.templateTitle = templateTitle;
	}

	public String getClasstestTemplateTitle() {
		return classtestTemplateTitle;
	}

	public void setClasstestTemplateTitle(String classtestTemplateTitle) {
		this.classtestTemplateTitle = classtestTemplateTitle;
	}

	public String getMocktestTemplateTitle() {
		return mocktestTemplateTitle;
	}

	public void setMocktestTemplateTitle(String mocktestTemplateTitle) {
		this.mocktestTemplateTitle = mocktestTemplateTitle;
	}

	public String getTopictestTemplateTitle() {
		return topictestTemplateTitle;
	}

	public void setTopictestTemplateTitle(String topictestTemplateTitle) {
		this.topictestTemplateTitle = topictestTemplateTitle;
	}

	public String getTreeviewTemplateTitle() {
		return treeviewTemplateTitle;
	}

	public void setTreeviewTemplateTitle(String treeviewTemplateTitle) {
		this.treeviewTemplateTitle = treeviewTemplateTitle;
	}

	public String getSelftestOptionsObjectiveTitle() {
		return selftestOptionsObjectiveTitle;
	}

	public void setSelftestOptionsObjectiveTitle(String selftestOptionsObjectiveTitle) {
		this.selftestOptionsObjectiveTitle = selftestOptionsObjectiveTitle;
	}

	public String getSelftestOptionsSubjectiveTitle() {
		return selftestOptionsSubjectiveTitle;
	}

	public void setSelftestOptionsSubjectiveTitle(String selftestOptionsSubjectiveTitle) {
		this.selftestOptionsSubjectiveTitle = selftestOptionsSubjectiveTitle;
	}

	public String getObjectiveExamLimitTitle() {
		return objectiveExamLimitTitle;
	}

	public void setObjectiveExamLimitTitle(String objectiveExamLimitTitle) {
		this.objectiveExamLimitTitle = objectiveExamLimitTitle;
	}

	public String getSubjectiveExamLimitTitle() {
		return subjectiveExamLimitTitle;
	}

	public void setSubjectiveExamLimitTitle(String subjectiveExamLimitTitle) {
		this.subjectiveExamLimitTitle = subjectiveExamLimitTitle;
	}

	public String getObjectiveQueTypeTempTitle() {
		return objectiveQueTypeTempTitle;
	}

	public void setObjectiveQueTypeTempTitle(String objectiveQueTypeTempTitle) {
		this.objectiveQueTypeTempTitle = objectiveQueTypeTempTitle;
	}

	public String getSubjectiveQueTypeTempTitle() {
		return subjectiveQueTypeTempTitle;
	}

	public void setSubjectiveQueTypeTempTitle(String subjectiveQueTypeTempTitle) {
		this.subjectiveQueTypeTempTitle = subjectiveQueTypeTempTitle;
	}

	public String getLastModifiedBy() {
		return lastModifiedBy;
	}

	public void setLastModifiedBy(String lastModifiedBy) {
		this.lastModifiedBy = lastModifiedBy;
	}

	/**
	 * Returns the preformatted text, or null when no date was set; parse it with dd-MM-yyyy
	 * HH:mm:ss if a date value is needed.
	 */
	public String getLastModifiedDateTime() {
		return lastModifiedDateTime;
	}

	public void setLastModifiedDateTime(String lastModifiedDateTime) {
		this.lastModifiedDateTime = lastModifiedDateTime;
	}

	
	public Integer getDashboardOption() {
		return dashboardOption;
	}

	public void setDashboardOption(Integer dashboardOption) {
		this.dashboardOption = dashboardOption;
	}

	public Integer getReportOption() {
		return reportOption;
	}

	public void setReportOption(Integer reportOption) {
		this.reportOption = reportOption;
	}

	public Integer getStudyMaterialOption() {
		return studyMaterialOption;
	}

	public void setStudyMaterialOption(Integer studyMaterialOption) {
		this.studyMaterialOption = studyMaterialOption;
	}

	public Integer getSelfTestOption() {
		return selfTestOption;
	}

	public void setSelfTestOption(Integer selfTestOption) {
		this.selfTestOption = selfTestOption;
	}

	public Integer getTopicTestOption() {
		return topicTestOption;
	}

	public void setTopicTestOption(Integer topicTestOption) {
		this.topicTestOption = topicTestOption;
	}

	public Integer getMockTestOption() {
		return mockTestOption;
	}

	public void setMockTestOption(Integer mockTestOption) {
		this.mockTestOption = mockTestOption;
	}

	public Integer getDynamicMockTestOption() {
		return dynamicMockTestOption;
	}

	public void setDynamicMockTestOption(Integer dynamicMockTestOption) {
		this.dynamicMockTestOption = dynamicMockTestOption;
	}

	public Integer getClassTestOption() {
		return classTestOption;
	}

	public void setClassTestOption(Integer classTestOption) {
		this.classTestOption = classTestOption;
	}

	public Integer getTeacherHelpOption() {
		return teacherHelpOption;
	}

	public void setTeacherHelpOption(Integer teacherHelpOption) {
		this.teacherHelpOption = teacherHelpOption;
	}

	public Integer getTonyHelpOption() {
		return tonyHelpOption;
	}

	public void setTonyHelpOption(Integer tonyHelpOption) {
		this.tonyHelpOption = tonyHelpOption;
	}

	public Integer getBenchmark() {
		return benchmark;
	}

	public void setBenchmark(Integer benchmark) {
		this.benchmark = benchmark;
	}

	public String getStudyMaterialContentTypes() {
		return studyMaterialContentTypes;
	}

	public void setStudyMaterialContentTypes(String studyMaterialContentTypes) {
		this.studyMaterialContentTypes = studyMaterialContentTypes;
	}
	




}
