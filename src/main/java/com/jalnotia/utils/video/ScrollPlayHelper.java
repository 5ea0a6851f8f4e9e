package com.jalnotia.utils.video;

import android.graphics.Rect;
import android.view.View;

/**
 * When a video list stops scrolling, plays the item that shows most (at least half of it), by
 * acting on it as a tap would.
 */
public class ScrollPlayHelper {

	private int active = -1;
	private OnHomeKeyListener homeKeyListener;
	private OnScreenLockListener screenLockListener;

	/** The home key left the list's screen while a video played. */
	public interface OnHomeKeyListener {
		void onHomeKey();
	}

	/** The screen locked while a video played. */
	public interface OnScreenLockListener {
		void onScreenLock();
	}

	public void setOnHomeKeyListener(final OnHomeKeyListener listener) {
		homeKeyListener = listener;
	}

	public void setOnScreenLockListener(final OnScreenLockListener listener) {
		screenLockListener = listener;
	}

	public void onScrollIdle(final ItemsPositionGetter items, final int first, final int last) {
		int best = -1;
		float bestShown = 0.5f;
		View bestView = null;
		final Rect rect = new Rect();
		for (int position = first; position <= last; position++) {
			final View child = items.getChildAt(position - items.getFirstVisiblePosition());
			if (child == null || child.getHeight() == 0 || !child.getLocalVisibleRect(rect)) {
				continue;
			}
			final float shown = rect.height() / (float) child.getHeight();
			if (shown >= bestShown) {
				bestShown = shown;
				best = position;
				bestView = child;
			}
		}
		if (best >= 0 && best != active) {
			active = best;
			items.performItemClick(bestView, best);
		} else if (best < 0) {
			active = -1;
		}
	}
}
