package com.jalnotia.activity;

/**
 * The notice of the coins an expert question costs was acknowledged.
 */
final class OnlineQaConfirmListener extends LoginNoticeCancelListener {

	OnlineQaConfirmListener(BaseShareThirdActivity activity) {
		super(activity);
	}
}
