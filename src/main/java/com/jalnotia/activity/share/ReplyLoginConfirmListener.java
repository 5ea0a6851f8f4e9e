package com.jalnotia.activity.share;

import android.content.DialogInterface;

/** The log-in button of the log-in prompt: opens the log-in screen, which comes back here. */
final class ReplyLoginConfirmListener implements DialogInterface.OnClickListener {
    final AddCommentReplyActivity activity;

    ReplyLoginConfirmListener(AddCommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.goLogin();
    }
}
