package com.jalnotia.activity.mall;

import com.jalnotia.callback.ItemClickListener;

final class DetailRetryListener implements ItemClickListener {

	final MallDetailActivity activity;
	
	DetailRetryListener(MallDetailActivity act) {
		activity = act;
	}
	
	@Override
	public final void onItemClick(int position) {
		// Called once the video is uploaded: the comment with it is published.
		activity.publishVideoComment();
	}

}
