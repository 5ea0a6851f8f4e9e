package com.jalnotia.controls;

/**
 * The range chosen on a double seek bar: its lower and upper stops.
 */
public interface OnValueChangedListener2 {
	void onValueChanged(SeekNode start, SeekNode end);
}
