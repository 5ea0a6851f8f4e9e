/*
 * Dialog callback that closes the feedback screen, whatever button index is reported.
 */
package com.jalnotia.activity.setting;

import com.jalnotia.callback.ItemClickListener;

final class AddTuCaoExitCallback implements ItemClickListener {

	AddTuCaoExitCallback(AddTuCaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int index) {
		activity.finish();
	}

	final AddTuCaoActivity activity;
}
