package com.jalnotia.view.wheel.widget;

import com.jalnotia.view.wheel.widget.views.OnWheelChangedListener;
import com.jalnotia.view.wheel.widget.views.WheelView;

/**
 * The hour wheel of a DateTimeChooser moved: takes its text, highlights it and recomputes the time.
 */
final class HourWheelChangedListener implements OnWheelChangedListener {
	final DateTimeChooser chooser;

	HourWheelChangedListener(DateTimeChooser chooser) {
		this.chooser = chooser;
	}

	@Override
	public final void onChanged(WheelView wheelView) {
		chooser.hourText = (String) chooser.hourAdapter.getItemText(wheelView.getCurrentItem());
		chooser.setTextviewSize(chooser.hourText, chooser.hourAdapter);
		chooser.updateSelectedTime();
	}
}
