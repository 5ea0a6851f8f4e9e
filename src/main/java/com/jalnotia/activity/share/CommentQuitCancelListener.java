package com.jalnotia.activity.share;

/** The cancel button of the quit prompt: closes the prompt, the comment stays typed. */
final class CommentQuitCancelListener extends LoginCancelListener {

    CommentQuitCancelListener(AddCommentActivity activity) {
        super(activity);
    }
}
