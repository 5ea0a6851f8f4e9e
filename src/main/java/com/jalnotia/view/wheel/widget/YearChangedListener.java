/*
 * When the year wheel changes, rebuilds the month wheel and then the day wheel, because the new
 * year can shorten both. The current year offers months only up to now, and February's length
 * depends on the leap-year rule. At each level the old value is kept if it is still in range and
 * otherwise reset to "1".
 */
package com.jalnotia.view.wheel.widget;

import android.content.Context;

import com.jalnotia.view.wheel.widget.views.OnWheelChangedListener;
import com.jalnotia.view.wheel.widget.views.WheelView;

final class YearChangedListener implements OnWheelChangedListener {
	final DateChooser chooser;
	private final Context context;

	YearChangedListener(DateChooser chooser, Context context) {
		this.chooser = chooser;
		this.context = context;
	}

	@Override
	public final void onChanged(WheelView wheelView) {
		chooser.year = (String)chooser.yearAdapter.getItemText(wheelView.getCurrentItem());
		chooser.setTextviewSize(chooser.year, chooser.yearAdapter);
		// Sets maxMonth for the new year before the months list is refilled.
		chooser.indexOfYear(Integer.parseInt(chooser.year));
		chooser.fillMonths(chooser.maxMonth);
		chooser.monthAdapter = chooser.new DateWheelAdapter(context, chooser.months, chooser.maxMonth >= Integer
			.parseInt(chooser.month) ? Integer.parseInt(chooser.month) - 1 : 0, chooser.selectedTextSize,
			chooser.normalTextSize);
		chooser.monthWheel.setVisibleItems(5);
		chooser.monthWheel.setViewAdapter(chooser.monthAdapter);
		// For example, a month later than the current one falls back to "1" when switching to the
		// current year, whose maxMonth is smaller.
		chooser.month = chooser.maxMonth >= Integer.parseInt(chooser.month) ? new StringBuilder(String
			.valueOf(Integer.parseInt(chooser.month))).toString() : "1";
		chooser.monthWheel.setCurrentItem(Integer.parseInt(chooser.month) - 1);
		// Runs only after month is settled, so maxDay reflects the new year and month together.
		// For example, 29 February in a leap year becomes day "1" in a non-leap year.
		chooser.indexOfMonth(Integer.parseInt(chooser.month));
		chooser.fillDays(chooser.maxDay);
		chooser.dayAdapter = chooser.new DateWheelAdapter(context, chooser.days, chooser.maxDay >= Integer
			.parseInt(chooser.day) ? Integer.parseInt(chooser.day) - 1 : 0, chooser.selectedTextSize,
			chooser.normalTextSize);
		chooser.dayWheel.setVisibleItems(5);
		chooser.dayWheel.setViewAdapter(chooser.dayAdapter);
		chooser.day = chooser.maxDay >= Integer.parseInt(chooser.day) ? new StringBuilder(String
			.valueOf(Integer.parseInt(chooser.day))).toString() : "1";
		chooser.dayWheel.setCurrentItem(Integer.parseInt(chooser.day) - 1);
		// Both wheels received new adapters, so the selection styling is reapplied to each.
		chooser.setTextviewSize(chooser.month, chooser.monthAdapter);
		chooser.setTextviewSize(chooser.day, chooser.dayAdapter);
	}
}
