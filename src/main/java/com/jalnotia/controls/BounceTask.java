package com.jalnotia.controls;

/**
 * Stops the header arrow's animation before it is replaced.
 */
final class BounceTask implements Runnable {
	final BounceLayout view;

	BounceTask(BounceLayout view) {
		this.view = view;
	}

	@Override
	public final void run() {
		BounceLayout.stopAnimation(view.arrowAnimation);
	}
}
