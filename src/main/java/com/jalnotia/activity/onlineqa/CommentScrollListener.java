/*
 * Loads the next page of comments when the list is scrolled to its end; each request starts at the
 * count already loaded and keeps the current sort order.
 */
package com.jalnotia.activity.onlineqa;

import android.widget.AbsListView;

import com.jalnotia.net.api.RequestFactory;

/**
 * 评论滑到底且还有未加载的评论时，按当前排序追加下一页
 */
final class CommentScrollListener implements AbsListView.OnScrollListener {
	final OnlineQADetailActivity activity;

	CommentScrollListener(OnlineQADetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int first, int visibleCount, int total) {
		// The loading flag blocks repeat requests while one is pending, and the totalNum check
		// stops paging once every comment is in; for example, 20 loaded of 35 asks again from
		// offset 20.
		if (!activity.loading && total > 0 && first + visibleCount >= total
				&& activity.comments.data.totalNum > activity.loadedCount) {
			OnlineQADetailActivity.markLoading(activity);
			OnlineQADetailActivity.resetLoadMode(activity);
			RequestFactory.getTieziComments(activity.topicId, activity.pcmId, activity.loadedCount, activity.sortOrder)
					.applyUrlParam(activity.netRequest);
		}
	}
}
