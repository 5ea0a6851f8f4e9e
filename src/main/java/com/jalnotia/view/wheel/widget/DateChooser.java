/*
 * A year/month/day wheel picker that offers only dates from 1951 up to today, with an age line
 * beneath it. The selected values live in the string fields year, month and day. maxMonth and
 * maxDay hold how many months and days the current year and month allow. The six listener classes
 * in this package read and rewrite these fields directly. indexOfYear sets maxMonth and
 * indexOfMonth sets maxDay as side effects, so each must run before fillMonths or fillDays and the
 * matching wheel rebuild, as the constructor and the listeners do.
 */
package com.jalnotia.view.wheel.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.wheel.widget.adapters.WheelViewAdapter;
import com.jalnotia.view.wheel.widget.views.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 时间选择器
 */
public class DateChooser extends RelativeLayout {

	WheelView yearWheel, monthWheel, dayWheel;
	TextView ageText;
	DateWheelAdapter yearAdapter, monthAdapter, dayAdapter;
	String year, month, day;
	/**
	 * maxMonth is 12 except in the current year, where it is the current month. maxDay is the
	 * month's length, cut to today's day of the month when the current month is selected.
	 */
	int maxMonth, maxDay;

	private ArrayList<String> years = new ArrayList<String>();
	ArrayList<String> months = new ArrayList<String>();
	ArrayList<String> days = new ArrayList<String>();
	/**
	 * These text sizes are passed to each adapter and reused by setTextviewSize for the selected
	 * item and the other items.
	 */
	int selectedTextSize = 30, normalTextSize = 20;

	private boolean dateSet = false;

	private Context context;

	public DateChooser(Context context) {
		super(context);
		this.context = context;
	}

	public DateChooser(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_myinfo_changebirth, null);
		yearWheel = (WheelView)view.findViewById(R.id.wv_birth_year);
		monthWheel = (WheelView)view.findViewById(R.id.wv_birth_month);
		dayWheel = (WheelView)view.findViewById(R.id.wv_birth_day);
		ageText = (TextView)view.findViewById(R.id.tv_count);

