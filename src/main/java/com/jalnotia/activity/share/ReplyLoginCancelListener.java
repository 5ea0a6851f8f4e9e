package com.jalnotia.activity.share;

import android.content.DialogInterface;

/** The cancel button of the reply's log-in prompt: closes the prompt, the reply stays typed. */
final class ReplyLoginCancelListener implements DialogInterface.OnClickListener {
    final AddCommentReplyActivity activity;

    ReplyLoginCancelListener(AddCommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
