/*
 * When the month wheel changes, stores the new month, recomputes maxDay for it and rebuilds the
 * day wheel with a fresh adapter over the refilled days list.
 */
package com.jalnotia.view.wheel.widget;

import android.content.Context;

import com.jalnotia.view.wheel.widget.views.OnWheelChangedListener;
import com.jalnotia.view.wheel.widget.views.WheelView;

final class MonthChangedListener implements OnWheelChangedListener {
	final DateChooser chooser;
	private final Context context;

	MonthChangedListener(DateChooser chooser, Context context) {
		this.chooser = chooser;
		this.context = context;
	}

	@Override
	public final void onChanged(WheelView wheelView) {
		chooser.month = (String)chooser.monthAdapter.getItemText(wheelView.getCurrentItem());
		chooser.setTextviewSize(chooser.month, chooser.monthAdapter);
		// This call is made for its side effect on maxDay, which also depends on the chooser's
		// current year.
		chooser.indexOfMonth(Integer.parseInt(chooser.month));
		chooser.fillDays(chooser.maxDay);
		// Keeps the chosen day if the new month still has it and otherwise starts at index 0. For
		// example, day 31 moving to a 30-day month falls back to day "1".
		chooser.dayAdapter = chooser.new DateWheelAdapter(context, chooser.days, chooser.maxDay >= Integer
			.parseInt(chooser.day) ? Integer.parseInt(chooser.day) - 1 : 0, chooser.selectedTextSize,
			chooser.normalTextSize);
		chooser.dayWheel.setVisibleItems(5);
		chooser.dayWheel.setViewAdapter(chooser.dayAdapter);
		// This must match the index given to the adapter above, so the stored day and the wheel
		// position agree.
		chooser.day = chooser.maxDay >= Integer.parseInt(chooser.day) ? new StringBuilder(String
			.valueOf(Integer.parseInt(chooser.day))).toString() : "1";
		chooser.dayWheel.setCurrentItem(Integer.parseInt(chooser.day) - 1);
		chooser.setTextviewSize(chooser.day, chooser.dayAdapter);
	}
}
