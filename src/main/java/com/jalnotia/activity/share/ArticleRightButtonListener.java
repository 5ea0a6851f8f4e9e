package com.jalnotia.activity.share;

/** The title bar's refresh button: loads the first page again, as a pull does. */
final class ArticleRightButtonListener extends RefreshClickListener {

    ArticleRightButtonListener(ShareArticleListActivity activity) {
        super(activity);
    }
}
