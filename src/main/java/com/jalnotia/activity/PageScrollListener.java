/*
 * Scroll callback for a paged activity's list that loads the next page near the bottom and pauses
 * image loading during touch scrolls and flings.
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
final class PageScrollListener implements AbsListView.OnScrollListener {
	final BasePageActivity activity;

	PageScrollListener(BasePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		activity.onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		/** 是否满足分页刷新条件 */
		activity.needsReload = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
		// Example: 30 rows with first visible 25 and 4 visible gives 29 >= 29, so needsReload is
		// true; a load starts only if none is running, at least pageSize rows are loaded and
		// nextpage is positive.
		if ((activity.needsReload) && (!activity.isLoading)) {
			/** 已加载的数据数量不小于分页大小并且有下一页数据时加载下一页 */
			if ((activity.pageData.getList().size() >= activity.pageSize) && (activity.pageData.getNextpage() > 0)) {
				// isLoading is set before initData so further scroll events do not start another
				// request.
				activity.isLoading = true;
				activity.progressFooter.showLoading();
				activity.initData();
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
		activity.onListScrollStateChanged(view, scrollState);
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
