/*
 * Holds a session, an exam type, a test mode and an Integer test type as settable properties with
 * a no-arg constructor. testType is the only numeric field, so it is null until set and unboxing
 * it then throws NullPointerException; the three strings are returned exactly as stored.
 */
package com.galteto.students_testdetail.beans;

public class TestSubmitResponseBean
{
    private String testSession;
    private String examType;
    private String testMode;
    
    private Integer testType;

    public TestSubmitResponseBean()
    {}

    public String getTestSession()
    {
        return testSession;
    }

    public void setTestSession(String testSession)
    {
        this.testSession = testSession;
    }

    public Integer getTestType()
    {
        return testType;
    }

    public void setTestType(Integer testType)
    {
        this.testType = testType;
    }

    public String getExamType()
    {
        return examType;
    }

    public void setExamType(String examType)
    {
        this.examType = examType;
    }

    public String getTestMode()
    {
        return testMode;
    }

    public void setTestMode(String testMode)
    {
        this.testMode = testMode;
    }
    
}
