package com.jalnotia.controls;

import com.jalnotia.utils.model.AroundUserInfo;

/**
 * Taps in a nearby-user pop-up: the friend button and the content area.
 */
public interface PopActionListener {
	void onFriendClick(AroundUserInfo info);

	void onContentClick(AroundUserInfo info);
}
