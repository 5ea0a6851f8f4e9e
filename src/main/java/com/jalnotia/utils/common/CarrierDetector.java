package com.jalnotia.utils.common;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The mobile carrier of the SIM card, by its operator code.
 */
public class CarrierDetector {

	private final Context context;

	public CarrierDetector(final Context context) {
		this.context = context;
	}

	/** "中国移动", "中国联通", "中国电信", or the operator code itself ("" with no SIM). */
	public String getCarrierType() {
		final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		final String op = tm == null ? null : tm.getSimOperator();
		if (op == null || op.length() == 0) {
			return "";
		}
		if (op.equals("46000") || op.equals("46002") || op.equals("46007")) {
			return "中国移动";
		}
		if (op.equals("46001") || op.equals("46006")) {
			return "中国联通";
		}
		if (op.equals("46003") || op.equals("46005") || op.equals("46011")) {
			return "中国电信";
		}
		return op;
	}
}
