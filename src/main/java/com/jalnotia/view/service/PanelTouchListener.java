package com.jalnotia.view.service;

import android.view.MotionEvent;
import android.view.View;

final class PanelTouchListener implements View.OnTouchListener {

	final Panel panel;
	boolean isDragging;
	int offsetX;
	int offsetY;

	PanelTouchListener(Panel panel) {
		this.panel = panel;
	}

	@Override
	public final boolean onTouch(final View view, final MotionEvent event) {
		// Touches are ignored while a slide animation is running. Returns false so the view's own
		// handling still runs.
		if (panel.state != Panel.PanelState.ANIMATING) {
			final int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				if (panel.inFrameLayout) {
					panel.bringToFront();
				}
				offsetX = offsetY = 0;
				// When the content is hidden, a unit direction is recorded for the first move. The
				// axis is chosen by orientation and the sign by edge.
				if (panel.contentView.getVisibility() == View.GONE)
					if (panel.orientation == 1) {
						offsetY = panel.edge != 0 ? 1 : -1;
					} else {
						offsetX = panel.edge != 2 ? 1 : -1;
					}
				
				isDragging = true;
			} else {
				if (isDragging) {
					// On the first event after DOWN, the direction is scaled to the full content
					// size and reported once to setStartPoint. This event and all later ones are then
					// shifted by the opposite amount.
					offsetX *= panel.contentWidth;
					offsetY *= panel.contentHeight;
					panel.gestureHandler.setStartPoint(offsetX, offsetY);
					isDragging = false;
					offsetX = -offsetX;
					offsetY = -offsetY;
				}
				event.offsetLocation(offsetX, offsetY);
			}
			
			// An UP the detector did not consume settles the panel via the slide runnable.
			if (!panel.gestureDetector.onTouchEvent(event) && action == MotionEvent.ACTION_UP) 
				panel.post(panel.slideRunnable);
		}

		return false;
	}
}
