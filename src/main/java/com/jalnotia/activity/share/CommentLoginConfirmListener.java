package com.jalnotia.activity.share;

import android.content.DialogInterface;

import com.jalnotia.activity.BaseActivity;

/** The log-in button of the log-in prompt: opens the log-in screen, which comes back here. */
class CommentLoginConfirmListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    CommentLoginConfirmListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.goLogin();
    }
}
