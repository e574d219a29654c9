/*
 * Builds the analytics report for one submitted test session and returns it as an
 * AnalyticsResponseBean. A single summary row supplies the counts, marks and times, which are
 * turned into percentages, time labels, a progress-bar colour and pie-chart slices. When the exam
 * template is found, doExecute adds a per-section or per-topic breakdown. It walks the topic tree
 * through the recursive getDrillDownTree, with getSubTopicIds supplying descendant topic ids, and
 * then adds rank, percentile and, for test types 3 and 5, topper and average comparisons.
 * getTopicMarksForTest writes into the shared testTopicList field, so its calls sit inside a block
 * synchronized on the service instance, and any exception in doExecute yields the bean as filled
 * so far.
 */
package com.galteto.students_testdetail.analytics;

import com.galteto.hibernate.entity.ExamTemplates;
import com.galteto.hibernate.entity.MocktestInstances;
import com.galteto.hibernate.entity.StudentsTestSummary;
import com.galteto.hibernate.entity.TestPatterns;
import com.galteto.hibernate.entity.TopicsTemplatesTreeview;
import com.galteto.hibernate.repository.ExamTemplatesRepository;
import com.galteto.hibernate.repository.MocktestInstancesRepository;
import com.galteto.hibernate.repository.StudentsDetailsRepository;
import com.galteto.hibernate.repository.StudentsTestDetailsRepository;
import com.galteto.hibernate.repository.StudentsTestSummaryRepository;
import com.galteto.hibernate.repository.TestPatternsRepository;
import com.galteto.hibernate.repository.TopicsTemplatesTreeviewRepository;
import com.galteto.pojo.response.TTTreeviewPojo;
import com.galteto.pojo.response.TestDetailsBySectionPojo;
import com.galteto.pojo.response.TestDetailsPojo;
import com.galteto.pojo.response.TestSumAnalyticsAvg;
import com.galteto.pojo.response.TestSumAnalyticsRanks;
import com.galteto.pojo.response.TestSumAnalyticsTopper;
import com.galteto.pojo.response.TopicMarksPojo;
import com.galteto.students.topic_graph.ProgressBarPojo;
import com.galteto.students_testdetail.util.TestDetailsCastingService;
import com.galteto.topics.util.TopicsCastingService;
import com.galteto.util.system.MakeDate;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.persistence.EntityManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Carries no scope annotation, so Spring shares one instance across all requests. The only mutable
 * instance state is testTopicList, and every other value lives in local variables of doExecute.
 */
@Service
public class AnalyticsService {

    private static final Logger logger = Logger.getLogger(AnalyticsService.class);

    @Autowired
    EntityManagerFactory entityManagerFactory;

    /**
     * Topic names for the topper comparison chart, held on the shared service instance. doExecute
     * replaces it with a fresh list, getTopicMarksForTest appends to it, and doExecute reads it
     * back, all inside synchronized(this). Any new caller of getTopicMarksForTest must hold that
     * same lock, or two requests would mix their topic names.
     */
    private List<String> testTopicList = new ArrayList<String>();


    @Autowired
    private ExamTemplatesRepository examTempRepo;

    @Autowired
    private MocktestInstancesRepository mockInsRepo;

    @Autowired
    private TestPatternsRepository ptrnRepo;

    @Autowired
    private StudentsTestSummaryRepository stTSumRepo;

    @Autowired
    private StudentsDetailsRepository stRepo;

    @Autowired
    private StudentsTestDetailsRepository stTDRepo;

    @Autowired
    private TopicsTemplatesTreeviewRepository tttRepo;

    /**
     * Turns raw Object[] rows from the native repository queries into typed pojos. The
     * ObjectToPojo variant used must fit the columns of the query whose row it receives; variant
     * B, for instance, serves the section, fallback-topic and drill-down queries alike.
     */
    @Autowired
    private TestDetailsCastingService castingObj;

    /**
     * Used only to cast the top-level treeview rows of a section in the sectioned branch; the
     * fallback branch casts its treeview rows with castingObj instead.
     */
    @Autowired
    private TopicsCastingService topicCstObj;


