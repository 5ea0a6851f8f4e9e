package com.jalnotia.controls.gallery;

/**
 * Told when a gallery picture has loaded, with its URL.
 */
public interface GalleryCallback {
	void onPicLoaded(String url);
}
