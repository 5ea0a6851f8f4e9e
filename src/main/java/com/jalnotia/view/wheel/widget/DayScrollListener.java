/*
 * After a day-wheel scroll, stores the centred day's text in the chooser and snaps the wheel to
 * index day - 1. That is the same slot, since days run from "1". The listener then restyles the
 * day items.
 */
package com.jalnotia.view.wheel.widget;

import com.jalnotia.view.wheel.widget.views.OnWheelScrollListener;
import com.jalnotia.view.wheel.widget.views.WheelView;

final class DayScrollListener implements OnWheelScrollListener {
	final DateChooser chooser;

	DayScrollListener(DateChooser chooser) {
		this.chooser = chooser;
	}

	@Override
	public final void onScrolled(WheelView wheelView) {
		chooser.day = (String)chooser.dayAdapter.getItemText(wheelView.getCurrentItem());
		chooser.dayWheel.setCurrentItem(Integer.parseInt(chooser.day) - 1);
		chooser.setTextviewSize(chooser.day, chooser.dayAdapter);
	}
}
