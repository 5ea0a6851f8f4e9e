/*
 * Handles the end of a year-wheel scroll. It stores the year and snaps the wheel to its current
 * item. It then rebuilds months for the new maxMonth and days for the new maxDay, keeping each old
 * value only while it stays in range, and finally rewrites the age line. The order matters:
 * indexOfMonth reads the year just stored, and fillDays reads the maxDay that indexOfMonth sets.
 */
package com.jalnotia.view.wheel.widget;

import android.content.Context;
import android.text.Html;

import com.jalnotia.R;
import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.view.wheel.widget.views.OnWheelScrollListener;
import com.jalnotia.view.wheel.widget.views.WheelView;

final class YearScrollListener implements OnWheelScrollListener {
	final DateChooser chooser;
	private final Context context;

	YearScrollListener(DateChooser chooser, Context context) {
		this.chooser = chooser;
		this.context = context;
	}

	@Override
	public final void onScrolled(WheelView wheelView) {
		chooser.year = (String)chooser.yearAdapter.getItemText(wheelView.getCurrentItem());
		chooser.setTextviewSize(chooser.year, chooser.yearAdapter);
		chooser.yearWheel.setCurrentItem(wheelView.getCurrentItem());
		chooser.indexOfYear(Integer.parseInt(chooser.year));
		chooser.fillMonths(chooser.maxMonth);
		// The adapter's starting index uses the old month only if it still fits; the month field
		// is clamped the same way just below.
		chooser.monthAdapter = chooser.new DateWheelAdapter(context, chooser.months, chooser.maxMonth >= Integer
			.parseInt(chooser.month) ? Integer.parseInt(chooser.month) - 1 : 0, chooser.selectedTextSize,
			chooser.normalTextSize);
		chooser.monthWheel.setVisibleItems(5);
		chooser.monthWheel.setViewAdapter(chooser.monthAdapter);
		chooser.month = chooser.maxMonth >= Integer.parseInt(chooser.month) ? new StringBuilder(String
			.valueOf(Integer.parseInt(chooser.month))).toString() : "1";
		chooser.monthWheel.setCurrentItem(Integer.parseInt(chooser.month) - 1);
		// Recomputes maxDay for the settled month in the new year, which can change February or
		// cap the current month at today.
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
		chooser.setTextviewSize(chooser.month, chooser.monthAdapter);
		chooser.setTextviewSize(chooser.day, chooser.dayAdapter);
		// The age shown depends on the newly chosen year and the possibly reset month.
		chooser.ageText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.setting_age),
			CommonUtils.formatAge(Integer.parseInt(chooser.year), Integer.parseInt(chooser.month)))));
	}
}
