/*
 * Lets the slideshow's frame drawing be posted as a Runnable, each run drawing one frame.
 */
package com.jalnotia.controls;

/**
 * Draws the slideshow's next frame.
 */
final class FrameRunnable implements Runnable {
	final Slideshow slideshow;

	FrameRunnable(Slideshow slideshow) {
		this.slideshow = slideshow;
	}

	@Override
	public final void run() {
		slideshow.drawFrame();
	}
}
