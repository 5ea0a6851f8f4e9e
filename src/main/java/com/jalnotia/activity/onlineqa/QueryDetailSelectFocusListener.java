/*
 * Opens the reply input when the watched view gains focus, calling showReplyInput with null and 0;
 * losing focus does nothing.
 */
package com.jalnotia.activity.onlineqa;

import android.view.View;

final class QueryDetailSelectFocusListener implements View.OnFocusChangeListener {
    final QueryDetailActivity activity;

    QueryDetailSelectFocusListener(QueryDetailActivity queryDetailActivity) {
        this.activity = queryDetailActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.showReplyInput(null, 0);
        }
    }
}
