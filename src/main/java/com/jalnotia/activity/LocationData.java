package com.jalnotia.activity;

/**
 * The last position a location screen received, as text (empty until the first fix).
 */
final class LocationData {

	static final class Location {
		String latitude = "";
		String longitude = "";
		String accuracy = "";
	}

	final Location location = new Location();
}
