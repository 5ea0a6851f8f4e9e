package com.jalnotia.activity.share;

import android.app.Activity;

/** The cancel button of a log-in prompt: closes the prompt, the screen stays as it is. */
final class CommentLoginCancelListener extends LoginCancelListener {

	CommentLoginCancelListener(Activity activity) {
		super(activity);
	}
}
