package com.jalnotia.view.wheel.widget;

import com.jalnotia.view.wheel.widget.views.OnWheelScrollListener;
import com.jalnotia.view.wheel.widget.views.WheelView;

/**
 * The hour wheel of a DateTimeChooser moved: takes its text, highlights it and recomputes the time.
 */
final class HourWheelScrollListener implements OnWheelScrollListener {
	final DateTimeChooser chooser;

	HourWheelScrollListener(DateTimeChooser chooser) {
		this.chooser = chooser;
	}

	@Override
	public final void onScrolled(WheelView wheelView) {
		chooser.hourText = (String) chooser.hourAdapter.getItemText(wheelView.getCurrentItem());
		chooser.setTextviewSize(chooser.hourText, chooser.hourAdapter);
		chooser.updateSelectedTime();
	}
}
