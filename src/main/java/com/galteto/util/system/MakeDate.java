/*
 * Converts between text and java.util.Date using SimpleDateFormat patterns, shifts dates by
 * minutes, hours, days, months or years with Calendar, and lists the dates in a range by stepping
 * a Calendar one day at a time from the start to one day past the end. The class has no fields,
 * and each call builds its own formatter and Calendar, so calls share no state. Many range methods
 * read their string inputs through the static getDate with the fixed pattern "dd-MM-yyyy",
 * whatever output pattern the caller passes. The week, month and quarter builders pair lists from
 * the lower-level enumerators into "label#start#end" strings. Many methods print the stack trace
 * and return null when parsing fails, so callers must check for null.
 */
package com.galteto.util.system;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Holds no instance state, so one instance can be shared or a new one made per use; getDate is the
 * only static member.
 */
public class MakeDate {

	
	/**
	 * Formats the current moment with the pattern and parses the text back, so any field the
	 * pattern omits is dropped; with "yyyy-MM-dd" the result is today at midnight in the default
	 * zone. The formatter is built outside the try and only ParseException is caught, so a bad
	 * pattern propagates as an exception.
	 */
	public Date getCurrentDate(String FormatStr) {
		DateFormat dateformat = new SimpleDateFormat(FormatStr);
		Date dateToDB = null;
		try {
			dateToDB = dateformat.parse(dateformat.format(new Date()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateToDB;
	}

	
	/**
	 * The formatter is built outside the try, so an invalid pattern throws to the caller rather
	 * than returning null.
	 */
	public String getCurrentDateOwnFormat(String FormatStr) {
		DateFormat dateformat = new SimpleDateFormat(FormatStr);
		String date = null;
		try {
			date = dateformat.format(new Date()).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	
	/**
	 * A null date or a null pattern gives null. Because the formatter is built inside a try that
	 * catches Exception, an invalid pattern also gives null instead of throwing.
	 */
	public String changeDateTimeFormat(final Date date, final String format) {
		String dateReturn = null;
		try {
			if (date == null || format == null) {
				return dateReturn;
			}
			final SimpleDateFormat sdf = new SimpleDateFormat(format);
			dateReturn = sdf.format(date);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return dateReturn;
	}

	
	/**
	 * A null or empty string returns null before any parsing. Only ParseException is caught, so a
	 * null or invalid pattern still throws from the formatter constructor.
	 */
	public Date stringToDate(String strDate, String format) {
		Date dateReturn = null;
		try {
			if (strDate == null || strDate.length() <= 0) {
				return null;
			}
			DateFormat dateFormat = new SimpleDateFormat(format);
			dateReturn = dateFormat.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateReturn;
	}

	
	/**
	 * Unlike stringToDate, an empty string is not screened out; it fails to parse and so returns
	 * null. Any exception, including a bad pattern, gives null.
	 */
	public Date getStringToDate(String dateStr, String newPattern) {
		Date dateReturn = null;
		try {
			if (dateStr == null || newPattern == null) {
				return dateReturn;
			}
			final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(newPattern);
			dateReturn = simpleDateFormat.parse(dateStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateReturn;
	}

	
	/**
	 * Truncates a Date to the precision of the pattern by formatting and re-parsing it; with
	 * "yyyy-MM-dd", 2024-05-10 14:22 becomes 2024-05-10 00:00. Only ParseException is caught.
	 */
	public Date changeDateFormat(Date date, String format) {
		Date dateReturn = null;
		try {
			final SimpleDateFormat dateFormat = new SimpleDateFormat(format);
			dateReturn = dateFormat.parse(dateFormat.format(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateReturn;
	}

	
	/**
	 * Reads the text with oldFormat and writes it with newFormat, so "25/12/2020" from
	 * "dd/MM/yyyy" to "yyyy-MM-dd" gives "2020-12-25". Any failure gives null.
	 */
	public String changeDateFormat(String strDate, String oldFormat, String newFormat) {
		String dateReturn = null;
		try {
			final Date date = new SimpleDateFormat(oldFormat).parse(strDate);
			dateReturn = new SimpleDateFormat(newFormat).format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateReturn;
	}

	
	/**
	 * Reverses the three parts of the first space-separated token and re-joins them with '-',
	 * keeping any time token: "25-12-2020 10:30" or "25/12/2020 10:30" both give "2020-12-25
	 * 10:30". If the first token has neither '-' nor '/', darr stays empty and reading darr[2]
	 * throws ArrayIndexOutOfBoundsException. The time is appended only when there are exactly two
	 * tokens.
	 */
	public String changeMysqlFormat(String strDate) throws ParseException {
		String dateReturn = null;
		if (strDate == null || strDate.length() <= 0) {
			return null;
		}
		String[] strDateArr = strDate.trim().split(" ");
		String[] darr = new String[0];
		if (strDateArr[0].indexOf("-") > -1) {
			darr = strDateArr[0].split("-");
		} else if (strDateArr[0].indexOf("/") > -1) {
			darr = strDateArr[0].split("/");
		}
		dateReturn = String.valueOf(darr[2]) + "-" + darr[1] + "-" + darr[0];
		if (strDateArr.length == 2 && strDateArr[1] != null && strDateArr[1].length() > 0) {
			dateReturn = String.valueOf(dateReturn) + " " + strDateArr[1];
		}
		return dateReturn;
	}

	/**
	 * Nothing is caught here, so a bad pattern or a null date propagates to the caller.
	 */
	public String dateToString(Date date, String format) throws ParseException {
		String dateReturn = null;
		DateFormat dateFormat = new SimpleDateFormat(format);
		dateReturn = dateFormat.format(date);
		return dateReturn;
	}

	
	/**
	 * Same body as dateToString; no time zone is set on the formatter, so the text uses the JVM
	 * default zone.
	 */
	public String dateToStringIST(final Date date, final String format) throws ParseException {
		String dateReturn = null;
		final DateFormat dateFormat = new SimpleDateFormat(format);
		dateReturn = dateFormat.format(date);
		return dateReturn;
	}

	

	
	/**
	 * Matches getCurrentDateOwnFormat except that the formatter is built inside the try, so an
	 * invalid pattern returns null instead of throwing.
	 */
	public String getCurrentDateTimeZone(String FormatStr) {

		String currentDate = null;
		try {
			Date now = new Date();
			DateFormat df = new SimpleDateFormat(FormatStr);
			currentDate = df.format(now);

		} catch (Exception e) {
			e.printStackTrace();
			currentDate = null;
		}

		return currentDate;
	}

	
	/**
	 * Time.valueOf accepts only "hh:mm:ss" text, so the pattern must produce that shape, for
	 * example "HH:mm:ss" at 14:05:09 gives 14:05:09. Any other shape throws
	 * IllegalArgumentException, which is caught, and the method returns null.
	 */
	public Time getCurrentTime(String FormatStr) {

		Time currentTime = null;
		try {

			Date now = new Date();
			DateFormat df = new SimpleDateFormat(FormatStr);

			currentTime = Time.valueOf(df.format(now));
		} catch (Exception e) {
			e.printStackTrace();
			currentTime = null;
		}
		return currentTime;
	}
	
	/**
	 * Rounds the current time up to the next half-hour slot: a minute below 30 gives "HH:30:00"
	 * and 30 or more gives the next hour at ":00:00".
	 */
	public String getCurrentTimeActivity(String FormatStr) {

		Time currentTime = null;
		String time = null;
		try {

			Date now = new Date();
			DateFormat df = new SimpleDateFormat(FormatStr);

			currentTime = Time.valueOf(df.format(now));
			
			String[] timeArr = currentTime.toString().split(":");
			// At 09:10 this keeps the hour text "09" and gives "09:30:00"; at 09:40 the hour is
			// parsed as 9, so the result is "10:00:00" without a leading zero. At 23:45 the hour
			// is not wrapped, giving "24:00:00".
			if(Integer.valueOf(timeArr[1])<30) {
				time = timeArr[0]+":30:00";
			}else {
				time = (Integer.valueOf(timeArr[0])+1)+":00:00";
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return time;
	}

	public Timestamp getCurrentTimeStamp() {

		java.util.Date date = new java.util.Date();
		return new Timestamp(date.getTime());
	}

	
	/**
	 * Calendar.MONTH is zero-based, so "m" returns 0 in January, while "d" is the day of the month
	 * and "y" the full year. Any other option returns null.
	 */
	public Integer getMonthDayYearNumOfCurrentDate(String opt) {
		Date date = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int year = cal.get(Calendar.YEAR);

		Integer reTurn = null;

		if (opt.equals("m")) {
			reTurn = month;
		} else if (opt.equals("d")) {
			reTurn = day;
		} else if (opt.equals("y")) {
			reTurn = year;
		}

		return reTurn;
	}

	
	/**
	 * Returns the English long name of the current month for "m" or of the current weekday for
	 * "d"; any other option returns null.
	 */
	public String getMonthDayName(String opt) {

		Calendar cal = Calendar.getInstance();
		String reTurn = null;

		if (opt.equals("m")) {
			reTurn = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH);
		} else if (opt.equals("d")) {
			reTurn = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);
		}

		return reTurn;
	}

	
	public int getNumDayOfWeekDate(String inputDate) throws ParseException {

		// 1=Sunday, 2=Monday, ....7=Saturday

		SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy");
		// The input must be in "dd/MM/yyyy" whatever the caller's other formats are; a parse
		// failure throws ParseException to the caller.
		Date dt1 = format1.parse(inputDate);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dt1);
		int finalDay = calendar.get(Calendar.DAY_OF_WEEK);

		return finalDay;

	}

	public int getCurrentDayOfWeek(String code) throws ParseException {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// The time zone is set after the instant, and the Calendar recomputes its fields for that
		// zone, so the weekday is the one in that zone. TimeZone.getTimeZone falls back to GMT for
		// an unknown ID.
		calendar.setTimeZone(TimeZone.getTimeZone(code));
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

		return dayOfWeek;
	}

	
	/**
	 * Parses with dateFormat and re-formats with dayFormat, so "EEEE" yields the weekday name in
	 * the default locale. A parse failure gives null.
	 */
	public String getNameOfDate(String dayFormat, String inputDate, String dateFormat) {
		String finalDay = null;
		try {

			SimpleDateFormat format1 = new SimpleDateFormat(dateFormat);
			Date dt1 = format1.parse(inputDate);
			DateFormat format2 = new SimpleDateFormat(dayFormat);
			finalDay = format2.format(dt1);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return finalDay;

	}

	
	public String getMonthNameOfDate(String dayFormat, Date inputDate) throws ParseException {
		String finalDay = null;
		DateFormat format2 = new SimpleDateFormat(dayFormat);
		finalDay = format2.format(inputDate);
		return finalDay;

	}

	
	/**
	 * YearMonth.of throws DateTimeException for a month outside 1 to 12; (2024, 2) gives 29 and
	 * (2023, 2) gives 28.
	 */
	public Integer getDaysOfMonth(Integer year, Integer month) {

		// month is 1 indexed (ex: 1 is January)
		Integer days = null;
		YearMonth ym = YearMonth.of(year, month);
		days = ym.lengthOfMonth();

		return days;
	}

	
	/**
	 * Input must be "yyyy-MM-dd HH:mm:ss". Calendar.add carries into larger fields, so "2024-01-31
	 * 23:50:00" plus 15 gives 2024-02-01 00:05, and a negative count subtracts.
	 */
	public Timestamp addMinuteToTime(String inputDate, Integer minutes) throws ParseException {

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d = df.parse(inputDate);
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		cal.add(Calendar.MINUTE, minutes);
		Date newdate = cal.getTime();
		return new Timestamp(newdate.getTime());
	}

	// HOURS

	
	public Timestamp getAfterHoursDate(Date inputDate, Integer hours) throws ParseException {

		// Uses add, so a shift past midnight also changes the day, month and year.
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(inputDate);
		// add the hours, carrying into the day, month and year
		gc.add(Calendar.HOUR_OF_DAY, hours);
		gc.get(Calendar.DAY_OF_MONTH);
		Date newdate = gc.getTime();
		return new Timestamp(newdate.getTime());
	}

	// DAYS

	
	public Timestamp getAfterDaysDate(Date inputDate, Integer days) throws ParseException {

		// roll on DAY_OF_YEAR wraps inside the year without touching the year, so the result is
		// corrected afterwards. For 2023-12-30, day 364, plus 5: the roll gives day 4, which is
		// January 4 2023; because 4 is below 364, the year is rolled on to give 2024-01-04.
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(inputDate);
		// store the current value of the day field
		int dayBefore = gc.get(Calendar.DAY_OF_YEAR);
		// roll the day of year forward
		gc.roll(Calendar.DAY_OF_YEAR, days);
		// store the new value of the day field
		int dayAfter = gc.get(Calendar.DAY_OF_YEAR);
		// if the day went down, the year must've rolled so roll it forward
		if (dayAfter < dayBefore) {
			gc.roll(Calendar.YEAR, 1);
		}
		gc.get(Calendar.DAY_OF_MONTH);
		Date newdate = gc.getTime();
		return new Timestamp(newdate.getTime());
	}

	// HOURS

	
	public Timestamp getBeforeHoursDate(Date inputDate, Integer hours) throws ParseException {

		// Negating the count and calling add moves back across day, month and year boundaries;
		// 2024-03-01 01:00 minus 3 hours gives 2024-02-29 22:00.
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(inputDate);
		// subtract the hours, carrying into the day, month and year
		hours = -hours;
		gc.add(Calendar.HOUR_OF_DAY, hours);
		gc.get(Calendar.DAY_OF_MONTH);
		Date newdate = gc.getTime();
		return new Timestamp(newdate.getTime());
	}

	// DAYS

	
	public Timestamp getBeforeDaysDate(Date inputDate, Integer days) throws ParseException {

		// Mirrors getAfterDaysDate with a backward roll. For 2024-01-03, day 3, minus 5: the roll
		// inside 2024 (366 days) gives day 364, December 29 2024; because 364 is above 3, the year
		// is rolled back to give 2023-12-29.
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(inputDate);
		// store the current value of the day field
		int dayBefore = gc.get(Calendar.DAY_OF_YEAR);
		// roll the day of year backward
		days = -days;
		gc.roll(Calendar.DAY_OF_YEAR, days);
		// store the new value of the day field
		int dayAfter = gc.get(Calendar.DAY_OF_YEAR);
		// if the day went up, the year must've rolled so roll it back
		if (dayAfter > dayBefore) {
			gc.roll(Calendar.YEAR, -1);
		}
		gc.get(Calendar.DAY_OF_MONTH);
		Date newdate = gc.getTime();
		return new Timestamp(newdate.getTime());

	}

	
	/**
	 * String form of the backward roll: the same pattern parses the input and formats the output,
	 * so "03-01-2024" minus 5 with "dd-MM-yyyy" gives "29-12-2023". A parse failure gives null.
	 */
	public String getBeforeDaysDate(String inputDate, Integer days, String dateFormat) {
		String specificDate = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
			GregorianCalendar gc = new GregorianCalendar();
			Date d = sdf.parse(inputDate);
			gc.setTime(d);

			int dayBefore = gc.get(Calendar.DAY_OF_YEAR);
			gc.roll(Calendar.DAY_OF_YEAR, -days);
			int dayAfter = gc.get(Calendar.DAY_OF_YEAR);
			if (dayAfter > dayBefore) {
				gc.roll(Calendar.YEAR, -1);
			}
			gc.get(Calendar.DAY_OF_MONTH);
			Date yesterday = gc.getTime();
			specificDate = sdf.format(yesterday);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return specificDate;
	}

	
	/**
	 * String form of the forward roll with a year correction; "30-12-2023" plus 5 with
	 * "dd-MM-yyyy" gives "04-01-2024". A parse failure gives null.
	 */
	public String getAfterDaysDate(String inputDate, Integer days, String dateFormat) {
		String specificDate = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
			GregorianCalendar gc = new GregorianCalendar();
			Date d = sdf.parse(inputDate);
			gc.setTime(d);

			int dayBefore = gc.get(Calendar.DAY_OF_YEAR);
			// roll the day of year forward
			gc.roll(Calendar.DAY_OF_YEAR, days);
			int dayAfter = gc.get(Calendar.DAY_OF_YEAR);
			if (dayAfter < dayBefore) {
				gc.roll(Calendar.YEAR, 1);
			}
			gc.get(Calendar.DAY_OF_MONTH);
			Date yesterday = gc.getTime();
			specificDate = sdf.format(yesterday);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return specificDate;

	}

	
	/**
	 * Starts from the current moment, so the formatted result keeps today's time of day if the
	 * pattern shows it. Parse errors cannot arise here, but the signature still declares
	 * ParseException.
	 */
	public String getBeforeDaysDate(Integer days, String dateFormat) throws ParseException {

		String specificDate = null;
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		GregorianCalendar gc = new GregorianCalendar();
		Date d = new Date();
		gc.setTime(d);
		// store the current value of the day field
		int dayBefore = gc.get(Calendar.DAY_OF_YEAR);
		// roll the day of year backward
		days = -days;
		gc.roll(Calendar.DAY_OF_YEAR, days);
		// store the new value of the day field
		int dayAfter = gc.get(Calendar.DAY_OF_YEAR);
		// if the day went up, the year must've rolled so roll it back
		if (dayAfter > dayBefore) {
			gc.roll(Calendar.YEAR, -1);
		}
		gc.get(Calendar.DAY_OF_MONTH);
		Date rollDate = gc.getTime();
		specificDate = sdf.format(rollDate);

		return specificDate;
	}

	
	/**
	 * Uses add rather than roll, so no year correction is needed; the returned Date keeps the
	 * current time of day.
	 */
	public Date getAfterDaysDate(Integer days, String dateFormat) throws ParseException {

		GregorianCalendar gc = new GregorianCalendar();
		Date d = new Date();
		gc.setTime(d);

		// add the days, carrying into the month and year
		gc.add(Calendar.DAY_OF_YEAR, days);
		gc.get(Calendar.DAY_OF_MONTH);
		Date rollDate = gc.getTime();

		return rollDate;

	}

	
	/**
	 * Same steps as getAfterDaysDate(String, Integer, String): roll the day of year forward, then
	 * move the year on if the day number dropped.
	 */
	public String getDateAfterDays(String inputDate, Integer days, String dateFormat) {
		String specificDate = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
			GregorianCalendar gc = new GregorianCalendar();
			Date d = sdf.parse(inputDate);
			gc.setTime(d);

			// store the current value of the day field
			int dayBefore = gc.get(Calendar.DAY_OF_YEAR);
			// roll the day of year forward
			gc.roll(Calendar.DAY_OF_YEAR, days);
			// store the new value of the day field
			int dayAfter = gc.get(Calendar.DAY_OF_YEAR);
			// if the day went down, the year must've rolled so roll it forward
			if (dayAfter < dayBefore) {
				gc.roll(Calendar.YEAR, 1);
			}
			gc.get(Calendar.DAY_OF_MONTH);
			Date yesterday = gc.getTime();
			specificDate = sdf.format(yesterday);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return specificDate;
	}

	
	/**
	 * Calendar.add clamps the day to the length of the target month, so "31-01-2024" plus 1 month
	 * with "dd-MM-yyyy" gives "29-02-2024".
	 */
	public String getDateAfterMonths(String inputDate, Integer months, String dateFormat) {
		String specificDate = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
			GregorianCalendar gc = new GregorianCalendar();
			Date d = sdf.parse(inputDate);
			gc.setTime(d);

			// add the months, carrying into the year
			gc.add(Calendar.MONTH, months);
			gc.get(Calendar.DAY_OF_MONTH);
			Date yesterday = gc.getTime();
			specificDate = sdf.format(yesterday);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return specificDate;
	}

	
	/**
	 * Rolls the zero-based month inside the year, then moves the year back if the month index
	 * grew. "15-02-2024" minus 3: month 1 rolls to 10 (November), 10 is above 1, so the result is
	 * "15-11-2023".
	 */
	public String getDateBeforeMonths(String inputDate, Integer months, String dateFormat) {
		String specificDate = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
			GregorianCalendar gc = new GregorianCalendar();
			Date d = sdf.parse(inputDate);
			gc.setTime(d);

			// store the current value of the month
			int monthCurrent = gc.get(Calendar.MONTH);
			// roll the month backward
			gc.roll(Calendar.MONTH, -months);
			// store the new value of the month
			int monthAfter = gc.get(Calendar.MONTH);
			// if the month went up, the year must've rolled so roll it back
			if (monthAfter > monthCurrent) {
				gc.roll(Calendar.YEAR, -1);
			}
			gc.get(Calendar.DAY_OF_MONTH);
			Date yesterday = gc.getTime();
			specificDate = sdf.format(yesterday);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return specificDate;
	}

	
	/**
	 * add on YEAR clamps February 29 to February 28 in a non-leap target year, so "29-02-2024"
	 * plus 1 gives "28-02-2025".
	 */
	public String getDateAfterYears(String inputDate, Integer years, String dateFormat) {
		String specificDate = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
			GregorianCalendar gc = new GregorianCalendar();
			Date d = sdf.parse(inputDate);
			gc.setTime(d);

			// add the years
			gc.add(Calendar.YEAR, years);
			gc.get(Calendar.DAY_OF_MONTH);
			Date yesterday = gc.getTime();
			specificDate = sdf.format(yesterday);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return specificDate;
	}

	
	/**
	 * On any exception the stack trace is printed and the unshifted current date is returned.
	 */
	public Date getDateAfterYears(Integer years) {
		Date date = new Date();
		try {
			Calendar cal = new GregorianCalendar();
			cal.setTime(date);
			cal.add(Calendar.YEAR, years);
			date = cal.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	
	/**
	 * Moves to the same day next month, resets to day 1, and steps back one day. Today 2024-01-31:
	 * the add clamps to 2024-02-29, day 1 gives 2024-02-01, and minus one day gives 2024-01-31.
	 */
	public String getLastDateCurrentMonth(String dateFormat) {

		// get the first date of the next month
		Date today = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(today);
		calendar.add(Calendar.MONTH, 1);
		calendar.set(Calendar.DATE, 1);

		// get the last date of the current month
		calendar.add(Calendar.DATE, -1);
		Date lastDayOfMonth = calendar.getTime();
		DateFormat sdf = new SimpleDateFormat(dateFormat);
		return sdf.format(lastDayOfMonth);
	}

	
	/**
	 * Same technique two months ahead: from 2024-01-15, adding 2 gives 2024-03-15, day 1 gives
	 * 2024-03-01, and minus one day gives 2024-02-29.
	 */
	public String getLastDateNextMonth(String dateFormat) {

		// get the first date of the month after next
		Date today = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(today);
		calendar.add(Calendar.MONTH, 2);
		calendar.set(Calendar.DATE, 1);

		// get the last date of the next month
		calendar.add(Calendar.DATE, -1);
		Date lastDayOfMonth = calendar.getTime();
		DateFormat sdf = new SimpleDateFormat(dateFormat);
		return sdf.format(lastDayOfMonth);
	}

	
	/**
	 * The time of day is left as it is now, so a pattern that includes hours shows the current
	 * clock time on that first date.
	 */
	public String getFirstDateNextMonth(String dateFormat) {

		Calendar date = Calendar.getInstance();
		date.set(Calendar.DATE, 1);// ensures we get first day of this month
		date.add(Calendar.MONTH, 1);// this calendar should be at first day of
									// next month
		// set the format you want to display in
		final DateFormat df = new SimpleDateFormat(dateFormat);
		final String startDate = df.format(date.getTime());

		return startDate;
	}

	
	public String getLastDateOfMonth(String d1, String dateFormat) {
		// d1 is always read as "dd-MM-yyyy"; dateFormat shapes only the output, so "10-02-2023"
		// with "dd-MM-yyyy" gives "28-02-2023".
		Date date = getDate(d1, "dd-MM-yyyy");
		// get the first date of the following month
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.MONTH, 1);
		calendar.set(Calendar.DATE, 1);

		// get the last date of the given month
		calendar.add(Calendar.DATE, -1);
		Date lastDayOfMonth = calendar.getTime();
		DateFormat sdf = new SimpleDateFormat(dateFormat);
		return sdf.format(lastDayOfMonth);

	}

	
	/**
	 * Parts are not zero-padded, so 125 gives "2:5". Java integer division truncates toward zero,
	 * so -5 gives "0:-5".
	 */
	public String getConvertMinutesToHours(final Integer totalMinutes) {

		Integer hours = totalMinutes / 60;
		Integer minutes = totalMinutes % 60;
		return hours + ":" + minutes;

	}

	
	/**
	 * Measures dt2 minus dt1 and picks the largest whole unit. Whole days win first: 25 hours
	 * gives "1 day" and 50 hours "2 days". Below one day, 90 minutes gives "1 hour" because hours
	 * truncate to 1. Under an hour, 30 minutes gives "30 minutes". One minute or less, and any
	 * negative span, falls through to "1 minute".
	 */
	public String getDifferenceTwoTimestamp(final Date dt1, final Date dt2) {
		String returnStr = null;
		final long diff = dt2.getTime() - dt1.getTime();

		final long diffMinutes = diff / (60 * 1000) % 60;
		final long diffHours = diff / (60 * 60 * 1000);

		int diffInDays = (int) ((dt2.getTime() - dt1.getTime()) / (1000 * 60 * 60 * 24));

		if (diffInDays > 1) {
			returnStr = diffInDays + " days";
		} else if (diffInDays == 1) {
			returnStr = diffInDays + " day";
		} else if (diffHours <= 24 && diffHours == 1) {
			returnStr = diffHours + " hour";
		} else if (diffHours <= 24 && diffHours > 1) {
			returnStr = diffHours + " hours";
		} else if (diffHours < 1 && diffMinutes > 1) {
			returnStr = diffMinutes + " minutes";
		} else {
			returnStr = "1 minute";
		}
		return returnStr;
	}

	
	/**
	 * Returns day, month and year in that order, with the month one-based, unlike Calendar.MONTH.
	 * The catch exists only because dateToString declares ParseException. A failure leaves unset
	 * slots null.
	 */
	public Integer[] getDayMonthYear(Date date) {

		Integer[] returnArr = new Integer[3];
		try {
			String dateStr = dateToString(date, "dd-MM-yyyy");
			String[] dateArr = dateStr.split("-");
			returnArr[0] = Integer.valueOf(dateArr[0]);
			returnArr[1] = Integer.valueOf(dateArr[1]);
			returnArr[2] = Integer.valueOf(dateArr[2]);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return returnArr;
	}

	
	/**
	 * A negative count moves back; Calendar.add carries across months and years.
	 */
	public Date getDateBeforeAfter(Date date, Integer days) {
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, days);
		date = calendar.getTime();
		return date;
	}

	
	/**
	 * Walks the twelve months of a financial year that starts at startFYMonth, wrapping 13 back to
	 * 1. j counts the months within the current quarter and quarterNum goes up every third month.
	 * With start 4 and current 2, months 4 to 6 are quarter 1, 7 to 9 quarter 2, 10 to 12 quarter
	 * 3 and 1 to 3 quarter 4, so the result is 4.
	 */
	public Integer getQuarter(Integer startFYMonth, Integer currentMonth) {

		Integer quarterInterval = 3;
		Integer quarterNum = 1;
		Integer j = 1;
		Integer month = startFYMonth;
		// 11 is for a year duration
		for (Integer i = startFYMonth; i <= (startFYMonth + 11); i++) {
			if (month > 12) {
				month = 1;
			}
			// The two comparisons together match only when month equals currentMonth; a
			// currentMonth outside 1 to 12 never matches, and the method returns null.
			if (month <= currentMonth && month >= currentMonth) {
				return quarterNum;
			}
			if (j == quarterInterval) {
				quarterNum++;
				j = 0;
			}
			j++;
			month++;
		}
		return null;

	}

	
	/**
	 * Fields are not zero-padded, so 09:05:03 comes out as "9:5:3".
	 */
	public String getCurrentTime() {
		Calendar calendar = Calendar.getInstance();
		int hours = calendar.get(Calendar.HOUR_OF_DAY);
		int minutes = calendar.get(Calendar.MINUTE);
		int seconds = calendar.get(Calendar.SECOND);

		return hours + ":" + minutes + ":" + seconds;
	}

	
	/**
	 * Adding to HOUR shifts by whole hours just as HOUR_OF_DAY would; the output is the 24-hour
	 * clock, unpadded.
	 */
	public String getIncrementHoursTime(Integer hour) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(Calendar.HOUR, hour);
		int hours = calendar.get(Calendar.HOUR_OF_DAY);
		int minutes = calendar.get(Calendar.MINUTE);
		int seconds = calendar.get(Calendar.SECOND);

		return hours + ":" + minutes + ":" + seconds;
	}

	
	public String getIncrementMinutesTime(Integer min) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(Calendar.MINUTE, min);
		int hours = calendar.get(Calendar.HOUR_OF_DAY);
		int minutes = calendar.get(Calendar.MINUTE);
		int seconds = calendar.get(Calendar.SECOND);

		return hours + ":" + minutes + ":" + seconds;
	}

	/**
	 * Both times are parsed onto the same base day, so the result is the clock difference in whole
	 * minutes. A span that crosses midnight, such as 23:00 to 01:00, comes out negative and is
	 * clamped to 0. Inputs and intermediate values are printed to standard output.
	 */
	public Long getTimeDifferenceMinutes(String time1, String time2) {
		try {

			System.out.println("getTimeDifferenceMinutes time1: " + time1);
			System.out.println("getTimeDifferenceMinutes time2: " + time2);

			SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
			Date date1 = format.parse(time1);
			Date date2 = format.parse(time2);

			System.out.println("getTimeDifferenceMinutes date1: " + date1);
			System.out.println("getTimeDifferenceMinutes date2: " + date2);

			long difference = date2.getTime() - date1.getTime();

			System.out.println("getTimeDifferenceMinutes difference: " + difference);

			long minutes = difference / (60 * 1000);

			if (minutes < 0) {
				minutes = 0;
			}

			return minutes;

		} catch (Exception e) {
			// Only the stack trace array is read here, so a parse failure prints nothing and the
			// method returns null.
			e.getStackTrace();
		}

		return null;
	}

	/**
	 * date2 is moved 330 minutes earlier before subtracting. With date1 at 10:00 and date2 at
	 * 16:00 on the same day, date2 becomes 10:30, and the result is 30. Negative results are
	 * clamped to 0.
	 */
	public Long getMinutesDifferenceInDates(Date date1, Date date2) {
		try {

			System.out.println("getTimeDifferenceMinutes date1: " + date1);
			System.out.println("getTimeDifferenceMinutes date2: " + date2);

			// shift date2 back by 330 minutes (5h30)
			Calendar cal = Calendar.getInstance();
			cal.setTime(date2);
			cal.add(Calendar.MINUTE, -330);
			date2 = cal.getTime();

			System.out.println("getTimeDifferenceMinutes OUR date2a: " + date2);

			System.out.println("getTimeDifferenceMinutes date Time : " + date1.getTime());
			System.out.println("getTimeDifferenceMinutes date Time: " + date2.getTime());

			long difference = date2.getTime() - date1.getTime();

			System.out.println("TimeDifferenceMinutes difference: " + difference);

			long minutes = difference / (60 * 1000);

			System.out.println("Minutes: " + minutes);

			if (minutes < 0) {
				minutes = 0;
			}

			System.out.println("Return Minutes: " + minutes);

			return minutes;

		} catch (Exception e) {
			e.getStackTrace();
		}

		return null;
	}

	/**
	 * Both strings are read as "dd-MM-yyyy"; TimeUnit.convert truncates toward zero, so
	 * "01-03-2024" to "05-03-2024" gives 4 and reversed inputs give -4. A parse failure gives
	 * null.
	 */
	public Integer getDaysBetweenDates(String inputDate1, String inputDate2) {
		SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
		Integer days = null;

		try {
			Date date1 = myFormat.parse(inputDate1);
			Date date2 = myFormat.parse(inputDate2);
			long diff = date2.getTime() - date1.getTime();
			days = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return days;
	}

	/**
	 * Unlike the string overload, this counts both ends, so two equal dates give 1. Times of day
	 * count too: a 36-hour gap truncates to 1 day, which then becomes 2.
	 */
	public Integer getDaysBetweenDates(Date inputDate1, Date inputDate2) {
		long diff = inputDate2.getTime() - inputDate1.getTime();
		Integer days = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
		return days + 1;
	}

	
	/**
	 * SimpleDateFormat is lenient by default, so out-of-range fields roll over, for example
	 * "32-01-2024" becomes 1 February 2024. Unparseable text prints the stack trace and returns
	 * null.
	 */
	public static Date getDate(String s, String dateFormat) {
		DateFormat format = new SimpleDateFormat(dateFormat);
		Date date = null;
		try {
			date = format.parse(s);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	public List<String> getDaysBetweenDates(String d1, String d2, String dateFormat) throws Exception {

		final Date date1 = getDate(d1, "dd-MM-yyyy");
		final Date date2 = getDate(d2, "dd-MM-yyyy");

		final List<String> datesList = new ArrayList<>();
		final SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM, yyyy");
		final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

		final Calendar c1 = Calendar.getInstance();
		c1.setTime(date1);

		final Calendar c2 = Calendar.getInstance();
		c2.setTime(date2);
		// Moving the end one day past d2 makes the after() test include d2 itself; if d1 is after
		// d2, the list is empty.
		c2.add(Calendar.DATE, 1);

		// Using DAY_OF_YEAR
		while (c2.after(c1)) {
			// Each entry is "dd MMM, yyyy" followed by the date in dateFormat written twice; for
			// example "01 Jan, 2024#2024-01-01#2024-01-01". The month name follows the default
			// locale.
			datesList.add(sdf2.format(c1.getTime()) + "#" + sdf.format(c1.getTime()) + "#"
					+ sdf.format(c1.getTime()));
			c1.add(Calendar.DAY_OF_YEAR, 1);
		}

		return datesList;

	}

	public List<String> getWeeksBetweenDates(String d1, String d2, String dateFormat) throws Exception {
		final List<String> datesList1 = getWeekDayDateList(d1, d2, "Sunday", "yyyy-MM-dd");
		final List<String> datesList2 = getWeekDayDateList(d1, d2, "Saturday", "yyyy-MM-dd");
		final List<String> datesList = new ArrayList<>();
		// The yyyy-MM-dd strings compare in date order. If the range starts after a Sunday, the
		// first Saturday closes a partial week, so offset 1 skips it.
		final int offset = (!datesList1.isEmpty() && !datesList2.isEmpty()
				&& datesList1.get(0).compareTo(datesList2.get(0)) < 0) ? 0 : 1;
		// Loops once per Saturday left after the offset, so a final Sunday with no Saturday after
		// it in the range is dropped. From Wednesday 03-01-2024 to Wednesday 17-01-2024 the
		// Sundays are the 7th and 14th and the Saturdays the 6th and 13th, so the only entry is
		// "Week 1#2024-01-07#2024-01-13".
		for (int i = 0; i < (datesList2.size() - offset); i++) {
			datesList.add("Week " + (i + 1) + "#" + datesList1.get(i) + "#" + datesList2.get(i + offset));
		}

		return datesList;
	}

	public List<String> getMonthsBetweenDates(String d1, String d2, String dateFormat) throws Exception {

		final List<String> datesList1 = getFirstDateOfMonthBetweenDates(d1, d2, "yyyy-MM-dd");
		final List<String> datesList2 = getLastDateOfMonthBetweenDates(d1, d2, "yyyy-MM-dd");
		final List<String> datesList = new ArrayList<>();

		// A range that begins mid-month gives a month-end before the first month-start, so offset
		// 1 discards that partial month.
		final int offset = (!datesList1.isEmpty() && !datesList2.isEmpty()
				&& datesList1.get(0).compareTo(datesList2.get(0)) < 0) ? 0 : 1;
		// From "15-01-2024" to "10-03-2024", the starts are February 1 and March 1, and the ends
		// are January 31 and February 29; offset 1 gives only "Month 1#2024-02-01#2024-02-29", and
		// March has no end in range.
		for (int i = 0; i < (datesList2.size() - offset); i++) {

			datesList.add("Month " + (i + 1) + "#" + datesList1.get(i) + "#" + datesList2.get(i + offset));
		}

		return datesList;

	}

	
	public List<String> getQuarterlyBetweenDates(String d1, String d2, String dateFormat) throws Exception {

		final List<String> datesList1 = getFirstDateOfQuarterBetweenDates(d1, d2, "yyyy-MM-dd");
		final List<String> datesList2 = getLastDateOfQuarterBetweenDates(d1, d2, "yyyy-MM-dd");
		final List<String> datesList = new ArrayList<>();

		// Both lists are filled on the same first-of-month days and then deduplicated, so they
		// hold one entry per quarter. From "15-01-2024" to "10-03-2024" the result is "Quarter
		// 1#2024-01-01#2024-03-31". A range containing no first of a month gives an empty list.
		for (int i = 0; i < datesList2.size(); i++) {
			datesList.add("Quarter " + (i + 1) + "#" + datesList1.get(i) + "#" + datesList2.get(i));
		}

		return datesList;

	}

	public List<String> getYearsBetweenDates(String d1, String d2) {
		
		final Date first = getDate(d1, "dd-MM-yyyy");
		final Date second = getDate(d2, "dd-MM-yyyy");
		
		final Calendar firstCal = GregorianCalendar.getInstance();
		final Calendar secondCal = GregorianCalendar.getInstance();
		firstCal.setTime(first);
		secondCal.setTime(second);
		
		final Integer startYear = firstCal.get(Calendar.YEAR);
		final Integer endYear = secondCal.get(Calendar.YEAR);
		
		final List<String> datesList = new ArrayList<>();
		
		if(startYear == null || endYear == null || startYear > endYear) {
			return datesList;
		}
		Integer j = 1;
		// Builds one full calendar year per year touched, in fixed yyyy-MM-dd form: "15-06-2022"
		// to "01-02-2024" gives Year 1 to Year 3, covering 2022, 2023 and 2024 from 01-01 to
		// 12-31.
		for(Integer i = startYear;i<=endYear;i++) {
			datesList.add(("Year ")+j+("#")+i+("-01-01")+("#")+i+("-12-31"));
			j++;
		}
		return datesList;
	}
	
	
	public List<String> getWeekDayDateList(String d1, String d2, String dayName, String dateFormat) throws Exception {

		final Date date1 = getDate(d1, "dd-MM-yyyy");
		final Date date2 = getDate(d2, "dd-MM-yyyy");

		final List<String> datesList = new ArrayList<>();
		// 1=Sunday, 2=Monday, ....7=Saturday
		int objDayNum = 0;
		// Maps an English day name to Calendar's DAY_OF_WEEK number; any other name leaves 0,
		// which no day matches, so the list comes back empty.
		if (dayName.equals("Sunday")) {
			objDayNum = 1;
		} else if (dayName.equals("Monday")) {
			objDayNum = 2;
		} else if (dayName.equals("Tuesday")) {
			objDayNum = 3;
		} else if (dayName.equals("Wednesday")) {
			objDayNum = 4;
		} else if (dayName.equals("Thursday")) {
			objDayNum = 5;
		} else if (dayName.equals("Friday")) {
			objDayNum = 6;
		} else if (dayName.equals("Saturday")) {
			objDayNum = 7;
		}

		final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

		final Calendar c1 = Calendar.getInstance();
		c1.setTime(date1);

		final Calendar c2 = Calendar.getInstance();
		c2.setTime(date2);
		c2.add(Calendar.DATE, 1);

		// Using DAY_OF_YEAR
		while (c2.after(c1)) {
			if (c1.get(Calendar.DAY_OF_WEEK) == objDayNum) {
				datesList.add(sdf.format(c1.getTime()));
			}
			c1.add(Calendar.DAY_OF_YEAR, 1);
		}

		return datesList;

	}

	
	public String getLastWeekDayDateOfMonth(String date, String dayName, String dateFormat) throws Exception {

		// 1=Sunday, 2=Monday, ....7=Saturday
		int objDayNum = 0;
		if (dayName.equals("Sunday")) {
			objDayNum = 1;
		} else if (dayName.equals("Monday")) {
			objDayNum = 2;
		} else if (dayName.equals("Tuesday")) {
			objDayNum = 3;
		} else if (dayName.equals("Wednesday")) {
			objDayNum = 4;
		} else if (dayName.equals("Thursday")) {
			objDayNum = 5;
		} else if (dayName.equals("Friday")) {
			objDayNum = 6;
		} else if (dayName.equals("Saturday")) {
			objDayNum = 7;
		}

		final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		// Takes the last date of the month containing date (read as "dd-MM-yyyy") and searches
		// backward from there.
		final Date date1 = getDate(getLastDateOfMonth(date, "dd-MM-yyyy"), "dd-MM-yyyy");

		final Calendar c1 = Calendar.getInstance();
		c1.setTime(date1);

		final Calendar c2 = Calendar.getInstance();
		c2.setTime(date1);
		c2.add(Calendar.DATE, 1);

		// walk backwards from the last date of the month
		while (c1.before(c2)) {
			if (c1.get(Calendar.DAY_OF_WEEK) == objDayNum) {
				return sdf.format(c1.getTime());
			}
			c1.add(Calendar.DAY_OF_YEAR, -1);
		}

		return null;

	}

	
	public String getPositionWeekDayDateOfMonth(final Integer positionNum, String date, String dayName, String dateFormat)
			throws Exception {

		// 1=Sunday, 2=Monday, ....7=Saturday
		int objDayNum = 0;
		if (dayName.equals("Sunday")) {
			objDayNum = 1;
		} else if (dayName.equals("Monday")) {
			objDayNum = 2;
		} else if (dayName.equals("Tuesday")) {
			objDayNum = 3;
		} else if (dayName.equals("Wednesday")) {
			objDayNum = 4;
		} else if (dayName.equals("Thursday")) {
			objDayNum = 5;
		} else if (dayName.equals("Friday")) {
			objDayNum = 6;
		} else if (dayName.equals("Saturday")) {
			objDayNum = 7;
		}

		final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		// The count starts at the given date itself, not at the first of its month, and can run
		// into the following month.
		final Date date1 = getDate(date, "dd-MM-yyyy");

		final Calendar c1 = Calendar.getInstance();
		c1.setTime(date1);

		final Calendar c2 = Calendar.getInstance();
		c2.setTime(date1);
		c2.add(Calendar.DATE, -1);

		// walk forward counting matching week days
		int pos = 1;
		// c2 is the day before the start, so the test holds on every forward step. Date
		// "01-03-2024" (a Friday) with "Monday" and position 2 finds March 4, then March 11, and
		// returns "11-03-2024" for the pattern "dd-MM-yyyy".
		while (c1.after(c2)) {
			if (c1.get(Calendar.DAY_OF_WEEK) == objDayNum) {
				if (positionNum == pos) {
					return sdf.format(c1.getTime());
				}
				pos++;
			}
			c1.add(Calendar.DAY_OF_YEAR, 1);
		}

		return null;

	}

	
	public List<String> getMonthDayRepeatBetweenDates(String d1, String d2, Integer dayNum, String dateFormat)
			throws Exception {

		final Date date1 = getDate(d1, "dd-MM-yyyy");
		final Date date2 = getDate(d2, "dd-MM-yyyy");

		final List<String> datesList = new ArrayList<>();

		final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

		final Calendar c1 = Calendar.getInstance();
		c1.setTime(date1);

		final Calendar c2 = Calendar.getInstance();
		c2.setTime(date2);
		c2.add(Calendar.DATE, 1);

		// Using DAY_OF_YEAR
		while (c2.after(c1)) {
			// A dayNum of 31 matches only months that have 31 days, so shorter months are skipped
			// rather than clamped.
			if (c1.get(Calendar.DAY_OF_MONTH) == dayNum) {
				datesList.add(sdf.format(c1.getTime()));
			}
			c1.add(Calendar.DAY_OF_YEAR, 1);
		}

		return datesList;

	}

	
	public List<String> getMonthNameAndDayRepeatBetweenDates(String d1, String d2, Integer dayNum, String monthName,
			String dateFormat) throws Exception {

		final Date date1 = getDate(d1, "dd-MM-yyyy");
		final Date date2 = getDate(d2, "dd-MM-yyyy");

		final List<String> datesList = new ArrayList<>();
		final Map<String, String> monthNameMap = new HashMap<>();

		// Values are zero-based month indexes held as strings, so they can be compared with
		// Calendar.MONTH.
		monthNameMap.put("January", "0");
		monthNameMap.put("February", "1");
		monthNameMap.put("March", "2");
		monthNameMap.put("April", "3");
		monthNameMap.put("May", "4");
		monthNameMap.put("June", "5");
		monthNameMap.put("July", "6");
		monthNameMap.put("August", "7");
		monthNameMap.put("September", "8");
		monthNameMap.put("October", "9");
		monthNameMap.put("November", "10");
		monthNameMap.put("December", "11");

		final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

		final Calendar c1 = Calendar.getInstance();
		c1.setTime(date1);

		final Calendar c2 = Calendar.getInstance();
		c2.setTime(date2);
		c2.add(Calendar.DATE, 1);

		// Using DAY_OF_YEAR
		while (c2.after(c1)) {
			// An unknown monthName makes the lookup null, and Integer.valueOf then throws
			// NumberFormatException at the first day that matches dayNum. With dayNum 29,
			// "February" and a range from 2023 to 2025, only 29-02-2024 is listed.
			if ((c1.get(Calendar.DAY_OF_MONTH) == dayNum)
					&& (c1.get(Calendar.MONTH) == Integer.valueOf(monthNameMap.get(monthName)))) {
				datesList.add(sdf.format(c1.getTime()));
			}
			c1.add(Calendar.DAY_OF_YEAR, 1);
		}

		return datesList;

	}

	
	public List<String> getFirstDateOfMonthBetweenDates(String d1, String d2, String dateFormat) throws Exception {

		final Date date1 = getDate(d1, "dd-MM-yyyy");
		final Date date2 = getDate(d2, "dd-MM-yyyy");

		final List<String> datesList = new ArrayList<>();

		final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

		final Calendar c1 = Calendar.getInstance();
		c1.setTime(date1);

		final Calendar c2 = Calendar.getInstance();
		c2.setTime(date2);
		c2.add(Calendar.DATE, 1);

		// Using DAY_OF_YEAR
		while (c2.after(c1)) {
			// Keeps only the first of each month inside the inclusive range; a range that does not
			// cover a 1st gives an empty list.
			if (c1.get(Calendar.DAY_OF_MONTH) == 1) {
				datesList.add(sdf.format(c1.getTime()));
			}
			c1.add(Calendar.DAY_OF_YEAR, 1);
		}

		return datesList;

	}

	
	public List<String> getLastDateOfMonthBetweenDates(String d1, String d2, String dateFormat) throws Exception {

		final Date date1 = getDate(d1, "dd-MM-yyyy");
		final Date date2 = getDate(d2, "dd-MM-yyyy");

		final List<String> datesList = new ArrayList<>();

		final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

		final Calendar c1 = Calendar.getInstance();
		c1.setTime(date1);

		final Calendar c2 = Calendar.getInstance();
		c2.setTime(date2);
		c2.add(Calendar.DATE, 1);

		// Using DAY_OF_YEAR
		while (c2.after(c1)) {
			// getActualMaximum follows the month and leap year, so February 29 is picked in 2024
			// and February 28 in 2023.
			if (c1.get(Calendar.DAY_OF_MONTH) == c1.getActualMaximum(Calendar.DAY_OF_MONTH)) {
				datesList.add(sdf.format(c1.getTime()));
			}
			c1.add(Calendar.DAY_OF_YEAR, 1);
		}

		return datesList;

	}

	public Date getFirstDayOfQuarter(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// move to day 1 first so setting the month cannot overflow
		cal.set(Calendar.DATE, 1);
		// Integer division drops the month to its quarter's first index: August is index 7, 7 / 3
		// * 3 = 6, which is July.
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) / 3 * 3);
		cal.set(Calendar.DATE, 1);
		return cal.getTime();
	}

	public Date getLastDayOfQuarter(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// move to day 1 first so setting the month cannot overflow
		cal.set(Calendar.DATE, 1);
		// August, index 7, becomes 7 / 3 * 3 + 2 = 8, which is September; the day is then set to
		// that month's actual maximum, 30.
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) / 3 * 3 + 2);
		cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
		return cal.getTime();
	}

	
	public List<String> getFirstDateOfQuarterBetweenDates(String d1, String d2, String dateFormat) throws Exception {

		final Date date1 = getDate(d1, "dd-MM-yyyy");
		final Date date2 = getDate(d2, "dd-MM-yyyy");

		final List<String> datesList = new ArrayList<>();

		final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

		final Calendar c1 = Calendar.getInstance();
		c1.setTime(date1);

		final Calendar c2 = Calendar.getInstance();
		c2.setTime(date2);
		c2.add(Calendar.DATE, 1);

		// Using DAY_OF_YEAR
		while (c2.after(c1)) {
			// Each first of a month in the range adds its quarter's start, so the three months of
			// a quarter add the same text three times.
			if (c1.get(Calendar.DAY_OF_MONTH) == 1) {
				datesList.add(sdf.format(getFirstDayOfQuarter(c1.getTime())));
			}
			c1.add(Calendar.DAY_OF_YEAR, 1);
		}
		if (datesList != null && datesList.size() > 0) {
			// The HashSet removes the repeats and the sort restores order; string order matches
			// date order only for patterns such as "yyyy-MM-dd", which the quarterly caller
			// passes.
			final Set<String> hashSet = new HashSet<>();
			hashSet.addAll(datesList);
			datesList.clear();
			datesList.addAll(hashSet);
			Collections.sort(datesList);
		}
		return datesList;

	}

	
	public List<String> getLastDateOfQuarterBetweenDates(String d1, String d2, String dateFormat) throws Exception {

		final Date date1 = getDate(d1, "dd-MM-yyyy");
		final Date date2 = getDate(d2, "dd-MM-yyyy");

		final List<String> datesList = new ArrayList<>();

		final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

		final Calendar c1 = Calendar.getInstance();
		c1.setTime(date1);

		final Calendar c2 = Calendar.getInstance();
		c2.setTime(date2);
		c2.add(Calendar.DATE, 1);

		// Using DAY_OF_YEAR
		while (c2.after(c1)) {
			// Uses the same first-of-month trigger as the start list, so both lists cover the same
			// quarters and pair by index.
			if (c1.get(Calendar.DAY_OF_MONTH) == 1) {

				datesList.add(sdf.format(getLastDayOfQuarter(c1.getTime())));
			}
			c1.add(Calendar.DAY_OF_YEAR, 1);
		}
		if (datesList != null && datesList.size() > 0) {
			final Set<String> hashSet = new HashSet<>();
			hashSet.addAll(datesList);
			datesList.clear();
			datesList.addAll(hashSet);
			Collections.sort(datesList);
		}

		return datesList;

	}

	
	public int getTotalYearsBetweenDates(String d1, String d2) {

		Date first = getDate(d1, "dd-MM-yyyy");
		Date second = getDate(d2, "dd-MM-yyyy");

		Calendar firstCal = GregorianCalendar.getInstance();
		Calendar secondCal = GregorianCalendar.getInstance();
		firstCal.setTime(first);
		secondCal.setTime(second);

		// Moves second back by first's day-of-year minus one, so the year changes only if second
		// has not yet reached first's day in its year. From 15-03-2020 (day 75) to 14-03-2024 (day
		// 74), second moves to 2023-12-31 and the result is 3; with 15-03-2024 it lands on
		// 2024-01-01 and gives 4.
		secondCal.add(Calendar.DAY_OF_YEAR, 1 - firstCal.get(Calendar.DAY_OF_YEAR));

		return secondCal.get(Calendar.YEAR) - firstCal.get(Calendar.YEAR);
	}

	
	public Integer getAgeInDays(Long oldTime) {
		
		// oldTime is epoch milliseconds; the elapsed days truncate toward zero, so 47 hours counts
		// as 1, and a future time gives a negative count.
		long diff = new Date().getTime() - oldTime;
		Integer days = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
		return days;
	}
	public Integer getAgeInMinutes(Long oldTime) {
		long diff = new Date().getTime() - oldTime;
		// The elapsed minutes are truncated and then cast to int, so partial minutes are dropped.
		Integer minutes = (int) TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS);
		return minutes;
	}

}
