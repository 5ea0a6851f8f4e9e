/*
 * Checks DateUtils text formats against times built by the at helper. Both sides use the default
 * time zone, so the expected texts hold in any zone.
 */
package com.jalnotia.utils.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

/** Time texts: how long ago, seconds or milliseconds from the server, play positions. */
public class DateUtilsTest {

    /**
     * month is 1-based here while Calendar months start at 0, hence month - 1. clear() zeroes the
     * seconds and milliseconds.
     */
    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void agoTextGoesFromMinutesToHoursToTheDate() {
        long now = at(2026, 12, 15, 20, 0);
        // 30 seconds ago reads as "just now", then come minutes and hours. Two days back shows
        // month-day and time, and a time in an earlier year shows the full date.
        assertEquals("刚刚", DateUtils.format(now - 30 * 1000L, now));
        assertEquals("5分钟前", DateUtils.format(now - 5 * 60 * 1000L, now));
        assertEquals("3小时前", DateUtils.format(now - 3 * 3600 * 1000L, now));
        assertEquals("12-13 20:00", DateUtils.format(at(2026, 12, 13, 20, 0), now));
        assertEquals("2025-12-13", DateUtils.format(at(2025, 12, 13, 20, 0), now));
    }

    @Test
    public void serverTimesInSecondsAreTakenAsSeconds() {
        long millis = at(2026, 3, 5, 8, 30);
        assertEquals("2026-03-05", DateUtils.formatDate(millis));
        // formatDateTime and formatChineseMonthDay take seconds, so millis is divided by 1000.
        // formatDate takes milliseconds as they are.
        assertEquals("2026-03-05 08:30", DateUtils.formatDateTime(millis / 1000));
        assertEquals("3月5日", DateUtils.formatChineseMonthDay(millis / 1000));
    }

    @Test
    public void playPositionsAndCountdowns() {
        assertEquals("01:05", DateUtils.formatMinuteSecond(65 * 1000));
        // A negative position prints as 00:00.
        assertEquals("00:00", DateUtils.formatMinuteSecond(-5));
        assertEquals("01:02:03", DateUtils.formatDuration((3600 + 120 + 3) * 1000L));
        // A duration over a day puts the day count before the hours, minutes and seconds.
        assertEquals("2天00:00:01", DateUtils.formatDuration((2 * 86400 + 1) * 1000L));
    }

    @Test
    public void chatTimesMoreThanFiveMinutesApartGetTheirOwnStamp() {
        // Exactly five minutes apart is not over, one second more is. A null earlier time counts
        // as over.
        assertFalse(DateUtils.isOverFiveMinutes("2026-12-15 10:00:00", "2026-12-15 10:05:00"));
        assertTrue(DateUtils.isOverFiveMinutes("2026-12-15 10:00:00", "2026-12-15 10:05:01"));
        assertTrue(DateUtils.isOverFiveMinutes(null, "2026-12-15 10:05:01"));
    }
}
