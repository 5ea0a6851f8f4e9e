package com.jalnotia.activity;

/**
 * "Cancel" in the login prompt: the prompt just closes.
 */
final class LocalLoginCancelListener extends LoginNoticeCancelListener {

	LocalLoginCancelListener(BaseShareThirdActivity activity) {
		super(activity);
	}
}
