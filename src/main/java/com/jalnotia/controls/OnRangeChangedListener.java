package com.jalnotia.controls;

/**
 * The range chosen on a double seek bar: its lower and upper stops.
 */
public interface OnRangeChangedListener {
	void onValueChanged(SeekNode start, SeekNode end);
}
