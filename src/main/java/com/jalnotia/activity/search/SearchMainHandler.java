/*
 * Handler that, for every message regardless of its contents, has the all-results fragment show
 * the activity's searchKeyWords.
 */
package com.jalnotia.activity.search;

import android.os.Handler;
import android.os.Message;

final class SearchMainHandler extends Handler {
    final SearchMainActivity activity;

    SearchMainHandler(SearchMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Skipped while the fragment is null or not attached to the activity.
        if (activity.allFragment != null && activity.allFragment.isAdded()) {
            activity.allFragment.showKeywords(activity.searchKeyWords);
        }
    }
}
