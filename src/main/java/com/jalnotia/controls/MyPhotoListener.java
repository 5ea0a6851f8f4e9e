package com.jalnotia.controls;

/**
 * The photo wallet spot of the home view tapped.
 */
public interface MyPhotoListener {
	void onMyPhotoClick();
}
