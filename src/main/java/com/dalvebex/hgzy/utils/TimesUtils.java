package com.dalvebex.hgzy.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式. Times travel between app and server as "yyyy-MM-dd HH:mm:ss"; dates from the pickers
 * as "yyyy-MM-dd", months as "yyyy-MM". Parsing gives null for null or unreadable text, and
 * formatting gives "" for a null date, so a row with a bad time shows an empty label.
 */
@SuppressLint("SimpleDateFormat")
public class TimesUtils {

	public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

	public static final String FORMAT_DATE = "yyyy-MM-dd";

	public static final String FORMAT_MONTH = "yyyy-MM";

	public static final String FORMAT_DATE_CHINE = "yyyy年MM月dd日";

	public static final String FORMAT_MONTH_CHINE = "yyyy年MM月";

	private static final long MINUTE = 60 * 1000L;

	private static final long HOUR = 60 * MINUTE;

	private static final long DAY = 24 * HOUR;

	private TimesUtils() {
	}

	public static String getDateTimeStr(Date date) {
		return format(date, FORMAT_DATE_TIME);
	}

	public static Date getDateTime(String time) {
		return parse(time, FORMAT_DATE_TIME);
	}

	public static String getDateStr(Date date) {
		return format(date, FORMAT_DATE);
	}

	/**
	 * Reads the leading "yyyy-MM-dd" of the text, so "2015-06-01 08:30" gives June 1st.
	 */
	public static Date getDate(String time) {
		return parse(time, FORMAT_DATE);
	}

	public static String getDateChineStr(Date date) {
		return format(date, FORMAT_DATE_CHINE);
	}

	public static String getDateMonthChineStr(Date date) {
		return format(date, FORMAT_MONTH_CHINE);
	}

	public static Date getDateMonth(String time) {
		return parse(time, FORMAT_MONTH);
	}

	public static String getDateMonthStr(Date date) {
		return format(date, FORMAT_MONTH);
	}

	/**
	 * 发布时间距今: under a minute "刚刚" (also for times ahead of the clock), then "N分钟前",
	 * "N小时前", "N天前" up to a week, older ones as "yyyy-MM-dd". Text that is not a
	 * "yyyy-MM-dd HH:mm:ss" time is returned as it is, null as "".
	 */
	public static String getDataBefore(String createOn) {
		if (createOn == null) {
			return "";
		}
		Date date = getDateTime(createOn);
		if (date == null) {
			return createOn;
		}
		long diff = System.currentTimeMillis() - date.getTime();
		if (diff < MINUTE) {
			return "刚刚";
		} else if (diff < HOUR) {
			return diff / MINUTE + "分钟前";
		} else if (diff < DAY) {
			return diff / HOUR + "小时前";
		} else if (diff < 7 * DAY) {
			return diff / DAY + "天前";
		}
		return getDateStr(date);
	}

	private static String format(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(pattern).format(date);
	}

	private static Date parse(String time, String pattern) {
		if (time == null || time.trim().length() == 0) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern).parse(time.trim());
		} catch (ParseException e) {
			return null;
		}
	}
}
