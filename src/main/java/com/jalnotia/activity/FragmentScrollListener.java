/*
 * Scroll callback for a paged fragment's list that loads the next page near the bottom and pauses
 * image loading while the list moves.
 */
package com.jalnotia.activity;

import android.annotation.SuppressLint;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 列表加载更多监听
 * 
 */
@SuppressLint("InlinedApi")
final class FragmentScrollListener implements AbsListView.OnScrollListener {
	final BasePageFragment fragment;

	FragmentScrollListener(BasePageFragment fragment) {
		this.fragment = fragment;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		fragment.onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		/** 是否满足分页刷新条件 */
		fragment.pendingRefresh = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= (totalItemCount - 1));
		// Example: 20 rows with the first visible at 12 and 7 visible gives 19 >= 19, so
		// pendingRefresh is true; the next page loads only if no load is running, at least
		// pageSize rows exist and nextpage is positive.
		if (fragment.pendingRefresh && !fragment.isLoading) {
			/** 已加载的数据数量不小于分页大小并且有下一页数据时加载下一页 */
			if ((fragment.pageData.getList().size() >= fragment.pageSize)
					&& (fragment.pageData.getNextpage() > 0)) {
				fragment.isLoading = true;
				fragment.progressFooter.showLoading();
				fragment.initData();
			}
		}
	}

	/**
	 * 列表滚动状态改变监听
	 * 
	 * @param view 加载更多的列表视图
	 * @param scrollState 当前滚动状态
	 */
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		fragment.onListScrollStateChanged(view, scrollState);
		// Fling and touch scroll pause the shared ImageLoader; idle resumes it.
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			ImageLoader.getInstance().pause();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			ImageLoader.getInstance().resume();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			ImageLoader.getInstance().pause();
			break;
		}
	}
}
