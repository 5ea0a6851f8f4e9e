/*
 * Handler that, on a message whose what equals the fragment's delayMillis, scrolls a non-empty
 * list back to its first row and stops its refresh animation.
 */
package com.jalnotia.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * 延迟停止刷新监听
 * 
 */
@SuppressLint("HandlerLeak")
final class FragmentRefreshHandler extends Handler {
	final BasePageFragment fragment;

	FragmentRefreshHandler(BasePageFragment fragment) {
		this.fragment = fragment;
	}

	public final void handleMessage(Message msg) {
		// Skipped when the fragment is no longer added.
		if ((msg.what == fragment.delayMillis) && (fragment.isAdded())) {
			if ((fragment.pageData != null)
					&& (fragment.pageData.getList() != null)
					&& (fragment.pageData.getList().size() > 0)) {
				fragment.listView.i().setSelection(0);
			}
			fragment.listView.setRefreshing(false);
		}
		super.handleMessage(msg);
	}
}
