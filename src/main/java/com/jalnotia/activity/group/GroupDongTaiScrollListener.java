package com.jalnotia.activity.group;

import android.view.View;
import android.widget.AbsListView;

/**
 * 列表滚动超过15项时显示回到顶部
 */
final class GroupDongTaiScrollListener implements AbsListView.OnScrollListener {
    final GroupDongTaiFragment f;

    GroupDongTaiScrollListener(GroupDongTaiFragment fragment) {
        this.f = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The back-to-top view appears from the 15th row onward and hides above it, re-checked on
        // every scroll.
        if (firstVisibleItem >= 15) {
            f.toTopView.setVisibility(View.VISIBLE);
        } else {
            f.toTopView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
