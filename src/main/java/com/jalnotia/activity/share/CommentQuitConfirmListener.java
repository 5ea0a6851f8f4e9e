package com.jalnotia.activity.share;

import android.content.DialogInterface;

/** The confirm button of the quit prompt: leaves the screen without posting. */
final class CommentQuitConfirmListener implements DialogInterface.OnClickListener {
    final AddCommentActivity activity;

    CommentQuitConfirmListener(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
