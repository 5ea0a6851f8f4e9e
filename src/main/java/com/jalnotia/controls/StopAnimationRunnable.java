package com.jalnotia.controls;

/**
 * Stops the footer's loading animation on the view's handler.
 */
final class StopAnimationRunnable implements Runnable {
	final ProgressbarItemView view;

	StopAnimationRunnable(ProgressbarItemView view) {
		this.view = view;
	}

	public final void run() {
		if (view.animation != null) {
			view.animation.stop();
		}
	}
}
