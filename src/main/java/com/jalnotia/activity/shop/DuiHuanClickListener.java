/*
 * Title-bar action of ShopDuiHuanActivity: each click calls submitExchange, which either shows a
 * warning or sends the exchange request.
 */
package com.jalnotia.activity.shop;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

final class DuiHuanClickListener implements ViewClickListener {
	final ShopDuiHuanActivity activity;

	DuiHuanClickListener(ShopDuiHuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.submitExchange();
	}
}
