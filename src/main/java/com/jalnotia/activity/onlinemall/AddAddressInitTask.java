package com.jalnotia.activity.onlinemall;

/**
 * Readies the address form of AddAddressActivity: the cursor starts in the first field, the
 * receiver's name.
 */
final class AddAddressInitTask implements Runnable {

	final AddAddressActivity activity;

	AddAddressInitTask(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.nameInput.requestFocus();
	}
}
