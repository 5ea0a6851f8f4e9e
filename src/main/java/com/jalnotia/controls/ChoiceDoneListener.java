package com.jalnotia.controls;

/**
 * The wheel stopped on a service type: its name.
 */
public interface ChoiceDoneListener {
	void onChoiceDone(String name);
}
