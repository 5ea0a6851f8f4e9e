/*
 * Hides the face pager when the chat input gains focus; losing focus leaves the pager as it is.
 */
package com.jalnotia.activity.msg;

import android.view.View;

class InputFocusListener implements View.OnFocusChangeListener {

	final ChatActivity activity;

	InputFocusListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			activity.facePager.setVisibility(View.GONE);
		}
	}
}
