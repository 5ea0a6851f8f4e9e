package com.jalnotia.graphic.maskfilter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags a left-anchored tag by the finger's raw steps; a release close to where it was
 * pressed is a tap, which asks whether to delete the tag.
 */
class LeftTagTouchListener implements View.OnTouchListener {

	final TagImageView tagImageView;
	int lastX, lastY;
	int downX, downY;

	LeftTagTouchListener(final TagImageView tagImageView) {
		this.tagImageView = tagImageView;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = downX = (int) event.getRawX();
			lastY = downY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			drag(view, (int) event.getRawX() - lastX, (int) event.getRawY() - lastY);
			lastX = (int) event.getRawX();
			lastY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			if (Math.abs((int) event.getRawX() - downX) <= 5 && Math.abs((int) event.getRawY() - downY) <= 5) {
				TagImageView.showDeleteDialog(tagImageView, view);
			}
			break;
		default:
			break;
		}
		return true;
	}

	void drag(View view, int dx, int dy) {
		tagImageView.clampLeftTag(view, dx, dy);
	}
}
