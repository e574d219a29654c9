/*
 * Carries one submitted question's record: its identifiers, time spent, help and attempt counts,
 * the correct and the student's response, the section name and three BigDecimal mark values. It is
 * a plain mutable holder; no method here compares studentResponse with correctResponse or picks
 * which mark applies, so any such scoring must be done by callers.
 */
package com.galteto.students_testdetail.beans;

import java.math.BigDecimal;

public class SubmitQuestionSetBean
{
    private Integer questionId;
    private Integer itemId;
    private Integer sectionId;//section of test conducted
    private Integer topicId;
    /**
     * timeSpent is an Integer with no range check; a negative or null value is stored as given.
     */
    private Integer timeSpent;
    private Integer help;
    /**
     * noQuestionAttempt and help are Integers held independently; nothing here keeps them
     * consistent with whether studentResponse is empty or set.
     */
    private Integer noQuestionAttempt;

    private String correctResponse;
    /**
     * Both responses are plain strings; comparing them with String.equals is case- and
     * whitespace-sensitive, so "A" and "a " do not match.
     */
    private String studentResponse;
    private String sectionName;

    /**
     * The three marks are BigDecimal, so totals built with add stay exact: 0.25 added four times
     * gives exactly 1.00, unlike Double; compare them with compareTo, as equals also checks scale.
     */
    private BigDecimal correctAnswerMarks;
    private BigDecimal incorrectAnswerMarks;
    private BigDecimal notAnswerMarks;

    public SubmitQuestionSetBean()
    {}

    public Integer getQuestionId()
    {
        return questionId;
    }

    public void setQuestionId(Integer questionId)
    {
        this.questionId = questionId;
    }

    public Integer getItemId()
    {
        return itemId;
    }

    public void setItemId(Integer itemId)
    {
        this.itemId = itemId;
    }

    public Integer getSectionId() {
        return sectionId;
    }

    public void setSectionId(Integer sectionId) {
        this.sectionId = sectionId;
    }

    public Integer getTopicId()
    {
        return topicId;
    }

    public void setTopicId(Integer topicId)
    {
        this.topicId = topicId;
    }

    public Integer getTimeSpent()
    {
        return timeSpent;
    }

    public void setTimeSpent(Integer timeSpent)
    {
        this.timeSpent = timeSpent;
    }

    public String getCorrectResponse()
    {
        return correctResponse;
    }

    public void setCorrectResponse(String correctResponse)
    {
        this.correctResponse = correctResponse;
    }

    public String getStudentResponse()
    {
        return studentResponse;
    }

    public void setStudentResponse(String studentResponse)
    {
        this.studentResponse = studentResponse;
    }

    public BigDecimal getCorrectAnswerMarks()
    {
        return correctAnswerMarks;
    }

    public void setCorrectAnswerMarks(BigDecimal correctAnswerMarks)
    {
        this.correctAnswerMarks = correctAnswerMarks;
    }

    public BigDecimal getIncorrectAnswerMarks()
    {
        return incorrectAnswerMarks;
    }

    public void setIncorrectAnswerMarks(BigDecimal incorrectAnswerMarks)
    {
        this.incorrectAnswerMarks = incorrectAnswerMarks;
    }

    public BigDecimal getNotAnswerMarks()
    {
        return notAnswerMarks;
    }

    public void setNotAnswerMarks(BigDecimal notAnswerMarks)
    {
        this.notAnswerMarks = notAnswerMarks;
    }

    public String getSectionName()
    {
        return sectionName;
    }

    public void setSectionName(String sectionName)
    {
        this.sectionName = sectionName;
    }

    public Integer getNoQuestionAttempt()
    {
        return noQuestionAttempt;
    }

    public void setNoQuestionAttempt(Integer noQuestionAttempt)
    {
        this.noQuestionAttempt = noQuestionAttempt;
    }

    public Integer getHelp()
    {
        return help;
    }

    public void setHelp(Integer help)
    {
        this.help = help;
    }
    
}
