/*
 * Moves focus into the input panel when the watched view gains focus. It expands the panel and
 * makes its edit field focusable, including in touch mode, before requesting focus; losing focus
 * does nothing.
 */
package com.jalnotia.activity.onlineqa;

import android.view.View;

final class QueryDetailInputFocusListener implements View.OnFocusChangeListener {
    final QueryDetailActivity activity;

    QueryDetailInputFocusListener(QueryDetailActivity queryDetailActivity) {
        this.activity = queryDetailActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.inputPanel.expand();
            // Both focusable flags are set first, because requestFocus does nothing on a view that
            // cannot take focus.
            this.activity.inputPanel.inputEdit.setFocusable(true);
            this.activity.inputPanel.inputEdit.setFocusableInTouchMode(true);
            this.activity.inputPanel.inputEdit.requestFocus();
        }
    }
}
