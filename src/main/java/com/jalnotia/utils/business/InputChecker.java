package com.jalnotia.utils.business;

import java.util.regex.Pattern;

/**
 * Checks of what the user typed.
 */
public final class InputChecker {

	private static final Pattern PHONE = Pattern.compile("[1][3458]\\d{9}");

	private InputChecker() {
	}

	/** A mobile number: 11 digits, "1", then 3, 4, 5 or 8. */
	public static boolean isPhoneNumber(final String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}
}