		// 如果已经设置过时间，则不再设置时间
		if (!dateSet) {
			// If any stored birth field is 0, the picker starts at today's date instead.
			if (UserSession.getInstance().getBirthYear() == 0 || UserSession.getInstance().getBirthMonth() == 0
				|| UserSession.getInstance().getBirthDay() == 0)
				// 默认当前时间
				setDate(Calendar.getInstance().get(Calendar.YEAR), currentMonth(), Calendar.getInstance().get(
					Calendar.DAY_OF_MONTH));
			else
				setDate(UserSession.getInstance().getBirthYear(), UserSession.getInstance().getBirthMonth(),
					UserSession.getInstance().getBirthDay());
		}
		fillYears();
		// Years are listed newest first, so the adapter index is a position in that list, not an
		// offset from 1951. indexOfYear also sets maxMonth, which fillMonths uses just below.
		yearAdapter = new DateWheelAdapter(context, years, indexOfYear(Integer.parseInt(year)), selectedTextSize,
			normalTextSize);
		yearWheel.setVisibleItems(5);
		yearWheel.setViewAdapter(yearAdapter);
		yearWheel.setCurrentItem(indexOfYear(Integer.parseInt(year)));
		fillMonths(maxMonth);
		monthAdapter = new DateWheelAdapter(context, months, indexOfMonth(Integer.parseInt(month)), selectedTextSize,
			normalTextSize);
		monthWheel.setVisibleItems(5);
		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setCurrentItem(indexOfMonth(Integer.parseInt(month)));
		fillDays(maxDay);
		// The days list runs from "1" to maxDay, so day d sits at index d - 1.
		dayAdapter = new DateWheelAdapter(context, days, Integer.parseInt(day) - 1, selectedTextSize, normalTextSize);
		dayWheel.setVisibleItems(5);
		dayWheel.setViewAdapter(dayAdapter);
		dayWheel.setCurrentItem(Integer.parseInt(day) - 1);
		ageText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.setting_age),
			CommonUtils.formatAge(Integer.parseInt(year), Integer.parseInt(month)))));

		// listening
		yearWheel.addChangingListener(new YearChangedListener(this, context));
		yearWheel.addScrollingListener(new YearScrollListener(this, context));
		monthWheel.addChangingListener(new MonthChangedListener(this, context));
		monthWheel.addScrollingListener(new MonthScrollListener(this, context));
		dayWheel.addChangingListener(new DayChangedListener(this));
		dayWheel.addScrollingListener(new DayScrollListener(this));

		this.addView(view, layoutParams);
	}

	private void updateMaxDay(int y, int m) {
		// A year is a leap year if it is divisible by 4 but not by 100, or if it is divisible by
		// 400.
		boolean leap = (y % 4 == 0 && y % 100 != 0) || y % 400 == 0 ? true : false;
		for (int i = 1; i <= 12; i++) {
			// A month outside 1 to 12 matches no case and leaves maxDay as it was.
			switch (m) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				maxDay = 31;
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				maxDay = 30;
				break;
			case 2:
				maxDay = leap ? 29 : 28;
				break;
			default:
				break;
			}
		}
		// In the current month, this keeps any day after today out of the list.
		if (y == Calendar.getInstance().get(Calendar.YEAR) && m == currentMonth()) {
			maxDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		}
	}

	private void fillYears() {
		// The lower bound is exclusive, so 1951 is the oldest year offered.
		for (int i = Calendar.getInstance().get(Calendar.YEAR); i > 1950; i--) {
			years.add(new StringBuilder(String.valueOf(i)).toString());
		}
	}

	private static int currentMonth() {
		// Calendar.MONTH counts from 0, so adding 1 gives 1 for January.
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	/**
	 * 获取选择日期的年份信息
	 * 
	 * @return year
	 */
	public final String getYear() {
		return year;
	}

	public final void fillMonths(int maxMonth) {
		// Clears and refills the same list object the month adapter was given, so that adapter's
		// items follow the latest maxMonth.
		months.clear();
		for (int i = 1; i <= maxMonth; i++) {
			months.add(new StringBuilder(String.valueOf(i)).toString());
		}
	}

	/**
	 * 获取选择日期的月份信息
	 * 
	 * @return month
	 */
	public final String getMonth() {
		return month;
	}

	public final void fillDays(int maxDay) {
		days.clear();
		for (int i = 1; i <= maxDay; i++) {
			days.add(new StringBuilder(String.valueOf(i)).toString());
		}
	}

	/**
	 * Returns the year's position in the newest-first list, for example 0 for the current year. A
	 * year outside the list gives the list's length. It also sets maxMonth as a side effect.
	 */
	public final int indexOfYear(int year) {
		int index = 0;
		if (year != Calendar.getInstance().get(Calendar.YEAR)) {
			maxMonth = 12;
		} else {
			maxMonth = currentMonth();
		}
		for (int t = Calendar.getInstance().get(Calendar.YEAR); t > 1950; t--) {
			if (t == year) {
				return index;
			}
			index++;
		}
		return index;
	}

	/**
	 * 获取选择日期的日信息
	 * 
	 * @return day
	 */
	public final String getDay() {
		return day;
	}

	public final int indexOfMonth(int month) {
		int index = 0;
		// 先按所选年份和月份更新当月的最大天数
		updateMaxDay(Integer.parseInt(year), month);
		// Yields month - 1 for months 1 to maxMonth. For example, with maxMonth 12 and month 12
		// the loop ends without a match and returns 11.
		for (int t = 1; t < maxMonth; t++) {
			if (month == t) {
				return index;
			}
			index++;
		}
		return index;
	}

	/**
	 * 设置时间
	 * 
	 * @param year
	 * @param month
	 * @param day
	 */
	public void setDate(int year, int month, int day) {
		// setDate only updates the fields and limits; it does not move any wheel.
		this.year = new StringBuilder(String.valueOf(year)).toString();
		this.month = new StringBuilder(String.valueOf(month)).toString();
		this.day = new StringBuilder(String.valueOf(day)).toString();
		dateSet = true;
		if (year == Calendar.getInstance().get(Calendar.YEAR)) {
			maxMonth = currentMonth();
		} else {
			maxMonth = 12;
		}
		updateMaxDay(year, month);
	}

	/**
	 * 设置当前选中指定的日期
	 * 
	 * @param currentItem
	 * @param adapter
	 */
	public void setTextviewSize(String currentItem, DateWheelAdapter adapter) {
		// Matches by text, so every item view showing currentItem gets the selected style.
		ArrayList<View> textviews = adapter.getItemViews();
		int size = textviews.size();
		TextView textvew = null;
		for (int i = 0; i < size; i++) {
			textvew = (TextView)textviews.get(i);
			if (currentItem.equals(textvew.getText().toString())) {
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
	 * Serves the given list as wheel items. It keeps the list reference, so later fillMonths or
	 * fillDays calls change the count and text it reports.
	 */
	final class DateWheelAdapter extends WheelViewAdapter {

		ArrayList<String> items;

		protected DateWheelAdapter(Context c, ArrayList<String> items, int current, int selectedSize, int normalSize) {
			super(c, current, selectedSize, normalSize);
			this.items = items;
			updateItems();
		}

		@Override
		public final int getItemsCount() {
			return items.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			// Returns a String, which the listeners then cast back from CharSequence.
			return new StringBuilder(String.valueOf(items.get(index))).toString();
		}

		@Override
		public final View getItem(int index, View convertViewCache, ViewGroup parent) {
			return super.getItem(index, convertViewCache, parent);
		}
	}
}
