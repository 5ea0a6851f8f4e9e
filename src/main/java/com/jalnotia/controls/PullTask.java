package com.jalnotia.controls;

/**
 * Starts the header arrow's animation.
 */
final class PullTask implements Runnable {
	final BounceLayout view;

	PullTask(BounceLayout view) {
		this.view = view;
	}

	@Override
	public final void run() {
		BounceLayout.startAnimation(view.arrowAnimation);
	}
}
