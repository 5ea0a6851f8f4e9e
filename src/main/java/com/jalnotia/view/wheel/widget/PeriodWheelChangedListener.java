package com.jalnotia.view.wheel.widget;

import com.jalnotia.view.wheel.widget.views.OnWheelChangedListener;
import com.jalnotia.view.wheel.widget.views.WheelView;

/**
 * The period wheel of a DateTimeChooser moved: takes its text, highlights it and recomputes the time.
 */
final class PeriodWheelChangedListener implements OnWheelChangedListener {
	final DateTimeChooser chooser;

	PeriodWheelChangedListener(DateTimeChooser chooser) {
		this.chooser = chooser;
	}

	@Override
	public final void onChanged(WheelView wheelView) {
		chooser.periodText = (String) chooser.periodAdapter.getItemText(wheelView.getCurrentItem());
		chooser.setTextviewSize(chooser.periodText, chooser.periodAdapter);
		chooser.updateSelectedTime();
	}
}
