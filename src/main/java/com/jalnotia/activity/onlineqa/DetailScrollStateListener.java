/*
 * Scroll listener for the detail tab that ignores scroll positions and calls the activity's
 * updateState(1) when a touch scroll begins or the list comes to rest.
 */
package com.jalnotia.activity.onlineqa;

import android.widget.AbsListView;

/**
 * 详细Tab页滚动事件监听器
 */
final class DetailScrollStateListener implements AbsListView.OnScrollListener {
    private final QueryDetailActivity activity;

    DetailScrollStateListener(QueryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fling does not match either state, so no update runs while the list is flinging.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.updateState(1);
        }
    }
}
