package com.jalnotia.activity.group;

import android.widget.AbsListView;

/**
 * 列表滚动超过15项时显示回到顶部
 */
final class GroupScrollListener implements AbsListView.OnScrollListener {
    final GroupDetailActivity activity;

    GroupScrollListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Shows the back-to-top view once the first visible row is 15 or later (0 is VISIBLE, 8 is
        // GONE); checked on every scroll callback.
        if (firstVisibleItem >= 15) {
            activity.toTopView.setVisibility(0);
        } else {
            activity.toTopView.setVisibility(8);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
