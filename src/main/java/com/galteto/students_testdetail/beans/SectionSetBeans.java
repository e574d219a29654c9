/*
 * Groups a section name, an Integer time and a list of question-number beans as settable
 * properties; values are stored and returned unchanged, and sectionTime stays null until set, so
 * unboxing it unset throws NullPointerException.
 */
package com.galteto.students_testdetail.beans;

import java.util.List;

public class SectionSetBeans 
{
    private String sectionName;
    private List<QuestionNumbersBean> questionNumbers;
    private Integer sectionTime;

    public SectionSetBeans()
    {}

    public String getSectionName()
    {
        return sectionName;
    }

    public void setSectionName(String sectionName)
    {
        this.sectionName = sectionName;
    }

    public List<QuestionNumbersBean> getQuestionNumbers()
    {
        return questionNumbers;
    }

    public void setQuestionNumbers(List<QuestionNumbersBean> questionNumbers)
    {
        this.questionNumbers = questionNumbers;
    }

    public Integer getSectionTime()
    {
        return sectionTime;
    }

    public void setSectionTime(Integer sectionTime)
    {
        this.sectionTime = sectionTime;
    }
    
}
