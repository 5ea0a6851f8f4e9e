/*
 * Each scroll event looks up the back-to-top view and, once the first visible row index reaches
 * 15, shows it with the activity as its click listener; below that it is hidden.
 */
package com.jalnotia.activity.expertquery;

import android.view.View;
import android.widget.AbsListView;

import com.jalnotia.R;

/**
 * 列表滚过 15 项时显示回到顶部（点它由页面的 onClick 回到第一行），回到前 15 项时藏起
 */
final class GroupScrollListener implements AbsListView.OnScrollListener {
	final QueryDialogActivity activity;

	GroupScrollListener(QueryDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		View toTop = activity.findViewById(R.id.v_totop);
		// First visible index 14 hides the view and 15 shows it; scroll state changes play no
		// part.
		if (firstVisibleItem >= 15) {
			toTop.setOnClickListener(activity);
			toTop.setVisibility(View.VISIBLE);
		} else {
			toTop.setVisibility(View.GONE);
		}
	}
}
