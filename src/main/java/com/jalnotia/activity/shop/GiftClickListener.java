/*
 * Handles a gift tap in the shop grid by opening ShopDetailAcivity. The received int is stored
 * under "giftId", the key that activity reads to request the gift's detail.
 */
package com.jalnotia.activity.shop;

import android.os.Bundle;

import com.jalnotia.callback.ItemClickListener;

final class GiftClickListener implements ItemClickListener {
	final ShopListMainActivity activity;

	GiftClickListener(ShopListMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int tag) {
		Bundle bundle = new Bundle();
		bundle.putInt("giftId", tag);
		activity.qStartActivity(ShopDetailAcivity.class,
				bundle);
	}
}
