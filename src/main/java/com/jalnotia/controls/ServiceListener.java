package com.jalnotia.controls;

/**
 * The service spot of the home view tapped.
 */
public interface ServiceListener {
	void onServiceClick();
}
