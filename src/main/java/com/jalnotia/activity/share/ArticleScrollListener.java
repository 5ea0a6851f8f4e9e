/*
 * onScroll fires on every scroll step, so the activity's loading flag, set before the request goes
 * out, keeps a second page request from starting here while it is true. The next page is asked
 * from activity.loadedCount, the same count that totalNum is compared with.
 */
package com.jalnotia.activity.share;

import android.widget.AbsListView;

import com.jalnotia.net.api.RequestFactory;

/** Loads the next page of articles when the list is scrolled to its end while more are reported. */
final class ArticleScrollListener implements AbsListView.OnScrollListener {
    final ShareArticleListActivity activity;

    ArticleScrollListener(ShareArticleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last row is in view: with rows 10 to 19 shown of 20, 10 + 10 >= 20; an
        // empty list never loads here.
        if (!activity.loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && activity.articleData.data.totalNum > activity.loadedCount) {
            activity.loading = true;
            activity.refreshing = true;
            RequestFactory.getArticleList(activity.loadedCount).send(activity.netClient);
        }
    }
}
