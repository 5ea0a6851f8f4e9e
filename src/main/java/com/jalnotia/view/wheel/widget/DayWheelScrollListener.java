package com.jalnotia.view.wheel.widget;

import com.jalnotia.view.wheel.widget.views.OnWheelScrollListener;
import com.jalnotia.view.wheel.widget.views.WheelView;

/**
 * The day wheel of a DateTimeChooser moved: takes its text, highlights it and recomputes the time.
 */
final class DayWheelScrollListener implements OnWheelScrollListener {
	final DateTimeChooser chooser;

	DayWheelScrollListener(DateTimeChooser chooser) {
		this.chooser = chooser;
	}

	@Override
	public final void onScrolled(WheelView wheelView) {
		chooser.dayText = (String) chooser.dayAdapter.getItemText(wheelView.getCurrentItem());
		chooser.setTextviewSize(chooser.dayText, chooser.dayAdapter);
		chooser.updateSelectedTime();
	}
}
