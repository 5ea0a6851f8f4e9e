package com.jalnotia.utils.common;

/**
 * Array helpers.
 */
public final class ArrayUtils {

	private ArrayUtils() {
	}

	/** The first index of the value, or -1. */
	public static int indexOf(final int[] array, final int value) {
		for (int i = 0; array != null && i < array.length; i++) {
			if (array[i] == value) {
				return i;
			}
		}
		return -1;
	}
}
