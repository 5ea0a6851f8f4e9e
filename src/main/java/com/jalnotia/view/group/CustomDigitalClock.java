/*
 * Extends DigitalClock into a countdown-style view whose text comes from the static
 * formatDuration, which works on a count of seconds. init creates the calendar, registers a
 * ContentObserver on system settings whose onChange recomputes a 12- or 24-hour format string, and
 * picks that format once. Each attach clears the detached flag, re-registers the observer if a
 * detach dropped it, removes the previous ticker from the old handler and runs a new ClockTicker
 * right away. Detach unregisters the observer, and setEndTime stores the target time and reruns
 * the attach path so a fresh ticker starts.
 */
package com.jalnotia.view.group;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.DigitalClock;

import java.util.Calendar;

public class CustomDigitalClock extends DigitalClock {
	long endTime;
	Handler handler;
	Runnable ticker;
	boolean detached;
	/**
	 * Static, so setShowStyle on any instance changes what formatDuration returns for every clock.
	 */
	private static boolean compactStyle;
	private SettingsObserver observer;
	Calendar calendar;
	private String timeFormat;
	public static long tickMillis;
	ClockListener clockListener;

	public CustomDigitalClock(final Context context) {
		super(context);
		init();
	}

	public CustomDigitalClock(final Context context, final AttributeSet attr) {
		super(context, attr);
		init();
	}

	private void init() {
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		observer = new SettingsObserver();

		getContext()
				.getContentResolver()
				.registerContentObserver(Settings.System.CONTENT_URI, true,
						observer);
		updateTimeFormat();
	}

	@Override
	protected void onAttachedToWindow() {
		detached = false;
		super.onAttachedToWindow();
		// Null only after onDetachedFromWindow, so a reattached view registers one fresh observer
		// rather than a second one.
		if (observer == null) {
			observer = new SettingsObserver();
			getContext().getContentResolver()
					.registerContentObserver(Settings.System.CONTENT_URI, true,
							observer);
		}
		// Removes anything the previous ticker posted on the old handler before both are replaced.
		if (handler != null) {
			handler.removeCallbacks(ticker);
		}
		handler = new Handler();
		ticker = new ClockTicker(this);
		ticker.run();
	}

	public static Spanned formatDuration(final long duration) {
		StringBuffer buffer = new StringBuffer();
		String day, hour, minute, second;
		long days, hours, minutes, seconds;
		// The arithmetic treats duration as seconds: 90061 gives 1 day with 3661 left, then 1
		// hour, 1 minute and 1 second, shown as 1天01时01分01秒.
		days = duration / (86400);
		hours = (duration % 86400) / (3600);
		minutes = ((duration % 86400) % 3600) / 60;
		seconds = ((duration % 86400) % 3600) % 60;
		day = String.valueOf(days);
		hour = String.valueOf(hours);
		minute = String.valueOf(minutes);
		second = String.valueOf(seconds);
		hour = padZero(hour);
		minute = padZero(minute);
		second = padZero(second);
		// The compact form keeps only minutes and seconds within the hour, so 3661 seconds shows
		// as 01分钟01秒.
		if (compactStyle) {
			buffer.append(minute).append("分钟").append(second).append("秒");
		} else {
			buffer.append(day).append("天").append(hour).append("时")
					.append(minute).append("分").append(second).append("秒");
		}
		return Html.fromHtml(buffer.toString());
	}

	private static String padZero(String num) {
		switch (num.length()) {
		case 1:
			num = "0" + num;
			break;
		default:
			break;
		}
		return num;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		detached = true;
		if (observer != null) {
			getContext().getContentResolver().unregisterContentObserver(observer);
			observer = null;
		}
	}

	public interface ClockListener {

	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
		onAttachedToWindow();
	}

	public void setShowStyle(boolean compact) {
		compactStyle = compact;
	}

	private void updateTimeFormat() {
		final boolean is24 = DateFormat.is24HourFormat(getContext());
		if (is24) {
			timeFormat = "k:mm";
		} else {
			timeFormat = "h:mm aa";
		}
	}

	private final class SettingsObserver extends ContentObserver {
		public SettingsObserver() {
			super(new Handler());
		}

		@Override
		public final void onChange(boolean selfChange) {
			updateTimeFormat();
		}
	}

	public void setClockListener(ClockListener clockListener) {
		this.clockListener = clockListener;
	}

}
