/*
 * Handles the end of a month-wheel scroll like a month change: it stores the month, recomputes
 * maxDay and rebuilds the day wheel, keeping the chosen day only if the new month has it. It also
 * snaps the month wheel to month - 1 and rewrites the age line from the year and month.
 */
package com.jalnotia.view.wheel.widget;

import android.content.Context;
import android.text.Html;

import com.jalnotia.R;
import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.view.wheel.widget.views.OnWheelScrollListener;
import com.jalnotia.view.wheel.widget.views.WheelView;

final class MonthScrollListener implements OnWheelScrollListener {
	final DateChooser chooser;
	private final Context context;

	MonthScrollListener(DateChooser chooser, Context context) {
		this.chooser = chooser;
		this.context = context;
	}

	@Override
	public final void onScrolled(WheelView wheelView) {
		chooser.month = (String)chooser.monthAdapter.getItemText(wheelView.getCurrentItem());
		// Months run from "1", so month - 1 is the item's own index.
		chooser.monthWheel.setCurrentItem(Integer.parseInt(chooser.month) - 1);
		chooser.setTextviewSize(chooser.month, chooser.monthAdapter);
		chooser.indexOfMonth(Integer.parseInt(chooser.month));
		chooser.fillDays(chooser.maxDay);
		// For example, day 30 moving to a 28-day month makes the adapter start at index 0, and day
		// becomes "1" below.
		chooser.dayAdapter = chooser.new DateWheelAdapter(context, chooser.days, chooser.maxDay >= Integer
			.parseInt(chooser.day) ? Integer.parseInt(chooser.day) - 1 : 0, chooser.selectedTextSize,
			chooser.normalTextSize);
		chooser.dayWheel.setVisibleItems(5);
		chooser.dayWheel.setViewAdapter(chooser.dayAdapter);
		chooser.day = chooser.maxDay >= Integer.parseInt(chooser.day) ? new StringBuilder(String
			.valueOf(Integer.parseInt(chooser.day))).toString() : "1";
		chooser.dayWheel.setCurrentItem(Integer.parseInt(chooser.day) - 1);
		chooser.setTextviewSize(chooser.day, chooser.dayAdapter);
		// The age line depends only on year and month, so it is refreshed here after the month
		// moves.
		chooser.ageText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.setting_age),
			CommonUtils.formatAge(Integer.parseInt(chooser.year), Integer.parseInt(chooser.month)))));
	}
}
