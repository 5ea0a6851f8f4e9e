package com.jalnotia.utils;

import com.jalnotia.utils.common.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date texts: stored dates as "yyyy-MM-dd HH:mm:ss", times of posts, play positions.
 */
public final class DateFormatter {

	private static final String STORED = "yyyy-MM-dd HH:mm:ss";

	private DateFormatter() {
	}

	public static String format(final Calendar calendar) {
		return new SimpleDateFormat(STORED, Locale.US).format(calendar.getTime());
	}

	/** The stored text back as a date; null when it is no such text. */
	public static Calendar parse(final String text) {
		if (text == null) {
			return null;
		}
		try {
			final Calendar c = Calendar.getInstance();
			c.setTime(new SimpleDateFormat(STORED, Locale.US).parse(text));
			return c;
		} catch (final ParseException e) {
			return null;
		}
	}

	public static String format(final long time) {
		return DateUtils.format(time);
	}

	public static String formatTime(final long time) {
		return DateUtils.formatDateMinute(time);
	}

	public static String formatTime(final int millis) {
		return DateUtils.formatMinuteSecond(millis);
	}

	public static String formatDuration(final int millis) {
		return DateUtils.formatMinuteSecond(millis);
	}
}
