package com.jalnotia.controls;

/**
 * Receives the position and scale of a zoomable image: its centre, whether it is unscaled, the
 * mean scale, whether the two axes scale apart, each axis' scale, and whether it may be dragged.
 */
public class ImageRegionCallback {
	public float centerX;
	public float centerY;
	public boolean uniform;
	public float scale;
	public boolean separateAxes;
	public float scaleX;
	public float scaleY;
	public boolean draggable;

	public final void set(float centerX, float centerY, boolean uniform, float scale, boolean separateAxes,
			float scaleX, float scaleY, boolean draggable) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.uniform = uniform;
		this.scale = scale;
		this.separateAxes = separateAxes;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.draggable = draggable;
	}
}
