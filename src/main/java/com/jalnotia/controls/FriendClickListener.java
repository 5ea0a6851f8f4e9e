package com.jalnotia.controls;

import android.view.View;

import com.jalnotia.utils.model.AroundUserInfo;

/**
 * Hands a tap on the friend button of the pop-up to its listener with the user shown.
 */
final class FriendClickListener implements View.OnClickListener {
	final AroundPopInfoView view;
	private final AroundUserInfo info;

	FriendClickListener(AroundPopInfoView view, AroundUserInfo info) {
		this.view = view;
		this.info = info;
	}

	@Override
	public final void onClick(View v) {
		if (view.listener != null) {
			view.listener.onFriendClick(info);
		}
	}
}
