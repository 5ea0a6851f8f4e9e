package com.jalnotia.activity;

import com.handmark.pulltorefresh.library.staggeredgridview.StaggeredGridView2;
import com.jalnotia.adapter.task.PendingLoadTask;

/**
 * The grid reached its end: the next page is asked for, once, while a next page exists.
 */
final class PageLoadMoreListener implements StaggeredGridView2.OnLoadmoreListener {
	final BasePageNoRefreshFragmentForStaggeredGridView<?> fragment;

	PageLoadMoreListener(BasePageNoRefreshFragmentForStaggeredGridView<?> fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadmore() {
		if (fragment.loading || fragment.pendingLoadTask != null || fragment.pageData == null
				|| fragment.pageData.getNextpage() <= 0) {
			return;
		}
		fragment.loading = true;
		fragment.pendingLoadTask = new PendingLoadTask(fragment.offset);
		fragment.requestPage();
	}
}
