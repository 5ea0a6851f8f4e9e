package com.jalnotia.controls;

/**
 * The message spot of the home view tapped.
 */
public interface MsgListener {
	void onMsgClick();
}
