/*
 * Touch listener for the shop footer's record list. It always returns false and never consumes an
 * event, so the list behaves as if no listener were set.
 */
package com.jalnotia.activity.shop;

import android.view.MotionEvent;
import android.view.View;

final class ShopListTouchListener implements View.OnTouchListener {
	final ShopListMainActivity activity;

	ShopListTouchListener(ShopListMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
