package com.jalnotia.controls;

/**
 * A button of the floating menu ball tapped: 0 the ball, 1 messages, 2 services, 3 mine, 4 share, 5 home, 6 settings, 7 more.
 */
public interface MenuListClickListener {
	void onItemClick(int which);
}
