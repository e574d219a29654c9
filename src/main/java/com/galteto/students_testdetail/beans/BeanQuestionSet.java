/*
 * Carries one question's data as a mutable holder: several text fields plus lists of nested
 * column, response-choice and metadata beans. It has a public no-arg constructor and paired
 * getters and setters, and it does no parsing, validation or shuffling itself.
 */
package com.galteto.students_testdetail.beans;

import java.util.List;

public class BeanQuestionSet
{
    private String questionType;
    private String commonDataDescription;
    private String questionBody;//question body
    private List<ColumnsBean> columns;
    /**
     * responseChoiceShuffle is a String, not a boolean, so whatever flag text the caller stores is
     * passed through unchanged and any meaning given to it is decided outside this class.
     */
    private String responseChoiceShuffle;
    private List<ResponseChoiceBean> responseChoice;//selection's choice
    private String correctResponse;
    private String explanations;//explanations of each question
    private List<BeanMetaData> metaData;

    public BeanQuestionSet()
    {}

    public String getQuestionType()
    {
        return questionType;
    }

    public void setQuestionType(String questionType)
    {
        this.questionType = questionType;
    }

    public String getCommonDataDescription()
    {
        return commonDataDescription;
    }

    public void setCommonDataDescription(String commonDataDescription)
    {
        this.commonDataDescription = commonDataDescription;
    }

    public String getQuestionBody()
    {
        return questionBody;
    }

    public void setQuestionBody(String questionBody)
    {
        this.questionBody = questionBody;
    }

    public List<ColumnsBean> getColumns()
    {
        return columns;
    }

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show
     * through getColumns; setResponseChoice and setMetaData behave the same way.
     */
    public void setColumns(List<ColumnsBean> columns)
    {
        this.columns = columns;
    }

    public String getResponseChoiceShuffle()
    {
        return responseChoiceShuffle;
    }

    public void setResponseChoiceShuffle(String responseChoiceShuffle)
    {
        this.responseChoiceShuffle = responseChoiceShuffle;
    }

    public List<ResponseChoiceBean> getResponseChoice()
    {
        return responseChoice;
    }

    public void setResponseChoice(List<ResponseChoiceBean> responseChoice)
    {
        this.responseChoice = responseChoice;
    }

    public String getCorrectResponse()
    {
        return correctResponse;
    }

    public void setCorrectResponse(String correctResponse)
    {
        this.correctResponse = correctResponse;
    }

    public String getExplanations()
    {
        return explanations;
    }

    public void setExplanations(String explanations)
    {
        this.explanations = explanations;
    }

    public List<BeanMetaData> getMetaData()
    {
        return metaData;
    }

    public void setMetaData(List<BeanMetaData> metaData)
    {
        this.metaData = metaData;
    }
    
}
