/*
 * Holds two strings, mattext and partMarks; partMarks is text, so any numeric use needs parsing,
 * and Double.parseDouble on a null value throws NullPointerException.
 */
package com.galteto.students_testdetail.beans;

public class SubjectiveAnswerBean 
{
    private String mattext;
    private String partMarks;

    public SubjectiveAnswerBean()
    {}

    public String getMattext()
    {
        return mattext;
    }

    public void setMattext(String mattext)
    {
        this.mattext = mattext;
    }

    public String getPartMarks() {
        return partMarks;
    }

    public void setPartMarks(String partMarks) {
        this.partMarks = partMarks;
    }
    
}
