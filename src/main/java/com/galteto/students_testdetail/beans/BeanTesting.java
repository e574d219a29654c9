/*
 * Gathers a test's identifiers, timing and question counts, title, search settings and marking
 * scheme into one mutable holder. Every field uses a wrapper type, so an unset value is null
 * rather than zero. Each method only reads or writes a single field; none derives one value from
 * another or checks that related values agree.
 */
package com.galteto.students_testdetail.beans;

public class BeanTesting
{
    /**
     * Integer fields default to null; unboxing one that was never set, as in int n =
     * getTotalQuestion(), throws a NullPointerException, so callers should check for null first.
     */
    private Integer testId;
    private Integer testType;
    private Integer topicId;
    private Integer testRootId;
    private Integer testOption;
    private Integer totalQuestion;
    private Integer totalTime;
    private Integer testNodeId;
    private Integer organisationId;
    private String subscriptionType;
    private String examType;
    /**
     * responseTxt is an untyped string; this class neither builds nor parses it.
     */
    private String responseTxt;
    private String classTestId;
    private String testDetail;
    private String testSession;
    /**
     * studentId is a String here, while RequestBeanTestDetail holds it as an Integer, so moving a
     * value between the two needs an explicit conversion such as Integer.valueOf, which throws
     * NumberFormatException on text like "12a".
     */
    private String studentId;
    private String testTitle;
    /**
     * marksDivision is free text and is not checked against fullmarks or the per-answer marks
     * below; the class keeps all of them independent.
     */
    private String marksDivision;
    private String searchFlag;
    private String searchQuery;
    private String questionType;

    /**
     * Marks are Double, so sums can carry binary rounding: adding 0.1 three times gives
     * 0.30000000000000004, not 0.3, so compare totals with a tolerance or round before display.
     */
    private Double fullmarks;
    private Double marksCorrectAnswer;
    /**
     * No sign is enforced on marksIncorrectAnswer or marksNotAttempted; a negative value such as
     * -0.25 is stored and returned exactly as given.
     */
    private Double marksIncorrectAnswer;
    private Double marksNotAttempted;

    public BeanTesting() {
    }

    public Integer getTestId()
    {
        return testId;
    }

    public void setTestId(Integer testId)
    {
        this.testId = testId;
    }

    public Integer getTestType()
    {
        return testType;
    }

    public void setTestType(Integer testType)
    {
        this.testType = testType;
    }

    public String getTestSession()
    {
        return testSession;
    }

    public void setTestSession(String testSession)
    {
        this.testSession = testSession;
    }

    public String getStudentId()
    {
        return studentId;
    }

    public void setStudentId(String studentId)
    {
        this.studentId = studentId;
    }

    public Integer getTestRootId()
    {
        return testRootId;
    }

    public void setTestRootId(Integer testRootId)
    {
        this.testRootId = testRootId;
    }

    public Integer getTestOption()
    {
        return testOption;
    }

    public void setTestOption(Integer testOption)
    {
        this.testOption = testOption;
    }

    public String getTestTitle()
    {
        return testTitle;
    }

    public void setTestTitle(String testTitle)
    {
        this.testTitle = testTitle;
    }

    public Integer getTotalQuestion()
    {
        return totalQuestion;
    }

    public void setTotalQuestion(Integer totalQuestion)
    {
        this.totalQuestion = totalQuestion;
    }

    public Integer getTotalTime()
    {
        return totalTime;
    }

    public void setTotalTime(Integer totalTime)
    {
        this.totalTime = totalTime;
    }

    public String getMarksDivision()
    {
        return marksDivision;
    }

    public void setMarksDivision(String marksDivision)
    {
        this.marksDivision = marksDivision;
    }

    public Double getFullmarks()
    {
        return fullmarks;
    }

    public void setFullmarks(Double fullmarks)
    {
        this.fullmarks = fullmarks;
    }

    public Integer getTestNodeId()
    {
        return testNodeId;
    }

    public void setTestNodeId(Integer testNodeId)
    {
        this.testNodeId = testNodeId;
    }

    public Integer getOrganisationId()
    {
        return organisationId;
    }

    public void setOrganisationId(Integer organisationId)
    {
        this.organisationId = organisationId;
    }

    public String getSearchFlag()
    {
        return searchFlag;
    }

    public void setSearchFlag(String searchFlag)
    {
        this.searchFlag = searchFlag;
    }

    public String getSearchQuery()
    {
        return searchQuery;
    }

    public void setSearchQuery(String searchQuery)
    {
        this.searchQuery = searchQuery;
    }

    public Double getMarksCorrectAnswer()
    {
        return marksCorrectAnswer;
    }

    public void setMarksCorrectAnswer(Double marksCorrectAnswer)
    {
        this.marksCorrectAnswer = marksCorrectAnswer;
    }

    public Double getMarksIncorrectAnswer()
    {
        return marksIncorrectAnswer;
    }

    public void setMarksIncorrectAnswer(Double marksIncorrectAnswer)
    {
        this.marksIncorrectAnswer = marksIncorrectAnswer;
    }

    public Double getMarksNotAttempted()
    {
        return marksNotAttempted;
    }

    public void setMarksNotAttempted(Double marksNotAttempted)
    {
        this.marksNotAttempted = marksNotAttempted;
    }

    public String getTestDetail()
    {
        return testDetail;
    }

    public void setTestDetail(String testDetail)
    {
        this.testDetail = testDetail;
    }

    public String getQuestionType()
    {
        return questionType;
    }

    public void setQuestionType(String questionType)
    {
        this.questionType = questionType;
    }

    public String getClassTestId()
    {
        return classTestId;
    }

    public void setClassTestId(String classTestId)
    {
        this.classTestId = classTestId;
    }

    public Integer getTopicId()
    {
        return topicId;
    }

    public void setTopicId(Integer topicId)
    {
        this.topicId = topicId;
    }

    public String getResponseTxt()
    {
        return responseTxt;
    }

    public void setResponseTxt(String responseTxt)
    {
        this.responseTxt = responseTxt;
    }

    public String getExamType()
    {
        return examType;
    }

    public void setExamType(String examType)
    {
        this.examType = examType;
    }

    public String getSubscriptionType()
    {
        return subscriptionType;
    }

    /**
     * Stores whatever string arrives, including null or an empty string, with no check against a
     * fixed set of subscription values.
     */
    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

}
