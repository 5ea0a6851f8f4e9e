package com.jalnotia.utils;

/**
 * Where a slideshow picture zooms towards (its ratios across and down) and how far.
 */
public class PanZoomState {

	public float ratioX;
	public float ratioY;
	public float zoom;

	public void setRatios(final float x, final float y) {
		ratioX = x;
		ratioY = y;
	}
}