    /**
     * The result is always an AnalyticsResponseBean. It comes back empty when the session is null
     * or has no summary row with status 1. It holds only the summary-derived fields when the exam
     * template is missing, and it is fully populated otherwise. Exceptions never escape; they are
     * logged, and the partly filled bean is returned.
     */
    public Object doExecute(RequestBeanAnalytics objBean) {
        AnalyticsResponseBean analyticsResponseBeanObj = new AnalyticsResponseBean();
        try {
            logger.info("TestSession: " + objBean.getTestSession());
            // The check runs before any repository call, so a null session costs no query and the
            // caller gets a bean with every field unset.
            if (objBean.getTestSession() == null) {
                return analyticsResponseBeanObj;
            }

            StudentsTestSummary sumObj;
            SectionSetBean sectionSetBeanObj;
            ExamTemplates examTempObj;
            List<Object[]> sectionssList;
            List<Object[]> treeviewList;
            List<Object[]> detailsBySectionArr;
            List<SectionSetBean> sectionSetList = new ArrayList<SectionSetBean>();
            List<SectionSetBean> childList;
            MocktestInstances objMockIns;
            TestDetailsPojo mySecObj;
            TTTreeviewPojo rsMyTopview;

            List<String> sectionList = new ArrayList<String>();
            List<TopperCompareBean> topperCompareBeanList = new ArrayList<TopperCompareBean>();
            TopperCompareBean topperCompareBeanObj = null;
            List<Double> fullMarksList = new ArrayList<Double>();
            List<Double> obtainedMarksList = new ArrayList<Double>();
            Integer timeSpentSeconds = null;
            Double percentVal = 0.0;
            String str = null;
            Integer totalQuestions = 0;
            MakeDate makeDateObj = new MakeDate();
            DecimalFormat df = new DecimalFormat("#.##");

            logger.info("Test Session: " + objBean.getTestSession());
            // Only a summary row with status 1 counts; if several match, the first one the
            // repository returns is used.
            sumObj = stTSumRepo.findFirstByTestSessionAndTestStatus(objBean.getTestSession(), 1);
            logger.info("StudentsTestSummary: " + sumObj);
            if (sumObj == null) {
                return analyticsResponseBeanObj;
            }
            logger.info("Test Title: " + sumObj.getTestTitle());

            analyticsResponseBeanObj.setTestSession(objBean.getTestSession());
            analyticsResponseBeanObj.setTestName(sumObj.getTestTitle());
            analyticsResponseBeanObj.setTestType(sumObj.getTestType());

            logger.info("aaaaaaaa *********************************");
            // Without a submit timestamp the submit date stays unset, instead of a formatted
            // dd-MM-yyyy string.
            if (sumObj.getSubmitDateTime() != null) {
                analyticsResponseBeanObj.setSubmitDate(makeDateObj.changeDateTimeFormat(sumObj.getSubmitDateTime(), "dd-MM-yyyy"));
            }

            logger.info("bbbbbbbbb ************************************ marks_division: " + sumObj.getMarksDivision());
            analyticsResponseBeanObj.setMarksDivision(sumObj.getMarksDivision());
            // For test types other than 3 and 5, marksDivision is read as a semicolon-separated
            // list of correct, incorrect and not-answered marks. For example, "4;-1;0" gives 4.0,
            // -1.0 and 0.0. A string with fewer than three parts throws here and ends in the outer
            // catch. For types 3 and 5 only the raw string is passed on.
            if (sumObj.getTestType() != 3 && sumObj.getTestType() != 5) {
                analyticsResponseBeanObj.setCorrectMarks(Double.valueOf(sumObj.getMarksDivision().split(";")[0]));
                analyticsResponseBeanObj.setIncorrectMarks(Double.valueOf(sumObj.getMarksDivision().split(";")[1]));
                analyticsResponseBeanObj.setNotAnsweredMarks(Double.valueOf(sumObj.getMarksDivision().split(";")[2]));
            }

            logger.info("ccc ************************************");
            analyticsResponseBeanObj.setHelpCounter(sumObj.getHelpCounter());
            // noQuestionAttempt, when positive, replaces totalQuestion as the question count for
            // every later per-question percentage, chart label and average. For example,
            // totalQuestion 100 with noQuestionAttempt 75 makes 75 the denominator throughout.
            totalQuestions = sumObj.getTotalQuestion();
            if (sumObj.getNoQuestionAttempt() > 0) {
                totalQuestions = sumObj.getNoQuestionAttempt();
            }
            analyticsResponseBeanObj.setTotalQuestion(totalQuestions);
            analyticsResponseBeanObj.setCorrectAnswers(sumObj.getCorrectCount());
            // These three shares are taken against the question count chosen above. A zero count
            // with integer operands throws ArithmeticException, which the outer catch turns into
            // an early return.
            analyticsResponseBeanObj.setPercentageCorrectAnswers((analyticsResponseBeanObj.getCorrectAnswers() * 100) / analyticsResponseBeanObj.getTotalQuestion());
            analyticsResponseBeanObj.setIncorrectAnswers(sumObj.getIncorrectCount());
            analyticsResponseBeanObj.setPercentageIncorrectAnswers((analyticsResponseBeanObj.getIncorrectAnswers() * 100) / analyticsResponseBeanObj.getTotalQuestion());
            analyticsResponseBeanObj.setNotAnswers(sumObj.getNotAnswerCount());
            analyticsResponseBeanObj.setPercentageNotAnswers((analyticsResponseBeanObj.getNotAnswers() * 100) / analyticsResponseBeanObj.getTotalQuestion());
            // Attempted means answered, correct plus incorrect; unanswered questions are left out,
            // so the two shares below use a smaller base than the ones above.
            analyticsResponseBeanObj.setAttemptedQuestions(sumObj.getCorrectCount() + sumObj.getIncorrectCount());

            logger.info("dddd ************************************ AttemptedQuestions >> " + analyticsResponseBeanObj.getAttemptedQuestions());
            // Guards the division. With nothing attempted, both attempted-question percentages
            // stay unset rather than becoming zero.
            if (analyticsResponseBeanObj.getAttemptedQuestions() != null && analyticsResponseBeanObj.getAttemptedQuestions() > 0) {
                // The cast to double applies after the division, so with whole-number counts the
                // quotient is already truncated. For example, 7 correct of 9 attempted gives 77,
                // stored as 77.00.
                percentVal = (double) ((analyticsResponseBeanObj.getCorrectAnswers() * 100) / analyticsResponseBeanObj.getAttemptedQuestions());
                // Formatting with Locale.ROOT always writes a dot as the decimal mark, which
                // Double.valueOf can parse back. The round trip limits the value to two decimals,
                // so 77.777 becomes 77.78.
                str = String.format(Locale.ROOT, "%1.2f", percentVal);
                analyticsResponseBeanObj.setPercentageCorrectAttemptedQuestions(Double.valueOf(str));

                logger.info("eee ************************************");
                percentVal = (double) ((analyticsResponseBeanObj.getIncorrectAnswers() * 100) / analyticsResponseBeanObj.getAttemptedQuestions());
                str = String.format(Locale.ROOT, "%1.2f", percentVal);
                analyticsResponseBeanObj.setPercentageIncorrectAttemptedQuestions(Double.valueOf(str));
            }
            logger.info("fff ************************************");
            // The unknown and known shares split the whole question count by correct answers
            // alone, so incorrect and unanswered both count as unknown. For example, 60 correct of
            // 75 gives 20.00 unknown and 80.00 known.
            percentVal = (double) (((analyticsResponseBeanObj.getTotalQuestion() - analyticsResponseBeanObj.getCorrectAnswers()) * 100) / analyticsResponseBeanObj.getTotalQuestion());
            str = String.format(Locale.ROOT, "%1.2f", percentVal);
            analyticsResponseBeanObj.setQuestionWiseKnowledgeUnknown(Double.valueOf(str));

            logger.info("ggg ************************************");
            percentVal = (double) ((analyticsResponseBeanObj.getCorrectAnswers() * 100) / analyticsResponseBeanObj.getTotalQuestion());
            str = String.format(Locale.ROOT, "%1.2f", percentVal);
            analyticsResponseBeanObj.setQuestionWiseKnowledgeKnown(Double.valueOf(str));


            logger.info("*******************************************************");
            logger.info("START PROGRESS BAR");
            logger.info("*******************************************************");
            logger.info("CorrectAnswers: " + analyticsResponseBeanObj.getCorrectAnswers());
            logger.info("TotalQuestion: " + analyticsResponseBeanObj.getTotalQuestion());

            // Here the cast comes before the division, so the fraction survives. For example, 7
            // correct of 9 questions gives 77.777…, which later shows as 77.78 on the bar.
            Double percentCorrectAnswers = ((double) analyticsResponseBeanObj.getCorrectAnswers() * 100) / analyticsResponseBeanObj.getTotalQuestion();
            // 99 is the benchmark used whenever the summary has no positive benchmark of its own.
            Integer benchmark = 99;
            if (sumObj.getBenchmark() != null && sumObj.getBenchmark() > 0) {
                benchmark = sumObj.getBenchmark();
            }

            ProgressBarPojo barObj = new ProgressBarPojo();

            logger.info("Benchmark: " + benchmark);
            // The bar colour compares the correct-answer percentage with the benchmark, and the
            // int cast truncates. With a benchmark of 90, 45% correct gives 50 and orange, while
            // 36% gives 40 and red. Green needs at least 100, orange covers 41 to 99, and red
            // covers 40 and below.
            Integer barColorPercentage = (int) ((percentCorrectAnswers / benchmark) * 100);
            logger.info("barColorPercentage: " + barColorPercentage);
            if (barColorPercentage >= 100) {
                barObj.setBarColor("green");
            } else if (barColorPercentage > 40 && barColorPercentage < 100) {
                barObj.setBarColor("orange");
            } else {
                barObj.setBarColor("red");
            }
            logger.info("percentCorrectAnswers: " + percentCorrectAnswers);
            barObj.setPercentage(Double.valueOf(String.format(Locale.ROOT, "%1.2f", percentCorrectAnswers)));

            analyticsResponseBeanObj.setProgressBarObj(barObj);

            logger.info("*******************************************************");
            logger.info("END PROGRESS BAR");
            logger.info("*******************************************************");

            logger.info("hhh ************************************");
            // totalTime is multiplied by 60 wherever it meets timeSpent, which is used directly as
            // seconds. For example, totalTime 60 and timeSpent 1500 give the labels 01:00:00
            // total, 00:25:00 spent and 00:35:00 remaining, and a timeRemaining of 2100.
            analyticsResponseBeanObj.setTimeSpent(sumObj.getTimeSpent());
            analyticsResponseBeanObj.setTotalTime(sumObj.getTotalTime());
            analyticsResponseBeanObj.setTotalTimeLabel(convertSecondsToTimeLabel(sumObj.getTotalTime() * 60));
            analyticsResponseBeanObj.setSpentTimeLabel(convertSecondsToTimeLabel(sumObj.getTimeSpent()));
            analyticsResponseBeanObj.setRemainingTimeLabel(convertSecondsToTimeLabel((sumObj.getTotalTime() * 60) - sumObj.getTimeSpent()));
            analyticsResponseBeanObj.setTotalTimeSeconds((sumObj.getTotalTime() * 60));
            analyticsResponseBeanObj.setTimeRemaining(analyticsResponseBeanObj.getTotalTimeSeconds() - analyticsResponseBeanObj.getTimeSpent());

            // The time percentages are only set for a positive total. Here the double cast comes
            // before the division, so 1500 of 3600 seconds gives 41.67 taken and 58.33 remaining.
            if (analyticsResponseBeanObj.getTotalTimeSeconds() != null && analyticsResponseBeanObj.getTotalTimeSeconds() > 0) {
                logger.info("TimeSpent: " + analyticsResponseBeanObj.getTimeSpent());
                logger.info("TotalTimeSeconds: " + analyticsResponseBeanObj.getTotalTimeSeconds());
                percentVal = (double) (analyticsResponseBeanObj.getTimeSpent() * 100) / analyticsResponseBeanObj.getTotalTimeSeconds();
                logger.info("TimeTakenPercent: " + percentVal);
                str = String.format(Locale.ROOT, "%1.2f", percentVal);
                analyticsResponseBeanObj.setTimeTakenPercent(Double.valueOf(str));

                percentVal = (double) ((analyticsResponseBeanObj.getTotalTimeSeconds() - analyticsResponseBeanObj.getTimeSpent()) * 100) / analyticsResponseBeanObj.getTotalTimeSeconds();
                logger.info("TimeRemainingPercent: " + percentVal);
                str = String.format(Locale.ROOT, "%1.2f", percentVal);
                analyticsResponseBeanObj.setTimeRemainingPercent(Double.valueOf(str));
            }

            // A separate, rounded-down time share. It is 0 when totalTime is not positive, and
            // 1500 of 3600 seconds gives 41 when the operands are whole numbers.
            analyticsResponseBeanObj.setPercentageTime(analyticsResponseBeanObj.getTotalTime() > 0 ? analyticsResponseBeanObj.getTimeSpent() * 100 / (analyticsResponseBeanObj.getTotalTime() * 60) : 0);
            // The result is minutes, then a colon and unpadded seconds, and the seconds are
            // dropped when they are zero. So 125 seconds gives "2:5", 120 gives "2", 45 gives
            // "00:45" and 5 gives "00:5". Zero or null gives "00:00".
            if (analyticsResponseBeanObj.getTimeSpent() != null && analyticsResponseBeanObj.getTimeSpent() >= 60) {
                String timeSpentMinutesAA = String.valueOf(Math.round(Math.floor((double) analyticsResponseBeanObj.getTimeSpent() / 60)));
                Integer timeSpentSecondsAA = analyticsResponseBeanObj.getTimeSpent() % 60;
                if (timeSpentSecondsAA > 0) {
                    timeSpentMinutesAA += ":" + timeSpentSecondsAA;
                }
                analyticsResponseBeanObj.setTimeSpentMinutes(timeSpentMinutesAA);
            } else {
                if (analyticsResponseBeanObj.getTimeSpent() != null && analyticsResponseBeanObj.getTimeSpent() > 0) {
                    analyticsResponseBeanObj.setTimeSpentMinutes("00:" + analyticsResponseBeanObj.getTimeSpent());
                } else {
                    analyticsResponseBeanObj.setTimeSpentMinutes("00:00");
                }
            }

            // Unlike the spent-time text above, the seconds are always appended here. So 2100
            // seconds remaining gives "35:0", and a zero or negative remainder, after an overrun,
            // shows "00:00".
            Integer remainingTime = (sumObj.getTotalTime() * 60) - sumObj.getTimeSpent();
            if (remainingTime >= 60) {
                analyticsResponseBeanObj.setRemainingTime(Math.round(Math.floor((double) remainingTime / 60)) + ":" + (remainingTime % 60));
            } else {
                if (remainingTime > 0) {
                    analyticsResponseBeanObj.setRemainingTime("00:" + remainingTime);
                } else {
                    analyticsResponseBeanObj.setRemainingTime("00:00");
                }
            }

            // Average time per question is based on the allowed time, while average speed per
            // question is based on the time actually spent. For example, 3600 seconds over 90
            // questions gives 40, labelled 00:00:40, and 1500 seconds spent gives about 16,
            // labelled 00:00:16.
            analyticsResponseBeanObj.setAverageTimePerQuestion(Math.round(analyticsResponseBeanObj.getTotalTimeSeconds() / analyticsResponseBeanObj.getTotalQuestion()));
            analyticsResponseBeanObj.setAverageTimePerQuestionLabel(convertSecondsToTimeLabel(analyticsResponseBeanObj.getAverageTimePerQuestion()));
            analyticsResponseBeanObj.setAverageSpeedPerQuestion(Math.round(analyticsResponseBeanObj.getTimeSpent() / analyticsResponseBeanObj.getTotalQuestion()));
            analyticsResponseBeanObj.setAverageSpeedPerQuestionLabel(convertSecondsToTimeLabel(analyticsResponseBeanObj.getAverageSpeedPerQuestion()));
            // The "#.##" pattern keeps at most two decimals before the value is parsed back. For
            // example, 72.456 becomes 72.46 and 60.0 stays 60.
            analyticsResponseBeanObj.setFullMarks(Double.valueOf(df.format(sumObj.getFullMarks())));
            analyticsResponseBeanObj.setMarksObtain(Double.valueOf(df.format(sumObj.getMarksObtain())));
            analyticsResponseBeanObj.setPercentageMarks(Math.round(analyticsResponseBeanObj.getMarksObtain() * 100 / analyticsResponseBeanObj.getFullMarks()));

            // The marks-based unknown and known shares follow the same split as the question-based
            // pair above, but use marks. For example, 45 obtained out of 60 gives 25.00 unknown
            // and 75.00 known.
            percentVal = ((analyticsResponseBeanObj.getFullMarks() - analyticsResponseBeanObj.getMarksObtain()) * 100) / analyticsResponseBeanObj.getFullMarks();
            str = String.format(Locale.ROOT, "%1.2f", percentVal);
            analyticsResponseBeanObj.setMarksWiseKnowledgeUnknown(Double.valueOf(str));

            percentVal = (analyticsResponseBeanObj.getMarksObtain() * 100) / analyticsResponseBeanObj.getFullMarks();
            str = String.format(Locale.ROOT, "%1.2f", percentVal);
            analyticsResponseBeanObj.setMarksWiseKnowledgeKnown(Double.valueOf(str));

            String studentName = stRepo.getStudentName(sumObj.getStudentId());
            logger.info("studentName: " + studentName);
            analyticsResponseBeanObj.setStudentName(studentName);

            // The pie chart gets exactly three slices, in the fixed order correct, incorrect and
            // unattempted, each with a fixed colour. Each share is taken against the chosen
            // question count, and the label carries the raw fraction, such as "Correct: 7/10" with
            // y 70.00.
            List<OverallPerformanceBean> overallPerformanceList = new ArrayList<OverallPerformanceBean>();
            percentVal = ((double) sumObj.getCorrectCount() * 100) / analyticsResponseBeanObj.getTotalQuestion();
            str = String.format(Locale.ROOT, "%1.2f", percentVal);
            OverallPerformanceBean opbObj = new OverallPerformanceBean();
            opbObj.setY(Double.valueOf(str));
            opbObj.setName("Correct: " + sumObj.getCorrectCount() + "/" + analyticsResponseBeanObj.getTotalQuestion());
            opbObj.setColor("#46d39a");
            overallPerformanceList.add(opbObj);

            percentVal = ((double) sumObj.getIncorrectCount() * 100) / analyticsResponseBeanObj.getTotalQuestion();
            str = String.format(Locale.ROOT, "%1.2f", percentVal);
            opbObj = new OverallPerformanceBean();
            opbObj.setY(Double.valueOf(str));
            opbObj.setName("Incorrect: " + sumObj.getIncorrectCount() + "/" + analyticsResponseBeanObj.getTotalQuestion());
            opbObj.setColor("#e55759");
            overallPerformanceList.add(opbObj);

            percentVal = ((double) sumObj.getNotAnswerCount() * 100) / analyticsResponseBeanObj.getTotalQuestion();
            str = String.format(Locale.ROOT, "%1.2f", percentVal);
            opbObj = new OverallPerformanceBean();
            opbObj.setY(Double.valueOf(str));
            opbObj.setName("Unattempted: " + sumObj.getNotAnswerCount() + "/" + analyticsResponseBeanObj.getTotalQuestion());
            opbObj.setColor("#4198d7");
            overallPerformanceList.add(opbObj);
            analyticsResponseBeanObj.setOverallPerformanceList(overallPerformanceList);


            logger.info("ExamTemplates: AAAA ***************** " + sumObj.getTemplateId());
            // The template's treeview template id drives every topic-tree query below. Without a
            // template row, the breakdown, rank and topper sections are all skipped, and the bean
            // returns with summary data only.
            examTempObj = examTempRepo.findFirstByTemplateId(sumObj.getTemplateId());
            if (examTempObj != null) {
                logger.info("ExamTemplates: BBBB ***************** ");

                logger.info("TestOption: " + sumObj.getTestOption());
                // The branch is chosen by testOption, not testType. Options other than 3 and 5
                // only receive the session's topic id string, and the section performance series
                // stay empty. Options 3 and 5 build the sectioned tree, or a topic-based tree when
                // the session has no sections.
                if (sumObj.getTestOption() != 3 && sumObj.getTestOption() != 5) {
                    String testTopicIds = stTDRepo.getTopicIdsByTestSession(objBean.getTestSession());
                    if (testTopicIds != null && testTopicIds.length() > 0) {
                        analyticsResponseBeanObj.setTopicIds(testTopicIds);
                    }
                } else {
                    // An empty or null section list sends control to the topic-based fallback
                    // further down.
                    sectionssList = stTDRepo.getSectionList(objBean.getTestSession());
                    logger.info("sectionssList: " + sectionssList);


                    if (sectionssList != null && sectionssList.size() > 0) {
                        logger.info("sectionssList hashCode: " + sectionssList.hashCode());
                        for (Object[] mySection : sectionssList) {
                            mySecObj = castingObj.ObjectToPojoA(mySection);

                            logger.info("SectionId: " + mySecObj.getSectionId());
                            logger.info("SectionName: " + mySecObj.getSectionName());
                            sectionList.add(mySecObj.getSectionName());
                            sectionSetBeanObj = new SectionSetBean();
                            sectionSetBeanObj.setSectionName(mySecObj.getSectionName());
                            sectionSetBeanObj.setTotalQuestion(mySecObj.getTotalQuestion());
                            // When noQuestionAttemptTotalMarks is positive, it replaces the
                            // section's total score as the full score for the percentage and the
                            // marks chart.
                            if (mySecObj.getNoQuestionAttemptTotalMarks() > 0) {
                                sectionSetBeanObj.setSectionTotalScore(mySecObj.getNoQuestionAttemptTotalMarks());
                            } else {
                                sectionSetBeanObj.setSectionTotalScore(mySecObj.getTotalScore());
                            }
                            sectionSetBeanObj.setCorrectQuestions(mySecObj.getCorrectCount());
                            sectionSetBeanObj.setIncorrectQuestions(mySecObj.getIncorrectCount());
                            sectionSetBeanObj.setUnattemptedQuestions(mySecObj.getNotAnswerCount());
                            sectionSetBeanObj.setSectionScore(mySecObj.getObtainMarks());
                            // The score percentage keeps its fraction, while the three question
                            // percentages below truncate before the cast when counts are whole
                            // numbers. For example, 2 correct of 3 gives 66.00.
                            percentVal = (sectionSetBeanObj.getSectionScore() * 100) / sectionSetBeanObj.getSectionTotalScore();
                            str = String.format(Locale.ROOT, "%1.2f", percentVal);
                            sectionSetBeanObj.setPercentage(Double.valueOf(str));
                            percentVal = (double) ((sectionSetBeanObj.getCorrectQuestions() * 100) / sectionSetBeanObj.getTotalQuestion());
                            str = String.format(Locale.ROOT, "%1.2f", percentVal);
                            sectionSetBeanObj.setCorrectQuestionsPercentage(Double.valueOf(str));
                            percentVal = (double) ((sectionSetBeanObj.getIncorrectQuestions() * 100) / sectionSetBeanObj.getTotalQuestion());
                            str = String.format(Locale.ROOT, "%1.2f", percentVal);
                            sectionSetBeanObj.setIncorrectQuestionsPercentage(Double.valueOf(str));
                            percentVal = (double) ((sectionSetBeanObj.getUnattemptedQuestions() * 100) / sectionSetBeanObj.getTotalQuestion());
                            str = String.format(Locale.ROOT, "%1.2f", percentVal);
                            sectionSetBeanObj.setUnattemptedQuestionsPercentage(Double.valueOf(str));
                            timeSpentSeconds = mySecObj.getTimeSpent();
                            if (timeSpentSeconds != null && timeSpentSeconds >= 60) {
                                sectionSetBeanObj.setTimeSpent(Math.round(Math.floor((double) timeSpentSeconds / 60)) + ":" + (timeSpentSeconds % 60));
                            } else {
                                if (timeSpentSeconds != null && timeSpentSeconds > 0) {
                                    sectionSetBeanObj.setTimeSpent("00:" + timeSpentSeconds);
                                } else {
                                    sectionSetBeanObj.setTimeSpent("00:00");
                                }
                            }
                            // sectionList, fullMarksList and obtainedMarksList each gain one entry
                            // per section, so the two chart series stay index-aligned with the
                            // category names. This holds whether or not the section's topics are
                            // found later.
                            fullMarksList.add(sectionSetBeanObj.getSectionTotalScore());
                            obtainedMarksList.add(sectionSetBeanObj.getSectionScore());

                            logger.info("**************************************************************************");
                            logger.info("************       FIND SECTION SUB TOPICS            **************************");
                            logger.info("**************************************************************************");

                            childList = new ArrayList<SectionSetBean>();
                            // Fetches the top-level topics of this section in the template's tree.
                            // Each topic becomes a child bean only if it has questions in this
                            // session.
                            treeviewList = tttRepo.getTopicsList(examTempObj.getTreeviewTemplateId(), objBean.getTestSession(), mySecObj.getSectionId());
                            logger.info("treeviewList: " + treeviewList);
                            if (treeviewList != null) {
                                logger.info("treeviewList: " + treeviewList.hashCode());
                                for (Object[] mytreeviewArr : treeviewList) {

                                    rsMyTopview = topicCstObj.ObjectToTestDetailsPojo(mytreeviewArr);

                                    logger.info("Top Node Topic ID: " + rsMyTopview.getTopicId());
                                    logger.info("Top Node Topic Title: " + rsMyTopview.getTopicName());

                                    logger.info("Section Name >>> " + mySecObj.getSectionName());
                                    logger.info("AAA getDetailsBySection ******************************************");
                                    // The upline is wrapped in % on both sides, a contains match,
                                    // whereas the fallback branch matches the upline only as a
                                    // prefix. Only the first result row is cast and used.
                                    detailsBySectionArr = stTDRepo.getDetailsBySection(examTempObj.getTreeviewTemplateId(),
                                            objBean.getTestSession(), mySecObj.getSectionId(), "%" + rsMyTopview.getUpline() + "%");
                                    logger.info("BBB getDetailsBySection: " + detailsBySectionArr);
                                    if (detailsBySectionArr != null) {
                                        TestDetailsBySectionPojo rsMyTD = castingObj.ObjectToPojoB(detailsBySectionArr.get(0));

                                        // A topic with no questions in this session gets no bean
                                        // and no drill-down, so empty branches of the tree never
                                        // reach the response.
                                        if (rsMyTD.getTotalQuestion() > 0) {
                                            totalQuestions = rsMyTD.getTotalQuestion();
                                            logger.info("Question Count Found topic_title: " + rsMyTopview.getTopicName());
                                            logger.info("Total Questions: " + mySecObj.getSectionName() + " >> " + rsMyTD.getTotalQuestion());

                                            SectionSetBean sectionSetBeanOneObj = new SectionSetBean();
                                            sectionSetBeanOneObj.setSectionName(rsMyTopview.getTopicName());
                                            sectionSetBeanOneObj.setTotalQuestion(totalQuestions);
                                            sectionSetBeanOneObj.setSectionTotalScore(rsMyTD.getTotalScore());
                                            sectionSetBeanOneObj.setCorrectQuestions(rsMyTD.getCorrectCount());
                                            sectionSetBeanOneObj.setIncorrectQuestions(rsMyTD.getIncorrectCount());
                                            sectionSetBeanOneObj.setUnattemptedQuestions(rsMyTD.getNotAnswerCount());
                                            sectionSetBeanOneObj.setSectionScore(rsMyTD.getObtainMarks());
                                            percentVal = (sectionSetBeanOneObj.getSectionScore() * 100) / sectionSetBeanOneObj.getSectionTotalScore();
                                            str = String.format(Locale.ROOT, "%1.2f", percentVal);
                                            sectionSetBeanOneObj.setPercentage(Double.valueOf(str));
                                            percentVal = (double) ((sectionSetBeanOneObj.getCorrectQuestions() * 100) / sectionSetBeanOneObj.getTotalQuestion());
                                            str = String.format(Locale.ROOT, "%1.2f", percentVal);
                                            sectionSetBeanOneObj.setCorrectQuestionsPercentage(Double.valueOf(str));
                                            percentVal = (double) ((sectionSetBeanOneObj.getIncorrectQuestions() * 100) / sectionSetBeanOneObj.getTotalQuestion());
                                            str = String.format(Locale.ROOT, "%1.2f", percentVal);
                                            sectionSetBeanOneObj.setIncorrectQuestionsPercentage(Double.valueOf(str));
                                            percentVal = (double) ((sectionSetBeanOneObj.getUnattemptedQuestions() * 100) / sectionSetBeanOneObj.getTotalQuestion());
                                            str = String.format(Locale.ROOT, "%1.2f", percentVal);
                                            sectionSetBeanOneObj.setUnattemptedQuestionsPercentage(Double.valueOf(str));

                                            timeSpentSeconds = rsMyTD.getTimeSpent();
                                            if (timeSpentSeconds != null && timeSpentSeconds >= 60) {
                                                sectionSetBeanOneObj.setTimeSpent(Math.round(Math.floor((double) timeSpentSeconds / 60)) + ":" + (timeSpentSeconds % 60));
                                            } else {
                                                if (timeSpentSeconds != null && timeSpentSeconds > 0) {
                                                    sectionSetBeanOneObj.setTimeSpent("00:" + timeSpentSeconds);
                                                } else {
                                                    sectionSetBeanOneObj.setTimeSpent("00:00");
                                                }
                                            }

                                            childList.add(sectionSetBeanOneObj);
                                            // The child lookup uses the treeview row id (getId),
                                            // not the topic id. One child row in the same template
                                            // is enough to trigger the recursive drill-down into
                                            // the new bean.
                                            TopicsTemplatesTreeview tttsObj = tttRepo.findFirstByTemplateIdAndParentId(examTempObj.getTreeviewTemplateId(), rsMyTopview.getId());

                                            if (tttsObj != null) {
                                                // Passing the section id keeps every deeper level
                                                // filtered to this section's questions.
                                                getDrillDownTree(rsMyTopview.getId(), sectionSetBeanOneObj, objBean.getTestSession(), mySecObj.getSectionId(), examTempObj.getTreeviewTemplateId());
                                            }
                                        }
                                    }
                                }
                                // The section bean is attached and listed only when the topic
                                // query returned a list at all. Its name and marks were already
                                // added to the chart lists above either way.
                                sectionSetBeanObj.setChildren(childList);
                                sectionSetList.add(sectionSetBeanObj);
                            }
                        }
                    } else {


                        // Without sections, each top-level topic of the template that has
                        // questions in this session takes the place of a section, with its own
                        // chart entry and subtree.
                        totalQuestions = 0;
                        logger.info("IF SECTION IS NOT AVAILABLE STARTING: " + objBean.getTestSession());
                        List<Object[]> rsMyTopViewList = tttRepo.getTopicsByTempIdAndSession(examTempObj.getTreeviewTemplateId(), objBean.getTestSession());
                        logger.info("XXX rsMyTopViewList: " + rsMyTopViewList);
                        if (rsMyTopViewList != null && rsMyTopViewList.size() > 0) {
                            for (Object[] rsMyTopViewObj : rsMyTopViewList) {

                                TTTreeviewPojo rsMyTopView = castingObj.ObjectToPojoG(rsMyTopViewObj);
                                logger.info("Section: " + rsMyTopView.getTopicName());

                                // Matches the topic's upline as a prefix (upline followed by %).
                                // Only the first result row is read.
                                List<Object[]> templateIdAndTestSessionAndUplineArr = stTDRepo.getDetailsByTemplateIdAndTestSessionAndUpline(examTempObj.getTreeviewTemplateId(),
                                        objBean.getTestSession(), rsMyTopView.getUpline() + "%");

                                if (templateIdAndTestSessionAndUplineArr != null) {

                                    TestDetailsBySectionPojo rsMyTD = castingObj.ObjectToPojoB(templateIdAndTestSessionAndUplineArr.get(0));
                                    if (rsMyTD.getTotalQuestion() > 0) {
                                        totalQuestions = rsMyTD.getTotalQuestion();
                                        SectionSetBean sectionSetBeanTwoObj = new SectionSetBean();

                                        // The name is added inside the question-count check,
                                        // together with both marks entries, so the chart lists
                                        // stay aligned here too.
                                        sectionList.add(rsMyTopView.getTopicName());
                                        sectionSetBeanTwoObj.setSectionName(rsMyTopView.getTopicName());
                                        sectionSetBeanTwoObj.setTotalQuestion(totalQuestions);
                                        sectionSetBeanTwoObj.setSectionTotalScore(rsMyTD.getTotalScore());
                                        sectionSetBeanTwoObj.setCorrectQuestions(rsMyTD.getCorrectCount());
                                        sectionSetBeanTwoObj.setIncorrectQuestions(rsMyTD.getIncorrectCount());
                                        sectionSetBeanTwoObj.setUnattemptedQuestions(rsMyTD.getNotAnswerCount());
                                        sectionSetBeanTwoObj.setSectionScore(rsMyTD.getObtainMarks());
                                        percentVal = (sectionSetBeanTwoObj.getSectionScore() * 100) / sectionSetBeanTwoObj.getSectionTotalScore();
                                        str = String.format(Locale.ROOT, "%1.2f", percentVal);
                                        sectionSetBeanTwoObj.setPercentage(Double.valueOf(str));
                                        percentVal = (double) ((sectionSetBeanTwoObj.getCorrectQuestions() * 100) / sectionSetBeanTwoObj.getTotalQuestion());
                                        str = String.format(Locale.ROOT, "%1.2f", percentVal);
                                        sectionSetBeanTwoObj.setCorrectQuestionsPercentage(Double.valueOf(str));
                                        percentVal = (double) ((sectionSetBeanTwoObj.getIncorrectQuestions() * 100) / sectionSetBeanTwoObj.getTotalQuestion());
                                        str = String.format(Locale.ROOT, "%1.2f", percentVal);
                                        sectionSetBeanTwoObj.setIncorrectQuestionsPercentage(Double.valueOf(str));
                                        percentVal = (double) ((sectionSetBeanTwoObj.getUnattemptedQuestions() * 100) / sectionSetBeanTwoObj.getTotalQuestion());
                                        str = String.format(Locale.ROOT, "%1.2f", percentVal);
                                        sectionSetBeanTwoObj.setUnattemptedQuestionsPercentage(Double.valueOf(str));

                                        timeSpentSeconds = rsMyTD.getTimeSpent();
                                        if (timeSpentSeconds != null && timeSpentSeconds >= 60) {
                                            sectionSetBeanTwoObj.setTimeSpent(Math.round(Math.floor((double) timeSpentSeconds / 60)) + ":" + (timeSpentSeconds % 60));
                                        } else {
                                            if (timeSpentSeconds != null && timeSpentSeconds > 0) {
                                                sectionSetBeanTwoObj.setTimeSpent("00:" + timeSpentSeconds);
                                            } else {
                                                sectionSetBeanTwoObj.setTimeSpent("00:00");
                                            }
                                        }
                                        fullMarksList.add(sectionSetBeanTwoObj.getSectionTotalScore());
                                        obtainedMarksList.add(sectionSetBeanTwoObj.getSectionScore());

                                        logger.info("****************************************************************");
                                        logger.info("**************     CHECK CHILD NODES     *******************");
                                        logger.info("****************************************************************");
                                        // This existence check filters by parent id alone, while
                                        // the recursive call then filters children by the treeview
                                        // template id as well.
                                        TopicsTemplatesTreeview tttsObj = tttRepo.findFirstByParentId(rsMyTopView.getId());

                                        if (tttsObj != null) {
                                            logger.info("****************************************************************");
                                            logger.info("**************     CHILD HIERARCHY START     *******************");
                                            logger.info("****************************************************************");
                                            // A null section id makes getDrillDownTree use its
                                            // query on session and topics only.
                                            getDrillDownTree(rsMyTopView.getId(), sectionSetBeanTwoObj, objBean.getTestSession(), null, examTempObj.getTreeviewTemplateId());
                                        }
                                        sectionSetList.add(sectionSetBeanTwoObj);
                                    }
                                }
                            }
                        }
                    }
                }

                logger.info("Calculate Student Test Rank and Percentile");

                logger.info("test_id=" + sumObj.getTestId());
                logger.info("test_type=" + sumObj.getTestType());
                TestSumAnalyticsRanks rankObj;
                // The student's rounded score percentage is the input to the rank query. For
                // example, 45 marks of 60 gives 75.
                int score_percentage = (int) Math.round((sumObj.getMarksObtain().doubleValue() * 100) / sumObj.getFullMarks().doubleValue());
                List<Object[]> ranksList = stTSumRepo.getRankDetailsByTestIdAndTestType(sumObj.getTestId(), sumObj.getTestType(), score_percentage);
                logger.info("getRankDetailsByTestIdAndTestType: " + ranksList);
                if (ranksList != null) {
                    rankObj = castingObj.ObjectToPojoC(ranksList.get(0));
                    // Percentile is the rank row's less count as a share of its test count. For
                    // example, 30 of 120 gives 25. A zero test count with integer operands throws
                    // and ends in the outer catch.
                    int percentile = Math.round((rankObj.getLess() * 100) / rankObj.getTestCount());
                    // A positive rank value is shifted by one, and anything else becomes rank 1.
                    // For example, a returned 4 is shown as 5, and 0 or null is shown as 1.
                    if (rankObj.getRank() != null && rankObj.getRank() > 0)
                        analyticsResponseBeanObj.setRank(rankObj.getRank() + 1);
                    else
                        analyticsResponseBeanObj.setRank(1);

                    analyticsResponseBeanObj.setPercentile(percentile);
                    analyticsResponseBeanObj.setTotalStudent(rankObj.getTestCount());
                }

                logger.info("Get topper and Average Data testType: " + sumObj.getTestType());
                // This check uses testType, whereas the breakdown above used testOption, so a
                // session can get the topper comparison without a section tree or the reverse.
                if (sumObj.getTestType() == 3 || sumObj.getTestType() == 5) {
                    topperCompareBeanObj = new TopperCompareBean();
                    TestSumAnalyticsTopper topperObj;
                    TestSumAnalyticsAvg avgObj;
                    List<Object[]> topperssList;


                    logger.info("getTopperDetailsByTestId: ****************************");
                    topperssList = stTSumRepo.getTopperDetailsByTestId(sumObj.getTestId());
                    logger.info("getTopperDetailsByTestId: " + topperssList);
                    if (topperssList != null) {
                        logger.info("getTopperDetailsByTestId: " + topperssList.hashCode());
                        // Only the first topper row is used; its session feeds the topic marks
                        // comparison and its totals feed the Topper row.
                        topperObj = castingObj.ObjectToPojoD(topperssList.get(0));

                        logger.info("TWELVE topper Test Session: " + topperObj.getTestSession());
                        logger.info("TWELVE topper Student Name: " + topperObj.getStudentName());

                        // The lock on the shared service instance keeps the reset of
                        // testTopicList, both getTopicMarksForTest calls and the hand-off of the
                        // list into the bean together. Otherwise a concurrent request could
                        // replace or extend the list mid-way.
                        synchronized (this) {
                        testTopicList = new ArrayList<String>();
                        List<SectionPerformanceBean> topperTopicMarksList = new ArrayList<SectionPerformanceBean>();
                        // An empty bean occupies index 0, so the Topper series is at index 1 and
                        // the Student series at index 2.
                        SectionPerformanceBean ttmObj = new SectionPerformanceBean();
                        topperTopicMarksList.add(ttmObj);
                        // The topper's topics are read first, so their names lead testTopicList.
                        // The student's topics are then appended only when they are new, and each
                        // series keeps the row order of its own session's query.
                        topperTopicMarksList.add((SectionPerformanceBean) getTopicMarksForTest(topperObj.getTestSession(), "Topper", "#4198d7"));
                        topperTopicMarksList.add((SectionPerformanceBean) getTopicMarksForTest(objBean.getTestSession(), "Student", "#e55759"));
                        analyticsResponseBeanObj.setTopperTopicMarksList(topperTopicMarksList);
                        analyticsResponseBeanObj.setTopicList(testTopicList);
                        }
                        objMockIns = mockInsRepo.findFirstByInstanceId(sumObj.getTestId());
                        // The pattern is looked up only when the mock test instance exists. Min
                        // and max benchmarks are set only when both rows are found.
                        TestPatterns objPtrn = objMockIns != null ? ptrnRepo.findFirstByPatternId(objMockIns.getPatternId()) : null;
                        if (objMockIns != null && objPtrn != null) {
                            analyticsResponseBeanObj.setMinBenchMarks(objPtrn.getApproxBenchmarkMin());
                            analyticsResponseBeanObj.setMaxBenchMarks(objPtrn.getApproxBenchmarkMax());
                        }

                        topperCompareBeanObj = new TopperCompareBean();
                        topperCompareBeanObj.setTitle("Topper");
                        topperCompareBeanObj.setScore(topperObj.getMarksObtain());
                        // The topper's score is taken as a percentage of this student's full
                        // marks, not the topper's own. For example, 54 of 60 gives 90.
                        topperCompareBeanObj.setScorePercentage(Math.round((topperCompareBeanObj.getScore() * 100) / analyticsResponseBeanObj.getFullMarks()));
                        topperCompareBeanObj.setCorrectQuestions(topperObj.getCorrectCount());
                        topperCompareBeanObj.setIncorrectQuestions(topperObj.getIncorrectCount());
                        topperCompareBeanObj.setUnattemptedQuestions(topperObj.getNotAnswerCount());

                        timeSpentSeconds = topperObj.getTimeSpent();
                        if (timeSpentSeconds != null && timeSpentSeconds >= 60) {
                            topperCompareBeanObj.setTimeSpent(Math.round(Math.floor((double) timeSpentSeconds / 60)) + ":" + (timeSpentSeconds % 60));
                        } else {
                            if (timeSpentSeconds != null && timeSpentSeconds > 0) {
                                topperCompareBeanObj.setTimeSpent("00:" + timeSpentSeconds);
                            } else {
                                topperCompareBeanObj.setTimeSpent("00:00");
                            }
                        }
                        topperCompareBeanList.add(topperCompareBeanObj);
                    }


                    // The Avg row depends only on the average query, so it can appear even when no
                    // topper row was found.
                    List<Object[]> averageList = stTSumRepo.getAverageDetailsByTestId(sumObj.getTestId());
                    if (averageList != null) {
                        avgObj = castingObj.ObjectToPojoE(averageList.get(0));

                        topperCompareBeanObj = new TopperCompareBean();
                        topperCompareBeanObj.setTitle("Avg");
                        topperCompareBeanObj.setScore(avgObj.getAvgScore());
                        // The average score uses the same student full marks as the topper row.
                        // For example, an average of 33 of 60 rounds to 55.
                        topperCompareBeanObj.setScorePercentage(Math.round((topperCompareBeanObj.getScore() * 100) / analyticsResponseBeanObj.getFullMarks()));
                        topperCompareBeanObj.setCorrectQuestions(avgObj.getAvgCorrect());
                        topperCompareBeanObj.setIncorrectQuestions(avgObj.getAvgIncorrect());
                        topperCompareBeanObj.setUnattemptedQuestions(avgObj.getAvgNotAnswer());

                        timeSpentSeconds = avgObj.getAvgTime();
                        if (timeSpentSeconds != null && timeSpentSeconds >= 60) {
                            topperCompareBeanObj.setTimeSpent(Math.round(Math.floor((double) timeSpentSeconds / 60)) + ":" + (timeSpentSeconds % 60));
                        } else {
                            if (timeSpentSeconds != null && timeSpentSeconds > 0) {
                                topperCompareBeanObj.setTimeSpent("00:" + timeSpentSeconds);
                            } else {
                                topperCompareBeanObj.setTimeSpent("00:00");
                            }
                        }
                        topperCompareBeanList.add(topperCompareBeanObj);
                    }
                }

                logger.info("Section Performance List Start ***");
                List<SectionPerformanceBean> sectionPerformanceList = new ArrayList<SectionPerformanceBean>();
                SectionPerformanceBean sectionPerformanceBeanObj = null;

                // An empty bean fills index 0 here as well, ahead of the Full Marks and Obtained
                // Marks series.
                sectionPerformanceList.add(new SectionPerformanceBean());

                sectionPerformanceBeanObj = new SectionPerformanceBean();
                sectionPerformanceBeanObj.setName("Full Marks");
                sectionPerformanceBeanObj.setColor("#4198d7");
                // Both data lists were filled only in the option 3 and 5 branches, so for other
                // options these series carry empty lists.
                sectionPerformanceBeanObj.setData(fullMarksList);
                sectionPerformanceList.add(sectionPerformanceBeanObj);

                sectionPerformanceBeanObj = new SectionPerformanceBean();
                sectionPerformanceBeanObj.setName("Obtained Marks");
                sectionPerformanceBeanObj.setColor("#5fecb3");
                sectionPerformanceBeanObj.setData(obtainedMarksList);
                sectionPerformanceList.add(sectionPerformanceBeanObj);

                analyticsResponseBeanObj.setSectionPerformanceList(sectionPerformanceList);
                analyticsResponseBeanObj.setSectionList(sectionList);
                analyticsResponseBeanObj.setTopperCompare(topperCompareBeanList);
                analyticsResponseBeanObj.setSectionSet(sectionSetList);

                logger.info("Caching AAA ***");
                return analyticsResponseBeanObj;
            }
            // Reached only when no exam template was found; the bean keeps the summary fields
            // already set.
            logger.info("ExamTemplates Data Not Available");
            return analyticsResponseBeanObj;
        } catch (Exception e) {
            logger.error("Analytics computation failed for test session: " + objBean.getTestSession(), e);
            return analyticsResponseBeanObj;
        }
    }


