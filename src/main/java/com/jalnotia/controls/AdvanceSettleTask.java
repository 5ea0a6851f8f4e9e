/*
 * Runnable that starts the layout's arrow animation, reading the field when it runs rather than
 * when created.
 */
package com.jalnotia.controls;

/**
 * Starts the header arrow's animation.
 */
final class AdvanceSettleTask implements Runnable {
	final BounceAdvanceLayout view;

	AdvanceSettleTask(BounceAdvanceLayout view) {
		this.view = view;
	}

	@Override
	public final void run() {
		BounceAdvanceLayout.startAnimation(view.arrowAnimation);
	}
}
