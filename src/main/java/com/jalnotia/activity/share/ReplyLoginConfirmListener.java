package com.jalnotia.activity.share;

/** The log-in button of the log-in prompt: opens the log-in screen, which comes back here. */
final class ReplyLoginConfirmListener extends CommentLoginConfirmListener {

    ReplyLoginConfirmListener(AddCommentReplyActivity activity) {
        super(activity);
    }
}