    /**
     * Formats a count of seconds as HH:MM:SS, padding each part to two digits. For example, 3725
     * gives 1 hour, then 125 seconds leave 2 minutes and 5 seconds, so the label is "01:02:05".
     */
    private String convertSecondsToTimeLabel(Integer time) {
        String hourStr = "";
        String minsStr = "";
        String secsStr = "";

        // Hours are not capped at 24 or 99, so 360000 seconds gives "100:00:00".
        Integer hours = time / 3600;
        if (hours < 10) {
            hourStr = "0" + hours;
        } else {
            hourStr = String.valueOf(hours);
        }

        Integer mins = (time % 3600) / 60;
        if (mins < 10) {
            minsStr = "0" + mins;
        } else {
            minsStr = String.valueOf(mins);
        }

        Integer secs = (time % 3600) % 60;
        if (secs < 10) {
            secsStr = "0" + secs;
        } else {
            secsStr = String.valueOf(secs);
        }
        return hourStr + ':' + minsStr + ':' + secsStr;
    }

    /**
     * Adds to topicList every positive topic id whose treeview upline starts with pathIds,
     * skipping ids already present. The same list object is changed and returned. For example,
     * [12] with a query result of [12, 15, 0, 18] becomes [12, 15, 18].
     */
    private List<Integer> getSubTopicIds(List<Integer> topicList, String pathIds, Integer treeviewTemplateId) {
        try {
            // A null or empty path leaves the list unchanged, holding just the ids the caller put
            // in.
            if (pathIds != null && pathIds.length() > 0) {
                List<Integer> topicsList = tttRepo.getTopicsByTempIdAndUpline(treeviewTemplateId, pathIds + "%");
                if (topicsList != null && topicsList.size() > 0) {
                    for (int i = 0; i < topicsList.size(); i++) {
                        // indexOf keeps the list free of duplicates in first-seen order, and zero
                        // or negative ids never enter it.
                        if (topicsList.get(i) > 0 && topicList.indexOf(topicsList.get(i)) == -1) {
                            topicList.add(topicsList.get(i));
                        }
                    }
                    return topicList;
                }
            }
        } catch (Exception e) {
            // On a failure the trace is printed, and the list is returned with whatever ids were
            // added before the failure.
            e.printStackTrace();
        }

        return topicList;
    }

