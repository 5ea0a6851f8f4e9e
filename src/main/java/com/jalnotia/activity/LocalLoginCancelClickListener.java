package com.jalnotia.activity;

/**
 * "Cancel" in the login prompt: the prompt just closes.
 */
final class LocalLoginCancelClickListener extends LoginCancelClickListener {

	LocalLoginCancelClickListener(BaseShareThirdActivity2 activity) {
		super(activity);
	}
}
