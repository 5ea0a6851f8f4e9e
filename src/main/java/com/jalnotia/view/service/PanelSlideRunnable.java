/*
 * Slides a Panel's content after a click, a drag release or a fling: it picks start and end
 * offsets along the panel's axis, settles the opened flag, works out a duration, then either
 * finishes at once or runs a TranslateAnimation whose listener completes the state change.
 */
package com.jalnotia.view.service;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

// 面板滑块
final class PanelSlideRunnable implements Runnable {

	final Panel panel;

	PanelSlideRunnable(Panel panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		int startX;
		int startY;
		int endX;
		int endY;
		final int duration;

		// A fling sets opened to (edge 0 or 2) XOR positive velocity, so the fling direction
		// decides the result.
		if (panel.state == Panel.PanelState.FLYING)
			panel.opened = (panel.edge == 0 || panel.edge == 2) ^ panel.flingVelocity > 0;

		if (panel.orientation == 1) {
			startX = 0;
			endX = 0;

			int length = panel.contentHeight;

			if (panel.opened) {
				startY = 0;
				endY = panel.edge == 0 ? -length : length;
			} else {
				startY = panel.edge == 0 ? -length : length;
				endY = 0;
			}

			if (panel.state == Panel.PanelState.TRACKING) {
				// A released drag snaps to the nearer end: with edge 0, length 200 and opened set,
				// offsetY -50 is nearer start 0 than end -200, so opened flips and the slide runs
				// from -50 to 0.
				if (Math.abs(panel.offsetY - startY) < Math.abs(panel.offsetY - endY)) {
					panel.opened = !panel.opened;
				} else {
					startY = endY;
				}
				endY = startY;
				startY = (int) panel.offsetY;
			} else if (panel.state == Panel.PanelState.FLYING) 
			{
				startY = (int) panel.offsetY;
			}

			if (panel.state == Panel.PanelState.FLYING && panel.overlayEnabled) {
				// Fling time is distance over speed in ms, at least 20: 150 px at 1500 px/s gives
				// 100 ms.
				float velocity = 1E3F * Math.abs((float) (endY - startY) / panel.flingVelocity);
				
				duration = Math.max((int) velocity, 20);
			} else {
				// Otherwise time scales with distance: a duration of 400 over 50 of 200 px gives
				// 100 ms.
				duration = (panel.duration * Math.abs(endY - startY)) / length;
			}
		} else {
			startY = 0;
			endY = 0;

			int length = panel.contentWidth;

			if (panel.opened) {
				startX = 0;
				endX = panel.edge == 2 ? -length : length;
			} else {
				startX = panel.edge == 2 ? -length : length;
				endX = 0;
			}

			if (panel.state == Panel.PanelState.TRACKING) {
				if (Math.abs(panel.offsetX - startX) < Math.abs(panel.offsetX - endX)) {
					panel.opened = !panel.opened;
				} else {
					startX = endX;
				}

				endX = startX;
				startX = (int) panel.offsetX;
			} else if (panel.state == Panel.PanelState.FLYING) {
				startX = (int) panel.offsetX;
			}

			if (panel.state == Panel.PanelState.FLYING && panel.overlayEnabled) {
				float velocity = 1000.0F * Math.abs((float) (endX - startX) / panel.flingVelocity);
				duration = Math.max((int) velocity, 20);
			} else {
				duration = (panel.duration * Math.abs(endX - startX)) / length;
			}

		}
		
		// Offsets are cleared because the animation now carries the displacement.
		panel.offsetY = 0;
		panel.offsetX = 0;

		if (duration == 0) {
			panel.state = Panel.PanelState.READY;
			if (panel.opened)
				panel.contentView.setVisibility(View.GONE);
			Panel.updateHandleBackground(panel);
		} else {
			TranslateAnimation animation = new TranslateAnimation(startX, endX, startY, endY);
			animation.setDuration(duration);
			animation.setAnimationListener(panel.animationListener);
			if (panel.state == Panel.PanelState.FLYING && panel.overlayEnabled) 
				animation.setInterpolator(new LinearInterpolator());
			else if (panel.interpolator != null) 
				animation.setInterpolator(panel.interpolator);

			panel.startAnimation(animation);
		}
	}
}
