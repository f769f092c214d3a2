/*
 * Robolectric tests of the text helpers in the utils package: TimesUtils date parsing and
 * formatting, StringUtils.isEmpty, Cn2Spell's initials and UserNameFormatUtils' name check. Each
 * assertion pins one input to its expected output, including null, blank, future and unreadable
 * inputs.
 */
package com.dalvebex.hgzy.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsRulesTest {

    /**
     * Formats the moment millisAgo before now as a date-time string and passes it to
     * getDataBefore. A negative argument gives a time in the future.
     */
    private static String before(long millisAgo) {
        return TimesUtils.getDataBefore(TimesUtils.getDateTimeStr(new Date(System.currentTimeMillis() - millisAgo)));
    }

    @Test
    public void timesReadAndShowAsTheScreensUseThem() {
        long minute = 60 * 1000L;
        // A 20-second-old time and a time 5 minutes ahead give the same text, so future times fall
        // in the newest bucket.
        assertEquals("刚刚", before(20 * 1000L));
        assertEquals("刚刚", before(-5 * minute));
        // Each bucket case adds one second, so the gap stays at or above the whole amount after
        // the string drops milliseconds. For example, 5 min + 1 s formats to a time at least 5
        // minutes old.
        assertEquals("5分钟前", before(5 * minute + 1000));
        assertEquals("3小时前", before(3 * 60 * minute + 1000));
        assertEquals("2天前", before(2 * 24 * 60 * minute + 1000));
        Date old = TimesUtils.getDateTime("2015-06-01 08:30:00");
        // An old time shows as its date alone, and text that is not a date comes back unchanged.
        assertEquals("2015-06-01", TimesUtils.getDataBefore("2015-06-01 08:30:00"));
        assertEquals("yesterday", TimesUtils.getDataBefore("yesterday"));
        assertEquals("", TimesUtils.getDataBefore(null));

        // Picker dates with or without a time, months, and unreadable text.
        assertEquals(TimesUtils.getDate("2015-06-01"), TimesUtils.getDate("2015-06-01 08:30"));
        assertEquals("2015年06月01日", TimesUtils.getDateChineStr(old));
        assertEquals("2015年06月", TimesUtils.getDateMonthChineStr(old));
        // getDateMonth accepts a single-digit month, which getDateMonthStr then shows zero-padded.
        assertEquals("2015-06", TimesUtils.getDateMonthStr(TimesUtils.getDateMonth("2015-6")));
        // A slash-separated date does not parse and gives null, and getDateStr turns the null from
        // getDateTime(null) into "".
        assertNull(TimesUtils.getDateTime("06/01/2015"));
        assertEquals("", TimesUtils.getDateStr(TimesUtils.getDateTime(null)));
    }

    @Test
    public void emptyTextNamesAndSortLetters() {
        // Null, whitespace only and the literal text "null" all count as empty, while text with
        // spaces around a letter does not.
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty("  "));
        assertTrue(StringUtils.isEmpty("null"));
        assertFalse(StringUtils.isEmpty(" a "));

        assertEquals("ZS", Cn2Spell.converterToFirst1("张三"));
        // Latin letters are kept and uppercased, followed by the initials of the Chinese
        // characters.
        assertEquals("TEAMYD", Cn2Spell.converterToFirst1("Team一队"));
        assertEquals("AZ", Cn2Spell.converterToFirst1("啊做"));
        // A character outside the common level stays as it is.
        assertEquals("褚W", Cn2Spell.converterToFirst1("褚卫"));
        // Null gives "" rather than an exception.
        assertEquals("", Cn2Spell.converterToFirst1(null));

        // Two Chinese characters or two Latin words joined by one space pass. One character, a
        // digit, a double space and an 11-letter word all fail.
        assertTrue(UserNameFormatUtils.isFormatCorrect("张三"));
        assertTrue(UserNameFormatUtils.isFormatCorrect("Tom Lee"));
        assertFalse(UserNameFormatUtils.isFormatCorrect("张"));
        assertFalse(UserNameFormatUtils.isFormatCorrect("张3"));
        assertFalse(UserNameFormatUtils.isFormatCorrect("Tom  Lee"));
        assertFalse(UserNameFormatUtils.isFormatCorrect("abcdefghijk"));
    }
}
