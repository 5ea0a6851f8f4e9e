/*
 * Adds a phrase from badTexts at the stored index to the comment input. Empty input is replaced by
 * the phrase, and existing text gets it after one space.
 */
package com.jalnotia.activity.onlineqa;

import android.text.TextUtils;
import android.view.View;

final class CommentPhrase3ClickListener implements View.OnClickListener {
    private final int index;
    final QueryCommentActivity activity;

    CommentPhrase3ClickListener(QueryCommentActivity queryCommentActivity, int i) {
        this.activity = queryCommentActivity;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        String trim = this.activity.contentEdit.getText().toString();
        // Example: an empty box plus the phrase "Slow" gives just "Slow", with no leading space.
        this.activity.contentEdit.setText(TextUtils.isEmpty(trim) ? this.activity.badTexts[this.index] : String.valueOf(trim) + " " + this.activity.badTexts[this.index]);
    }
}
