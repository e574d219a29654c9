/*
 * Pairs one column header string with a list of row beans, letting a question hold tabular
 * columns; the list is kept by reference, so edits to it after setColumnRows are visible through
 * getColumnRows.
 */
package com.galteto.students_testdetail.beans;

import java.util.List;

public class ColumnsBean
{
    private String columnHeader;
    private List<ColumnRowsBean> columnRows;

    public ColumnsBean()
    {}

    public String getColumnHeader()
    {
        return columnHeader;
    }

    public void setColumnHeader(String columnHeader)
    {
        this.columnHeader = columnHeader;
    }

    public List<ColumnRowsBean> getColumnRows()
    {
        return columnRows;
    }

    public void setColumnRows(List<ColumnRowsBean> columnRows)
    {
        this.columnRows = columnRows;
    }
    
}
