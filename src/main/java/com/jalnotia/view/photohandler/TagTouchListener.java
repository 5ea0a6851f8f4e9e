/*
 * Drags a tag on touch and treats a near-still press as a request to delete it.
 */
package com.jalnotia.view.photohandler;

import android.view.MotionEvent;
import android.view.View;

final class TagTouchListener implements View.OnTouchListener {

	final TagImageView tagImageView;
	/**
	 * lastX and lastY hold the previous event for step-by-step drag deltas. downX and downY hold
	 * the press point, used to measure the whole gesture.
	 */
	int lastX, lastY;
	int downX, downY;

	TagTouchListener(TagImageView tagImageView) {
		this.tagImageView = tagImageView;
		lastX = 0;
		lastY = 0;
		downX = 0;
		downY = 0;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates are used, so the deltas are unaffected by the view moving
			// under the finger.
			lastX = (int) event.getRawX();
			lastY = (int) event.getRawY();
			downX = (int) event.getRawX();
			downY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int dx = (int) event.getRawX() - lastX;
			int dy = (int) event.getRawY() - lastY;
			tagImageView.setPositionRight(view, dx, dy);
			lastX = (int) event.getRawX();
			lastY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			int upX = (int) event.getRawX();
			int upY = (int) event.getRawY();
			int downdx = upX - downX;
			int downdy = upY - downY;
			// a tap without noticeable movement asks to delete the tag
			if (Math.abs(downdx) <= 5 && Math.abs(downdy) <= 5)
				tagImageView.showSureDialog(view);
			break;
		default:
			break;
		}
		// Returning true consumes the press, so the later move and up events reach this listener.
		return true;
	}

}
