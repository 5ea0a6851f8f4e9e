package com.jalnotia.view.wheel.widget.views;

/**
 * Told when the user starts and stops turning a wheel; onScrolled comes when a turn has ended.
 */
public interface OnWheelScrollListener {

	default void onScrollingStarted(WheelView wheel) {
	}

	default void onScrollingFinished(WheelView wheel) {
		onScrolled(wheel);
	}

	default void onScrolled(WheelView wheel) {
	}
}