    /**
     * Attaches to topicBeanChainObj one child bean for each treeview child of parentId, a treeview
     * row id, that has questions in the session. It then recurses into every child that has
     * children of its own. A non-null positive sectionId limits the counts to that section.
     */
    private void getDrillDownTree(Integer parentId, SectionSetBean topicBeanChainObj, String testSession, Integer sectionId, Integer treeviewTemplateId) {
        try {
            logger.info("XXXXX drillDownTree parentId: " + parentId);
            logger.info("XXXXX drillDownTree testSession: " + testSession);
            logger.info("XXXXX drillDownTree Section Id: " + sectionId);

            List<SectionSetBean> childList;
            Double percentVal = 0.0;
            String str = null;
            Integer totalQuestions = 0;

            childList = new ArrayList<SectionSetBean>();
            // Children are looked up by treeview template and parent row id, so the recursion
            // never leaves the template passed down from doExecute.
            List<TopicsTemplatesTreeview> treeviewList = tttRepo.findByTemplateIdAndParentId(treeviewTemplateId, parentId);
            if (treeviewList != null) {
                for (Iterator<?> iteratorTreeview = treeviewList.iterator(); iteratorTreeview.hasNext(); ) {
                    TopicsTemplatesTreeview myTopicObj = (TopicsTemplatesTreeview) iteratorTreeview.next();
                    List<Object[]> sectionssList;

                    // Each child's figures cover the topic itself plus all its descendants, found
                    // through its upline prefix. This makes a parent's totals include everything
                    // beneath it.
                    List<Integer> myTopicChildrenList = new ArrayList<Integer>();
                    myTopicChildrenList.add(myTopicObj.getTopicId());
                    List<Integer> topicChildrenList = getSubTopicIds(myTopicChildrenList, myTopicObj.getUpline(), treeviewTemplateId);
                    logger.info("XXXXX addChildHierarchy topicId: " + myTopicObj.getTopicId());
                    logger.info("XXXXX addChildHierarchy topicName: " + myTopicObj.getTopicName());
                    logger.info("XXXXX addChildHierarchy topicChildrenList: " + topicChildrenList);
                    if (topicChildrenList != null && topicChildrenList.size() > 0) {

                        sectionssList = null;
                        // topic ids are passed as a comma-separated list without the surrounding brackets
                        if (sectionId != null && sectionId > 0) {
                            // The id list's toString is stripped of its brackets to give a
                            // comma-separated string. For example, [12, 15, 18] becomes "12, 15,
                            // 18".
                            sectionssList = stTDRepo.getDetailsByTestSessionAndSectionIdAndTopics(testSession, sectionId, topicChildrenList.toString().substring(1, topicChildrenList.toString().length() - 1));
                        } else {
                            sectionssList = stTDRepo.getDetailsByTestSessionAndTopics(testSession, topicChildrenList.toString().substring(1, topicChildrenList.toString().length() - 1));
                        }
                        if (sectionssList != null) {
                            // Only the first result row is read, through the same pojo variant
                            // used for sections and top-level topics.
                            TestDetailsBySectionPojo rsMyTD = castingObj.ObjectToPojoB(sectionssList.get(0));
                            // A child with no questions is skipped, together with its whole
                            // subtree, even if deeper topics exist in the tree.
                            if (rsMyTD.getTotalQuestion() > 0) {
                                logger.info("A addChildHierarchy topic title: " + myTopicObj.getTopicName());
                                logger.info("B addChildHierarchy total Question: " + rsMyTD.getTotalQuestion());

                                SectionSetBean sectionSetBeanOneObj = new SectionSetBean();
                                sectionSetBeanOneObj.setSectionName(myTopicObj.getTopicName());
                                totalQuestions = rsMyTD.getTotalQuestion();
                                sectionSetBeanOneObj.setTotalQuestion(totalQuestions);
                                sectionSetBeanOneObj.setSectionTotalScore(rsMyTD.getTotalScore());
                                sectionSetBeanOneObj.setCorrectQuestions(rsMyTD.getCorrectCount());
                                sectionSetBeanOneObj.setIncorrectQuestions(rsMyTD.getIncorrectCount());
                                sectionSetBeanOneObj.setUnattemptedQuestions(rsMyTD.getNotAnswerCount());
                                sectionSetBeanOneObj.setSectionScore(rsMyTD.getObtainMarks());
                                percentVal = (sectionSetBeanOneObj.getSectionScore() * 100) / sectionSetBeanOneObj.getSectionTotalScore();
                                str = String.format(Locale.ROOT, "%1.2f", percentVal);
                                sectionSetBeanOneObj.setPercentage(Double.valueOf(str));
                                percentVal = (double) ((sectionSetBeanOneObj.getCorrectQuestions() * 100) / sectionSetBeanOneObj.getTotalQuestion());

                                str = String.format(Locale.ROOT, "%1.2f", percentVal);
                                sectionSetBeanOneObj.setCorrectQuestionsPercentage(Double.valueOf(str));
                                percentVal = (double) ((sectionSetBeanOneObj.getIncorrectQuestions() * 100) / sectionSetBeanOneObj.getTotalQuestion());

                                str = String.format(Locale.ROOT, "%1.2f", percentVal);
                                sectionSetBeanOneObj.setIncorrectQuestionsPercentage(Double.valueOf(str));
                                percentVal = (double) ((sectionSetBeanOneObj.getUnattemptedQuestions() * 100) / sectionSetBeanOneObj.getTotalQuestion());

                                str = String.format(Locale.ROOT, "%1.2f", percentVal);
                                sectionSetBeanOneObj.setUnattemptedQuestionsPercentage(Double.valueOf(str));
                                Integer timeSpentSeconds = rsMyTD.getTimeSpent();
                                if (timeSpentSeconds != null && timeSpentSeconds >= 60) {
                                    sectionSetBeanOneObj.setTimeSpent(Math.round(Math.floor((double) timeSpentSeconds / 60)) + ":" + (timeSpentSeconds % 60));
                                } else {
                                    if (timeSpentSeconds != null && timeSpentSeconds > 0) {
                                        sectionSetBeanOneObj.setTimeSpent("00:" + timeSpentSeconds);
                                    } else {
                                        sectionSetBeanOneObj.setTimeSpent("00:00");
                                    }
                                }

                                childList.add(sectionSetBeanOneObj);
                                // Recursion goes one level deeper only when this child's treeview
                                // row has at least one child in the same template. The tree depth
                                // therefore limits the recursion depth.
                                TopicsTemplatesTreeview rsTID = tttRepo.findFirstByTemplateIdAndParentId(treeviewTemplateId, myTopicObj.getId());

                                if (rsTID != null) {
                                    getDrillDownTree(myTopicObj.getId(), sectionSetBeanOneObj, testSession, sectionId, treeviewTemplateId);
                                }
                            }
                        }
                    }
                }
            }
            // Children are attached only after the loop finishes, so a node with no qualifying
            // children gets an empty list rather than null.
            topicBeanChainObj.setChildren(childList);
        } catch (Exception e) {
            // getStackTrace only reads the trace; nothing is printed or logged. setChildren above
            // is skipped, so the parent bean gets none of the children built in this call.
            e.getStackTrace();
        }
    }

