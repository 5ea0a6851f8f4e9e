package com.jalnotia.view.wheel.widget.views;

/**
 * Told when the current item of a wheel changes.
 */
public interface OnWheelChangedListener {

	default void onChanged(WheelView wheel) {
	}
}
