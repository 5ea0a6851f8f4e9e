package com.jalnotia.activity.share;

/** The cancel button of the reply's log-in prompt: closes the prompt, the reply stays typed. */
final class ReplyLoginCancelListener extends LoginCancelListener {

    ReplyLoginCancelListener(AddCommentReplyActivity activity) {
        super(activity);
    }
}
