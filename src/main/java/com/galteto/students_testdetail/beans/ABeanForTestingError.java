/*
 * Holds an organisation id, a student id, a query string and a date-time string as mutable
 * properties, each null until its setter runs; no method here reads, checks or changes a value
 * beyond returning what was stored.
 */
package com.galteto.students_testdetail.beans;

public class ABeanForTestingError
{
    private Integer organisationId;
    private String studentId;
    private String sqlQry;
    /**
     * currentDateTime is plain text, so no date format is enforced; whatever string the caller
     * sets, including an empty one, comes back unchanged.
     */
    private String currentDateTime;
    
    public ABeanForTestingError()
    {}

    public Integer getOrganisationId()
    {
        return organisationId;
    }

    public void setOrganisationId(Integer organisationId)
    {
        this.organisationId = organisationId;
    }

    public String getStudentId()
    {
        return studentId;
    }

    public void setStudentId(String studentId)
    {
        this.studentId = studentId;
    }

    public String getSqlQry()
    {
        return sqlQry;
    }

    public void setSqlQry(String sqlQry)
    {
        this.sqlQry = sqlQry;
    }

    public String getCurrentDateTime()
    {
        return currentDateTime;
    }

    public void setCurrentDateTime(String currentDateTime)
    {
        this.currentDateTime = currentDateTime;
    }
    
    
}
