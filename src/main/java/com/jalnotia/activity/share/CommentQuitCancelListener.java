package com.jalnotia.activity.share;

import android.content.DialogInterface;

/** The cancel button of the quit prompt: closes the prompt, the comment stays typed. */
final class CommentQuitCancelListener implements DialogInterface.OnClickListener {
    final AddCommentActivity activity;

    CommentQuitCancelListener(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
