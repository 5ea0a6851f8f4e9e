package com.jalnotia.activity;

/**
 * "Cancel" in the login prompt: the prompt just closes.
 */
class LoginCancelClickListener extends LoginNoticeCancelListener {

	LoginCancelClickListener(BaseShareThirdActivity2 activity) {
		super(activity);
	}
}
