package com.jalnotia.utils;

/**
 * Phone call helpers.
 */
public final class CallUtils {

	private CallUtils() {
	}

	/** The dial address of a number, spaces and dashes dropped: "tel:4001234567". */
	public static String buildTelUri(final String number) {
		return "tel:" + (number == null ? "" : number.replaceAll("[\\s-]", ""));
	}
}
