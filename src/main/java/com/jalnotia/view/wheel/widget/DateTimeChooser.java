/*
 * Builds a four-wheel picker for day, morning/afternoon period, 12-hour hour and minute, and turns
 * the picked values into an epoch-millisecond time. The constructor fills the label lists, seeds
 * the text fields dayText, periodText, hourText and minuteText through setDate from the current
 * time, then maps each text to a wheel index for its adapter and wheel. updateSelectedTime
 * rebuilds selectedTime and the summary text from those four fields, so code that changes them
 * must call it afterwards; setInitData repeats the whole seeding for a given time.
 */
package com.jalnotia.view.wheel.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.utils.common.DateUtils;
import com.jalnotia.view.wheel.widget.adapters.WheelViewAdapter;
import com.jalnotia.view.wheel.widget.views.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateTimeChooser extends RelativeLayout {

	/**
	 * dayKeys and dayLabels are parallel: index i holds the yyyy-MM-dd key and the display label
	 * for the same day, so a label's index picks the key that updateSelectedTime parses.
	 */
	private ArrayList<String> dayKeys = new ArrayList<String>();
	private ArrayList<String> dayLabels = new ArrayList<String>();
	private ArrayList<String> periodLabels = new ArrayList<String>();
	private ArrayList<String> hourLabels = new ArrayList<String>();
	private ArrayList<String> minuteLabels = new ArrayList<String>();
	private int selectedTextSize = 20;
	private int normalTextSize = 15;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Epoch milliseconds of the current selection; set to now by initDays and overwritten by every
	 * updateSelectedTime call.
	 */
	private long selectedTime;

	private TextView timeText;
	String dayText;
	String periodText;
	String hourText = "10";
	String minuteText = "10";
	WheelView dayWheel;
	WheelView periodWheel;
	WheelView hourWheel;
	WheelView minuteWheel;
	ListWheelAdapter dayAdapter;
	ListWheelAdapter periodAdapter;
	ListWheelAdapter hourAdapter;
	ListWheelAdapter minuteAdapter;

	public DateTimeChooser(Context context) {
		this(context, null);
	}

	public DateTimeChooser(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutParams lp = new LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_myinfo_change_startendtime, null);

		dayWheel = (WheelView) view.findViewById(R.id.wv1);
		periodWheel = (WheelView) view.findViewById(R.id.wv2);
		hourWheel = (WheelView) view.findViewById(R.id.wv3);
		minuteWheel = (WheelView) view.findViewById(R.id.wv4);
		timeText = (TextView) view.findViewById(R.id.tv_count);

		initDays();
		periodLabels.add("上午");
		periodLabels.add("下午");
		initHours();
		initMinutes();

		Calendar hourCal;
		// Calendar.HOUR runs 0 to 11, so 0 is shown as 12, e.g. 00:30 becomes hour "12" in the
		// first period; the minute text is not padded, e.g. "5".
		setDate(formatDayLabel(Calendar.getInstance()), periodLabels.get(Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM ? 0 : 1), new StringBuilder().append((hourCal = Calendar.getInstance()).get(Calendar.HOUR) == 0 ? 12 : hourCal.get(Calendar.HOUR)).toString(), new StringBuilder().append(Calendar.getInstance().get(Calendar.MINUTE)).toString());

		// Today's formatted label never equals the fixed word used as the first day label, so
		// getDayIndex falls back to 0, which is the today entry.
		dayAdapter = new ListWheelAdapter(context, dayLabels, getDayIndex(dayText), selectedTextSize, normalTextSize);
		dayWheel.setVisibleItems(5);
		dayWheel.setViewAdapter(dayAdapter);
		dayWheel.setCurrentItem(getDayIndex(dayText));

		periodAdapter = new ListWheelAdapter(context, periodLabels, getPeriodIndex(periodText), selectedTextSize, normalTextSize);
		periodWheel.setVisibleItems(2);
		periodWheel.setViewAdapter(periodAdapter);
		periodWheel.setCurrentItem(getPeriodIndex(periodText));

		// Hour labels run 1 to 12, so the index is the hour minus one, e.g. "12" gives 11.
		hourAdapter = new ListWheelAdapter(context, hourLabels, Integer.parseInt(hourText) - 1, selectedTextSize, normalTextSize);
		hourWheel.setVisibleItems(5);
		hourWheel.setViewAdapter(hourAdapter);
		hourWheel.setCurrentItem(Integer.parseInt(hourText) - 1);

		// Minute labels run 00 to 59, so the index equals the minute value; a two-character text
		// with a leading zero such as "07" is parsed without it, giving 7.
		minuteAdapter = new ListWheelAdapter(context, minuteLabels, (minuteText.length() == 2 && minuteText.startsWith("0")) ? Integer.parseInt(minuteText.substring(1)) : Integer.parseInt(minuteText), selectedTextSize, normalTextSize);
		minuteWheel.setVisibleItems(5);
		minuteWheel.setViewAdapter(minuteAdapter);
		minuteWheel.setCurrentItem((minuteText.length() == 2 && minuteText.startsWith("0")) ? Integer.parseInt(minuteText.substring(1)) : Integer.parseInt(minuteText));

		updateSelectedTime();

		// Each listener receives this chooser; the wheels, adapters, text fields and
		// updateSelectedTime are package-private or public, so same-package code can reach them.
		dayWheel.addChangingListener(new DayWheelChangedListener(this));
		dayWheel.addScrollingListener(new DayWheelScrollListener(this));
		periodWheel.addChangingListener(new PeriodWheelChangedListener(this));
		periodWheel.addScrollingListener(new PeriodWheelScrollListener(this));
		hourWheel.addChangingListener(new HourWheelChangedListener(this));
		hourWheel.addScrollingListener(new HourWheelScrollListener(this));
		minuteWheel.addChangingListener(new MinuteWheelChangedListener(this));
		minuteWheel.addScrollingListener(new MinuteWheelScrollListener(this));

		addView(view, lp);
	}

	public final long getSelectedTime() {
		return selectedTime;
	}

	/**
	 * Linear search for the first label equal to text; returns 0 when nothing matches, and a null
	 * text throws NullPointerException.
	 */
	public final int getDayIndex(String text) {
		int day = 0;

		for (int i = 0; i < dayLabels.size(); i++) {
			if (text.equals(dayLabels.get(i)))
				return i;
		}

		return day;
	}

	/**
	 * Same lookup over the two period labels; 0, the morning label, is also the fallback.
	 */
	public final int getPeriodIndex(String text) {
		int hour = 0;

		for (int i = 0; i < periodLabels.size(); i++) {
			if (text.equals(periodLabels.get(i)))
				return i;
		}
		return hour;
	}

	/**
	 * Repositions all four wheels to the given epoch-millisecond time with the constructor's
	 * conversions; a date whose label is not in dayLabels, such as one more than 36 days ahead,
	 * lands on index 0 (today).
	 */
	public void setInitData(long datetime) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(datetime);

		setDate(formatDayLabel(cal), periodLabels.get(cal.get(Calendar.AM_PM) == Calendar.AM ? 0 : 1), new StringBuilder().append((cal.get(Calendar.HOUR) == 0 ? 12 : cal.get(Calendar.HOUR))).toString(), new StringBuilder().append(cal.get(Calendar.MINUTE)).toString());

		// Each adapter and its wheel receive the same index.
		dayAdapter.setCurrentIndex(getDayIndex(dayText));
		periodAdapter.setCurrentIndex(getPeriodIndex(periodText));
		hourAdapter.setCurrentIndex(Integer.parseInt(hourText) - 1);
		minuteAdapter.setCurrentIndex((minuteText.length() == 2 && minuteText.startsWith("0")) ? Integer.parseInt(minuteText.substring(1)) : Integer.parseInt(minuteText));

		dayWheel.setCurrentItem(getDayIndex(dayText));
		periodWheel.setCurrentItem(getPeriodIndex(periodText));
		hourWheel.setCurrentItem(Integer.parseInt(hourText) - 1);
		minuteWheel.setCurrentItem((minuteText.length() == 2 && minuteText.startsWith("0")) ? Integer.parseInt(minuteText.substring(1)) : Integer.parseInt(minuteText));

		updateSelectedTime();
	}

	final void updateSelectedTime() {
		String selHour = null;
		// Convert the 12-hour wheel value to a 24-hour value
		if (getPeriodIndex(periodText) == 0) {
			selHour = (Integer.parseInt(hourText) == 12) ? "0" : hourText;
		} else {
			selHour = (Integer.parseInt(hourText) == 12) ? "12" : new StringBuilder().append(Integer.parseInt(hourText) + 12).toString();
		}
		// Pads single-digit hours, e.g. "7" → "07", so the text fits the HH part of dateFormat.
		selHour = selHour.length() == 2 ? new StringBuilder().append(selHour).toString() : "0" + selHour;
		Date date = null;
		try {
			// Joins the selected day's key with hour and minute, e.g. a key plus " 15:30", and
			// parses it in the default time zone; on a parse failure the current time is used.
			date = dateFormat.parse(new StringBuilder().append(dayKeys.get(getDayIndex(dayText))).append(" ").append(selHour).append(":").append(minuteText).toString());
		} catch (ParseException e) {
			date = new Date();
			e.printStackTrace();
		}
		selectedTime = date.getTime();
		// The summary TextView is refreshed from selectedTime through DateUtils.formatTime.
		timeText.setText(DateUtils.formatTime(selectedTime));
	}

	private void initDays() {
		Calendar calendar = Calendar.getInstance();
		// Each step adds 86,400,000 ms, so the lists end with 37 entries: today plus the next 36
		// days.
		long dayMillis = System.currentTimeMillis();
		selectedTime = dayMillis;
		// The first day shows a fixed word rather than a formatted date; its key is still today's
		// date.
		dayLabels.add("今天");
		dayKeys.add(formatDayKey(calendar));
		for (int i = 0; i < 36; i++) {
			// 增加一天  
			dayMillis += (24 * 60 * 60 * 1000);
			calendar.setTimeInMillis(dayMillis);
			dayLabels.add(formatDayLabel(calendar));
			dayKeys.add(formatDayKey(calendar));
		}
	}

	private static String formatDayKey(Calendar calendar) {
		// Months below 10 are zero-padded, e.g. March → "03", November → "11"; days likewise, 7 →
		// "07", so keys match yyyy-MM-dd.
		String month = (calendar.get(Calendar.MONTH) + 1) / 10 == 1 ? new StringBuilder().append(calendar.get(Calendar.MONTH) + 1).toString() : "0" + (calendar.get(Calendar.MONTH) + 1);
		String day = calendar.get(Calendar.DAY_OF_MONTH) / 10 > 0 ? new StringBuilder().append(calendar.get(Calendar.DAY_OF_MONTH)).toString() : "0" + calendar.get(Calendar.DAY_OF_MONTH);
		return new StringBuilder().append(calendar.get(Calendar.YEAR)).append("-").append(month).append("-").append(day).toString();
	}

	private static String formatDayLabel(Calendar calendar) {
		// Produces month月day日/weekday; DAY_OF_WEEK 1 (Sunday) maps to the first weekday name, and
		// the clamp keeps the array index from going below 0.
		return new StringBuilder().append(calendar.get(Calendar.MONTH) + 1)
				.append("月").append(calendar.get(Calendar.DAY_OF_MONTH))
				.append("日").append("/")
				.append(new String[] { "周日", "周一", "周二", "周三", "周四", "周五", "周六" }[calendar.get(Calendar.DAY_OF_WEEK) - 1 >= 0 ? calendar.get(Calendar.DAY_OF_WEEK) - 1 : 0]).toString();
	}

	private void initHours() {
		for (int i = 1; i <= 12; i++) {
			hourLabels.add(new StringBuilder().append(i).toString());
		}
	}

	private void initMinutes() {
		for (int i = 0; i <= 59; i++) {
			minuteLabels.add(i < 10 ? "0" + i : new StringBuilder().append(i).toString());
		}
	}

	/**
	 * Text adapter over a label list; the constructor's last three arguments, given here as the
	 * start index and the selected and normal text sizes, go to the base adapter unchanged.
	 */
	final class ListWheelAdapter extends WheelViewAdapter {
		ArrayList<String> items;

		protected ListWheelAdapter(Context context, ArrayList<String> items,
				int cur, int ss, int ns) {
			super(context, cur, ss, ns);
			// The list is kept by reference, so items added to it later change getItemsCount.
			this.items = items;
			updateItems();
		}

		@Override
		public final View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		@Override
		public final int getItemsCount() {
			return items.size();
		}

		@Override
		protected final CharSequence getItemText(int index) {
			return new StringBuilder().append(items.get(index)).toString();
		}
	}

	/**
	 * Restyles every item view the adapter holds: the one whose text equals curriteItemText gets
	 * the selected size in bold black, the rest the normal size in regular grey; each item view
	 * must be a TextView or the cast throws.
	 */
	public void setTextviewSize(String curriteItemText, ListWheelAdapter adapter) {
		ArrayList<View> arrayList = adapter.getItemViews();
		int size = arrayList.size();
		TextView textvew = null;
		for (int i = 0; i < size; i++) {
			textvew = (TextView) arrayList.get(i);
			if (curriteItemText.equals(textvew.getText().toString())) {
				textvew.setTextSize(selectedTextSize);
				textvew.setTextColor(Color.BLACK);
				textvew.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			} else {
				textvew.setTextSize(normalTextSize);
				textvew.setTextColor(Color.parseColor("#aeaeae"));
				textvew.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

			}
		}
	}

	/**
	 * Only stores the four texts; wheels, adapters and selectedTime are untouched, so callers
	 * follow it with index updates and updateSelectedTime.
	 */
	public void setDate(String date, String period, String hour, String minute) {
		dayText = date;
		periodText = period;
		hourText = hour;
		minuteText = minute;
	}

}
