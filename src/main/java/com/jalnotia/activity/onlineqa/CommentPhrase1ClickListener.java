/*
 * Adds a phrase from verygoodTexts at the stored index to the comment input. Empty input is
 * replaced by the phrase, and other text gets the phrase after one space.
 */
package com.jalnotia.activity.onlineqa;

import android.text.TextUtils;
import android.view.View;

final class CommentPhrase1ClickListener implements View.OnClickListener {
    private final int index;
    final QueryCommentActivity activity;

    CommentPhrase1ClickListener(QueryCommentActivity queryCommentActivity, int i) {
        this.activity = queryCommentActivity;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        String trim = this.activity.contentEdit.getText().toString();
        // Text of only spaces is not empty here, so the phrase goes after it; an index outside the
        // array throws.
        this.activity.contentEdit.setText(TextUtils.isEmpty(trim) ? this.activity.verygoodTexts[this.index] : String.valueOf(trim) + " " + this.activity.verygoodTexts[this.index]);
    }
}
