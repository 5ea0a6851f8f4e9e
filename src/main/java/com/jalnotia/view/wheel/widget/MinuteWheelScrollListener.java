package com.jalnotia.view.wheel.widget;

import com.jalnotia.view.wheel.widget.views.OnWheelScrollListener;
import com.jalnotia.view.wheel.widget.views.WheelView;

/**
 * The minute wheel of a DateTimeChooser moved: takes its text, highlights it and recomputes the time.
 */
final class MinuteWheelScrollListener implements OnWheelScrollListener {
	final DateTimeChooser chooser;

	MinuteWheelScrollListener(DateTimeChooser chooser) {
		this.chooser = chooser;
	}

	@Override
	public final void onScrolled(WheelView wheelView) {
		chooser.minuteText = (String) chooser.minuteAdapter.getItemText(wheelView.getCurrentItem());
		chooser.setTextviewSize(chooser.minuteText, chooser.minuteAdapter);
		chooser.updateSelectedTime();
	}
}
