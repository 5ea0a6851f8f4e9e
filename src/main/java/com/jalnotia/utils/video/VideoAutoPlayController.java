package com.jalnotia.utils.video;

import android.graphics.Rect;
import android.view.View;

/**
 * When a video list stops scrolling, plays the item that shows most (at least half of it), by
 * acting on it as a tap would.
 */
public class VideoAutoPlayController {

	private int active = -1;
	private OnAutoPlayListener autoPlayListener;

	/** Says which items of the list can play; without one, every item can. */
	public interface OnAutoPlayListener {
		boolean canAutoPlay(int position);
	}

	public void setOnAutoPlayListener(final OnAutoPlayListener listener) {
		autoPlayListener = listener;
	}

	public void onScrollIdle(final VideoItemLocator items, final int first, final int last) {
		int best = -1;
		float bestShown = 0.5f;
		View bestView = null;
		final Rect rect = new Rect();
		for (int position = first; position <= last; position++) {
			final View child = items.getChildAt(position - items.getFirstVisiblePosition());
			if (child == null || child.getHeight() == 0 || !child.getLocalVisibleRect(rect)
					|| (autoPlayListener != null && !autoPlayListener.canAutoPlay(position))) {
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
