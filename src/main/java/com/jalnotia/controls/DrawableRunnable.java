package com.jalnotia.controls;

/**
 * Stops the header arrow's animation before it is replaced.
 */
final class DrawableRunnable implements Runnable {
	final BounceListViewImpl view;

	DrawableRunnable(BounceListViewImpl view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (view.arrowAnimation != null && view.arrowAnimation.isRunning()) {
			view.arrowAnimation.stop();
		}
	}
}
