/*
 * A missing animation, or one already running, is left alone, so a repeated post never restarts
 * it.
 */
package com.jalnotia.controls;

/**
 * Starts the header arrow's animation.
 */
final class AnimationRunnable implements Runnable {
	final BounceListViewImpl view;

	AnimationRunnable(BounceListViewImpl view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (view.arrowAnimation != null && !view.arrowAnimation.isRunning()) {
			view.arrowAnimation.start();
		}
	}
}
