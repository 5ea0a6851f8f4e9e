package com.jalnotia.controls;

/**
 * Moves the image of a TouchImageView when a finger drags it.
 */
final class TouchGestureCallback {
	final TouchImageView view;

	TouchGestureCallback(TouchImageView view) {
		this.view = view;
	}

	final void onDrag(float dx, float dy) {
		if (view.image != null && view.image.moveTo(view.image.getCenterX() + dx, view.image.getCenterY() + dy)) {
			view.invalidate();
		}
	}
}
