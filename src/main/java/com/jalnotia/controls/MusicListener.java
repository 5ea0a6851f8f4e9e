package com.jalnotia.controls;

/**
 * The music spot of the home view tapped.
 */
public interface MusicListener {
	void onMusicClick();
}
