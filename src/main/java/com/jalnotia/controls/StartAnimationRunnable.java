package com.jalnotia.controls;

/**
 * Starts the footer's loading animation on the view's handler.
 */
final class StartAnimationRunnable implements Runnable {
	final ProgressbarItemView view;

	StartAnimationRunnable(ProgressbarItemView view) {
		this.view = view;
	}

	public final void run() {
		ProgressbarItemView.runAnimation(view.animation);
	}
}
