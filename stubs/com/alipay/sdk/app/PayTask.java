// Stand-in for Alipay's PayTask. No Alipay is here: every payment answers unpaid, with the
// result text of a payment the user left (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	/** Runs the payment (blocking); answers its result text. */
	public String pay(String orderInfo) {
		return "resultStatus={6001};memo={not paid};result={}";
	}
}
