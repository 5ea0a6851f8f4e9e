/*
 * Hides the soft keyboard for the tag input on any touch of the suggestion list.
 */
package com.jalnotia.activity.group;

import android.view.MotionEvent;
import android.view.View;

import com.jalnotia.utils.business.AgeTextUtils;

/**
 * 触摸联想列表时收起软键盘，列表照常滚动和点选
 */
final class SuggestTouchListener implements View.OnTouchListener {
	final AddHuaTiActivity activity;

	SuggestTouchListener(AddHuaTiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		AgeTextUtils.hideSoftInput(activity.inputMethodManager, activity.tagEditText);
		// Returning false leaves the event unconsumed, so the list still scrolls and handles taps.
		return false;
	}
}
