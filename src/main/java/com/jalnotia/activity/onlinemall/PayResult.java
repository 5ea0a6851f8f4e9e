package com.jalnotia.activity.onlinemall;

import android.text.TextUtils;

/**
 * The result text of an Alipay payment, fields as "key={value}" joined by ";", e.g.
 * "resultStatus={9000};memo={};result={...}". Only the status is read here.
 */
final class PayResult {

	private String resultStatus;

	PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String field : rawResult.split(";")) {
			if (field.startsWith("resultStatus")) {
				resultStatus = valueOf(field, "resultStatus");
			}
		}
	}

	private static String valueOf(String field, String key) {
		String prefix = key + "={";
		int end = field.lastIndexOf("}");
		return field.startsWith(prefix) && end >= prefix.length() ? field.substring(prefix.length(), end) : null;
	}

	String getResultStatus() {
		return resultStatus;
	}
}
