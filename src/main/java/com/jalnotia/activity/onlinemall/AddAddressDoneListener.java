package com.jalnotia.activity.onlinemall;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

/**
 * The title bar's "done" of AddAddressActivity: checks and sends the address.
 */
final class AddAddressDoneListener implements ViewClickListener {

	final AddAddressActivity activity;

	AddAddressDoneListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.submitAddress();
	}
}
