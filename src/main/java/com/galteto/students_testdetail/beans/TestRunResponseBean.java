/*
 * Holds three strings (a response text, a test session and a test name) as a mutable holder with a
 * no-arg constructor; each getter gives back exactly what its setter stored, or null if it was
 * never set.
 */
package com.galteto.students_testdetail.beans;

public class TestRunResponseBean
{
    private String responseTxt;
    private String testSession;
    private String testName;
    
    public TestRunResponseBean()
    {}

    public String getResponseTxt()
    {
        return responseTxt;
    }

    public void setResponseTxt(String responseTxt)
    {
        this.responseTxt = responseTxt;
    }

    public String getTestSession()
    {
        return testSession;
    }

    public void setTestSession(String testSession)
    {
        this.testSession = testSession;
    }

    public String getTestName()
    {
        return testName;
    }

    public void setTestName(String testName)
    {
        this.testName = testName;
    }
}
