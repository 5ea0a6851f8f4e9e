/*
 * Runnable that draws one Slideshow frame; draw itself reposts this task.
 */
package com.jalnotia.view.mytimelist;

final class SlideshowTask implements Runnable {
	final Slideshow slideshow;

	SlideshowTask(Slideshow slide) {
		this.slideshow = slide;
	}

	public final void run() {
		this.slideshow.draw();
	}
}
