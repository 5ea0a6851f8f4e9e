package com.jalnotia.controls;

import android.view.View;
import com.jalnotia.utils.store.StoreInfo;

/**
 * Hands a tap on the pop-up to the view's callback with the store shown.
 */
final class StoreClickHandler implements View.OnClickListener {
	final StorePopInfoView view;
	private final StoreInfo info;

	StoreClickHandler(StorePopInfoView view, StoreInfo info) {
		this.view = view;
		this.info = info;
	}

	@Override
	public final void onClick(View v) {
		if (view.callback != null) {
			view.callback.onStoreClick(info);
		}
	}
}
