package com.jalnotia.controls;

/**
 * The stop chosen on a single seek bar.
 */
public interface OnValueChangedListener {
	void onValueChanged(SeekNode node);
}
