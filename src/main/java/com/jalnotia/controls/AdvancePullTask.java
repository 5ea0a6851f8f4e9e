package com.jalnotia.controls;

/**
 * Stops the header arrow's animation before it is replaced.
 */
final class AdvancePullTask implements Runnable {
	final BounceAdvanceLayout view;

	AdvancePullTask(BounceAdvanceLayout view) {
		this.view = view;
	}

	@Override
	public final void run() {
		BounceAdvanceLayout.stopAnimation(view.arrowAnimation);
	}
}
