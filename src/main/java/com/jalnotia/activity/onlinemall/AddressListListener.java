package com.jalnotia.activity.onlinemall;

import android.os.Bundle;

import com.jalnotia.callback.ItemClickListener;

/**
 * The edit button of an address row: opens AddAddressActivity with the address and its
 * position; the changed address comes back under request code 567.
 */
final class AddressListListener implements ItemClickListener {

	final ChooseAddressListActivity activity;

	AddressListListener(ChooseAddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int position) {
		Bundle b = new Bundle();
		b.putInt("pos", position);
		b.putSerializable("value", activity.pageData.getList().get(position));
		activity.qStartActivityForResult(AddAddressActivity.class, b, 567);
	}
}
