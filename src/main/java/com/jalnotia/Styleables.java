package com.jalnotia;

/**
 * Attribute lists of the app's own views (declared in res/values/attrs_ui.xml); the views read
 * them with obtainStyledAttributes and take each value by its index in the list.
 */
public class Styleables {

	/** 0 active colour, 1 inactive colour, 2 radius, 3 fade out, 4 fade delay, 5 inactive type, 6 active type, 7 spacing, 8 active radius delta */
	public static final int[] CircleFlowIndicator = R.styleable.CircleFlowIndicator;

	/** 0 line, 1 handle, 2 selected line */
	public static final int[] QSeekBar = R.styleable.QSeekBar;

	/** 0 effect, 1 gradient ratio */
	public static final int[] StatefulImageView = R.styleable.StatefulImageView;

	/** 0 duration, 1 position, 2 handle id, 3 content id, 4 linear flying, 5 weight, 6 closed handle, 7 opened handle */
	public static final int[] Panel = R.styleable.Panel;
}
