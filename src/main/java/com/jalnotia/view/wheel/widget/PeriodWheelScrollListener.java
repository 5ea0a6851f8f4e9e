package com.jalnotia.view.wheel.widget;

import com.jalnotia.view.wheel.widget.views.OnWheelScrollListener;
import com.jalnotia.view.wheel.widget.views.WheelView;

/**
 * The period wheel of a DateTimeChooser moved: takes its text, highlights it and recomputes the time.
 */
final class PeriodWheelScrollListener implements OnWheelScrollListener {
	final DateTimeChooser chooser;

	PeriodWheelScrollListener(DateTimeChooser chooser) {
		this.chooser = chooser;
	}

	@Override
	public final void onScrolled(WheelView wheelView) {
		chooser.periodText = (String) chooser.periodAdapter.getItemText(wheelView.getCurrentItem());
		chooser.setTextviewSize(chooser.periodText, chooser.periodAdapter);
		chooser.updateSelectedTime();
	}
}
