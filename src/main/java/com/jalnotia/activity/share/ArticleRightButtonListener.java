package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

/** The title bar's refresh button: loads the first page again, as a pull does. */
final class ArticleRightButtonListener implements ViewClickListener {
    final ShareArticleListActivity activity;

    ArticleRightButtonListener(ShareArticleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onRefresh();
    }
}
