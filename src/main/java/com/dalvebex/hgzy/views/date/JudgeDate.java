/*
 * Checks whether a string begins with a valid date in a given pattern, using strict parsing.
 */
package com.dalvebex.hgzy.views.date;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

/**
 * @description: 判断字符串是否是日期
 *
 */
public class JudgeDate {

    /**
     * @param date 日期字符串，如"2015-06-01"
     * @param format 日期格式，如"yyyy-MM-dd"
     * @return date开头符合format时为true
     */
    public static boolean isDate(String date, String format) {
        if (date == null || date.length() == 0 || format == null) {
            return false;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        dateFormat.setLenient(false);
        // Non-lenient parsing rejects values such as month 13, and parsing from position 0 ignores
        // trailing text, so "2015-06-01abc" passes.
        return dateFormat.parse(date, new ParsePosition(0)) != null;
    }
}
