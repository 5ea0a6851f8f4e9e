package com.jalnotia.activity;

/**
 * "Cancel" in the login prompt: the prompt just closes.
 */
final class LoginCancelListener extends LoginNoticeCancelListener {

	LoginCancelListener(BaseSlideFragmentActivity activity) {
		super(activity);
	}
}