    /**
     * Builds one chart series named and coloured as given, holding the total marks per topic for
     * the session. Along the way it adds each new topic name to the shared testTopicList, so it
     * must run while doExecute holds the lock on the service instance.
     */
    private Object getTopicMarksForTest(String testSession, String studentName, String color) {
        SectionPerformanceBean beanObj = new SectionPerformanceBean();
        try {
            List<Object[]> topicMarksList;
            beanObj.setName(studentName);
            beanObj.setColor(color);
            List<Double> marksList = new ArrayList<Double>();

            // One value is added per returned row, in query order. The series data therefore
            // follows this session's row order, not the order of testTopicList.
            topicMarksList = stTDRepo.getTopicMarks(testSession);
            if (topicMarksList != null) {
                for (Object[] topicMarksObj : topicMarksList) {
                    TopicMarksPojo myTM = castingObj.ObjectToPojoF(topicMarksObj);
                    marksList.add(myTM.getTotalMarks());

                    // A name already recorded, for example from the topper's session, is not added
                    // again, and names keep their first-seen order.
                    if (testTopicList != null && testTopicList.indexOf(myTM.getTopicName()) == -1) {
                        testTopicList.add(myTM.getTopicName());
                    }
                }
            }
            // The data is attached after the loop, so if a row fails to cast, the series carries
            // only its name and colour.
            beanObj.setData(marksList);
        } catch (Exception e) {
            e.getStackTrace();
        }
        // The result is always a SectionPerformanceBean, typed as Object; doExecute casts it back
        // before adding it to the comparison list.
        return beanObj;
    }
}
