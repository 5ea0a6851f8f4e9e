package com.jalnotia.activity.lingyang;

import com.jalnotia.callback.ItemClickListener;

/**
 * The back key's question on LingYangNeedFillActivity: the right button (1, "sure") leaves the
 * form; the left one stays on it.
 */
final class PublishCancelListener implements ItemClickListener {

	final LingYangNeedFillActivity activity;

	PublishCancelListener(LingYangNeedFillActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int which) {
		if (which == 1) {
			activity.finish();
		}
	}
}
