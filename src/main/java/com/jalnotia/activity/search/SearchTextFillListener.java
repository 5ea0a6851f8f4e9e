/*
 * Copies a chosen keyword into the activity's search box and, if it is non-empty, moves the cursor
 * to its end.
 */
package com.jalnotia.activity.search;

import android.text.TextUtils;

final class SearchTextFillListener implements SearchAllFragment.OnKeywordListener {
    final SearchMainActivity activity;

    SearchTextFillListener(SearchMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKeyword(String keyword) {
        activity.searchEdit.setText(keyword);
        // A null or empty keyword still replaces the text above but skips the cursor move.
        if (!TextUtils.isEmpty(keyword)) {
            activity.searchEdit.setText(keyword);
            activity.searchEdit.setSelection(keyword.length());
        }
    }
}
