package com.jalnotia.controls;

/**
 * A stop of a seek bar: its value and the label drawn under it.
 */
public class SeekNode {
	private final int value;
	private final String label;

	public SeekNode(int value, String label) {
		this.value = value;
		this.label = label;
	}

	public final int getValue() {
		return value;
	}

	public final String getLabel() {
		return label;
	}
}
