/*
 * Scroll listener for the answer list that shows or hides the back-to-top view by scroll position,
 * and asks the detail activity to refresh its state when a scroll starts or stops.
 */
package com.jalnotia.activity.onlineqa;

import android.view.View;
import android.widget.AbsListView;

/**
 * 详细答案列表滚动事件监听器
 */
final class DetailScrollListener implements AbsListView.OnScrollListener {
    private final QueryDetailActivity activity;

    DetailScrollListener(QueryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // The view appears once the first visible row index reaches 15; for example, index 14
        // hides it and index 15 shows it.
        if (firstVisibleItem >= 15) {
            activity.toTopView.setVisibility(View.VISIBLE);
        } else {
            activity.toTopView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    	
        // Fling is not matched, so refreshState(1) runs when a touch scroll begins and again when
        // the list comes to rest.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.refreshState(1);
        }
    }
}
