/*
 * Title-bar help action of ShopListMainActivity: opens GongLueActivity with "dtype" 1, which
 * selects that screen's first title set.
 */
package com.jalnotia.activity.shop;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.listener.ViewClickListener;

final class GongLueOpenListener implements ViewClickListener {
	final ShopListMainActivity activity;

	GongLueOpenListener(ShopListMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putInt("dtype", 1);
		activity.qStartActivity(GongLueActivity.class,
				bundle);
	}
}
