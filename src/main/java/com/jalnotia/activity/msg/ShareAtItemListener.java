/*
 * Opens the detail page of the tapped post. The row position indexes the fragment's loaded page
 * list, and that post's id is passed as topicId.
 */
package com.jalnotia.activity.msg;

import android.os.Bundle;

import com.jalnotia.activity.group.TieziDetailActivity;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.TieziListData1;

/**
 * 点@我的帖子打开帖子详情
 */
final class ShareAtItemListener implements ItemClickListener {
	final ShareAtFragment fragment;

	ShareAtItemListener(ShareAtFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(int position) {
		Bundle bundle = new Bundle();
		// pageData must hold a TieziListData1 page, or the cast fails.
		bundle.putInt("topicId", ((TieziListData1) fragment.pageData).list.get(position).id);
		fragment.qStartActivity(TieziDetailActivity.class, bundle);
	}
}
