package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;

/** The post is praised: the header counts the user's praise at once and the praise button turns on. */
final class PraiseCallback implements ItemClickListener {
	final ShareDetailActivity activity;

	PraiseCallback(ShareDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int which) {
		activity.topic.ispraise = 1;
		activity.detailTop.addPraise(activity.topic);
		activity.updatePraiseIcon();
	}
}
