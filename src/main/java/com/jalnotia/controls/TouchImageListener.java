package com.jalnotia.controls;

/**
 * What the touch handlers of a zoomable image view ask of it.
 */
public interface TouchImageListener {
	/** The image state being moved, or null. */
	Object getImage();

	/** Reports the position and scale of the given state to the callback. */
	void updateState(Object state, ImageRegionCallback callback);

	/** A pinch: scale by scaleFactor around the focus point. */
	boolean onScale(float focusX, float focusY, float scaleFactor);

	/** A finger went down. */
	boolean onDown();

	/** The last finger went up. */
	void onUp();
}
