package com.jalnotia.activity.group;

import android.view.View;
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
        // Shows the back-to-top view once the first visible row is 15 or later; checked on every
        // scroll callback.
        if (firstVisibleItem >= 15) {
            activity.toTopView.setVisibility(View.VISIBLE);
        } else {
            activity.toTopView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
