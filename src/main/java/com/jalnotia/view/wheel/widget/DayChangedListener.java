/*
 * Copies the day wheel's current item text into the chooser's day field, then restyles the day
 * items so the newly selected one stands out.
 */
package com.jalnotia.view.wheel.widget;

import com.jalnotia.view.wheel.widget.views.OnWheelChangedListener;
import com.jalnotia.view.wheel.widget.views.WheelView;

final class DayChangedListener implements OnWheelChangedListener {
	final DateChooser chooser;

	DayChangedListener(DateChooser chooser) {
		this.chooser = chooser;
	}

	@Override
	public final void onChanged(WheelView wheelView) {
		chooser.day = (String)chooser.dayAdapter.getItemText(wheelView.getCurrentItem());
		chooser.setTextviewSize(chooser.day, chooser.dayAdapter);
	}
}
