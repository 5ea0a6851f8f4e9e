package com.jalnotia.utils.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts. Times from the server come in seconds or in milliseconds: a value below
 * 100000000000 (a date in 1973 as milliseconds) is taken as seconds.
 */
public final class DateUtils {

	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	private DateUtils() {
	}

	public static long toMillis(final long time) {
		return time < 100000000000L ? time * 1000L : time;
	}

	private static String pattern(final String pattern, final long time) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(toMillis(time)));
	}

	/** How long ago: "刚刚", "5分钟前", "3小时前", then the date ("MM-dd HH:mm" this year). */
	public static String format(final long time) {
		return format(time, System.currentTimeMillis());
	}

	static String format(final long time, final long now) {
		final long t = toMillis(time);
		final long ago = now - t;
		if (ago < MINUTE) {
			return "刚刚";
		}
		if (ago < HOUR) {
			return (ago / MINUTE) + "分钟前";
		}
		if (ago < DAY) {
			return (ago / HOUR) + "小时前";
		}
		final Calendar c = Calendar.getInstance();
		c.setTimeInMillis(now);
		final int year = c.get(Calendar.YEAR);
		c.setTimeInMillis(t);
		return c.get(Calendar.YEAR) == year ? pattern("MM-dd HH:mm", t) : pattern("yyyy-MM-dd", t);
	}

	public static String formatTime(final long time) {
		return format(time);
	}

	public static String formatDate(final long time) {
		return pattern("yyyy-MM-dd", time);
	}

	public static String formatDateMinute(final long time) {
		return pattern("yyyy-MM-dd HH:mm", time);
	}

	public static String formatDateTime(final long time) {
		return pattern("yyyy-MM-dd HH:mm", time);
	}

	public static String formatHourMinute(final long time) {
		return pattern("HH:mm", time);
	}

	public static String formatChineseDate(final long time) {
		return pattern("yyyy年M月d日", time);
	}

	public static String formatChineseMonthDay(final long time) {
		return pattern("M月d日", time);
	}

	/** A remaining time in milliseconds: "2天03:04:05", or "03:04:05" under a day. */
	public static String formatDuration(final long millis) {
		final long s = Math.max(0, millis) / 1000;
		final String hms = String.format(Locale.US, "%02d:%02d:%02d", (s / 3600) % 24, (s / 60) % 60, s % 60);
		return s >= 86400 ? (s / 86400) + "天" + hms : hms;
	}

	/** A play position in milliseconds as "mm:ss". */
	public static String formatMinuteSecond(final int millis) {
		final int s = Math.max(0, millis) / 1000;
		return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
	}

	public static String getCurrentDateTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	/** Whether two "yyyy-MM-dd HH:mm:ss" times lie more than five minutes apart. */
	public static boolean isOverFiveMinutes(final String first, final String second) {
		final SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		try {
			return Math.abs(f.parse(second).getTime() - f.parse(first).getTime()) > 5 * MINUTE;
		} catch (final ParseException e) {
			return true;
		} catch (final NullPointerException e) {
			return true;
		}
	}
}
