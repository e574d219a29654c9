/*
 * Maps one row of the etl_exam_templates table to a JPA entity holding one template's settings.
 * The columns are a run of paired id and title fields, a block of Integer option values, a
 * benchmark, a content-types string, a cache flag and two audit columns. Because @Id sits on a
 * field, the provider uses field access: it reads and writes the annotated fields directly, and
 * the getters and setters only serve application code. The class holds no logic. Every accessor
 * copies a value or reference in or out without checks, so callers must keep any id matched to its
 * title and any option value within its allowed range.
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
@Table(name = "etl_exam_templates")
@Cacheable
public class ExamTemplates implements Serializable {
    /**
     * Pinned so serialized instances stay readable after recompiling. Changing it makes copies
     * serialized under the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 5533049296868265552L;
    /**
     * IDENTITY leaves key generation to the database's auto-increment column. templateId therefore
     * stays null on a new instance until the insert runs, and Hibernate cannot batch inserts for
     * this entity. Assigning an id by hand on a new object can make persist reject it as a
     * detached entity.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "template_id")
    private Integer templateId;

    /**
     * No nullable or length attributes are given, so the column's own definition decides whether
     * null or long titles are accepted.
     */
    @Column(name = "template_title")
    private String templateTitle;

    /**
     * treeviewTemplateId and treeviewTemplateTitle form a pair. The id is a plain Integer rather
     * than an association, so no related row is joined or loaded, and nothing checks that the
     * title belongs to the id.
     */
    @Column(name = "treeview_template_id")
    private Integer treeviewTemplateId;

    @Column(name = "treeview_template_title")
    private String treeviewTemplateTitle;

    /**
     * Self-test settings are split into objective and subjective variants, each again an unlinked
     * id and title pair stored side by side.
     */
    @Column(name = "selftest_options_objective_id")
    private Integer selftestOptionsObjectiveId;

    @Column(name = "selftest_options_objective_title")
    private String selftestOptionsObjectiveTitle;

    @Column(name = "selftest_options_subjective_id")
    private Integer selftestOptionsSubjectiveId;

    @Column(name = "selftest_options_subjective_title")
    private String selftestOptionsSubjectiveTitle;

    /**
     * The exam limit settings follow the same objective and subjective split. Each id and its
     * title are set through separate setters, so updating one without the other leaves them out of
     * step.
     */
    @Column(name = "objective_exam_limit_id")
    private Integer objectiveExamLimitId;

    @Column(name = "objective_exam_limit_title")
    private String objectiveExamLimitTitle;

    @Column(name = "subjective_exam_limit_id")
    private Integer subjectiveExamLimitId;

    @Column(name = "subjective_exam_limit_title")
    private String subjectiveExamLimitTitle;

    /**
     * The question-type pairs repeat the objective and subjective split. Each id can be null
     * independently of its title.
     */
    @Column(name = "objective_que_type_temp_id")
    private Integer objectiveQueTypeTempId;

    @Column(name = "objective_que_type_temp_title")
    private String objectiveQueTypeTempTitle;

    @Column(name = "subjective_que_type_temp_id")
    private Integer subjectiveQueTypeTempId;

    @Column(name = "subjective_que_type_temp_title")
    private String subjectiveQueTypeTempTitle;

    /**
     * Mock-test, dynamic mock, topic-test and class-test templates each get their own id and title
     * pair. All are independent nullable columns with no relationship mapping.
     */
    @Column(name = "mocktest_template_id")
    private Integer mocktestTemplateId;

    @Column(name = "mocktest_template_title")
    private String mocktestTemplateTitle;

    @Column(name = "dynamic_mock_temp_id")
    private Integer dynamicMockTempId;

    @Column(name = "dynamic_mock_temp_title")
    private String dynamicMockTempTitle;

    @Column(name = "topictest_template_id")
    private Integer topictestTemplateId;

    @Column(name = "topictest_template_title")
    private String topictestTemplateTitle;

    @Column(name = "classtest_template_id")
    private Integer classtestTemplateId;

    @Column(name = "classtest_template_title")
    private String classtestTemplateTitle;

    /**
     * The option columns from here through tony_help_option are Integer wrappers, so a NULL column
     * loads as null rather than 0. Unboxing one into an int without a null check throws
     * NullPointerException. This class constrains none of their values.
     */
    @Column(name = "dashboard_option")
    private Integer dashboardOption;

    @Column(name = "report_option")
    private Integer reportOption;

    @Column(name = "study_material_option")
    private Integer studyMaterialOption;

    @Column(name = "self_test_option")
    private Integer selfTestOption;

    @Column(name = "topic_test_option")
    private Integer topicTestOption;

    @Column(name = "mock_test_option")
    private Integer mockTestOption;

    @Column(name = "dynamic_mock_test_option")
    private Integer dynamicMockTestOption;

    @Column(name = "class_test_option")
    private Integer classTestOption;

    @Column(name = "teacher_help_option")
    private Integer teacherHelpOption;

    /**
     * Mapped and accessed like the other option columns. The name is used as it stands.
     */
    @Column(name = "tony_help_option")
    private Integer tonyHelpOption;

    /**
     * A plain Integer with no range enforced by the entity.
     */
    @Column(name = "benchmark")
    private Integer benchmark;

    /**
     * Kept as a single String with no attribute converter attached. Any list held inside it has to
     * be split and joined by the code that reads or writes it.
     */
    @Column(name = "study_material_content_types")
    private String studyMaterialContentTypes;

    /**
     * Mapped like any other column. Nothing in this class reads, sets or resets it on save.
     */
    @Column(name = "cache_updated")
    private Integer cacheUpdated;

    @Column(name = "last_modified_by")
    private String lastModifiedBy;

    /**
     * TIMESTAMP keeps both the date and the time of day. java.util.Date is mutable and the getter
     * returns the stored reference, so changing the returned object changes the entity's state.
     */
    @Column(name = "last_modified_date_time")
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastModifiedDateTime;

    /**
     * Returns null on an instance that has not been inserted yet, since only the database assigns
     * this value.
     */
    public Integer getTemplateId() {
        return templateId;
    }

    /**
     * Changing the id of a managed instance makes Hibernate fail at flush, because an entity's
     * identifier may not change. The setter suits building new or detached objects.
     */
    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public String getTemplateTitle() {
        return templateTitle;
    }

    /**
     * On a managed instance, any setter change is written at the next flush through dirty
     * checking, without an explicit save call.
     */
    public void setTemplateTitle(String templateTitle) {
        this.templateTitle = templateTitle;
    }

    public Integer getTreeviewTemplateId() {
        return treeviewTemplateId;
    }

    public void setTreeviewTemplateId(Integer treeviewTemplateId) {
        this.treeviewTemplateId = treeviewTemplateId;
    }

    public String getTreeviewTemplateTitle() {
        return treeviewTemplateTitle;
    }

    public void setTreeviewTemplateTitle(String treeviewTemplateTitle) {
        this.treeviewTemplateTitle = treeviewTemplateTitle;
    }

    public Integer getSelftestOptionsObjectiveId() {
        return selftestOptionsObjectiveId;
    }

    public void setSelftestOptionsObjectiveId(Integer selftestOptionsObjectiveId) {
        this.selftestOptionsObjectiveId = selftestOptionsObjectiveId;
    }

    public String getSelftestOptionsObjectiveTitle() {
        return selftestOptionsObjectiveTitle;
    }

    public void setSelftestOptionsObjectiveTitle(String selftestOptionsObjectiveTitle) {
        this.selftestOptionsObjectiveTitle = selftestOptionsObjectiveTitle;
    }

    public Integer getSelftestOptionsSubjectiveId() {
        return selftestOptionsSubjectiveId;
    }

    public void setSelftestOptionsSubjectiveId(Integer selftestOptionsSubjectiveId) {
        this.selftestOptionsSubjectiveId = selftestOptionsSubjectiveId;
    }

    public String getSelftestOptionsSubjectiveTitle() {
        return selftestOptionsSubjectiveTitle;
    }

    public void setSelftestOptionsSubjectiveTitle(String selftestOptionsSubjectiveTitle) {
        this.selftestOptionsSubjectiveTitle = selftestOptionsSubjectiveTitle;
    }

    public Integer getObjectiveQueTypeTempId() {
        return objectiveQueTypeTempId;
    }

    public void setObjectiveQueTypeTempId(Integer objectiveQueTypeTempId) {
        this.objectiveQueTypeTempId = objectiveQueTypeTempId;
    }

    public String getObjectiveQueTypeTempTitle() {
        return objectiveQueTypeTempTitle;
    }

    public void setObjectiveQueTypeTempTitle(String objectiveQueTypeTempTitle) {
        this.objectiveQueTypeTempTitle = objectiveQueTypeTempTitle;
    }

    public Integer getSubjectiveQueTypeTempId() {
        return subjectiveQueTypeTempId;
    }

    public void setSubjectiveQueTypeTempId(Integer subjectiveQueTypeTempId) {
        this.subjectiveQueTypeTempId = subjectiveQueTypeTempId;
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
     * Hands back the same Date object the entity holds, so a caller that wants to adjust it should
     * copy it first.
     */
    public Date getLastModifiedDateTime() {
        return lastModifiedDateTime;
    }

    /**
     * Stores the caller's Date reference as is, so later changes to that object by the caller also
     * reach the entity.
     */
    public void setLastModifiedDateTime(Date lastModifiedDateTime) {
        this.lastModifiedDateTime = lastModifiedDateTime;
    }

    public Integer getMocktestTemplateId() {
        return mocktestTemplateId;
    }

    public void setMocktestTemplateId(Integer mocktestTemplateId) {
        this.mocktestTemplateId = mocktestTemplateId;
    }

    public String getMocktestTemplateTitle() {
        return mocktestTemplateTitle;
    }

    public void setMocktestTemplateTitle(String mocktestTemplateTitle) {
        this.mocktestTemplateTitle = mocktestTemplateTitle;
    }

    public Integer getTopictestTemplateId() {
        return topictestTemplateId;
    }

    public void setTopictestTemplateId(Integer topictestTemplateId) {
        this.topictestTemplateId = topictestTemplateId;
    }

    public String getTopictestTemplateTitle() {
        return topictestTemplateTitle;
    }

    public void setTopictestTemplateTitle(String topictestTemplateTitle) {
        this.topictestTemplateTitle = topictestTemplateTitle;
    }

    /**
     * Returns the boxed value as loaded, which is null when the column is NULL.
     */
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

    public Integer getClasstestTemplateId() {
        return classtestTemplateId;
    }

    public void setClasstestTemplateId(Integer classtestTemplateId) {
        this.classtestTemplateId = classtestTemplateId;
    }

    public String getClasstestTemplateTitle() {
        return classtestTemplateTitle;
    }

    public void setClasstestTemplateTitle(String classtestTemplateTitle) {
        this.classtestTemplateTitle = classtestTemplateTitle;
    }

    public Integer getObjectiveExamLimitId() {
        return objectiveExamLimitId;
    }

    public void setObjectiveExamLimitId(Integer objectiveExamLimitId) {
        this.objectiveExamLimitId = objectiveExamLimitId;
    }

    public String getObjectiveExamLimitTitle() {
        return objectiveExamLimitTitle;
    }

    public void setObjectiveExamLimitTitle(String objectiveExamLimitTitle) {
        this.objectiveExamLimitTitle = objectiveExamLimitTitle;
    }

    public Integer getSubjectiveExamLimitId() {
        return subjectiveExamLimitId;
    }

    public void setSubjectiveExamLimitId(Integer subjectiveExamLimitId) {
        this.subjectiveExamLimitId = subjectiveExamLimitId;
    }

    public String getSubjectiveExamLimitTitle() {
        return subjectiveExamLimitTitle;
    }

    public void setSubjectiveExamLimitTitle(String subjectiveExamLimitTitle) {
        this.subjectiveExamLimitTitle = subjectiveExamLimitTitle;
    }

    public Integer getDynamicMockTempId() {
        return dynamicMockTempId;
    }

    public void setDynamicMockTempId(Integer dynamicMockTempId) {
        this.dynamicMockTempId = dynamicMockTempId;
    }

    public String getDynamicMockTempTitle() {
        return dynamicMockTempTitle;
    }

    public void setDynamicMockTempTitle(String dynamicMockTempTitle) {
        this.dynamicMockTempTitle = dynamicMockTempTitle;
    }

    /**
     * Like the other options, returns null rather than a default when nothing was stored.
     */
    public Integer getDynamicMockTestOption() {
        return dynamicMockTestOption;
    }

    public void setDynamicMockTestOption(Integer dynamicMockTestOption) {
        this.dynamicMockTestOption = dynamicMockTestOption;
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

    /**
     * Returns the raw stored string with no parsing.
     */
    public String getStudyMaterialContentTypes() {
        return studyMaterialContentTypes;
    }

    public void setStudyMaterialContentTypes(String studyMaterialContentTypes) {
        this.studyMaterialContentTypes = studyMaterialContentTypes;
    }

    public Integer getCacheUpdated() {
        return cacheUpdated;
    }

    /**
     * Only replaces the field. Nothing else in the entity changes with it, and the new value
     * reaches the database at the next flush of a managed instance.
     */
    public void setCacheUpdated(Integer cacheUpdated) {
        this.cacheUpdated = cacheUpdated;
    }
}
