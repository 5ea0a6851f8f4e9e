package com.jalnotia.controls;

/**
 * The menu button of a MenuView tapped.
 */
public interface MenuClickListener {
	void onMenuClick();
}
