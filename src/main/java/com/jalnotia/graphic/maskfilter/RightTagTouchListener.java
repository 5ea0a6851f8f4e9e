package com.jalnotia.graphic.maskfilter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags a right-anchored tag by the finger's raw steps; a release close to where it was
 * pressed is a tap, which asks whether to delete the tag.
 */
final class RightTagTouchListener implements View.OnTouchListener {

	final TagImageView tagImageView;
	int lastX, lastY;
	int downX, downY;

	RightTagTouchListener(final TagImageView tagImageView) {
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
			tagImageView.clampRightTag(view, (int) event.getRawX() - lastX, (int) event.getRawY() - lastY);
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
}
