package com.jalnotia.controls;

/**
 * An event title tapped: its text and event id.
 */
public interface HuoDongClickCallback {
	void onHuoDongClick(String text, int id);
}
