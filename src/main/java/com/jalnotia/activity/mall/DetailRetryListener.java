package com.jalnotia.activity.mall;

import com.jalnotia.callback.ItemClickListener;

final class DetailRetryListener implements ItemClickListener {

	final MallDetailActivity activity;
	
	DetailRetryListener(MallDetailActivity act) {
		activity = act;
	}
	
	@Override
	public final void onItemClick(int position) {
		// Retry ignores position and requests the detail again.
		activity.requestGoodDetail();
	}

}
