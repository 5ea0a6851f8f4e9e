package com.jalnotia.view.wheel.widget;

import com.jalnotia.view.wheel.widget.views.OnWheelChangedListener;
import com.jalnotia.view.wheel.widget.views.WheelView;

/**
 * The day wheel of a DateTimeChooser moved: takes its text, highlights it and recomputes the time.
 */
final class DayWheelChangedListener implements OnWheelChangedListener {
	final DateTimeChooser chooser;

	DayWheelChangedListener(DateTimeChooser chooser) {
		this.chooser = chooser;
	}

	@Override
	public final void onChanged(WheelView wheelView) {
		chooser.dayText = (String) chooser.dayAdapter.getItemText(wheelView.getCurrentItem());
		chooser.setTextviewSize(chooser.dayText, chooser.dayAdapter);
		chooser.updateSelectedTime();
	}
}
