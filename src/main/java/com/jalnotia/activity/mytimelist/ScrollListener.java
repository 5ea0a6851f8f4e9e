package com.jalnotia.activity.mytimelist;

import android.widget.AbsListView;

import com.jalnotia.net.NetRequest;
import com.jalnotia.net.api.RequestFactory;

/**
 * Loads the next page of HisGroupsActivity when the list is scrolled to its end while the
 * server reports more groups than are loaded.
 */
final class ScrollListener implements AbsListView.OnScrollListener {

    final HisGroupsActivity activity;

    ScrollListener(HisGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!activity.loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && activity.userGroups.data.totalNum > activity.loadedCount) {
            activity.loading = true;
            activity.refreshMode = 0;
            activity.pageIndex++;
            NetRequest request = RequestFactory.getUserGroups(activity.woId, activity.pageIndex);
            request.execute(activity.requestHandler);
        }
    }
}
