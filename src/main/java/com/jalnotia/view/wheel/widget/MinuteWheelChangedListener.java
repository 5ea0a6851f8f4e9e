package com.jalnotia.view.wheel.widget;

import com.jalnotia.view.wheel.widget.views.OnWheelChangedListener;
import com.jalnotia.view.wheel.widget.views.WheelView;

/**
 * The minute wheel of a DateTimeChooser moved: takes its text, highlights it and recomputes the time.
 */
final class MinuteWheelChangedListener implements OnWheelChangedListener {
	final DateTimeChooser chooser;

	MinuteWheelChangedListener(DateTimeChooser chooser) {
		this.chooser = chooser;
	}

	@Override
	public final void onChanged(WheelView wheelView) {
		chooser.minuteText = (String) chooser.minuteAdapter.getItemText(wheelView.getCurrentItem());
		chooser.setTextviewSize(chooser.minuteText, chooser.minuteAdapter);
		chooser.updateSelectedTime();
	}
}
