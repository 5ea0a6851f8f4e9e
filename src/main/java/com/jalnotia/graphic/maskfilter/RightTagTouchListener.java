package com.jalnotia.graphic.maskfilter;

import android.view.View;

/**
 * Drags a right-anchored tag by the finger's raw steps; a release close to where it was
 * pressed is a tap, which asks whether to delete the tag.
 */
final class RightTagTouchListener extends LeftTagTouchListener {

	RightTagTouchListener(final TagImageView tagImageView) {
		super(tagImageView);
	}

	@Override
	void drag(View view, int dx, int dy) {
		tagImageView.clampRightTag(view, dx, dy);
	}
}
