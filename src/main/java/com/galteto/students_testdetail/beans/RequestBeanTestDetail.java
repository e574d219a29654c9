/*
 * Collects the many values a test-detail request can carry (identifiers and names, timing and
 * count settings, marking values, search settings, an answer-details string, an arbitrary payload
 * and uploaded files) into one mutable holder. It declares no constructor, so Java supplies a
 * public no-arg one and every field starts as null. Getters return exactly what the matching
 * setter stored; nothing is derived, converted or validated, so callers must check for null and
 * for consistency between related fields themselves.
 */
package com.galteto.students_testdetail.beans;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public class RequestBeanTestDetail
{
    private Integer templateId;
    private Integer treeviewTemplateId;//for treeview template       
    /**
     * searchRecursively is an Integer rather than a boolean, so any int value is accepted; the
     * class does not restrict it to a flag range.
     */
    private Integer searchRecursively;//for treeview recursively search
            
    private String testSession;
    /**
     * studentId is an Integer here but a String in BeanTesting and ABeanForTestingError; copying
     * across needs String.valueOf one way and Integer.valueOf the other.
     */
    private Integer studentId;
    private Integer testId;
    /**
     * classTestId is a String although testId is an Integer, so the two cannot be compared without
     * converting one of them.
     */
    private String classTestId;
    private Integer testType;
    
    private Integer totalTime;
    private Integer totalQuestion;
    private Integer gradeId;
    private Integer topicId;
    private Integer questionId;
    private Integer questionTypeId;//question type like mcq
    private Integer difficultyId;
    /**
     * helpCounter and finishTest are wrapped Integers; a test such as getFinishTest() == 1 unboxes
     * the value and throws NullPointerException when it was never set.
     */
    private Integer helpCounter;
    private Integer finishTest;
    
    private String gradeName;    
    private String examType;
    private String difficultyName;
    private String questionType;
    
    private String correctResponse;
    private String testName;
    private String testDetail;
    private String searchFlag;
    private String searchQuery;
    private String subscriptionType;
    private String fileName;
    private String ansdetails;
    
    /**
     * The per-answer marks use Double while marks below uses BigDecimal; converting matters, since
     * BigDecimal.valueOf(0.1) gives 0.1 but new BigDecimal(0.1) keeps the binary expansion
     * 0.1000000000000000055511151231257827...
     */
    private Double fullmarks;
    private Double marksCorrectAnswer;
    private Double marksIncorrectAnswer;
    private Double marksNotAttempted;
    	
    /**
     * obj is typed Object, so a reader must cast it to whatever type the caller stored; a wrong
     * cast fails with ClassCastException at the cast, not when setObj is called.
     */
    private Object obj;
    /**
     * uploadedFiles holds Spring MultipartFile objects; the list is kept by reference, not copied,
     * and is null when no files were set.
     */
    private List<MultipartFile> uploadedFiles;
    
    /**
     * marks is a BigDecimal, whose equals also compares scale: 1.0 and 1.00 are unequal under
     * equals while compareTo returns 0, so use compareTo for value checks.
     */
    private BigDecimal marks;
    
    /**
     * noOfQuestions is held separately from totalQuestion; neither setter updates the other, so
     * the two can disagree.
     */
    private Integer noOfQuestions;

    public Integer getTemplateId()
    {
        return templateId;
    }

    public void setTemplateId(Integer templateId)
    {
        this.templateId = templateId;
    }

    public String getTestSession()
    {
        return testSession;
    }

    public void setTestSession(String testSession)
    {
        this.testSession = testSession;
    }

    public Integer getStudentId()
    {
        return studentId;
    }

    public void setStudentId(Integer studentId)
    {
        this.studentId = studentId;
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

    public String getClassTestId()
    {
        return classTestId;
    }

    public void setClassTestId(String classTestId)
    {
        this.classTestId = classTestId;
    }

    /**
     * Returns the same reference setObj received, so changes to a mutable payload are shared with
     * whoever set it.
     */
    public Object getObj()
    {
        return obj;
    }

    public void setObj(Object obj)
    {
        this.obj = obj;
    }
    
    public String getSubscriptionType()
    {
        return subscriptionType;
    }

    public void setSubscriptionType(String subscriptionType)
    {
        this.subscriptionType = subscriptionType;
    }

    public Double getFullmarks()
    {
        return fullmarks;
    }

    public void setFullmarks(Double fullmarks)
    {
        this.fullmarks = fullmarks;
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

    public String getQuestionType()
    {
        return questionType;
    }

    public void setQuestionType(String questionType)
    {
        this.questionType = questionType;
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

    public Integer getTopicId()
    {
        return topicId;
    }

    public void setTopicId(Integer topicId)
    {
        this.topicId = topicId;
    }

    public String getExamType()
    {
        return examType;
    }

    public void setExamType(String examType)
    {
        this.examType = examType;
    }

    public Integer getTotalTime()
    {
        return totalTime;
    }

    public void setTotalTime(Integer totalTime)
    {
        this.totalTime = totalTime;
    }

    public Integer getTotalQuestion()
    {
        return totalQuestion;
    }

    public void setTotalQuestion(Integer totalQuestion)
    {
        this.totalQuestion = totalQuestion;
    }

    public String getFileName()
    {
        return fileName;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    /**
     * Returns the stored list itself, so adding to or clearing it changes the bean's contents too.
     */
    public List<MultipartFile> getUploadedFiles()
    {
        return uploadedFiles;
    }

    public void setUploadedFiles(List<MultipartFile> uploadedFiles)
    {
        this.uploadedFiles = uploadedFiles;
    }

    public Integer getHelpCounter()
    {
        return helpCounter;
    }

    public void setHelpCounter(Integer helpCounter)
    {
        this.helpCounter = helpCounter;
    }

    public String getTestDetail()
    {
        return testDetail;
    }

    public void setTestDetail(String testDetail)
    {
        this.testDetail = testDetail;
    }

    public String getTestName()
    {
        return testName;
    }

    public void setTestName(String testName)
    {
        this.testName = testName;
    }

    public String getAnsdetails()
    {
        return ansdetails;
    }

    public void setAnsdetails(String ansdetails)
    {
        this.ansdetails = ansdetails;
    }

    public Integer getQuestionId()
    {
        return questionId;
    }

    public void setQuestionId(Integer questionId)
    {
        this.questionId = questionId;
    }

    public Integer getFinishTest()
    {
        return finishTest;
    }

    public void setFinishTest(Integer finishTest)
    {
        this.finishTest = finishTest;
    }

    public BigDecimal getMarks()
    {
        return marks;
    }

    public void setMarks(BigDecimal marks)
    {
        this.marks = marks;
    }

    public String getCorrectResponse()
    {
        return correctResponse;
    }

    public void setCorrectResponse(String correctResponse)
    {
        this.correctResponse = correctResponse;
    }

    public Integer getTreeviewTemplateId()
    {
        return treeviewTemplateId;
    }

    public void setTreeviewTemplateId(Integer treeviewTemplateId)
    {
        this.treeviewTemplateId = treeviewTemplateId;
    }

    public Integer getSearchRecursively()
    {
        return searchRecursively;
    }

    public void setSearchRecursively(Integer searchRecursively)
    {
        this.searchRecursively = searchRecursively;
    }

    public Integer getNoOfQuestions()
    {
        return noOfQuestions;
    }

    public void setNoOfQuestions(Integer noOfQuestions)
    {
        this.noOfQuestions = noOfQuestions;
    }

    public String getDifficultyName()
    {
        return difficultyName;
    }

    public void setDifficultyName(String difficultyName)
    {
        this.difficultyName = difficultyName;
    }
    
    public String getGradeName()
    {
        return gradeName;
    }

    public void setGradeName(String gradeName)
    {
        this.gradeName = gradeName;
    }

    public Integer getDifficultyId()
    {
        return difficultyId;
    }

    public void setDifficultyId(Integer difficultyId)
    {
        this.difficultyId = difficultyId;
    }

    public Integer getGradeId()
    {
        return gradeId;
    }

    public void setGradeId(Integer gradeId)
    {
        this.gradeId = gradeId;
    }
    
    public Integer getQuestionTypeId()
    {
        return questionTypeId;
    }

    public void setQuestionTypeId(Integer questionTypeId)
    {
        this.questionTypeId = questionTypeId;
    }
    
}
